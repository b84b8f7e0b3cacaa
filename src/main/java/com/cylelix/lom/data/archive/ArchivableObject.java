/*
 * ObjectArchiver calls archiveObject to store an object, and calls configureObjectFromArchive on a
 * new instance to restore it from that same JSON.
 */
package com.cylelix.lom.data.archive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An object ObjectArchiver can store as JSON and rebuild; implementations need a public
 * no-argument constructor.
 */
public interface ArchivableObject {

    JSONObject archiveObject() throws JSONException;

    void configureObjectFromArchive(JSONObject archive) throws JSONException;
}
