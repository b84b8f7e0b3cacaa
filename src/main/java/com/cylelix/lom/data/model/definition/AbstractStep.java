/*
 * Wraps one stored RealmStep record with typed getters and setters and manages its links to a
 * sequence, a training and a card. updateWithMap copies only the uid and done flag from an
 * incoming map; date, position and type are set directly. The sequence link is one-to-one and the
 * training link is one of many steps, and their public setters update both ends by calling the
 * other record's inverse method, while setCard changes only this record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmStep;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractStep extends RootObject {

    public static final String ENTITY_NAME = "Step";

    public static final String DATE_ATTRIBUTE = "date";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String DONE_ATTRIBUTE = "done";

    public static final String DATE_KEY = "date";
    public static final String UID_KEY = "id";
    public static final String POSITION_KEY = "position";
    public static final String TYPE_KEY = "type";
    public static final String DONE_KEY = "done";

    public static final String SEQUENCE_RELATIONSHIP = "sequence";

    public static final String TRAINING_RELATIONSHIP = "training";

    public static final String CARD_RELATIONSHIP = "card";

    /**
     * Lookup tables for relationship names; the static block fills only the key table, mapping
     * each relationship to its external key.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static String relationshipsKeyMapping(String relationshipName) { return mapRelationshipsKeyMapping.get(relationshipName); }

    public static String relationshipsMapping(String relationshipName) { return mapRelationshipsMapping.get(relationshipName); }

    public static final Class REALM_CLASS = RealmStep.class;


    static {
        mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "activityId");
        mapRelationshipsKeyMapping.put(TRAINING_RELATIONSHIP, "training_id");
        mapRelationshipsKeyMapping.put(CARD_RELATIONSHIP, "card_id");
    }


    /**
     * Backing Realm record; all accessors go straight to it.
     */
    protected RealmStep realmObject;

    protected AbstractStep(RealmStep realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {
        // Defaults are position 0, type 0 and not done; date and uid are not set here.
        setPosition(0);
        setType(0);
        setDone(false);
    }

    /**
     * Only the "id" and "done" keys are read; absent or null values leave the fields unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object object_uid = null;
        object_uid = map.get(UID_KEY);
        if (object_uid != null) {
            setUid(ValuesUtils.stringFromObject(object_uid));
        }
        Object object_done = null;
        object_done = map.get(DONE_KEY);
        if (object_done != null) {
            setDone(ValuesUtils.booleanFromObject(object_done));
        }
    }

    /**
     * Orders steps by date, ascending; both steps must have a non-null date.
     */
    public int compareTo(Step object) {
        return getDate().compareTo(object.getDate());
    }

    /**
     * Clears the sequence, training and card links before removing the record, so the sequence and
     * training no longer refer to it.
     */
    @Override
    public void delete() {
        setSequence(null);
        setTraining(null);
        setCard(null);

        this.realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    public Map<String, Object> convertToMap() {
        return null;
    }
    public Date getDate() {
        return this.realmObject.getDate();
    }
    public String getUid() {
        return this.realmObject.getUid();
    }
    public int getPosition() {
        return this.realmObject.getPosition();
    }
    public int getType() {
        return this.realmObject.getType();
    }
    public boolean isDone() {
        return this.realmObject.isDone();
    }
    public Sequence getSequence() {
        if( this.realmObject.getSequence() == null ) {
            return null;
        }
        return (Sequence) EntitiesFactory.entityForRealmObject(this.realmObject.getSequence());
    }
    public Training getTraining() {
        if( this.realmObject.getTraining() == null ) {
            return null;
        }
        return (Training) EntitiesFactory.entityForRealmObject(this.realmObject.getTraining());
    }
    public Card getCard() {
        if( this.realmObject.getCard() == null ) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getCard());
    }


    public void setDate(Date date) {
        this.realmObject.setDate(date);
    }
    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }
    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }
    public void setType(int type) {
        this.realmObject.setType(type);
    }
    public void setDone(boolean done) {
        this.realmObject.setDone(done);
    }
    /**
     * Called from the sequence's side: the previous sequence's step link is cleared, since a
     * sequence holds one step, and the new sequence is recorded without calling back.
     */
    protected void setSequenceInverseRelationship(AbstractSequence sequence) {
        if( this.realmObject.getSequence() != null ) {
            this.realmObject.getSequence().setStep(null);
        }
        if( sequence != null ) {
            this.realmObject.setSequence(sequence.realmObject);
        } else {
            this.realmObject.setSequence(null);
        }
    }
    /**
     * Clears the old sequence's step link, points at the new sequence, then lets that sequence set
     * its step to this one.
     */
    public void setSequence(Sequence sequence) {
        if( this.realmObject.getSequence() != null ) {
            this.realmObject.getSequence().setStep(null);
        }
        if( sequence == null ) {
            this.realmObject.setSequence(null);
        } else {
            this.realmObject.setSequence(sequence.realmObject);
            sequence.setStepInverseRelationship((AbstractStep)this);
        }
    }
    /**
     * Called from the training's side: leaves the old training's steps list and records the new
     * training without adding itself to that list.
     */
    protected void setTrainingInverseRelationship(AbstractTraining training) {
        if( this.realmObject.getTraining() != null ) {
            this.realmObject.getTraining().getSteps().remove(this.realmObject);
        }
        if( training == null ) {
            this.realmObject.setTraining(null);
        } else {
            this.realmObject.setTraining(training.realmObject);
        }
    }
    /**
     * Removes this step from the old training's steps, points at the new training, then lets the
     * training add this step through its inverse method.
     */
    public void setTraining(Training training) {
        if( this.realmObject.getTraining() != null ) {
            this.realmObject.getTraining().getSteps().remove(this.realmObject);
        }
        if( training == null ) {
            this.realmObject.setTraining(null);
        } else {
            this.realmObject.setTraining(training.realmObject);
            training.setStepsInverseRelationship((AbstractStep)this);
        }
    }
    public void setCard(Card card) {
        if( card == null ) {
            this.realmObject.setCard(null);
        } else {
            this.realmObject.setCard(card.realmObject);
        }
    }


}
