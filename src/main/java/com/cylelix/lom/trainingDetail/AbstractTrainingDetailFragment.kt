package com.cylelix.lom.trainingDetail

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.cylelix.lom.AbstractFragment
import com.cylelix.lom.R
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.styleMaterial
import com.cylelix.lom.extensions.visibleIf
import com.cylelix.lom.trainingDetail.views.LearningCommunitiesTrainingView
import com.cylelix.lom.trainingDetail.views.TrainingDetailInformationView
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.LoginManager
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.configuration.StyleManager
import com.google.android.material.button.MaterialButton
import org.greenrobot.eventbus.EventBus

/**
 * Base of the training detail screens: reloads the training from the uid in the arguments, shows
 * its information, its community buttons and, when the learner has no access to it, the way to
 * get it; subclasses fill in the content.
 */
abstract class AbstractTrainingDetailFragment : AbstractFragment() {

    lateinit var training: Training
    lateinit var style: StyleManager

    override fun getLayoutResource(): Int = R.layout.fragment_training_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        training = EntitiesFactory.entityForUID<Training>("Training", requireArguments().getString(ARG_TRAINING_ID))
        style = StyleManager.styleManagerForTraining(training)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TrainingDetailInformationView>(R.id.trainingDetailInformationView).bind(training, style)
        view.findViewById<LearningCommunitiesTrainingView>(R.id.learningCommunitiesTrainingView).bind(training)
        configureDownloadButton()
        configureForumButton()
        configureContent()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun configureStyle() {
        view?.setBackgroundColor(style.colorForKey("trainingDetail.background"))
        view?.findViewById<View>(R.id.trainingDetailTimeline)?.background =
            DrawableUtils.getEnabledDisabledDrawable(style, "trainingDetail.path.line", "trainingDetail.disabled.color")
    }

    protected abstract fun configureContent()

    /** A training the learner has no access to offers the registration with a code. */
    protected open fun configureDownloadButton() {
        view?.findViewById<RelativeLayout>(R.id.trainingDetailDownloadLayout)?.visibleIf(!training.isAccessible)
        view?.findViewById<MaterialButton>(R.id.trainingDetailDownloadButton)?.apply {
            styleMaterial("buttonBordered", style, "TrainingCourseRegistration.enterCode.title".localized())
            onClick { NavigationUtils.showTrainingRegistration(requireContext()) }
        }
    }

    /** A learner of a training with a forum opens it, signed in, in the in-app browser. */
    private fun configureForumButton() {
        val forumUrl = if (LoginManager.sharedInstance().userLogged()) training.getForumUrl(Learner.currentLearner()) else null
        view?.findViewById<MaterialButton>(R.id.trainingDetailForumButton)?.apply {
            visibleIf(forumUrl != null)
            styleMaterial("buttonBordered", style, "TrainingDetailViewController.forum.button".localized())
            onClick { NavigationUtils.showUrlInAppBrowser(requireContext(), forumUrl.toString(), text.toString(), true, true) }
        }
    }

    override fun analyticsScreenViewName(): String = "TrainingDetail"

    private companion object {
        const val ARG_TRAINING_ID = "arg_training_id"
    }
}
