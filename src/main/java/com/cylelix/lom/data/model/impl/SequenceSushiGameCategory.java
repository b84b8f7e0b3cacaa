/*
 * A sushi game category that rebuilds its items from the mapped list, stores how many it has, and
 * falls back to a bundled image.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractSequenceSushiGameCategory;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SequenceSushiGameCategory extends AbstractSequenceSushiGameCategory {

    public SequenceSushiGameCategory(RealmSequenceSushiGameCategory item)
    {
        super(item);
    }

    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap<>(map);
    }

    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // Existing items are deleted first, so re-configuring does not duplicate them.
        for(SequenceSushiGameCategoryItem currentItem : getItems().list()) {
            currentItem.delete();
        }

        List<Map<String, Object>> list = (List<Map<String, Object>>) map.get(relationshipsMapping("items"));
        for(Map<String, Object> itemDataMap : list) {
            SequenceSushiGameCategoryItem item = EntitiesFactory.insertNewEntity("SequenceSushiGameCategoryItem",realm);
            item.configureWithMap(itemDataMap,realm);
            item.setCategory(this);
        }

        // This count must be set here, because the parent game sums it right after
        // configureWithMap returns.
        setItemsCount(getItems().size());
        configureDefaultAssets();
    }

    /**
     * Only fills the image when it is empty, so an imported image is kept.
     */
    public void configureDefaultAssets() {
        if(TextUtils.isEmpty(getImage())) {
            setImage("ui/gameSushiGame/category.png");
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }


}
