/*
 * Wraps a stored notion, counts how many of its cards are checked, and reports that share as
 * progress in a map keyed by the notion's uid.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractNotion;
import com.cylelix.lom.data.model.realm.RealmNotion;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class Notion extends AbstractNotion
{
    public Notion(RealmNotion realmObject)
    {
        super(realmObject);
    }

    //region AbstractNotion
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {

    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {

    }
    //endregion

    public void incrementCheckedCardsCount()
    {
        setCheckedCards(getCheckedCards() + 1);
    }

    public void decrementCheckedCardsCount()
    {
        setCheckedCards(getCheckedCards() - 1);
    }

    public Map<String, Object> getNotionServerData()
    {
        Map<String, Object> notionDictionary = new HashMap<>();
        notionDictionary.put("id", getUid());
        // Progress is the checked share as a float: 3 of 4 cards gives 0.75. With no cards,
        // progress is null instead of a division by zero, so the key is always present.
        if (getCardsCount() > 0)
        {
            notionDictionary.put("progress", (float) getCheckedCards() / getCardsCount());
        }
        else
        {
            notionDictionary.put("progress", null);
        }
        return notionDictionary;
    }
}
