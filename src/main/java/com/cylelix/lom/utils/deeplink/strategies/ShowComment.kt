/*
 * Handles the "showcomment" deeplink action in both link formats, funnelling each into process.
 * process fetches a comment summary through Social behind a blocking loading dialog, then opens
 * the replies list for that comment with the link's activity id and optional training id attached.
 * After navigating it marks the comment's notifications as read and records a tracking event. Both
 * subscriptions are handed to the hosting activity's manageObservable, so the whole flow runs only
 * when the context is an AbstractMainActivity.
 */
package com.cylelix.lom.utils.deeplink.strategies

import android.content.Context
import android.os.Bundle

import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.DialogUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.AbstractActivity
import com.cylelix.lom.AbstractMainActivity
import com.cylelix.lom.extensions.deeplinkValue
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.analytics.EventsTrackingManager
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.wsTom.services.api.Social

import io.reactivex.rxjava3.kotlin.subscribeBy

object ShowComment : DeeplinkStrategy {
    override fun getAction() = "showcomment"

    /**
     * Bundle format: reads the "comment" and "activity" extras and supplies no training id, so the
     * plain replies list is used.
     */
    override fun execute(context: Context, options: Bundle?) {
        LogUtils.d("Deeplink", "Processing ShowComment")
        process(
            context,
            commentIdentifier = options?.getString("comment"),
            socialActivityID = options?.getString("activity")
        )
    }

    /**
     * Path-segment format: the activity id comes from the "communities" segment, falling back to
     * "communications" only when that yields null; a "trainings" value selects the training
     * variant of the replies list.
     */
    override fun executeV2(context: Context, segments: List<String>) {
        LogUtils.d("DeeplinkV2", "Processing ShowCommentV2")
        process(
            context,
            commentIdentifier = segments.deeplinkValue("comments"),
            socialActivityID = segments.deeplinkValue("communities") ?: segments.deeplinkValue("communications"),
            trainingGuid = segments.deeplinkValue("trainings")
        )
    }

    private fun process(
        context: Context,
        commentIdentifier: String?,
        socialActivityID: String?,
        trainingGuid: String? = null
    ) {
        // Links opened from any other context, or without a comment id, are dropped without
        // feedback because the dialog and subscription handling below need the main activity.
        if (context !is AbstractMainActivity || commentIdentifier == null) return
        // doFinally hides the loader after success, error or disposal; on error only a log line
        // and a network alert appear and no navigation happens.
        val disposable = Social.getSummaryComment(commentIdentifier)
            .doOnSubscribe { DialogUtils.sharedInstance().showBlockingProcessing(context, LocalizationManager.localizedString("globals.loading")) }
            .doFinally { DialogUtils.sharedInstance().hideBlockingProcessing(context) }
            .subscribeBy(
                onError = {
                    LogUtils.e("getSummaryComment ON ERROR : " + it.message)
                    AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message"))
                },
                onNext = {
                    LogUtils.i("getSummaryComment ON NEXT : " + it.response.identifier)
                    val comment = it.response
                    comment.socialActivityId = socialActivityID
                    if (trainingGuid != null) {
                        // The training identifier is forwarded only when the link carried one.
                        NavigationUtils.showRepliesList(comment, isForDeeplink = true, trainingIdentifier = trainingGuid)
                    } else {
                        NavigationUtils.showRepliesList(comment, isForDeeplink = true)
                    }
                    markAllCommentNotificationsAsRead(context, comment.identifier)
                    EventsTrackingManager.trackEvent("CommentFromPush", "Navigation", null, false)
                }
            )
        // Hands the subscription to the activity, which owns it from here.
        context.manageObservable(disposable)
    }

    /**
     * Sends a single read=true flag for every comment notification of the subject; the response is
     * ignored and failures are only logged.
     */
    private fun markAllCommentNotificationsAsRead(context: Context, subjectIdentifier: String) {
        var params = HashMap<String, Boolean>()
        params["read"] = true

        (context as AbstractActivity).manageObservable(
            Social.markAllCommentNotificationsAsRead(subjectIdentifier, params).subscribeBy(
                onError = { LogUtils.e("markAllCommentNotificationsAsRead ON ERROR : " + it.message) },
                onNext = { }
            )
        )
    }
}
