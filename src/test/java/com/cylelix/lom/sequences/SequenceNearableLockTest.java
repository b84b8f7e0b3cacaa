/*
 * Checks that a sequence locked behind a nearable opens by itself when the beacon manager already
 * reports that nearable in range. The local server is started before each test so the app has
 * content to load.
 */
package com.cylelix.lom.sequences;

import static org.junit.Assert.assertFalse;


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

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SequenceNearableLockTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void aNearableLockedSequenceOpensWhenItsBeaconIsInRange() throws Exception {
        // The in-range list is set before the app starts, so the lock check sees the nearable the
        // first time the sequence is opened.
        BeaconManager.setNearablesInRange(Collections.singletonList(new Nearable("c0ld00m5b3ac0n16")));
        AbstractMainActivity main = StartDriver.startToMain();
        Sequence sequence = SequenceDriver.open(main, "fs-s16b");
        StartDriver.waitForDialogWith(R.id.circles_layout);
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceMemoFragment);
        // The memo fragment showing and the sequence reading as unlocked together show that the
        // lock gave way without any dialog input.
        assertFalse(sequence.isLocked());
    }
}
