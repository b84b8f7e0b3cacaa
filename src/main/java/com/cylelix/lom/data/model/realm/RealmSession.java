/*
 * Stores one learning session record in Realm. It keeps ids that link it to an activity, a
 * learner, an opponent, a training with its language code and version, a communication, a live
 * session and a host session, plus a free-form data string, an activity type, a creation value,
 * points, progress, time and two upload flags. Every public getter and setter forwards to the
 * matching realmGet$/realmSet$ method. This class implements those methods on plain fields, and
 * Realm's generated proxy subclass replaces them for managed objects so values go to the database.
 * No method checks or converts a value, and no setter changes any other field, so related fields
 * such as the two upload flags stay consistent only through their callers.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RealmSession extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmSessionRealmProxyInterface {


    /**
     * uid is a plain String with no primary-key marking or generation in this class, so callers
     * have to assign it.
     */
    private String uid;
    /**
     * Related records are referenced by String id rather than by Realm link, so Realm neither
     * resolves nor checks these values.
     */
    private String activityId;
    private String learnerId;
    private String opponentId;
    private String trainingId;
    private String trainingLanguageCode;
    private String communicationId;
    private String liveSessionId;
    private String hostSessionId;
    /**
     * data is an opaque String that this class stores and returns without ever parsing it.
     */
    private String data;
    private String activityType;

    /**
     * trainingVersion starts at 0 on a new unmanaged object and is stored as given, with no range
     * check.
     */
    private int trainingVersion;

    /**
     * created and points are longs stored exactly as passed, with no range check; a new unmanaged
     * object holds 0 for both.
     */
    private long created;
    private long points;

    /**
     * progress and time are doubles with no bounds check, so any value, including a negative value
     * or NaN, is stored as given.
     */
    private double progress;
    private double time;
    
    /**
     * canBeUploaded and uploading are independent booleans, both false on a new unmanaged object;
     * setting one never changes the other.
     */
    private boolean canBeUploaded;
    private boolean uploading;

    /**
     * The proxy check is true only for Realm's generated subclass, which then gets its object
     * context injected; for a plain object the block is skipped and the fields keep their Java
     * defaults.
     */
    public RealmSession(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getOpponentId() {
        return realmGet$opponentId();
    }

    public String getData() {
        return realmGet$data();
    }

    public String getTrainingId() {
        return realmGet$trainingId();
    }

    public long getCreated() {
        return realmGet$created();
    }

    public String getCommunicationId() {
        return realmGet$communicationId();
    }

    public long getPoints() {
        return realmGet$points();
    }

    public String getActivityId() {
        return realmGet$activityId();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public boolean isCanBeUploaded() {
        return realmGet$canBeUploaded();
    }

    public String getTrainingLanguageCode() {
        return realmGet$trainingLanguageCode();
    }

    public String getLearnerId() {
        return realmGet$learnerId();
    }

    public String getLiveSessionId() {
        return realmGet$liveSessionId();
    }

    public String getHostSessionId() {
        return realmGet$hostSessionId();
    }

    public double getProgress() {
        return realmGet$progress();
    }

    public int getTrainingVersion() {
        return realmGet$trainingVersion();
    }
    
    public boolean isUploading() {
        return realmGet$uploading();
    }

    public double getTime() {
        return realmGet$time();
    }

	/**
	 * activityType is a free String; nothing here matches it against a fixed set of values.
	 */
	public String getActivityType() {
		return realmGet$activityType();
	}
	///< Setters

    public void setOpponentId(String opponentId) {
    	realmSet$opponentId(opponentId);
    }

    public void setData(String data) {
    	realmSet$data(data);
    }

    public void setTrainingId(String trainingId) {
    	realmSet$trainingId(trainingId);
    }

    public void setCreated(long created) {
    	realmSet$created(created);
    }

    public void setCommunicationId(String communicationId) {
    	realmSet$communicationId(communicationId);
    }

    public void setPoints(long points) {
    	realmSet$points(points);
    }

    public void setActivityId(String activityId) {
    	realmSet$activityId(activityId);
    }

    public void setUid(String uid) {
    	realmSet$uid(uid);
    }

    public void setCanBeUploaded(boolean canBeUploaded) {
    	realmSet$canBeUploaded(canBeUploaded);
    }

    public void setTrainingLanguageCode(String trainingLanguageCode) {
    	realmSet$trainingLanguageCode(trainingLanguageCode);
    }

    public void setLearnerId(String learnerId) {
    	realmSet$learnerId(learnerId);
    }

    public void setLiveSessionId(String liveSessionId) {
    	realmSet$liveSessionId(liveSessionId);
    }

    public void setHostSessionId(String hostSessionId) {
    	realmSet$hostSessionId(hostSessionId);
    }

    public void setProgress(double progress) {
    	realmSet$progress(progress);
    }

    public void setTrainingVersion(int trainingVersion) {
    	realmSet$trainingVersion(trainingVersion);
    }
    
    public void setUploading(boolean uploading) {
    	realmSet$uploading(uploading);
    }

    public void setTime(double time) {
    	realmSet$time(time);
    }

	public void setActivityType(String activityType) {
		realmSet$activityType(activityType);
	}
	
	///< Realm Proxy Methods

	public String realmGet$activityId() {
		// The realmGet$/realmSet$ pairs below are the only code that touches the fields directly;
		// on unmanaged objects they work as plain accessors.
		return this.activityId;
	}

	public String realmGet$activityType() {
		return this.activityType;
	}

	public boolean realmGet$canBeUploaded() {
		return this.canBeUploaded;
	}

	public String realmGet$communicationId() {
		return this.communicationId;
	}

	public long realmGet$created() {
		return this.created;
	}

	public String realmGet$data() {
		return this.data;
	}

	public String realmGet$hostSessionId() {
		return this.hostSessionId;
	}

	public String realmGet$learnerId() {
		return this.learnerId;
	}

	public String realmGet$liveSessionId() {
		return this.liveSessionId;
	}

	public String realmGet$opponentId() {
		return this.opponentId;
	}

	public long realmGet$points() {
		return this.points;
	}

	public double realmGet$progress() {
		return this.progress;
	}

	public double realmGet$time() {
		return this.time;
	}

	public String realmGet$trainingId() {
		return this.trainingId;
	}

	public String realmGet$trainingLanguageCode() {
		return this.trainingLanguageCode;
	}

	public int realmGet$trainingVersion() {
		return this.trainingVersion;
	}

	public String realmGet$uid() {
		return this.uid;
	}

	public boolean realmGet$uploading() {
		return this.uploading;
	}

	public void realmSet$activityId(String value) {
		this.activityId = value;
	}

	public void realmSet$activityType(String value) {
		this.activityType = value;
	}

	public void realmSet$canBeUploaded(boolean value) {
		this.canBeUploaded = value;
	}

	public void realmSet$communicationId(String value) {
		this.communicationId = value;
	}

	public void realmSet$created(long value) {
		this.created = value;
	}

	public void realmSet$data(String value) {
		this.data = value;
	}

	public void realmSet$hostSessionId(String value) {
		this.hostSessionId = value;
	}

	public void realmSet$learnerId(String value) {
		this.learnerId = value;
	}

	public void realmSet$liveSessionId(String value) {
		this.liveSessionId = value;
	}

	public void realmSet$opponentId(String value) {
		this.opponentId = value;
	}

	public void realmSet$points(long value) {
		this.points = value;
	}

	public void realmSet$progress(double value) {
		this.progress = value;
	}

	public void realmSet$time(double value) {
		this.time = value;
	}

	public void realmSet$trainingId(String value) {
		this.trainingId = value;
	}

	public void realmSet$trainingLanguageCode(String value) {
		this.trainingLanguageCode = value;
	}

	public void realmSet$trainingVersion(int value) {
		this.trainingVersion = value;
	}

	public void realmSet$uid(String value) {
		this.uid = value;
	}

	public void realmSet$uploading(boolean value) {
		this.uploading = value;
	}
}
