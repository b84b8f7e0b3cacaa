/*
 * Converts block codes, as strings or integers, into BlockType constants; both lookups pass TEXT
 * to CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class BlockType(val value: String, val intValue: Int) {
    TEXT("text", 0),
    IMAGE("image", 1),
    VIDEO("video", 2),
    GAP("gap", 3),
    SEPARATOR("separator", 4),
    BANNER("banner", 5),
    TRAINING("training", 6);

    companion object {
        /**
         * Both tables are built once from values(); codes must stay unique, because mapOf keeps
         * only the last pair for a repeated key.
         */
        private val intTypeMap = mapOf(*values().map { it.intValue to it }.toTypedArray())
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): BlockType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, TEXT)
        }

        @JvmStatic
        fun fromInteger(integerValue: Int): BlockType {
            return CollectionUtils.getOrDefault(intTypeMap, integerValue, TEXT)
        }
    }
}
