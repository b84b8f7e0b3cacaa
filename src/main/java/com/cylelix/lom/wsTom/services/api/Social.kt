/*
 * Turns each social feature into a one-line call that forwards to a SocialWS client. Comments,
 * replies, reactions, mentions, counters and notifications go through serviceWithOAuth2, and the
 * follow status goes through service. Both clients start unset and are built by updateService,
 * which must run before any call. Posting, replying and editing all build their body with
 * commentBody, so they send the same message and attachments keys.
 */
package com.cylelix.lom.wsTom.services.api

import com.cylelix.lom.wsTom.RetrofitProviderGson
import com.cylelix.lom.wsTom.RetrofitProviderGsonOAuth2Authenticator
import com.cylelix.lom.wsTom.services.response.GetCommentResponse
import com.cylelix.lom.wsTom.services.response.MentionedUsersResponse
import com.cylelix.lom.wsTom.services.response.social.Attachments
import com.cylelix.lom.wsTom.services.response.social.CommentsPageResponse
import com.cylelix.lom.wsTom.services.response.social.CountersResponse
import com.cylelix.lom.wsTom.services.response.social.SubscriptionResponse
import com.cylelix.lom.wsTom.services.response.social.notifications.NotificationsPageResponse
import com.cylelix.lom.wsTom.services.retrofit.SocialWS
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody

/**
 * Comments, replies, reactions and mentions go through the OAuth2 client; the follow status of a
 * subject through the main API with the learner's token.
 */
object Social : RetrofitService {

    /**
     * Used only by the two subscription calls. Being lateinit, reading it before updateService
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var service: SocialWS

    /**
     * Backs every other call and follows the same lateinit rule as service.
     */
    private lateinit var serviceWithOAuth2: SocialWS

    /**
     * Offset and limit go unchanged into the query. The caller works out the next offset from the
     * returned Page's offset, limit and totalCount.
     */
    fun commentsList(activityId: String, offset: Int, limit: Int): Observable<CommentsPageResponse> =
            serviceWithOAuth2.commentsList(activityId, offset, limit)

    fun repliesCommentList(commentId: String, offset: Int, limit: Int): Observable<CommentsPageResponse> =
            serviceWithOAuth2.repliesCommentList(commentId, offset, limit)

    fun postComment(activityId: String, message: String, attachments: List<Attachments>): Observable<GetCommentResponse> =
            serviceWithOAuth2.postComment(activityId, commentBody(message, attachments))

    fun postReplyComment(commentId: String, message: String, attachments: List<Attachments>): Observable<GetCommentResponse> =
            serviceWithOAuth2.postReplyComment(commentId, commentBody(message, attachments))

    /**
     * Adds the revision to the common body, so the map sent holds message, attachments and
     * revision. The value comes from the caller, for example a Comment's revision field.
     */
    fun editComment(commentId: String, message: String, revision: Int, attachments: List<Attachments>): Observable<GetCommentResponse> =
            serviceWithOAuth2.editComment(commentId, commentBody(message, attachments) + ("revision" to revision))

    fun getComment(commentId: String): Observable<GetCommentResponse> = serviceWithOAuth2.getComment(commentId)

    fun getSummaryComment(commentId: String): Observable<GetCommentResponse> = serviceWithOAuth2.getSummaryComment(commentId)

    fun deleteComment(commentId: String): Observable<GetCommentResponse> = serviceWithOAuth2.deleteComment(commentId)

    fun getActivityCounters(activityId: String): Observable<CountersResponse> = serviceWithOAuth2.getActivityCounters(activityId)

    fun postReaction(commentId: String, body: Map<String, String>): Observable<GetCommentResponse> =
            serviceWithOAuth2.postReaction(commentId, body)

    /**
     * The reaction type becomes a path segment, so Comment.LIKE_REACTION ends the path in
     * reactions/Like.
     */
    fun removeReaction(commentId: String, reactionType: String): Observable<GetCommentResponse> =
            serviceWithOAuth2.removeReaction(commentId, reactionType)

    fun mentionedUsers(activityId: String, query: String, offset: Int, limit: Int): Observable<MentionedUsersResponse> =
            serviceWithOAuth2.mentionedUsers(activityId, query, offset, limit)

    fun notificationsList(offset: Int, limit: Int): Observable<NotificationsPageResponse> =
            serviceWithOAuth2.notificationsList(offset, limit)

    /**
     * The answer comes back as a raw ResponseBody and is not parsed into a response class.
     */
    fun markAllCommentNotificationsAsRead(subjectId: String, body: Map<String, Boolean>): Observable<ResponseBody> =
            serviceWithOAuth2.markAllCommentNotificationsAsRead(subjectId, body)

    fun getCommunicationNotifyStatus(subjectId: String): Observable<SubscriptionResponse> =
            service.getCommunicationNotifyStatus(subjectId)

    fun updateCommunicationNotifyStatus(subjectId: String, body: Map<String, Boolean>): Observable<SubscriptionResponse> =
            service.updateCommunicationNotifyStatus(subjectId, body)

    /**
     * An empty attachments list is still sent under its key, since mapOf always includes both
     * entries.
     */
    private fun commentBody(message: String, attachments: List<Attachments>): Map<String, Any> =
            mapOf("message" to message, "attachments" to attachments)

    /**
     * Calling it again replaces both clients. Later calls use the new ones, while Observables
     * created earlier keep the old ones.
     */
    override fun updateService() {
        service = RetrofitProviderGson.create(SocialWS::class.java)
        serviceWithOAuth2 = RetrofitProviderGsonOAuth2Authenticator.create(SocialWS::class.java)
    }
}
