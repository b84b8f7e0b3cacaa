/*
 * Exercises the main activity's action-bar menu: logout after confirming, the guest's login entry,
 * a scanned QR link, and the contact entry when no mail app exists. Each test reaches the main
 * activity through StartDriver.startToMain or loginToMain and taps an item with
 * StartDriver.tapMenuItem. It answers the confirmation dialog when one appears, then checks the
 * next started activity, the shown fragment or the window's texts.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.cylelix.lom.login.LoginActivity;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Runs before every test; StartDriver.startServer ignores the bind failure when an earlier
     * test already started the server, so calling it each time does not fail.
     */
    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void aLearnerLogsOutFromTheMenuAfterConfirming() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("learner", "learning");
        StartDriver.tapMenuItem(main, R.id.menu_logout);
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        assertEquals(LoginActivity.class.getName(), StartDriver.nextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(LoginManager.sharedInstance().userLogged());
    }

    @Test
    public void aGuestsLoginItemLeadsToTheLoginScreen() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.tapMenuItem(main, R.id.menu_login);
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        assertEquals(LoginActivity.class.getName(), StartDriver.nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedShowContentLinkOpensThatTraining() throws Exception {
        // A QR code scanner app on the device
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        // Registering the scanner activity and an intent filter for the SCAN action lets the
        // shadow package manager resolve a scan intent to an activity.
        shadowOf(StartDriver.application().getPackageManager()).addActivityIfNotPresent(scanner);
        IntentFilter scan = new IntentFilter("com.google.zxing.client.android.SCAN");
        scan.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(StartDriver.application().getPackageManager()).addIntentFilterForActivity(scanner, scan);
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);

        StartDriver.tapMenuItem(main, R.id.menu_qrcode);
        // The probe consumes started-for-result intents one by one. With none yet it returns null
        // and keeps waiting; it returns a SCAN intent; any other intent also gives null, so
        // unrelated starts are skipped.
        ShadowActivity.IntentForResult scanning = StartDriver.waitFor(() -> {
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            return started == null || "com.google.zxing.client.android.SCAN".equals(started.intent.getAction()) ? started : null;
        });
        // Feeds back the scanner's answer as RESULT_OK with a SCAN_RESULT extra; the link's
        // training parameter names the training whose detail must then open.
        shadowOf(main).receiveResult(scanning.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "lom-sample://deeplink?name=showcontent&training=customer-service"));

        TrainingDetailFragment detail = StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment
                ? (TrainingDetailFragment) main.getCurrentFragment() : null);
        assertEquals("customer-service", detail.getTraining().getUid());
    }

    @Test
    public void contactWithNoMailAppSaysSo() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.tapMenuItem(main, R.id.menu_contact);
        String noMailApp = LocalizationManager.localizedString("MainActivity.noMailClientFoundError.message");
        // waitFor treats false as not yet, so this polls the window's texts until the localized
        // no-mail message shows, failing on timeout.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains(noMailApp));
    }
}
