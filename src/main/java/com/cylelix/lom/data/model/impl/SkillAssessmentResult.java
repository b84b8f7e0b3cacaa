/*
 * Describes a score band from "from" to "to", with optional title and text. When a map lacks a
 * bound, willConfigureWithMap fills in Integer.MIN_VALUE or Integer.MAX_VALUE as an "open end"
 * marker. convertToMap writes both bounds back, markers included. matchesUserScore checks a score
 * against the band, treats the markers as unbounded, and includes both ends.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractSkillAssessmentResult;
import com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class SkillAssessmentResult extends AbstractSkillAssessmentResult {

    public SkillAssessmentResult(RealmSkillAssessmentResult realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        Map<String, Object> reworkedMap = new HashMap<>(map);
        // get returns null both for a missing key and for an explicit null, so either case gets
        // the marker value.
        if (reworkedMap.get("from") == null) {
            reworkedMap.put("from", Integer.MIN_VALUE);
        }
        if (reworkedMap.get("to") == null) {
            reworkedMap.put("to", Integer.MAX_VALUE);
        }
        return reworkedMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> convertToMap() {
        // "from" and "to" are always written. Text, title and uid are written only when non-empty,
        // and the uid goes under the key "id".
        Map<String, Object> map = new HashMap<>();
        map.put("from", this.getFrom());
        map.put("to", this.getTo());
        if( !TextUtils.isEmpty(this.getText()) ) {
            map.put("text", this.getText());
        }
        if( !TextUtils.isEmpty(this.getTitle()) ) {
            map.put("title", this.getTitle());
        }
        if( !TextUtils.isEmpty(this.getUid()) ) {
            map.put("id", this.getUid());
        }
        return map;
    }

    /**
     * Both bounds are inclusive. With from=10 and to=20: a score of 20 fails neither rejection
     * check and reaches the last true branch, and 20.5 is rejected by the first check. With
     * from=MIN_VALUE and to=5, a score of 3 returns true at the third check.
     */
    public boolean matchesUserScore(double score) {
        if (getTo() != Integer.MAX_VALUE && getTo() < score) {
            return false;
        }

        if (getFrom() != Integer.MIN_VALUE && getFrom() > score) {
            return false;
        }

        if (getFrom() == Integer.MIN_VALUE && getTo() >= score) {
            return true;
        }

        if (getTo() == Integer.MAX_VALUE && getFrom() <= score) {
            return true;
        }

        if (getTo() != Integer.MAX_VALUE && getFrom() != Integer.MIN_VALUE && getFrom() <= score && getTo() >= score) {
            return true;
        }

        return false;
    }
}
