/*
 * Unlocks by whether the condition's training has a live session id, and lockReason gives the
 * translated live session lock message.
 */
package com.cylelix.lom.utils.unlockConditions.strategies.live

import com.cylelix.lom.data.model.impl.UnlockCondition
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.unlockConditions.UnlockConditionManagerStrategy

import io.realm.Realm

/**
 * Met while the training has joined a live session.
 */
class UnlockConditionManagerStrategyLiveSession : UnlockConditionManagerStrategy {
    /**
     * A missing training and an empty id both count as no live session, so the content stays
     * locked.
     */
    override fun isFulfilled(condition: UnlockCondition, realm: Realm): Boolean =
        !condition.training?.liveSessionId.isNullOrEmpty()

    override fun lockReason(condition: UnlockCondition) = Exception(localized("UnlockConditionStrategyLiveSessionHandler.locked.message"))
}
