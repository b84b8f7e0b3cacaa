/*
 * Loads a paged thread of comments, or the replies to one comment, from the social service and
 * turns it into a display list for a view. The parent given to initialize decides which endpoints
 * are called. A Communication or String id gives top-level comments, and a Comment gives its
 * replies. loadFirstPage first reads counters or a summary to place the offset near the end of the
 * thread and fetches that page. Later retrieveComments calls fetch older pages and prepend them.
 * Every change to comments, including the forced refreshes after errors, passes through the
 * observer registered in initialize, which rebuilds processedComments, so initialize must run
 * first.
 */
package com.cylelix.lom.comments

import androidx.lifecycle.MutableLiveData
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.archi.RxViewModel
import com.cylelix.lom.comments.model.RepliesSummary
import com.cylelix.lom.data.model.impl.Communication
import com.cylelix.lom.extensions.addAllItemsAt
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.removeItem
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.analytics.EventsTrackingManager
import com.cylelix.lom.wsTom.services.api.Social
import com.cylelix.lom.wsTom.services.response.social.Comment
import io.reactivex.rxjava3.kotlin.subscribeBy
import retrofit2.HttpException
import kotlin.math.max
import kotlin.math.min

class CommentsViewModel : RxViewModel() {

    companion object {
        private const val COMMENTS_LIMIT = 20
        private const val COMMENTS_LIMIT_FIRST_PAGE = 100
    }

    /**
     * Set only by initialize. Any call that reads it before then throws, because the lateinit
     * field is still unset.
     */
    private lateinit var commentsParent: Any
    /**
     * Set true only by a successful response fetched at a nonzero offset, meaning older items
     * remain on the server. When true, the display list gets a "showMore" marker.
     */
    var loadMore: Boolean = false
    @JvmField
    internal var offset = 0
    val comments = MutableLiveData<MutableList<Comment>>(mutableListOf())
    val processedComments = MutableLiveData<MutableList<Any>>(mutableListOf())
    /**
     * Page size for the next older page, recomputed after every response.
     */
    private var limit = COMMENTS_LIMIT

    fun initialize(parent: Any) {
        commentsParent = parent
        // Every assignment to comments, forced refreshes included, rebuilds processedComments
        // through this observer.
        comments.observeForever { list ->
            process(list)
        }
    }

    fun loadFirstPage() {
        // Assigning an empty list fires the observer, so the display empties before the counts
        // arrive.
        comments.value = mutableListOf()
        limit = COMMENTS_LIMIT
        when (val parent = commentsParent) {
            is Communication -> updateCommentCountForCommunication(parent)
            is String -> updateCommentCountForTraining(parent)
            is Comment -> updateCommentData(parent)
        }
    }

    /**
     * Uses the offset and limit left by the previous response. loadMore is cleared here and set
     * again only by a success.
     */
    fun retrieveComments() {
        loadMore = false
        when (val parent = commentsParent) {
            is Communication -> retrieveComments(parent.socialActivityId, offset, limit)
            is String -> retrieveComments(parent, offset, limit)
            is Comment -> retrieveCommentReplies(parent.identifier, offset, limit)
        }
    }

    /**
     * Example with totalCount 25: the first page asks from offset 5 and gets 20 items. Offset
     * becomes max(0, 5-20) = 0, limit becomes min(25-20, 20) = 5, and loadMore is true. The next
     * call fetches the remaining 5 items and leaves loadMore false. The offset is reduced by the
     * number of items returned, not by the limit requested.
     */
    internal fun retrieveComments(activityID: String, offset: Int, limit: Int) {
        autoDispose(Social.commentsList(
                activityID,
                offset,
                limit
        ).subscribeBy(
                onError = {
                    LogUtils.e("retrieveComments ON ERROR : ${it.message}")
                    it.printStackTrace()
                    AlertsUtils.networkError()
                    forceRefreshCommentsValue()
                },
                onNext = {
                    LogUtils.i("retrieveComments ON NEXT : offset : $offset response items size : ${it.response.totalCount}")
                    if (offset > 0) {
                        loadMore = true
                    }
                    comments.addAllItemsAt(0, it.response.items)
                    this.offset = max(0, offset - it.response.items.size)
                    this.limit = min(it.response.totalCount - this.comments.value!!.size, COMMENTS_LIMIT)

                }))
    }

