/*
 * Wraps a Realm-stored tip record with image, sound, message, type, fire date, presented count and
 * timestamp, each read from and written to the record directly. A tip belongs to at most one
 * Sequence and one Training, and each of those holds it in a tips list. The link setters therefore
 * remove the tip from the old owner's list, set the pointer, then call the new owner's
 * setTipsInverseRelationship. compareTo orders tips by how often they were presented, and delete
 * unlinks both owners before removing the record.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmTip;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTip extends RootObject {
	public static final String ENTITY_NAME = "Tip";

	/**
	 * The KEY constants name entries of an incoming map, in snake case and with "id" for the uid;
	 * the ATTRIBUTE constants use camel-case property names.
	 */
	public static final String IMAGE_KEY = "image";
    public static final String UID_KEY = "id";
	public static final String SOUND_KEY = "sound";
	public static final String MESSAGE_KEY = "message";
	public static final String TYPE_KEY = "type";
	public static final String PRESENTED_COUNT_KEY = "presented_count";
	public static final String TIMESTAMP_KEY = "timestamp";
	public static final String FIRE_DATE_KEY = "fire_date";

	public static final String IMAGE_ATTRIBUTE = "image";
    public static final String UID_ATTRIBUTE = "uid";
	public static final String SOUND_ATTRIBUTE = "sound";
	public static final String FIRE_DATE_ATTRIBUTE = "fireDate";
	public static final String MESSAGE_ATTRIBUTE = "message";
	public static final String TYPE_ATTRIBUTE = "type";
	public static final String PRESENTED_COUNT_ATTRIBUTE = "presentedCount";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

	public static final String SEQUENCE_RELATIONSHIP = "sequence";
	public static final String TRAINING_RELATIONSHIP = "training";

    protected RealmTip realmObject;

    public static final Class REALM_CLASS = RealmTip.class;

	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

	/**
	 * Returns the foreign-key name for a relationship, "set" for sequence and "training_id" for
	 * training, or null for any other name.
	 */
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}

	static {
		mapRelationshipsKeyMapping.put(SEQUENCE_RELATIONSHIP, "set");
		mapRelationshipsKeyMapping.put(TRAINING_RELATIONSHIP, "training_id");
	}

    protected AbstractTip(RealmTip realmObject) {
        this.realmObject = realmObject;
    }

    /**
     * Zeroes type, presented count and timestamp; a timestamp of 0 reports out of date against any
     * positive timestamp.
     */
    public void configureWithDefaultValues() {
		this.setType(0);
		this.setPresentedCount(0);
		this.setTimestamp(0);
	}

	/**
	 * Applies only image, id, sound, message and timestamp, skipping absent or null entries. Type,
	 * presented count and fire date are left to their setters.
	 */
	public void updateWithMap(Map<String, Object> map) {
		Object tmpValue;

		tmpValue = map.get(IMAGE_KEY);
		if (tmpValue != null) {
			this.setImage(ValuesUtils.stringFromObject(tmpValue));
		}

		tmpValue = map.get(UID_KEY);
		if (tmpValue != null) {
			this.setUid(ValuesUtils.stringFromObject(tmpValue));
		}

		tmpValue = map.get(SOUND_KEY);
		if (tmpValue != null) {
			this.setSound(ValuesUtils.stringFromObject(tmpValue));
		}

		tmpValue = map.get(MESSAGE_KEY);
		if (tmpValue != null) {
			this.setMessage(ValuesUtils.stringFromObject(tmpValue));
		}

		tmpValue = map.get(TIMESTAMP_KEY);
		if (tmpValue != null) {
			this.setTimestamp(ValuesUtils.longFromObject(tmpValue));
		}
	}

	/**
	 * Orders by presented count, highest first, by negating the ascending comparison. With 5
	 * presented here and 2 in object, the Long comparison gives 1, which is returned as -1, so
	 * this tip sorts first; equal counts give 0.
	 */
	public int compareTo(Tip object) {
		int value = (new Long(this.getPresentedCount())).compareTo(new Long(object.getPresentedCount()));

		if (value != 0) {
			value *= -1;
		}

		return value;
	}

	/**
	 * Both owners' lists drop this tip before deleteFromRealm, since a deleted Realm object can't
	 * be accessed afterwards. The sequence and the training themselves are kept.
	 */
	public void delete() {
		this.setSequence(null);
		this.setTraining(null);

        realmObject.deleteFromRealm();
    }

	@Override
	public boolean isRealmObjectValid() {
		return realmObject.isValid();
	}

	public boolean isUpToDate(long timestamp) {
		return (this.getTimestamp() >= timestamp);
	}

    public String getImage() {
        return realmObject.getImage();
    }

    public String getUid() {
        return realmObject.getUid();
    }

    public String getSound() {
        return realmObject.getSound();
    }

    public Date getFireDate() {
        return realmObject.getFireDate();
    }

    public String getMessage() {
        return realmObject.getMessage();
    }

    public int getType() {
        return realmObject.getType();
    }

    public int getPresentedCount() {
        return realmObject.getPresentedCount();
    }

    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    public Sequence getSequence() {
        if (realmObject.getSequence() == null)  {
            return null;
        }
        return (Sequence) EntitiesFactory.entityForRealmObject(realmObject.getSequence());
    }

    public Training getTraining() {
        if (realmObject.getTraining() == null)  {
            return null;
        }
        return (Training) EntitiesFactory.entityForRealmObject(realmObject.getTraining());
    }

    public void setImage(String image) {
        realmObject.setImage(image);
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setSound(String sound) {
        realmObject.setSound(sound);
    }

    public void setFireDate(Date fireDate) {
        realmObject.setFireDate(fireDate);
    }

    public void setMessage(String message) {
        realmObject.setMessage(message);
    }

    public void setType(int type) {
        realmObject.setType(type);
    }

    public void setPresentedCount(int presentedCount) {
        realmObject.setPresentedCount(presentedCount);
    }

    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    /**
     * Sets only this tip's pointer after taking the tip out of the old sequence's list. Unlike
     * setSequence, it never calls into the sequence, so it can't start the reverse update.
     */
    protected void setSequenceInverseRelationship(AbstractSequence sequence) {
        if (realmObject.getSequence() != null) {
            // Removing the tip from a list that doesn't contain it leaves the list unchanged.
            realmObject.getSequence().getTips().remove(realmObject);
        }

        if (sequence == null) {
			realmObject.setSequence(null);
        }
        else {
			realmObject.setSequence(sequence.realmObject);
        }
    }

    public void setSequence(Sequence sequence) {
        if (realmObject.getSequence() != null) {
            realmObject.getSequence().getTips().remove(realmObject);
        }

        if (sequence == null) {
			realmObject.setSequence(null);
        }
        else {
			realmObject.setSequence(sequence.realmObject);
			// The sequence's inverse method runs last, once this side already points at it.
			sequence.setTipsInverseRelationship(this);
        }
    }

    /**
     * Same steps as setSequenceInverseRelationship, applied to the training link: the tip leaves
     * the old training's list, the pointer is set, and nothing calls back.
     */
    protected void setTrainingInverseRelationship(AbstractTraining training) {
        if (realmObject.getTraining() != null) {
            realmObject.getTraining().getTips().remove(realmObject);
        }

        if (training == null) {
			realmObject.setTraining(null);
        }
        else {
			realmObject.setTraining(training.realmObject);
        }
    }

    /**
     * Mirrors setSequence: the old training loses this tip from its list before the new training
     * is linked and told to point back.
     */
    public void setTraining(Training training) {
        if (realmObject.getTraining() != null) {
            realmObject.getTraining().getTips().remove(realmObject);
        }

        if (training == null) {
			realmObject.setTraining(null);
        }
        else {
			realmObject.setTraining(training.realmObject);
			training.setTipsInverseRelationship(this);
        }
    }

    public Map<String, Object> convertToMap() {
		return null;
	}
}
