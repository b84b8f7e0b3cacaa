/*
 * Shows and edits the settings of one training, passed in by uid and looked up again in onCreate.
 * updateItems clears rootLayout and stacks a header and setting rows: download, language, live,
 * training path with reminder, and archive, some only under config or training conditions. Each
 * row reports back through a listener this fragment implements, which shows dialogs, writes
 * changes to the training inside Realm transactions and posts TrainingSettingsEvent so other
 * screens refresh. While started, the fragment is registered on EventBus and updates its rows on
 * localization, live session code and update events.
 */
package com.cylelix.lom.settings.training;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.loreal.air.R;
import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.AbstractFragment;
import com.cylelix.lom.data.dataUpdate.UpdateManager;
import com.cylelix.lom.data.dataUpdate.UpdateManagerFailureReason;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.InstallDialogType;
import com.cylelix.lom.dialogs.install.InstallDialogFragment;
import com.cylelix.lom.dialogs.microLearning.MicroLearningDialogFragment;
import com.cylelix.lom.events.LiveSessionCodeEvent;
import com.cylelix.lom.events.LocalizationEvent;
import com.cylelix.lom.events.TrainingSettingsEvent;
import com.cylelix.lom.events.UpdateEvent;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.notifications.TrainingPathNotificationsManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below keep the rows built by updateItems so later callbacks and events can
 * reconfigure them or post delayed work on them.
 */
