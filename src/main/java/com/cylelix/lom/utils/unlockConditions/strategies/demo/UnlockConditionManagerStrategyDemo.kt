/*
 * Unlocks by the training's demo flag alone, and lockReason gives the translated demo lock
 * message.
 */
package com.cylelix.lom.utils.unlockConditions.strategies.demo

import com.cylelix.lom.data.model.impl.UnlockCondition
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.unlockConditions.UnlockConditionManagerStrategy

import io.realm.Realm

/**
 * Content held back in a demo training: met once the training is no longer a demo.
 */
class UnlockConditionManagerStrategyDemo : UnlockConditionManagerStrategy {
    /**
     * A condition with no training gives null, which is not false, so it stays locked, as a demo
     * training does.
     */
    override fun isFulfilled(condition: UnlockCondition, realm: Realm): Boolean =
        condition.training?.isDemo == false

    override fun lockReason(condition: UnlockCondition) = Exception(localized("UnlockConditionStrategyDemoHandler.locked.message"))
}
