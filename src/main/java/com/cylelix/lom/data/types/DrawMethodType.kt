/*
 * Resolves a draw method from its string code only, passing RANDOMIZE to
 * CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class DrawMethodType(val value: String) {
    RANDOMIZE("randomize"),
    SORTED("sorted"),
    /**
     * The code is camel case, so fromString looks up "firstSorted" and not "first_sorted".
     */
    FIRST_SORTED("firstSorted");

    companion object {
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): DrawMethodType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, RANDOMIZE)
        }
    }
}
