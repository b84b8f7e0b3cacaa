/*
 * Toolboxes are stored as RealmCoaching rows of the TOOLBOX type. The lookup runs on the default
 * realm and filters on uid, training uid and that type, so a standard coaching sharing the uid is
 * not returned; the first match is wrapped through EntitiesFactory.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.SortDescriptor;
import com.cylelix.lom.data.model.definition.AbstractCoachingToolbox;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CoachingType;

import io.realm.RealmObject;
import io.realm.Sort;

import java.util.Collections;
import java.util.List;

public class CoachingToolbox extends AbstractCoachingToolbox {

    public CoachingToolbox(RealmCoaching realmObject) {
        super(realmObject);
    }

    public static List<SortDescriptor> sortDescriptors() {
        // One ascending key on position, in an immutable one-element list.
        return Collections.singletonList(new SortDescriptor(POSITION_ATTRIBUTE, Sort.ASCENDING));
    }

    /**
     * Null when the training has no toolbox under that uid.
     */
    public static CoachingToolbox coachingToolboxForTraining(String toolboxUid, String trainingUid) {
        RealmObject realmCoaching = (RealmObject) RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("uid", toolboxUid)
                .equalTo("training.uid", trainingUid).equalTo("type", CoachingType.TOOLBOX.getIntValue()).findFirst();
        return realmCoaching == null ? null : (CoachingToolbox) EntitiesFactory.entityForRealmObject(realmCoaching);
    }
}
