/*
 * Strategy for pin-code unlock conditions: it reports whether the condition is met and, while it
 * is not, gives a localized exception that explains the lock.
 */
package com.cylelix.lom.utils.unlockConditions.strategies.pinCode

import com.cylelix.lom.data.model.impl.UnlockCondition
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.unlockConditions.UnlockConditionManagerStrategy

import io.realm.Realm

/**
 * Met once the learner has entered the condition's pin code (which unlocks it); it then stays met.
 */
class UnlockConditionManagerStrategyPin : UnlockConditionManagerStrategy {
    override fun isFulfilled(condition: UnlockCondition, realm: Realm): Boolean = condition.isTriggered

    /**
     * The message is found by its localization key alone; the condition does not change it.
     */
    override fun lockReason(condition: UnlockCondition) = Exception(localized("UnlockConditionStrategyPinHandler.locked.message"))
}
