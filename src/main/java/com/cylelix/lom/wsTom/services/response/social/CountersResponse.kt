/*
 * Envelope for an activity's counters, holding one Counters entry per reaction type.
 */
package com.cylelix.lom.wsTom.services.response.social

import com.cylelix.lom.wsTom.services.response.Meta
import com.google.gson.annotations.SerializedName

data class CountersResponse(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("response")
        val response: List<Counters>
)
