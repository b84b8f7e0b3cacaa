/*
 * Inflates its layout into itself; bind then fills the title and description, and expansion is
 * left to the caller. showButtonAndCollapse limits the description and shows the button, whose
 * click expands it for good.
 */
package com.cylelix.lom.trainingDetail.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.cylelix.lom.R
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.utils.configuration.StyleManager
import com.google.android.material.button.MaterialButton

/** The training's title and description; collapsed, the description shows a few lines and a button opens it whole. */
class TrainingDetailInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTextView: TextView
    private val descriptionTextView: TextView
    private val moreButton: MaterialButton

    init {
        inflate(context, R.layout.view_training_detail_information, this)
        orientation = VERTICAL
        titleTextView = findViewById(R.id.trainingDetailInformationTitle)
        descriptionTextView = findViewById(R.id.trainingDetailInformationDescription)
        moreButton = findViewById(R.id.trainingDetailInformationButton)
        // The click lifts the line limit and hides the button; only another showButtonAndCollapse
        // collapses the text again.
        moreButton.onClick {
            descriptionTextView.maxLines = Int.MAX_VALUE
            moreButton.gone()
        }
    }

    /**
     * bind leaves maxLines and the button alone, so a collapsed or expanded state survives
     * rebinding.
     */
    fun bind(training: Training, styleManager: StyleManager) {
        titleTextView.style("home.section.title.text", styleManager)
        descriptionTextView.style("settings.items.subtitle.text", styleManager)
        titleTextView.text = training.title
        descriptionTextView.text = training.trainingDescription
        // The description is hidden when null or empty; bind never hides the button, so callers
        // decide whether to collapse.
        descriptionTextView.visibleIf(!training.trainingDescription.isNullOrEmpty())
    }

    fun showButtonAndCollapse() {
        descriptionTextView.maxLines = COLLAPSED_LINES
        moreButton.styleMaterial("buttonBordered", title = "globals.open".localized())
        moreButton.visible()
    }

    private companion object {
        /**
         * Lines the description keeps while collapsed: a 10-line text shows 3 until it is opened.
         */
        const val COLLAPSED_LINES = 3
    }
}
