/*
 * Lists unlock condition kinds, each with a string key, a numeric code and, for some, the strategy
 * class that handles it. fromString and fromInteger look entries up in maps built once from the
 * entries, passing DEFAULT for keys not found.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils
import com.cylelix.lom.utils.unlockConditions.strategies.demo.UnlockConditionManagerStrategyDemo
import com.cylelix.lom.utils.unlockConditions.strategies.live.UnlockConditionManagerStrategyLiveSession
import com.cylelix.lom.utils.unlockConditions.strategies.nearable.UnlockConditionManagerStrategyNearable
import com.cylelix.lom.utils.unlockConditions.strategies.pinCode.UnlockConditionManagerStrategyPin

import kotlin.jvm.JvmStatic

enum class UnlockConditionType (
    val value: String,
    val intValue: Int,
    val strategyClass: Class<*>?
){
    /**
     * DEFAULT and DATE carry no strategy class, so callers reading strategyClass must handle null.
     */
    DEFAULT("default",0, null),
    PIN_CODE("pin",1, UnlockConditionManagerStrategyPin::class.java),
    DATE("date",2, null),
    /**
     * Codes skip 3, so fromInteger(3) finds no entry and gets the DEFAULT argument.
     */
    NEARABLE("nearable",4, UnlockConditionManagerStrategyNearable::class.java),
    LIVE_SESSION("livesession", 5, UnlockConditionManagerStrategyLiveSession::class.java),
    DEMO("demo",6, UnlockConditionManagerStrategyDemo::class.java);

    companion object {
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private var stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): UnlockConditionType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, DEFAULT)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): UnlockConditionType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, DEFAULT)
        }
    }
}