    /**
     * Same paging as retrieveComments, but against the replies endpoint of one comment.
     */
    private fun retrieveCommentReplies(activityID: String, offset: Int, limit: Int = COMMENTS_LIMIT) {
        autoDispose(Social.repliesCommentList(
                activityID,
                offset,
                limit
        ).subscribeBy(
                onError = {
                    LogUtils.e("retrieveCommentsReplies ON ERROR : ${it.message}")
                    it.printStackTrace()
                    AlertsUtils.networkError()
                    forceRefreshCommentsValue()
                },
                onNext = {
                    LogUtils.i("retrieveCommentsReplies ON NEXT : offset : $offset response items size : ${it.response.totalCount}")
                    if (offset > 0) {
                        loadMore = true
                    }
                    comments.addAllItemsAt(0, it.response.items)
                    this.offset = max(0, offset - it.response.items.size)
                    this.limit = min(it.response.totalCount - this.comments.value!!.size, COMMENTS_LIMIT)
                }))
    }

    /**
     * Takes the first counter of type "Comment" and starts at the last COMMENTS_LIMIT comments. A
     * count of 57 gives offset 37, and up to COMMENTS_LIMIT_FIRST_PAGE items are then requested
     * from there.
     */
    private fun updateCommentCountForCommunication(communication: Communication) {
        autoDispose(Social.getActivityCounters(communication.socialActivityId).subscribeBy(
                onError = {
                    LogUtils.e("updateCommentNumber ON ERROR : ${it.message}")
                    it.printStackTrace()
                    AlertsUtils.networkError()
                    forceRefreshCommentsValue()
                },
                onNext = {
                    LogUtils.i("updateCommentNumber ON NEXT : $it")
                    if (it.response.isEmpty()) {
                        // With no counters, no page is requested. The refresh rebuilds the display
                        // from the list cleared by loadFirstPage.
                        forceRefreshCommentsValue()
                    }
                    it.response.forEach { counters ->
                        if (counters.reactionType == "Comment") {
                            offset = max(0, counters.count - COMMENTS_LIMIT)
                            retrieveComments(communication.socialActivityId, offset, COMMENTS_LIMIT_FIRST_PAGE)
                            // Returning from the subscribeBy lambda stops the loop at the first
                            // matching counter.
                            return@subscribeBy
                        }
                    }
                }
        ))
    }

    /**
     * Unlike the Communication variant, this returns early on an empty response and does not stop
     * at the first match. Each "Comment" counter therefore starts its own request.
     */
    private fun updateCommentCountForTraining(lcIdentifier: String) {
        autoDispose(Social.getActivityCounters(lcIdentifier).subscribeBy(
        onError = {
            LogUtils.e("updateCommentNumber ON ERROR : ${it.message}")
            it.printStackTrace()
            AlertsUtils.networkError()
            forceRefreshCommentsValue()
        },
        onNext = {
            LogUtils.i("updateCommentNumber ON NEXT : ${it.response}")
            if (it.response.isEmpty()) {
                forceRefreshCommentsValue()
                return@subscribeBy
            }
            it.response.forEach { counters ->
                if (counters.reactionType == "Comment") {
                    offset = max(0, counters.count - COMMENTS_LIMIT)
                    retrieveComments(lcIdentifier, offset, COMMENTS_LIMIT_FIRST_PAGE)
                }
            }
        }))
    }

    /**
     * Merges the server summary into the parent comment before its reply count is read for the
     * offset. A 404 shows a deleted-comment alert, and every error ends in a refresh.
     */
    private fun updateCommentData(comment: Comment) {
        autoDispose(Social.getSummaryComment(comment.identifier).subscribeBy(
                onError = {
                    LogUtils.e("getSummaryComment ON ERROR : ${it.message}")
                    if (it is HttpException && it.code() == 404) {
                        AlertsUtils.alertInfo("wall.comment.deleted".localized())
                    }
                    forceRefreshCommentsValue()
                },
                onNext = {
                    LogUtils.i("getSummaryComment ON NEXT : ${it.response}")
                    Comment.mergeSummaryComments(comment, it.response)
                    offset = max(0, comment.numberOfComments() - COMMENTS_LIMIT)
                    retrieveCommentReplies(comment.identifier, offset, COMMENTS_LIMIT_FIRST_PAGE)
                },
                onComplete = {}
        ))
    }

