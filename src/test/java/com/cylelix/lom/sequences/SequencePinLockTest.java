/*
 * Checks a pin-locked sequence. Opening it shows a dialog with a pin field. A wrong pin shows the
 * wrong-pin message and leaves the sequence locked and unopened. The right pin unlocks it and
 * opens its memo screen. The second test turns the screen while the dialog is up and checks that
 * the dialog made again still checks the pin.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.memo.SequenceMemoFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequencePinLockTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void aPinLockedSequenceStaysLockedAfterAWrongPinAndOpensAfterTheRightOne() throws Exception {
        // No login here: the sequence is opened from the first main screen reached.
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s16a");
        Dialog dialog = StartDriver.waitForDialogWith(R.id.pin_code);
        EditText pin = dialog.findViewById(R.id.pin_code);

        pin.setText("0000");
        dialog.findViewById(R.id.yes_button).performClick();
        // The wrong pin is reported at once in the dialog's description, with no wait.
        assertEquals(LocalizationManager.localizedString("UnlockConditionStrategyPinHandler.wrongPin.message"),
                ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        assertTrue(sequence.isLocked());
        assertFalse(main.getCurrentFragment() instanceof SequenceMemoFragment);

        shadowOf(Looper.getMainLooper()).idle(); // the buttons take one tap a frame
        pin.setText("2468");
        dialog.findViewById(R.id.yes_button).performClick();
        // The right pin unlocks the sequence and navigates; the navigation is waited for before
        // the lock state is read.
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceMemoFragment);
        assertFalse(sequence.isLocked());
    }

    @Test
    public void thePinDialogStillChecksThePinAfterTheScreenIsTurned() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s16a");
        StartDriver.waitForDialogWith(R.id.pin_code);

        StartDriver.turn(main);
        // The dialog is looked up again after turning rather than reusing the reference found
        // before.
        Dialog dialog = StartDriver.waitForDialogWith(R.id.pin_code);
        ((EditText) dialog.findViewById(R.id.pin_code)).setText("0000");
        dialog.findViewById(R.id.yes_button).performClick();
        String wrongPin = LocalizationManager.localizedString("UnlockConditionStrategyPinHandler.wrongPin.message");
        // After turning, the message is waited for instead of asserted at once.
        StartDriver.waitFor(() -> wrongPin.equals(((TextView) dialog.findViewById(R.id.description)).getText().toString()));
    }
}
