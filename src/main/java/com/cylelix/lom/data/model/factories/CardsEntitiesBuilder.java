/*
 * Finds the entity name for a stored card by converting its integer type to a CardType and reading
 * that type's entity name.
 */
package com.cylelix.lom.data.model.factories;

import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.types.CardType;

public class CardsEntitiesBuilder extends EntitiesBuilder<RealmCard> {
    @Override
    public String entityNameFromRealmObject(RealmCard realmObject) {
        return CardType.fromInteger(realmObject.getType()).getEntityName();
    }
}
