/*
 * Checks a training's server manifest, records a persisted TrainingUpdate in Realm, and then
 * drives it through a chain of step objects: download, assets or medias, database, and completion.
 * The prepare methods must create the TrainingUpdate first, because startUpdate returns without
 * doing anything while training.getUpdate() is null. Steps report back through UpdateManagerEvent
 * on the EventBus, and each StepCompleted advances to the step that matches the update's stored
 * status. The chain pauses at UPDATING_DATABASE with an update-available event and resumes only
 * when completePendingTrainingUpdate is called. The shared fields currentUpdate, currentStep,
 * running, updateType and includeMedias carry one update's state across these calls.
 */
package com.cylelix.lom.data.dataUpdate;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.BuildType;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerAssetsUpdateStep;
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerCompletionStep;
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerDatabaseUpdateStep;
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerDownloadStep;
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerMediasUpdateStep;
import com.cylelix.lom.data.dataUpdate.steps.UpdateManagerStep;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.TrainingType;
import com.cylelix.lom.data.types.TrainingUpdateStatus;
import com.cylelix.lom.events.UpdateEvent;
import com.cylelix.lom.events.UpdateManagerEvent;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.services.api.Trainings;
import com.cylelix.lom.wsTom.tools.JsonObjectConverter;
import com.cylelix.lom.wsTom.tools.ModelHelper;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import java.io.File;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UpdateManager {

    /**
     * Callback run once the manifest has been handled or no check was needed.
     */
    public static abstract class SuccessAction {
        public abstract void execute();
    }

    /**
     * Callback run with the reason when the manifest check or update setup fails.
     */
    public static abstract class FailureAction {
        public abstract void execute(UpdateManagerFailureReason reason);
    }

    private static final String TAG = UpdateManager.class.getSimpleName();
    // Data platform version supported by this application
    private static final int PLATFORM_VERSION = 13;
    /**
     * Created on the first call to sharedInstance() and reused afterwards.
     */
    private static UpdateManager sharedInstance;

    /**
     * Default Realm obtained at construction and used for the transactions here; cancelUpdate and
     * performUpdateCompletion call RealmManager.getDefaultRealm() directly instead.
     */
    private Realm realm;
    /**
     * Set by startUpdate only after the space check passes, and cleared by cancelUpdate; the event
     * handler relies on it being set.
     */
    private TrainingUpdate currentUpdate;
    private AssetsManager trainingAssetsManager;
    /**
     * Step object now running; null between steps, while paused at UPDATING_DATABASE, and after
     * cancel or completion.
     */
    private UpdateManagerStep currentStep;

    /**
     * True from a successful startUpdate until cancel or completion; each start method returns
     * early while it is set, so a running update's settings are never overwritten.
     */
    private boolean running;
    /**
     * False only for WEB_CONTENT trainings; passed to the download and assets steps.
     */
    private boolean encodeFilenamesOnDisk;
    private boolean includeMedias;
    /**
     * Set by the start methods and attached to every posted UpdateEvent; before any start it is
     * still null.
     */
    private UpdateType updateType;

    public static UpdateManager sharedInstance() {

        if (sharedInstance == null) {
            sharedInstance = new UpdateManager();
        }
        return sharedInstance;
    }

    /**
     * Registering here lets onEventMainThread receive step events for the whole life of the
     * singleton.
     */
    private UpdateManager() {
        realm = RealmManager.getDefaultRealm();
        EventBus.getDefault().register(this);
    }

    /**
     * Forced check: an update record is prepared even when the manifest version is not newer.
     */
    public void prepareTrainingUpdateInformationForDownload(Training training, SuccessAction successAction, FailureAction failureAction) {
        prepareTrainingUpdateInformation(training, true, successAction, failureAction);
    }

    /**
     * Same forced check as the download variant; both pass true.
     */
    public void prepareTrainingUpdateInformationForMediasDownload(Training training, SuccessAction successAction, FailureAction failureAction) {
        prepareTrainingUpdateInformation(training, true, successAction, failureAction);
    }

    /**
     * Unforced check: nothing is prepared when the training is already at or above the manifest
     * version.
     */
    public void refreshTrainingUpdateInformation (Training training, SuccessAction successAction, FailureAction failureAction) {
        prepareTrainingUpdateInformation(training, false, successAction, failureAction);
    }

    private void prepareTrainingUpdateInformation(final Training training, final boolean forceUpdate, final SuccessAction successAction, final FailureAction failureAction) {
        // With no server domain, the no-update event is posted only when no successAction was
        // given; otherwise the caller is simply told success.
        if (!canStartUpdateProcess(training, (successAction == null))) {
            if (successAction != null) {
                successAction.execute();
            }
            return;
        }

        // The manifest is fetched asynchronously; the JSON body goes to
        // handleVersionCheckRequestResult, and any error becomes NETWORK_ERROR.
        Trainings.getManifest(training)
                .flatMap(ModelHelper.responseJsonObjectExtractor)
                .doOnNext(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject responseData) throws Exception {
                        handleVersionCheckRequestResult(responseData, training, forceUpdate, successAction, failureAction);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A malformed response is logged separately but reported to the caller as
                        // a network error like any other failure.
                        if (throwable instanceof JsonObjectConverter.ConvertException) {
                            LogUtils.e(TAG, "Critical error when retrieving training manifest, response format is incorrect");
                            LogUtils.d(TAG, throwable.getMessage());
                        }

                        if (failureAction != null) {
                            failureAction.execute(UpdateManagerFailureReason.NETWORK_ERROR);
                        }

                        EventBus.getDefault().post(UpdateEvent.Companion.updateDidFailEvent(training, UpdateManagerFailureReason.NETWORK_ERROR, updateType));
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<>());
    }

    /**
     * Decides whether a training may be deleted. With no update record, or no current update, the
     * answer is true. If another training's update is current, the answer is false. For this
     * training's own update, anything past DOWNLOADING (assets, database, completion) returns
     * false; otherwise the update is cancelled and true is returned. This relies on
     * TrainingUpdateStatus values increasing with each stage.
     */
    public synchronized boolean cancelUpdateForTraining(Training training) {
        boolean canDeleteTraining = false;

        if (training.getUpdate() == null) {
            canDeleteTraining = true;
        } else {
            if ((currentUpdate == null) || (currentUpdate.getTraining() == null)) {
                canDeleteTraining = true;
            } else if (!currentUpdate.getTraining().getUid().equals(training.getUid())) {
                canDeleteTraining = false;
            } else {
                if (currentUpdate.getUpdateStatus().getValue() > TrainingUpdateStatus.DOWNLOADING.getValue()) {
                    canDeleteTraining = false;
                } else {
                    this.cancelUpdate(training);
                    canDeleteTraining = true;
                }
            }
        }

        return canDeleteTraining;
    }

    public synchronized void startDownloadProcessForTraining(Training training, boolean includeMedias) {
        if (running) {
            return;
        }
        updateType = UpdateType.DOWNLOAD;
        this.includeMedias = includeMedias;

        startUpdate(training);
    }

    /**
     * Media downloads always include medias, and the UPDATING_ASSETS stage then uses the medias
     * step instead of the assets step.
     */
    public synchronized void startMediasDownload(Training training) {
        if (running) {
            return;
        }
        updateType = UpdateType.MEDIAS;
        this.includeMedias = true;

        startUpdate(training);
    }

    public synchronized void startUpdateProcessForTraining(Training training, boolean includeMedias) {
        if (running) {
            return;
        }
        updateType = UpdateType.UPDATE;
        this.includeMedias = includeMedias;

        startUpdate(training);
    }

    private void handleVersionCheckRequestResult(JSONObject responseData, Training training, boolean forceUpdate, final SuccessAction successAction, final FailureAction failureAction) {

        // A missing version reads as 0.
        int trainingVersion = responseData.optInt("version", 0);

        // Example: unforced, manifest version 5 and training version 5, so the training is marked
        // up to date; a manifest version of 0 is treated the same way.
        if (!forceUpdate && (trainingVersion == 0 || training.getVersion() >= trainingVersion)) {
            LogUtils.d(TAG, "Training already up to date -> do nothing");
            markTrainingAsUpToDate(training, false);

            if (successAction != null) {
                successAction.execute();
            }
            EventBus.getDefault().post(UpdateEvent.Companion.noUpdateAvailableEvent(training, updateType));
            return;
        }

        // A missing requiredPlatformVersion defaults to 13, which equals PLATFORM_VERSION and
        // passes; a value of 14 fails with WRONG_PLATFORM_VERSION.
        int requiredPlatformVersion = responseData.optInt("requiredPlatformVersion", 13);
        if (PLATFORM_VERSION < requiredPlatformVersion) {
            LogUtils.e(TAG, "Application platform version is " + PLATFORM_VERSION + " while update requires version " + requiredPlatformVersion);

            if (failureAction != null) {
                failureAction.execute(UpdateManagerFailureReason.WRONG_PLATFORM_VERSION);
            }

            EventBus.getDefault().post(UpdateEvent.Companion.updateDidFailEvent(training, UpdateManagerFailureReason.WRONG_PLATFORM_VERSION, updateType));
            return;
        }

        if (training.getUpdate() != null) {
            TrainingUpdate existingUpdate = training.getUpdate();
            TrainingUpdateStatus updateStatus = existingUpdate.getUpdateStatus();

            // An existing update for a different version is discarded only if it has not moved
            // past UPDATING_DATABASE; a later-stage update is kept, and no new one is created.
            if ((existingUpdate.getVersion() != trainingVersion) && (updateStatus.getValue() <= TrainingUpdateStatus.UPDATING_DATABASE.getValue())) {
                cancelUpdate(training);
            }
        }

        if (training.getUpdate() == null) {
            try {
                // Everything runs in one transaction, so if configuring from the manifest throws,
                // cancelTransaction leaves no half-built update stored.
                realm.beginTransaction();

                TrainingUpdate newUpdate = (TrainingUpdate) EntitiesFactory.insertNewEntity("TrainingUpdate", realm);
                newUpdate.configureWithMap(JSONUtils.jsonObjectToMap(responseData), realm);
                newUpdate.setStartDate(new Date());
                newUpdate.setTraining(training);
                File updateDir = newUpdate.downloadFolder();

                if (!updateDir.exists()) {
                    updateDir.mkdir();
                }

                realm.commitTransaction();
                LogUtils.d(TAG, "Configuring new update process");

            } catch (Exception e) {
                realm.cancelTransaction();
                e.printStackTrace();

                if (failureAction != null) {
                    failureAction.execute(UpdateManagerFailureReason.CRITICAL_FAILURE);
                }
                EventBus.getDefault().post(UpdateEvent.Companion.updateDidFailEvent(training, UpdateManagerFailureReason.CRITICAL_FAILURE, updateType));
                return;
            }
        }

        if (successAction != null) {
            successAction.execute();
        }
    }

    /**
     * Resumes the paused chain at the database step; currentUpdate must still be the update that
     * posted the update-available event.
     */
    public synchronized void completePendingTrainingUpdate() {
        currentStep = new UpdateManagerDatabaseUpdateStep(currentUpdate, updateType);
        currentStep.startProcess();
    }

    private synchronized void startUpdate(Training training) {

        // Set before the gate check, so it reflects the last training passed in even when nothing
        // starts.
        encodeFilenamesOnDisk = training.getTrainingType() != TrainingType.WEB_CONTENT;

        if (!canStartUpdateProcess(training, true)) {
            return;
        }

        TrainingUpdate update = training.getUpdate();
        if (update == null) {
            return;
        }

        EventBus.getDefault().post(UpdateEvent.Companion.updateStartedEvent(training, updateType));

        // The started event is posted before this check, so a start that reaches here during a
        // running update announces itself but does nothing else.
        if (running) {
            LogUtils.d(TAG, "Update already running");
            return;
        }

        // Example: 500,000,000 bytes free and 750,000,000 needed gives a shortfall of 250,000,000
        // bytes, reported as ceil(250) = 250 megabytes; equal free and needed space also fails
        // because of <=.
        long freeSpace = update.downloadFolder().getUsableSpace();
        long neededSpace = update.requiredAvailableSpace(training, includeMedias);

        if (freeSpace <= neededSpace) {
            EventBus.getDefault().post(
                    UpdateEvent.Companion.updateDidFailBecauseMissingSpaceEvent(training, (long)Math.ceil((float)(neededSpace - freeSpace) / 1000000f), updateType));
            return;
        }

        currentUpdate = update;
        realm.beginTransaction();

        Learner.currentLearner().setUserNotifiedWrongPlatformVersion(false);
        // The downloaded size restarts at 0 because FileDownloaded events add to it file by file.
        currentUpdate.setDownloadedSize(0);
        trainingAssetsManager = AssetsManager.Companion.forTraining(training);
        currentUpdate.setUserNotifiedNotEnoughSpace(false);

        realm.commitTransaction();
        running = true;
        LogUtils.d(TAG, "Starting update for training: " + training.getUid());

        // The first step comes from the stored status, so an update already persisted at a later
        // stage continues there.
        processUpdateCurrentStep(update);
    }

    /**
     * Events are delivered on the main thread. Apart from file-downloaded events, they assume an
     * update is current, because currentUpdate is dereferenced without a null check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateManagerEvent event) {
        switch (event.getEventType()) {
            // Each file's length is added as an int to the stored running total.
            case FileDownloaded: {
                if (currentUpdate == null) {
                    break;
                }
                realm.beginTransaction();
                currentUpdate.setDownloadedSize(currentUpdate.getDownloadedSize() + (int) event.getFile().length());
                realm.commitTransaction();
                break;
            }
            case FileDownloadDidFail: {
                LogUtils.d(TAG, "Step failure <" + event.getStep().status().toString() + ">");
                // The training is read before cancelUpdate clears currentUpdate, so the failure
                // event can still name it.
                Training failedTraining = currentUpdate.getTraining();
                cancelUpdate(failedTraining);
                EventBus.getDefault().post(UpdateEvent.Companion.updateDidFailEvent(failedTraining, UpdateManagerFailureReason.FILE_DOWNLOAD, updateType));
                break;
            }
            case StepFailure: {
                LogUtils.d(TAG, "Step failure <" + event.getStep().status().toString() + ">" );
                // The event is posted before cancelUpdate, because cancelling clears
                // currentUpdate, which supplies the training.
                EventBus.getDefault().post(UpdateEvent.Companion.updateDidFailEvent(currentUpdate.getTraining(), UpdateManagerFailureReason.PROCESSING_ERROR, updateType));
                cancelUpdate(currentUpdate.getTraining());
                break;
            }
            case StepCompleted: {
                LogUtils.d(TAG, "Step completed <" + event.getStep().status().toString() + ">");

                // The step finishes its own work first; its status, not the update's, decides
                // whether to complete or to move on to the next step.
                event.getStep().executeCompletion(currentUpdate);

                if (event.getStep().status() == TrainingUpdateStatus.COMPLETION) {
                    performUpdateCompletion(currentUpdate);
                } else {
                    processUpdateCurrentStep(currentUpdate);
                }
                break;
            }
        }
    }

    /**
     * Turns the update's stored status into the matching step and starts it. An exception from
     * building or starting a step cancels the update and reports CRITICAL_FAILURE.
     */
    private synchronized void processUpdateCurrentStep(TrainingUpdate update) {

        try {

            LogUtils.d(TAG, "Processing step <" + update.getUpdateStatus().toString() + ">");

            switch (update.getUpdateStatus()) {
                case DOWNLOADING:
                    LogUtils.d(TAG, "Starting files download process");
                    currentStep = new UpdateManagerDownloadStep(update, updateType, includeMedias, trainingAssetsManager, encodeFilenamesOnDisk);
                    break;

                case UPDATING_ASSETS:
                    if (updateType == UpdateType.MEDIAS) {
                        LogUtils.d(TAG, "Starting medias update process");
                        currentStep = new UpdateManagerMediasUpdateStep(update, trainingAssetsManager);
                    } else {
                        LogUtils.d(TAG, "Starting assets update process");
                        currentStep = new UpdateManagerAssetsUpdateStep(update, trainingAssetsManager, encodeFilenamesOnDisk);
                    }
                    break;

                case UPDATING_DATABASE:
                    LogUtils.d(TAG, "Starting update database step");
                    // No step is started here: running stays true and the chain waits for
                    // completePendingTrainingUpdate.
                    EventBus.getDefault().post(UpdateEvent.Companion.updateAvailableEvent(update.getTraining(), updateType));
                    currentStep = null;
                    break;

                case COMPLETION:
                    LogUtils.d(TAG, "Starting completion update process");
                    currentStep = new UpdateManagerCompletionStep(update, trainingAssetsManager);
                    break;

                default:
                    // Any other status starts nothing, and the update stays flagged as running.
                    currentStep = null;
                    break;
            }

            if (currentStep != null) {
                currentStep.startProcess();
            }

        }  catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "Critical error, an exception was thrown during update, cancelling it");
            EventsTrackingManager.trackError("TrainingInstallCriticalException", e);
            if (update != null) {
                cancelUpdate(update.getTraining());
                EventBus.getDefault().post(UpdateEvent.Companion.updateDidFailEvent(update.getTraining(), UpdateManagerFailureReason.CRITICAL_FAILURE, updateType));
            }
        }
    }

    /**
     * Clears the shared state, stops the running step, lets the update cancel itself, and then
     * detaches and deletes the record in one transaction. The training must have an update,
     * because update.cancelUpdate() is called on it unconditionally.
     */
    private synchronized void cancelUpdate(Training training) {
        LogUtils.d(TAG, "Cancelling update");
        TrainingUpdate update = training.getUpdate();
        currentUpdate = null;

        if (currentStep != null) {
            currentStep.cancelProcess();
        }
        currentStep = null;
        running = false;
        update.cancelUpdate();

        RealmManager.getDefaultRealm().beginTransaction();
        update.setTraining(null);
        update.delete();
        training.setUpdate(null);
        RealmManager.getDefaultRealm().commitTransaction();
    }

    /**
     * Reloads assets and localized strings, then copies the update's version, learner, access and
     * media flags onto the training. The update record is deleted in the same transaction. Events
     * and tracking are sent only after the commit.
     */
    private synchronized void performUpdateCompletion(TrainingUpdate update) {
        LogUtils.d(TAG, "Completing update....");

        trainingAssetsManager.reloadAssetsData();
        LocalizationManager.INSTANCE.reloadLocalizables();

        RealmManager.getDefaultRealm().beginTransaction();
        Training training = update.getTraining();
        training.setVersion(update.getVersion());
        training.setLearner(Learner.currentLearner());
        training.setAccessible(true);
        training.refreshLocalizedData();
        if (updateType == UpdateType.DOWNLOAD) {
            training.setProgressSynced(false);
        }
        training.setOfflineVideos(includeMedias);
        training.setUpdateAvailable(false);

        // The data version is recorded for crash reports only in PRODUCTION and ADHOC builds.
        if (BuildType.currentBuildType() == BuildType.PRODUCTION || BuildType.currentBuildType() == BuildType.ADHOC) {
            FirebaseCrashlytics.getInstance().setCustomKey("Data version", update.getVersion());
        }

        String changelog = null;
        if (updateType == UpdateType.UPDATE) {
            // A changelog is taken only for UPDATE runs, in the training's current language; a
            // missing entry leaves it null.
            ArchivableMap changelogDictionary = (ArchivableMap) update.getChangelog();
            if (changelogDictionary != null) {
                changelog = (String) changelogDictionary.get(training.getCurrentLanguageCode());
            }
        }
        running = false;
        currentStep = null;

        update.delete();
        RealmManager.getDefaultRealm().commitTransaction();
        // A first download lays out the training's path, before the learner's progress is read into it.
        if (updateType == UpdateType.DOWNLOAD) {
            training.generateTrainingInitIfNeeded();
        }
        EventBus.getDefault().post(UpdateEvent.Companion.updateCompletedEvent(training, changelog, updateType));
        LogUtils.d(TAG, "Update process completed");

        // Only DOWNLOAD and UPDATE runs are tracked; MEDIAS runs record nothing here.
        Map<String, String> eventsParams = CollectionUtils.orderedMapFromPairs("training", training.getUid());
        if (updateType == UpdateType.DOWNLOAD) {
            EventsTrackingManager.trackEvent("TrainingInstallCompleted", "Action", eventsParams, false);
            ActivitiesTracker.INSTANCE.insertUserTrainingPathUpdatedForEvent("training-downloaded", training);
        } else if (updateType == UpdateType.UPDATE) {
            EventsTrackingManager.trackEvent("TrainingUpdateCompleted", "Action", eventsParams, false);
        }
    }

    /**
     * Marks the training accessible and assigns it to the current learner; the no-update event is
     * posted only when sendEvent is true.
     */
    private void markTrainingAsUpToDate(Training training, boolean sendEvent) {
        LogUtils.d(TAG, "Training already up to date -> do nothing");
        realm.beginTransaction();
        training.setAccessible(true);
        training.setLearner(Learner.currentLearner());
        realm.commitTransaction();

        if (sendEvent) {
            EventBus.getDefault().post(UpdateEvent.Companion.noUpdateAvailableEvent(training, updateType));
        }
    }

    /**
     * Updates are disabled whenever the configured content domain is empty; the training is still
     * marked up to date so it stays usable.
     */
    private boolean canStartUpdateProcess(Training training, boolean sendEvent) {

        if (TextUtils.isEmpty(AppConfig.sharedInstance().serverDomainContent())) {
            markTrainingAsUpToDate(training, sendEvent);
            LogUtils.w(TAG, "WARNING ! Data update is disabled because there is no server url specified in conf!");
            return false;
        }
        return true;
    }
}
