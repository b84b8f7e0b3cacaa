/*
 * Feeds a RecyclerView from a mixed list of comments, replies summaries and any other object,
 * which becomes the show-more row. Every kind of row is the same vertical LinearLayout, emptied
 * and refilled with text lines and images at each bind. Tappable lines post events or open
 * screens, so the adapter keeps no state but the list. The loading row from InfiniteAdapter is a
 * bare ProgressBar.
 */
package com.cylelix.lom.comments

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.cylelix.lom.comments.model.RepliesSummary
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.R
import com.cylelix.lom.events.comments.DeleteCommentEvent
import com.cylelix.lom.events.comments.PostReactionToCommentEvent
import com.cylelix.lom.events.comments.PrepareEditCommentEvent
import com.cylelix.lom.events.comments.SeePreviousCommentsEvent
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.postEvent
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.openUrl.OpenUrlManager
import com.cylelix.lom.utils.recyclerView.InfiniteAdapter
import com.cylelix.lom.wsTom.services.response.social.Attachments
import com.cylelix.lom.wsTom.services.response.social.Comment

/**
 * The rows of a comments screen: comments, the "show more" row and the replies summaries.
 */
class CommentsAdapter : InfiniteAdapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<Any>()

    private class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * Copies the elements, so later changes to the list passed in do not reach the adapter until
     * the next call.
     */
    fun updateList(list: MutableList<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    /**
     * Null for a position outside the list, where items[position] would throw.
     */
    fun itemAt(position: Int): Any? = items.getOrNull(position)

    /**
     * Any object that is neither a Comment nor a RepliesSummary is taken as the show-more row.
     */
    override fun getViewType(position: Int): Int = when (items[position]) {
        is Comment -> TYPE_COMMENT
        is RepliesSummary -> TYPE_REPLIES_SUMMARY
        else -> TYPE_SHOW_MORE
    }

    override fun getLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ProgressBar(parent.context)) {}

    /**
     * One holder serves all types; what a row shows is built in onBindViewHolder.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only the loading holder is not a RowHolder, and it needs no binding.
        val row = (holder as? RowHolder)?.row ?: return
        // A recycled row still holds the lines of its last item.
        row.removeAllViews()
        // The summary fills COUNT and NAME, for instance 3 and the last replier's name, with the
        // name empty when unknown; tapping it opens the thread.
        when (val item = items[position]) {
            is Comment -> bindComment(row, item, position)
            is RepliesSummary -> row.addText("wall.comment.replies".localized(mapOf("COUNT" to item.repliersCount.toString(),
                "NAME" to (item.lastReplier.fullName ?: "")))) { NavigationUtils.showRepliesList(item.comment) }
            else -> row.addText("wall.comment.showMore".localized()) { postEvent(SeePreviousCommentsEvent()) }
        }
    }

    private fun bindComment(row: LinearLayout, comment: Comment, position: Int) {
        row.addText(comment.author?.fullName ?: "")
        row.addText(comment.message ?: "")
        comment.attachments?.forEach { attachment -> row.addAttachment(attachment) }
        // A moderated comment keeps its author, text and attachments but gets no like, reply, edit
        // or delete line.
        if (comment.moderated) return
        // Takes the count of the like counter, or 0 when the comment has no counters or none of
        // that type.
        val likes = comment.counters?.firstOrNull { it.reactionType == Comment.LIKE_REACTION }?.count ?: 0
        row.addText("${"wall.comment.like".localized()} ($likes)") { postEvent(PostReactionToCommentEvent(comment, Comment.LIKE_REACTION)) }
        // The reply line opens the replies list with the keyboard shown, and is offered only for a
        // comment flagged neither sub nor parent.
        if (!comment.isSubComment && !comment.isParentComment) {
            row.addText("wall.comment.reply".localized()) { NavigationUtils.showRepliesList(comment, showKeyboard = true) }
        }
        // Edit and delete appear only on the current learner's own comments. Edit sends the
        // adapter position, so the later edit can scroll back to that row.
        if (comment.author?.identifier == Learner.currentLearner().uid) {
            row.addText("wall.comment.edit".localized()) { postEvent(PrepareEditCommentEvent(position)) }
            row.addText("wall.comment.delete".localized()) { postEvent(DeleteCommentEvent(comment)) }
        }
    }

    /** An image is shown, a video or a link is a line that opens it. */
    private fun LinearLayout.addAttachment(attachment: Attachments) {
        // An attachment without a url adds nothing.
        val url = attachment.url ?: return
        // A missing content type is not an image, so it becomes a tappable line, titled with the
        // url when there is no title.
        if (attachment.contentType?.startsWith("image/") == true) {
            addView(SimpleDraweeView(context).apply {
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.comment_attachment_height))
                setImageURI(url)
            })
        } else {
            addText(attachment.title ?: url) { OpenUrlManager.sharedInstance().showInChromeCustomTabsIfAvailable(context, url, attachment.title ?: "", true, true, false) }
        }
    }

    private fun LinearLayout.addText(value: String, action: (() -> Unit)? = null) {
        addView(TextView(context).apply {
            text = value
            // Without an action the line gets no click listener.
            action?.let { onClick { it() } }
        })
    }

    companion object {
        private const val TYPE_COMMENT = 1
        private const val TYPE_SHOW_MORE = -1
        /** CommentsItemDecorator offsets the rows of this type. */
        private const val TYPE_REPLIES_SUMMARY = -2
    }
}
