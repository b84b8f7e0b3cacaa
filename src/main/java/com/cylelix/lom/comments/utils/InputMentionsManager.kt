package com.cylelix.lom.comments.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.cylelix.lom.events.comments.CommentMentionStateChangedEvent
import com.cylelix.lom.events.comments.mentions.CommentMentionBeginEvent
import com.cylelix.lom.extensions.postEvent

/**
 * Watches a comment input: a word under the cursor that starts with '@' is a mention being typed.
 */
class InputMentionsManager(private val editText: EditText) : TextWatcher {

    enum class MentionState { TEXT, MENTION }

    var socialActivityId: String? = null
    private var state = MentionState.TEXT

    init {
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val cursor = editText.selectionEnd.coerceIn(0, s.length)
        val wordStart = s.lastIndexOfAny(charArrayOf(' ', '\n'), cursor - 1) + 1
        val newState = if (wordStart < cursor && s[wordStart] == '@') MentionState.MENTION else MentionState.TEXT
        if (newState == state) return
        state = newState
        if (newState == MentionState.MENTION) postEvent(CommentMentionBeginEvent())
        postEvent(CommentMentionStateChangedEvent(newState))
    }
}
