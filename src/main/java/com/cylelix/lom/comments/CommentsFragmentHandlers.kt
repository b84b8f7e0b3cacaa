/*
 * Holds the callbacks CommentsFragment runs around its comment requests. The runnables subscribe
 * to the request the fragment prepared in sendCommentFlowable and store the subscription in
 * sendCommentDisposable. On success they change the view model's comment list in place, then force
 * a refresh, since in-place changes notify no observer. The DoFinally actions close the progress
 * dialog and clear the input and the prepared request. The two see-communication handlers share
 * one ObjectRef, filled by the fetch and read by the click.
 */
package com.cylelix.lom.comments

import android.view.View
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.model.impl.Communication
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.dialogs.comment.CommentProgressDialogFragment
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.wsTom.services.response.GetCommentResponse
import com.cylelix.lom.wsTom.services.response.social.Attachments
import com.cylelix.lom.wsTom.services.response.social.Comment
import io.reactivex.rxjava3.functions.Action
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_comments.*
import org.json.JSONObject

/*
 * The steps of CommentsFragment's requests: sending a comment, a reply or an edit, and the "see the
 * communication" button of a thread opened from a notification.
 */

/** Sends the prepared comment; it joins the list once posted. */
internal class PostCommentRunnable(
    private val fragment: CommentsFragment,
    private val message: String,
    private val media: Attachments?
) : Runnable {
    override fun run() = sendAndList(fragment, message, media)
}

/** Sends the prepared reply; it joins the thread once posted. */
internal class PostReplyCommentRunnable(
    private val fragment: CommentsFragment,
    private val message: String,
    private val media: Attachments?
) : Runnable {
    override fun run() = sendAndList(fragment, message, media)
}

/**
 * With no prepared request, the ?. call leaves the disposable null and nothing is sent.
 */
private fun sendAndList(fragment: CommentsFragment, message: String, media: Attachments?) {
    fragment.sendCommentDisposable = fragment.sendCommentFlowable?.subscribe({ sent ->
        val comment = (sent as GetCommentResponse).response
        // Analytics take the attachments the server returns, or the local media when it returns
        // none.
        fragment.analyticsForComment(message, comment.attachments ?: listOfNotNull(media))
        fragment.commentsViewModel.comments.value?.add(comment)
        fragment.commentsViewModel.forceRefreshCommentsValue()
        // Scrolls to the adapter's count, the end of the list.
        fragment.recyclerView?.smoothScrollToPosition(fragment.adapter.count)
    }, ::sendError)
}

/** Sends the prepared edit; the edited comment takes the place of the old one. */
internal class EditCommentRunnable(
    private val fragment: CommentsFragment,
    private val comment: Comment,
    private val message: String,
    private val media: Attachments?,
    private val position: Int
) : Runnable {
    override fun run() {
        // doFinally runs PostCommentDoFinally whether the edit succeeds, fails or is disposed.
        fragment.sendCommentDisposable = fragment.sendCommentFlowable?.doFinally(PostCommentDoFinally(fragment))?.subscribe({ sent ->
            val edited = (sent as GetCommentResponse).response
            val comments = fragment.commentsViewModel.comments.value ?: return@subscribe
            // Matches by identifier: if the comment is no longer in the list, nothing is replaced
            // but the list still refreshes. With no list at all, the subscriber returns before
            // refreshing.
            val index = comments.indexOfFirst { it.identifier == comment.identifier }
            if (index >= 0) comments[index] = edited
            fragment.commentsViewModel.forceRefreshCommentsValue()
            // position is the row the edit was prepared from.
            fragment.recyclerView?.smoothScrollToPosition(position)
        }, ::sendError)
    }
}

/**
 * Every failure gets the same network alert, whatever the error.
 */
private fun sendError(error: Throwable) {
    LogUtils.e("sendComment ON ERROR : ${error.message}")
    AlertsUtils.networkError()
}

/** Closes the sending dialog and empties the input, whether the sending ended or was cancelled. */
internal open class PostCommentDoFinally(private val fragment: CommentsFragment) : Action {
    override fun run() {
        // Dismisses every progress dialog of the activity; allowing state loss lets this run after
        // the activity has saved its state.
        fragment.activity?.supportFragmentManager?.fragments
            ?.filterIsInstance<CommentProgressDialogFragment>()?.forEach { it.dismissAllowingStateLoss() }
        // The request is spent, so the next send needs a new one.
        fragment.sendCommentFlowable = null
        // The input belongs to the fragment's view, so it is reset only while that view exists.
        if (fragment.view != null) fragment.commentsInputView.reset()
    }
}

/** As PostCommentDoFinally, and the parent comment gets its replies summary back from the thread. */
internal class PostReplyCommentDoFinally(private val fragment: CommentsFragment) : PostCommentDoFinally(fragment) {
    override fun run() {
        super.run()
        val replies = fragment.commentsViewModel.comments.value ?: return
        // The first processed item is taken as the parent of the thread.
        fragment.commentsViewModel.processedComments.value?.firstOrNull()?.let { parent ->
            if (parent is Comment && replies.isNotEmpty()) {
                parent.lastReplier = replies.last().author
                // Counts distinct author ids: replies by A, B and A give 2, and authors without an
                // id are not counted.
                parent.repliersCount = replies.mapNotNull { it.author?.identifier }.distinct().size
            }
        }
    }
}

/** The communication of the thread, fetched: the button shows once it is stored. */
internal class SeeCommunicationNextHandler(
    private val comment: Comment,
    private val communication: Ref.ObjectRef<Communication?>,
    private val fragment: CommentsFragment
) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        // The response body is unused; the communication is read from the default Realm by the
        // comment's social activity id.
        communication.element = Communication.getCommunicationBySocialActivityId(RealmManager.defaultRealm, comment.socialActivityId)
        val button = fragment.seeCommunicationButton ?: return
        // The button is hidden when nothing was found.
        if (communication.element != null) button.visible() else button.gone()
    }
}

/** Opens the communication of the thread. */
internal class SeeCommunicationClickHandler(
    private val communication: Ref.ObjectRef<Communication?>,
    private val fragment: CommentsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Opens whatever the fetch stored in the shared ref, which is null until that handler has
        // run.
        NavigationUtils.showCommunications(fragment.requireContext(), communication.element, 0)
    }
}
