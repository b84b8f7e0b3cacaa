/*
 * Resolves a quiz mode from its string code, passing SOLO to CollectionUtils.getOrDefault as the
 * default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class QuizModeType(val value: String) {
    SOLO("solo"),
    DUEL("duel");

    companion object {
        /**
         * Built once from values(), so only "solo" and "duel" are keys.
         */
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): QuizModeType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, SOLO)
        }
    }
}
