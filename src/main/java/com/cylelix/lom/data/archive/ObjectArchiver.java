/*
 * Turns ArchivableObject instances into JSON text and back. archiveObject stores the object's own
 * archive under "data" and its class name under "class". unarchiveObject loads that class by name,
 * creates it with its no-arg constructor and calls configureObjectFromArchive with the "data"
 * part. Plain Lists and Maps are wrapped in ArchivableList or ArchivableMap first. Errors are
 * printed and turned into null rather than thrown.
 */
package com.cylelix.lom.data.archive;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectArchiver {

    public final static String UNARCHIVER_DATA_KEY = "data";
    public final static String UNARCHIVER_CLASS_KEY = "class";

    public static ArchivableObject unarchiveObject(String json) {
        // Null or empty text gives null; this is also the way back for the "" that archiveObject
        // writes for null.
        if(json == null || json.length() == 0) {
            return null;
        }

        ArchivableObject archivableObject = null;
        try {
            archivableObject = unarchiveObject(new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return archivableObject;
    }

    public static ArchivableObject unarchiveObject(JSONObject jsonObject) {
        if(jsonObject == null) {
            return null;
        }

        ArchivableObject object = null;
        try {
            // The named class must load and have an accessible no-arg constructor. If
            // configureObjectFromArchive throws, the partly filled instance is still returned.
            Class clazz = Class.forName(jsonObject.getString(UNARCHIVER_CLASS_KEY));
            object = (ArchivableObject) clazz.newInstance();
            object.configureObjectFromArchive(jsonObject.getJSONObject(UNARCHIVER_DATA_KEY));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return object;
    }


    public static String archiveObject(ArchivableObject object) {
        if(object == null) {
            return "";
        }

        try {
            JSONObject json = new JSONObject();
            json.put(UNARCHIVER_DATA_KEY, object.archiveObject());
            json.put(UNARCHIVER_CLASS_KEY, object.getClass().getName());
            return json.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Returns null when archiving fails, but "" for a null input.
        return null;
    }

    /**
     * Only List and Map are wrapped; any other value, including null, gives null.
     */
    public static String archiveObject(Object object) {
        String value = null;
        if(object instanceof List) {
            value = ObjectArchiver.archiveObject(new ArchivableList((List) object));
        } else if(object instanceof Map) {
            value = ObjectArchiver.archiveObject(new ArchivableMap((Map) object));
        }
        return value;
    }

    /**
     * An object that is already archivable comes back as the same instance; anything that is not
     * archivable, a List or a Map gives null.
     */
    public static ArchivableObject makeObjectArchivable(Object object) {
        ArchivableObject archivableObject = null;
        if(object instanceof ArchivableObject) {
            archivableObject = (ArchivableObject) object;
        } else if(object instanceof List) {
            archivableObject = new ArchivableList((List) object);
        } else if(object instanceof Map) {
            archivableObject = new ArchivableMap((Map) object);
        }
        return archivableObject;
    }

}
