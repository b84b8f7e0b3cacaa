/*
 * Keeps the one attachment the input holds and wraps the Social requests as Flowable<Any>, adding
 * that attachment to the list sent.
 */
package com.cylelix.lom.comments

import androidx.lifecycle.ViewModel
import com.cylelix.lom.wsTom.services.api.Social
import com.cylelix.lom.wsTom.services.response.social.Attachments
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * What the learner writes: the media to attach and the requests that send, reply to or edit a comment.
 */
class UserCommentViewModel : ViewModel() {

    var mediaDataToPost: Attachments? = null

    /**
     * Gives an empty list or one attachment.
     */
    fun retrieveAttachmentsList(): List<Attachments> = listOfNotNull(mediaDataToPost)

    /**
     * True only for image/ or video/ types; a link or a null type gives false.
     */
    fun shouldSendFile(media: Attachments?): Boolean =
        media?.contentType?.let { it.startsWith("image/") || it.startsWith("video/") } == true

    fun sendComment(activityId: String, message: String, attachments: List<Attachments>, media: Attachments?): Flowable<Any> =
        asFlowable(Social.postComment(activityId, message, withMedia(attachments, media)))

    fun sendReplyComment(commentId: String, message: String, attachments: List<Attachments>, media: Attachments?): Flowable<Any> =
        asFlowable(Social.postReplyComment(commentId, message, withMedia(attachments, media)))

    fun editComment(learnerUid: String, commentId: String, message: String, revision: Int, attachments: List<Attachments>, media: Attachments?): Flowable<Any> =
        asFlowable(Social.editComment(commentId, message, revision, withMedia(attachments, media)))

    /**
     * The media joins the list once: distinct() drops it when the same object is already there, as
     * when the attachments came from retrieveAttachmentsList.
     */
    private fun withMedia(attachments: List<Attachments>, media: Attachments?) = (attachments + listOfNotNull(media)).distinct()

    /**
     * Mapping to Any gives the three requests one type, and BUFFER keeps every item when the
     * subscriber is slower.
     */
    private fun asFlowable(request: Observable<*>): Flowable<Any> =
        request.map { it as Any }.toFlowable(BackpressureStrategy.BUFFER)
}
