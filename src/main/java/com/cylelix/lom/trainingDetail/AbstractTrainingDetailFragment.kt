/*
 * Ties one training, looked up by uid in onCreate, to the detail layout. onViewCreated binds the
 * information and community views and sets up the download and forum buttons before the subclass's
 * configureContent; the EventBus handlers later redo the community, download-button and content
 * parts. The training and its style are shared by every method and by subclasses. Each handler
 * checks isRealmObjectValid first because the stored object can become invalid while the fragment
 * lives, and views are read through view? since events can arrive when no view exists.
 */
package com.cylelix.lom.trainingDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.cylelix.lom.AbstractFragment
import com.cylelix.lom.R
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.types.GuestAccessType
import com.cylelix.lom.data.types.InstallDialogType
import com.cylelix.lom.data.types.LearnerAccessType
import com.cylelix.lom.dialogs.install.InstallDialogFragment
import com.cylelix.lom.events.TrainingSettingsEvent
import com.cylelix.lom.events.UpdateEvent
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.trainingDetail.community.TrainingCommunityViewModel
import com.cylelix.lom.trainingDetail.views.LearningCommunitiesTrainingView
import com.cylelix.lom.trainingDetail.views.TrainingDetailInformationView
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.LoginManager
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.configuration.StyleManager
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the training detail screens: reloads the training from the uid in the arguments, shows
 * its information, its community buttons and, when the learner has no access to it, the way to
 * get it; subclasses fill in the content.
 */
