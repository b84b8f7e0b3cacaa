/*
 * Covers a logged-in learner's training detail. Before each test the server is started, the
 * learner logs in and the sample trainings are awaited. One test opens the forum and checks the
 * browser URL's learner, training and token. The other downloads "customer-service" as the install
 * dialog would, through UpdateManager and the EventBus events it posts. It then checks that
 * server-side progress appears on the detail.
 */
package com.cylelix.lom.trainingDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.players.browser.InAppBrowserActivity;
import com.cylelix.lom.events.UpdateEvent;
import com.cylelix.lom.data.dataUpdate.UpdateManager;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A logged-in learner opening a training from the home. */
@RunWith(RobolectricTestRunner.class)
public class LearnerTrainingTest {

    private AbstractMainActivity main;

    @Before
    public void loginAsLearner() throws Exception {
        StartDriver.startServer();
        main = StartDriver.loginToMain("learner", "learning");
        StartDriver.waitForSampleTrainings(main);
    }

    @Test
    public void theForumButtonOpensTheForumSignedInAsTheLearner() {
        StartDriver.tapText(main, "Food safety basics");
        TrainingDetailFragment detail = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment
                ? (TrainingDetailFragment) main.getCurrentFragment() : null);
        StartDriver.tapText(main, "Forum");

        // The first activity started after tapping Forum must be the in-app browser.
        Intent browser = StartDriver.waitFor(() -> shadowOf(StartDriver.application()).getNextStartedActivity());
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The forum address travels in the "in_app_browser_url" extra. It carries the learner, the
        // training and a token as query parameters.
        Uri forum = Uri.parse(browser.getStringExtra("in_app_browser_url"));
        assertTrue(forum.getPath().endsWith("/forum/auth"));
        assertEquals(Learner.currentLearner().getUid(), forum.getQueryParameter("learnerId"));
        assertEquals("food-safety", forum.getQueryParameter("trainingId"));
        // The token must be present; an empty parameter would not pass this check.
        assertNotEquals("", forum.getQueryParameter("authToken"));
        assertEquals("food-safety", detail.getTraining().getUid());
    }

    @Test
    public void theProgressMadeOnAnotherDeviceShowsOnTheTrainingOpenedFromTheHome() {
        // The content is downloaded first, so opening the training goes to its detail with the
        // content in place.
        download("customer-service");
        StartDriver.tapText(main, "Customer service essentials");

        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment);
        TextView progress = main.findViewById(R.id.trainingDetailProgressText);
        // Progress starts at "0%". Waiting for another value shows that progress recorded on the
        // server was applied.
        StartDriver.waitFor(() -> progress.isShown() && !"0%".contentEquals(progress.getText()));
    }

    /**
     * A list safe to use across threads: onEvent appends to it while waitFor lambdas read it.
     */
    private final List<UpdateEvent> updates = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(UpdateEvent event) {
        updates.add(event);
    }

    /** The training's content, downloaded as the training detail's install dialog downloads it. */
    private void download(String trainingUid) {
        Training training = EntitiesFactory.entityForUID("Training", trainingUid);
        EventBus.getDefault().register(this);
        UpdateManager.sharedInstance().prepareTrainingUpdateInformationForDownload(training, new UpdateManager.SuccessAction() {
            @Override
            public void execute() {
                UpdateManager.sharedInstance().startDownloadProcessForTraining(training, true);
            }
        }, null);
        StartDriver.waitFor(() -> updates.stream().anyMatch(e -> e.getEventType() == UpdateEvent.EventType.UpdateAvailable));
        UpdateManager.sharedInstance().completePendingTrainingUpdate();
        StartDriver.waitFor(() -> updates.stream().anyMatch(e -> e.getEventType() == UpdateEvent.EventType.UpdateCompleted));
        EventBus.getDefault().unregister(this);
    }
}
