/*
 * Envelope for every call that answers with one Comment: meta holds the status and response holds
 * the comment.
 */
package com.cylelix.lom.wsTom.services.response

import com.cylelix.lom.wsTom.services.response.social.Comment
import com.google.gson.annotations.SerializedName

data class GetCommentResponse(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("response")
        val response: Comment
)
