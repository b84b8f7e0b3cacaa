/*
 * Links a profile to a sequence and ensures each wrapper has a uid. The constructor assigns a
 * random UUID string when the wrapped object's uid is null or empty, so an existing uid is kept.
 * The mapping hooks only copy the incoming map.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractSequenceProfile;
import com.cylelix.lom.data.model.realm.RealmSequenceProfile;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SequenceProfile extends AbstractSequenceProfile {

    public SequenceProfile(RealmSequenceProfile realmObject) {
        super(realmObject);

        if (TextUtils.isEmpty(getUid())) {
            setUid(UUID.randomUUID().toString());
        }
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {

    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
    // endregion

}
