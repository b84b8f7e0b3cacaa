/*
 * Wraps a stored RealmSession and turns it into the map that is uploaded to the server. The
 * constructor makes sure a uid exists. serverUploadData builds the top-level map of identifiers
 * and puts mergedSessionData under "data"; that nested map joins six fixed fields with the
 * session's free-form data map. updateDataSubKey and getScore read and write that same data map.
 * The static queries pick records from Realm by upload flags and learner and return them as
 * Session wrappers through EntitiesFactory.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.model.definition.AbstractSession;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSession;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.configuration.AppConfig;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session extends AbstractSession {

    /**
     * These constants are map keys for the server format. Several groups reuse the same string
     * ("type", "score", "themes", "data", "recommendedTrainings"), so a key is only unambiguous
     * inside its own nested map.
     */
    public static final String SESSION_TYPE_SERVER_KEY = "type";
    public static final String SESSION_THEMES_ROOT_KEY = "themes";
    public static final String SESSION_THEMES_TEXT_KEY = "text";
    public static final String SESSION_THEMES_SCORE_KEY = "score";
    public static final String SESSION_THEMES_MASTERED_KEY = "mastered";
    public static final String SESSION_THEMES_RECOMMENDED_TRAININGS_KEY = "recommendedTrainings";
    public static final String SESSION_THEMES_THEME_ID_KEY = "themeId";
    public static final String SERVER_APPLICATION_ID_KEY = "appId";
    public static final String SERVER_SESSION_DATA_KEY = "data";

    public static final String SESSION_SKILLS_ROOT_SERVER_KEY = "skills";
    public static final String SESSION_SKILLS_SKILL_ID_SERVER_KEY = "skillId";
    public static final String SESSION_SKILLS_SCORE_SERVER_KEY = "score";
    public static final String SESSION_SKILLS_RECOMMENDED_TRAININGS = "recommendedTrainings";

    public static final String SESSION_STEPS_ROOT_SERVER_KEY = "steps";
    public static final String SESSION_STEPS_DATE_SERVER_KEY = "date";
    public static final String SESSION_STEPS_DONE_SERVER_KEY = "done";
    /**
     * Step.stepServerData writes the coaching uid under "level" and the sequence uid under
     * "activityId". The key names differ from the constant names, so check the string before
     * renaming anything.
     */
    public static final String SESSION_STEPS_COACHING_ID_SERVER_KEY = "level";
    public static final String SESSION_STEPS_SEQUENCE_SERVER_KEY = "activityId";
    public static final String SESSION_STEPS_TITLE_SERVER_KEY = "title";

    public static final String SESSION_PROFILES_ROOT_SERVER_KEY = "profiles";
    public static final String SESSION_PROFILES_PROFILE_ID_SERVER_KEY = "profile";
    public static final String SESSION_PROFILES_POINTS_SERVER_KEY = "points";
    public static final String SESSION_PROFILES_TITLE_SERVER_KEY = "title";

    public static final String SESSION_BADGES_SERVER_KEY = "badges";

    public static final String SESSION_EVALUATION_SERVER_KEY = "evaluation";
    public static final String SESSION_SUCCESS_SERVER_KEY = "success";

    public static final String SESSION_METADATA_SERVER_KEY = "metadatas";

    public static final String SESSION_METADATA_SESSION_KEY = "session";
    public static final String SESSION_METADATA_AUDIO_SESSION_TYPE_KEY = "audioType";
    public static final String SESSION_METADATA_ACTIVITY_TYPE_KEY = "activityType";
    public static final String SESSION_METADATA_PLATFORM_VERSION_KEY = "platformVersion";
    public static final String SESSION_METADATA_APPLICATION_LANGUAGE_KEY = "applicationLang";
    public static final String SESSION_METADATA_DEVICE_UUID_KEY = "deviceUUID";
    public static final String SESSION_METADATA_RELEASE_NAME_KEY = "releaseName";
    public static final String SESSION_METADATA_APPLICATION_VERSION_KEY = "applicationVersion";
    public static final String SESSION_METADATA_APPLICATION_BUILD_VERSION_KEY = "applicationBuildVersion";
    public static final String SESSION_METADATA_TRAINING_DATA_VERSION_KEY = "trainingDataVersion";
    public static final String SESSION_METADATA_DEVICE_LANGUAGE_KEY = "deviceLang";
    public static final String SESSION_METADATA_DEVICE_TIMEZONE_KEY = "deviceTimezone";
    public static final String SESSION_METADATA_DEVICE_OS_KEY = "deviceOS";
    public static final String SESSION_METADATA_DEVICE_OS_VERSION_KEY = "deviceOSVersion";
    public static final String SESSION_METADATA_DEVICE_TYPE_KEY = "deviceType";
    public static final String SESSION_METADATA_DEVICE_MODEL_KEY = "deviceModel";
    public static final String SESSION_METADATA_CONNECTION_TYPE_KEY = "connectionType";
    public static final String SESSION_METADATA_SESSION_EVENTS_KEY = "sessionEvents";

    public static final String SESSION_METADATA_EVENT_TYPE_KEY = "type";
    public static final String SESSION_METADATA_EVENT_TIMESTAMP_KEY = "timestamp";
    public static final String SESSION_METADATA_EVENT_CARD_ID_KEY = "cardId";

    public static final String SESSION_EVENT_TYPE_IMAGE_DISPLAYED_KEY = "imageDisplayed";
    public static final String SESSION_EVENT_TYPE_AUDIO_PLAYED_KEY = "audioPlayed";
    public static final String SESSION_EVENT_TYPE_VIDEO_PLAYED_KEY = "videoPlayed";

    //Answers
    public static final String SESSION_ANSWERS_SERVER_KEY = "answers";
    public static final String SESSION_ANSWERS_QUESTION_KEY = "question";
    public static final String SESSION_ANSWERS_ANSWER_KEY = "answer";
    public static final String SESSION_ANSWERS_VALUE_KEY = "value";
    public static final String SESSION_ANSWERS_RIGHT_KEY = "right";

    public static final String SESSION_PERFECT_SERVER_KEY = "perfect";

    public static final String SESSION_SCORE_SERVER_KEY = "score";

    public static final String SESSION_TRAINING_CONFIG_ROOT_SERVER_KEY = "trainingConfig";
    public static final String SESSION_DATA_KEY = "data";

    public static final String SESSION_PREVIOUS_RESULT_KEY = "previousResult";
    public static final String SESSION_PREVIOUS_RESULT_TYPE_KEY = "type";
    public static final String SESSION_PREVIOUS_RESULT_TIMESTAMP_KEY = "timestamp";
    public static final String SESSION_PREVIOUS_RESULT_TOTAL_SCORE_KEY = "totalScore";
    public static final String SESSION_PREVIOUS_RESULT_THEMES_KEY = "themes";
    public static final String SESSION_PREVIOUS_RESULT_EVALUATION_KEY = "evaluation";

    public static final String SESSION_SURVEY_OPEN_TEXT_TYPE = "openText";
    public static final String SESSION_SURVEY_SLIDER_TYPE = "slider";
    public static final String SESSION_SURVEY_TYPE_KEY = "type";
    public static final String SESSION_SURVEY_VALUE_KEY = "value";
    public static final String SESSION_SURVEY_COMMENT_KEY = "comment";
    public static final String SESSION_SURVEY_QUESTION_KEY = "question";
    public static final String SESSION_SURVEY_ANSWERS_KEY = "answers";


    public static final String SESSION_ARTICLE_TYPE = "article";
    public static final String SESSION_EXERCISE_TYPE = "exercise";
    public static final String SESSION_MEMO_TYPE = "memo";


    public Session(RealmSession realmSession) {
        super(realmSession);
        // A record whose uid is null or empty gets a random UUID string, so getUid is non-empty
        // after construction.
        if (TextUtils.isEmpty(this.getUid())) {
            this.setUid(UUID.randomUUID().toString());
        }
    }


    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        // Returns the incoming map unchanged as a shallow copy, so edits made to the returned map
        // do not touch the caller's map.
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {

    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    /**
     * Identifiers such as learnerId and trainingId are always put, even when null, because HashMap
     * accepts null values. The three optional ids below are added only when non-empty, so they are
     * left out instead of being sent as null or "".
     */
    public Map<String, Object> serverUploadData() {
        Map<String, Object> serverMap = new HashMap<>();
        // The application id comes from AppConfig, not from the session record.
        serverMap.put(SERVER_APPLICATION_ID_KEY, AppConfig.sharedInstance().serverApplicationID());
        serverMap.put("learnerId", this.getLearnerId());
        serverMap.put("activityId", this.getActivityId());
        serverMap.put("trainingId", this.getTrainingId());
        serverMap.put("communicationId", this.getCommunicationId());
        // The body of the session is nested under "data" and is built by mergedSessionData.
        serverMap.put(Session.SESSION_DATA_KEY, this.mergedSessionData());
        if (!TextUtils.isEmpty(getLiveSessionId())) {
            serverMap.put("liveSessionId", getLiveSessionId());
        }
        if (!TextUtils.isEmpty(getOpponentId())) {
            serverMap.put("opponentId", getOpponentId());
        }
        if (!TextUtils.isEmpty(getHostSessionId())) {
            serverMap.put("hostSessionId", getHostSessionId());
        }
        return serverMap;
    }

    /**
     * The fixed fields go in first and the data map is added last with putAll, so a data key with
     * the same name wins. Example: getPoints() returns 10 and data holds {"points": 12}, so the
     * result has "points" = 12.
     */
    public Map<String, Object> mergedSessionData() {
        Map<String, Object> mergedData = new HashMap<>();
        mergedData.put("time", this.getTime());
        mergedData.put("created", this.getCreated());
        mergedData.put("progress", this.getProgress());
        mergedData.put("points", this.getPoints());
        mergedData.put("trainingVersion", this.getTrainingVersion());
        mergedData.put("trainingLanguageCode", this.getTrainingLanguageCode());
        ArchivableObject data = this.getData();
        // When data is null or some other ArchivableObject type, only the six fixed fields are
        // returned.
        if (data instanceof ArchivableMap) {
            mergedData.putAll((ArchivableMap) data);
        }
        return mergedData;
    }

    /**
     * Requires data to be null or an ArchivableMap, because any other ArchivableObject makes this
     * cast throw ClassCastException. A missing map is created here, and setData runs in both cases
     * so the updated map is stored back.
     */
    public void updateDataSubKey(String key, Object value) {
        ArchivableMap data = (ArchivableMap) this.getData();
        if (data == null) {
            data = new ArchivableMap<>();
        }
        data.put(key, value);
        this.setData(data);
    }

    /**
     * Returns 0 when there is no data map. Otherwise it converts the "score" entry with
     * ValuesUtils.doubleFromObject. It has the same cast requirement as updateDataSubKey.
     */
    public double getScore() {
        ArchivableMap score = (ArchivableMap) getData();
        if (score == null) {
            return 0;
        }

        return ValuesUtils.doubleFromObject(score.get(SESSION_SCORE_SERVER_KEY));
    }

    //Statics

    public static List<Session> allSessions(Realm realm) {
        // Uses the realm passed in, while the queries below always use RealmManager's default
        // realm.
        RealmResults<RealmSession> result = realm.where(REALM_CLASS).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

    public static List<Session> pendingSessions() {
        // A session is pending when it is not being uploaded and is marked as uploadable.
        RealmResults<RealmSession> result = RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("uploading", false).equalTo("canBeUploaded", true).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

    public static List<Session> pendingSessionsForLearner(String learnerID) {
        // Same pending filter, limited to one learner by exact learnerId match.
        RealmResults<RealmSession> result = RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("uploading", false).equalTo("canBeUploaded", true).equalTo("learnerId", learnerID).findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

    public static List<Session> nonAnonymousPendingSessions() {
        // Same pending filter, but keeps any session whose learnerId is not null. An empty-string
        // learnerId passes this check.
        RealmResults<RealmSession> result = RealmManager.getDefaultRealm().where(REALM_CLASS).equalTo("uploading", false).equalTo("canBeUploaded", true).isNotNull("learnerId").findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }

    public static List<Session> anonymousSessions() {
        // Selects only on a null learnerId and applies no upload flags, so it also returns
        // sessions that are uploading or not uploadable.
        RealmResults<RealmSession> result = RealmManager.getDefaultRealm().where(REALM_CLASS).isNull("learnerId").findAll();
        return EntitiesFactory.entitiesForRealmObjects(result);
    }
}
