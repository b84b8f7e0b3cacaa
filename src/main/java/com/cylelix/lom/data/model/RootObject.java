/*
 * Base for model objects that wrap a stored Realm record. Subclasses supply defaults, map import
 * and export, validity checks and deletion, while the static sort and relationship hooks return
 * empty defaults. Import runs through configureWithMap, which fixes the order of the three map
 * hooks.
 */
package com.cylelix.lom.data.model;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RootObject implements Comparable<RootObject> {

    // Sort

    public static List<SortDescriptor> sortDescriptors() {
        return new ArrayList<>(0);
    }

    // Relationship mapping

    public static String relationshipsMapping(String property) {
        return "";
    }

    public static String relationshipsKeyMapping(String property) {
        return "";
    }

    // Configuration

    public abstract void configureWithDefaultValues();

    /**
     * The map returned by willConfigureWithMap replaces the argument, so updateWithMap and
     * didConfigureWithMap both see the adjusted map, not the caller's.
     */
    public void configureWithMap(Map<String, Object> map, Realm realm) {
        map = willConfigureWithMap(map, realm);
        updateWithMap(map);
        didConfigureWithMap(map, realm);
    }

    public abstract Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm);

    public abstract void updateWithMap(Map<String, Object> map);

    public abstract void didConfigureWithMap(Map<String, Object> map, Realm realm);

    // Accessors

    public abstract String getUid();

    public abstract Map<String, Object> convertToMap();

    public abstract void didConvertObjectToMap(Map<String, Object> map);

    // Interface

    @Override
    public int compareTo(RootObject another) {
        // Every pair compares equal unless a subclass overrides this.
        return 0;
    }

    // Needs

    public abstract boolean isRealmObjectValid();

    /**
     * Default treats the object as up to date for any timestamp.
     */
    public boolean isUpToDate(long timestamp) {
        return true;
    }

    // C.R.U.D

    public abstract void delete();

}
