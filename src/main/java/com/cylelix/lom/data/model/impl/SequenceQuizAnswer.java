/*
 * Wraps a stored quiz answer and offers a static lookup for one answer by uid within a given
 * question and sequence. The mapping hooks only copy the incoming map. answerFromSequence queries
 * the default realm and matches the answer uid together with the question, sequence, coaching and
 * training uids. The same answer uid under another question or sequence is therefore not found.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractSequenceQuizAnswer;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer;
import com.cylelix.lom.data.realm.RealmManager;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

public class SequenceQuizAnswer extends AbstractSequenceQuizAnswer {

    public SequenceQuizAnswer(RealmSequenceQuizAnswer realmObject) {
        super(realmObject);
    }

    // region EntityMapping
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {

    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
    // endregion

    // region Model Methods
    public static SequenceQuizAnswer answerFromSequence(Sequence sequence, SequenceQuizQuestion question, String answerUID) {
        // All five uids must match at once. The sequence must have both a coaching and a training,
        // because their uids are read here.
        RealmSequenceQuizAnswer obj = (RealmSequenceQuizAnswer) RealmManager.getDefaultRealm().where(RealmSequenceQuizAnswer.class)
                .equalTo("uid", answerUID)
                .equalTo("question.uid", question.getUid())
                .equalTo("question.sequence.uid", sequence.getUid())
                .equalTo("question.sequence.coaching.uid", sequence.getCoaching().getUid())
                .equalTo("question.sequence.coaching.training.uid", sequence.getTraining().getUid())
                .findFirst();

        // findFirst gives null when nothing matches, and that null is returned as is instead of
        // being wrapped.
        if (obj == null) {
            return null;
        }

        return (SequenceQuizAnswer) EntitiesFactory.entityForRealmObject(obj);
    }
    // endregion
}
