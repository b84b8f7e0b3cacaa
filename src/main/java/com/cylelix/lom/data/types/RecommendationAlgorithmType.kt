/*
 * Resolves a recommendation algorithm from its string code, passing NONE to
 * CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class RecommendationAlgorithmType(val value: String) {
    NONE(""),
    SCORE("score"),
    PROFILE("profile");

    companion object {
        /**
         * Built once from values(); each constant's value string must stay distinct, or mapOf
         * keeps only the last one for it.
         */
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): RecommendationAlgorithmType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, NONE)
        }
    }
}
