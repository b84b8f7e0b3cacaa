/*
 * Links a skill to a sequence, carrying scoring settings and feedback texts, and exports them back
 * to a map. The constructor guarantees a uid. Configuration only copies the map. convertToMap
 * writes always maxPoints and threshold, but writes the texts and id only when non-empty and
 * recommended trainings only when non-null.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.model.definition.AbstractSequenceSkill;
import com.cylelix.lom.data.model.realm.RealmSequenceSkill;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SequenceSkill extends AbstractSequenceSkill {

    public SequenceSkill(RealmSequenceSkill item)
    {
        super(item);
        // A stored item without a uid receives a random UUID on wrapping.
        if(TextUtils.isEmpty(getUid()))
        {
            setUid(UUID.randomUUID().toString());
        }
    }

    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return new HashMap(map);
    }

    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {

    }

    /**
     * Export keys differ from the getter names: textFailure, textSuccess and id.
     */
    public Map<String, Object> convertToMap()
    {
        HashMap<String, Object> map = new HashMap<>();

        String moduleFailureText = getFailureText();
        if(!TextUtils.isEmpty(moduleFailureText)) map.put("textFailure",moduleFailureText);

        map.put("maxPoints", getMaxPoints());

        if(getRecommendedTrainings() != null) map.put("recommendedTrainings", getRecommendedTrainings());

        String moduleSuccessText = getSuccessText();
        if(!TextUtils.isEmpty(moduleSuccessText)) map.put("textSuccess", moduleSuccessText);

        map.put("threshold", getThreshold());

        String id = getUid();
        if(!TextUtils.isEmpty(id)) map.put("id", id);

        return map;
    }


    /* Helpers */

    public boolean skillMastered(double score)
    {
        return score >= getThreshold();
    }

    /* Exported configuration */
    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
}
