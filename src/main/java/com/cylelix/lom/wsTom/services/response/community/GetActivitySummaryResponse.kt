/*
 * Maps an activity summary through Gson's SerializedName keys: its identifier, its type, whether
 * it notifies, and a list of counters.
 */
package com.cylelix.lom.wsTom.services.response.community

import com.google.gson.annotations.SerializedName
import com.cylelix.lom.wsTom.services.response.social.Counters

data class GetActivitySummaryResponse(
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("activityType")
    val activityType: String,
    @SerializedName("notifies")
    val notifies: Boolean,
    @SerializedName("counters")
    var counters: List<Counters> = ArrayList()
)
