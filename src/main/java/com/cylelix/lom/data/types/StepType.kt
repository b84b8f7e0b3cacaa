/*
 * Resolves a step kind from its integer code only, passing STANDARD to
 * CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class StepType(val value: String, val intValue: Int) {
    STANDARD("standard", 0),
    EXERCISE("exercise", 1);

    companion object {
        /**
         * Only intValue is indexed; the string value is carried on each constant, but there is no
         * lookup by it.
         */
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())

        @JvmStatic
        fun fromInteger(integerValue: Int): StepType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, STANDARD)
        }
    }
}
