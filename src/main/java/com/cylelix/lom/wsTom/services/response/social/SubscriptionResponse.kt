/*
 * Envelope returned by both reading and updating a follow status, so both answers are handled
 * alike. Subscription pairs an identifier with the notifies flag.
 */
package com.cylelix.lom.wsTom.services.response.social

import com.cylelix.lom.wsTom.services.response.Meta
import com.google.gson.annotations.SerializedName

/**
 * Whether the learner follows (gets notified about) a subject.
 */
data class SubscriptionResponse(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("response")
        val response: Subscription
) {
    data class Subscription(
            @SerializedName("identifier")
            val identifier: String,
            @SerializedName("notifies")
            val notifies: Boolean
    )
}