    /**
     * Any other parent type leaves processedComments unchanged.
     */
    private fun process(commentsList: MutableList<Comment>) {
        when (commentsParent) {
            is Communication, is String -> processComments(commentsList)
            is Comment -> processSubComments(commentsParent as Comment, commentsList)
        }
    }

    /**
     * Example: [A, B deleted, C with a last replier] with loadMore true gives ["showMore", A, C,
     * RepliesSummary(C)].
     */
    private fun processComments(commentsList: MutableList<Comment>) {
        processedComments.value = mutableListOf<Any>().apply {
            if (loadMore) {
                add("showMore")
            }
            for (comment in commentsList) {
                if (comment.deleted) {
                    continue
                }
                when (commentsParent) {
                    is Communication -> comment.socialActivityId = (commentsParent as Communication).socialActivityId
                    is String -> (commentsParent as String).let {
                        comment.socialActivityId = it
                    }
                }
                add(comment)

                // Moderated comments never get a replies summary, even when they have a replier.
                if (!comment.moderated && comment.lastReplier != null) {
                    add(RepliesSummary(
                            comment.repliersCount,
                            comment.lastReplier!!,
                            comment
                    ))
                }
            }
        }
    }

    /**
     * The parent comment always comes first, ahead of the marker. Deleted replies are not filtered
     * out here.
     */
    private fun processSubComments(comment: Comment, subCommentsList: MutableList<Comment>) {
        processedComments.value = mutableListOf<Any>().apply {
            add(comment)
            if (loadMore) {
                add("showMore")
            }
            subCommentsList.forEach {
                it.isSubComment = true
                add(it)
            }
        }
    }

    /**
     * Removes the comment from the local list only after the server confirms the deletion. Errors
     * are only logged.
     */
    fun deleteComment(comment: Comment) {
        autoDispose(Social.deleteComment(comment.identifier).subscribeBy(
                onError = {
                    LogUtils.e("deleteComment ON ERROR : ${it.message}")
                    it.printStackTrace()
                },
                onNext = {
                    LogUtils.i("deleteComment ON NEXT : $it")
                    EventsTrackingManager.trackEvent("CommentDeleted", "Social", null, false)
                    comments.removeItem(comment)
                    AlertsUtils.alertCheck("wall.comment.deleted".localized())
                    (commentsParent as? Comment)?.let { parentComment ->
                        if (parentComment.identifier == comment.identifier) {
                            // Deleting the parent itself marks it deleted and leaves the screen,
                            // with no refresh.
                            parentComment.deleted = true
                            NavigationUtils.goBack()
                            return@subscribeBy
                        }
                        // Passes the author of the last remaining reply, or null when no replies
                        // remain. This step runs only when the parent is a Comment.
                        parentComment.removeReplyToComment(if (comments.value!!.isNotEmpty()) comments.value!!.last().author else null)
                        forceRefreshCommentsValue()
                    }
                }
        ))
    }

    /**
     * Results are only logged; neither comments nor processedComments changes.
     */
    fun postNewReaction(comment: Comment, reactionType: String) {
        val body = hashMapOf(
                "reactionType" to reactionType
        )
        autoDispose(Social.postReaction(
                comment.identifier,
                body
        ).subscribeBy(
                onError = {
                    LogUtils.e("postReaction ON ERROR : ${it.message}")
                    it.printStackTrace()
                },
                onNext = {
                    LogUtils.i("postReaction $reactionType ON NEXT : $it")
                }
        ))
    }

    /**
     * Like postNewReaction, success and failure are only logged.
     */
    fun removeReaction(comment: Comment, reactionType: String) {
        autoDispose(Social.removeReaction(
                comment.identifier,
                reactionType
        ).subscribeBy(
                onError = {
                    LogUtils.e("removeReaction ON ERROR : ${it.message}")
                    it.printStackTrace()
                },
                onNext = {
                    LogUtils.i("removeReaction $reactionType ON NEXT : $it")
                }
        ))
    }

    /**
     * Assigning the same list makes LiveData dispatch again, so process reruns on lists that were
     * changed in place. LiveData setValue must be called on the main thread.
     */
    fun forceRefreshCommentsValue() {
        comments.value = comments.value
    }
}
