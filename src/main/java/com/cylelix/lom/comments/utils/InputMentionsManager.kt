/*
 * Decides on each edit whether the cursor sits in a word that starts with '@'. While it does, a
 * lookup runs for the text after '@', and when the state flips an event is posted.
 * socialActivityId must be set before any lookup can run; mention later rewrites the same word
 * that afterTextChanged measured.
 */
package com.cylelix.lom.comments.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.events.comments.CommentMentionStateChangedEvent
import com.cylelix.lom.events.comments.mentions.CommentMentionBeginEvent
import com.cylelix.lom.extensions.postEvent
import com.cylelix.lom.wsTom.services.api.Social
import com.cylelix.lom.wsTom.services.response.social.mentions.MentionUser
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Watches a comment input: a word under the cursor that starts with '@' is a mention being typed.
 * While it is, the users of the social activity whose names hold the text after '@' are looked up
 * and handed to onUsersFound; mention replaces that word with the user picked.
 */
class InputMentionsManager(private val editText: EditText, private val onUsersFound: (List<MentionUser>) -> Unit = {}) : TextWatcher {

    enum class MentionState { TEXT, MENTION }

    var socialActivityId: String? = null
    private var state = MentionState.TEXT
    private var lookup: Disposable? = null

    init {
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val cursor = editText.selectionEnd.coerceIn(0, s.length)
        val wordStart = wordStart(s, cursor)
        // Example: in "hi @jo" with the cursor at 6, the last space at or before index 5 is at 2,
        // so the word starts at 3, begins with '@' and the query is "jo". With the cursor at 0,
        // wordStart is 0 and the word is empty, so the state is TEXT.
        val newState = if (wordStart < cursor && s[wordStart] == '@') MentionState.MENTION else MentionState.TEXT
        if (newState == MentionState.MENTION) findUsers(s.substring(wordStart + 1, cursor))
        // A lookup runs on every edit inside a mention, but events are posted only when the state
        // changes. Entering a mention posts the begin event before the state event.
        if (newState == state) return
        state = newState
        if (newState == MentionState.MENTION) postEvent(CommentMentionBeginEvent())
        postEvent(CommentMentionStateChangedEvent(newState))
    }

    /** Puts "@Full Name " in place of the mention being typed. */
    fun mention(user: MentionUser) {
        val text = editText.text
        val cursor = editText.selectionEnd.coerceIn(0, text.length)
        text.replace(wordStart(text, cursor), cursor, "@${user.fullName} ")
    }

    private fun wordStart(s: CharSequence, cursor: Int) = s.lastIndexOfAny(charArrayOf(' ', '\n'), cursor - 1) + 1

    private fun findUsers(query: String) {
        val activityId = socialActivityId ?: return
        // Disposing the previous lookup means only the result for the newest query reaches
        // onUsersFound. Without an activity ID, no lookup runs at all.
        lookup?.dispose()
        lookup = Social.mentionedUsers(activityId, query, 0, MAX_USERS)
            .subscribeBy(
                onError = { LogUtils.e("mentionedUsers ON ERROR : " + it.message) },
                onNext = { onUsersFound(it.items) }
            )
    }

    companion object {
        private const val MAX_USERS = 20
    }
}
