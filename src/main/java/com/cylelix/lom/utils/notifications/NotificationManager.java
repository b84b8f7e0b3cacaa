/*
 * Builds a local notification, wraps it in a broadcast PendingIntent aimed at
 * NotificationPublisher, and schedules it with AlarmManager for an exact wall-clock time, even
 * while the device is idle. setAlarmForTrainingPath goes through setAlarm, which asks
 * getTrainingPathNotificationPendingIntent for the PendingIntent and then schedules it. Each alarm
 * is told apart by an action and a data URI made from a prefix plus a number. cancelReminders
 * rebuilds that same action and URI for each configured period so AlarmManager can match those
 * alarms and cancel them. The singleton also reports whether notifications are enabled and shows a
 * dialog that leads to the app's system settings.
 */
package com.cylelix.lom.utils.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.AlarmManagerCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.splash.SplashActivity;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.deeplink.DeeplinkManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.push.PushWooshNotificationFactory;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class NotificationManager {

    private static final String TAG = "NotificationManager";

    /**
     * Action prefixes are assigned in the private constructor, so they hold values only once
     * sharedInstance() has run; a period number is appended to each one to form an alarm's action.
     */
    private static String ACTION_REMINDER;
    private static String ACTION_TIP;

    private static NotificationManager sharedInstance;

    private static final int TYPE_TIP = 0;
    private static final int TYPE_REMINDER = 1;

    private static final int ALARM_REQUEST_CODE = 123456;

    /**
     * Supplies the notification ids passed to NotificationPublisher; with a constant seed, each
     * new process draws the same sequence.
     */
    private Random random = new Random(12431686743286L);

    /**
     * Lazily creates the single instance on the first call and returns that instance on later
     * calls.
     */
    public static NotificationManager sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new NotificationManager();
        }
        return sharedInstance;
    }

    private NotificationManager() {
        ACTION_REMINDER = "com.example.app.TRAINING_PATH_REMINDER_";
        ACTION_TIP = "com.example.app.TIP_REMINDER_";
    }

    /**
     * Deeplink query used to open the app and display a specific content.
     */
    private static final String DEEPLINK_QUERY = "name=showcontent&training=";

    /**
     * Builds the notification and returns a broadcast PendingIntent that carries it to
     * NotificationPublisher; number and type choose the action. With a null deeplink, tapping
     * opens SplashActivity; otherwise DeeplinkManager supplies the intent.
     */
    private PendingIntent getTrainingPathNotificationPendingIntent(Context context, String message, Uri sound, int number,
                                                                   int type, String deeplink) {
        PushWooshNotificationFactory.createNotificationChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "tom_channel_01");
        builder.setContentTitle(context.getString(R.string.app_name_override));
        builder.setContentText(message);
        builder.setTicker(message);
        builder.setSmallIcon(R.drawable.ic_tom_notifications);
        // A null sound falls back to the system default sound. A custom sound keeps only the
        // default vibration, so the default-sound flag does not replace it.
        if (sound == null) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE);
        } else {
            builder.setSound(sound);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        }
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setAutoCancel(true);

        Intent resultIntent = new Intent(context, SplashActivity.class);
        if (deeplink != null) resultIntent = DeeplinkManager.INSTANCE.deeplinkIntent(deeplink);
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity instead of
        // stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, ALARM_REQUEST_CODE, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();

        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        // The built notification and a random id travel as extras for the receiver to read when
        // the alarm fires.
        notificationIntent.putExtra("notification", notification);
        notificationIntent.putExtra("notification-id", random.nextInt());
        String actionName = type == TYPE_TIP ? ACTION_TIP : ACTION_REMINDER;
        actionName += String.valueOf(number);
        notificationIntent.setAction(actionName);
        // Intent.filterEquals compares action and data but not extras, so alarms that share
        // ALARM_REQUEST_CODE stay distinct only through this action and URI.
        notificationIntent.setData(Uri.parse("myalarms://" + actionName));

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingIntent;
    }

    /**
     * Schedules a reminder for one training. days becomes the action suffix, and trainingUID is
     * appended to DEEPLINK_QUERY, e.g. uid abc gives name=showcontent&training=abc.
     */
    public void setAlarmForTrainingPath(final Context context, final Date firingDate,
                                        final String notificationMessage, final Uri soundUri,
                                        final int days, final String trainingUID) {
        setAlarm(context, firingDate, notificationMessage, soundUri, days, TYPE_REMINDER, DEEPLINK_QUERY + trainingUID);
    }

    private void setAlarm(final Context context, final Date firingDate, final String notificationMessage,
                          final Uri soundUri, final int days, int type, final String deeplink) {
        PendingIntent pendingIntent = getTrainingPathNotificationPendingIntent(context, notificationMessage, soundUri, days, type, deeplink);

        // Epoch milliseconds, the unit the RTC_WAKEUP clock expects.
        long triggerDate = firingDate.getTime();

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // RTC_WAKEUP wakes the device at the wall-clock time. The compat call uses the exact,
            // idle-allowed API where the platform offers it and falls back to older set methods
            // elsewhere.
            AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, triggerDate, pendingIntent);
        }
    }

    /**
     * Cancels reminder alarms by rebuilding, for each configured period string, an intent with the
     * same action and data used when scheduling; extras are left out because matching ignores
     * them. A null configuration list cancels nothing.
     */
    private void cancelReminders(final Context context) {
        final List<String> reminders = ConfigurationManager.get().getPushTrainingPathPeriod();
        if (reminders == null) return;

        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        for (String reminder : reminders) {
            Intent notificationIntent = new Intent(context, NotificationPublisher.class);
            String actionName = ACTION_REMINDER + reminder;
            notificationIntent.setAction(actionName);
            notificationIntent.setData(Uri.parse("myalarms://" + actionName));

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
        LogUtils.i(TAG, "Cancelling previously set reminders");
    }

    public void cancelAllAlarms(final Context context) {
        cancelReminders(context);
    }

    /**
     * Reflects the app-level notification switch in the system settings.
     */
    public boolean notificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * The localized app name fills the SETTINGS_APP_NAME placeholder and also labels the positive
     * button, which opens the app's system details screen; the negative button uses the
     * globals.later text.
     */
    public void showNotificationDisabledDialog(final Context context) {
        String appName = LocalizationManager.localizedString("globals.settings.appName");
        Map<String, String> values = new HashMap<>();
        values.put("SETTINGS_APP_NAME", appName);
        String message = LocalizationManager.localizedStringWithPlaceholders("UserAccountViewController.pushDisabled.message", values);

        DialogUtils.Builder().
                iconLottie(R.raw.animation_stop_ring).
                title("UserAccountViewController.pushDisabled.title").
                messageText(message).
                positiveText(appName).
                positiveAction(view -> NavigationUtils.INSTANCE.startInstalledAppDetailsActivity(context)).
                negative("globals.later").
                buildAndShow();
    }

}
