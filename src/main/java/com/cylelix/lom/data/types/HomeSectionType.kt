/*
 * Converts home section codes, as strings or integers, into constants, passing TRAININGS to
 * CollectionUtils.getOrDefault as the default for both lookups.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

/**
 * The home's sections: the learner's trainings, the featured communications, a link tile and an
 * open-URL tile.
 */
enum class HomeSectionType(val value: String, val intValue: Int) {
    TRAININGS("trainings", 0),
    COMMUNICATIONS("communications", 1),
    LINK("link", 2),
    /**
     * The string code keeps URL in capitals: fromInteger(3) gives OPEN_URL, and only
     * fromString("openURL") matches that key, because map keys are compared exactly.
     */
    OPEN_URL("openURL", 3);

    companion object {
        /**
         * Both tables are built once from values(); codes must stay unique, because mapOf keeps
         * only the last pair for a repeated key.
         */
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): HomeSectionType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, TRAININGS)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): HomeSectionType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, TRAININGS)
        }
    }
}
