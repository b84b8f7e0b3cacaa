/*
 * Wraps a Realm-stored theme update record that holds archived files and a timestamp, with a
 * one-to-one link back to a Theme. updateWithMap applies incoming files and timestamp, and
 * getFiles and setFiles keep a decoded copy of the archived string. setTheme keeps both ends of
 * the link in step through the theme's setUpdateInverseRelationship.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Theme;
import com.cylelix.lom.data.model.realm.RealmThemeUpdate;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractThemeUpdate extends RootObject {
	public static final String ENTITY_NAME = "ThemeUpdate";

	public static final String FILES_KEY = "files";
	public static final String TIMESTAMP_KEY = "timestamp";

	public static final String FILES_ATTRIBUTE = "files";
	public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

	public static final String THEME_RELATIONSHIP = "theme";

	/**
	 * Decoded files, filled on the first getFiles call and replaced by setFiles; a null set clears
	 * it and stores an empty string.
	 */
	protected ArchivableObject cachedFiles;

    protected RealmThemeUpdate realmObject;

    public static final Class REALM_CLASS = RealmThemeUpdate.class;

	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}

	static {
		// The theme relationship is stored under the "theme_id" key.
		mapRelationshipsKeyMapping.put(THEME_RELATIONSHIP, "theme_id");
	}

    protected AbstractThemeUpdate(RealmThemeUpdate realmObject) {
        this.realmObject = realmObject;
    }

    public void configureWithDefaultValues() {
		this.setTimestamp(0);
	}

	/**
	 * Reads only files and timestamp; absent or null entries leave the matching field unchanged.
	 */
	public void updateWithMap(Map<String, Object> map) {
		Object tmpValue;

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
	 * Unlinks from the theme before deleting, because a deleted Realm object can't be touched
	 * afterwards. The theme itself is kept.
	 */
	public void delete() {
		this.setTheme(null);

        realmObject.deleteFromRealm();
    }

	@Override
	public boolean isRealmObjectValid() {
		return realmObject.isValid();
	}

	/**
	 * Equal timestamps count as current: with 7 stored, isUpToDate(7) is true and isUpToDate(8) is
	 * false.
	 */
	public boolean isUpToDate(long timestamp) {
		return (this.getTimestamp() >= timestamp);
	}

    public ArchivableObject getFiles() {
		if (cachedFiles == null) {
			cachedFiles = ObjectArchiver.unarchiveObject(realmObject.getFiles());
		}
        return cachedFiles;
    }

    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    public Theme getTheme() {
        if (realmObject.getTheme() == null)  {
            return null;
        }
        return (Theme) EntitiesFactory.entityForRealmObject(realmObject.getTheme());
    }

    public void setFiles(ArchivableObject files) {
		if (files == null) {
			realmObject.setFiles("");
			cachedFiles = null;
		}
		else {
			cachedFiles = files;
			realmObject.setFiles(ObjectArchiver.archiveObject(files));
		}
    }

    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    /**
     * Sets only this side of the link, after clearing the old theme's update pointer so that theme
     * no longer refers to this update.
     */
    protected void setThemeInverseRelationship(AbstractTheme theme) {
        if (realmObject.getTheme() != null) {
            realmObject.getTheme().setUpdate(null);
        }

        if (theme != null)  {
			realmObject.setTheme(theme.realmObject);
        }
        else {
			realmObject.setTheme(null);
        }
    }

    public void setTheme(Theme theme) {
        if (realmObject.getTheme() != null) {
            realmObject.getTheme().setUpdate(null);
        }

        if (theme == null) {
			realmObject.setTheme(null);
        }
        else {
			realmObject.setTheme(theme.realmObject);
			// The theme's inverse method makes the theme point back here. It also clears the theme
			// pointer of any update the theme held before.
			theme.setUpdateInverseRelationship(this);
        }
    }

	public Map<String, Object> convertToMap() {
		return null;
	}
}
