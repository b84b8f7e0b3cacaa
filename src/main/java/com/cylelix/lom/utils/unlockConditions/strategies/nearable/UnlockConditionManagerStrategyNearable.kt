/*
 * Strategy for unlock conditions that depend on a nearby beacon: it decides whether the condition
 * is met and, while it is not, gives a localized exception that explains the lock.
 */
package com.cylelix.lom.utils.unlockConditions.strategies.nearable

import com.cylelix.lom.data.model.impl.UnlockCondition
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.unlockConditions.UnlockConditionManagerStrategy

import io.realm.Realm

/**
 * Met once the beacon named in the condition's data has been found near the device: that finding
 * unlocks the condition (forceUnlock), and it then stays met.
 */
class UnlockConditionManagerStrategyNearable : UnlockConditionManagerStrategy {
    /**
     * The answer comes only from the condition's isTriggered flag; nothing in the database is read
     * here.
     */
    override fun isFulfilled(condition: UnlockCondition, realm: Realm): Boolean = condition.isTriggered

    override fun lockReason(condition: UnlockCondition) = Exception(localized("UnlockConditionStrategyNearableHandler.locked.message"))
}
