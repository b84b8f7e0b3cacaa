/*
 * Wraps a stored RealmUnlockCondition record and exposes its fields and links as entity objects.
 * Scalar getters and setters read and write straight through to the record, except data, which the
 * record keeps as an archived string and cachedData keeps as an unarchived object. Relationship
 * setters keep both ends in step: the single links to a coaching, sequence and training pair with
 * the other side's unlockConditions list, and the coachings and sequences lists pair with each
 * item's triggeredUnlockConditions list. updateWithMap fills fields from a key/value map, and
 * delete clears all five links before removing the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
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

public abstract class AbstractUnlockCondition extends RootObject {


    public static final Class REALM_CLASS = RealmUnlockCondition.class;
    /**
     * The *_ATTRIBUTE names are field and link names of the stored record, while the *_KEY
     * constants further down are the keys updateWithMap reads from incoming maps.
     */
    public static final String UID_ATTRIBUTE = "uid";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String TRIGGERED_ATTRIBUTE = "triggered";
    public static final String SERVER_CONFIGURED_ATTRIBUTE = "serverConfigured";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
    public static final String DATA_ATTRIBUTE = "data";
    public static final String UNLOCKED_COACHING_RELATIONSHIP = "unlockedCoaching";
    public static final String UNLOCKED_SEQUENCE_RELATIONSHIP = "unlockedSequence";
    public static final String TRAINING_RELATIONSHIP = "training";
    public static final String COACHINGS_RELATIONSHIP = "coachings";
    public static final String SEQUENCES_RELATIONSHIP = "sequences";

    public static final String ENTITY_NAME = "UnlockCondition";

    /**
     * Every getter and setter goes through this record, so once it is deleted or invalid, reads
     * and writes on this wrapper go to an invalid record; isRealmObjectValid reports that state.
     */
    protected RealmUnlockCondition realmObject;
    /**
     * Unarchived form of the record's data string, filled lazily by getData and replaced or
     * cleared by setData, so the two stay consistent only while data is changed through setData.
     */
    protected ArchivableObject cachedData;

    //region Relationships
    private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
    /**
     * Maps a relationship name to its external key name, for example "coachings" to "levels" and
     * "training" to "training_id"; relationshipsKeyMapping returns null for a name with no entry.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();

    static {
		mapRelationshipsKeyMapping.put(UNLOCKED_COACHING_RELATIONSHIP, "unlockedLevel");
		mapRelationshipsKeyMapping.put(UNLOCKED_SEQUENCE_RELATIONSHIP, "unlockedSet");
		mapRelationshipsKeyMapping.put(TRAINING_RELATIONSHIP, "training_id");
		mapRelationshipsKeyMapping.put(COACHINGS_RELATIONSHIP, "levels");
		mapRelationshipsKeyMapping.put(SEQUENCES_RELATIONSHIP, "sets");
	}

	public static String relationshipsKeyMapping(String relationshipName){
		return mapRelationshipsKeyMapping.get(relationshipName);
	}
	public static String relationshipsMapping(String relationshipName){
		return mapRelationshipsMapping.get(relationshipName);
	}


    //endregion

	protected AbstractUnlockCondition(RealmUnlockCondition realmObject){
        this.realmObject = realmObject;
    }


	public static final String UID_KEY = "id";
	public static final String TRIGGERED_KEY = "is_triggered";
	public static final String TYPE_KEY = "type";
	public static final String SERVER_CONFIGURED_KEY = "serverConfigured";
	public static final String TIMESTAMP_KEY = "timestamp";
	public static final String DATA_KEY = "data";

	/**
	 * Resets the triggered flag, the type and the server-configured flag, and sets the timestamp
	 * to 0, leaving uid and data unchanged; with timestamp 0, isUpToDate(0) is true but any
	 * positive update timestamp reports not up to date.
	 */
	@Override
	public void configureWithDefaultValues()
	{
		setTriggered(false);

		setType(0);
		setServerConfigured(false);
		setTimestamp(0l);
    }

	/**
	 * Only the id, data and timestamp keys are applied; a key that is absent or maps to null
	 * leaves the current value unchanged. For example, {"id": 7} sets the uid to the string form
	 * produced by ValuesUtils and touches nothing else.
	 */
	@Override
	public void updateWithMap(Map<String, Object> map) {
        Object uid = map.get(UID_KEY);
		if (uid != null) { setUid(ValuesUtils.stringFromObject(uid)); }

        Object data = map.get(DATA_KEY);
		if (data != null) { setData(ObjectArchiver.makeObjectArchivable(data)); }

        Object timestamp = map.get(TIMESTAMP_KEY);
		if (timestamp != null) { setTimestamp(ValuesUtils.longFromObject(timestamp)); }
    }

	/**
	 * Orders by type descending: with this type 3 and the other 1, the Long comparison gives a
	 * positive value, which is negated so this condition sorts first. Equal types return 0.
	 */
	public int compareTo(UnlockCondition object) {
		int result = new Long(this.getType()).compareTo(new Long(object.getType()));
		if (result  != 0) {
			return result * -1; //type order is inverted
		}
		return result;
	}
	
	/**
	 * The relation setters run first so that this record is taken out of the inverse lists on its
	 * coaching, sequence, training and list members before the record itself is deleted; after
	 * this call the wrapper's record is no longer valid.
	 */
	@Override
	public void delete()
	{
		setUnlockedCoaching(null);
		setUnlockedSequence(null);
		setTraining(null);
		setCoachings(null);
		setSequences(null);
        realmObject.deleteFromRealm();
	}

    @Override
    public boolean isRealmObjectValid()
    {
        return realmObject.isValid();
    }

    /**
     * For example, with a stored timestamp of 100, an update timestamp of 90 gives true and 110
     * gives false.
     */
    @Override
	public boolean isUpToDate(long updateTimestamp)
	{
		// True when the stored timestamp is at or after the given one, so an equal timestamp also
		// counts as up to date.
		return (this.getTimestamp() >= updateTimestamp);
	}
	
	//region getters
	@Override
	public String getUid()
	{
		return this.realmObject.getUid();
	}
	public boolean isTriggered()
	{
		return this.realmObject.isTriggered();
	}
	/**
	 * The archived string is unarchived only on the first call and reused afterwards; if
	 * unarchiving yields null, the next call tries again.
	 */
	public ArchivableObject getData()
	{
		if (cachedData == null) {
		    cachedData = ObjectArchiver.unarchiveObject(this.realmObject.getData());
        }
        return cachedData;
	}

    public int getType()
    {
        return this.realmObject.getType();
    }

	public boolean isServerConfigured()
	{
		return this.realmObject.isServerConfigured();
	}
	public long getTimestamp()
	{
		return this.realmObject.getTimestamp();
	}
	/**
	 * Each call wraps the linked record anew through EntitiesFactory; the cast relies on the
	 * factory returning a Coaching for a RealmCoaching.
	 */
	public Coaching getUnlockedCoaching()
	{
		if (this.realmObject.getUnlockedCoaching() == null) {
			return null;
        }
		else {
			return (Coaching) EntitiesFactory.entityForRealmObject(this.realmObject.getUnlockedCoaching());
        }
	}
	public Sequence getUnlockedSequence()
	{
		if (this.realmObject.getUnlockedSequence() == null) {
			return null;
        }
		else {
			return (Sequence) EntitiesFactory.entityForRealmObject(this.realmObject.getUnlockedSequence());
        }
	}
	public Training getTraining()
	{
		if (this.realmObject.getTraining() == null) {
			return null;
        }
		else {
			return (Training) EntitiesFactory.entityForRealmObject(this.realmObject.getTraining());
        }
	}
	/**
	 * Builds a new list on every call by wrapping each linked record, so the result reflects the
	 * relation at call time; change the relation through the set, add, insert and remove methods.
	 */
	public ImmutableList<Coaching> getCoachings()
	{
		List<Coaching> list = new ArrayList<Coaching>();

		for (RealmCoaching obj : this.realmObject.getCoachings()){
            Coaching entity = (Coaching) EntitiesFactory.entityForRealmObject(obj);
            list.add(entity);
        }

		return new ImmutableList<Coaching>(list);
	}
	public ImmutableList<Sequence> getSequences()
	{
		List<Sequence> list = new ArrayList<Sequence>();

		for (RealmSequence obj : this.realmObject.getSequences())
        {
            Sequence entity = (Sequence) EntitiesFactory.entityForRealmObject(obj);
            list.add(entity);
        }

		return new ImmutableList<Sequence>(list);
	}
	//endregion

    //region Direct Setters 
    public void setUid(String uid)
	{
        realmObject.setUid(uid);
    }
	public void setTriggered(boolean triggered)
	{
        realmObject.setTriggered(triggered);
    }
	/**
	 * Null stores an empty string and drops the cache, so the next getData unarchives from the
	 * stored string again; otherwise the object is cached as given and its archived form is
	 * written to the record.
	 */
	public void setData(ArchivableObject data)
	{
        if(data == null){
            realmObject.setData("");
            cachedData = null;
        }
        else {
            cachedData = data;
            realmObject.setData(ObjectArchiver.archiveObject(data));
        }

    }

    public void setType(int type)
    {
        realmObject.setType(type);
    }

    public void setServerConfigured(boolean serverConfigured)
	{
        realmObject.setServerConfigured(serverConfigured);
    }
	public void setTimestamp(long timestamp)
	{
        realmObject.setTimestamp(timestamp);
    }
	//endregion
	
	//region Relation Setters

	//relation:<unlockedCoaching> [inverse: <unlockConditions>]
	
	//inverse method
	protected void setUnlockedCoachingInverseRelationship(AbstractCoaching coaching)
	{
        // Same as setUnlockedCoaching except that it does not call back into the coaching, so the
        // coaching's own setter can use it to update this end without a second round trip.
        if (realmObject.getUnlockedCoaching() != null){
            realmObject.getUnlockedCoaching().getUnlockConditions().remove(realmObject);
        }
        if(coaching == null){
            this.realmObject.setUnlockedCoaching(null);
        }else{
            this.realmObject.setUnlockedCoaching(coaching.realmObject);
        }
	}

	/**
	 * Removes this record from the previous coaching's unlockConditions list first, so a condition
	 * is never listed under two coachings; then links the new one and asks it to record the
	 * inverse side. Null just unlinks.
	 */
	public void setUnlockedCoaching(Coaching coaching)
	{
        if (realmObject.getUnlockedCoaching() != null){
            realmObject.getUnlockedCoaching().getUnlockConditions().remove(realmObject);
        }
        if(coaching == null){
            this.realmObject.setUnlockedCoaching(null);
        }else{
            this.realmObject.setUnlockedCoaching(coaching.realmObject);
            coaching.setUnlockConditionsInverseRelationship(this);
        }
	}
	//relation:<unlockedSequence> [inverse: <unlockConditions>]

	//inverse method
	protected void setUnlockedSequenceInverseRelationship(AbstractSequence sequence)
	{
        if (realmObject.getUnlockedSequence() != null){
            realmObject.getUnlockedSequence().getUnlockConditions().remove(realmObject);
        }
        if(sequence == null){
            this.realmObject.setUnlockedSequence(null);
        }else{
            this.realmObject.setUnlockedSequence(sequence.realmObject);
        }
	}

	/**
	 * Same steps as setUnlockedCoaching, applied to the sequence link and the sequence's
	 * unlockConditions list.
	 */
	public void setUnlockedSequence(Sequence sequence)
	{
        if (realmObject.getUnlockedSequence() != null){
            realmObject.getUnlockedSequence().getUnlockConditions().remove(realmObject);
        }
        if(sequence == null){
            this.realmObject.setUnlockedSequence(null);
        }else{
            this.realmObject.setUnlockedSequence(sequence.realmObject);
            sequence.setUnlockConditionsInverseRelationship(this);
        }
	}
	//relation:<training> [inverse: <unlockConditions>]
	
	//inverse method
	protected void setTrainingInverseRelationship(AbstractTraining training)
	{
        if (realmObject.getTraining() != null){
            realmObject.getTraining().getUnlockConditions().remove(realmObject);
        }
        if(training == null){
            this.realmObject.setTraining(null);
        }else{
            this.realmObject.setTraining(training.realmObject);
        }
	}

	/**
	 * Same steps as setUnlockedCoaching, applied to the training link and the training's
	 * unlockConditions list.
	 */
	public void setTraining(Training training)
	{
        if (realmObject.getTraining() != null){
            realmObject.getTraining().getUnlockConditions().remove(realmObject);
        }
        if(training == null){
            this.realmObject.setTraining(null);
        }else{
            this.realmObject.setTraining(training.realmObject);
            training.setUnlockConditionsInverseRelationship(this);
        }
	}
	//relation:<coachings> [inverse: <triggeredUnlockConditions>]
	
	//inverse method
	protected void setCoachingsInverseRelationship(AbstractCoaching coaching)
	{
        // The contains check keeps this inverse update from adding the same coaching twice when
        // both sides register the link.
        if(!realmObject.getCoachings().contains(coaching.realmObject)){
            realmObject.getCoachings().add(coaching.realmObject);
        }
	}

	/**
	 * Detaches this record from every current coaching's triggeredUnlockConditions, clears the
	 * list, then links each new coaching in order and updates its inverse side. Null leaves the
	 * list empty, which delete relies on.
	 */
	public void setCoachings(List<Coaching> list)
	{
        RealmList<RealmCoaching> realmRelation = this.realmObject.getCoachings();
        for (RealmCoaching realmCoaching : realmRelation){
            realmCoaching.getTriggeredUnlockConditions().remove(this.realmObject);
        }
        realmRelation.clear();
        if(list == null){
            return;
        }
        for (AbstractCoaching listObject : list){
            realmRelation.add(listObject.realmObject);
            //Inverse
            listObject.setTriggeredUnlockConditionsInverseRelationship(this);
        }
	}


	
	/**
	 * Appends without a contains check, so adding a coaching that is already linked puts it in the
	 * list a second time.
	 */
	public void addCoachingsObject(Coaching object)
	{
		this.realmObject.getCoachings().add(object.realmObject);
		object.setTriggeredUnlockConditionsInverseRelationship(this);
	}
	public void addCoachingsList(List<Coaching> list)
	{
        for (Coaching object : list){
            this.realmObject.getCoachings().add(object.realmObject);
            object.setTriggeredUnlockConditionsInverseRelationship(this);
        }
	}
	/**
	 * The inverse list is touched only when the coaching was actually in this list;
	 * RealmList.remove takes out the first matching entry.
	 */
	public void removeCoachingsObject(Coaching object)
	{
        if(this.realmObject.getCoachings().remove(object.realmObject)){
            object.realmObject.getTriggeredUnlockConditions().remove(this.realmObject);
        }
	}
	/**
	 * Each coaching is handled as in removeCoachingsObject; coachings not in the relation are
	 * skipped.
	 */
	public void removeCoachingsList(List<Coaching> list)
	{
        for (Coaching object : list){
            if(this.realmObject.getCoachings().remove(object.realmObject)){
                object.realmObject.getTriggeredUnlockConditions().remove(this.realmObject);
            }
        }
	}
	/**
	 * The index follows the List add contract: it must lie from 0 to the current size, otherwise
	 * add throws IndexOutOfBoundsException before the inverse side is updated.
	 */
	public void insertCoachingsObject(int index, Coaching object)
	{

        this.realmObject.getCoachings().add(index, object.realmObject);
        object.setTriggeredUnlockConditionsInverseRelationship(this);

	}

	//relation:<sequences> [inverse: <triggeredUnlockConditions>]
	
	//inverse method
	protected void setSequencesInverseRelationship(AbstractSequence sequence)
	{
        // The contains check keeps this inverse update from adding the same sequence twice.
        if(!realmObject.getSequences().contains(sequence.realmObject)){
            realmObject.getSequences().add(sequence.realmObject);
        }
	}

	/**
	 * Same steps as setCoachings, applied to sequences and each sequence's
	 * triggeredUnlockConditions; null leaves the list empty.
	 */
	public void setSequences(List<Sequence> list)
	{
        RealmList<RealmSequence> realmRelation = this.realmObject.getSequences();
        for (RealmSequence realmSequence : realmRelation){
            realmSequence.getTriggeredUnlockConditions().remove(this.realmObject);
        }
        realmRelation.clear();
        if(list == null){
            return;
        }
        for (AbstractSequence listObject : list){
            realmRelation.add(listObject.realmObject);
            //Inverse
            listObject.setTriggeredUnlockConditionsInverseRelationship(this);
        }
	}


	
	/**
	 * Like addCoachingsObject, no contains check, so a sequence already linked is appended again.
	 */
	public void addSequencesObject(Sequence object)
	{
		this.realmObject.getSequences().add(object.realmObject);
		object.setTriggeredUnlockConditionsInverseRelationship(this);
	}
	public void addSequencesList(List<Sequence> list)
	{
        for (Sequence object : list){
            this.realmObject.getSequences().add(object.realmObject);
            object.setTriggeredUnlockConditionsInverseRelationship(this);
        }
	}
	/**
	 * The inverse list is updated only when the sequence was present in this list.
	 */
	public void removeSequencesObject(Sequence object)
	{
        if(this.realmObject.getSequences().remove(object.realmObject)){
            object.realmObject.getTriggeredUnlockConditions().remove(this.realmObject);
        }
	}
	public void removeSequencesList(List<Sequence> list)
	{
        for (Sequence object : list){
            if(this.realmObject.getSequences().remove(object.realmObject)){
                object.realmObject.getTriggeredUnlockConditions().remove(this.realmObject);
            }
        }
	}
	/**
	 * Same index rule as insertCoachingsObject: 0 to the current size, or add throws before the
	 * inverse side changes.
	 */
	public void insertSequencesObject(int index, Sequence object)
	{

        this.realmObject.getSequences().add(index, object.realmObject);
        object.setTriggeredUnlockConditionsInverseRelationship(this);

	}

	//endregion

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }
}
