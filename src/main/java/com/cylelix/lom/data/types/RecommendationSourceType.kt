/*
 * Resolves where a recommendation comes from by its string code, passing NONE to
 * CollectionUtils.getOrDefault as the default.
 */
package com.cylelix.lom.data.types

import com.cylelix.framework.utils.CollectionUtils

import kotlin.jvm.JvmStatic

enum class RecommendationSourceType(val value: String) {
    NONE(""),
    RECOMMENDATION_QUIZ("recommendationQuiz"),
    /**
     * The code is camel case, so fromString("skillAssessment") gives SKILL_ASSESSMENT.
     */
    SKILL_ASSESSMENT("skillAssessment");

    companion object {
        /**
         * Built once from values(); value strings must stay distinct, or mapOf keeps only the last
         * pair for a shared key.
         */
        private val stringTypeMap = mapOf(*values().map { it.value to it }.toTypedArray())

        @JvmStatic
        fun fromString(stringValue: String?): RecommendationSourceType {
            return CollectionUtils.getOrDefault(stringTypeMap, stringValue, NONE)
        }
    }
}
