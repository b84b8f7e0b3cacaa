/*
 * Handles a fetched comment for a notification the user opened. It marks the notification read,
 * then either shows a moderation alert or opens the replies list for that comment and records a
 * navigation event.
 */
package com.cylelix.lom.wall.notifications

import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.analytics.EventsTrackingManager
import com.cylelix.lom.wsTom.services.response.GetCommentResponse
import com.cylelix.lom.wsTom.services.response.social.notifications.Notification

import io.reactivex.rxjava3.functions.Consumer

class CommentNotificationConsumer<T>(private val notification: Notification) : Consumer<GetCommentResponse> {

    override fun accept(getCommentResponse: GetCommentResponse) {
        LogUtils.i("getSummaryComment ON NEXT : " + getCommentResponse.response.identifier)
        // The notification is marked read before the moderation check, so a moderated comment
        // still counts as read.
        notification.read = true
        if (getCommentResponse.response.moderated) {
            AlertsUtils.alertInfo(localized("wall.comment.moderated"))
        } else {
            val comment = getCommentResponse.response
            // The notification's social activity id is copied onto the comment before navigating,
            // so the replies screen receives it with the comment.
            comment.socialActivityId = notification.getSocialActivityID()
            val trainingGuid = notification.getTrainingGuidFromDeeplink()
            // The training GUID is passed only when the notification's deeplink yields one;
            // otherwise the replies list opens with its default training argument.
            if (trainingGuid != null) {
                NavigationUtils.showRepliesList(comment, fromNotification = true, trainingGuid = trainingGuid)
            } else {
                NavigationUtils.showRepliesList(comment, fromNotification = true)
            }
            // The tracking event is sent only on the navigation branch, not for moderated
            // comments.
            EventsTrackingManager.trackEvent("CommentFromNotification", "Navigation", null, false)
        }
    }
}
