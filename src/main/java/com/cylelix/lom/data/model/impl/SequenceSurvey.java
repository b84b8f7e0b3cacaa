/*
 * A survey sequence whose only own behaviour is to refuse re-adding to a training path once it is
 * completed, unless multiple launches are enabled.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceSurvey;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;

import java.util.Map;

public class SequenceSurvey extends AbstractSequenceSurvey {

    public SequenceSurvey(RealmSequence item) { super(item); }

    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        return super.willConfigureWithMap(map, realm);
    }

    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        super.didConfigureWithMap(map,realm);
    }


    @Override
    public void addedToTrainingPath(Realm realm) {
        // A completed single-launch survey returns early, so the base path logic is skipped
        // entirely.
        if(isCompleted() && !isMultipleLaunchesEnabled()) {
            return ;
        }
        super.addedToTrainingPath(realm);
    }


    public void didConvertObjectToMap(Map<String, Object> dataMap, Realm realm)
    {
    }


}
