/*
 * Envelope for the notifications list. Unlike the comments page, its Page carries only totalCount
 * and items, so the caller keeps its own offset to request the next page.
 */
package com.cylelix.lom.wsTom.services.response.social.notifications

import com.cylelix.lom.wsTom.services.response.Meta
import com.google.gson.annotations.SerializedName

/**
 * One page of the learner's notifications, newest first.
 */
data class NotificationsPageResponse(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("response")
        val response: Page
) {
    data class Page(
            @SerializedName("totalCount")
            val totalCount: Int,
            @SerializedName("items")
            val items: List<Notification>
    )
}
