/*
 * Archives the downloaded training "Customer service essentials" from its settings. The test
 * checks that the learner returns to the first screen, that the training is no longer in the
 * database and that no "Open" text remains.
 */
package com.cylelix.lom.settings.training;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.TrainingSettingsDriver;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Training;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArchiveSettingsTest {

    @Test
    public void theTrainingArchivedLeavesTheDeviceAndItsSettings() throws Exception {
        AbstractMainActivity main = TrainingSettingsDriver.start();
        // Records the class of the first screen shown, so the screen the learner ends on can be
        // compared with it after archiving.
        Class<?> firstScreen = StartDriver.waitFor(main::getCurrentFragment).getClass();
        String uid = TrainingSettingsDriver.openDownloaded(main, "Customer service essentials").getUid();
        TrainingSettingsDriver.openSettings(main);

        TrainingSettingsDriver.tap(main, "ARCHIVE");

        // The learner ends on the screen before the archived training's detail, with nothing to open.
        StartDriver.waitFor(() -> firstScreen.isInstance(main.getCurrentFragment()) && main.getCurrentFragment().isResumed());
        assertNull(EntitiesFactory.<Training>entityForUID("Training", uid));
        assertFalse(StartDriver.texts(main).contains("Open"));
    }
}
