/*
 * Models one recommendation band of a quiz: a text and title shown for user scores between "from"
 * and "to". Missing bounds are filled in before configuration with Integer.MIN_VALUE and
 * Integer.MAX_VALUE, which matchesUserScore treats as "no lower bound" and "no upper bound". The
 * map for display carries only text and title, while the backend format also adds the bounds and
 * the id.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractRecommendationQuizResult;
import com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class RecommendationQuizResult extends AbstractRecommendationQuizResult {

    public RecommendationQuizResult(RealmRecommendationQuizResult realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        // Works on a copy so the caller's map keeps its missing keys.
        HashMap<String, Object> mappedMap = new HashMap<>(map);
        // A missing bound becomes a sentinel; matchesUserScore reads MIN_VALUE and MAX_VALUE as
        // open ends.
        if(mappedMap.get("from") == null){
            mappedMap.put("from",Integer.MIN_VALUE);
        }
        if(mappedMap.get("to") == null){
            mappedMap.put("to",Integer.MAX_VALUE);
        }
        return mappedMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public Map<String, Object> convertToMap() {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(getText()))
            map.put("text",getText());
        if(!TextUtils.isEmpty(getTitle()))
            map.put("title",getTitle());
        return map;
    }
    public Map<String, Object> convertToMap(boolean backendFormat) {
        Map<String, Object> map = convertToMap();
        if(backendFormat){
            // Sentinel bounds are sent as they are, not removed.
            map.put("from",getFrom());
            map.put("to",getTo());
            if(!TextUtils.isEmpty(getUid()))
                map.put("id",getUid());
        }
        return map;
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    /**
     * Both bounds are inclusive. Example: from=10, to=20 gives false for 25 at the first test and
     * true for 20 at the last. With from=MIN_VALUE and to=50, a score of 50 passes the third test.
     * With both bounds as sentinels, the third test matches any score.
     */
    public boolean matchesUserScore(double userScore){
        if(getTo() != Integer.MAX_VALUE && getTo() < userScore)
            return false;
        if(getFrom() != Integer.MIN_VALUE && getFrom() > userScore)
            return false;
        if(getFrom() == Integer.MIN_VALUE && getTo() >= userScore)
            return true;
        if(getTo() == Integer.MAX_VALUE && getFrom() <= userScore)
            return true;
        return getTo() != Integer.MAX_VALUE && getFrom() != Integer.MIN_VALUE && getFrom() <= userScore && getTo() >= userScore;
    }
}
