/*
 * Holds a comment as Gson decodes it, plus helpers that read and change its thread figures in
 * place. counters and selfReactions feed numberOfComments and hasSelfLiked, and
 * removeReplyToComment adjusts them after a reply goes. The two companion merges combine a local
 * copy with a fresh server one.
 */
package com.cylelix.lom.wsTom.services.response.social

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * A comment, or a reply to one. Replies are counted by the "Comment" counter; selfReactions lists
 * the reaction types the current learner has put on it. socialActivityId, isSubComment and
 * isParentComment are set by the screens, not by the server. It travels in a Parcel as its JSON.
 */
data class Comment(
        @SerializedName("identifier")
        val identifier: String,
        @SerializedName("author")
        val author: Author?,
        @SerializedName("message")
        val message: String?,
        @SerializedName("creationDate")
        val creationDate: String?,
        @SerializedName("revision")
        val revision: Int?,
        @SerializedName("attachments")
        val attachments: List<Attachments>? = null,
        @SerializedName("counters")
        var counters: MutableList<Counters>? = null,
        @SerializedName("selfReactions")
        var selfReactions: MutableList<String>? = null,
        @SerializedName("deleted")
        var deleted: Boolean = false,
        @SerializedName("moderated")
        var moderated: Boolean = false,
        @SerializedName("lastReplier")
        var lastReplier: Author? = null,
        @SerializedName("repliersCount")
        var repliersCount: Int = 0,
        @SerializedName("socialActivityId")
        var socialActivityId: String? = null,
        var isSubComment: Boolean = false,
        var isParentComment: Boolean = false
) : Parcelable {

    /**
     * Takes the first counter typed "Comment". Counters [Like 4, Comment 2] give 2, and a missing
     * counter or null list gives 0.
     */
    fun numberOfComments(): Int = counters?.firstOrNull { it.reactionType == REPLY_REACTION }?.count ?: 0

    /**
     * Comparing with == true turns a null list into false instead of failing.
     */
    fun hasSelfLiked(): Boolean = selfReactions?.contains(LIKE_REACTION) == true

    /**
     * One reply fewer; lastAuthor is the author of the newest reply left, or null when none is.
     */
    fun removeReplyToComment(lastAuthor: Author?) {
        // The count is floored at zero, so 3 becomes 2 and 0 stays 0. If there is no "Comment"
        // counter, nothing changes.
        counters?.firstOrNull { it.reactionType == REPLY_REACTION }?.let { it.count = maxOf(0, it.count - 1) }
        lastReplier = lastAuthor
        // repliersCount is reset only when no reply remains; otherwise it keeps its value.
        if (lastAuthor == null) {
            repliersCount = 0
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Gson also writes isSubComment and isParentComment, which are plain fields even without
        // SerializedName, so they survive the Parcel. The flags argument is ignored.
        parcel.writeString(Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR so that Kotlin exposes it as the static Comment.CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<Comment> {
        const val REPLY_REACTION = "Comment"
        const val LIKE_REACTION = "Like"

        override fun createFromParcel(parcel: Parcel): Comment = Gson().fromJson(parcel.readString(), Comment::class.java)

        override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)

        /**
         * Copies the thread figures of a freshly read summary into the comment shown.
         */
        fun mergeSummaryComments(comment: Comment, summary: Comment) {
            // Assigns the summary's own lists rather than copies, so afterwards the two objects
            // share counters and selfReactions. message, author, revision and attachments are left
            // as they were.
            comment.counters = summary.counters
            comment.selfReactions = summary.selfReactions
            comment.lastReplier = summary.lastReplier
            comment.repliersCount = summary.repliersCount
            comment.deleted = summary.deleted
            comment.moderated = summary.moderated
        }

        /**
         * The server's copy (with its current revision) keeping what the screens set locally.
         */
        fun mergeComments(local: Comment, remote: Comment): Comment {
            // copy is shallow, so the lists in the result are remote's own. A null remote
            // socialActivityId falls back to the local one: null and "a1" give "a1".
            return remote.copy(
                    socialActivityId = remote.socialActivityId ?: local.socialActivityId,
                    isSubComment = local.isSubComment,
                    isParentComment = local.isParentComment
            )
        }
    }
}
