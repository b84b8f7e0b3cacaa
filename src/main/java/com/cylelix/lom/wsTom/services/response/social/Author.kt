/*
 * Either the writer of a comment or its last replier. Only identifier is non-null, so the name and
 * avatar may be missing.
 */
package com.cylelix.lom.wsTom.services.response.social

import com.google.gson.annotations.SerializedName

data class Author(
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("fullName")
        val fullName: String?,
        @SerializedName("avatarUrl")
        val avatarUrl: String?
)
