package com.cylelix.lom.comments.mentions

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.utils.configuration.StyleManager

/**
 * The panel over the comments while a mention is typed.
 */
class MentionedUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setMentionHelp() {
        setBackgroundColor(StyleManager.sharedInstance().colorForKey("search.background"))
        text = "wall.comment.mention.help".localized()
    }
}
