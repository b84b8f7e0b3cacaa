/*
 * Each test reaches a training's content by another route and waits for the screen that route
 * should end on. A failed download, a registration code, a launch link and the community button
 * are covered. detail polls the main activity until its current fragment is a
 * TrainingDetailFragment and returns it, failing through waitFor's timeout otherwise.
 */
package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.cylelix.lom.comments.CommentsFragment;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.sequences.SequenceDriver;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Getting to a training's content: its download's failure, a registration code, a launch link, its community. */
@RunWith(RobolectricTestRunner.class)
public class TrainingAccessTest {

    @Before
    public void startServer() throws Exception {
        StartDriver.startServer();
    }

    @Test
    public void aDownloadWhoseFilesTheServerRefusesSaysSoAndLeavesTheTrainingNotAccessible() throws Exception {
        AbstractMainActivity main = StartDriver.startToMain();
        StartDriver.waitForSampleTrainings(main);
        // Opens the second sample training's detail by tapping its title on the guest's home
        // screen.
        SequenceDriver.tap(StartDriver.findText(main.getWindow().getDecorView(), StartDriver.sampleTrainingTitles().get(1)));
        Training training = detail(main).training;
        // The download button shows once the detail has loaded.
        StartDriver.waitFor(() -> main.findViewById(R.id.trainingDetailDownloadButton).isShown());
        main.findViewById(R.id.trainingDetailDownloadButton).performClick();

        // The install dialog is recognised by its button view; the root URL is changed only after
        // it appears, before the button starts the file downloads.
        Dialog dialog = StartDriver.waitForDialogWith(R.id.button);
        // The manifest is in: its files are asked for where the server has none.
        RealmManager.getDefaultRealm().executeTransaction(realm -> training.getUpdate().setRootURL(training.getUpdate().getRootURL() + "missing/"));
        dialog.findViewById(R.id.button).performClick();

        String failure = LocalizationManager.localizedString("InstallPopupViewController.failure.message");
        // Waits for the same dialog's message to turn into the localized failure text.
        StartDriver.waitFor(() -> failure.contentEquals(((TextView) dialog.findViewById(R.id.core_dialog_message)).getText()));
        assertFalse(training.isAccessible());
        dialog.findViewById(R.id.core_dialog_positive).performClick();
        StartDriver.waitFor(() -> !dialog.isShowing());
        // After the failure the download layout is still shown, so the training can be downloaded
        // again.
        assertTrue(main.findViewById(R.id.trainingDetailDownloadLayout).isShown());
    }

    @Test
    public void aNewcomerRegisteringWithACodeGetsItsTrainingOpened() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("newcomer", "newcomer");
        // Opens the registration dialog directly through NavigationUtils with a null argument
        // rather than through a menu entry.
        NavigationUtils.INSTANCE.showTrainingRegistration(main, null);
        Dialog dialog = StartDriver.waitForDialogWith(R.id.core_dialog_edit);
        ((EditText) dialog.findViewById(R.id.core_dialog_edit)).setText("WELCOME1");
        dialog.findViewById(R.id.core_dialog_positive).performClick();
        // Confirming the code must end on the detail of the training the code grants, the one with
        // uid food-safety.
        assertEquals("food-safety", detail(main).training.getUid());
    }

    @Test
    public void aLaunchLinkOpensTheTrainingsDetail() throws Exception {
        Intent launch = StartDriver.application().getPackageManager().getLaunchIntentForPackage(StartDriver.application().getPackageName());
        // The deep link is set as the launch intent's data, so the launcher activity receives it;
        // the loop below launches each activity it hands on to until the main activity shows the
        // detail.
        Activity activity = StartDriver.launch(launch.setData(Uri.parse("com.cylelix.lom://callback?name=showcontent&training=food-safety")));
        while (!(activity instanceof AbstractMainActivity)) activity = StartDriver.launch(StartDriver.nextStartedActivity());
        assertEquals("food-safety", detail((AbstractMainActivity) activity).training.getUid());
    }

    @Test
    public void theCommunityButtonShowsTheCommentsCountAndOpensThem() throws Exception {
        AbstractMainActivity main = StartDriver.loginToMain("colleague", "colleague");
        SequenceDriver.openAndDownload(main, StartDriver.sampleTrainingTitles().get(0));
        // The comments button counts once it is shown and enabled; the probe returns the view
        // itself so its label can be read.
        TextView comments = StartDriver.waitFor(() -> {
            TextView button = main.findViewById(R.id.comments_button);
            return button.isShown() && button.isEnabled() ? button : null;
        });
        // The label ends with the comment count in brackets, and this training has no comments, so
        // it must end in (0).
        assertTrue(comments.getText().toString().endsWith("(0)"));
        comments.performClick();
        StartDriver.waitFor(() -> main.getCurrentFragment() instanceof CommentsFragment);
    }

    private static TrainingDetailFragment detail(AbstractMainActivity main) {
        return StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailFragment ? (TrainingDetailFragment) main.getCurrentFragment() : null);
    }
}
