/*
 * Checks a web content sequence from opening to completion. It opens "fs-s15b" and catches the
 * intent that starts InAppBrowserActivity. It builds that activity from the intent and reads the
 * HTML its WebView loaded, along with the base URL. It then checks that every card of the sequence
 * counts as viewed and that a session at 100% progress is stored for it.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.players.browser.InAppBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * In a class of its own: the database outlives a test (its configuration is kept), the device's
 * files don't, so the training's web content folder is there only where this test downloads it.
 */
@RunWith(RobolectricTestRunner.class)
public class SequenceWebContentTest {

    @Test
    public void aWebContentSequenceShowsItsIndexPageAndIsMarkedDone() throws Exception {
        StartDriver.startServer();
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s15b");

        // Each poll takes the next started activity. An intent for any other activity is dropped
        // and null is returned, so waitFor polls again; a null intent also means keep waiting.
        // Only the browser's intent ends the wait.
        Intent started = StartDriver.waitFor(() -> {
            Intent next = shadowOf(StartDriver.application()).getNextStartedActivity();
            return next == null || InAppBrowserActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // setup() runs the activity through its creation and resume, which is when it loads the
        // page into its WebView.
        Activity browser = Robolectric.buildActivity(InAppBrowserActivity.class, started).setup().get();
        // The page is loaded as data with a base URL, so the last loadDataWithBaseURL call
        // recorded by the shadow holds both the HTML and the folder its relative links resolve
        // against.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) browser.findViewById(R.id.in_app_browser_web_view)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("Clean surfaces before and after preparing food"));
        assertTrue(page.baseUrl.endsWith("/web-15/"));

        // Opening the sequence counts all of its cards as viewed, not just the first.
        assertEquals(sequence.getCardsCount(), sequence.getViewedCardsCount());
        assertTrue(Session.allSessions(RealmManager.getDefaultRealm()).stream()
                .anyMatch(session -> "fs-s15b".equals(session.getActivityId()) && session.getProgress() == 100));
    }
}
