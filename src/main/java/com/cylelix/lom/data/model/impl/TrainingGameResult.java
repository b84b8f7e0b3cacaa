/*
 * Maps a score to a result band of a training game. Configuration fills open bounds with integer
 * sentinels, matchesUserScore tests a score against the band, and range measures the band's width,
 * using the game's maximum points when the upper bound is open.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractTrainingGameResult;
import com.cylelix.lom.data.model.realm.RealmTrainingGameResult;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class TrainingGameResult extends AbstractTrainingGameResult {

    public TrainingGameResult(RealmTrainingGameResult realmObject) {
        super(realmObject);
    }

    /**
     * A missing bound becomes Integer.MIN_VALUE or Integer.MAX_VALUE: no lower or no upper bound.
     */
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        Map<String, Object> reworkedMap = new HashMap<>(map);
        if (reworkedMap.get(FROM_KEY) == null) {
            reworkedMap.put(FROM_KEY, Integer.MIN_VALUE);
        }
        if (reworkedMap.get(TO_KEY) == null) {
            reworkedMap.put(TO_KEY, Integer.MAX_VALUE);
        }
        return reworkedMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    /**
     * Both bounds are inclusive and a sentinel bound always passes: with from 10 and to 20, scores
     * 10 and 20 match and 21 does not.
     */
    public boolean matchesUserScore(int score) {
        return (getFrom() == Integer.MIN_VALUE || getFrom() <= score) && (getTo() == Integer.MAX_VALUE || score <= getTo());
    }

    /**
     * Scores the result spans, from its lower bound (0 when open) to its upper bound (the game's
     * maximum points when open).
     */
    public int range() {
        // With from open and to 30 the range is 30; with from 10 and to open on a game of 50
        // maximum points, it is 40.
        int from = getFrom() == Integer.MIN_VALUE ? 0 : getFrom();
        int to = getTo() == Integer.MAX_VALUE ? getSequenceTrainingGame().getMaxPoints() : getTo();
        return to - from;
    }
}
