/*
 * Inflates its layout into itself, binds the picture and title through ButterKnife and stacks them
 * vertically. configure then fills them from a content file path and a title styled with the
 * emptyState.text key.
 */
package com.cylelix.lom.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cylelix.lom.R
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.utils.configuration.StyleManager

/** Placeholder of an empty screen: a picture from the content files and a title. */
class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.empty_state_picto)
    lateinit var noDataImageView: ImageView

    @BindView(R.id.empty_state_title)
    lateinit var noDataTitleTextView: TextView

    init {
        inflate(context, R.layout.view_empty_state, this)
        // Binding has to follow inflation, because the bound views come from the inflated layout.
        // The lateinit fields are unset until this line runs.
        ButterKnife.bind(this)
        orientation = VERTICAL
    }

    fun configure(styleManager: StyleManager, assetsManager: AssetsManager, imagePath: String?, title: String?) {
        // The path is passed on unchanged, even when it is null, and the drawable imageForFile
        // returns for it is shown.
        noDataImageView.setImageDrawable(assetsManager.imageForFile(imagePath))
        styleManager.configureTextView(noDataTitleTextView, "emptyState.text")
        noDataTitleTextView.text = title
    }
}
