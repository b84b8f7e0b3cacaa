/*
 * Wraps a Realm-stored theme record: uid, last-use date and timestamp are read from and written to
 * the record directly, files are kept there as an archived string with a decoded copy cached in
 * the wrapper, and updateWithMap applies incoming data. The theme has one-to-one links to a
 * Learner and a ThemeUpdate. Each public link setter clears the old partner's back pointer, sets
 * this side, then calls the new partner's inverse method so that both ends agree.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.ThemeUpdate;
import com.cylelix.lom.data.model.realm.RealmTheme;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractTheme extends RootObject {
	public static final String ENTITY_NAME = "Theme";

	/**
	 * FILES_KEY, TIMESTAMP_KEY and UID_KEY name the entries that updateWithMap reads from an
	 * incoming map; the uid arrives under "id" even though UID_ATTRIBUTE is "uid".
	 */
	public static final String FILES_KEY = "files";
	public static final String LAST_USE_DATE_KEY = "lastUseDate";
	public static final String TIMESTAMP_KEY = "timestamp";
    public static final String UID_KEY = "id";

	public static final String FILES_ATTRIBUTE = "files";
	public static final String LAST_USE_DATE_ATTRIBUTE = "lastUseDate";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
    public static final String UID_ATTRIBUTE = "uid";

	public static final String UPDATE_RELATIONSHIP = "update";
	public static final String LEARNER_RELATIONSHIP = "learner";

	/**
	 * Decoded files, filled on the first getFiles call and replaced by setFiles. It belongs to
	 * this wrapper alone, so once it is filled, a change made to the record through another
	 * wrapper is not seen here.
	 */
	protected ArchivableObject cachedFiles;

    protected RealmTheme realmObject;

    public static final Class REALM_CLASS = RealmTheme.class;

	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

	/**
	 * Returns the foreign-key name for a relationship, "learner_id" for learner and
	 * "theme_update_id" for update, or null for any other name.
	 */
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}

	static {
		mapRelationshipsKeyMapping.put(LEARNER_RELATIONSHIP, "learner_id");
		mapRelationshipsKeyMapping.put(UPDATE_RELATIONSHIP, "theme_update_id");
	}

    protected AbstractTheme(RealmTheme realmObject) {
        this.realmObject = realmObject;
    }

    /**
     * A zero timestamp makes the theme out of date against any positive timestamp: with 0 stored,
     * isUpToDate(5) tests 0 >= 5, which is false.
     */
    public void configureWithDefaultValues() {
		this.setTimestamp(0);
	}

	/**
	 * Only entries that are present and non-null are applied, so a partial map leaves the other
	 * fields as they were.
	 */
	public void updateWithMap(Map<String, Object> map) {
		Object tmpValue;

		tmpValue = map.get(UID_KEY);
		if (tmpValue != null) {
			this.setUid(ValuesUtils.stringFromObject(tmpValue));
		}

		tmpValue = map.get(FILES_KEY);
		if (tmpValue != null) {
			this.setFiles(ObjectArchiver.makeObjectArchivable(tmpValue));
		}


		tmpValue = map.get(TIMESTAMP_KEY);
		if (tmpValue != null) {
			this.setTimestamp(ValuesUtils.longFromObject(tmpValue));
		}
	}

	/**
	 * Links are cleared before deleteFromRealm because a deleted Realm object can't be read or
	 * changed afterwards. The update is unlinked first, so its own delete finds no theme left to
	 * clear. The update is deleted along with the theme, while the learner is only unlinked.
	 */
	public void delete() {
		this.setLearner(null);

		final RootObject update = getUpdate();
		if (update != null) {
			this.setUpdateInverseRelationship(null);
			update.delete();
		}

        realmObject.deleteFromRealm();
    }

	@Override
	public boolean isRealmObjectValid() {
		return realmObject.isValid();
	}

	/**
	 * True when the stored timestamp is at or after the given one; equal timestamps count as
	 * up to date.
	 */
	public boolean isUpToDate(long timestamp) {
		return (this.getTimestamp() >= timestamp);
	}

    public String getUid() {
        return realmObject.getUid();
    }

    public ArchivableObject getFiles() {
		if (cachedFiles == null) {
			cachedFiles = ObjectArchiver.unarchiveObject(realmObject.getFiles());
		}
        return cachedFiles;
    }

    public Date getLastUseDate() {
        return realmObject.getLastUseDate();
    }

    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    public Learner getLearner() {
        if (realmObject.getLearner() == null)  {
            return null;
        }
        return (Learner) EntitiesFactory.entityForRealmObject(realmObject.getLearner());
    }

    public ThemeUpdate getUpdate() {
        if (realmObject.getUpdate() == null)  {
            return null;
        }
        return (ThemeUpdate) EntitiesFactory.entityForRealmObject(realmObject.getUpdate());
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setFiles(ArchivableObject files) {
		// Null stores an empty string and drops the cache, so the next getFiles decodes the stored
		// value again.
		if (files == null) {
			realmObject.setFiles("");
			cachedFiles = null;
		}
		else {
			cachedFiles = files;
			realmObject.setFiles(ObjectArchiver.archiveObject(files));
		}
    }

    public void setLastUseDate(Date lastUseDate) {
        realmObject.setLastUseDate(lastUseDate);
    }

    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    /**
     * Sets only this side of the learner link after clearing the old learner's current theme. It
     * never calls back into the learner, so it can't start the reverse update.
     */
    protected void setLearnerInverseRelationship(AbstractLearner learner) {
        if (realmObject.getLearner() != null) {
            realmObject.getLearner().setCurrentTheme(null);
        }

        if (learner != null)  {
            realmObject.setLearner(learner.realmObject);
        }
        else {
            realmObject.setLearner(null);
        }
    }

    public void setLearner(Learner learner) {
        if (realmObject.getLearner() != null) {
            realmObject.getLearner().setCurrentTheme(null);
        }

        if (learner == null) {
			realmObject.setLearner(null);
        }
        else {
			realmObject.setLearner(learner.realmObject);
			learner.setCurrentThemeInverseRelationship(this);
        }
    }

    protected void setUpdateInverseRelationship(AbstractThemeUpdate update) {
        if (realmObject.getUpdate() != null) {
            realmObject.getUpdate().setTheme(null);
        }

        if (update != null)  {
            realmObject.setUpdate(update.realmObject);
        }
        else {
            realmObject.setUpdate(null);
        }
    }

    public void setUpdate(ThemeUpdate update) {
        if (realmObject.getUpdate() != null) {
            realmObject.getUpdate().setTheme(null);
        }

        if (update == null) {
			realmObject.setUpdate(null);
        }
        else {
			realmObject.setUpdate(update.realmObject);
			update.setThemeInverseRelationship(this);
        }
    }

    public Map<String, Object> convertToMap() {
		return null;
	}
}
