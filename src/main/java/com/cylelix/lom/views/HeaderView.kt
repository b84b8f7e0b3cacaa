/*
 * Inflates a vertical title and subtitle pair and styles each through the style extension with
 * fixed keys at construction. bind then sets only their texts.
 */
package com.cylelix.lom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cylelix.lom.R
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.visibleIf

/** Screen header with a title and an optional subtitle. */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.main_header_title)
    lateinit var titleTextView: TextView

    @BindView(R.id.main_header_subtitle)
    lateinit var subtitleTextView: TextView

    init {
        inflate(context, R.layout.view_header, this)
        // The lateinit text views are set here, so the styling below has to come after this line.
        ButterKnife.bind(this)
        orientation = VERTICAL
        // Styling happens once, at construction; bind changes only the text.
        titleTextView.style("home.section.title.text")
        subtitleTextView.style("settings.items.subtitle.text")
    }

    fun bind(title: String?, subtitle: String?) {
        titleTextView.text = title
        subtitleTextView.text = subtitle
        // The subtitle view's visibility follows whether the subtitle has text, so a null or empty
        // one does not leave a blank row.
        subtitleTextView.visibleIf(!TextUtils.isEmpty(subtitle))
    }
}
