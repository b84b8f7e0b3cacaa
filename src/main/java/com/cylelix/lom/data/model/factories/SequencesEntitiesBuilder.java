/*
 * Finds the entity name for a stored sequence by converting its integer type to a SequenceType and
 * reading that type's entity name.
 */
package com.cylelix.lom.data.model.factories;

import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.types.SequenceType;

public class SequencesEntitiesBuilder extends EntitiesBuilder<RealmSequence> {
    @Override
    public String entityNameFromRealmObject(RealmSequence realmObject) {
        return SequenceType.fromInteger(realmObject.getType()).getEntityName();
    }
}
