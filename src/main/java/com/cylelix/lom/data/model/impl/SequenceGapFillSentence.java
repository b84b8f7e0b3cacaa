/*
 * Gap-fill sentence entity whose configuration hook returns a HashMap copy of the incoming map and
 * whose counter records one more presentation.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceGapFillSentence;
import com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class SequenceGapFillSentence extends AbstractSequenceGapFillSentence {

    public SequenceGapFillSentence(RealmSequenceGapFillSentence realmSequenceGapFillSentence) {
        super(realmSequenceGapFillSentence);
    }

    /**
     * Returns a new HashMap with the same entries, so later changes to the returned map do not
     * touch the caller's map.
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> configuration, Realm realm) {
        return new HashMap<>(configuration);
    }

    @Override
    public void didConfigureWithMap(java.util.Map<String, Object> configuration, Realm realm) {
    }

    /**
     * The presented count is the first sort key of the gap-fill randomized draw.
     */
    public void incrementPresentedCount() {
        setPresentedCount(getPresentedCount() + 1);
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
