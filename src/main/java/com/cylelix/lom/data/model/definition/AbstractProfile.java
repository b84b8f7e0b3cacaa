/*
 * Wraps a stored profile record with typed accessors and keeps three links in step: an owned list
 * of sequence-profile entries, a single training, and a many-to-many list of sequences. Each
 * public set, add, insert or remove changes this record's list and then updates the other side. It
 * does so either through that object's inverse method or by editing its list directly, so both
 * directions agree. The protected inverse methods change only this side, for the other entity to
 * call. The list getters return fresh snapshots of wrappers built through the entity factory, and
 * delete removes the owned entries and detaches the other links before deleting the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceProfile;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceProfile;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractProfile extends RootObject 
{	
	public static final Class REALM_CLASS = RealmProfile.class;
	public static final String ENTITY_NAME = "Profile";
	
	// Relationships
	public static final String SEQUENCES_PROFILES_RELATIONSHIP = "sequencesProfiles";
	public static final String TRAINING_RELATIONSHIP = "training";
	public static final String SEQUENCES_RELATIONSHIP = "sequences";
	// Attributes
	public static final String HIDDEN_FROM_RESULTS_ATTRIBUTE = "hiddenFromResults";
	public static final String UID_ATTRIBUTE = "uid";
	public static final String PROFILE_DESCRIPTION_ATTRIBUTE = "profileDescription";
	public static final String TITLE_ATTRIBUTE = "title";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
	// Keys
	public static final String HIDDEN_FROM_RESULTS_KEY = "hiddenFromResults";
	public static final String UID_KEY = "id";
	public static final String PROFILE_DESCRIPTION_KEY = "text";
	public static final String TITLE_KEY = "title";
	public static final String TIMESTAMP_KEY = "timestamp";
	
	/**
	 * Gives the storage key for a relationship: "sequencesProfiles" gives "SequenceProfile",
	 * "training" gives "training_id" and "sequences" gives "Sequence". Any other name gives null.
	 */
	public static String relationshipsKeyMapping(String relationship)
	{
		return mapRelationshipsKeyMapping.get(relationship);
	}

	public static String relationshipsMapping(String relationship)
	{
		return mapRelationshipsMapping.get(relationship);
	}
	
	private static Map<String,String> mapRelationshipsMapping = new HashMap<String, String>();

	private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<String, String>();

	/**
	 * This block runs after both map declarations above, because static initializers run in source
	 * order.
	 */
	static
	{
		mapRelationshipsKeyMapping.put("sequencesProfiles", "SequenceProfile");
		mapRelationshipsKeyMapping.put("training", "training_id");
		mapRelationshipsKeyMapping.put("sequences", "Sequence");
	
		}
			
    /**
     * The backing record, protected so that related entities in this package can add it to or
     * remove it from their own lists.
     */
    protected RealmProfile realmObject;
    protected AbstractProfile(RealmProfile realmObject)
    {
    	this.realmObject = realmObject;	
    }
    
	@Override
	public boolean isRealmObjectValid(){return realmObject.isValid();}

	/**
	 * True when the stored timestamp is at or after the given one; equal values count as up to
	 * date.
	 */
	public boolean isUpToDate(long updateTimestamp) 
	{
	
		return getTimestamp() >= updateTimestamp;
		
	}
	
	@Override
	public String getUid() {
		return realmObject.getUid();
	}
	public void configureWithDefaultValues()
	{	
		this.setHiddenFromResults(false);
		this.setTimestamp(0);
	}

                                        
public boolean isHiddenFromResults() {
		return realmObject.isHiddenFromResults();
		
	}
                                        
public String getProfileDescription() {
		return realmObject.getProfileDescription();
		
	}
                                        
public String getTitle() {
		return realmObject.getTitle();
		
	}
                                        
