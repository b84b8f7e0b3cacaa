package com.cylelix.lom.comments

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.cylelix.lom.R
import com.cylelix.lom.comments.utils.InputMentionsManager
import com.cylelix.lom.events.comments.NewCommentEvent
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.postEvent

/**
 * The comment input under the list (its EditText comes from the layout) with its send button.
 */
class CommentsInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var viewModel: UserCommentViewModel
    private lateinit var input: EditText
    private lateinit var mentionsManager: InputMentionsManager

    override fun onFinishInflate() {
        super.onFinishInflate()
        input = findViewById(R.id.inputView)
        input.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        mentionsManager = InputMentionsManager(input)
        addView(Button(context).apply {
            text = "wall.comment.send".localized()
            onClick { send() }
        })
    }

    private fun send() {
        val message = input.text.toString().trim()
        if (message.isNotEmpty() || viewModel.mediaDataToPost != null) postEvent(NewCommentEvent(message))
    }

    fun sendSocialActivityIdToMentions(socialActivityId: String?) {
        mentionsManager.socialActivityId = socialActivityId
    }

    fun reset() {
        input.text.clear()
        viewModel.mediaDataToPost = null
    }
}
