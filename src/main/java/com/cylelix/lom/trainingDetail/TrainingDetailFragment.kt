/*
 * Shows a training's detail screen around one content list, filled in one of two ways depending on
 * `training.isAccessible`. Accessible trainings are built from local Realm data as coachings
 * followed by their sequences. Other trainings are filled from a summary fetched from the web
 * service while a loading view is shown. After either fill, `updateUI` sets the timeline from the
 * adapter's item count and accessibility. The overridden hooks also hide the settings item and
 * keep the download layout for inaccessible trainings, and can open one sequence named in the
 * launch options.
 */
package com.cylelix.lom.trainingDetail

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cylelix.framework.utils.UIUtils
import com.cylelix.lom.R
import com.cylelix.lom.data.model.impl.Sequence
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.events.LiveSessionCodeEvent
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.search.views.SearchLoadingView
import com.cylelix.lom.trainingDetail.content.TrainingDetailContentAdapter
import com.cylelix.lom.trainingDetail.views.LearningCommunitiesTrainingView
import com.cylelix.lom.trainingDetail.views.TrainingDetailActionsView
import com.cylelix.lom.trainingDetail.views.TrainingDetailInformationView
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.views.EmptiableRecyclerView
import com.cylelix.lom.wsTom.services.api.Trainings
import com.cylelix.lom.wsTom.tools.ModelHelper

