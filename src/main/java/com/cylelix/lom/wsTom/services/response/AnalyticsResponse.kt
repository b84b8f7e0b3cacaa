/*
 * Describes one analytics record in which every field, including the nested object's identifier,
 * is nullable and defaults to null.
 */
package com.cylelix.lom.wsTom.services.response

data class AnalyticsResponse(
    val creationDate: String? = null,
    val verb: String? = null,
    val learningObject: LearningObject? = null,
    val language: String? = null
) {
    data class LearningObject(
            val identifier: String? = null
    )
}
