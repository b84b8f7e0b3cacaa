package com.cylelix.lom.sequences;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.sequences.memo.SequenceMemoFragment;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Nearable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SequenceNearableLockTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    private static Dialog dialogWith(int viewId) {
        return StartDriver.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(viewId) != null ? latest : null;
        });
    }

    @Test
    public void aNearableLockedSequenceOpensWhenItsBeaconIsInRange() throws Exception {
        BeaconManager.setNearablesInRange(Collections.singletonList(new Nearable("c0ld00m5b3ac0n16")));
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s16b");
        dialogWith(R.id.circles_layout);
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceMemoFragment);
        assertFalse(sequence.isLocked());
    }
}
