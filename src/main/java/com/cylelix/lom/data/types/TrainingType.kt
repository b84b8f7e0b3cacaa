/*
 * Converts training kinds from their string or integer codes and carries each kind's entity name,
 * with DEFAULT passed as the default to both lookups.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class TrainingType(val value: String, val intValue: Int, val entityName: String) {
    DEFAULT("default", 0, "Training"),
    /**
     * For example, fromString("webContent") and fromInteger(1) both give WEB_CONTENT, whose
     * entityName is TrainingWebContent.
     */
    WEB_CONTENT("webContent", 1, "TrainingWebContent");

    companion object {
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): TrainingType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, DEFAULT)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): TrainingType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, DEFAULT)
        }
    }
}
