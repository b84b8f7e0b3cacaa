/*
 * A tag cloud sequence that keeps the base map configuration and forces its card count to one.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceTagCloud;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.Map;

public class SequenceTagCloud extends AbstractSequenceTagCloud {

    public SequenceTagCloud(RealmSequence item)
    {
        super(item);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map,realm);
    }

    /**
     * The card count is set after the base finalization, so it overrides whatever that step set.
     */
    @Override
    public void finalizeConfiguration(Realm realm) {
        super.finalizeConfiguration(realm);
        setCardsCount(1);
    }


    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

}
