package com.cylelix.lom.settings.training;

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
        String uid = TrainingSettingsDriver.openDownloaded(main, "Customer service essentials").getUid();
        TrainingSettingsDriver.openSettings(main);

        TrainingSettingsDriver.tap(main, "ARCHIVE");

        StartDriver.waitFor(() -> !(main.getCurrentFragment() instanceof TrainingDetailSettingsFragment));
        assertNull(EntitiesFactory.<Training>entityForUID("Training", uid));
    }
}
