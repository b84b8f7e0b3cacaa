/*
 * A FrameLayout holding one indeterminate ProgressBar, centred at its natural size and tinted with
 * the styled placeholders.picto colour. @JvmOverloads generates the constructors Android needs
 * both for XML inflation and for creation in code.
 */
package com.cylelix.lom.search.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.cylelix.lom.utils.configuration.StyleManager

/** The spinner shown while a list loads from the server. */
class SearchLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val progressBar = ProgressBar(context)
        // The colour is read once, at creation, so later style changes do not re-tint an existing
        // spinner.
        progressBar.indeterminateTintList = ColorStateList.valueOf(StyleManager.sharedInstance().colorForKey("placeholders.picto"))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
