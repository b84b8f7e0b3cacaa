/*
 * A String-keyed map that can write itself to JSON and read itself back. The Map methods all pass
 * through to a private HashMap. archiveObject wraps each value with a "data" entry and an
 * "archivableObject" flag. Archivable values, lists, sets and maps are turned into JSON text
 * through ObjectArchiver, and anything else is stored as it is. configureObjectFromArchive
 * reverses this by unarchiving the flagged entries. Sets go out as lists.
 */
package com.cylelix.lom.data.archive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchivableMap<V> implements Map<String, V>, ArchivableObject {

    private static final String ARCHIVED_DATA_KEY = "data";
    private static final String ARCHIVABLE_OBJECT_KEY = "archivableObject";
    private Map<String, V> map;

    /**
     * A no-arg constructor is needed because ObjectArchiver.unarchiveObject creates instances with
     * newInstance.
     */
    public ArchivableMap() {
        this.map = new HashMap<>();
    }

    public ArchivableMap(Map<String, V> map) {
        if(map == null) {
            this.map =  new HashMap<>();
        } else {
            // Copies the given map, so later changes to the argument do not reach this one.
            this.map = new HashMap<>(map);
        }
    }

    @Override
    public JSONObject archiveObject() throws JSONException {
        JSONObject archivedObject = new JSONObject();
        Set<String> keys = this.map.keySet();
        for(String key : keys) {
            JSONObject keyWrapper = new JSONObject();
            V object = this.map.get(key);
            if(object instanceof ArchivableObject) {
                // ObjectArchiver.archiveObject returns a JSON string, so nested data is stored as
                // text, not as a JSONObject.
                keyWrapper.put(ARCHIVED_DATA_KEY, ObjectArchiver.archiveObject((ArchivableObject) object));
                keyWrapper.put(ARCHIVABLE_OBJECT_KEY, true);
            } else if(object instanceof List) {
                keyWrapper.put(ARCHIVED_DATA_KEY, ObjectArchiver.archiveObject(new ArchivableList((List)object)));
                keyWrapper.put(ARCHIVABLE_OBJECT_KEY, true);
            } else if(object instanceof Set) {
                // The set's elements are copied into a list in its iteration order, so they come
                // back as a list, not a set.
                keyWrapper.put(ARCHIVED_DATA_KEY, ObjectArchiver.archiveObject(new ArchivableList(new ArrayList<Object>((Set) object))));
                keyWrapper.put(ARCHIVABLE_OBJECT_KEY, true);
            } else if(object instanceof Map) {
                keyWrapper.put(ARCHIVED_DATA_KEY, ObjectArchiver.archiveObject(new ArchivableMap((Map) object)));
                keyWrapper.put(ARCHIVABLE_OBJECT_KEY, true);
            } else {
                keyWrapper.put(ARCHIVED_DATA_KEY, object);
                keyWrapper.put(ARCHIVABLE_OBJECT_KEY, false);
            }

            archivedObject.put(key, keyWrapper);
        }
        return archivedObject;
    }

    @Override
    public void configureObjectFromArchive(JSONObject archive) throws JSONException {
        Iterator<String> keys = archive.keys();
        while(keys.hasNext()){
            String key = keys.next();
            // Each value must be a wrapper object; anything else throws ClassCastException.
            JSONObject keyWrapper = (JSONObject) archive.get(key);
            Object object = keyWrapper.opt(ARCHIVED_DATA_KEY);
            // A missing flag counts as false, so the data is then taken as a plain value.
            boolean isArchivableObject = keyWrapper.optBoolean(ARCHIVABLE_OBJECT_KEY, false);

            if(isArchivableObject) {
                // The String branch reads the text written by archiveObject; a JSONObject there is
                // unarchived directly.
                if(object instanceof String) {
                    this.map.put(key, (V) ObjectArchiver.unarchiveObject((String) object));
                } else {
                    this.map.put(key, (V) ObjectArchiver.unarchiveObject((JSONObject) object));
                }
            } else {
                // This is an unchecked cast: raw values come back as whatever type the JSON parser
                // produced.
                this.map.put(key, (V) object);
            }
        }
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public Set<Entry<String, V>> entrySet() {
        // entrySet, keySet and values are views of the backing map, so changes made through them
        // change this map.
        return map.entrySet();
    }

    @Override
    public V get(Object key) {
        return this.map.get(key);
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Set<String> keySet() {
        return this.map.keySet();
    }

    @Override
    public V put(String key, V value) {
        return this.map.put(key, value);
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> newMap) {
        this.map.putAll(newMap);
    }

    @Override
    public V remove(Object key) {
        return this.map.remove(key);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public Collection<V> values() {
        return this.map.values();
    }

    @Override
    public String toString() {
        return this.map.toString();
    }
}
