/*
 * Checks the home screen's link tile after logging in as learner and waiting for the sample
 * trainings. One test taps the tile and inspects the browser intent that it starts. The other
 * replaces the section's content with one that has no URL and checks that a tap starts nothing.
 * showLastRow brings the tile into view first, because a RecyclerView only binds the rows it lays
 * out.
 */
package com.cylelix.lom.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cylelix.lom.R;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.HomeSection;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.TrainingsUpdatedEvent;
import com.cylelix.lom.players.browser.InAppBrowserActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeSectionsTest {

    private AbstractMainActivity main;

    @Before
    public void loginAsLearner() throws Exception {
        StartDriver.startServer();
        main = StartDriver.loginToMain("learner", "learning");
        StartDriver.waitForSampleTrainings(main);
    }

    @Test
    public void theLinkTileOpensItsUrlInTheInAppBrowserWithTheLearnerFilledIn() {
        showLastRow();
        StartDriver.tapText(main, "Your learning space");
        // Robolectric records started activities rather than running them, and the wait answers
        // the next one recorded.
        Intent browser = StartDriver.waitFor(() -> shadowOf(StartDriver.application()).getNextStartedActivity());
        assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
        Uri link = Uri.parse(browser.getStringExtra("in_app_browser_url"));
        assertEquals("/content/shared/help.html", link.getPath());
        // The learner parameter must hold the current learner's uid, which the app fills into the
        // URL.
        assertEquals(Learner.currentLearner().getUid(), link.getQueryParameter("learner"));
    }

    @Test
    public void aLinkSectionWithoutUrlDoesNothing() {
        HomeSection link = EntitiesFactory.entityForUID("HomeSection", "section-link-17");
        RealmManager.getDefaultRealm().executeTransaction(realm ->
                link.setContent(ObjectArchiver.makeObjectArchivable(Collections.singletonMap("title", "Your learning space"))));
        // The test relies on this event to make the home show the changed section.
        EventBus.getDefault().post(new TrainingsUpdatedEvent());
        // getNextStartedActivity removes each intent it answers, so this loop empties the queue
        // and the final check sees only what the tap starts.
        while (shadowOf(StartDriver.application()).getNextStartedActivity() != null) {
            // the activities of the start, already launched
        }
        showLastRow();
        StartDriver.tapText(main, "Your learning space");
        // Runs two seconds of scheduled main-looper work, so that any delayed start would already
        // have been recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(StartDriver.application()).getNextStartedActivity());
    }

    /** The home's rows below the carousel, scrolled to as a learner does. */
    private void showLastRow() {
        androidx.recyclerview.widget.RecyclerView rows = main.findViewById(R.id.list_screen_rows);
        // Scrolling to the last adapter position and then idling lays out the bottom rows.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
