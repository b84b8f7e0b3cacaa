package com.cylelix.lom.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.cylelix.framework.platform.IntentUtils
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.DialogUtils
import com.cylelix.lom.comments.CommentsFragment
import com.cylelix.lom.AbstractMainActivity
import com.cylelix.lom.DisposableManager
import com.cylelix.lom.badges.BadgesFragment
import com.cylelix.lom.catalog.CatalogFragment
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.CoachingToolbox
import com.cylelix.lom.data.model.impl.Communication
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.SequenceOpenURL
import com.cylelix.lom.data.model.impl.ToolboxCategory
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.model.impl.TrainingCategory
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.events.NavigationEvent
import com.cylelix.lom.events.ShowDialogEvent
import com.cylelix.lom.home.BottomNavigationItemDescription
import com.cylelix.lom.login.LoginActivity
import com.cylelix.lom.players.browser.InAppBrowserActivity
import com.cylelix.lom.trainingDetail.TrainingDetailFragment
import com.cylelix.lom.trainingDetail.content.TrainingDetailContentFragment
import com.cylelix.lom.trainingDetail.toolboxes.TrainingToolboxesFragment
import com.cylelix.lom.trainingDetail.ranking.TrainingDetailRankingFragment
import com.cylelix.lom.utils.configuration.AppConfig
import com.cylelix.lom.utils.factories.SequenceFragmentFactory
import com.cylelix.lom.utils.localization.LocalizationManager
import com.cylelix.lom.utils.openUrl.OpenUrlManager
import com.cylelix.lom.wsTom.services.api.Trainings
import com.cylelix.lom.wsTom.services.response.social.Comment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

/**
 * Opens the app's screens: fragments go onto the main activity's back stack, dialogs to whichever
 * screen is started, activities through the given context.
 */
object NavigationUtils {

    const val QR_CODE_REQUEST = 4242

    private val mainActivity: AbstractMainActivity?
        get() = AbstractMainActivity.current()

    fun showFragment(fragment: Fragment) {
        mainActivity?.pushFragment(fragment)
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        EventBus.getDefault().post(ShowDialogEvent(dialogFragment))
    }

    @JvmOverloads
    fun goBack(backStackCode: String? = null) {
        mainActivity?.popFragment(backStackCode, true)
    }

    fun goBackNonImmediate() {
        mainActivity?.popFragment(null, false)
    }

    fun goBackToHome() {
        mainActivity?.popToRoot()
    }

