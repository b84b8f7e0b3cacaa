/*
 * Drives the app through Robolectric from login to a downloaded training's settings, and offers
 * the tap and search helpers that the UI tests share. start and launchToMain both end on the main
 * activity, which openDownloaded and openSettings then take as input, so one of them must run
 * first. Every wait goes through StartDriver.waitFor. Taps idle the main looper, so the screen's
 * reaction has run before the caller looks at it.
 */
package com.cylelix.lom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.sequences.SequenceDriver;
import com.cylelix.lom.settings.training.TrainingDetailSettingsFragment;

import org.robolectric.shadows.ShadowDialog;

/**
 * Takes the learner to a downloaded training's settings: logged in, the training tapped on the
 * first screen and downloaded from its detail, the settings item of the action bar tapped.
 */
public final class TrainingSettingsDriver {

    private TrainingSettingsDriver() {
    }

    /** Logs in as learner from the first screen. */
    public static AbstractMainActivity start() throws Exception {
        StartDriver.startServer();
        return StartDriver.loginToMain("learner", "learning");
    }

    /** Starts the activity the intent resolves to, then each it hands on to, up to the main activity. */
    public static AbstractMainActivity launchToMain(Intent intent) throws Exception {
        // Resolving the intent and setting the resolved activity as its component makes the intent
        // explicit, so the launch starts exactly the activity the system would pick, for example
        // for a notification's link.
        intent.setComponent(StartDriver.application().getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        android.app.Activity activity = StartDriver.launch(intent);
        while (!(activity instanceof AbstractMainActivity)) activity = StartDriver.launch(StartDriver.nextStartedActivity());
        return (AbstractMainActivity) activity;
    }

    /** Taps the training on the first screen and downloads it from its detail. */
    public static Training openDownloaded(AbstractMainActivity main, String title) {
        return SequenceDriver.openAndDownload(main, title);
    }

    /** Taps the action bar's settings item. */
    public static TrainingDetailSettingsFragment openSettings(AbstractMainActivity main) {
        shadowOf(main).clickMenuItem(R.id.trainingDetailSettingsItem);
        // Answers null until the settings fragment is both current and resumed, so the wait goes
        // on until its views can take taps.
        return StartDriver.waitFor(() -> main.getCurrentFragment() instanceof TrainingDetailSettingsFragment && main.getCurrentFragment().isResumed()
                ? (TrainingDetailSettingsFragment) main.getCurrentFragment() : null);
    }

    /** Types the code in the dialog that asks for it and continues. */
    public static void typeInDialog(String text) {
        Dialog dialog = StartDriver.waitForDialogWith(R.id.core_dialog_edit);
        ((EditText) dialog.findViewById(R.id.core_dialog_edit)).setText(text);
        dialog.findViewById(R.id.core_dialog_positive).performClick();
    }

    /** The shown dialog that holds the view, or null. */

    /** The shown dialog that shows the text, or null. */
    public static Dialog dialogWithText(String text) {
        // Only the most recently created dialog is checked, so an older dialog still showing
        // behind it is never found.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && StartDriver.findText(latest.getWindow().getDecorView(), text) != null ? latest : null;
    }

    /** Taps the view that shows the text (or the row that holds it), then lets the screen react. */
    public static void tap(AbstractMainActivity main, String text) {
        // Polls until some view in the window shows the text, then hands that view to the tap
        // below.
        tap(StartDriver.waitFor(() -> StartDriver.findText(main.getWindow().getDecorView(), text)));
    }

    public static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Running the main looper's queued work lets steps posted by the listener, such as
        // fragment transactions, finish before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that checks the view itself before its children and answers the first
     * match in that order, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
