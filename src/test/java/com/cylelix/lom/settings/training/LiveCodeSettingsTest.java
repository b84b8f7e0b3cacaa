/*
 * Enters live session codes from the settings of "Food safety basics". An unknown code is refused
 * and leaves no code on the training. A known code is then kept, with the avatar prompt declined.
 * Tapping the code offers options, and the first option clears the code and the session id and
 * brings back the entry row.
 */
package com.cylelix.lom.settings.training;

import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AlertDialog;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.TrainingSettingsDriver;
import com.cylelix.lom.data.model.impl.Training;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LiveCodeSettingsTest {

    @Test
    public void anUnknownCodeIsRefusedTheLiveCodeEnteredIsKeptThenReset() throws Exception {
        AbstractMainActivity main = TrainingSettingsDriver.start();
        Training training = TrainingSettingsDriver.openDownloaded(main, "Food safety basics");
        TrainingSettingsDriver.openSettings(main);

        TrainingSettingsDriver.tap(main, "ENTER A LIVE SESSION CODE");
        TrainingSettingsDriver.typeInDialog("NOPE");
        // The refusal dialog appears and nothing is stored on the training.
        StartDriver.waitFor(() -> TrainingSettingsDriver.dialogWithText("This live session code is unknown."));
        assertNull(training.getLiveSessionCode());

        // Dismisses the refusal before typing the known code into the input dialog again.
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        TrainingSettingsDriver.typeInDialog("LIVE42");
        // Asked for an avatar, the learner adds one later.
        StartDriver.waitFor(() -> TrainingSettingsDriver.dialogWithText("No avatar")).findViewById(R.id.core_dialog_negative).performClick();
        // Once a code is kept, the settings row shows the code itself in place of the entry label.
        TrainingSettingsDriver.tap(main, "LIVE42");

        AlertDialog options = (AlertDialog) StartDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? ShadowDialog.getLatestDialog() : null);
        // Clicks the first item of the options list dialog; the view passed is null and only the
        // position and id are used.
        options.getListView().performItemClick(null, 0, 0);
        assertNull(training.getLiveSessionCode());
        assertNull(training.getLiveSessionId());
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("ENTER A LIVE SESSION CODE"));
    }
}
