/*
 * Converts message kinds from their string or integer codes, passing MESSAGE to
 * CollectionUtils.getOrDefault as the default for both lookups.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class MessageType(val value: String, val intValue: Int) {
    MESSAGE("message", 0),
    /**
     * The string code is camel case: fromString("quizDuel") and fromInteger(1) both give
     * QUIZ_DUEL.
     */
    QUIZ_DUEL("quizDuel", 1),
    PUSH("push", 2);

    companion object {
        /**
         * Built once from values(); codes must stay unique, because mapOf keeps only the last pair
         * for a repeated key.
         */
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): MessageType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, MESSAGE)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): MessageType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, MESSAGE)
        }
    }
}
