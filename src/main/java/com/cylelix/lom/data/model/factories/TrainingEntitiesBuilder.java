/*
 * Finds the entity name for a stored training by converting its integer type to a TrainingType and
 * reading that type's entity name.
 */
package com.cylelix.lom.data.model.factories;

import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.types.TrainingType;

public class TrainingEntitiesBuilder extends EntitiesBuilder<RealmTraining> {
    @Override
    public String entityNameFromRealmObject(RealmTraining realmObject) {
        return TrainingType.fromInteger(realmObject.getType()).getEntityName();
    }
}
