/*
 * Drives the micro-learning setup from a training's settings and follows it through to the
 * reminder notification. After logging in and downloading a training, the test edits the period in
 * a dialog and confirms the change. It then checks the spacing of the generated steps, the hour of
 * the scheduled alarm, and that the alarm's notification leads back to the training's detail.
 */
package com.cylelix.lom.dialogs.microLearning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cylelix.lom.AbstractMainActivity;
import com.cylelix.lom.R;
import com.cylelix.lom.StartDriver;
import com.cylelix.lom.TrainingSettingsDriver;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.trainingDetail.TrainingDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicroLearningTest {

    @Test
    public void thePathConfiguredRegistersRemindersWhoseNotificationOpensTheTraining() throws Exception {
        AbstractMainActivity main = TrainingSettingsDriver.start();
        Training training = TrainingSettingsDriver.openDownloaded(main, "Food safety basics");
        TrainingSettingsDriver.openSettings(main);

        TrainingSettingsDriver.tap(main, "EDIT");
        Dialog dialog = StartDriver.waitForDialogWith(R.id.period_plus_button);
        // One tap on the plus button must leave the period at 2, as the assertion below checks.
        TrainingSettingsDriver.tap(dialog.findViewById(R.id.period_plus_button));
        TrainingSettingsDriver.tap(dialog.findViewById(R.id.yes_button));
        // A second dialog, identified by its description view, asks for confirmation before the
        // steps are generated.
        TrainingSettingsDriver.tap(StartDriver.waitForDialogWith(R.id.description).findViewById(R.id.yes_button));

        assertEquals(2, training.getGeneratedStepsPeriod());
        List<Step> steps = training.getSortedSteps();
        long lastGap = steps.get(steps.size() - 1).getDate().getTime() - steps.get(steps.size() - 2).getDate().getTime();
        // Dividing by one day in milliseconds and rounding absorbs a clock change in between: a
        // gap of 47 hours gives 1.96, which still rounds to 2.
        assertEquals(2, Math.round(lastGap / 86_400_000.0));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar firing = Calendar.getInstance();
        firing.setTimeInMillis(alarm.getTriggerAtMs());
        // Calendar.getInstance uses the default time zone, so the alarm must fire at 12 o'clock
        // local time.
        assertEquals(12, firing.get(Calendar.HOUR_OF_DAY));

        // The alarm goes off: its notification is posted, and tapping it opens the training.
        alarm.operation.send();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = StartDriver.waitFor(() -> shadowOf(notifications).getAllNotifications().isEmpty()
                ? null : shadowOf(notifications).getAllNotifications().get(0));
        // The saved intent is the one wrapped in the notification's PendingIntent, and
        // launchToMain starts it as a tap would.
        Intent link = shadowOf(notification.contentIntent).getSavedIntent();
        AbstractMainActivity opened = TrainingSettingsDriver.launchToMain(link);
        // Waiting until the current fragment is the detail of the same training uid shows that the
        // link led to this training, not merely into the app.
        StartDriver.waitFor(() -> opened.getCurrentFragment() instanceof TrainingDetailFragment
                && ((TrainingDetailFragment) opened.getCurrentFragment()).training.getUid().equals(training.getUid()));
    }
}
