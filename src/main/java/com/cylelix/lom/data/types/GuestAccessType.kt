/*
 * Resolves guest access from its string code, passing NONE as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class GuestAccessType(val value: String, val intValue: Int) {
    NONE("none", 0),
    VISIBLE("visible", 1),
    DOWNLOADABLE("downloadable", 2);

    companion object {
        /**
         * Only the string codes are indexed; intValue rides on each constant, but fromString is
         * the only lookup.
         */
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): GuestAccessType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, NONE)
        }
    }
}
