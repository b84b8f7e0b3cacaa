/*
 * Envelope for a page of comments or replies, with offset, limit, totalCount and items in Page.
 * More remain while offset plus items.size is below totalCount; for example, 0 + 20 < 45.
 */
package com.cylelix.lom.wsTom.services.response.social

import com.cylelix.lom.wsTom.services.response.Meta
import com.google.gson.annotations.SerializedName

/**
 * One page of comments (or replies), oldest first; totalCount counts the whole thread.
 */
data class CommentsPageResponse(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("response")
        val response: Page
) {
    data class Page(
            @SerializedName("offset")
            val offset: Int,
            @SerializedName("limit")
            val limit: Int,
            @SerializedName("totalCount")
            val totalCount: Int,
            @SerializedName("items")
            val items: List<Comment>
    )
}
