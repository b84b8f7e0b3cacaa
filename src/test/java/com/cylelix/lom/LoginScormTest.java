/*
 * Checks that a SCORM code typed into the login screen's code dialog logs a learner in. The SCORM
 * button opens the dialog, the code is typed and confirmed, and the activity the login then starts
 * must belong to the learner with the expected first name.
 */
package com.cylelix.lom;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginScormTest {

    @Test
    public void aScormCodeLogsIn() throws Exception {
        StartDriver.startServer();
        Activity login = StartDriver.loginScreen();
        login.findViewById(R.id.login_scorm_button).performClick();
        Dialog dialog = StartDriver.waitForDialogWith(R.id.core_dialog_edit);
        ((EditText) dialog.findViewById(R.id.core_dialog_edit)).setText("SCORM-BEN-2026");
        dialog.findViewById(R.id.core_dialog_positive).performClick();
        StartDriver.assertLoggedInAs("Ben");
    }
}
