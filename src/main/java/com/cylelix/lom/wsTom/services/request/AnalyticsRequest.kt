/*
 * Carries one analytics event: a verb, its target, and an optional result with a duration.
 */
package com.cylelix.lom.wsTom.services.request

data class AnalyticsRequest(
    val verb: String,
    val target: String,
    val result: Result? = null
) {
    data class Result(
            val duration: Int? = 0
    )
}