abstract class AbstractTrainingDetailFragment : AbstractFragment() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var training: Training
    lateinit var style: StyleManager

    override fun getLayoutResource(): Int = R.layout.fragment_training_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The uid comes from the "arg_training_id" argument, and requireArguments throws when the
        // fragment has none.
        training = EntitiesFactory.entityForUID<Training>("Training", requireArguments().getString(ARG_TRAINING_ID))
        style = StyleManager.styleManagerForTraining(training)
        // Registered while the detail lives: under its settings screen too, whose changes it shows.
        EventBus.getDefault().register(this)
    }

    // An archived training's detail is not shown again: the learner goes on back to the screen before it.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (training.isRealmObjectValid) super.onCreateView(inflater, container, savedInstanceState) else null.also { NavigationUtils.goBackNonImmediate() }

    /**
     * Parts shared by all training details are set up first; subclasses then add theirs in
     * configureContent.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TrainingDetailInformationView>(R.id.trainingDetailInformationView).bind(training, style)
        view.findViewById<LearningCommunitiesTrainingView>(R.id.learningCommunitiesTrainingView).bind(training)
        configureCommunity(view.findViewById(R.id.learningCommunitiesTrainingView))
        configureDownloadButton()
        configureForumButton()
        configureContent()
    }

    override fun onDestroy() {
        // Unregistered in onDestroy, pairing with onCreate, so events also reach the fragment
        // while its view is destroyed; this is why the handlers reach views through view?.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun configureStyle() {
        // The timeline background follows its view's enabled state: the path-line colour when
        // enabled, the disabled colour otherwise.
        view?.setBackgroundColor(style.colorForKey("trainingDetail.background"))
        view?.findViewById<View>(R.id.trainingDetailTimeline)?.background =
            DrawableUtils.getEnabledDisabledDrawable(style, "trainingDetail.path.line", "trainingDetail.disabled.color")
    }

    protected abstract fun configureContent()

    /**
     * A training the learner (or the guest) has no access to is downloaded through the install
     * dialog where its access allows it, else offers the registration with a code; an installed
     * training with a newer version on the server offers its update.
     */
    protected open fun configureDownloadButton() {
        // Worked cases: a training that is not accessible shows the layout with a download or code
        // button; an accessible one with an update shows it with update; an accessible, up-to-date
        // one hides it.
        val update = training.isAccessible && training.isUpdateAvailable
        view?.findViewById<RelativeLayout>(R.id.trainingDetailDownloadLayout)?.visibleIf(!training.isAccessible || update)
        view?.findViewById<MaterialButton>(R.id.trainingDetailDownloadButton)?.apply {
            // Update is tested first, since an accessible training with an update would otherwise
            // fall through to the access checks.
            when {
                update -> {
                    styleMaterial("buttonBordered", style, "globals.update".localized())
                    onClick { NavigationUtils.showDialogFragment(InstallDialogFragment.newInstance(training, InstallDialogType.UPDATE)) }
                }
                isDownloadable() -> {
                    styleMaterial("buttonBordered", style, "globals.download".localized())
                    onClick { NavigationUtils.showDialogFragment(InstallDialogFragment.newInstance(training, InstallDialogType.DOWNLOAD)) }
                }
                else -> {
                    styleMaterial("buttonBordered", style, "TrainingCourseRegistration.enterCode.title".localized())
                    onClick { NavigationUtils.showTrainingRegistration(requireContext()) }
                }
            }
        }
    }

    /** A learner of a training with a forum opens it, signed in, in the in-app browser. */
    private fun configureForumButton() {
        // A user who isn't logged in gets null, which hides the button; a null from getForumUrl
        // hides it too.
        val forumUrl = if (LoginManager.sharedInstance().userLogged()) training.getForumUrl(Learner.currentLearner()) else null
        view?.findViewById<MaterialButton>(R.id.trainingDetailForumButton)?.apply {
            visibleIf(forumUrl != null)
            styleMaterial("buttonBordered", style, "TrainingDetailViewController.forum.button".localized())
            // forumUrl is captured at setup, so the click opens the URL computed then, with the
            // button's own text passed along with it.
            onClick { NavigationUtils.showUrlInAppBrowser(requireContext(), forumUrl.toString(), text.toString(), true, true) }
        }
    }

    /**
     * Guests are judged by guestAccess and learners by learnerAccess, each compared to the
     * DOWNLOADABLE type's int value.
     */
    private fun isDownloadable(): Boolean = if (Learner.currentLearner().learnerLoggedAsGuest()) {
        training.guestAccess == GuestAccessType.DOWNLOADABLE.intValue
    } else {
        training.learnerAccess == LearnerAccessType.DOWNLOADABLE.intValue
    }

    /** The learning community's comments button shows its count and opens its comments. */
    private fun configureCommunity(communityView: LearningCommunitiesTrainingView) {
        // The learning communities are the learners' (the server answers a guest there with 401).
        if (!training.isCommentEnabled || Learner.currentLearner().learnerLoggedAsGuest()) return
        // ViewModelProvider(this) scopes the model to this fragment, so it outlives view
        // recreation and rotations.
        val community = ViewModelProvider(this).get(TrainingCommunityViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view goes, so a new view
        // doesn't end up with two.
        community.commentsNumber.observe(viewLifecycleOwner) {
            communityView.updateCommentsNumberAndEnableButton(it, community.communityIdentifier)
        }
        community.getTrainingGuid(training.uid)
    }

    /** A completed download or update shows the training's local content. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateEvent) {
        // Only an UpdateCompleted event carrying this same uid passes; events with no training are
        // ignored.
        if (!training.isRealmObjectValid || event.eventType != UpdateEvent.EventType.UpdateCompleted || event.training?.uid != training.uid) return
        showCurrentState()
    }

    /** Changed settings show the training's current state (an archived one leaves when shown again). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TrainingSettingsEvent) {
        // Any settings event refreshes, whichever training it concerns.
        if (training.isRealmObjectValid) showCurrentState()
    }

    private fun showCurrentState() {
        // Only the parts an install or a settings change can alter are redone; the title,
        // description and forum button keep their first binding.
        view?.findViewById<LearningCommunitiesTrainingView>(R.id.learningCommunitiesTrainingView)?.bind(training)
        configureDownloadButton()
        configureContent()
    }

    override fun analyticsScreenViewName(): String = "TrainingDetail"

    private companion object {
        /**
         * This constant is private, so whoever builds this fragment's arguments must use the same
         * string literally.
         */
        const val ARG_TRAINING_ID = "arg_training_id"
    }
}
