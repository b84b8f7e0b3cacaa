/*
 * Finds the entity name for a stored coaching by converting its integer type to a CoachingType and
 * reading that type's entity name.
 */
package com.cylelix.lom.data.model.factories;

import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.types.CoachingType;

public class CoachingsEntitiesBuilder extends EntitiesBuilder<RealmCoaching> {
    @Override
    public String entityNameFromRealmObject(RealmCoaching realmObject) {
        return CoachingType.fromInteger(realmObject.getType()).getEntityName();
    }
}
