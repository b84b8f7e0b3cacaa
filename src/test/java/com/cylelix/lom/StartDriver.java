package com.cylelix.lom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.server.StandInServer;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Drives the app under Robolectric against the stand-in server: starts activities the way the app
 * starts them, runs the main looper while the network answers, reads what a screen shows.
 */
public final class StartDriver {

    private static final long TIMEOUT_MS = 60_000;

    private StartDriver() {
    }

    public static void startServer() throws IOException {
        try {
            StandInServer.start(StandInServer.DEFAULT_PORT);
        } catch (BindException alreadyServing) {
            // started by an earlier test of this run
        }
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    private static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    static Activity launch(Intent intent) throws ClassNotFoundException {
        // A new task ends the activities before it, as the system does; so does a new test.
        boolean newTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        running.removeIf(controller -> (newTask || controller.get().getApplication() != application()) && end(controller));
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent).setup();
        running.add(controller);
        return controller.get();
    }

    /** Sends the activity to the background and brings it back at once, as a learner switching apps does. */
    public static void leaveAndComeBack(Activity activity) {
        controllerOf(activity).pause().stop().start().resume();
    }

    /** Turns the device: the activity is made again from its saved state, as the system does; gives the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T turn(T activity) {
        return (T) controllerOf(activity).recreate().get();
    }

    private static ActivityController<? extends Activity> controllerOf(Activity activity) {
        return running.stream().filter(controller -> controller.get() == activity).findFirst().get();
    }

    private static boolean end(ActivityController<? extends Activity> controller) {
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException alreadyEnded) {
            // ended with an earlier test's environment
        }
        return true;
    }

    /** Starts the manifest's launcher activity, then each activity it hands on to, up to the main activity. */
    public static AbstractMainActivity startToMain() throws ClassNotFoundException {
        Activity activity = launch(application().getPackageManager().getLaunchIntentForPackage(application().getPackageName()));
        while (!(activity instanceof AbstractMainActivity)) {
            activity = launch(nextStartedActivity());
        }
        return (AbstractMainActivity) activity;
    }

    static Intent nextStartedActivity() {
        return waitFor(() -> shadowOf(application()).getNextStartedActivity());
    }

    public static <T> T waitFor(Supplier<T> probe) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = probe.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("timed out", null);
        return null;
    }

    static void login(Activity loginActivity, String login, String password) {
        ((EditText) loginActivity.findViewById(R.id.login_identifier)).setText(login);
        ((EditText) loginActivity.findViewById(R.id.login_password)).setText(password);
        loginActivity.findViewById(R.id.login_button).performClick();
    }

    /** From the first screen to the login screen. */
    static Activity loginScreen() throws ClassNotFoundException {
        startToMain();
        com.cylelix.lom.utils.NavigationUtils.INSTANCE.showLogin(application(), null);
        return launch(nextStartedActivity());
    }

    /** The login's next activity started, the learner it logged in. */
    static void assertLoggedInAs(String firstname) throws ClassNotFoundException {
        launch(nextStartedActivity());
        assertEquals(firstname, Learner.currentLearner().getFirstname());
    }

    /** From the first screen to the login screen, logs in accepting the terms of service, up to the main activity. */
    public static AbstractMainActivity loginToMain(String login, String password) throws ClassNotFoundException {
        login(loginScreen(), login, password);
        // The terms of service are asked for until the learner accepts them (the server keeps that for the run).
        Object next = waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(R.id.core_dialog_positive) != null) return latest;
            return shadowOf(application()).getNextStartedActivity();
        });
        if (next instanceof Dialog) {
            ((Dialog) next).findViewById(R.id.core_dialog_positive).performClick();
            next = nextStartedActivity();
        }
        return (AbstractMainActivity) launch((Intent) next);
    }

    /** Waits for a shown dialog that shows the view, and returns it. */
    public static Dialog waitForDialogWith(int viewId) {
        return waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            View view = latest != null && latest.isShowing() ? latest.findViewById(viewId) : null;
            return view != null && view.isShown() ? latest : null;
        });
    }

    /** Waits for a shown dialog with the button, then presses it. */
    public static void pressDialogButton(int buttonId) {
        waitForDialogWith(buttonId).findViewById(buttonId).performClick();
    }

    /** Waits for the action bar's menu item to show, then taps it. */
    static void tapMenuItem(Activity activity, int itemId) {
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        waitFor(() -> menu.findItem(itemId) != null && menu.findItem(itemId).isVisible());
        menu.performIdentifierAction(itemId, 0);
    }

    /** Taps the view that shows the text (or the clickable view holding it). */
    public static void tapText(Activity activity, String text) {
        View view = waitFor(() -> findText(activity.getWindow().getDecorView(), text));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The shown text view with the text, in the view or below it. */
    public static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the activity's window shows, top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) text = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Draws the activity's window, as the screen does. */
    public static Bitmap draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    static File writePng(Activity activity, File file) throws IOException {
        Bitmap bitmap = draw(activity);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }

    /** The English titles of the sample trainings the stand-in server serves. */
    static List<String> sampleTrainingTitles() {
        try {
            JSONArray trainings = new JSONArray(new String(Files.readAllBytes(Paths.get("src/main/assets/shared/applicationData/DatabaseGen/trainings.json")), StandardCharsets.UTF_8));
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < trainings.length(); i++) titles.add(trainings.getJSONObject(i).getJSONObject("title").getString("en"));
            return titles;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void waitForSampleTrainings(Activity activity) {
        List<String> titles = sampleTrainingTitles();
        waitFor(() -> texts(activity).containsAll(titles));
    }
}
