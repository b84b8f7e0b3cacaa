/*
 * Models one social notification as mapped by Gson from the serialized names below, with its
 * senders, subject, read flag and optional deep link. Both getters derive IDs from that deep link,
 * splitting on whether the path holds a "v2" segment.
 */
package com.cylelix.lom.wsTom.services.response.social.notifications

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.cylelix.lom.extensions.deeplinkValue
import com.cylelix.lom.extensions.exist
import com.cylelix.lom.wsTom.services.response.social.Author

/**
 * Read and deeplink are var, so they can change after parsing.
 */
data class Notification(
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("creationDate")
        val creationDate: String,
        @SerializedName("notificationType")
        val notificationType: String,
        @SerializedName("senders")
        val senders: List<Author>,
        @SerializedName("subject")
        val subject: NotificationSubject,
        @SerializedName("read")
        var read: Boolean,
        @SerializedName("deepLink")
        var deeplink: String?
) {
    fun getSocialActivityID(): String? {
        // A null or empty link returns null before Uri.parse is reached.
        return if (deeplink.isNullOrEmpty()) {
            null
        } else {
            val uri = Uri.parse(deeplink)
            val pathSegments = uri.pathSegments
            // In v2 links a "communities" value is tried before "communications". Other links
            // carry the ID in the "activity" query parameter, so "?activity=42" yields "42".
            if (pathSegments.exist("v2")) {
                (pathSegments.deeplinkValue("communities") ?: pathSegments.deeplinkValue("communications"))
            } else {
                uri.getQueryParameter("activity")
            }
        }
    }

    fun getTrainingGuidFromDeeplink(): String? {
        return if (deeplink.isNullOrEmpty()) {
            null
        } else {
            val uri = Uri.parse(deeplink)
            val pathSegments = uri.pathSegments
            // Only v2 links can yield a training GUID; any other format returns null.
            if (pathSegments.exist("v2")) {
               pathSegments.deeplinkValue("trainings")
            } else {
                null
            }
        }
    }

    companion object {

        /**
         * String constants naming notificationType values.
         */
        const val LIKE = "Like"
        const val REPLY = "Reply"
        const val MENTION = "Mention"
        const val VIDEO_PUBLICATION_COMPLETED = "VideoPublicationComplete"
        const val VIDEO_PUBLICATION_FAILED = "VideoPublicationFailed"
    }
}
