/*
 * Wraps a stored RealmTrainingCategory and, once configuration from a map is done, fills its
 * displayed title from the localized titles. It also walks parent links up to the top category.
 * Configuration keeps the incoming map's entries as they are, and nothing is added when the object
 * is turned back into a map.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.definition.AbstractTrainingCategory;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmTrainingCategory;
import com.cylelix.lom.utils.localization.LocalizationManager;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingCategory extends AbstractTrainingCategory {

    public TrainingCategory(RealmTrainingCategory realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        // Returns a copy, so steps that work on the result leave the caller's map alone.
        return new HashMap<>(map);
    }

    /**
     * The title shown is the localized one for the app's language, else the default language's.
     */
    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        LocalizationManager localizationManager = LocalizationManager.INSTANCE;
        setTitle(localizationManager.getLocalizedValue((ArchivableMap<String>) getLocalizedTitle(),
                localizationManager.getCurrentLanguageCode(), localizationManager.getApplicationDefaultLanguageCode()));
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    /**
     * Follows getParent until a category has none: for C whose parent is B whose parent is A, the
     * result is A, and a category without a parent returns itself.
     */
    public TrainingCategory rootCategory() {
        TrainingCategory category = this;
        while (category.getParent() != null) {
            category = category.getParent();
        }
        return category;
    }

    public static List<TrainingCategory> allTrainingCategories(Realm realm) {
        // Every category in the given realm, unfiltered, each wrapped into its entity by
        // EntitiesFactory.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(RealmTrainingCategory.class).findAll());
    }
}
