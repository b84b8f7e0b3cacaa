/*
 * Wraps one stored RealmSequenceProfile row that links a SequenceProfiling to a Profile, with a
 * uid and a position. Accessors read and write the wrapped Realm object directly; the linked rows
 * are wrapped through EntitiesFactory on each read, and a missing link gives null. Both links are
 * two-sided. Each public setter removes this row from the old parent's list, repoints the link and
 * then calls the new parent's inverse setter. The protected inverse setters take the same steps
 * without that call back. updateWithMap fills uid from "id" and position from "order".
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.SequenceProfile;
import com.cylelix.lom.data.model.impl.SequenceProfiling;
import com.cylelix.lom.data.model.realm.RealmSequenceProfile;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSequenceProfile extends RootObject {

	public static final String ENTITY_NAME = "SequenceProfile";
	public static final Class  REALM_CLASS = RealmSequenceProfile.class;

	public static final String UID_KEY = "id";
	public static final String POSITION_KEY = "order";

	public static final String UID_ATTRIBUTE = "uid";
	public static final String POSITION_ATTRIBUTE = "position";

	public static final String SEQUENCE_RELATIONSHIP = "sequence";
	public static final String PROFILE_RELATIONSHIP = "profile";

	private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();
	static {
        
    }

	
	/**
	 * Only SEQUENCE_RELATIONSHIP is mapped, to "profiles". mapRelationshipsMapping is empty, so
	 * relationshipsMapping returns null for any name.
	 */
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();
	static {
        
        mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "profiles");
	}
	
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}
	
	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}
	

	protected RealmSequenceProfile realmObject;

	protected AbstractSequenceProfile(RealmSequenceProfile realmObject) {
        this.realmObject = realmObject;
	}

    @Override
    public void configureWithDefaultValues() {
        this.setPosition(0);
    }

	@Override
	public void updateWithMap(Map<String,Object> map) {
        // Absent or null keys leave the field unchanged; for example, {"order": 4} updates
        // position only and keeps uid.
        Object valueForUid = map.get(UID_KEY);
        if (valueForUid != null){
            setUid(ValuesUtils.stringFromObject(valueForUid));
        }
        Object valueForPosition = map.get(POSITION_KEY);
        if (valueForPosition != null){
            setPosition(ValuesUtils.integerFromObject(valueForPosition));
        }
    }
	
	@Override
	public Map<String, Object> convertToMap() {
		
		return null;
	}

	public int compareTo(SequenceProfile value) {
		// Ascending by position: positions 7 and 3 give a positive result, and boxing to Long
		// avoids subtraction overflow.
		return new Long(this.getPosition()).compareTo(new Long(value.getPosition()));
	}

	//********************************************
	// DatabaseObject
	//********************************************

	@Override
	public void delete() {
		// Both links are cleared before deletion so the sequence and the profile drop this row
		// from their lists while it is still valid.
		this.setSequence(null);
		this.setProfile(null);
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid() {
		return this.realmObject.isValid();
	}


	//********************************************
	// Getters
	//********************************************

	@Override
	public String getUid() {
		return realmObject.getUid();
	}

	public int getPosition() {
		return realmObject.getPosition();
	}

	public SequenceProfiling getSequence() {
		if (realmObject.getSequence() == null){
			return null;
		}
		return (SequenceProfiling)EntitiesFactory.entityForRealmObject(realmObject.getSequence());
	}

	public Profile getProfile() {
		if (realmObject.getProfile() == null){
			return null;
		}
		return (Profile)EntitiesFactory.entityForRealmObject(realmObject.getProfile());
	}

	//********************************************
	// Setters
	//********************************************

	public void setUid(String value) {

		realmObject.setUid(value);
	}

	public void setPosition(int value) {

		realmObject.setPosition(value);
	}

	/**
	 * Mirrors setSequence without calling back into the sequence, so the other side can use it
	 * while updating its own list.
	 */
	protected void setSequenceInverseRelationship(AbstractSequenceProfiling value){
        if (realmObject.getSequence() != null){
            realmObject.getSequence().getSequenceProfiles().remove(realmObject);
        }
        if (value == null){
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
        }
	}

	public void setSequence(SequenceProfiling value){
        // The old sequence's list is cleaned before the link is overwritten, since afterwards the
        // old sequence is no longer reachable from this row.
        if (realmObject.getSequence() != null){
            realmObject.getSequence().getSequenceProfiles().remove(realmObject);
        }
        if (value == null){
            realmObject.setSequence(null);
        }
        else {
            realmObject.setSequence(value.realmObject);
            value.setSequenceProfilesInverseRelationship(this);
        }
    }

		
	protected void setProfileInverseRelationship(AbstractProfile value){
        if (realmObject.getProfile() != null){
            // The profile side keeps this row in its sequencesProfiles list, not sequenceProfiles
            // as on the sequence side.
            realmObject.getProfile().getSequencesProfiles().remove(realmObject);
        }
        if (value == null){
            realmObject.setProfile(null);
        }
        else {
            realmObject.setProfile(value.realmObject);
        }
	}

	public void setProfile(Profile value){
        // Same order as setSequence: detach from the old profile, repoint, then hand this row to
        // the new profile's inverse setter.
        if (realmObject.getProfile() != null){
            realmObject.getProfile().getSequencesProfiles().remove(realmObject);
        }
        if (value == null){
            realmObject.setProfile(null);
        }
        else {
            realmObject.setProfile(value.realmObject);
            value.setSequencesProfilesInverseRelationship(this);
        }
    }

		
	


}
