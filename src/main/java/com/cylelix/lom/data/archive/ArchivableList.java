/*
 * Serialises the list as {"items": [wrapper, ...]}, where each wrapper holds "data" and an
 * "archivableObject" flag, and rebuilds the list from that form. Nested lists, sets and maps are
 * turned into archivable objects and stored through ObjectArchiver; other values are put as they
 * are. All list operations delegate to an internal ArrayList.
 */
package com.cylelix.lom.data.archive;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List that serializes to JSON. Like ArchivableMap, each element is wrapped with a flag saying
 * whether it must be unarchived as an ArchivableObject.
 */
public class ArchivableList<E> extends AbstractList<E> implements ArchivableObject {

    private static final String ARCHIVED_ITEMS_KEY = "items";
    private static final String ARCHIVED_DATA_KEY = "data";
    private static final String ARCHIVABLE_OBJECT_KEY = "archivableObject";
    private List<E> list;

    public ArchivableList() {
        this.list = new ArrayList<>();
    }

    public ArchivableList(List<E> list) {
        // The given list is copied, so later changes to it do not show here. Null gives an empty
        // list.
        this.list = list == null ? new ArrayList<E>() : new ArrayList<>(list);
    }

    @Override
    public JSONObject archiveObject() throws JSONException {
        JSONArray items = new JSONArray();
        for (E object : list) {
            JSONObject itemWrapper = new JSONObject();
            ArchivableObject archivable = null;
            if (object instanceof ArchivableObject) {
                archivable = (ArchivableObject) object;
            } else if (object instanceof List) {
                archivable = new ArchivableList((List) object);
            } else if (object instanceof Set) {
                // A set is archived as a list, so it comes back as an ArchivableList in the set's
                // iteration order.
                archivable = new ArchivableList(new ArrayList<Object>((Set) object));
            } else if (object instanceof Map) {
                archivable = new ArchivableMap((Map) object);
            }
            if (archivable != null) {
                itemWrapper.put(ARCHIVED_DATA_KEY, ObjectArchiver.archiveObject(archivable));
                itemWrapper.put(ARCHIVABLE_OBJECT_KEY, true);
            } else {
                // null is written as JSONObject.NULL and read back as null.
                itemWrapper.put(ARCHIVED_DATA_KEY, object == null ? JSONObject.NULL : object);
                itemWrapper.put(ARCHIVABLE_OBJECT_KEY, false);
            }
            items.put(itemWrapper);
        }
        JSONObject archivedObject = new JSONObject();
        archivedObject.put(ARCHIVED_ITEMS_KEY, items);
        return archivedObject;
    }

    @Override
    public void configureObjectFromArchive(JSONObject archive) throws JSONException {
        JSONArray items = archive.getJSONArray(ARCHIVED_ITEMS_KEY);
        // Items are appended to whatever the list already holds; the list is not cleared first.
        for (int i = 0; i < items.length(); i++) {
            JSONObject itemWrapper = items.getJSONObject(i);
            Object object = itemWrapper.opt(ARCHIVED_DATA_KEY);
            // A missing flag counts as false, so the data is taken as a plain value.
            if (itemWrapper.optBoolean(ARCHIVABLE_OBJECT_KEY, false)) {
                // Archived data may come back as a String or as a JSONObject, and each goes to the
                // matching ObjectArchiver.unarchiveObject overload.
                if (object instanceof String) {
                    this.list.add((E) ObjectArchiver.unarchiveObject((String) object));
                } else {
                    this.list.add((E) ObjectArchiver.unarchiveObject((JSONObject) object));
                }
            } else {
                this.list.add(object == JSONObject.NULL ? null : (E) object);
            }
        }
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }
}
