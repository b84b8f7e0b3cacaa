/*
 * newInstance stores the training's UID and the type's name in the arguments, and onCreate reads
 * them back and stays registered with EventBus until onDestroy. onViewCreated asks UpdateManager
 * for the update information and shows the settings page when it is ready; for MEDIAS it goes
 * straight to the progress view. The settings page calls startDownload, and from then on only
 * UpdateEvents drive the dialog: progress, the database step, closing on completion, or a failure
 * message with an OK button.
 */
package com.cylelix.lom.dialogs.install

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.cylelix.lom.R
import com.cylelix.lom.data.archive.ArchivableMap
import com.cylelix.lom.data.dataUpdate.UpdateManager
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.types.InstallDialogType
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment
import com.cylelix.lom.dialogs.install.pages.InstallSettingsPageFragment
import com.cylelix.lom.events.UpdateEvent
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A training's download or update through UpdateManager: the manifest is fetched, the settings page
 * asks whether the videos come too (an update shows its changelog), then the download runs with its
 * progress; a failure is said in the dialog, a completed download closes it.
 */
class InstallDialogFragment : AbstractDialogContainerFragment() {

    private lateinit var training: Training
    private lateinit var type: InstallDialogType
    private lateinit var content: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the dialog was not built by newInstance; valueOf throws
        // IllegalArgumentException for a name that is not an InstallDialogType.
        training = EntitiesFactory.entityForUID("Training", requireArguments().getString(ARG_TRAINING_ID))
        type = InstallDialogType.valueOf(requireArguments().getString(ARG_TYPE)!!)
        configureIcon(R.raw.animation_download, -1, null, null)
        // Registered here and not with the view, so events arrive for the fragment's whole life;
        // the unregister in onDestroy must stay paired with this call.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        content = inflater.inflate(R.layout.dialog_install, container, false)
        bindTexts(content, training.title, "globals.loading".localized())
        // The null caption hides the positive button until showFailure brings it back.
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", null, null)
        return content
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ready = object : UpdateManager.SuccessAction() {
            override fun execute() = showSettings()
        }
        when (type) {
            InstallDialogType.DOWNLOAD -> UpdateManager.sharedInstance().prepareTrainingUpdateInformationForDownload(training, ready, null)
            InstallDialogType.UPDATE -> UpdateManager.sharedInstance().refreshTrainingUpdateInformation(training, ready, null)
            // The caller starts the medias' download.
            InstallDialogType.MEDIAS -> showProgress(0f)
        }
    }

    private fun showSettings() {
        val update = training.update
        if (update == null) {
            // Nothing to fetch: the training is up to date.
            dismissAllowingStateLoss()
            return
        }
        // For UPDATE, the changelog is read as a map keyed by language code; if it is not a map,
        // has no entry for training.currentLanguageCode, or that entry is not a String, the
        // generic update message is used.
        val message = if (type == InstallDialogType.UPDATE) {
            (update.changelog as? ArchivableMap<*>)?.get(training.currentLanguageCode) as? String ?: "InstallPopupViewController.update.message".localized()
        } else {
            "InstallPopupViewController.download.message".localized()
        }
        bindTexts(content, training.title, message)
        // commitAllowingStateLoss lets the page be placed even when this runs from a callback
        // after the state is saved, where commit would throw.
        childFragmentManager.beginTransaction().replace(R.id.install_page, InstallSettingsPageFragment.newInstance(training)).commitAllowingStateLoss()
    }

    /** Called by the settings page's continue button. */
    fun startDownload(includeMedias: Boolean) {
        // The page that called this is removed first; progress starts at 0 and is updated by
        // UpdateRefreshed events.
        removePage()
        showProgress(0f)
        if (type == InstallDialogType.UPDATE) {
            UpdateManager.sharedInstance().startUpdateProcessForTraining(training, includeMedias)
        } else {
            UpdateManager.sharedInstance().startDownloadProcessForTraining(training, includeMedias)
        }
    }

    private fun removePage() {
        childFragmentManager.findFragmentById(R.id.install_page)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    private fun showProgress(percent: Float) {
        // The percent is truncated, not rounded: 42.7 shows as 42 in the message and sets the bar
        // to 42.
        content.findViewById<TextView>(R.id.core_dialog_message).text =
            "InstallPopupViewController.progress.message".localized(mapOf("PERCENT" to percent.toInt().toString()))
        content.findViewById<ProgressBar>(R.id.install_progress).apply {
            visible()
            progress = percent.toInt()
        }
    }

    private fun showFailure(message: String) {
        removePage()
        content.findViewById<View>(R.id.install_progress).gone()
        bindTexts(content, training.title, message)
        // OK has no action, so pressing it only dismisses the dialog.
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", "globals.ok".localized(), null)
        // createContentView hid this button and bindButton never shows a hidden one, so it is made
        // visible here.
        content.findViewById<View>(R.id.core_dialog_positive).visible()
    }

    /**
     * MAIN_ORDERED queues each event on the main thread in posting order, so views are changed on
     * the UI thread and progress steps arrive in sequence.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: UpdateEvent) {
        // The download's progress comes without its training.
        if (event.training != null && event.training.uid != training.uid) return
        // Each event type leads to one UI step; types not listed change nothing.
        when (event.eventType) {
            UpdateEvent.EventType.UpdateRefreshed -> showProgress(event.percent)
            // The files are in: the database step runs at once.
            UpdateEvent.EventType.UpdateAvailable -> UpdateManager.sharedInstance().completePendingTrainingUpdate()
            UpdateEvent.EventType.UpdateCompleted -> dismissAllowingStateLoss()
            UpdateEvent.EventType.UpdateDidFail -> showFailure("InstallPopupViewController.failure.message".localized())
            // missingSpace is inserted through toString as it is, with no unit conversion.
            UpdateEvent.EventType.UpdateDidFailBecauseMissingSpace ->
                showFailure("InstallPopupViewController.missingSpace.message".localized(mapOf("SIZE" to event.missingSpace.toString())))
            else -> Unit
        }
    }

    companion object {
        private const val ARG_TRAINING_ID = "arg_training_id"
        private const val ARG_TYPE = "arg_type"

        fun newInstance(training: Training, type: InstallDialogType): InstallDialogFragment {
            return InstallDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TRAINING_ID, training.uid)
                    putString(ARG_TYPE, type.name)
                }
            }
        }
    }
}
