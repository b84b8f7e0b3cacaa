/*
 * Changes the language of a downloaded training from its settings spinner. The test checks that
 * the training detail then shows French content.
 */
package com.cylelix.lom.settings.training;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.TrainingSettingsDriver;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingsTest {

    @Test
    public void theLanguageChangedShowsTheContentInTheOtherLanguage() throws Exception {
        AbstractMainActivity main = TrainingSettingsDriver.start();
        TrainingSettingsDriver.openDownloaded(main, "Customer service essentials");
        Spinner languages = TrainingSettingsDriver.find(TrainingSettingsDriver.openSettings(main).requireView(), Spinner.class);
        // The spinner's second entry is French, which is the one selected below.
        assertEquals("FRANÇAIS", languages.getItemAtPosition(1));
        // setSelection only triggers a content change once the settings have attached their
        // listener, so the test waits for it.
        StartDriver.waitFor(() -> languages.getOnItemSelectedListener() != null);

        languages.setSelection(1);

        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment
                && StartDriver.texts(main).contains("Un accueil chaleureux"));
    }
}
