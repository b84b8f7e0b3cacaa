/*
 * Wraps a stored profile and converts it to a map with text, timestamp, title and id entries.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractProfile;
import com.cylelix.lom.data.model.realm.RealmProfile;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class Profile extends AbstractProfile
{
    public Profile(RealmProfile realmObject)
    {
        super(realmObject);
    }

    //region AbstractProfile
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

    @Override
    public Map<String, Object> convertToMap()
    {
        Map<String, Object> profileAsMap   = new HashMap<>();

        // Text, title and id are added only when non-empty, so readers of the map must handle
        // missing keys. The timestamp is always present.
        if (!TextUtils.isEmpty(getProfileDescription()))
        {
            profileAsMap.put("text", getProfileDescription());
        }
        profileAsMap.put("timestamp", getTimestamp());
        if (!TextUtils.isEmpty(getTitle()))
        {
            profileAsMap.put("title", getTitle());
        }
        if (!TextUtils.isEmpty(getUid()))
        {
            profileAsMap.put("id", getUid());
        }
        return profileAsMap;
    }

}
