/*
 * Rebuilds the profile links of a profiling sequence each time it is configured from a map. After
 * the parent configures, every existing SequenceProfile is deleted. The uid list under the
 * sequenceProfiles relationship key then selects the matching profiles of the same training, and a
 * fresh SequenceProfile is inserted for each of them, linked to that profile and to this sequence.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceProfiling;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Map;

public class SequenceProfiling extends AbstractSequenceProfiling {

    public SequenceProfiling(RealmSequence realmObject) {
        super(realmObject);
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return super.willConfigureWithMap(map, realm);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        super.didConfigureWithMap(map, realm);
        for (SequenceProfile sequenceProfile : getSequenceProfiles()) {
            sequenceProfile.delete();
        }
        //: Configure with retrieved UIDs
        final List profileUIDs = (List) map.get(relationshipsKeyMapping("sequenceProfiles"));
        List<Profile> profiles = (List<Profile>) EntitiesFactory.entitiesForCondition("Profile", new EntitiesFactory.ConditionAction() {
            @Override
            public RealmQuery execute(RealmQuery query) {
                // The uid tests are grouped and joined by or, so the query reads (uid = a or uid =
                // b ...) and training.uid equals this training's uid.
                query.beginGroup();
                for (int i = 0; i < profileUIDs.size(); i++) {
                    if (i > 0) {
                        query.or();
                    }
                    query.equalTo("uid", (String) profileUIDs.get(i));
                }
                query.endGroup();
                query.equalTo("training.uid", getTraining().getUid());
                return query;
            }
        }, realm);
        for (Profile profile : profiles) {
            SequenceProfile sequenceProfile = (SequenceProfile) EntitiesFactory.insertNewEntity("SequenceProfile", realm);

            sequenceProfile.setProfile(profile);
            sequenceProfile.setSequence(this);
            // The position is the uid's index in the incoming list, so for uids [p2, p1] profile
            // p1 gets 1 whatever order the query returns. A uid with no matching profile gets no
            // link.
            sequenceProfile.setPosition(profileUIDs.indexOf(profile.getUid()));
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
    // endregion
}
