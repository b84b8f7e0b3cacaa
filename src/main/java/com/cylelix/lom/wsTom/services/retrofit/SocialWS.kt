/*
 * Declares the HTTP calls behind Social. Comments and replies live under social/activities and
 * social/comments, notifications under social/notifications, and the follow status under
 * device/social/subscriptions. Lists page with offset and limit query values, and writes send a
 * Map body. Every answer except the notification patch is decoded into a response class.
 */
package com.cylelix.lom.wsTom.services.retrofit

import com.cylelix.lom.wsTom.services.response.GetCommentResponse
import com.cylelix.lom.wsTom.services.response.MentionedUsersResponse
import com.cylelix.lom.wsTom.services.response.social.CommentsPageResponse
import com.cylelix.lom.wsTom.services.response.social.CountersResponse
import com.cylelix.lom.wsTom.services.response.social.SubscriptionResponse
import com.cylelix.lom.wsTom.services.response.social.notifications.NotificationsPageResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface SocialWS {

    @GET("social/activities/{activityId}/comments")
    fun commentsList(@Path("activityId") activityId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<CommentsPageResponse>

    @POST("social/activities/{activityId}/comments")
    fun postComment(@Path("activityId") activityId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Observable<GetCommentResponse>

    @GET("social/activities/{activityId}/counters")
    fun getActivityCounters(@Path("activityId") activityId: String): Observable<CountersResponse>

    @GET("social/activities/{activityId}/mentions")
    fun mentionedUsers(@Path("activityId") activityId: String, @Query("query") query: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<MentionedUsersResponse>

    @GET("social/comments/{commentId}")
    fun getComment(@Path("commentId") commentId: String): Observable<GetCommentResponse>

    /**
     * Uses the same path as getComment plus /summary and is also answered with a
     * GetCommentResponse.
     */
    @GET("social/comments/{commentId}/summary")
    fun getSummaryComment(@Path("commentId") commentId: String): Observable<GetCommentResponse>

    /**
     * The PUT body comes from Social.editComment and carries the revision next to message and
     * attachments.
     */
    @PUT("social/comments/{commentId}")
    fun editComment(@Path("commentId") commentId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Observable<GetCommentResponse>

    @DELETE("social/comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String): Observable<GetCommentResponse>

    /**
     * Replies use the same paging and page type as top-level comments.
     */
    @GET("social/comments/{commentId}/replies")
    fun repliesCommentList(@Path("commentId") commentId: String, @Query("offset") offset: Int, @Query("limit") limit: Int): Observable<CommentsPageResponse>

    @POST("social/comments/{commentId}/replies")
    fun postReplyComment(@Path("commentId") commentId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Observable<GetCommentResponse>

    /**
     * The reaction is added with a String map body and removed by naming its type in the DELETE
     * path.
     */
    @POST("social/comments/{commentId}/reactions")
    fun postReaction(@Path("commentId") commentId: String, @Body body: Map<String, String>): Observable<GetCommentResponse>

    @DELETE("social/comments/{commentId}/reactions/{reactionType}")
    fun removeReaction(@Path("commentId") commentId: String, @Path("reactionType") reactionType: String): Observable<GetCommentResponse>

    @GET("social/notifications")
    fun notificationsList(@Query("offset") offset: Int, @Query("limit") limit: Int): Observable<NotificationsPageResponse>

    /**
     * A PATCH on a subject whose answer stays a raw ResponseBody.
     */
    @PATCH("social/notifications/subjects/{subjectId}")
    fun markAllCommentNotificationsAsRead(@Path("subjectId") subjectId: String, @Body body: Map<String, Boolean>): Observable<ResponseBody>

    /**
     * Unlike the others, these two sit under device/ and are reached through Social's non-OAuth2
     * client.
     */
    @GET("device/social/subscriptions/{subjectId}")
    fun getCommunicationNotifyStatus(@Path("subjectId") subjectId: String): Observable<SubscriptionResponse>

    @PUT("device/social/subscriptions/{subjectId}")
    fun updateCommunicationNotifyStatus(@Path("subjectId") subjectId: String, @Body body: Map<String, Boolean>): Observable<SubscriptionResponse>
}
