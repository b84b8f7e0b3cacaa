/*
 * Converts a card quiz's layout code, as a string or integer, into its constant, passing DEFAULT
 * to CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class CardQuizLayoutType(val value: String, val intValue: Int) {
    DEFAULT("default", 0),
    SLIDER("slider", 1);

    companion object {
        /**
         * Built once from values(); "default" and 0 both resolve to DEFAULT, and "slider" and 1
         * both resolve to SLIDER.
         */
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): CardQuizLayoutType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, DEFAULT)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): CardQuizLayoutType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, DEFAULT)
        }
    }
}