public long getTimestamp() {
		return realmObject.getTimestamp();
		
	}
                                        
	/**
	 * Copies the stored list into a new list of wrappers. Callers can then iterate the result
	 * while the relationship changes, as delete does.
	 */
	public ImmutableList<SequenceProfile> getSequencesProfiles(){
		List<SequenceProfile> arr = new ArrayList<SequenceProfile>();
		for (RealmSequenceProfile child : realmObject.getSequencesProfiles()){
			arr.add((SequenceProfile)EntitiesFactory.entityForRealmObject(child));
		}
		return new ImmutableList<SequenceProfile>(arr);
	}
                                        
	public Training getTraining() {
		if (realmObject.getTraining() == null)
		{
			return null;
		}
		else
		{
			return (Training)EntitiesFactory.entityForRealmObject((realmObject.getTraining()));
		}
	}
                                        
	/**
	 * Builds a separate snapshot in the same way as getSequencesProfiles, so the result does not
	 * follow later changes to the stored sequences.
	 */
	public ImmutableList<Sequence> getSequences(){
		List<Sequence> arr = new ArrayList<Sequence>();
		for (RealmSequence child : realmObject.getSequences()){
			arr.add((Sequence)EntitiesFactory.entityForRealmObject(child));
		}
		return new ImmutableList<Sequence>(arr);
	}
                                        
public void setHiddenFromResults(boolean hiddenFromResults) {
		realmObject.setHiddenFromResults(hiddenFromResults);
		
	}
                                        
	public void setUid(String uid)
	{
		realmObject.setUid(uid);
	}
                                        
public void setProfileDescription(String profileDescription) {
		realmObject.setProfileDescription(profileDescription);
		
	}
                                        
public void setTitle(String title) {
		realmObject.setTitle(title);
		
	}
                                        
public void setTimestamp(long timestamp) {
		realmObject.setTimestamp(timestamp);
		
	}

														/** inverse One-To-Many relationship **/
protected void setSequencesProfilesInverseRelationship(AbstractSequenceProfile sequencesProfile)
{

	if (!realmObject.getSequencesProfiles().contains(sequencesProfile.realmObject)) 
	{
		realmObject.getSequencesProfiles().add(sequencesProfile.realmObject);
	}


}

/**
 * Replaces the whole list. Every current entry loses its profile link and the list is cleared, so
 * a null source leaves no entries. Each new entry is then appended and pointed back at this
 * profile.
 */
public void setSequencesProfiles(List<SequenceProfile> sourceList)
{
	RealmList<RealmSequenceProfile> realmList = realmObject.getSequencesProfiles();
	for (RealmSequenceProfile target : realmList) {
		// Clears each old entry's profile on its record before the list is emptied, so no entry is
		// left pointing at this profile.
		target.setProfile(null);
	}
	realmList.clear();
	if (sourceList == null) {
		return;
	}
	for (AbstractSequenceProfile target : sourceList) 
	{
		realmList.add(target.realmObject);
		target.setProfileInverseRelationship(this);
	}
}

/**
 * Appends without a contains check, unlike the inverse method, so adding an entry that is already
 * present lists it twice.
 */
public void addSequencesProfilesObject(SequenceProfile object) {
realmObject.getSequencesProfiles().add(object.realmObject);
object.setProfileInverseRelationship(this);
}

public void addSequencesProfilesList(List<SequenceProfile> list) {
for (SequenceProfile listObject : list) {
realmObject.getSequencesProfiles().add(listObject.realmObject);
listObject.setProfileInverseRelationship(this);
}
}

/**
 * Clears the entry's back link only when the entry was actually in this list; removing an absent
 * entry changes nothing.
 */
public void removeSequencesProfilesObject(SequenceProfile object) {
if (realmObject.getSequencesProfiles().remove(object.realmObject))
{
	object.setProfileInverseRelationship(null);
}
}

public void removeSequencesProfilesList(List<SequenceProfile> list) {
for (SequenceProfile listObject : list) {
if (realmObject.getSequencesProfiles().remove(listObject.realmObject)) {
listObject.setProfileInverseRelationship(null);
}
}
}

/**
 * The index follows the List.add rule of 0 up to the current size, and an index past the end
 * throws.
 */
public void insertSequencesProfilesObject(int index, SequenceProfile object) {
realmObject.getSequencesProfiles().add(index, object.realmObject);
object.setProfileInverseRelationship(this);
}

															/** inverse One-To-Many relationship **/
protected void setTrainingInverseRelationship(AbstractTraining newTraining)
{
	if (realmObject.getTraining() != null)
	{
		realmObject.getTraining().getProfiles().remove(realmObject);
	}
	if (newTraining == null)
	{
		realmObject.setTraining(null);
	}else{
		realmObject.setTraining(newTraining.realmObject);
	}
}

/**
 * Unlinks the profile from the old training's list, links the new training and has it record this
 * profile too. A null training only unlinks.
 */
