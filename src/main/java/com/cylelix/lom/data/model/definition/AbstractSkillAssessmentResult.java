/*
 * Wraps one stored RealmSkillAssessmentResult record with typed getters and setters. updateWithMap
 * copies the present, non-null keys from an incoming map into the record, while position keeps its
 * default or whatever was set directly. The link to the owning SequenceSkillAssessment is kept on
 * both ends: the public setter updates this record and then calls the owner's inverse method, and
 * the protected inverse variant changes only this side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceSkillAssessment;
import com.cylelix.lom.data.model.impl.SkillAssessmentResult;
import com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSkillAssessmentResult extends RootObject {

    public static final String ENTITY_NAME = "SkillAssessmentResult";

    public static final String UID_ATTRIBUTE = "uid";
    public static final String FROM_ATTRIBUTE = "from";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String TEXT_ATTRIBUTE = "text";
    public static final String TO_ATTRIBUTE = "to";
    public static final String TITLE_ATTRIBUTE = "title";

    public static final String UID_KEY = "id";
    public static final String FROM_KEY = "from";
    public static final String POSITION_KEY = "position";
    public static final String TEXT_KEY = "text";
    public static final String TO_KEY = "to";
    public static final String TITLE_KEY = "title";

    public static final String SEQUENCE_SKILL_ASSESSMENT_RELATIONSHIP = "sequenceSkillAssessment";

    /**
     * Lookup tables for relationship names; neither gets entries here, so both lookups return
     * null.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static String relationshipsKeyMapping(String relationshipName) { return mapRelationshipsKeyMapping.get(relationshipName); }

    public static String relationshipsMapping(String relationshipName) { return mapRelationshipsMapping.get(relationshipName); }

    public static final Class REALM_CLASS = RealmSkillAssessmentResult.class;


    /**
     * Backing Realm record; all accessors go straight to it.
     */
    protected RealmSkillAssessmentResult realmObject;

    protected AbstractSkillAssessmentResult(RealmSkillAssessmentResult realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {
        // Position starts at 0 because updateWithMap never reads POSITION_KEY.
        setPosition(0);
    }

    /**
     * Absent or null keys leave their field unchanged; the uid comes from the "id" key, and from
     * and to are converted with ValuesUtils.integerFromObject.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object object_uid = null;
        object_uid = map.get(UID_KEY);
        if (object_uid != null) {
            setUid(ValuesUtils.stringFromObject(object_uid));
        }
        Object object_from = null;
        object_from = map.get(FROM_KEY);
        if (object_from != null) {
            setFrom(ValuesUtils.integerFromObject(object_from));
        }
        Object object_text = null;
        object_text = map.get(TEXT_KEY);
        if (object_text != null) {
            setText(ValuesUtils.stringFromObject(object_text));
        }
        Object object_to = null;
        object_to = map.get(TO_KEY);
        if (object_to != null) {
            setTo(ValuesUtils.integerFromObject(object_to));
        }
        Object object_title = null;
        object_title = map.get(TITLE_KEY);
        if (object_title != null) {
            setTitle(ValuesUtils.stringFromObject(object_title));
        }
    }

    /**
     * Orders results by position, ascending: positions 2 and 5 compare as negative, equal
     * positions as 0.
     */
    public int compareTo(SkillAssessmentResult object) {
        return new Long(getPosition()).compareTo(new Long(object.getPosition()));
    }

    /**
     * Detaches this result from its owner's skillResults list before removing the record, so the
     * owner no longer lists it.
     */
    @Override
    public void delete() {
        setSequenceSkillAssessment(null);

        this.realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    public Map<String, Object> convertToMap() {
        return null;
    }

    public String getUid() {
        return this.realmObject.getUid();
    }
    public int getFrom() {
        return this.realmObject.getFrom();
    }
    public int getPosition() {
        return this.realmObject.getPosition();
    }
    public String getText() {
        return this.realmObject.getText();
    }
    public int getTo() {
        return this.realmObject.getTo();
    }
    public String getTitle() {
        return this.realmObject.getTitle();
    }
    /**
     * Returns null when there is no owner; otherwise the Realm record is wrapped by
     * EntitiesFactory.
     */
    public SequenceSkillAssessment getSequenceSkillAssessment() {
        if( this.realmObject.getSequenceSkillAssessment() == null ) {
            return null;
        }
        return (SequenceSkillAssessment) EntitiesFactory.entityForRealmObject(this.realmObject.getSequenceSkillAssessment());
    }


    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }
    public void setFrom(int from) {
        this.realmObject.setFrom(from);
    }
    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }
    public void setText(String text) {
        this.realmObject.setText(text);
    }
    public void setTo(int to) {
        this.realmObject.setTo(to);
    }
    public void setTitle(String title) {
        this.realmObject.setTitle(title);
    }
    /**
     * Called from the owner's side: leaves the old owner's skillResults list and records the new
     * owner, but does not add itself to the new owner's list, which the caller handles.
     */
    protected void setSequenceSkillAssessmentInverseRelationship(AbstractSequenceSkillAssessment sequenceSkillAssessment) {
        if( this.realmObject.getSequenceSkillAssessment() != null ) {
            this.realmObject.getSequenceSkillAssessment().getSkillResults().remove(this.realmObject);
        }
        if( sequenceSkillAssessment == null ) {
            this.realmObject.setSequenceSkillAssessment(null);
        } else {
            this.realmObject.setSequenceSkillAssessment(sequenceSkillAssessment.realmObject);
        }
    }
    /**
     * Removes this record from the old owner's skillResults, points at the new owner, then lets
     * the owner's inverse method list this result.
     */
    public void setSequenceSkillAssessment(SequenceSkillAssessment sequenceSkillAssessment) {
        if( this.realmObject.getSequenceSkillAssessment() != null ) {
            this.realmObject.getSequenceSkillAssessment().getSkillResults().remove(this.realmObject);
        }
        if( sequenceSkillAssessment == null ) {
            this.realmObject.setSequenceSkillAssessment(null);
        } else {
            this.realmObject.setSequenceSkillAssessment(sequenceSkillAssessment.realmObject);
            sequenceSkillAssessment.setSkillResultsInverseRelationship((AbstractSkillAssessmentResult)this);
        }
    }


}
