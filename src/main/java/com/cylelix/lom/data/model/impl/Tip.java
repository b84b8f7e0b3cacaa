/*
 * Wraps a RealmTip; the only hook that acts is willConfigureWithMap, which returns a new HashMap
 * copied from the given one, while the post-configuration and export hooks are left empty.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractTip;
import com.cylelix.lom.data.model.realm.RealmTip;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class Tip extends AbstractTip {

    public Tip(RealmTip realmObject) {
        super(realmObject);
    }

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
}