    @JvmOverloads
    fun showLogin(context: Context, options: Bundle? = null) {
        val intent = LoginActivity.newIntent(context, options)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun showCatalog() {
        mainActivity?.showTab(BottomNavigationItemDescription.CATALOG)
    }

    fun showTrainingCategory(category: TrainingCategory?) {
        if (category == null) showCatalog() else showFragment(CatalogFragment.newInstance(category))
    }

    @JvmOverloads
    fun showTraining(context: Context, training: Training?, options: Bundle? = null) {
        if (training != null) showFragment(TrainingDetailFragment.newInstance(training, options))
    }

    fun showTrainingContent(training: Training, options: Bundle?) {
        showFragment(TrainingDetailFragment.newInstance(training, options))
    }

    fun showSequence(context: Context, sequence: Sequence?) {
        when {
            sequence == null -> return
            sequence is SequenceOpenURL -> OpenUrlManager.sharedInstance().handleOpenURL(context, NavigationEvent.openUrlEvent(sequence))
            else -> SequenceFragmentFactory.fragmentForSequence(sequence)?.let { showFragment(it) }
        }
    }

    fun showCoaching(context: Context, coaching: CoachingToolbox) {
        showFragment(TrainingDetailContentFragment.newInstance(coaching))
    }

    fun showToolboxCategory(context: Context, toolboxCategory: ToolboxCategory, options: Bundle?) {
        showFragment(withOptions(TrainingDetailContentFragment.newInstance(toolboxCategory), options))
    }

    fun showToolboxes(context: Context, training: Training) {
        showFragment(TrainingToolboxesFragment.newInstance(training))
    }

    fun showRankingForTraining(training: Training) {
        showFragment(TrainingDetailRankingFragment.newInstance(training))
    }

    fun showBadgesForTraining(training: Training, unlockedOnly: Boolean) {
        showFragment(BadgesFragment.newInstance(training, unlockedOnly))
    }

    fun showCommunications(context: Context, communication: Communication?, index: Int) {
        if (communication != null) showFragment(CommentsFragment.newInstance(communication))
    }

    fun showCommentList(trainingId: String, learningCommunityIdentifier: String) {
        showFragment(CommentsFragment.newInstance(trainingId, learningCommunityIdentifier))
    }

    fun showRepliesList(comment: Comment, isForDeeplink: Boolean, trainingIdentifier: String? = null) {
        showFragment(CommentsFragment.newInstance(comment, false, isForDeeplink, trainingIdentifier))
    }

    fun showRepliesList(comment: Comment, fromNotification: Boolean = false, trainingGuid: String? = null, showKeyboard: Boolean = false) {
        showFragment(CommentsFragment.newInstance(comment, showKeyboard, fromNotification, trainingGuid))
    }

    fun showFullScreenImage(assetsManager: AssetsManager, image: String) {
        waitsForItsArea("image gallery")
    }

    @JvmOverloads
    fun showUrlInAppBrowser(context: Context, url: String, title: String?, showNavigationBar: Boolean, showToolbar: Boolean, disableClose: Boolean = false) {
        val intent = InAppBrowserActivity.getIntent(context, url, title, showNavigationBar, showToolbar, disableClose)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Registers the learner to the training a code names, asking for the code when none is given,
     * then opens that training.
     */
    @JvmOverloads
    fun showTrainingRegistration(context: Context, code: String? = null) {
        if (code != null) {
            registerWithCode(context, code)
            return
        }
        DialogUtils.Builder()
                .editText()
                .title("TrainingCourseRegistration.enterCode.title")
                .message("TrainingCourseRegistration.enterCode.message")
                .positive("globals.continue")
                .positiveEditAction { registerWithCode(context, it) }
                .negative("globals.cancel")
                .buildAndShow()
    }

    private fun registerWithCode(context: Context, code: String) {
        manage(context, Trainings.register(code)
                .doOnSubscribe { DialogUtils.sharedInstance().showBlockingProcessing(context, LocalizationManager.localizedString("globals.loading")) }
                .doFinally { DialogUtils.sharedInstance().hideBlockingProcessing(context) }
                .subscribeBy(
                        onNext = { showTraining(context, it) },
                        onError = { AlertsUtils.alertError(LocalizationManager.localizedString("TrainingCourseRegistration.wrongCode.message")) }
                ))
    }

    /**
     * Asks an installed QR code scanner for a code; the main activity processes the scanned link.
     */
    fun showQRCodeScanner(context: Context) {
        val intent = Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_MODE", "QR_CODE_MODE")
        if (context is Activity && IntentUtils.isIntentAvailable(context, intent)) {
            context.startActivityForResult(intent, QR_CODE_REQUEST)
        } else {
            AlertsUtils.alertError(LocalizationManager.localizedString("QRCodeScanner.noScanner.message"))
        }
    }

    /**
     * Opens the training once it is in the database, fetching it from the server when it is not
     * (completion's second value tells whether it was fetched).
     */
    fun refreshTrainingDescriptionIfNeeded(context: Context, trainingIdentifier: String, completion: (Training, Boolean) -> Unit) {
        val training: Training? = EntitiesFactory.entityForUID("Training", trainingIdentifier)
        if (training != null) {
            completion(training, false)
            return
        }
        manage(context, Trainings.refreshTraining(trainingIdentifier)
                .doOnSubscribe { DialogUtils.sharedInstance().showBlockingProcessing(context, LocalizationManager.localizedString("globals.loading")) }
                .doFinally { DialogUtils.sharedInstance().hideBlockingProcessing(context) }
                .subscribeBy(
                        onNext = { EntitiesFactory.entityForUID<Training>("Training", trainingIdentifier)?.let { completion(it, true) } },
                        onError = { AlertsUtils.alertError(LocalizationManager.localizedString("globals.standard.network.error.message")) }
                ))
    }

    fun showAvatarDialogIfNotSet(title: String, message: String, completion: Runnable?) {
        if (Learner.currentLearner().avatarImage.isNullOrEmpty()) showAvatarDialog(title, message, completion) else completion?.run()
    }

    /**
     * Like showAvatarDialogIfNotSet, but the learner is asked only once.
     */
    fun showAvatarDialogIfNotSetNorAsked(title: String, message: String, completion: Runnable?) {
        val learner = Learner.currentLearner()
        if (!learner.avatarImage.isNullOrEmpty() || learner.isUserNotifiedOfAvatarConfigurationOnLive) {
            completion?.run()
            return
        }
        RealmManager.defaultRealm.executeTransaction { learner.isUserNotifiedOfAvatarConfigurationOnLive = true }
        showAvatarDialog(title, message, completion)
    }

    private fun showAvatarDialog(title: String, message: String, completion: Runnable?) {
        DialogUtils.Builder()
                .titleText(title)
                .messageText(message)
                .positive("globals.edit")
                .positiveAction {
                    val context = mainActivity
                    if (context != null) {
                        AppConfig.sharedInstance().editionUrl(context, object : StringUtils.PlaceholderCompletion {
                            override fun onAllPlaceholdersReplaced(urlWithPlaceholders: String?, success: Boolean) {
                                if (urlWithPlaceholders != null) showUrlInAppBrowser(context, urlWithPlaceholders, null, true, true)
                            }
                        })
                    }
                    completion?.run()
                }
                .negative("globals.later")
                .negativeAction { completion?.run() }
                .buildAndShow()
    }

    fun startInstalledAppDetailsActivity(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun withOptions(fragment: Fragment, options: Bundle?): Fragment {
        if (options != null) (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putBundle("arg_options", options)
        return fragment
    }

    /** The screen comes with its area, which is not in the build yet (left-out.txt). */
    private fun waitsForItsArea(area: String) {
        Timber.w("The %s screens are not in this build yet", area)
    }

    private fun manage(context: Context, disposable: Disposable) {
        (context as? DisposableManager)?.manageObservable(disposable)
    }
}