import io.reactivex.rxjava3.kotlin.subscribeBy

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrainingDetailFragment : AbstractTrainingDetailFragment() {

    /**
     * Created once per fragment instance, attached to the list in `onViewCreated`, and refilled
     * through `setData` by both the summary and the local data paths.
     */
    private var adapter = TrainingDetailContentAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, `onCreateOptionsMenu` and `onPrepareOptionsMenu` are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureRecyclerView()
    }

    // The settings of a downloaded training open from the action bar.
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(Menu.NONE, R.id.trainingDetailSettingsItem, Menu.NONE, "SettingsViewController.title".localized())
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item exists for every training but is shown only when it is accessible;
        // `configureContent` invalidates the menu so this check runs again after binding.
        menu.findItem(R.id.trainingDetailSettingsItem)?.isVisible = training.isAccessible
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than settings go to the default handling; returning true marks the settings
        // item as consumed.
        if (item.itemId != R.id.trainingDetailSettingsItem) return super.onOptionsItemSelected(item)
        NavigationUtils.showTrainingSettings(training)
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the progress shown is refreshed when the user comes back to this
        // screen.
        view?.findViewById<TrainingDetailActionsView>(R.id.trainingDetailActionsView)?.configureProgress(training)
    }

    override fun configureStyle() {
        super.configureStyle()
        view?.findViewById<TrainingDetailActionsView>(R.id.trainingDetailActionsView)?.configureStyle(style)
    }

    override fun configureContent() {

        view?.findViewById<TrainingDetailActionsView>(R.id.trainingDetailActionsView)?.visible()

        view?.findViewById<TrainingDetailActionsView>(R.id.trainingDetailActionsView)?.bind(training)

        // Makes `onPrepareOptionsMenu` run again with the current accessibility of the training.
        activity?.invalidateOptionsMenu()
        if (training.isAccessible) {
            view?.findViewById<TrainingDetailInformationView>(R.id.trainingDetailInformationView)?.showButtonAndCollapse()
            updateDataForTraining()
        } else {
            updateDataFromSummary()
        }
    }

    override fun configureDownloadButton() {
        if (training.isAccessible) {
            // Done before the base logic so an accessible training never shows the download
            // layout.
            view?.findViewById<RelativeLayout>(R.id.trainingDetailDownloadLayout)?.gone()
        }

        super.configureDownloadButton()
    }

    private fun configureRecyclerView() {
        // `view` is null before `onViewCreated` and after the view is destroyed, so every `?.`
        // lookup here quietly does nothing in those states.
        view?.findViewById<EmptiableRecyclerView>(R.id.trainingDetailRecyclerView)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view?.findViewById<EmptiableRecyclerView>(R.id.trainingDetailRecyclerView)?.adapter = adapter
        view?.findViewById<EmptiableRecyclerView>(R.id.trainingDetailRecyclerView)?.visible()
    }

    private fun updateDataFromSummary() {
        // The summary response is turned into a JSON object by
        // `ModelHelper.responseJsonObjectExtractor` before it reaches the adapter.
        manageObservable(Trainings.getSummary(training)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doOnSubscribe {
                    // While the request runs, only the loading view shows; the list and the
                    // timeline are hidden.
                    view?.findViewById<SearchLoadingView>(R.id.trainingDetailLoading)?.visible()
                    view?.findViewById<EmptiableRecyclerView>(R.id.trainingDetailRecyclerView)?.gone()
                    view?.findViewById<View>(R.id.trainingDetailTimeline)?.gone()
                }
                .doFinally {
                    // `doFinally` runs after success, error or disposal, so the loading view is
                    // always hidden again; on error the adapter keeps whatever data it had.
                    view?.findViewById<SearchLoadingView>(R.id.trainingDetailLoading)?.gone()
                    view?.findViewById<EmptiableRecyclerView>(R.id.trainingDetailRecyclerView)?.visible()
                    updateUI()
                }
                .subscribeBy(
                        onNext = { response ->
                            adapter.setData(training, response)
                            view?.findViewById<LearningCommunitiesTrainingView>(R.id.learningCommunitiesTrainingView)?.updateToolboxesButton(response)
                            updateUI()
                        },
                        onError = { it.printStackTrace() }
                )
        )
    }

    private fun updateDataForTraining() {
        // Holds coachings and sequences side by side; for example coaching A with sequences at
        // positions 2 and 1 gives [A, seq1, seq2], then the next coaching.
        val sequences: MutableList<Any> = mutableListOf()

        // Each coaching is followed by its visible sequences
        training.coachingStandard(RealmManager.defaultRealm).also { coachings ->
            coachings.sortWith(Comparator { first, second -> compareValues(first.position, second.position) })
            coachings.forEach { coaching ->
                val coachingSequences = coaching.visibleSequences(RealmManager.defaultRealm)
                // Sorted in place, so each coaching's sequences follow it in ascending position.
                coachingSequences.sortWith(Comparator { first, second -> compareValues(first.position, second.position) })
                sequences.add(coaching)
                sequences.addAll(coachingSequences)
            }
        }

        adapter.setData(training, sequences, false)
        updateUI()
    }

    private fun updateUI() {
        // An inaccessible training shows a disabled timeline; `UIUtils.hideViewsOnCondition` then
        // gets whether the adapter has no items at all.
        view?.findViewById<View>(R.id.trainingDetailTimeline)?.isEnabled = training.isAccessible
        val isEmpty = adapter.itemCount == 0
        UIUtils.hideViewsOnCondition(isEmpty, view?.findViewById<View>(R.id.trainingDetailTimeline))
    }

    override fun handleOptions() {
        // A launch link that names one of the training's sequences (a toolbox found by the search)
        // opens it, once, when the training's content is on the device.
        val sequenceIdentifier = options?.getString("sequence") ?: return
        // Removed even when the training is not accessible, so the link is dropped rather than
        // kept for a later attempt.
        removeOptionsFromArguments()
        if (training.isAccessible) {
            NavigationUtils.showSequence(requireContext(), Sequence.sequenceForTraining(sequenceIdentifier, training.uid))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveSessionCodeEvent) {
        // Every row is rebound, since the handler does not use anything from the event to pick a
        // row.
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmOverloads
        fun newInstance(training: Training, options: Bundle? = null): TrainingDetailFragment {
            val args = Bundle()
            args.putString("arg_training_id", training.uid)
            options?.let {
                args.putBundle("arg_options", it)
            }

            return TrainingDetailFragment().apply {
                arguments = args
            }
        }
    }
}
