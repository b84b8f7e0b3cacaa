/*
 * Wraps a stored RealmThemeUpdate. Its uid is always reported as null, and downloadFolder gives a
 * temporary directory in the app files dir, named from the update's timestamp.
 */
package com.cylelix.lom.data.model.impl;

import android.content.Context;

import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.data.model.definition.AbstractThemeUpdate;
import com.cylelix.lom.data.model.realm.RealmThemeUpdate;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ThemeUpdate extends AbstractThemeUpdate {

    public ThemeUpdate(RealmThemeUpdate themeUpdate) {
        super(themeUpdate);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {

    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }
    @Override
    public String getUid() {
        // Always returns null, whatever the stored record holds.
        return null;
    }

    public File downloadFolder() {
        Context context = LOMCoreApplication.get();
        // The folder name depends only on the timestamp, so two updates with the same timestamp
        // share a folder. Example: timestamp 42 gives "assets-tmp-theme-update-folder-42".
        String tmpDirName = "assets-tmp-theme-update-folder-" + this.getTimestamp();
        return new File(context.getFilesDir(), tmpDirName);
    }

}
