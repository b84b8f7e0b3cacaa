/*
 * Wraps one stored coaching record and exposes its fields and links to trainings, sequences and
 * unlock conditions through plain getters and setters. Every read and write goes straight to the
 * wrapped Realm object, so the wrapper holds no copy of the data. Incoming key/value maps are
 * applied field by field in updateWithMap, and the static tables pair relationship names with
 * their keys. The relationship setters keep both ends of each link in step: the public methods
 * update this side and then call the other entity's inverse method, while the protected inverse
 * methods update only this side. delete() unlinks every relationship before removing the record
 * itself.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for Coaching; all state lives in realmObject, and related entities are wrapped anew on each
 * read through EntitiesFactory.
 */
public abstract class AbstractCoaching extends RootObject {

    public static final String ENTITY_NAME = "Coaching";

    /**
     * Attribute names used inside the model; the matching keys below are the names found in
     * incoming maps.
     */
    public static final String IMAGE_ATTRIBUTE = "image";
    public static final String VISIBLE_ATTRIBUTE = "visible";
    public static final String SHOULD_DISPLAY_INTRODUCTION_ATTRIBUTE = "shouldDisplayIntroduction";
    public static final String COMPLETED_ATTRIBUTE = "completed";
    public static final String TITLE_ATTRIBUTE = "title";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String FIRST_COACHING_ATTRIBUTE = "firstCoaching";
    public static final String CERTIFICATION_ATTRIBUTE = "certification";
    public static final String LAYOUT_ATTRIBUTE = "layout";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String LAST_COACHING_ATTRIBUTE = "lastCoaching";
    public static final String PROGRESS_ATTRIBUTE = "progress";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String LOCKED_ATTRIBUTE = "locked";
    public static final String PICTO_ATTRIBUTE = "picto";
    public static final String COACHING_DESCRIPTION_ATTRIBUTE = "coachingDescription";
    public static final String STATUS_ATTRIBUTE = "status";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    /**
     * Keys read by updateWithMap; several differ from the attribute names, e.g. uid comes from
     * "id", position from "order" and coachingDescription from "text".
     */
    public static final String IMAGE_KEY = "img";
    public static final String VISIBLE_KEY = "is_visible";
    public static final String SHOULD_DISPLAY_INTRODUCTION_KEY = "shouldDisplayIntroduction";
    public static final String COMPLETED_KEY = "is_completed";
    public static final String TITLE_KEY = "title";
    public static final String TYPE_KEY = "type";
    public static final String FIRST_COACHING_KEY = "firstCoaching";
    public static final String CERTIFICATION_KEY = "certification";
    public static final String LAYOUT_KEY = "layout";
    public static final String UID_KEY = "id";
    public static final String LAST_COACHING_KEY = "lastCoaching";
    public static final String PROGRESS_KEY = "progress";
    public static final String POSITION_KEY = "order";
    public static final String LOCKED_KEY = "locked";
    public static final String PICTO_KEY = "picto";
    public static final String COACHING_DESCRIPTION_KEY = "text";
    public static final String STATUS_KEY = "status";
    public static final String TIMESTAMP_KEY = "timestamp";

    /**
     * Relationship names used as lookup keys in the two static maps below.
     */
    public static final String TRAINING_RELATIONSHIP = "training";
    public static final String SEQUENCES_RELATIONSHIP = "sequences";
    public static final String TRIGGERED_UNLOCK_CONDITIONS_RELATIONSHIP = "triggeredUnlockConditions";
    public static final String UNLOCK_CONDITIONS_RELATIONSHIP = "unlockConditions";

    /**
     * Raw Class type naming the Realm model class that backs this entity.
     */
    public static final Class REALM_CLASS = RealmCoaching.class;

