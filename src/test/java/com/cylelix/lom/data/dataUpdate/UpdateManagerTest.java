/*
 * Exercises UpdateManager's download of a training end to end against the local server that
 * StartDriver starts, recording every UpdateEvent it posts. Setup logs in through the
 * Authentication API, stores the learner's uid and token, and refreshes the trainings, so each
 * test starts with a known training. A download runs prepare, then
 * startDownloadProcessForTraining, then completePendingTrainingUpdate once UpdateAvailable
 * arrives. The tests then check the events, the training's version and update, its files and its
 * sequences. waitFor and await let the test thread drive the main looper while background work
 * runs.
 */
package com.cylelix.lom.data.dataUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.UpdateEvent;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.RetrofitProviderGson;
import com.cylelix.lom.wsTom.services.api.Authentication;
import com.cylelix.lom.wsTom.services.api.Trainings;
import com.cylelix.lom.wsTom.tools.ModelHelper;

import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A training's download through UpdateManager against the stand-in server: manifest, files,
 * assets, database, completion; and a download that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Events may be added from a background thread while the test streams the list, so a
     * copy-on-write list keeps appends and reads from interfering.
     */
    private final List<UpdateEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(UpdateEvent event) {
        events.add(event);
    }

    @Before
    public void logIn() throws Exception {
        StartDriver.startServer();
        // Both Retrofit providers are refreshed after the server has started, so the calls below
        // go to it.
        RetrofitProvider.INSTANCE.updateRetrofitServer();
        RetrofitProviderGson.INSTANCE.updateRetrofitServer();
        JSONObject credentials = new JSONObject().put("appId", "lom-sample").put("login", "learner").put("password", "learning");
        JSONObject learner = await(Authentication.INSTANCE.auth(credentials).flatMap(ModelHelper.responseJsonObjectExtractor));
        // Setting the uid needs a write transaction, and the token for that same learner is stored
        // before any trainings call is made.
        RealmManager.getDefaultRealm().executeTransaction(realm -> Learner.currentLearner(realm).setUid(learner.optString("guid")));
        AuthTokenManager.updateAuthenticationToken(Learner.currentLearner(), learner.getString("authToken"));
        await(Trainings.refreshAllTrainings());
        // Registering only after setup means the events list holds just what the test's own
        // download posts.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void downloadInstallsTheTrainingsFilesAndContent() {
        Training training = Training.allTrainings(RealmManager.getDefaultRealm()).get(0);
        // Deleting every sequence first means the non-empty check at the end can only pass through
        // content that the download installed.
        RealmManager.getDefaultRealm().executeTransaction(realm -> realm.where(RealmSequence.class).findAll().deleteAllFromRealm());
        assertTrue(training.getOrderedSequences().isEmpty());
        prepare(training);
        UpdateManager.sharedInstance().startDownloadProcessForTraining(training, true);
        waitFor(() -> event(UpdateEvent.EventType.UpdateAvailable));
        // The pending update is completed only after UpdateAvailable has been seen, which is the
        // order this flow follows.
        UpdateManager.sharedInstance().completePendingTrainingUpdate();
        waitFor(() -> event(UpdateEvent.EventType.UpdateCompleted));

        assertNull(event(UpdateEvent.EventType.UpdateDidFail));
        assertTrue(training.getVersion() > 0);
        assertNull(training.getUpdate());
        AssetsManager assets = AssetsManager.Companion.forTraining(training);
        assertTrue(assets.fileWasUpdated("database/en/sequences.json"));
        assertFalse(training.getOrderedSequences().isEmpty());
    }

    @Test
    public void aFailedDownloadFailsTheUpdateAndDropsIt() {
        Training training = Training.allTrainings(RealmManager.getDefaultRealm()).get(0);
        prepare(training);
        // The folder is read before the download starts, because getUpdate is null once the
        // failure has dropped the update.
        File downloadFolder = training.getUpdate().downloadFolder();
        // Appending a segment to the root URL sends every file request to a path that is not
        // served, so the download fails and reports PROCESSING_ERROR.
        RealmManager.getDefaultRealm().executeTransaction(realm -> training.getUpdate().setRootURL(training.getUpdate().getRootURL() + "missing/"));
        UpdateManager.sharedInstance().startDownloadProcessForTraining(training, true);

        UpdateEvent failure = waitFor(() -> event(UpdateEvent.EventType.UpdateDidFail));
        assertEquals(UpdateManagerFailureReason.PROCESSING_ERROR, failure.getFailureReason());
        assertNull(training.getUpdate());
        assertFalse(downloadFolder.exists());
    }

    private void prepare(Training training) {
        // A one-element array lets the anonymous callback set a flag that the enclosing method
        // then reads.
        boolean[] ready = {false};
        UpdateManager.sharedInstance().prepareTrainingUpdateInformationForDownload(training, new UpdateManager.SuccessAction() {
            @Override
            public void execute() {
                ready[0] = true;
            }
        }, null);
        waitFor(() -> ready[0]);
        assertNotNull(training.getUpdate());
    }

    private UpdateEvent event(UpdateEvent.EventType type) {
        // Answers the first recorded event of the type, or null, so it can serve as a waitFor
        // probe.
        return events.stream().filter(e -> e.getEventType() == type).findFirst().orElse(null);
    }

    private static <T> T waitFor(Supplier<T> probe) {
        // Polls every 10 ms for up to 30 seconds, then fails the test with "timed out".
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            // Idling the main looper on each turn runs the work that the code under test posted
            // there; otherwise that work would never run while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            // A probe answers null or false while it is not ready; any other value ends the wait
            // and is returned. A Boolean probe therefore returns true, and an event probe returns
            // the event.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    private static <T> T await(Observable<T> observable) {
        Object[] outcome = new Object[2];
        // The first slot takes the emitted value and the second the error; an observable that
        // completes without emitting leaves both empty and ends in the timeout.
        observable.subscribe(value -> outcome[0] = value, error -> outcome[1] = error);
        waitFor(() -> outcome[0] != null || outcome[1] != null);
        // An error is rethrown as an assertion failure with the original error as its cause.
        if (outcome[1] != null) throw new AssertionError("Call failed", (Throwable) outcome[1]);
        @SuppressWarnings("unchecked") T value = (T) outcome[0];
        return value;
    }
}
