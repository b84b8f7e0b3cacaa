/*
 * Shows a training's progress bar with a percentage label, plus a badges button and a ranking
 * button. bind stores the training, wires both button clicks, and then sets progress, visibility
 * and enabled state from it. configureActions reads the stored field, so bind must have run first.
 * configureStyle is independent of bind and applies only colors, tints and a divider from a
 * StyleManager. Its enabled/disabled color lists are what make the disabled states set during
 * binding visible.
 */
package com.cylelix.lom.trainingDetail.views

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.widget.ImageViewCompat
import com.cylelix.framework.utils.CollectionUtils
import com.cylelix.lom.R
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.LoginManager
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.analytics.EventsTrackingManager
import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.utils.configuration.StyleManager
import kotlinx.android.synthetic.main.view_training_detail_actions.view.*

class TrainingDetailActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //region Lifecycle
    init {
        inflate(context, R.layout.view_training_detail_actions, this)
    }
    //endregion

    //region Properties
    private lateinit var training: Training
    //endregion

    //region Lifecycle
    fun bind(training: Training) {
        // This must be stored before configureActions runs, because that method reads the field
        // rather than taking a parameter.
        this.training = training
        configureClicks()
        configureProgress(training)
        configureActions()
    }

    fun configureStyle(styleManager: StyleManager) {
        setBackgroundColor(styleManager.colorForKey("trainingDetail.tabs.background"))
        trainingDetailProgressBar.setProgressColor(styleManager.colorForKey("trainingDetail.tabs.progress.bar.progress"))
        trainingDetailProgressBar.setProgressBackgroundColor(styleManager.colorForKey("trainingDetail.tabs.progress.bar.background"))
        // Progress values are computed as percentages, so a max of 100 maps them directly onto the
        // bar.
        trainingDetailProgressBar.max = 100

        styleManager.configureTextView(trainingDetailProgressText, "trainingDetail.tabs.progress.text")

        // The enabled and disabled colors come from different keys, so the label changes color
        // when configureProgress disables it for an inaccessible training.
        trainingDetailProgressText.setTextColor(
            DrawableUtils.getEnabledDisabledColors(
                styleManager,
                "trainingDetail.tabs.progress.text",
                "trainingDetail.disabled.color"
            )
        )

        // Tint for the two pictogram buttons, switching to the disabled color when
        // configureActions disables them.
        val tint = DrawableUtils.getEnabledDisabledColors(
            styleManager,
            "trainingDetail.tabs.picto",
            "trainingDetail.disabled.color"
        )
        // Both buttons share this one tint list.
        ImageViewCompat.setImageTintList(trainingDetailBadgesButton, tint)
        ImageViewCompat.setImageTintList(trainingDetailRankingButton, tint)

        val separator = GradientDrawable()
        // The width comes from a dimension resource and the height is 0.
        separator.setSize(resources.getDimensionPixelSize(R.dimen.training_detail_tabs_separator_width), 0)
        separator.setColor(styleManager.colorForKey("trainingDetail.tabs.separator"))
        dividerDrawable = separator
        // Dividers are drawn only between children, never before the first one or after the last.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    //endregion
    //region User Actions
    private fun configureClicks() {
        trainingDetailBadgesButton.setOnClickListener {
            NavigationUtils.showBadgesForTraining(training, false)
            EventsTrackingManager.trackView("TrainingDetailBadges")
        }

        trainingDetailRankingButton.setOnClickListener {
            NavigationUtils.showRankingForTraining(training)
            EventsTrackingManager.trackView("TrainingDetailRanking")
        }
    }

    fun configureProgress(training: Training) {
        // Progress is scaled by 100 and truncated, so 0.456 becomes 45 and is shown as "45%". An
        // inaccessible training shows 0% whatever progress it has stored.
        val progressValue: Int = if (training.isAccessible) {
            (training.progress * 100).toInt()
        } else {
            0
        }
        trainingDetailProgressBar.progress = progressValue
        trainingDetailProgressText.text = "${progressValue}%"
        // Disabling both makes their disabled colors apply, provided configureStyle has set them.
        trainingDetailProgressText.isEnabled = training.isAccessible
        trainingDetailProgressBar.isEnabled = training.isAccessible
    }
    //endregion

    //region Training Actions
    fun configureActions() {
        // A guest is a user who is not logged in while guest mode is enabled. With guest mode off,
        // nobody counts as a guest.
        val isGuestUser =
            AppConfig.sharedInstance().guestEnabled() && !LoginManager.sharedInstance().userLogged()

        // Badges are hidden only when the training has none. Ranking is hidden when it is disabled
        // or the user is a guest.
        trainingDetailBadgesButton.visibility =
            if (CollectionUtils.isEmpty(training.badges.list())) GONE else VISIBLE
        trainingDetailRankingButton.visibility =
            if (training.isRankingEnabled && !isGuestUser) VISIBLE else GONE

        // For an inaccessible training, visible buttons stay visible but are disabled, so clicks
        // are ignored and the disabled tint shows.
        val isAccessible = training.isAccessible
        trainingDetailBadgesButton.isEnabled = isAccessible
        trainingDetailRankingButton.isEnabled = isAccessible
    }
    //endregion
}
