/*
 * Wraps a stored RealmStep that links a sequence to a training, with a date, a done flag, a
 * position and a type. didConfigureWithMap reads the server date in seconds and stores it as a
 * Date; stepServerData turns it back into seconds using Session's key constants. refreshStepType
 * derives the type from the attached sequence. The two sort helpers order steps by date, then by
 * sequence type, sequence position and coaching position. The static queries select steps by
 * training uid.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.definition.AbstractStep;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmStep;
import com.cylelix.lom.data.types.CardType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.data.types.StepType;
import com.cylelix.lom.utils.SortUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Step extends AbstractStep {

    public Step(RealmStep realmObject) {
        super(realmObject);
        // A missing or empty uid is replaced by a random UUID, so every wrapper has an id.
        if( TextUtils.isEmpty(this.getUid()) ) {
            this.setUid(UUID.randomUUID().toString());
        }
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // The server value is in seconds and is scaled to milliseconds for Date. Example: 60
        // becomes 60000 ms.
        long timestamp = ValuesUtils.longFromObject(map.get("date"));
        // server => seconds conversion as long
        // android => milliseconds as long
        timestamp *= 1000;
        Date date = new Date(timestamp);
        this.setDate(date);
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    //Utilities

    public boolean isFirst() {
        // Position 0 marks the first step.
        return getPosition() == 0;
    }

    public void refreshStepType() {
        // The type is EXERCISE only when the sequence is a toolbox with exactly one card and that
        // card is an exercise; every other case is STANDARD. The count check runs before first(),
        // so first() only runs on a one-card list. The sequence must not be null.
        if (this.getSequence().sequenceType() == SequenceType.TOOLBOX && this.getSequence().getCardsCount() == 1 && this.getSequence().getCards().first().getType() == CardType.EXERCISE.getIntValue()) {
            setType(StepType.EXERCISE.getIntValue());
        } else {
            setType(StepType.STANDARD.getIntValue());
        }
    }

    public StepType stepType() {
        return StepType.fromInteger(this.getType());
    }

    public void toggleDone() {
        this.setDone(!this.isDone());
    }

    public Map<String, Object> stepServerData() {
        // Returns null when no sequence is attached, so callers must handle a null result.
        if (this.getSequence() == null) {
            return null;
        }

        Map<String, Object> stepServerData = new HashMap<>();
        // The coaching key is always present. Its value is null when the sequence has no coaching.
        if (this.getSequence().getCoaching() == null) {
            stepServerData.put(Session.SESSION_STEPS_COACHING_ID_SERVER_KEY, null);
        } else {
            stepServerData.put(Session.SESSION_STEPS_COACHING_ID_SERVER_KEY, this.getSequence().getCoaching().getUid());
        }
        stepServerData.put(Session.SESSION_STEPS_SEQUENCE_SERVER_KEY, this.getSequence().getUid());
        stepServerData.put(Session.SESSION_STEPS_TITLE_SERVER_KEY, this.getSequence().getTitle());
        // Integer division drops the milliseconds, for example 1500 ms becomes 1. The date must be
        // set.
        stepServerData.put(Session.SESSION_STEPS_DATE_SERVER_KEY, this.getDate().getTime() / 1000);
        stepServerData.put(Session.SESSION_STEPS_DONE_SERVER_KEY, this.isDone());
        stepServerData.put(Session.SESSION_SUCCESS_SERVER_KEY, this.getSequence().isSucceeded());
        // Sends the StepType's value from getValue, not the stored integer.
        stepServerData.put(Session.SESSION_TYPE_SERVER_KEY, StepType.fromInteger(this.getType()).getValue());

        return stepServerData;
    }

    /**
     * Sorts ascending by date. Each tie-break applies only when both steps have the needed object.
     * If either step lacks a sequence, steps with equal dates compare as 0, and Collections.sort
     * is stable, so they keep their input order.
     */
    public static void sortStepsList(List<Step> steps) {
        Collections.sort(steps, new Comparator<Step>() {
            @Override
            public int compare(Step step1, Step step2) {
                int compare = SortUtils.compare(step1.getDate().getTime(), step2.getDate().getTime());
                if (compare == 0 && step1.getSequence() != null && step2.getSequence() != null) {

                    compare = SortUtils.compare(step1.getSequence().getType(), step2.getSequence().getType());
                    if (compare == 0) {
                        compare = SortUtils.compare(step1.getSequence().getPosition(), step2.getSequence().getPosition());
                        if (compare == 0 && step1.getSequence().getCoaching() != null && step2.getSequence().getCoaching() != null) {
                            compare = SortUtils.compare(step1.getSequence().getCoaching().getPosition(), step2.getSequence().getCoaching().getPosition());
                        }
                    }
                }
                return compare;
            }
        });
    }

    public static void reversedSortStepsList(List<Step> steps) {
        Collections.sort(steps, new Comparator<Step>() {
            @Override
            public int compare(Step step1, Step step2) {
                SortUtils sortUtils = SortUtils.INSTANCE;
                // Every comparison takes its arguments as (step2, step1), so each level of the
                // ordering is descending; otherwise the keys and null guards match sortStepsList.
                int compare = SortUtils.compare(step2.getDate().getTime(), step1.getDate().getTime());
                if (compare == 0 && step1.getSequence() != null && step2.getSequence() != null) {

                    SortUtils sortUtilsForType = SortUtils.INSTANCE;
                    compare = SortUtils.compare(step2.getSequence().getType(), step1.getSequence().getType());
                    if (compare == 0) {
                        SortUtils sortUtilsForPosition = SortUtils.INSTANCE;
                        compare = SortUtils.compare(step2.getSequence().getPosition(), step1.getSequence().getPosition());
                        if (compare == 0 && (step1.getSequence().getCoaching() != null && step2.getSequence().getCoaching() != null)) {
                            SortUtils sortUtilsForCoaching = SortUtils.INSTANCE;
                            compare = SortUtils.compare(step2.getSequence().getCoaching().getPosition(), step1.getSequence().getCoaching().getPosition());
                        }
                    }
                }
                return compare;
            }
        });
    }

    @Override
    public String toString() {
        // Requires an attached sequence, because its title is read without a null check.
        return this.getSequence().getTitle();
    }

    //Static

    public static List<Step> stepsNotDoneAndNotToolboxForTraining(Realm realm, Training training) {
        // Returns steps that are not done, excluding those whose sequence type is TOOLBOX.
        RealmResults<RealmStep> result = realm.where(REALM_CLASS).equalTo("training.uid", training.getUid()).equalTo("done", false).notEqualTo("sequence.type", SequenceType.TOOLBOX.getIntValue()).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

    public static List<Step> stepsNotDoneForTrainingWithAttachedSequence(Realm realm, Training training) {
        // Returns steps that are not done and limited to those that have a sequence link.
        RealmResults<RealmStep> result = realm.where(REALM_CLASS).isNotNull("sequence").equalTo("training.uid", training.getUid()).equalTo("done", false).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

    public static List<Step> stepsForTraining(Realm realm, Training training) {
        // Returns every step of the training, whatever its done flag.
        RealmResults<RealmStep> result = realm.where(REALM_CLASS).equalTo("training.uid", training.getUid()).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

}
