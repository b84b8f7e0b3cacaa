/*
 * Merges the server's learner profile into the local Realm database and starts any theme download
 * that the profile calls for. refresh asks the web service for the current learner's profile, and
 * inside one Realm transaction injectData writes the learner, session and training data while
 * configureTheme settles the theme record. The two flags that configureTheme returns are carried
 * out of the transaction to a later step, which may fetch the theme through Themes. updateService
 * must run before refresh, because the service field stays null until then.
 */
package com.cylelix.lom.wsTom.services.api;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.LearnerActivity;
import com.cylelix.lom.data.model.impl.Theme;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.events.ProfileUpdatedEvent;
import com.cylelix.lom.events.ThemeUpdatedEvent;
import com.cylelix.lom.utils.preferences.PreferencesUtils;
import com.cylelix.lom.wsTom.RetrofitProvider;
import com.cylelix.lom.wsTom.services.retrofit.UserProfileWS;
import com.cylelix.lom.wsTom.tools.RealmRxHelper;

import io.reactivex.rxjava3.core.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {

    private static final String TAG = "UserProfile";

    /**
     * Holds the Retrofit client built by updateService; refresh calls it directly with no null
     * check.
     */
    private static UserProfileWS service;

    private UserProfile() {

    }

    public static Observable<JSONObject> refresh(Training from) {
        // Index 0 means theme files must be downloaded and index 1 means assets should be
        // notified. An array is used because the anonymous transaction class cannot assign to a
        // captured local, and the flatMap below reads what execute wrote for the same response.
        final boolean shouldUpdateTheme[] = {false, false};

        return service.refresh(Learner.currentLearner().getUid(), from != null ? from.getUid() : null)
                .compose(RealmRxHelper.consumeResponseToJsonObject(new RealmRxHelper.TransactionForResponse<JSONObject>() {
                    @Override
                    public void execute(Realm realm, JSONObject response) {
                        injectData(response, realm);
                        // Runs after injectData, so the learner record has already been updated
                        // from the same response.
                        final boolean[] boolParameters = configureTheme(response, realm);
                        shouldUpdateTheme[0] = boolParameters[0];
                        shouldUpdateTheme[1] = boolParameters[1];
                    }
                }))
                .flatMap(response -> {
                    if (shouldUpdateTheme[0]) {
                        Map<String, Object> jsonMap = JSONUtils.jsonObjectToMap(response.optJSONObject("learner"));
                        if (jsonMap != null) {
                            return Themes.theme(ValuesUtils.stringFromObject(jsonMap.get("theme")), shouldUpdateTheme[1]);
                        }
                    }
                    return Observable.just(new JSONObject());
                })
                .doOnNext(response -> EventBus.getDefault().post(new ProfileUpdatedEvent()));
    }

    private static void injectData(JSONObject data, Realm realm) {
        configureLearner(data, realm);

        JSONObject trainings = data.optJSONObject("trainings");
        if (trainings != null) {
            configureTrainings(trainings, realm);
        }

        // A missing count is stored as 0, because optInt falls back to 0.
        PreferencesUtils.set("unreadCommunicationsCount", data.optInt("newCommunicationsCount"));
    }

    /**
     * Returns {download, notify}; both stay false when there is no current learner or the response
     * has no learner object.
     */
    private static boolean[] configureTheme(JSONObject jsonObject, Realm realm) {
        boolean isNeededToDownloadZipThemeFiles = false;
        boolean shouldNotityAsset = false;

        Learner currentLearner = Learner.currentLearner(realm);
        if (currentLearner == null) {
            return new boolean[]{isNeededToDownloadZipThemeFiles, shouldNotityAsset};
        }

        Map<String, Object> jsonMap = JSONUtils.jsonObjectToMap(jsonObject.optJSONObject("learner"));
        if (jsonMap != null) {
            String theme = ValuesUtils.stringFromObject(jsonMap.get("theme"));

            // The branches compare the server's theme uid with the local current theme. Only a
            // change from one uid to a different uid sets the notify flag. The last branch also
            // runs when the uid matches the current theme, ignoring case, or when there was no
            // theme before, so it requests a download without asking for a notification.
            if (TextUtils.isEmpty(theme) && currentLearner.getCurrentTheme() == null) {
                // Case 1 : Rien au début et toujours rien
                AssetsManager.Companion.getThemeInstance().removeAssetsFiles();
                LogUtils.d(TAG, "Custom theme not set. Do nothing");

            } else if (TextUtils.isEmpty(theme) && currentLearner.getCurrentTheme() != null) {
                // Case 2 : Un theme et plus de theme
                LogUtils.d(TAG, "Custom theme has been removed. Deleting related files");
                AssetsManager.Companion.getThemeInstance().removeAssetsFiles();

                Theme currentTheme = currentLearner.getCurrentTheme();
                // Runs after the files are removed, so both the local record and its assets go
                // away together.
                currentTheme.delete();
            } else if (!TextUtils.isEmpty(theme) && currentLearner.getCurrentTheme() != null && !theme.equalsIgnoreCase(currentLearner.getCurrentTheme().getUid())) {
                // Case 3 : Un theme et un autre theme
                shouldNotityAsset = true;
                isNeededToDownloadZipThemeFiles = true;
                LogUtils.d(TAG, "Custom theme has been changed to another theme. Updating files");

                // Reuses a stored Theme with this uid, or inserts a new one and sets its uid.
                Theme updatedTheme = (Theme) EntitiesFactory.entityForUID("Theme", theme, realm);
                if (updatedTheme == null) {
                    updatedTheme = (Theme) EntitiesFactory.insertNewEntity("Theme", realm);
                    updatedTheme.setUid(theme);
                }
            } else if (!TextUtils.isEmpty(theme)) {
                isNeededToDownloadZipThemeFiles = true;
                LogUtils.d(TAG, "Custom theme has changed. Downloading related files");

                Theme updatedTheme = (Theme) EntitiesFactory.entityForUID("Theme", theme, realm);
                if (updatedTheme == null) {
                    updatedTheme = (Theme) EntitiesFactory.insertNewEntity("Theme", realm);
                    updatedTheme.setUid(theme);
                }
            }

            // Posted whenever the response has a learner object, whichever branch ran.
            ThemeUpdatedEvent event = new ThemeUpdatedEvent();
            EventBus.getDefault().post(event);
        }
        return new boolean[]{isNeededToDownloadZipThemeFiles, shouldNotityAsset};
    }

    /**
     * Server totals replace local ones only when they are larger, so values never go down. For
     * example, local points of 120 and server points of 100 keep 120.
     */
    private static void configureLearner(JSONObject objectJson, Realm realm) {
        Learner learner = Learner.currentLearner(realm);
        Map<String, Object> userJson = JSONUtils.jsonObjectToMap(objectJson.optJSONObject("learner"));
        if (userJson != null) {
            learner.configureWithMap(userJson, realm);
        }

        long timeElapsed = objectJson.optLong("time");
        if ((double) timeElapsed > learner.getOverallTimeSpent()) {
            learner.setOverallTimeSpent((double) timeElapsed);
        }

        long points = objectJson.optLong("points");
        if (learner.getTotalPoints() < points) {
            learner.setTotalPoints(points);
        }

        // optLong returns 0 when the field is absent, so 0 is skipped rather than taken as the
        // earliest launch.
        long firstLaunch = objectJson.optLong("firstSession");
        if (firstLaunch != 0 && firstLaunch < learner.getFirstLaunch()) {
            learner.setFirstLaunch(firstLaunch);
        }

        // Overwritten without comparison; a missing field sets it to 0.
        learner.setCompletedTrainings(objectJson.optInt("completedTrainings"));

        // Sessions

        JSONArray sessions = objectJson.optJSONArray("sessions");
        int sessionsCount = sessions.length();
        if (sessionsCount == 0)
            return;

        // Builds a single query of the form (timestamp == t0 OR timestamp == t1 ...) to find which
        // server sessions are already stored. The i > 0 check keeps an or() from being placed
        // before the first condition.
        RealmQuery query = realm.where(LearnerActivity.REALM_CLASS);
        query.beginGroup();
        for (int i = 0; i < sessionsCount; i++) {
            try {
                int timestamp = sessions.getInt(i);
                if (i > 0)
                    query.or();
                query.equalTo("timestamp", Integer.valueOf(timestamp));
            } catch (JSONException ignored) {
            }
        }
        query.endGroup();

        RealmResults existingActivities = query.findAll();
        List<LearnerActivity> learnerActivities = EntitiesFactory.entitiesForRealmObjects(existingActivities);

        // The set keeps only new timestamps and collapses duplicates. For example, server sessions
        // [10, 20, 20, 30] with 20 already stored leave {10, 30} to insert.
        Set<Object> filteredSessions = new HashSet<>();
        for (Object session : JSONUtils.jsonArrayToList(sessions)) {
            filteredSessions.add(ValuesUtils.longFromObject(session));
        }
        for (LearnerActivity activity : learnerActivities) {
            filteredSessions.remove(activity.getTimestamp());
        }

        if (filteredSessions.isEmpty())
            return;

        // Each new timestamp becomes a LearnerActivity linked to this learner.
        for (Object session : filteredSessions) {
            LearnerActivity activity = (LearnerActivity) EntitiesFactory.insertNewEntity("LearnerActivity", realm);
            activity.setLearner(learner);

            long sessionTime = ValuesUtils.longFromObject(session);
            activity.setTimestamp(sessionTime);
        }

        // Reached only when at least one activity was inserted.
        learner.refreshLearnerStudiousness(realm);
    }

    /**
     * The keys of the JSON object are training uids. Only trainings that already exist in Realm
     * are linked to the learner or updated; unknown uids are skipped.
     */
    private static void configureTrainings(JSONObject trainingsJSONArray, Realm realm) {
        // ~ récup du learner et des trainings associés à l'utilisateur
        // ~ récup des trainings existants, comparaison et association des trainings manquants
        List<String> objectsIds = new ArrayList<>();
        Iterator<String> iterator = trainingsJSONArray.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            objectsIds.add(key);
        }

        List<Training> foundTrainingsObjects = EntitiesFactory.entitiesForUIDs("Training", objectsIds, realm);

        Map<String, Training> trainingsMap = new HashMap<>();
        for (Training training : foundTrainingsObjects) {
            trainingsMap.put(training.getUid(), training);
        }

        // Found trainings that are not yet in the learner's list are appended, and the whole list
        // is then written back.
        List<Training> trainings = Learner.currentLearner(realm).getTrainings().list();
        List<String> trainingsUIDS = new ArrayList<>();
        for (Training training : trainings) {
            trainingsUIDS.add(training.getUid());
        }

        // If a training is not associated yet to the current learner, it should be associated
        for (String key : trainingsMap.keySet()) {
            if (!trainingsUIDS.contains(key)) {
                trainings.add(trainingsMap.get(key));
            }
        }

        Learner.currentLearner(realm).setTrainings(trainings);

        Map<String, Training> trainingsObjectsMap = new HashMap<>();
        for (Training training : foundTrainingsObjects) {
            trainingsObjectsMap.put(training.getUid(), training);
        }

        for (String trainingUid : objectsIds) {

            JSONObject tainingJSON = trainingsJSONArray.optJSONObject(trainingUid);
            long points = tainingJSON.optLong("points");

            Training localTraining = trainingsObjectsMap.get(trainingUid);
            // A uid with no local training gets no progress, points or badge updates.
            if (localTraining == null)
                continue;

            // Progress from the WS is only applied to trainings that aren't accessible
            if (!localTraining.isAccessible()) {
                // The server sends a percentage, so 50 becomes 0.5; the training counts as
                // completed only at exactly 100.
                double progress = tainingJSON.optDouble("progress") / 100.0;
                localTraining.setProgress(progress);
                localTraining.setCompleted(progress == 1.0);
            }

            // Points are only raised, never lowered, in the same way as the learner totals.
            if (localTraining.getTotalPoints() < points) {
                localTraining.setTotalPoints(points);
            }

            List badgesArray = JSONUtils.jsonArrayToList(tainingJSON.optJSONArray("badges"));
            List<String> badgesIds = CollectionUtils.extractValuesFromMapList("id", badgesArray);
            // Badge unlocking is skipped when this training's badge list has no ids.
            if (badgesIds == null || badgesIds.isEmpty()) {
                continue;
            }

            Map<String, Map<String, Object>> badgesMap = CollectionUtils.listToMapUsingKey("id", badgesArray);
            // Only badges with these ids that belong to this training are unlocked. Each one's
            // date comes from its own map entry keyed by id.
            List<Badge> badgesToBeUnlocked = Badge.badgesWithUIDsForTraining(realm, badgesIds, localTraining);
            for (Badge badge : badgesToBeUnlocked) {
                badge.setUnlocked(true);
                Map<String, Object> badgeMap = badgesMap.get(badge.getUid());
                // unlockedTimestamp is read as seconds and multiplied by 1000 to get the
                // milliseconds that Date expects; 1500000000 becomes 1500000000000.
                badge.setUnlockedDate(new Date(ValuesUtils.longFromObject(badgeMap.get("unlockedTimestamp")) * 1000L));
            }
        }
    }

    /**
     * Must be called before refresh, and again whenever the Retrofit provider should be rebuilt.
     */
    public static void updateService() {
        service = RetrofitProvider.INSTANCE.create(UserProfileWS.class);
    }
}
