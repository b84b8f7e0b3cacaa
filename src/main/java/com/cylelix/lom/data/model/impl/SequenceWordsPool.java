/*
 * Words-pool game sequence whose words are grouped into positioned categories. didConfigureWithMap
 * replaces all categories from the configuration map, using list order as position, and sums their
 * word counts into the total. Default and legacy cursor and background paths are filled or
 * rewritten. allShuffledWords returns every word from every category in random order, and
 * getSortedWordsPoolCategories returns the categories by position.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.SequenceGame;
import com.cylelix.lom.data.model.definition.AbstractSequenceWordsPool;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.utils.SortUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SequenceWordsPool extends AbstractSequenceWordsPool implements SequenceGame
{

    public SequenceWordsPool(RealmSequence realmObject)
    {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map, realm);
        //deleting current categories
        for (SequenceWordsPoolCategory category : getWordsPoolCategories().list())
        {
            // Old categories are deleted, so reconfiguring replaces them instead of appending.
            category.delete();
        }
        // The map must hold this list; with none, the loop below throws a NullPointerException.
        List<Map> categories = (List<Map>) map.get(relationshipsMapping("wordsPoolCategories"));
        int position = 0;
        int wordsCount = 0;
        for (Map categoryMap : categories)
        {
            SequenceWordsPoolCategory category = (SequenceWordsPoolCategory) EntitiesFactory.insertNewEntity("SequenceWordsPoolCategory", realm);
            category.configureWithMap(categoryMap, realm);
            category.setPosition(position);
            category.setSequence(this);
            // The total sums each category's stored word count; for example, categories of 4, 6
            // and 5 words give 15.
            wordsCount += category.getWordsCount();
            position++;
        }
        setTotalWordsCount(wordsCount);
        // The category count is read from the relationship after the new categories are attached.
        setCategoriesCount(getWordsPoolCategories().size());
    }

    @Override
    public void configureDefaultAssets()
    {
        super.configureDefaultAssets();
        if (TextUtils.isEmpty(getCursorImage()))
        {
            setCursorImage("ui/gameWordsPool/puck.png");
        }
        if (TextUtils.isEmpty(getBackgroundImage()))
        {
            setBackgroundImage("ui/gameWordsPool/background.jpg");
        }
    }

    @Override
    public void migrateDefaultAssets()
    {
        super.migrateDefaultAssets();
        // Only these exact legacy paths are remapped; other paths are kept.
        if ("img/wordspool/puck.png".equals(getCursorImage()))
        {
            setCursorImage("ui/gameWordsPool/puck.png");
        }
        if ("img/wordspool/bg.png".equals(getBackgroundImage()))
        {
            setBackgroundImage("ui/gameWordsPool/background.jpg");
        }
    }

    @Override
    public void finalizeConfiguration(Realm realm)
    {
        super.finalizeConfiguration(realm);
        // The whole pool game counts as a single card.
        setCardsCount(1);
    }

    public List<String> allShuffledWords()
    {
        List<String> allWords = new ArrayList<>();
        List<SequenceWordsPoolCategory> categories = getWordsPoolCategories().list();
        // Categories are shuffled, then the words within each category. allWords is reshuffled
        // after every append and once more at the end, so words from all categories end up mixed,
        // with duplicates kept.
        Collections.shuffle(categories);
        for (SequenceWordsPoolCategory category : categories)
        {
            ArrayList<String> words = new ArrayList<>((ArchivableList) category.getWords());
            Collections.shuffle(words);
            allWords.addAll(words);
            Collections.shuffle(allWords);
        }
        Collections.shuffle(allWords);
        return allWords;
    }

    public List<SequenceWordsPoolCategory> getSortedWordsPoolCategories()
    {
        List<SequenceWordsPoolCategory> categories = getWordsPoolCategories().list();
        // Sorts by ascending position through SortUtils.
        Collections.sort(categories, new Comparator<SequenceWordsPoolCategory>()
        {
            @Override
            public int compare(SequenceWordsPoolCategory category1, SequenceWordsPoolCategory category2)
            {
                return SortUtils.INSTANCE.compare(category1.getPosition(), category2.getPosition());
            }
        });
        return categories;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {
    }
}
