package com.cylelix.lom.wsTom.services.response

import com.google.gson.annotations.SerializedName

/**
 * Status part of every envelope; errorCode and message are set on errors only.
 */
data class Meta(
        @SerializedName("code")
        val code: Int,
        @SerializedName("errorCode")
        val errorCode: Int? = null,
        @SerializedName("message")
        val message: String? = null
)
