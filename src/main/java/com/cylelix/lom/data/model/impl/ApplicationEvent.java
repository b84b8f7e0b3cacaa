/*
 * Wraps a stored application event as an entity whose configuration hooks add nothing to the base
 * behaviour. Its one query loads every stored event and turns the results into entities through
 * EntitiesFactory.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.lom.data.model.definition.AbstractApplicationEvent;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmApplicationEvent;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationEvent extends AbstractApplicationEvent {


    public ApplicationEvent(RealmApplicationEvent realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        // The copy leaves the caller's map untouched even though no keys are changed here.
        Map<String, Object> configuredMap = new HashMap<>(map);
        return configuredMap;
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> configuredMap) {
    }

    // Queries
    public static List<ApplicationEvent> allApplicationEvents(Realm realm){
        // Returns events in Realm's result order, because no sort is applied.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).findAll());
    }
}
