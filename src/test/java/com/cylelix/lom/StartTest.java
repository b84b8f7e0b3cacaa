/*
 * Covers the start and login basics: the start reaching the home fragment with the sample
 * trainings, a wrong password keeping the learner on the login screen, and a good login reaching
 * the main activity and returning to login on logout. openLogin reaches the login screen by first
 * starting up to the main activity, then asking NavigationUtils for the login screen.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.cylelix.lom.login.LoginActivity;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void theStartReachesTheFirstScreenWithTheSampleTrainings() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);
        assertTrue(main.getCurrentFragment() instanceof com.cylelix.lom.home.HomeFragment);
    }

    @Test
    public void aWrongPasswordIsRefusedOnTheLoginScreen() throws Exception {
        Activity login = openLogin();
        StartDriver.login(login, "learner", "wrong password");
        String refused = LocalizationManager.localizedString("LoginViewController.wrongCredentials.message");
        TextView message = login.findViewById(R.id.login_message);
        // The message must equal the localized refusal in full, so the wait ends only once the
        // login's answer is shown.
        StartDriver.waitFor(() -> refused.equals(message.getText().toString()));
        assertFalse(login.isFinishing());
        // openLogin already consumed its own starts, so any start recorded now would come from the
        // refused login.
        assertEquals(null, shadowOf(StartDriver.application()).getNextStartedActivity());
    }

    @Test
    public void aGoodLoginReachesTheMainScreenAndLogoutReturnsToLogin() throws Exception {
        Activity login = openLogin();
        StartDriver.login(login, "learner", "learning");
        StartDriver.pressDialogButton(R.id.core_dialog_positive); // the terms of service, accepted
        Activity main = StartDriver.launch(StartDriver.nextStartedActivity());
        assertTrue(main instanceof MainActivity);
        assertTrue(LoginManager.sharedInstance().userLogged());
        StartDriver.waitForSampleTrainings(main);

        // logout is called directly rather than through the menu; the login activity must then be
        // the next start and the main activity must be finishing.
        LoginManager.sharedInstance().logout(main);
        assertEquals(LoginActivity.class.getName(), StartDriver.nextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(LoginManager.sharedInstance().userLogged());
    }

    /**
     * Starting up to the main activity first brings the app up as its launcher path does, before
     * the login screen is opened on top.
     */
    private Activity openLogin() throws Exception {
        StartDriver.startToMain();
        NavigationUtils.INSTANCE.showLogin(StartDriver.application(), null);
        Activity login = StartDriver.launch(StartDriver.nextStartedActivity());
        assertTrue(login instanceof LoginActivity);
        return login;
    }

}
