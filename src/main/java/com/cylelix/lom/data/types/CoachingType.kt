/*
 * Converts coaching kinds from their string or integer codes and carries each kind's entity name,
 * with STANDARD passed as the default to both lookups.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class CoachingType(val value: String, val intValue: Int, val entityName: String) {
    /**
     * For example, fromInteger(1) gives TOOLBOX, whose entityName is CoachingToolbox, while
     * fromString("standard") gives STANDARD.
     */
    STANDARD("standard", 0, "Coaching"),
    TOOLBOX("toolbox", 1, "CoachingToolbox");

    companion object {
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): CoachingType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, STANDARD)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): CoachingType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, STANDARD)
        }
    }
}
