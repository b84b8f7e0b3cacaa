/*
 * Turns each available training's suggested step into scheduled reminders. For the step's date
 * plus each configured day offset, and for the step day itself, it computes a firing time at the
 * learner's push hour. Future firing times are grouped by exact Date, so steps due at the same
 * moment share one notification. Each group is handed to NotificationManager to schedule, or only
 * logged in builds other than production and adhoc. A push hour of -1, or a required login with no
 * logged-in user and guests disabled, cancels the alarms instead.
 */
package com.cylelix.lom.utils.notifications;

import android.content.Context;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.BuildType;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TrainingPathNotificationsManager {

    private static final String TAG = TrainingPathNotificationsManager.class.getSimpleName();

    private static TrainingPathNotificationsManager sharedInstance;

    public static TrainingPathNotificationsManager sharedInstance() {
        if (sharedInstance == null) sharedInstance = new TrainingPathNotificationsManager();
        return sharedInstance;
    }

    private TrainingPathNotificationsManager() {
    }

    /**
     * This method triggers OS alarms for the suggested Step of each available Training.
     * Steps sharing the same firing date are grouped first, so that a single notification
     * is set for each firing date.
     *
     * @param context The context to deliver
     */
    public void registerTrainingPathNotifications(Context context) {
        // Example: a push hour of -1 cancels whatever the login state. With a valid hour,
        // cancelling happens only if login is required, no user is logged in and guest mode is
        // off.
        boolean cancelNotification = Learner.currentLearner().getPushHour() == -1
                || (LoginManager.sharedInstance().loginRequired()
                && !LoginManager.sharedInstance().userLogged()
                && !AppConfig.sharedInstance().guestEnabled());

        if (cancelNotification) {
            NotificationManager.sharedInstance().cancelAllAlarms(context);
            return;
        }

        List<String> strPeriods = ConfigurationManager.get().getPushTrainingPathPeriod();
        if (strPeriods == null || strPeriods.isEmpty()) return;
        // Copies the list so the configuration's own list is not modified; prepending 0 adds the
        // step day itself. Example: [1, 3] gives [0, 1, 3].
        List<String> periods = new ArrayList<>(strPeriods);
        periods.add(0, "0");

        Date now = new Date();

        // Keys are Dates, so grouping relies on Date.equals, meaning the same millisecond.
        final Map<Object, List<StepData>> setsOfNotificationsForSameDate = new HashMap<>();

        for (Training currentTraining : Training.availableTrainings(RealmManager.getDefaultRealm())) {
            Step currentStep = currentTraining.getSuggestedStep();

            // Trainings without a suggested step get no reminder.
            if (currentStep == null) continue;

            for (String periodStr : periods) {
                // A non-numeric period string throws NumberFormatException and stops the whole
                // registration.
                int period = Integer.valueOf(periodStr);
                Date firingDate = computeFiringDate(currentStep.getDate(), period);
                // Past times are skipped; a time exactly equal to now is kept.
                if (firingDate.before(now)) continue;

                StepData stepData = new StepData(currentStep, firingDate, period, currentTraining.getUid());
                addInSetForKeyIntoMapOfLists(setsOfNotificationsForSameDate, firingDate, stepData);
            }
        }
        // Each group yields one scheduled or logged notification, built from its first entry.
        for (List<StepData> notificationsWithSameDate : setsOfNotificationsForSameDate.values()) {
            registerNotificationForStep(context, notificationsWithSameDate);
        }
    }

    /**
     * Adds period days, then moves the time to the learner's push hour with minutes and seconds
     * set to zero; milliseconds stay those of stepDate. Example: a step on a Monday at 14:27 with
     * period 2 and push hour 8 fires Wednesday at 08:00:00.
     */
    private Date computeFiringDate(Date stepDate, int period) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(stepDate);
        cal.add(Calendar.DAY_OF_YEAR, period);
        // On définit la date d'alerte
        cal.set(Calendar.HOUR_OF_DAY, Learner.currentLearner().getPushHour());
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTime();
    }

    private void registerNotificationForStep(Context context, List<StepData> setOfNotifications) {
        // The count fills the ACTIVITIES_COUNT placeholder and also picks the singular or plural
        // message key.
        int numberOfStepsMayTrigger = setOfNotifications == null ? 0 : setOfNotifications.size();

        // Title, date, period and training id come only from the first entry; the other entries
        // add only to the count.
        StepData stepData = setOfNotifications.get(0);
        Step currentStep = stepData.step;

        Map<String, String> values = new HashMap<>();
        values.put("ACTIVITY_TITLE", currentStep.getSequence().getTitle());
        values.put("ACTIVITIES_COUNT", String.valueOf(numberOfStepsMayTrigger));

        if (numberOfStepsMayTrigger == 0) {
            return;
        }

        String keyMessage = numberOfStepsMayTrigger == 1
                ? "Push.trainingPath.today.oneActivity.message"
                : "Push.trainingPath.today.manyStep.message";
        String message = LocalizationManager.localizedStringWithPlaceholders(keyMessage, values);

        // If debug alert with LogCat, else use OS alarm

        if (BuildType.currentBuildType() == BuildType.PRODUCTION
                || BuildType.currentBuildType() == BuildType.ADHOC) {

            // The period is passed as days, which becomes the suffix of the alarm's action.
            NotificationManager.sharedInstance().setAlarmForTrainingPath(
                    context,
                    stepData.firingDate,
                    message,
                    null, // no custom sound
                    stepData.period,
                    stepData.trainingID
            );

        } else {
            // kk prints hours as 1-24 rather than 0-23.
            SimpleDateFormat dateFmt = new SimpleDateFormat("dd/MM/yyyy kk:mm:ss", Locale.getDefault());
            String dateString = dateFmt.format(stepData.firingDate);
            LogUtils.i(TAG, "Alarm set for " + dateString + " message: " + message);
        }
    }

    /**
     * Per-alarm data captured while iterating: the step, its computed firing time, the day offset
     * and the uid of the training it belongs to.
     */
    private class StepData {
        public Step step;
        public Date firingDate;
        public int period;
        public String trainingID;

        StepData(Step s, Date d, int p, String t) {
            step = s;
            firingDate = d;
            period = p;
            trainingID = t;
        }
    }

    /**
     * Appends data to the list stored under key, creating and storing an empty list first when the
     * key is new.
     */
    private static void addInSetForKeyIntoMapOfLists(Map<Object, List<StepData>> map, Object key, StepData data) {

        List<StepData> list = map.get(key);

        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }

        list.add(data);
    }

}
