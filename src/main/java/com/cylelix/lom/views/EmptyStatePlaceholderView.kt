/*
 * Shows an empty-state placeholder made of an optional picture, an optional title and an optional
 * button, inflated from a layout and bound with ButterKnife when the view is constructed. Callers
 * pass all content through configure, which stores it in private fields and then calls updateState
 * to push it into the bound views. Each configure call replaces every value, so arguments left out
 * fall back to their defaults instead of keeping earlier ones.
 */
package com.cylelix.lom.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.button.MaterialButton
import com.cylelix.lom.R
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.configuration.StyleManager

class EmptyStatePlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.emptyStatePicto)
    lateinit var emptyStatePicto: ImageView

    @BindView(R.id.emptyStateTitle)
    lateinit var emptyStateTitle: TextView

    @BindView(R.id.emptyStateButton)
    lateinit var emptyStateButton: MaterialButton

    // -1 means no picto is shown
    private var pictoRes: Int = -1
    private var titleText: String? = null
    private var buttonText: String? = null
    private var buttonClickListener: OnClickListener? = null
    private var styleManager: StyleManager = StyleManager.sharedInstance()

    /**
     * Inflating must come before binding, since the bind step looks up the ids among this view's
     * children, and the lateinit fields stay unset until it runs.
     */
    init {
        inflate(context, R.layout.view_empty_state_placeholder, this)
        ButterKnife.bind(this)
    }

    fun configure(
        @DrawableRes pictoRes: Int = -1,
        titleText: String? = null,
        buttonText: String? = null,
        buttonClickListener: OnClickListener? = null,
        styleManager: StyleManager = StyleManager.sharedInstance()
    ) {
        this.pictoRes = pictoRes
        this.titleText = titleText
        this.buttonText = buttonText
        this.buttonClickListener = buttonClickListener
        this.styleManager = styleManager

        updateState()
    }

    private fun updateState() {
        // For example, configure(titleText = "x") leaves pictoRes at -1, so the picture is hidden
        // and only the title can appear.
        if (pictoRes == -1) {
            emptyStatePicto.gone()
        } else {
            emptyStatePicto.setImageResource(pictoRes)
            emptyStatePicto.imageTintList = DrawableUtils.getEnabledDisabledColors(
                styleManager,
                "emptyState.picto",
                "emptyState.picto"
            )
            emptyStatePicto.visible()
        }

        emptyStateTitle.visibleIf(!TextUtils.isEmpty(titleText))
        // Styling is reapplied on every configure call, whether or not the title is visible.
        emptyStateTitle.style("emptyState.text")
        emptyStateTitle.text = titleText

        // The button is only shown when it has both a label and an action
        emptyStateButton.visibleIf(!TextUtils.isEmpty(buttonText) && buttonClickListener != null)
        emptyStateButton.styleMaterial("buttonBordered")
        emptyStateButton.text = buttonText
        // The handler reads the field when the click happens, so it calls whichever listener the
        // latest configure stored.
        emptyStateButton.onClick(handler = {
            buttonClickListener?.onClick(it)
        })
    }
}
