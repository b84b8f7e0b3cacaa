/*
 * Opens a toolbox sequence, then waits for the toolbox fragment and the text of its information
 * card. The local server is started before each test.
 */
package com.cylelix.lom.sequences;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.sequences.toolbox.SequenceToolboxFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SequenceToolboxTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void aToolboxSheetShowsItsInformationCard() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        SequenceDriver.open(main, "fs-s6");
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof SequenceToolboxFragment);
        // Finding the card's text shows its content was loaded and displayed.
        StartDriver.waitFor(() -> StartDriver.texts(main).contains("Wet your hands and take some soap."));
    }
}
