/*
 * One words-pool category. Configuration returns a copy of the incoming map, then stores the size
 * of the category's word list as wordsCount, which SequenceWordsPool adds into its total.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.definition.AbstractSequenceWordsPoolCategory;
import com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SequenceWordsPoolCategory extends AbstractSequenceWordsPoolCategory
{
    public SequenceWordsPoolCategory(RealmSequenceWordsPoolCategory realmObject)
    {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // The word list is copied through ArchivableList only to count it; for example, 7 words
        // sets a count of 7.
        ArrayList<String> words = new ArrayList<>((ArchivableList) getWords());
        setWordsCount(words.size());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {
    }
}
