/*
 * Only this mapping is abstract; the class holds no state or helpers of its own.
 */
package com.cylelix.lom.data.model.factories;

import io.realm.RealmObject;

/**
 * Picks the entity name for a stored object whose realm class backs several entity types.
 */
public abstract class EntitiesBuilder<T extends RealmObject> {
    public abstract String entityNameFromRealmObject(T realmObject);
}
