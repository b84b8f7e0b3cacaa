package com.cylelix.lom.wsTom.services.response.social.notifications

import com.google.gson.annotations.SerializedName

/**
 * What a notification is about: a comment, a communication...
 */
data class NotificationSubject(
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("subjectType")
        val subjectType: String?
)
