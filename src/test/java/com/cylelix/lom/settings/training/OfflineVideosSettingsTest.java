/*
 * Toggles offline videos from the settings of "Customer service essentials". Turning the switch
 * on, and confirming, downloads the video file and sets the training's offline flag. Turning it
 * off and confirming again deletes the file and clears the flag.
 */
package com.cylelix.lom.settings.training;

import static com.cylelix.lom.TrainingSettingsDriver.find;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.TrainingSettingsDriver;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.Training;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OfflineVideosSettingsTest {

    /**
     * This is the asset path of a video in the training, which AssetsManager resolves for the
     * training.
     */
    private static final String VIDEO = "media/welcome-14.mp4";

    @Test
    public void theVideosDownloadedFromTheSettingsAreOnDiskThenRemoved() throws Exception {
        AbstractMainActivity main = TrainingSettingsDriver.start();
        Training training = TrainingSettingsDriver.openDownloaded(main, "Customer service essentials");
        AssetsManager assets = AssetsManager.Companion.forTraining(training);
        // The video must not already be downloaded, or the check after the switch would prove
        // nothing.
        assertFalse(assets.fileWasUpdated(VIDEO));
        SettingsDownloadView download = find(TrainingSettingsDriver.openSettings(main).requireView(), SettingsDownloadView.class);

        // Each switch click asks for confirmation, which is accepted with the positive button.
        download.switchView.performClick();
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        // Waits for both the file and the training flag, since the two may be updated at different
        // times.
        StartDriver.waitFor(() -> assets.fileWasUpdated(VIDEO) && training.isOfflineVideos());
        // The File is kept so that its removal can be checked after the second toggle.
        File video = assets.fileDescriptorForFile(VIDEO);
        assertTrue(video.length() > 0);

        download.switchView.performClick();
        StartDriver.pressDialogButton(R.id.core_dialog_positive);
        StartDriver.waitFor(() -> !video.exists());
        assertFalse(training.isOfflineVideos());
    }
}
