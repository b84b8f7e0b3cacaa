/*
 * Opens an open-URL sequence and checks two effects: an in-app browser activity is started with
 * the sequence's link in the in_app_browser_url extra, and a session for the sequence with
 * progress 100 is stored in the default Realm.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.players.browser.InAppBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceOpenURLTest {

    @Test
    public void anOpenUrlSequenceOpensItsLinkAndIsRecordedCompleted() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s17");

        // Each poll takes the next started activity off the application's queue and yields it only
        // if it is the in-app browser, so any other started activities are consumed and passed
        // over.
        Intent browser = StartDriver.waitFor(() -> {
            Intent started = shadowOf(StartDriver.application()).getNextStartedActivity();
            return started == null || InAppBrowserActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        assertEquals("http://127.0.0.1:8765/content/shared/help.html", browser.getStringExtra("in_app_browser_url"));
        // Sessions are matched by activity id, and progress must be exactly 100, not merely
        // started.
        assertTrue(Session.allSessions(RealmManager.getDefaultRealm()).stream()
                .anyMatch(session -> "fs-s17".equals(session.getActivityId()) && session.getProgress() == 100));
    }
}
