/*
 * Stores every value as its String.valueOf text in the "Hawk2" preferences file, and get returns
 * the stored text, or null when the key is absent. Writes use commit, so they finish before
 * returning and report whether they succeeded.
 */
package com.cylelix.lom.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.orhanobut.hawk.Storage;

/**
 * Hawk storage over one SharedPreferences file whose change listeners can be registered, so
 * screens hear about values written through Hawk.
 */
public class ListenableStorage implements Storage {

    private static final String PREFERENCES_NAME = "Hawk2";

    private final SharedPreferences preferences;

    public ListenableStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public <T> boolean put(String key, T value) {
        return preferences.edit().putString(key, String.valueOf(value)).commit();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String key) {
        return (T) preferences.getString(key, null);
    }

    @Override
    public boolean delete(String key) {
        return preferences.edit().remove(key).commit();
    }

    @Override
    public boolean deleteAll() {
        return preferences.edit().clear().commit();
    }

    @Override
    public long count() {
        // Counts every key in the file, whatever code wrote it.
        return preferences.getAll().size();
    }

    @Override
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * SharedPreferences holds listeners only weakly, so the caller must keep a reference for as
     * long as it wants to be called.
     */
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
