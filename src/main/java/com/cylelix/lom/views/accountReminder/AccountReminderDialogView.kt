/*
 * Shows an overlay that reminds the user which learner is signed in and offers to continue or log
 * out, drawn over a blurred snapshot of another view. Construction inflates the layout, binds the
 * views and applies styles, but the learner's name, avatar and texts are filled in only when the
 * view is attached, after which it fades in. The caller passes the view to blur through
 * setBlurredView, which keeps it so the blur can be redone after a configuration change, and it is
 * cleared on detach. The logout button opens a confirmation dialog whose positive action calls
 * LoginManager's logout.
 */
package com.cylelix.lom.views.accountReminder

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.material.button.MaterialButton
import com.cylelix.framework.utils.DialogUtils
import com.cylelix.lom.R
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.utils.LoginManager
import com.cylelix.lom.utils.configuration.StyleManager
import com.cylelix.lom.views.AvatarLettersView
import com.cylelix.modules.widget.circularImageView.CircularImageView
import jp.wasabeef.blurry.Blurry
import java.util.HashMap

class AccountReminderDialogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.root)
    lateinit var rootLayout: LinearLayout

    @BindView(R.id.avatar)
    lateinit var avatarImageView: CircularImageView

    @BindView(R.id.avatar_image)
    lateinit var avatarImageImageView: AvatarLettersView

    @BindView(R.id.loggued)
    lateinit var logguedTextView: TextView

    @BindView(R.id.name)
    lateinit var nameTextView: TextView

    @BindView(R.id.continue_button)
    lateinit var continueButton: MaterialButton

    @BindView(R.id.logout_button)
    lateinit var logoutButton: TextView

    @BindView(R.id.blur_view)
    lateinit var blurView: ImageView

    private val styleManager = StyleManager.sharedInstance()
    /**
     * Set by setBlurredView and cleared on detach; onConfigurationChanged reuses it to capture
     * again.
     */
    private var blurredView: ViewGroup? = null

    init {
        View.inflate(context, R.layout.fragment_dialog_account_reminder, this)
        ButterKnife.bind(this)
        configureStyle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Read on each attach rather than in init, so the overlay shows whoever is the current
        // learner at the moment it appears.
        val currentLearner = Learner.currentLearner()
        configureLearnerInfo(currentLearner)

        // Alpha is set to 0 first so that, after the 200 ms delay, the 400 ms animation fades in
        // from fully transparent.
        alpha = 0.0f
        animate().setStartDelay(200).alpha(1.0f).setDuration(400).start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Captures the stored view again so the blur matches its state after the change.
        setBlurredView(blurredView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the reference means this overlay holds nothing of the blurred view once it
        // leaves the window.
        blurredView = null
    }

    private fun configureStyle() {
        avatarImageView.setBorderColor(styleManager.colorForKey("profile.avatar.border"))
        logguedTextView.style("accountReminder.caption.text")
        nameTextView.style("accountReminder.name.text")
        continueButton.styleMaterial("accountReminder.continue.button", null, "globals.continue".localized())
        logoutButton.style("accountReminder.logout.button")
    }

    private fun configureLearnerInfo(currentLearner: Learner) {
        loadAvatar(currentLearner)

        nameTextView.text = currentLearner.fullName
        continueButton.text = "globals.continue".localized()
        logoutButton.text = "SettingsViewController.logout.button".localized()

        val stringParameters = HashMap<String, String>().apply {
            put("USERNAME", "")
        }

        logguedTextView.text = "SettingsViewController.currentLoggedUser.caption".localized(stringParameters)
    }

    private fun loadAvatar(currentLearner: Learner) {
        val avatarImageUrl = currentLearner.avatarImageDownloadUrl
        val avatarLetters = Learner.getInitials(currentLearner)
        avatarImageImageView.bind(avatarImageUrl, avatarLetters, AssetsManager.sharedInstance())
    }

    fun setBlurredView(view: ViewGroup?) {
        blurredView = view
        // Posting defers the capture to blurView's message queue rather than running it during the
        // caller's call. Blurry downsamples by 2 before blurring with radius 25, works off the
        // main thread, and tints the result with black at alpha 100 out of 255, about 39 percent.
        blurView.post {
            Blurry.with(context)
                    .radius(25)
                    .sampling(2)
                    .async()
                    .color(Color.argb(100, 0, 0, 0))
                    .capture(view)
                    .into(blurView)
        }
    }

    @OnClick(R.id.continue_button)
    fun onContinueClick() {
        // Alpha is reset to 1 so the fade-out always starts from fully opaque, even if the fade-in
        // was still running.
        alpha = 1.0f
        animate().setStartDelay(200).alpha(0.0f).setDuration(400).withEndAction { }.start()
    }

    @OnClick(R.id.logout_button)
    fun onLogoutClick() {
        // The positive action logs out using this view's context; choosing no only dismisses the
        // dialog and leaves the overlay as it was.
        DialogUtils.Builder()
                .iconLottie(R.raw.animation_logout)
                .title("SettingsViewController.confirmLogout.title")
                .message("SettingsViewController.confirmLogout.message")
                .positive("globals.yes")
                .positiveAction(OnClickListener { LoginManager.sharedInstance().logout(context) })
                .negative("globals.no")
                .buildAndShow()
    }
}
