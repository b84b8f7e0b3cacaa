/*
 * Wraps one stored learner activity record; Learner creates one for each UTC day a learner is
 * active and later deletes old ones. The map hooks only copy the input.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractLearnerActivity;
import com.cylelix.lom.data.model.realm.RealmLearnerActivity;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LearnerActivity extends AbstractLearnerActivity
{
    public LearnerActivity(RealmLearnerActivity realmObject)
    {
        super(realmObject);
        // A record without a uid gets a random UUID, so every activity has its own id.
        if (TextUtils.isEmpty(getUid()))
        {
            setUid(UUID.randomUUID().toString());
        }
    }

    //region AbstractLearnerActivity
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
}
