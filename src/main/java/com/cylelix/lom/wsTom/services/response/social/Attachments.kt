package com.cylelix.lom.wsTom.services.response.social

import com.google.gson.annotations.SerializedName

/**
 * A media or link attached to a comment; contentType tells which (e.g. "image/jpeg", "text/html").
 */
data class Attachments(
        @SerializedName("contentType")
        val contentType: String?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("title")
        val title: String? = null
)
