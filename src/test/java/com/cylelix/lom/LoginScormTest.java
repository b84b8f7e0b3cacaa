package com.cylelix.lom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.utils.NavigationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScormTest {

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
    public void aScormCodeLogsIn() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.login_scorm_button).performClick();
        Dialog dialog = StartDriver.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.core_dialog_edit) != null ? latest : null;
        });
        ((EditText) dialog.findViewById(R.id.core_dialog_edit)).setText("SCORM-BEN-2026");
        dialog.findViewById(R.id.core_dialog_positive).performClick();
        assertLoggedInAs("Ben");
    }
}