    /**
     * Static and shared by all instances; keyed by the relationship-name constants above.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        // Only three relationships get a key, so relationshipsKeyMapping(SEQUENCES_RELATIONSHIP)
        // returns null.
        mapRelationshipsKeyMapping.put(TRAINING_RELATIONSHIP, "training");
        mapRelationshipsKeyMapping.put(TRIGGERED_UNLOCK_CONDITIONS_RELATIONSHIP, "unlock_condition_id");
        mapRelationshipsKeyMapping.put(UNLOCK_CONDITIONS_RELATIONSHIP, "UnlockCondition");
    }

    /**
     * Plain map lookup; a name with no entry yields null rather than an exception.
     */
    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }

    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }

    /**
     * The Realm object must be non-null, because every accessor and setter dereferences it without
     * a check.
     */
    protected AbstractCoaching(RealmCoaching realmObject) {
        this.realmObject = realmObject;
    }

    protected RealmCoaching realmObject;

    @Override
    public void configureWithDefaultValues() {
        setVisible(true);
        setCompleted(false);
        setType(0);
        setFirstCoaching(false);
        setCertification(false);
        setLayout(0);
        setLastCoaching(false);
        setProgress(0);
        setPosition(0);
        setLocked(false);
        setStatus(0);
        setTimestamp(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object imageValue;
        imageValue = map.get(IMAGE_KEY);
        if (imageValue != null) {
            setImage(ValuesUtils.stringFromObject(imageValue));
        }
        Object titleValue;
        titleValue = map.get(TITLE_KEY);
        if (titleValue != null) {
            setTitle(ValuesUtils.stringFromObject(titleValue));
        }
        Object certificationValue;
        certificationValue = map.get(CERTIFICATION_KEY);
        if (certificationValue != null) {
            setCertification(ValuesUtils.booleanFromObject(certificationValue));
        }
        Object uidValue;
        uidValue = map.get(UID_KEY);
        if (uidValue != null) {
            setUid(ValuesUtils.stringFromObject(uidValue));
        }
        Object progressValue;
        progressValue = map.get(PROGRESS_KEY);
        if (progressValue != null) {
            // Progress is stored as a double, position as an int and timestamp as a long, so each
            // key goes through the converter for that type.
            setProgress(ValuesUtils.doubleFromObject(progressValue));
        }
        Object positionValue;
        positionValue = map.get(POSITION_KEY);
        if (positionValue != null) {
            setPosition(ValuesUtils.integerFromObject(positionValue));
        }
        Object pictoValue;
        pictoValue = map.get(PICTO_KEY);
        if (pictoValue != null) {
            setPicto(ValuesUtils.stringFromObject(pictoValue));
        }
        Object coachingDescriptionValue;
        coachingDescriptionValue = map.get(COACHING_DESCRIPTION_KEY);
        if (coachingDescriptionValue != null) {
            setCoachingDescription(ValuesUtils.stringFromObject(coachingDescriptionValue));
        }
        Object timestampValue;
        timestampValue = map.get(TIMESTAMP_KEY);
        if (timestampValue != null) {
            setTimestamp(ValuesUtils.longFromObject(timestampValue));
        }
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Orders coachings by position, ascending: with positions 2 and 5 the result is negative, so
     * the coaching at 2 sorts first. Equal positions compare as 0.
     */
    public int compareTo(Coaching object) {
        return new Long(getPosition()).compareTo(new Long(object.getPosition()));
    }

    @Override
    public void delete() {
        this.setTraining(null);
        // Iterates the separate list built by getSequences, not the live RealmList, while each
        // sequence is unlinked from this coaching and deleted.
        for (Sequence object : this.getSequences()) {
            object.setCoaching(null);
            object.delete();
        }
        // Passing null removes this coaching from each triggered condition's coachings list,
        // empties this side, and deletes none of the conditions.
        this.setTriggeredUnlockConditions(null);
        // Unlock conditions belong to this coaching, so each one is unlinked from it and then
        // deleted, the same as sequences.
        for (UnlockCondition object : this.getUnlockConditions()) {
            object.setUnlockedCoaching(null);
            object.delete();
        }
        this.realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long updateTimestamp) {
        return this.getTimestamp() >= updateTimestamp;
    }

    /**
     * Each getter reads the Realm object on every call, so values reflect its current stored
     * state.
     */
    public String getImage() {
        return this.realmObject.getImage();
    }

    public boolean isVisible() {
        return this.realmObject.isVisible();
    }

    public boolean isShouldDisplayIntroduction() {
        return this.realmObject.isShouldDisplayIntroduction();
    }

    public boolean isCompleted() {
        return this.realmObject.isCompleted();
    }

    public String getTitle() {
        return this.realmObject.getTitle();
    }

    public int getType() {
        return this.realmObject.getType();
    }

    public boolean isFirstCoaching() {
        return this.realmObject.isFirstCoaching();
    }

    public boolean isCertification() {
        return this.realmObject.isCertification();
    }

    public int getLayout() {
        return this.realmObject.getLayout();
    }

    @Override
    public String getUid() {
        return this.realmObject.getUid();
    }

    public boolean isLastCoaching() {
        return this.realmObject.isLastCoaching();
    }

    public double getProgress() {
        return this.realmObject.getProgress();
    }

    public int getPosition() {
        return this.realmObject.getPosition();
    }

    public boolean isLocked() {
        return this.realmObject.isLocked();
    }

    public String getPicto() {
        return this.realmObject.getPicto();
    }

    public String getCoachingDescription() {
        return this.realmObject.getCoachingDescription();
    }

    public int getStatus() {
        return this.realmObject.getStatus();
    }

    public long getTimestamp() {
        return this.realmObject.getTimestamp();
    }

    public Training getTraining() {
        // A missing training stays null; otherwise the stored training is wrapped through the
        // factory and cast to Training.
        if (this.realmObject.getTraining() == null) {
            return null;
        } else {
            return (Training) EntitiesFactory.entityForRealmObject(this.realmObject.getTraining());
        }

    }


    /**
     * Builds a fresh list of newly wrapped sequences on every call, in the RealmList's order.
     * Changing the result does not change the stored links.
     */
    public ImmutableList<Sequence> getSequences() {
        List<Sequence> list = new ArrayList<>();
        for (RealmSequence object : this.realmObject.getSequences()) {
            list.add((Sequence) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);

    }


    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object : this.realmObject.getTriggeredUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);

    }


    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object : this.realmObject.getUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);

    }


    /**
     * Setters write directly to the Realm object and do not update the timestamp.
     */
    public void setImage(String image) {
        this.realmObject.setImage(image);
    }

    public void setVisible(boolean visible) {
        this.realmObject.setVisible(visible);
    }

    public void setShouldDisplayIntroduction(boolean shouldDisplayIntroduction) {
        this.realmObject.setShouldDisplayIntroduction(shouldDisplayIntroduction);
    }

    public void setCompleted(boolean completed) {
        this.realmObject.setCompleted(completed);
    }

    public void setTitle(String title) {
        this.realmObject.setTitle(title);
    }

    public void setType(int type) {
        this.realmObject.setType(type);
    }

    public void setFirstCoaching(boolean firstCoaching) {
        this.realmObject.setFirstCoaching(firstCoaching);
    }

    public void setCertification(boolean certification) {
        this.realmObject.setCertification(certification);
    }

    public void setLayout(int layout) {
        this.realmObject.setLayout(layout);
    }

    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }

    public void setLastCoaching(boolean lastCoaching) {
        this.realmObject.setLastCoaching(lastCoaching);
    }

    public void setProgress(double progress) {
        this.realmObject.setProgress(progress);
    }

    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }

    public void setLocked(boolean locked) {
        this.realmObject.setLocked(locked);
    }

    public void setPicto(String picto) {
        this.realmObject.setPicto(picto);
    }

    public void setCoachingDescription(String coachingDescription) {
        this.realmObject.setCoachingDescription(coachingDescription);
    }

    public void setStatus(int status) {
        this.realmObject.setStatus(status);
    }

    public void setTimestamp(long timestamp) {
        this.realmObject.setTimestamp(timestamp);
    }


    /**
     * Removing this coaching from the old training's list first prevents it from appearing under
     * two trainings. The new training's list is not touched here, because the calling side
     * maintains it.
     */
    protected void setTrainingInverseRelationship(AbstractTraining training) {
        // sets this side only, without calling back the other side
        if (this.realmObject.getTraining() != null) {
            this.realmObject.getTraining().getCoachings().remove(this.realmObject);
        }
        if (training == null) {
            this.realmObject.setTraining(null);
        } else {
            this.realmObject.setTraining(training.realmObject);
        }
    }

    /**
     * Unlinks from the old training, stores the new one, then asks the new training to record the
     * inverse link. Passing null only detaches, leaving no training.
     */
    public void setTraining(Training training) {
        if (this.realmObject.getTraining() != null) {
            this.realmObject.getTraining().getCoachings().remove(this.realmObject);
        }
        if (training == null) {
            this.realmObject.setTraining(null);
        } else {
            this.realmObject.setTraining(training.realmObject);
            training.setCoachingsInverseRelationship(this);
        }
    }

    /**
     * The contains check makes repeated calls add the sequence only once.
     */
    protected void setSequencesInverseRelationship(AbstractSequence sequences) {
        // adds the link only if missing, without calling back the other side
        if (!this.realmObject.getSequences().contains(sequences.realmObject)) {
            this.realmObject.getSequences().add(sequences.realmObject);
        }

    }

    /**
     * Clears each current sequence's back-pointer before emptying the list, so no sequence still
     * points here after removal. Null leaves the list empty.
     */
    public void setSequences(List<Sequence> sequences) {
        RealmList<RealmSequence> list = this.realmObject.getSequences();
        for (RealmSequence object : list) {
            object.setCoaching(null);
        }
        list.clear();
        if (sequences == null) {
            return;
        }
        // Each new sequence is appended and then told to point back at this coaching.
        for (AbstractSequence object : sequences) {
            list.add(object.realmObject);
            object.setCoachingInverseRelationship(this);
        }
    }

    /**
     * Appends without a contains check, so adding a sequence that is already linked lists it
     * twice.
     */
    public void addSequencesObject(Sequence object) {
        this.realmObject.getSequences().add(object.realmObject);
        object.setCoachingInverseRelationship(this);
    }

    public void addSequencesList(List<Sequence> list) {
        for (Sequence object : list) {
            this.realmObject.getSequences().add(object.realmObject);
            object.setCoachingInverseRelationship(this);
        }
    }

    /**
     * The sequence's back-pointer is cleared only when it was actually in the list, so removing an
     * unlinked sequence leaves its coaching link alone.
     */
    public void removeSequencesObject(Sequence object) {
        if (this.realmObject.getSequences().remove(object.realmObject)) {
            object.setCoachingInverseRelationship(null);
        }
    }

    public void removeSequencesList(List<Sequence> list) {
        for (Sequence object : list) {
            if (this.realmObject.getSequences().remove(object.realmObject)) {
                object.setCoachingInverseRelationship(null);
            }
        }
    }

    /**
     * Index must be between 0 and the current size, per the List add(index, element) contract; the
     * back-link is set after the insert.
     */
    public void insertSequencesObject(int index, Sequence object) {
        this.realmObject.getSequences().add(index, object.realmObject);
        object.setCoachingInverseRelationship(this);
    }

    /**
     * Triggered unlock conditions are many-to-many: the inverse side is each condition's coachings
     * list, not a single field.
     */
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions) {
        // adds the link only if missing, without calling back the other side
        if (!this.realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        }

    }

    /**
     * Removes this coaching from every current condition's coachings list before clearing, so
     * stale inverse entries do not remain. Null leaves the list empty.
     */
    public void setTriggeredUnlockConditions(List<UnlockCondition> triggeredUnlockConditions) {
        RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition object : list) {
            object.getCoachings().remove(this.realmObject);
        }
        list.clear();
        if (triggeredUnlockConditions == null) {
            return;
        }
        for (AbstractUnlockCondition object : triggeredUnlockConditions) {
            list.add(object.realmObject);
            object.setCoachingsInverseRelationship(this);
        }
    }

    /**
     * Appends even if the condition is already present, unlike the inverse method, which checks
     * first.
     */
    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setCoachingsInverseRelationship(this);
    }

    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setCoachingsInverseRelationship(this);
        }
    }

    /**
     * The condition's coachings list is edited directly, and only when the removal from this side
     * succeeded.
     */
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        if (this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getCoachings().remove(this.realmObject);
        }
    }

    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            if (this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                object.realmObject.getCoachings().remove(this.realmObject);
            }
        }
    }

    /**
     * Inserts at the given position, which must be within 0..size, then registers this coaching on
     * the condition.
     */
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(index, object.realmObject);
        object.setCoachingsInverseRelationship(this);
    }

    /**
     * Unlock conditions are one-to-many: each condition points back through its single
     * unlockedCoaching link.
     */
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions) {
        // adds the link only if missing, without calling back the other side
        if (!this.realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
            this.realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        }

    }

    /**
     * Clears each current condition's unlockedCoaching before emptying the list; the conditions
     * themselves are not deleted. Null leaves the list empty.
     */
    public void setUnlockConditions(List<UnlockCondition> unlockConditions) {
        RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
        for (RealmUnlockCondition object : list) {
            object.setUnlockedCoaching(null);
        }
        list.clear();
        if (unlockConditions == null) {
            return;
        }
        for (AbstractUnlockCondition object : unlockConditions) {
            list.add(object.realmObject);
            object.setUnlockedCoachingInverseRelationship(this);
        }
    }

    /**
     * Appends without checking for an existing entry, then sets the condition's unlockedCoaching
     * to this coaching.
     */
    public void addUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedCoachingInverseRelationship(this);
    }

    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            this.realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedCoachingInverseRelationship(this);
        }
    }

    /**
     * The back-link is cleared only when the condition was actually in this coaching's list.
     */
    public void removeUnlockConditionsObject(UnlockCondition object) {
        if (this.realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedCoachingInverseRelationship(null);
        }
    }

    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            if (this.realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setUnlockedCoachingInverseRelationship(null);
            }
        }
    }

    /**
     * Same index rule as the other insert methods; the condition's unlockedCoaching is set after
     * the insert.
     */
    public void insertUnlockConditionsObject(int index, UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(index, object.realmObject);
        object.setUnlockedCoachingInverseRelationship(this);
    }

}
