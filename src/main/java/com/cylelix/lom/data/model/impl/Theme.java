/*
 * Wraps a stored RealmTheme and acts as an AssetsManager source under the id "theme". It records a
 * last-use date: refreshUsageDate resets it to now. cleanupThemes loads every theme and calls
 * removeIfNotUsedFor30Days on each, which deletes a theme only when its last use is more than 30
 * days old and no learner is attached.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.definition.AbstractTheme;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmTheme;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Theme extends AbstractTheme implements AssetsManager.AssetsManagerSource {

    private static final String TAG = "Theme";

    public Theme(RealmTheme realmTheme) {
        super(realmTheme);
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

    public void refreshUsageDate() {
        this.setLastUseDate(new Date());
    }

    public void removeIfNotUsedFor30Days() {
        Date lastUsageDate = this.getLastUseDate();
        // The cutoff is the current time minus 30 days. Date.after throws NullPointerException on
        // a null argument, so the last-use date must be set. The comparison is strict: a theme
        // last used exactly at the cutoff is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -30);
        Date dateOffset = calendar.getTime();
        if (dateOffset.after(lastUsageDate) && this.getLearner() == null) {
            this.delete();
        }
    }

    @Override
    public String rootDirectory() {
        return "theme";
    }

    @Override
    public String assetsManagerID() {
        return "theme";
    }

    @Override
    public File updatedAssetsFolder() {
        // The folder name is the md5 of rootDirectory(), which is always "theme", so every Theme
        // instance resolves to the same folder inside the updated-assets folder.
        File updatedFolder = AssetsManager.Companion.defaultInstance().updatedAssetsFolder();
        Utils utils = Utils.INSTANCE;
        String md5String = utils.md5(rootDirectory());
        return new File(updatedFolder, md5String);
    }

    public static void cleanupThemes() {
        RealmResults<RealmTheme> result = RealmManager.getDefaultRealm().where(REALM_CLASS).findAll();
        List<Theme> themes = EntitiesFactory.entitiesForRealmObjects(result);
        // Walks the indices from size-1 down to 0.
        for (int i = themes.size(); i-- > 0; ) {
            Theme theme = themes.get(i);
            theme.removeIfNotUsedFor30Days();
        }
    }
}
