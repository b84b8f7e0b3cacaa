/*
 * Wraps a Realm session record so that each getter and setter reads or writes the record directly.
 * The one exception is data, which the record holds as an archived string and the wrapper keeps
 * decoded in cachedData; getData fills it lazily and setData replaces it. updateWithMap applies
 * fields from an input map key by key, configureWithDefaultValues gives the numeric and flag
 * fields starting values, and delete removes the record from Realm. The wrapper holds no other
 * copy of the fields, so isRealmObjectValid tells whether its getters still have a live record to
 * read.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.realm.RealmSession;

import java.util.Map;

@SuppressWarnings("ALL")
public abstract class AbstractSession extends RootObject
{
	public static final String OPPONENT_ID_ATTRIBUTE = "opponentId";
	public static final String DATA_ATTRIBUTE = "data";
	public static final String TRAINING_ID_ATTRIBUTE = "trainingId";
	public static final String CREATED_ATTRIBUTE = "created";
	public static final String COMMUNICATION_ID_ATTRIBUTE = "communicationId";
	public static final String POINTS_ATTRIBUTE = "points";
	public static final String ACTIVITY_ID_ATTRIBUTE = "activityId";
	public static final String UID_ATTRIBUTE = "uid";
	public static final String CAN_BE_UPLOADED_ATTRIBUTE = "canBeUploaded";
	public static final String TRAINING_LANGUAGE_CODE_ATTRIBUTE = "trainingLanguageCode";
	public static final String LEARNER_ID_ATTRIBUTE = "learnerId";
	public static final String LIVE_SESSION_ID_ATTRIBUTE = "liveSessionId";
	public static final String HOST_SESSION_ID_ATTRIBUTE = "hostSessionId";
	public static final String PROGRESS_ATTRIBUTE = "progress";
	public static final String TRAINING_VERSION_ATTRIBUTE = "trainingVersion";
	public static final String UPLOADING_ATTRIBUTE = "uploading";
	public static final String TIME_ATTRIBUTE = "time";
	public static final String ACTIVITY_TYPE_ATTRIBUTE = "activityType";

	public static final String ENTITY_NAME = "Session";

	/**
	 * These map keys match the attribute names above except the uid, which input maps carry under
	 * "id".
	 */
	public static final String OPPONENT_ID_KEY = "opponentId";
	public static final String DATA_KEY = "data";
	public static final String TRAINING_ID_KEY = "trainingId";
	public static final String CREATED_KEY = "created";
	public static final String COMMUNICATION_ID_KEY = "communicationId";
	public static final String POINTS_KEY = "points";
	public static final String ACTIVITY_ID_KEY = "activityId";
	public static final String UID_KEY = "id";
	public static final String CAN_BE_UPLOADED_KEY = "canBeUploaded";
	public static final String TRAINING_LANGUAGE_CODE_KEY = "trainingLanguageCode";
	public static final String LEARNER_ID_KEY = "learnerId";
	public static final String LIVE_SESSION_ID_KEY = "liveSessionId";
	public static final String HOST_SESSION_ID_KEY = "hostSessionId";
	public static final String PROGRESS_KEY = "progress";
	public static final String TRAINING_VERSION_KEY = "trainingVersion";
	public static final String UPLOADING_KEY = "uploading";
	public static final String TIME_KEY = "time";
	public static final String ACTIVITY_TYPE_KEY = "activityType";

	/**
	 * Class of the backing Realm record, exposed as a raw Class.
	 */
	final static public Class REALM_CLASS = RealmSession.class;

	/**
	 * Besides cachedData, this is the only state, and every field access goes through it.
	 */
	protected RealmSession realmObject;

	/**
	 * Sets only the numeric fields and the two upload flags: counts and times become zero, the
	 * version becomes 0, and uploads are allowed but not in progress. String fields are left as
	 * the record holds them.
	 */
	@Override
	public void configureWithDefaultValues()
	{
		this.setCreated(0L);
		this.setPoints(0L);
		this.setCanBeUploaded(true);
		this.setProgress(0.0D);
		this.setTrainingVersion(0);
		this.setUploading(false);
		this.setTime(0.0D);
	}

	@Override
	public void updateWithMap(Map<String, Object> map)
	{
		// A field is applied only when its key is present and non-null. For example, a map holding
		// just "id" and "points" changes only uid and points and leaves every other field as it
		// was. Each value passes through the ValuesUtils converter that matches the field type,
		// and data goes through ObjectArchiver.
		Object object = map.get(OPPONENT_ID_KEY);
		if(object != null)
		{
			this.setOpponentId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(DATA_KEY);
		if(object != null)
		{
			this.setData(ObjectArchiver.makeObjectArchivable(object));
		}
		object = map.get(TRAINING_ID_KEY);
		if(object != null)
		{
			this.setTrainingId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(CREATED_KEY);
		if(object != null)
		{
			this.setCreated(ValuesUtils.longFromObject(object));
		}
		object = map.get(COMMUNICATION_ID_KEY);
		if(object != null)
		{
			this.setCommunicationId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(POINTS_KEY);
		if(object != null)
		{
			this.setPoints(ValuesUtils.longFromObject(object));
		}
		object = map.get(ACTIVITY_ID_KEY);
		if(object != null)
		{
			this.setActivityId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(UID_KEY);
		if(object != null)
		{
			this.setUid(ValuesUtils.stringFromObject(object));
		}
		object = map.get(CAN_BE_UPLOADED_KEY);
		if(object != null)
		{
			this.setCanBeUploaded(ValuesUtils.booleanFromObject(object));
		}
		object = map.get(TRAINING_LANGUAGE_CODE_KEY);
		if(object != null)
		{
			this.setTrainingLanguageCode(ValuesUtils.stringFromObject(object));
		}
		object = map.get(LEARNER_ID_KEY);
		if(object != null)
		{
			this.setLearnerId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(LIVE_SESSION_ID_KEY);
		if(object != null)
		{
			this.setLiveSessionId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(HOST_SESSION_ID_KEY);
		if(object != null)
		{
			this.setHostSessionId(ValuesUtils.stringFromObject(object));
		}
		object = map.get(PROGRESS_KEY);
		if(object != null)
		{
			this.setProgress(ValuesUtils.doubleFromObject(object));
		}
		object = map.get(TRAINING_VERSION_KEY);
		if(object != null)
		{
			this.setTrainingVersion(ValuesUtils.integerFromObject(object));
		}
		object = map.get(UPLOADING_KEY);
		if(object != null)
		{
			this.setUploading(ValuesUtils.booleanFromObject(object));
		}
		object = map.get(TIME_KEY);
		if(object != null)
		{
			this.setTime(ValuesUtils.doubleFromObject(object));
		}
		object = map.get(ACTIVITY_TYPE_KEY);
		if(object != null)
		{
			this.setActivityType(ValuesUtils.stringFromObject(object));
		}
	}

	@Override
	public void delete()
	{
		// A session has no relationship to detach, so the record is deleted directly. Afterwards
		// the Realm object is invalid, and Realm throws on any getter or setter of this wrapper.
		this.realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid()
	{
		return this.realmObject.isValid();
	}

	@Override
	public Map<String, Object> convertToMap()
	{
		return null;
	}

	/**
	 * Keeps only the reference, so the record must stay valid for as long as this wrapper is used.
	 */
	protected AbstractSession(RealmSession realmObject)
	{
		this.realmObject = realmObject;
	}

	public String getOpponentId()
	{
		return this.realmObject.getOpponentId();
	}

	/**
	 * Decoded form of the data field; null means it has not been decoded yet or was cleared.
	 */
	protected ArchivableObject cachedData;
	public ArchivableObject getData()
	{
		// Decodes only while the cache is null, so a change to the stored string made other than
		// through setData is not seen until setData(null) clears the cache.
		if(this.cachedData == null)
		{
			this.cachedData = ObjectArchiver.unarchiveObject(this.realmObject.getData());
		}
		return this.cachedData;
	}

	public String getTrainingId()
	{
		return this.realmObject.getTrainingId();
	}

	public long getCreated()
	{
		return this.realmObject.getCreated();
	}

	public String getCommunicationId()
	{
		return this.realmObject.getCommunicationId();
	}

	public long getPoints()
	{
		return this.realmObject.getPoints();
	}

	public String getActivityId()
	{
		return this.realmObject.getActivityId();
	}

	@Override
	public String getUid()
	{
		return this.realmObject.getUid();
	}

	/**
	 * Scalar getters read the record on every call with no caching, so they reflect its current
	 * state.
	 */
	public boolean isCanBeUploaded()
	{
		return this.realmObject.isCanBeUploaded();
	}

	public String getTrainingLanguageCode()
	{
		return this.realmObject.getTrainingLanguageCode();
	}

	public String getLearnerId()
	{
		return this.realmObject.getLearnerId();
	}

	public String getLiveSessionId()
	{
		return this.realmObject.getLiveSessionId();
	}

	public String getHostSessionId()
	{
		return this.realmObject.getHostSessionId();
	}

	public double getProgress()
	{
		return this.realmObject.getProgress();
	}

	public int getTrainingVersion()
	{
		return this.realmObject.getTrainingVersion();
	}

	public boolean isUploading()
	{
		return this.realmObject.isUploading();
	}

	public double getTime()
	{
		return this.realmObject.getTime();
	}

	public String getActivityType()
	{
		return this.realmObject.getActivityType();
	}

	public void setOpponentId(String opponentId)
	{
		this.realmObject.setOpponentId(opponentId);
	}

	public void setData(ArchivableObject data)
	{
		// Null writes an empty string and clears the cache, so the next getData decodes from the
		// record again. Otherwise the cache and the archived string are set together, and getData
		// returns the very object passed in.
		if(data == null)
		{
			this.realmObject.setData("");
			this.cachedData = null;
		}
		else
		{
			this.cachedData = data;
			this.realmObject.setData(ObjectArchiver.archiveObject(data));
		}
	}

	public void setTrainingId(String trainingId)
	{
		this.realmObject.setTrainingId(trainingId);
	}

	/**
	 * Setters write straight through to the record; on a managed Realm record each call must run
	 * inside a write transaction.
	 */
	public void setCreated(long created)
	{
		this.realmObject.setCreated(created);
	}

	public void setCommunicationId(String communicationId)
	{
		this.realmObject.setCommunicationId(communicationId);
	}

	public void setPoints(long points)
	{
		this.realmObject.setPoints(points);
	}

	public void setActivityId(String activityId)
	{
		this.realmObject.setActivityId(activityId);
	}

	public void setUid(String uid)
	{
		this.realmObject.setUid(uid);
	}

	public void setCanBeUploaded(boolean canBeUploaded)
	{
		this.realmObject.setCanBeUploaded(canBeUploaded);
	}

	public void setTrainingLanguageCode(String trainingLanguageCode)
	{
		this.realmObject.setTrainingLanguageCode(trainingLanguageCode);
	}

	public void setLearnerId(String learnerId)
	{
		this.realmObject.setLearnerId(learnerId);
	}

	public void setLiveSessionId(String liveSessionId)
	{
		this.realmObject.setLiveSessionId(liveSessionId);
	}

	public void setHostSessionId(String hostSessionId)
	{
		this.realmObject.setHostSessionId(hostSessionId);
	}

	/**
	 * No range check is applied here; for example, setProgress(1.5) is stored as given.
	 */
	public void setProgress(double progress)
	{
		this.realmObject.setProgress(progress);
	}

	public void setTrainingVersion(int trainingVersion)
	{
		this.realmObject.setTrainingVersion(trainingVersion);
	}

	public void setUploading(boolean uploading)
	{
		this.realmObject.setUploading(uploading);
	}

	public void setTime(double time)
	{
		this.realmObject.setTime(time);
	}

	public void setActivityType(String activityType)
	{
		this.realmObject.setActivityType(activityType);
	}

}
