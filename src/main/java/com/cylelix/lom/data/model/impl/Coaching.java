/*
 * Wraps a stored RealmCoaching: configuration copies the server map and stores the type as an int,
 * and locking follows the unlock conditions. Progress is the mean of the visible sequences'
 * viewed-card ratios; a sequence change goes through sequenceProgressUpdated, which refreshes this
 * coaching and then tells its training. The static queries filter stored coachings or sequences by
 * training uid, visibility and status.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.lom.data.dataUpdate.UpdateStatus;
import com.cylelix.lom.data.model.definition.AbstractCoaching;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.utils.RealmQueryUtils;
import com.cylelix.lom.utils.SortUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Coaching extends AbstractCoaching {

    /**
     * The entity class is chosen from the map's "type" (a toolbox or a standard coaching); the map
     * is not applied here.
     */
    public static Coaching insertNewCoaching(Map<String, Object> map, Realm realm) {
        return (Coaching) EntitiesFactory.insertNewEntity(CoachingType.fromString((String) map.get("type")).getEntityName(), realm);
    }

    public Coaching(RealmCoaching realmObject) {
        super(realmObject);
    }

    // Configuration object
    // ----------------------------------

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        // Returns a copy, so the caller's map is left as it was.
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        setType(CoachingType.fromString((String) map.get("type")).getIntValue());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    /**
     * Runs once the sequences and unlock conditions are attached: the coaching is locked while one
     * of its conditions is not triggered, and its introduction is offered until it is started.
     */
    public void finalizeConfiguration(Realm realm) {
        // With no unlock conditions, canBeUnlocked is true and the coaching is not locked.
        setLocked(!canBeUnlocked());
        // E.g. a description and progress 0 offer the introduction; progress 0.5 or an empty
        // description do not.
        setShouldDisplayIntroduction(!TextUtils.isEmpty(getCoachingDescription()) && getProgress() == 0);
    }

    // Public methods
    // ----------------------------------

    public CoachingType coachingType() {
        return CoachingType.fromInteger(getType());
    }

    public UpdateStatus updateStatus() {
        return UpdateStatus.fromInteger(getStatus());
    }

    public boolean isAccessible() {
        return !isLocked();
    }

    public boolean canBeUnlocked() {
        for (UnlockCondition condition : getUnlockConditions()) {
            if (!condition.isTriggered()) return false;
        }
        return true;
    }

    public String coachingPresentationMessage() {
        return getCoachingDescription();
    }

    /**
     * Sorted by descending type, like the sequence's.
     */
    public List<UnlockCondition> getSortedUnlockConditions() {
        // Copied so the sort leaves the stored list's order untouched.
        List<UnlockCondition> list = new ArrayList<>(getUnlockConditions().list());
        Collections.sort(list, new Comparator<UnlockCondition>() {
            @Override
            public int compare(UnlockCondition lhs, UnlockCondition rhs) {
                // Arguments swapped for descending order: types 0, 2, 1 sort as 2, 1, 0.
                return SortUtils.compare(rhs.getType(), lhs.getType());
            }
        });
        return list;
    }

    public UnlockCondition getFirstBlockingUnlockCondition() {
        // With several untriggered conditions the one of highest type is returned; null once all
        // are triggered.
        for (UnlockCondition condition : getSortedUnlockConditions()) {
            if (!condition.isTriggered()) {
                return condition;
            }
        }
        return null;
    }

    public void checkTriggeredUnlockConditions(Realm realm) {
        for (UnlockCondition condition : getTriggeredUnlockConditions()) {
            condition.checkUnlockCondition(realm);
        }
    }

    public List<Sequence> visibleSequences(Realm realm) {
        RealmQuery query = realm.where(Sequence.REALM_CLASS).equalTo("coaching.uid", getUid()).equalTo("visible", true);
        // Also requires the coaching to be in this training, so a coaching uid stored under
        // another training does not match.
        if (getTraining() != null) {
            query.equalTo("coaching.training.uid", getTraining().getUid());
        }
        return EntitiesFactory.entitiesForRealmObjects(query.findAll());
    }

    public List<Sequence> sortedSequences(Realm realm) {
        List<Sequence> sequences = visibleSequences(realm);
        Collections.sort(sequences, new Comparator<Sequence>() {
            @Override
            public int compare(Sequence lhs, Sequence rhs) {
                // Ascending position; Collections.sort is stable, so ties keep query order.
                return SortUtils.compare(lhs.getPosition(), rhs.getPosition());
            }
        });
        return sequences;
    }

    /**
     * Each visible sequence with cards weighs the same, as in the training's progress.
     */
    public void refreshProgress(Realm realm) {
        double progressSum = 0;
        int elementsCount = 0;
        for (Sequence sequence : visibleSequences(realm)) {
            // Sequences without cards are left out of the mean, not counted as 0.
            if (sequence.getCardsCount() == 0) {
                continue;
            }
            progressSum += (double) sequence.getViewedCardsCount() / sequence.getCardsCount();
            elementsCount++;
        }
        // E.g. sequences at 2/4 and 3/3 plus one with no cards give (0.5 + 1) / 2 = 0.75; none
        // counted gives 0.
        double progress = elementsCount == 0 ? 0 : progressSum / elementsCount;
        setProgress(progress);
        // A full ratio x/x is exactly 1.0, so a coaching whose counted sequences are all fully
        // viewed gets exactly 1.
        setCompleted(progress == 1);
    }

    public void sequenceProgressUpdated() {
        // Refreshes on the default realm whatever realm the caller uses; a coaching without
        // training stops here.
        refreshProgress(RealmManager.getDefaultRealm());
        if (getTraining() != null) {
            getTraining().coachingProgressUpdated();
        }
    }

    public void sequenceAddedToTrainingPath(Realm realm) {
        // Unlike sequenceProgressUpdated, the training is not told.
        refreshProgress(realm);
    }

    public void reset() {
        for (Sequence sequence : getSequences()) {
            sequence.reset();
        }
        // Progress is zeroed directly rather than recomputed after the sequence resets.
        setProgress(0);
        setCompleted(false);
        // The introduction comes back whenever there is a description, since progress is now 0.
        setShouldDisplayIntroduction(!TextUtils.isEmpty(getCoachingDescription()));
        for (UnlockCondition condition : getTriggeredUnlockConditions()) {
            condition.forceReset();
        }
    }

    // Static methods
    // ----------------------------------

    public static List<Coaching> certifyingCoachings(Realm realm, Training training) {
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).equalTo("training.uid", training.getUid())
                .equalTo("certification", true).equalTo("visible", true).findAll());
    }

    public static boolean containsNonSucceededScoredActivities(Realm realm, Coaching coaching) {
        RealmQuery query = realm.where(Sequence.REALM_CLASS).equalTo("coaching.uid", coaching.getUid())
                .equalTo("visible", true).equalTo("succeeded", false);
        if (coaching.getTraining() != null) {
            query.equalTo("coaching.training.uid", coaching.getTraining().getUid());
        }
        // True when at least one such sequence has a scored activity type; other types never
        // count.
        return RealmQueryUtils.INSTANCE.inInt("type", SequenceType.scoredActivityTypes(), query).count() > 0;
    }

    public static List<Coaching> coachingsWithUpdateStatusNotDefaultForTraining(Realm realm, Training training) {
        // Any status int but DEFAULT's, e.g. NEW or UPDATED, and only within this training.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).notEqualTo("status", UpdateStatus.DEFAULT.getIntValue())
                .equalTo("training.uid", training.getUid()).findAll());
    }
}
