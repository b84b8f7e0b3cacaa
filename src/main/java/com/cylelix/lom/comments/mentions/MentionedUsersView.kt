/*
 * Keeps the help TextView as child 0 and rebuilds every later child on each showUsers call, one
 * row per user, so all children after the first are user rows. setMentionHelp returns the panel to
 * its help-only state: it sets the background and the help text, then shows an empty user list.
 */
package com.cylelix.lom.comments.mentions

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.utils.configuration.StyleManager
import com.cylelix.lom.wsTom.services.response.social.mentions.MentionUser

/**
 * The panel over the comments while a mention is typed: the help line, then the users who may be
 * mentioned, each of which a tap picks.
 */
class MentionedUsersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val help = TextView(context)

    init {
        orientation = VERTICAL
        addView(help)
    }

    fun setMentionHelp() {
        setBackgroundColor(StyleManager.sharedInstance().colorForKey("search.background"))
        help.text = "wall.comment.mention.help".localized()
        showUsers(emptyList()) {}
    }

    fun showUsers(users: List<MentionUser>, onPick: (MentionUser) -> Unit) {
        // Drops every child after the help line. When only the help line is present, this removes
        // zero views.
        removeViews(1, childCount - 1)
        users.forEach { user ->
            addView(TextView(context).apply {
                text = user.fullName
                onClick { onPick(user) }
            })
        }
    }
}
