/*
 * Wraps one persisted RealmSequenceSkill, which links a skill to a sequence skill assessment. It
 * holds points, a threshold, texts and archived recommended trainings. Getters and setters go
 * straight to the realm row, except recommended trainings: they are stored as an archived string
 * and kept decoded in an in-memory cache on this wrapper. Both relationship setters detach from
 * the old owner's sequencesSkills list, set the link, and then have the new owner record the
 * inverse side. delete runs that detaching for both links before removing the row.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.SequenceSkill;
import com.cylelix.lom.data.model.impl.SequenceSkillAssessment;
import com.cylelix.lom.data.model.impl.Skill;
import com.cylelix.lom.data.model.realm.RealmSequenceSkill;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequenceSkill extends RootObject {

    public static final String ENTITY_NAME = "SequenceSkill";
    public static final String UID_KEY = "id";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String MAX_POINTS_KEY = "maxPoints";
    public static final String MAX_POINTS_ATTRIBUTE = "maxPoints";
    public static final String SUCCESS_TEXT_KEY = "textSuccess";
    public static final String SUCCESS_TEXT_ATTRIBUTE = "successText";
    public static final String THRESHOLD_KEY = "threshold";
    public static final String THRESHOLD_ATTRIBUTE = "threshold";
    public static final String FAILURE_TEXT_KEY = "textFailure";
    public static final String FAILURE_TEXT_ATTRIBUTE = "failureText";
    public static final String POSITION_KEY = "position";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String RECOMMENDED_TRAININGS_KEY = "recommendedTrainings";
    public static final String RECOMMENDED_TRAININGS_ATTRIBUTE = "recommendedTrainings";

    public static final String SKILL_RELATIONSHIP = "skill";
    public static final String SEQUENCE_RELATIONSHIP = "sequence";

    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        // External key names used to resolve the skill and sequence relationships.
        mapRelationshipsKeyMapping.put(SKILL_RELATIONSHIP, "skillId");
        mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "sequence_skill_assessment_id");
    };
    public static String relationshipsMapping(String relationship) { return mapRelationshipsMapping.get(relationship); }
    public static String relationshipsKeyMapping(String relationship) { return mapRelationshipsKeyMapping.get(relationship); }

    public static final Class REALM_CLASS = RealmSequenceSkill.class;
    /**
     * Decoded form of the stored recommendedTrainings. The getter fills it lazily and
     * setRecommendedTrainings replaces it; nothing here reloads it from the realm row afterwards.
     */
    protected ArchivableObject cachedRecommendedTrainings;
    protected RealmSequenceSkill realmObject;

    protected AbstractSequenceSkill(RealmSequenceSkill realmObject) {
        this.realmObject = realmObject;
    }

    @Override
    public void configureWithDefaultValues() {
        setMaxPoints(0);
        setThreshold(0);
        setPosition(0);
    }

    @SuppressWarnings({"IfCanBeSwitch", "unchecked"})
    @Override
    public void updateWithMap(Map<String, Object> mapData) {
        Object uidObj = mapData.get(UID_KEY);
        if (uidObj != null)
            setUid(ValuesUtils.stringFromObject(uidObj));
        Object maxPointsObj = mapData.get(MAX_POINTS_KEY);
        if (maxPointsObj != null)
            setMaxPoints(ValuesUtils.integerFromObject(maxPointsObj));
        Object successTextObj = mapData.get(SUCCESS_TEXT_KEY);
        if (successTextObj != null)
            setSuccessText(ValuesUtils.stringFromObject(successTextObj));
        Object thresholdObj = mapData.get(THRESHOLD_KEY);
        if (thresholdObj != null)
            setThreshold(ValuesUtils.doubleFromObject(thresholdObj));
        Object failureTextObj = mapData.get(FAILURE_TEXT_KEY);
        if (failureTextObj != null)
            setFailureText(ValuesUtils.stringFromObject(failureTextObj));
        Object recommendedTrainingsObj = mapData.get(RECOMMENDED_TRAININGS_KEY);
        if (recommendedTrainingsObj != null)
            setRecommendedTrainings(ObjectArchiver.makeObjectArchivable(recommendedTrainingsObj));
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    /**
     * Ascending by position, using boxed Longs so the comparison cannot overflow; positions 4 and
     * 1 give a positive result.
     */
    public int compareTo(SequenceSkill other) {
        Long position = new Long(this.getPosition());
        Long otherPosition = new Long(other.getPosition());
        return position.compareTo(otherPosition);
    }

    @Override
    public void delete() {
        setSequence(null);
        setSkill(null);
        realmObject.deleteFromRealm();
    }

    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    public int getMaxPoints() {
        return realmObject.getMaxPoints();
    }

    public String getSuccessText() {
        return realmObject.getSuccessText();
    }

    public double getThreshold() {
        return realmObject.getThreshold();
    }

    public String getFailureText() {
        return realmObject.getFailureText();
    }

    public int getPosition() {
        return realmObject.getPosition();
    }

    public ArchivableObject getRecommendedTrainings() {
        // Decodes only on the first call. If decoding yields null, the cache stays empty and the
        // next call decodes again.
        if (cachedRecommendedTrainings == null) { cachedRecommendedTrainings = ObjectArchiver.unarchiveObject(realmObject.getRecommendedTrainings()); }
        return cachedRecommendedTrainings;
    }

    public SequenceSkillAssessment getSequence() {
        if (realmObject.getSequence() == null) { return null; }
        return (SequenceSkillAssessment)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    public Skill getSkill() {
        if (realmObject.getSkill() == null) { return null; }
        return (Skill)EntitiesFactory.entityForRealmObject(realmObject.getSkill());
    }

    public void setUid(String value) {
        realmObject.setUid(value);
    }

    public void setMaxPoints(int value) {
        realmObject.setMaxPoints(value);
    }

    public void setSuccessText(String value) {
        realmObject.setSuccessText(value);
    }

    public void setThreshold(double value) {
        realmObject.setThreshold(value);
    }

    public void setFailureText(String value) {
        realmObject.setFailureText(value);
    }

    public void setPosition(int value) {
        realmObject.setPosition(value);
    }

    public void setRecommendedTrainings(ArchivableObject value) {
        // Null stores an empty string and clears the cache, so the next get decodes from the
        // stored value. Otherwise the cache holds the given object and the row holds its archived
        // form.
        if (value == null) {
            realmObject.setRecommendedTrainings("");
            cachedRecommendedTrainings = null;
        }
        else {
            cachedRecommendedTrainings = value;
            realmObject.setRecommendedTrainings(ObjectArchiver.archiveObject(value));
        }
    }

    /**
     * Called from the assessment side. It detaches this row from the old assessment's list and
     * sets the link, without adding to the new list or calling back.
     */
    protected void setSequenceInverseRelationship(AbstractSequenceSkillAssessment value) {
        if (realmObject.getSequence() != null) { realmObject.getSequence().getSequencesSkills().remove(this.realmObject); }
        if (value == null) {
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
        }
    }

    /**
     * The old assessment loses this row from its sequencesSkills list before the new one is told
     * to record the inverse side; null only detaches.
     */
    public void setSequence(SequenceSkillAssessment value) {
        if (realmObject.getSequence() != null) { realmObject.getSequence().getSequencesSkills().remove(this.realmObject); }
        if (value == null) {
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
            value.setSequencesSkillsInverseRelationship(this);
        }
    }

    /**
     * Inverse counterpart for the skill link: it changes only realm links and makes no further
     * call.
     */
    protected void setSkillInverseRelationship(AbstractSkill value) {
        if (realmObject.getSkill() != null) { realmObject.getSkill().getSequencesSkills().remove(this.realmObject); }
        if (value == null) {
            realmObject.setSkill(null);
        }
        else {
            realmObject.setSkill(value.realmObject);
        }
    }

    /**
     * Same sequence of steps as setSequence, applied to the skill's sequencesSkills list.
     */
    public void setSkill(Skill value) {
        if (realmObject.getSkill() != null) { realmObject.getSkill().getSequencesSkills().remove(this.realmObject); }
        if (value == null) {
            realmObject.setSkill(null);
        }
        else {
            realmObject.setSkill(value.realmObject);
            value.setSequencesSkillsInverseRelationship(this);
        }
    }

}
