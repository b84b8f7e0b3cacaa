package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.players.browser.InAppBrowserActivity;
import com.cylelix.lom.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditionTest {

    /** From the first screen to the login screen. */
    private static Activity loginScreen() throws Exception {
        StartDriver.startServer();
        StartDriver.startToMain();
        NavigationUtils.INSTANCE.showLogin(StartDriver.application(), null);
        return StartDriver.launch(StartDriver.nextStartedActivity());
    }

    private static void assertLoggedInAs(String firstname) throws Exception {
        StartDriver.launch(StartDriver.nextStartedActivity());
        assertEquals(firstname, Learner.currentLearner().getFirstname());
    }

    @Test
    public void aLearnerWhoseProfileNeedsEditingEndsLoggedInAfterTheEditionPage() throws Exception {
        Activity login = loginScreen();
        StartDriver.login(login, "profile", "profile");
        StartDriver.pressDialogButton(R.id.core_dialog_positive);

        Intent edition = StartDriver.nextStartedActivity();
        assertEquals(InAppBrowserActivity.class.getName(), edition.getComponent().getClassName());
        Activity page = StartDriver.launch(edition);
        page.findViewById(R.id.in_app_browser_close).performClick();
        assertTrue(page.isFinishing());
        shadowOf(login).receiveResult(edition, Activity.RESULT_CANCELED, null);
        assertLoggedInAs("Emma");
    }
}
