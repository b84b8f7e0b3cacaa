/*
 * Introduction sequence with no behaviour of its own: both configuration hooks delegate to the
 * inherited implementation and the map conversion hook adds nothing.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceIntroduction;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.Map;

public class SequenceIntroduction extends AbstractSequenceIntroduction {
    public SequenceIntroduction(RealmSequence realmSequence) {
        super(realmSequence);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> configuration, Realm realm) {
        return super.willConfigureWithMap(configuration, realm);
    }

    @Override
    public void didConfigureWithMap(java.util.Map<String, Object> configuration, Realm realm) {
        super.didConfigureWithMap(configuration, realm);
    }

    /**
     * Leaves the converted map exactly as the caller built it.
     */
    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
