/*
 * Wraps a stored publisher record with typed accessors and keeps its one-to-many list of trainings
 * consistent with each training's publisher link. Setting, adding, inserting or removing trainings
 * changes this list and then updates the training's side through its inverse method.
 * setTrainingsInverseRelationship changes only this list, for the training side to call.
 * updateWithMap copies recognised values from a map, and delete detaches every training before
 * deleting the record, without deleting the trainings themselves.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmPublisher;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractPublisher extends RootObject 
{	
	public static final Class REALM_CLASS = RealmPublisher.class;
	public static final String ENTITY_NAME = "Publisher";
	
	// Relationships
	public static final String TRAININGS_RELATIONSHIP = "trainings";
	// Attributes
	public static final String IMAGE_ATTRIBUTE = "image";
	public static final String UID_ATTRIBUTE = "uid";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String PUBLISHER_DESCRIPTION_ATTRIBUTE = "publisherDescription";
	public static final String EMAIL_ATTRIBUTE = "email";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
	// Keys
	public static final String IMAGE_KEY = "image";
	public static final String UID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String PUBLISHER_DESCRIPTION_KEY = "description";
	public static final String EMAIL_KEY = "email";
	public static final String TIMESTAMP_KEY = "timestamp";
	
	/**
	 * "trainings" gives "Training"; any other relationship name gives null.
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
	 * This block must follow the map declarations, because static initializers run in source
	 * order.
	 */
	static
	{
		mapRelationshipsKeyMapping.put("trainings", "Training");
	
		}
			
    /**
     * The backing record, protected so that trainings in this package can list or unlist it
     * directly.
     */
    protected RealmPublisher realmObject;
    protected AbstractPublisher(RealmPublisher realmObject)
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
	/**
	 * Sets only the timestamp. A value of 0 makes isUpToDate true for any update timestamp of 0 or
	 * less.
	 */
	public void configureWithDefaultValues()
	{	
		this.setTimestamp(0);
	}

                                        
public String getImage() {
		return realmObject.getImage();
		
	}
                                        
public String getName() {
		return realmObject.getName();
		
	}
                                        
public String getPublisherDescription() {
		return realmObject.getPublisherDescription();
		
	}
                                        
public String getEmail() {
		return realmObject.getEmail();
		
	}
                                        
public long getTimestamp() {
		return realmObject.getTimestamp();
		
	}
                                        
	/**
	 * Builds a fresh list of wrappers from the stored trainings on every call, so the result is
	 * separate from the stored list.
	 */
	public ImmutableList<Training> getTrainings(){
		List<Training> arr = new ArrayList<Training>();
		for (RealmTraining child : realmObject.getTrainings()){
			arr.add((Training)EntitiesFactory.entityForRealmObject(child));
		}
		return new ImmutableList<Training>(arr);
	}
                                        
public void setImage(String image) {
		realmObject.setImage(image);
		
	}
                                        
	public void setUid(String uid)
	{
		realmObject.setUid(uid);
	}
                                        
public void setName(String name) {
		realmObject.setName(name);
		
	}
                                        
public void setPublisherDescription(String publisherDescription) {
		realmObject.setPublisherDescription(publisherDescription);
		
	}
                                        
public void setEmail(String email) {
		realmObject.setEmail(email);
		
	}
                                        
public void setTimestamp(long timestamp) {
		realmObject.setTimestamp(timestamp);
		
	}

															/** inverse One-To-Many relationship **/
protected void setTrainingsInverseRelationship(AbstractTraining training)
{

	if (!realmObject.getTrainings().contains(training.realmObject)) 
	{
		realmObject.getTrainings().add(training.realmObject);
	}


}

/**
 * Replaces every training. Each old training's publisher is cleared on its record and the list is
 * emptied. Each new training is then appended and pointed back at this publisher, and a null
 * source leaves no trainings.
 */
public void setTrainings(List<Training> sourceList)
{
	RealmList<RealmTraining> realmList = realmObject.getTrainings();
	for (RealmTraining target : realmList) {
		target.setPublisher(null);
	}
	realmList.clear();
	if (sourceList == null) {
		return;
	}
	for (AbstractTraining target : sourceList) 
	{
		realmList.add(target.realmObject);
		target.setPublisherInverseRelationship(this);
	}
}

/**
 * Appends without a contains check, so adding a training that is already listed puts it in twice.
 */
public void addTrainingsObject(Training object) {
realmObject.getTrainings().add(object.realmObject);
object.setPublisherInverseRelationship(this);
}

public void addTrainingsList(List<Training> list) {
for (Training listObject : list) {
realmObject.getTrainings().add(listObject.realmObject);
listObject.setPublisherInverseRelationship(this);
}
}

/**
 * Clears the training's publisher only when the training was actually removed from this list.
 */
public void removeTrainingsObject(Training object) {
if (realmObject.getTrainings().remove(object.realmObject))
{
	object.setPublisherInverseRelationship(null);
}
}

public void removeTrainingsList(List<Training> list) {
for (Training listObject : list) {
if (realmObject.getTrainings().remove(listObject.realmObject)) {
listObject.setPublisherInverseRelationship(null);
}
}
}

/**
 * The index must be from 0 up to the current size, as for List.add.
 */
public void insertTrainingsObject(int index, Training object) {
realmObject.getTrainings().add(index, object.realmObject);
object.setPublisherInverseRelationship(this);
}
	
	@Override
	public void updateWithMap(Map<String,Object> dictionary)
	{
                
		// Each value is applied only when it is present and non-null, so a partial map leaves the
		// other fields as they were. The map's "id" entry fills the uid and its "description"
		// entry fills the publisher description.
		Object objImage = dictionary.get("image");
		if (objImage != null)
		{
			this.setImage(ValuesUtils.stringFromObject(objImage));
		}
                
                
		Object objUid = dictionary.get("id");
		if (objUid != null)
		{
			this.setUid(ValuesUtils.stringFromObject(objUid));
		}
                
                
		Object objName = dictionary.get("name");
		if (objName != null)
		{
			this.setName(ValuesUtils.stringFromObject(objName));
		}
                
                
		Object objPublisherDescription = dictionary.get("description");
		if (objPublisherDescription != null)
		{
			this.setPublisherDescription(ValuesUtils.stringFromObject(objPublisherDescription));
		}
                
                
		Object objEmail = dictionary.get("email");
		if (objEmail != null)
		{
			this.setEmail(ValuesUtils.stringFromObject(objEmail));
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
	 * Detaches the trainings while the record is still valid, because once deleteFromRealm runs,
	 * the record can no longer be used.
	 */
	public void delete()
	{	
		this.setTrainings(null);

        this.realmObject.deleteFromRealm();
	}
}
