/*
 * Shows one of two views in a single FrameLayout, the configuration view first and then, if the
 * showResult argument is true, the result view. Each swap clears the container first. Validating
 * writes the period and the weekend choice to the training in one Realm transaction and builds or
 * refreshes the path. It then records the event and registers the reminders again. The result
 * view's edit button swaps back to a fresh configuration view seeded from the values just saved,
 * so the learner can loop until closing.
 */
package com.cylelix.lom.dialogs.microLearning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.notifications.TrainingPathNotificationsManager;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Realm;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The micro-learning dialog: the period and the weekends chosen make the training path
 * (TrainingPathUtils) and its reminders; then, when asked, the path made is told.
 */
public class MicroLearningDialogFragment extends AbstractDialogContainerFragment {

    private static final String ARG_TRAINING_ID = "arg_training_id";
    private static final String ARG_SHOW_RESULT = "arg_show_result";

    private Training training;
    private FrameLayout container;

    public static MicroLearningDialogFragment newInstance(Training training, boolean showResult) {
        Bundle args = new Bundle();
        args.putString(ARG_TRAINING_ID, training.getUid());
        args.putBoolean(ARG_SHOW_RESULT, showResult);
        MicroLearningDialogFragment fragment = new MicroLearningDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved before createContentView, which reads the training's saved period and weekend
        // flag.
        training = (Training) EntitiesFactory.entityForUID("Training", requireArguments().getString(ARG_TRAINING_ID));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        container = new FrameLayout(inflater.getContext());
        showConfiguration();
        return container;
    }

    private void showConfiguration() {
        MicroLearningConfigurationView configuration = new MicroLearningConfigurationView(getContext());
        configuration.configure(training.getGeneratedStepsPeriod(), training.isGenerateStepsDuringWeekEnd(), new MicroLearningConfigurationView.Listener() {
            @Override
            public void onValidate(int period, boolean generateStepsDuringWeekEnd) {
                updateTrainingPath(period, generateStepsDuringWeekEnd);
                // The flag is read from the arguments at click time; when it is false, the dialog
                // closes right after saving.
                if (requireArguments().getBoolean(ARG_SHOW_RESULT)) {
                    showResult();
                } else {
                    dismiss();
                }
            }

            @Override
            public void onCancel() {
                dismiss();
            }
        });
        container.removeAllViews();
        container.addView(configuration);
    }

    private void updateTrainingPath(int period, boolean generateStepsDuringWeekEnd) {
        // The field updates, the path generation and the suggested-step refresh all share one
        // transaction, so they are committed together.
        Realm realm = RealmManager.getDefaultRealm();
        realm.beginTransaction();
        training.setGeneratedStepsPeriod(period);
        training.setGenerateStepsDuringWeekEnd(generateStepsDuringWeekEnd);
        if (training.isTrainingPathGenerated()) {
            TrainingPathUtils.refreshTrainingAgendaWithUpdatedPeriod(training, realm);
        } else {
            TrainingPathUtils.generateInitialCourse(training, true, realm);
        }
        // Runs after either branch, so the suggested step reflects the path just written.
        TrainingPathUtils.refreshSuggestedStep(training, realm);
        realm.commitTransaction();
        // The tracking event and the notification registration run only after the commit, once the
        // new path is stored.
        ActivitiesTracker.INSTANCE.insertUserTrainingPathUpdatedForEvent("training-path-updated", training);
        TrainingPathNotificationsManager.sharedInstance().registerTrainingPathNotifications(requireContext());
    }

    private void showResult() {
        // Counts the steps not done and not in the toolbox. After sorting, the last step's date is
        // shown as the end of the path, so 12 steps give ACTIVITIES_COUNT "12" and the twelfth
        // step's date in long format.
        List<Step> steps = Step.stepsNotDoneAndNotToolboxForTraining(RealmManager.getDefaultRealm(), training);
        Step.sortStepsList(steps);
        Map<String, String> values = new HashMap<>();
        values.put("ACTIVITIES_COUNT", String.valueOf(steps.size()));
        // An empty list leaves DATE as an empty string instead of reading index -1.
        values.put("DATE", steps.isEmpty() ? "" : DateFormat.getDateInstance(DateFormat.LONG).format(steps.get(steps.size() - 1).getDate()));
        MicroLearningResultView result = new MicroLearningResultView(getContext());
        result.configure(LocalizationManager.localizedStringWithPlaceholders("MicroLearningPopupViewController.result.message", values),
                new MicroLearningResultView.Listener() {
                    @Override
                    public void onClose() {
                        dismiss();
                    }

                    @Override
                    public void onModify() {
                        // Builds a new configuration view from the training, which now holds the
                        // values just validated.
                        showConfiguration();
                    }
                });
        container.removeAllViews();
        container.addView(result);
    }
}
