/*
 * Models one quiz theme with a uid, a title and a mastery threshold. The constructor gives a
 * uid-less theme a random UUID. That uid is sent as "themeId" with the title, and themeMastered
 * compares a user score against the threshold.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractRecommendationQuizTheme;
import com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RecommendationQuizTheme extends AbstractRecommendationQuizTheme {

    public RecommendationQuizTheme(RealmRecommendationQuizTheme realmObject) {
        super(realmObject);
        // A random UUID is given only when the stored uid is empty, so an existing uid is kept.
        if(TextUtils.isEmpty(getUid()))
            setUid(UUID.randomUUID().toString());
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public Map<String, Object> convertToMap() {
        Map<String, Object> map = new HashMap<>();
        if(!TextUtils.isEmpty(getUid()))
            map.put("themeId",getUid());
        if(!TextUtils.isEmpty(getTitle()))
            map.put("title",getTitle());
        return map;
    }

    public boolean themeMastered(double userScore){
        // Inclusive: a score equal to the threshold counts as mastered.
        return userScore >= getThreshold();
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
