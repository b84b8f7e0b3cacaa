/*
 * Each strategy answers for one condition type. isFulfilled gets the Realm for strategies that
 * query stored data, and lockReason returns an exception, without throwing it, whose message
 * explains the lock.
 */
package com.cylelix.lom.utils.unlockConditions

import com.cylelix.lom.data.model.impl.UnlockCondition

import io.realm.Realm

/**
 * The rule of an unlock condition type (UnlockConditionType.strategyClass): whether the condition
 * is met now, and why its content stays locked otherwise.
 */
interface UnlockConditionManagerStrategy {
    fun isFulfilled(condition: UnlockCondition, realm: Realm): Boolean
    fun lockReason(condition: UnlockCondition): Exception
}
