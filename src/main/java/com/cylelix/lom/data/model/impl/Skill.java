/*
 * Wraps a stored RealmSkill and keeps its plain title in the current learner's language. After
 * each configuration from a map, refreshLocalizedData looks up the localized title map for the
 * learner's default language code. LocalizationManager falls back to the application default
 * language, and the text found becomes the title. allSkills wraps every skill record in the given
 * realm.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.definition.AbstractSkill;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSkill;
import com.cylelix.lom.utils.localization.LocalizationManager;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Skill extends AbstractSkill {

    public Skill(RealmSkill realmSkill) {
        super(realmSkill);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // Runs after the map has been applied, so the title is rebuilt from the newly loaded
        // localized titles.
        this.refreshLocalizedData();
    }

    public void refreshLocalizedData() {
        // Requires a current learner, because the result of Learner.currentLearner() is used
        // without a null check.
        String currentLanguage = Learner.currentLearner().getDefaultLanguageCode();
        this.setTitle(this.getTitleForLanguageCode(currentLanguage));
    }

    public String getTitleForLanguageCode(String languageCode) {
        // Requires the localized title to be null or an ArchivableMap for this cast to succeed.
        ArchivableMap localizationObject = (ArchivableMap) getLocalizedTitle();
        LocalizationManager manager = LocalizationManager.INSTANCE;
        String text = manager.getLocalizedValue(localizationObject, languageCode, LocalizationManager.INSTANCE.getApplicationDefaultLanguageCode());
        return text;
    }

    //Statics

    public static List<Skill> allSkills(Realm realm) {
        RealmResults<RealmSkill> result = realm.where(REALM_CLASS).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

}
