/*
 * Configures a sushi game sequence from an import map. Its old categories are replaced by new ones
 * built from the mapped list, and the game's word and category totals are derived from them.
 * configureDefaultAssets fills any missing background and item images with bundled defaults, and
 * finalizeConfiguration fixes the card count at one after the base step.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.ImageResources;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.SequenceGame;
import com.cylelix.lom.data.model.definition.AbstractSequenceSushiGame;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class SequenceSushiGame extends AbstractSequenceSushiGame implements SequenceGame {

    public SequenceSushiGame(RealmSequence item)
    {
        super(item);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return super.willConfigureWithMap(map,realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map,realm);
        // Old categories are deleted before new ones are inserted, so a re-import does not keep
        // stale categories.
        for(SequenceSushiGameCategory previousCategory : getSushiGameCategories().list()) {
            previousCategory.delete();
        }

        int totalWordsCount = 0;
        int categoryPosition = 0;
        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get(relationshipsMapping("sushiGameCategories"));
        for(Map<String, Object> categoryMap : list) {
            SequenceSushiGameCategory category = EntitiesFactory.insertNewEntity("SequenceSushiGameCategory",realm);
            category.configureWithMap(categoryMap,realm);
            category.setPosition(categoryPosition);
            category.setSequence(this);
            // Relies on each category setting its items count inside its own configureWithMap. For
            // example, categories with 3 and 5 items give a total of 8.
            totalWordsCount += category.getItemsCount();
            categoryPosition += 1;
        }
        setTotalWordsCount(totalWordsCount);
        // The category count is read back from the relationship after linking, not from the loop
        // counter.
        setCategoriesCount(getSushiGameCategories().size());
    }

    public void configureDefaultAssets() {
        super.configureDefaultAssets();
        if(TextUtils.isEmpty(getBackgroundTopImage())) {
            setBackgroundTopImage("ui/gameSushiGame/background_top.jpg");
        }
        if(TextUtils.isEmpty(getBackgroundMiddleImage())) {
            setBackgroundMiddleImage("ui/gameSushiGame/background_middle.jpg");
        }
        if(TextUtils.isEmpty(getBackgroundBottomImage())) {
            setBackgroundBottomImage("ui/gameSushiGame/background_bottom.jpg");
        }

        // Item images are only filled when null or empty, so any list that is already set is kept
        // whole.
        ArchivableList<String> images = (ArchivableList<String>) getItemsImages();
        if(images == null || images.isEmpty()) {
            ArchivableList<String> list = new ArchivableList<>();
            for(String imageName : ImageResources.GAME_SUSHI_GAME_SUSHIS) {
                list.add(imageName);
            }
            setItemsImages(list);
        }
    }


    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
        
    }

    public void finalizeConfiguration(Realm realm) {
        super.finalizeConfiguration(realm);
        // Runs after the base finalization, so this value replaces any card count set there.
        setCardsCount(1);
    }

}