public void setTraining(Training newTraining)
{
	if (realmObject.getTraining() != null)
	{
		realmObject.getTraining().getProfiles().remove(realmObject);
	}
	if (newTraining == null)
	{
		realmObject.setTraining(null);
	}else{
		realmObject.setTraining(newTraining.realmObject);
		newTraining.setProfilesInverseRelationship(this);
	}

}

															/** inverse Many-To-Many relationship **/
protected void setSequencesInverseRelationship(AbstractSequence sequence)
{

	if (!realmObject.getSequences().contains(sequence.realmObject)) 
	{
		realmObject.getSequences().add(sequence.realmObject);
	}


}

/**
 * Replaces all sequences. This profile is first removed from every old sequence's profile list and
 * the list is cleared. Each new sequence is then appended and asked to record this profile, and a
 * null source leaves no sequences.
 */
public void setSequences(List<Sequence> sourceList)
{
	RealmList<RealmSequence> realmList = realmObject.getSequences();
	for (RealmSequence target : realmList) {
		target.getProfiles().remove(realmObject);
	}
	realmList.clear();
	if (sourceList == null) {
		return;
	}
	for (AbstractSequence target : sourceList) 
	{
		realmList.add(target.realmObject);
		target.setProfilesInverseRelationship(this);
	}
}

public void addSequencesObject(Sequence object) {
realmObject.getSequences().add(object.realmObject);
object.setProfilesInverseRelationship(this);
}

public void addSequencesList(List<Sequence> list) {
for (Sequence listObject : list) {
realmObject.getSequences().add(listObject.realmObject);
listObject.setProfilesInverseRelationship(this);
}
}

/**
 * This removal of a many-to-many link edits the sequence's profile list on its record directly. It
 * happens only when the sequence was actually in this list.
 */
public void removeSequencesObject(Sequence object) {
if (realmObject.getSequences().remove(object.realmObject))
{
	object.realmObject.getProfiles().remove(realmObject);
}
}

public void removeSequencesList(List<Sequence> list) {
for (Sequence listObject : list) {
if (realmObject.getSequences().remove(listObject.realmObject)) {
listObject.realmObject.getProfiles().remove(realmObject);
}
}
}

/**
 * The index follows the same List.add rule as insertSequencesProfilesObject.
 */
public void insertSequencesObject(int index, Sequence object) {
realmObject.getSequences().add(index, object.realmObject);
object.setProfilesInverseRelationship(this);
}
	
	@Override
	public void updateWithMap(Map<String,Object> dictionary)
	{
                
		// Each value is applied only when it is present and non-null. The map's "id" entry fills
		// the uid and its "text" entry fills the profile description.
		Object objHiddenFromResults = dictionary.get("hiddenFromResults");
		if (objHiddenFromResults != null)
		{
			this.setHiddenFromResults(ValuesUtils.booleanFromObject(objHiddenFromResults));
		}
                
                
		Object objUid = dictionary.get("id");
		if (objUid != null)
		{
			this.setUid(ValuesUtils.stringFromObject(objUid));
		}
                
                
		Object objProfileDescription = dictionary.get("text");
		if (objProfileDescription != null)
		{
			this.setProfileDescription(ValuesUtils.stringFromObject(objProfileDescription));
		}
                
                
		Object objTitle = dictionary.get("title");
		if (objTitle != null)
		{
			this.setTitle(ValuesUtils.stringFromObject(objTitle));
		}
                
                
		Object objTimestamp = dictionary.get("timestamp");
		if (objTimestamp != null)
		{
			this.setTimestamp(ValuesUtils.longFromObject(objTimestamp));
		}
                
	}

	@Override
	public Map<String,Object> convertToMap()
	{
		return null;
        
	}

	
	
	/**
	 * Deletes every owned entry outright instead of only unlinking it. The loop runs over the
	 * snapshot from getSequencesProfiles, so deleting entries does not disturb the iteration. The
	 * training and sequence links are then cleared while the record is still valid, and the record
	 * is deleted last.
	 */
	public void delete()
	{	
		for (SequenceProfile sequencesProfile : this.getSequencesProfiles()) 
		{
			sequencesProfile.setProfile(null);
			sequencesProfile.delete();
		}
		this.setTraining(null);
		this.setSequences(null);

        this.realmObject.deleteFromRealm();
	}
}