public class TrainingDetailSettingsFragment extends AbstractFragment implements
        SettingsDownloadView.Listener,
        SettingsLanguageView.Listener,
        SettingsLiveView.Listener,
        SettingsTrainingPathView.Listener,
        SettingsArchiveView.Listener {
    /**
     * Log tag, used when a media download fails.
     */
    private static final String TAG = TrainingDetailSettingsFragment.class.getSimpleName();

    /**
     * Bundle key that newInstance writes the training uid under and onCreate reads it back from.
     */
    private static final String ARG_TRAINING_ID = "arg_training_id";

    /**
     * Resolved from the uid in onCreate and left null when the fragment has no arguments; the rows
     * and every callback read it.
     */
    private Training training;

    /**
     * Container for all rows; updateItems fills it and configureStyle sets its background.
     */
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    /**
     * Only created when video streaming is not disabled, so it can be null; the update event
     * handlers check for that.
     */
    private SettingsDownloadView download;
    private SettingsLanguageView languages;
    /**
     * Only created when the training has live enabled.
     */
    private SettingsLiveView live;
    /**
     * Only created when the training path can be updated; onMicroLearningClick posts its delayed
     * refresh on this view.
     */
    private SettingsTrainingPathView trainingPath;
    private SettingsArchiveView archive;

    /**
     * Android recreates fragments through a public no-argument constructor, so the state travels
     * in the arguments bundle, not in constructor parameters.
     */
    public TrainingDetailSettingsFragment() {
    }

    /**
     * Stores only the uid, not the object, so the training is fetched again in onCreate, including
     * when the system recreates the fragment.
     */
    public static TrainingDetailSettingsFragment newInstance(Training training) {
        Bundle args = new Bundle();
        args.putString(ARG_TRAINING_ID, training.getUid());

        TrainingDetailSettingsFragment fragment = new TrainingDetailSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (getArguments() != null) {
            String trainingId = arguments.getString(ARG_TRAINING_ID);
            // Looks the entity up by type name and uid; the cast relies on the factory returning a
            // Training for the "Training" type.
            training = (Training) EntitiesFactory.entityForUID("Training", trainingId);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rows are built here, once the view exists, because updateItems adds them to the bound
        // rootLayout.
        updateItems();
    }

    /**
     * Clearing rootLayout first lets this run more than once without adding duplicate rows; the
     * order of the addView calls is the order shown on screen.
     */
    public void updateItems() {
        rootLayout.removeAllViews();
        addSectionHeader("SettingsViewController.title");
        // When streaming is disabled no download row is built and the download-related callbacks
        // have no row to update.
        if (!AppConfig.sharedInstance().disableVideoStreaming()) {
            download = new SettingsDownloadView(getContext());
            download.configureWithTraining(training);
            download.setListener(this);
            rootLayout.addView(download);
        }

        languages = new SettingsLanguageView(getContext());
        languages.configureWithTraining(training, false, true, true);
        languages.setListener(this);
        rootLayout.addView(languages);

        if (training.isLiveEnabled()) {
            live = new SettingsLiveView(getContext());
            live.configureWithTraining(training);
            live.setListener(this);
            rootLayout.addView(live);
        }

        if (training.trainingPathCanBeUpdated()) {
            trainingPath = new SettingsTrainingPathView(getContext());
            trainingPath.configureWithTraining(training);
            trainingPath.setListener(this);
            rootLayout.addView(trainingPath);

            // The path's reminders come at the learner's hour.
            SettingsReminderView reminder = new SettingsReminderView(getContext());
            reminder.configure(Learner.currentLearner().getPushHour());
            // Saves the chosen hour on the learner inside a transaction on the realm passed to the
            // callback, and only after that re-registers the path notifications, so the
            // registration happens once the new hour is stored.
            reminder.setListener(hour -> {
                RealmManager.getDefaultRealm().executeTransaction(realm -> Learner.currentLearner(realm).setPushHour(hour));
                TrainingPathNotificationsManager.sharedInstance().registerTrainingPathNotifications(getContext());
            });
            rootLayout.addView(reminder);
        }

        // The archive row is added in every case, as the last row.
        archive = new SettingsArchiveView(getContext());
        archive.setListener(this);
        rootLayout.addView(archive);
    }

    private void addSectionHeader(String localizationKey){
        // Inflated with rootLayout as parent for its layout params but not attached, then added
        // explicitly.
        TextView header = (TextView) LayoutInflater.from(getContext()).inflate(com.cylelix.lom.R.layout.item_simple_header, rootLayout, false);
        // The header text is localized first and then upper-cased.
        header.setText(StringUtils.toUpperCase(LocalizationManager.localizedString(localizationKey)));
        rootLayout.addView(header);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events are only delivered while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected int getLayoutResource() {
        return com.cylelix.lom.R.layout.fragment_training_detail_settings;
    }

    @Override
    protected void configureStyle() {
        // The background color comes from the style configuration under the key
        // "settings.background".
        int backgroundColor = StyleManager.sharedInstance().colorForKey("settings.background");
        rootLayout.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onDownloadStateChanged(final boolean isDownloadEnabled) {
        if (isDownloadEnabled) {
            DialogUtils.Builder()
                    .iconLottie(com.cylelix.lom.R.raw.animation_download)
                    .title("TrainingDetailViewController.downloadAllVideos.title")
                    .message("TrainingDetailViewController.downloadAllVideos.message")
                    .positive("globals.download")
                    .positiveAction(view -> downloadOfflineVideos(training))
                    .negative("globals.cancel")
                    .negativeAction(view -> download.setChecked(false))
                    .buildAndShow();
        } else {
            DialogUtils.Builder()
                    .iconLottie(com.cylelix.lom.R.raw.animation_download)
                    .title("TrainingDetailViewController.clearVideosCache.title")
                    .message("TrainingDetailViewController.clearVideosCache.message")
                    .positive("globals.remove")
                    .positiveAction(view -> removeOfflineVideos(training))
                    .negative("globals.cancel")
                    .negativeAction(view -> download.setChecked(true))
                    .buildAndShow();
        }
    }


    /**
     * Tracks the action, blocks input and shows a spinner, then asks UpdateManager to prepare the
     * media download. On success it posts a refresh, restores the UI, shows the install dialog and
     * starts the download; on failure it unchecks the switch, restores the UI and logs a generic
     * error.
     */
    private void downloadOfflineVideos(final Training training) {
        EventsTrackingManager.trackEvent("TrainingDetailMediaDownloaded", "Action",
                CollectionUtils.orderedMapFromPairs("training", training.getUid()), false);
        UIUtils.disableUserInteraction(getActivity());
        DialogUtils.sharedInstance().showProcessing(getContext(), LocalizationManager.localizedString("globals.loading"));

        UpdateManager.sharedInstance().prepareTrainingUpdateInformationForMediasDownload(training, new UpdateManager.SuccessAction() {
            @Override
            public void execute() {
                EventBus.getDefault().post(new TrainingSettingsEvent());
                DialogUtils.sharedInstance().hideProcessing();
                UIUtils.enableUserInteraction(getActivity());
                // The install dialog for medias is opened before startMediasDownload is called.
                InstallDialogFragment dialog = InstallDialogFragment.Companion.newInstance(training, InstallDialogType.MEDIAS);
                NavigationUtils.INSTANCE.showDialogFragment(dialog);
                UpdateManager.sharedInstance().startMediasDownload(training);
            }
        }, new UpdateManager.FailureAction() {
            @Override
            public void execute(UpdateManagerFailureReason reason) {
                download.setChecked(false);
                DialogUtils.sharedInstance().hideProcessing();
                UIUtils.enableUserInteraction(getActivity());
                LogUtils.e(TAG, "Download videos: failed");
            }
        });
    }

    /**
     * Runs synchronously: the spinner and input block are set and cleared within this one call,
     * around the deletion.
     */
    private void removeOfflineVideos(Training training) {
        EventsTrackingManager.trackEvent("TrainingDetailMediaDeleted", "Action",
                CollectionUtils.orderedMapFromPairs("training", training.getUid()), false);
        UIUtils.disableUserInteraction(getActivity());
        DialogUtils.sharedInstance().showProcessing(getContext(), LocalizationManager.localizedString("globals.loading"));
        // Realm only allows changes to managed objects inside a write transaction, hence the begin
        // and commit around the deletion.
        RealmManager.getDefaultRealm().beginTransaction();
        training.deleteOfflineVideos();
        RealmManager.getDefaultRealm().commitTransaction();

        EventBus.getDefault().post(new TrainingSettingsEvent()); // refresh settings
        DialogUtils.sharedInstance().hideProcessing();
        UIUtils.enableUserInteraction(getActivity());

    }

    @Override
    public void onLanguageChanged(int selectedPosition, String languageCode, String languageLabel) {
        DialogUtils.sharedInstance().showProcessing(getActivity(), LocalizationManager.localizedString("globals.loading"));
        UIUtils.disableUserInteraction(getActivity());
        LocalizationManager.INSTANCE.changeTrainingLanguage(training, languageCode);

        EventsTrackingManager.trackEvent("TrainingDetailLanguageChanged", "Action",
                CollectionUtils.orderedMapFromPairs("training", training.getUid()), false);

    }

    @Override
    public void onLiveCodeClick() {
        if (TextUtils.isEmpty(training.getLiveSessionCode())) {
            LiveSessionUtils.askLiveSessionCodeForTraining(getActivity(), training, new Runnable() {
                @Override
                public void run() {
                    updateLiveButtonAndClosePanel();
                }
            }, null);
        } else {
            // The item order sets the indices checked in onClick: 0 is reset, 1 is edit.
            CharSequence[] items = new CharSequence[]{
                    LocalizationManager.localizedString("globals.reset"),
                    LocalizationManager.localizedString("globals.edit")
            };
            AlertDialog.Builder modifyItemDialog = new AlertDialog.Builder(getActivity()).setTitle(LocalizationManager.localizedString("TrainingDetailViewController.chooseOption.message")).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // Reset clears both the code and the session id in one transaction before
                        // tracking and refreshing the row.
                        RealmManager.getDefaultRealm().beginTransaction();
                        training.setLiveSessionCode(null);
                        training.setLiveSessionId(null);
                        RealmManager.getDefaultRealm().commitTransaction();
                        EventsTrackingManager.trackEvent("TrainingDetailLiveSessionCodeModified", "Action",
                                CollectionUtils.orderedMapFromPairs("training", training.getUid()), false);
                        updateLiveButtonAndClosePanel();
                    } else if (which == 1) {
                        LiveSessionUtils.askLiveSessionCodeForTraining(getContext(), training, new Runnable() {
                            @Override
                            public void run() {
                                updateLiveButtonAndClosePanel();
                            }
                        }, null);
                    }
                    // The chooser is dismissed whichever item was picked.
                    dialog.dismiss();
                }
            });
            modifyItemDialog.create().show();
        }
    }

    @Override
    public void onMicroLearningClick() {
        if (training.isTrainingPathGenerated()
                || (training.isMicroLearningEnabled()
                && training.getFirstSequence().isCompleted())
        ) {
            MicroLearningDialogFragment dialog = MicroLearningDialogFragment.newInstance(training, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Both branches post a TrainingSettingsEvent 500 ms after the user is done, on
                    // the training path row's handler.
                    trainingPath.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new TrainingSettingsEvent());
                        }
                    }, 500);
                }
            });
            NavigationUtils.INSTANCE.showDialogFragment(dialog);
        } else {
            DialogUtils.Builder()
                    .iconVector(com.cylelix.lom.R.drawable.ic_alert_info)
                    .message("TrainingDetailViewController.completeFirstActivityFirst.message")
                    .positive("globals.ok")
                    .positiveAction(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trainingPath.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new TrainingSettingsEvent());
                                }
                            }, 500);
                        }
                    })
                    .buildAndShow();
        }
    }

    @Override
    public void onArchiveClick() {
        // The delayed refresh and navigation below are posted whether or not there was a training
        // to delete.
        if (training != null) {
            RealmManager.getDefaultRealm().beginTransaction();
            training.delete();
            RealmManager.getDefaultRealm().commitTransaction();
        }
        // The settings refresh is posted after 500 ms and the navigation back after 1000 ms, so
        // listeners see the refresh before this screen leaves.
        archive.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TrainingSettingsEvent());
            }
        }, 500);

        archive.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationUtils.INSTANCE.goBack();
            }
        }, 1000);
    }



    /**
     * Reconfigures the live row from the current training at once, then posts a settings refresh
     * 500 ms later.
     */
    private void updateLiveButtonAndClosePanel() {
        live.configureWithTraining(training);

        live.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new TrainingSettingsEvent());
            }
        }, 500);
    }

    /**
     * Runs on the main thread and first undoes the spinner and input block set in
     * onLanguageChanged. On success it leaves this screen and reopens the training so it is shown
     * in the new language; on failure it shows an error alert.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalizationEvent localizationEvent) {
        DialogUtils.sharedInstance().hideProcessing();
        UIUtils.enableUserInteraction(getActivity());
        switch (localizationEvent.getEventType()) {
            case LanguageUpdateSuccessful:
                // The training and the activity are kept in locals before goBack so they are
                // handed to showTraining after this fragment is popped.
                Training language = training;
                android.app.Activity activity = getActivity();
                NavigationUtils.INSTANCE.goBack();
                NavigationUtils.INSTANCE.showTraining(activity, language);
                break;
            case LanguageUpdateFailed:
                AlertsUtils.alertError("Error while changing language");
                break;
        }
    }

    /**
     * Without a threadMode, EventBus delivers this on the posting thread; it reconfigures the live
     * row from the training.
     */
    @Subscribe
    public void onEvent(LiveSessionCodeEvent newGroup) {
        live.configureWithTraining(training);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateEvent event) {
        switch (event.getEventType()) {
            case UpdateCompleted:
                if (download != null) {
                    onEventMediasDownload(event);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the training into the download row so its switch matches what is stored after an
     * update.
     */
    private void onEventMediasDownload(UpdateEvent event) {
        if (download != null) {
            download.configureWithTraining(training);
        }
    }
}
