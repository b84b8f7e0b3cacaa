/*
 * Resolves a duel event kind from its string code, passing NONE to CollectionUtils.getOrDefault as
 * the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class EventDuelType(val value: String) {
    NONE(""),
    DUEL("duel"),
    RESULT("result");

    companion object {
        /**
         * Built once from values(); the value strings must stay distinct, or mapOf keeps only the
         * last constant for a shared string.
         */
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): EventDuelType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, NONE)
        }
    }
}
