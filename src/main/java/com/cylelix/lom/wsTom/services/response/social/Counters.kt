package com.cylelix.lom.wsTom.services.response.social

import com.google.gson.annotations.SerializedName

/**
 * Number of reactions of one type ("Comment", "Like"...) on a comment or an activity.
 */
data class Counters(
        @SerializedName("reactionType")
        val reactionType: String,
        @SerializedName("count")
        var count: Int
)
