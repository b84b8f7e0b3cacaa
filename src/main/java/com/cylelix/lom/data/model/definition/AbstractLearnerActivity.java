/*
 * Wraps a RealmLearnerActivity record, so each getter and setter reads or writes that record
 * directly, and fills uid and timestamp from an incoming map. It keeps the link to a learner
 * consistent on both sides. setLearner unhooks the activity from the old learner's activities
 * list, points the record at the new learner, then hands itself to that learner. The learner side
 * calls back through setLearnerInverseRelationship, which changes only this side, so the two never
 * recurse. The static key map turns the relationship name "learner" into the incoming key
 * "learner_id".
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.realm.RealmLearnerActivity;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractLearnerActivity extends RootObject
{
	// Model keys
	public static final String UID_KEY = "id";
	public static final String TIMESTAMP_KEY = "timestamp";

	// Entity Name
	public static final String ENTITY_NAME = "LearnerActivity";
	public static final Class REALM_CLASS = RealmLearnerActivity.class;


	// Attributes
	public static final String UID_ATTRIBUTE = "uid";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";


	// Relationships
	public static final String LEARNER_RELATIONSHIP = "learner";

	private static Map<String,String> mapRelationshipsMapping = new HashMap<String, String>();
	/**
	 * Relationship name to incoming key name; a name with no entry gives null.
	 */
	private static Map<String,String> mapRelationshipsKeyMapping = new HashMap<String, String>();

	static
	{
		mapRelationshipsKeyMapping.put("learner", "learner_id");
	}

	public static String relationshipsKeyMapping(String relationshipName)
	{
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName)
	{
		return mapRelationshipsMapping.get(relationshipName);
	}

	protected RealmLearnerActivity realmObject;

	protected AbstractLearnerActivity(RealmLearnerActivity realmObject)
	{
		this.realmObject = realmObject;
	}


	@Override
	public void configureWithDefaultValues()
	{
		// A zero timestamp makes isUpToDate true for any non-positive incoming timestamp
		// until a real one is stored.
		setTimestamp(0);
	}

	@Override
	public void updateWithMap(Map<String, Object> dict)
	{
		// Keys that are absent or hold null leave the stored value unchanged; the learner link is
		// not read from the map here.
		Object uidObject =  dict.get(UID_KEY);
		if (uidObject != null)
		{
			setUid(ValuesUtils.stringFromObject(uidObject));
		}

		Object timestampObject =  dict.get(TIMESTAMP_KEY);
		if (timestampObject != null)
		{
			setTimestamp(ValuesUtils.longFromObject(timestampObject));
		}

	}


	@Override
	public void delete()
	{
		// The learner link is cleared first so the previous learner's activities list no longer
		// holds this record once it is deleted.
		setLearner(null);
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid()
	{
		return realmObject.isValid();
	}

	@Override
	public boolean isUpToDate(long timestamp)
	{
		// Equal timestamps count as current: stored 1500 with incoming 1500 gives true, incoming
		// 1600 gives false.
		return getTimestamp() >= timestamp;
	}

	@Override
	public Map<String, Object> convertToMap()
	{
		return null;
	}

	// Getter Methods
	@Override
	public String getUid()
	{
		return realmObject.getUid();
	}

	public long getTimestamp()
	{
		return realmObject.getTimestamp();
	}

	public Learner getLearner()
	{
		if (realmObject.getLearner()==null) return null;
		// A wrapper is obtained from the factory on each call rather than kept in a field.
		return (Learner) EntitiesFactory.entityForRealmObject(realmObject.getLearner());
	}


	// Setter Methods
	public void setUid(String value)
	{
		realmObject.setUid(value);
	}

	public void setTimestamp(long value)
	{
		realmObject.setTimestamp(value);
	}


	// Relationships
	protected void setLearnerInverseRelationship(AbstractLearner sourceObject)
	{
		// Called from the learner side; it updates only this record and does not call back, which
		// would loop.
		if (realmObject.getLearner() != null)
		{
			// Remove this activity from the previous learner
			realmObject.getLearner().getLearnerActivities().remove(realmObject);
		}

		if (sourceObject == null)
		{
			// The current reference has to be removed
			realmObject.setLearner(null);
		}
		else
		{
			realmObject.setLearner(sourceObject.realmObject);
		}
	}

	public void setLearner(Learner value)
	{
		if (realmObject.getLearner() != null)
		{
			// Remove this activity from the previous learner
			realmObject.getLearner().getLearnerActivities().remove(realmObject);
		}

		if (value == null)
		{
			// The current reference has to be removed
			realmObject.setLearner(null);
		}
		else
		{
			realmObject.setLearner(value.realmObject);
			// Called after the record points at the new learner, so that learner can add this
			// activity to its own side.
			value.setLearnerActivitiesInverseRelationship(this);
		}
	}

}
