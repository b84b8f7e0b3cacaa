/*
 * Follows a login whose profile must be edited first. After the terms dialog, the login activity
 * starts the in-app browser; the test closes that page and hands the login activity a cancelled
 * result. After that the learner must be logged in.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cylelix.lom.players.browser.InAppBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditionTest {

    @Test
    public void aLearnerWhoseProfileNeedsEditingEndsLoggedInAfterTheEditionPage() throws Exception {
        StartDriver.startServer();
        Activity login = StartDriver.loginScreen();
        StartDriver.login(login, "profile", "profile");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);

        Intent edition = StartDriver.nextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), edition.getComponent().getClassName());
        Activity page = StartDriver.launch(edition);
        page.findViewById(R.id.in_app_browser_close).performClick();
        assertTrue(page.isFinishing());
        // Robolectric does not pass results between activities on its own, so the cancelled result
        // the closed page gives is delivered to the login activity by hand.
        shadowOf(login).receiveResult(edition, Activity.RESULT_CANCELED, null);
        StartDriver.assertLoggedInAs("Emma");
    }
}
