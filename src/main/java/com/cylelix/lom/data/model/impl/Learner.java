/*
 * Wraps the stored learner record and manages the one learner profile the app works with.
 * currentLearner returns the last stored learner or creates one, and the constructor stamps the
 * first-launch day. Daily activity records feed refreshLearnerStudiousness, which removes records
 * older than seven days and turns the remaining count into a studiousness score between 0 and 1.
 * logout resets tokens, then clears or resets the learner's stored content in one transaction,
 * then reloads assets. The other methods build maps, initials, display names and download URLs
 * from the learner's fields.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.DateUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.BuildType;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.definition.AbstractLearner;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmLearner;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.players.browser.TOMLocalServer;
import com.cylelix.lom.serverConnection.ServerURLBuilder;
import com.cylelix.lom.utils.LoginManager;
import com.cylelix.lom.utils.StringUtils;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.wsTom.authenticators.AuthorizationRepository;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Learner extends AbstractLearner
{
    public static final String TRAINING_UPDATED_ACTIVITY_ID = "training-updated";
    public static final String TRAINING_DOWNLOADED_ACTIVITY_ID = "training-downloaded";
    public static final String TRAINING_RESET_ACTIVITY_ID = "training-reset";
    public static final String TRAINING_INIT_ACTIVITY_ID = "training-init";

    private static final double DEFAULT_STUDIOUSNESS = 0.5;
    /**
     * Length in days of the studiousness window. Days are counted in steps of 86400, so seven days
     * span 604800 units of the day timestamps.
     */
    private static final double STUDIOUSNESS_PERIOD = 7.0;

    public static Learner currentLearner()
    {
        // Uses the default Realm configuration, so the learner is read from the main database.
        Realm uiRealm = Realm.getInstance(RealmManager.defaultRealmConfiguration());
        return currentLearner(uiRealm);
    }

    public static Learner currentLearner(Realm realm)
    {
        // In the POPULATE build type there is never a learner, so callers get null here and must
        // handle it.
        if (BuildType.currentBuildType() == BuildType.POPULATE)
        {
            return null;
        }
        Learner currentLearner;
        RealmResults<RealmLearner> learners = realm.where(RealmLearner.class).findAll();
        // With no stored learner, a new one is inserted in its own transaction. Realm rejects
        // beginTransaction while a transaction is already open, so on this path the caller must
        // not hold one.
        if (learners.isEmpty())
        {
            realm.beginTransaction();
            currentLearner = (Learner) EntitiesFactory.insertNewEntity("Learner", realm);
            realm.commitTransaction();
        }
        else if (!realm.isInTransaction())
        {
            // The transaction is ended even when reading the learner throws, or every later write
            // would wait for it.
            realm.beginTransaction();
            try
            {
                // The constructor may write firstLaunch, which is why a transaction is open around
                // it. When several learners are stored, the last row is used.
                currentLearner = new Learner(learners.last());
            }
            finally
            {
                realm.commitTransaction();
            }
        }
        else
        {
            // The caller's open transaction covers the constructor's possible write of
            // firstLaunch.
            currentLearner = new Learner(learners.last());
        }
        return currentLearner;
    }

    public static boolean learnerCreated()
    {
        Realm realm = RealmManager.getDefaultRealm();
        return learnerCreated(realm);
    }

    public static boolean learnerCreated(Realm realm)
    {
        if (BuildType.currentBuildType() == BuildType.POPULATE)
        {
            return false;
        }
        // Only checks whether a learner exists; unlike currentLearner it never creates one.
        RealmResults<RealmLearner> learners = realm.where(RealmLearner.class).findAll();
        return !learners.isEmpty();
    }

    public Learner(RealmLearner realmObject)
    {
        super(realmObject);
        // A firstLaunch of zero means unset, and it is stamped with today's UTC day. This is a
        // write, so an open transaction is needed.
        if (getFirstLaunch() == 0)
        {
            setFirstLaunch(DateUtils.getCurrentDayUTC(new Date()));
        }
    }

    //region AbstractLearner
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // Returns a copy, so configuration steps can change entries without touching the caller's
        // map.
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm)
    {
        // The device's current language is filled in only when none is set, so an existing
        // language is kept.
        if (TextUtils.isEmpty(getDefaultLanguageCode()))
        {
            setDefaultLanguageCode(LocalizationManager.INSTANCE.getCurrentLanguageCode());
        }
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map)
    {

    }

    // DATA
    public void refreshLearnerStudiousness(Realm realm)
    {
        // Old activities are deleted first, so the count below holds only days inside the
        // seven-day window. The score is written to the learner found in the realm, which may be a
        // different instance from this one.
        deleteOldActivities(realm);

        long today = DateUtils.getCurrentDayUTC(new Date());
        Learner learner = Learner.currentLearner(realm);
        long firstLaunch = learner.getFirstLaunch();

        // period
        double period;
        // Day timestamps are compared in 86400-unit days. A first launch three days ago gives
        // ceil(259200 / 86400) = 3, so the period is 3. A first launch today gives a period of 0.
        // A first launch more than seven days back takes the else branch, with a period of 7.
        if (firstLaunch >= today - STUDIOUSNESS_PERIOD * 86400)
        {
            period = Math.min(Math.ceil((today - firstLaunch) / 86400.0), STUDIOUSNESS_PERIOD);
        }
        else // more than STUDIOUSNESS_PERIOD days
        {
            period = STUDIOUSNESS_PERIOD;
        }

        double activitiesCount = learner.getLearnerActivities().size();
        // Taking the larger value keeps ratio at or below 1, even when more activities than days
        // are counted.
        double basisDays = Math.max(period, activitiesCount);

        // basis
        double learnerActivityBasis = basisDays;
        // This equals 0.5 + 0.5 * basisDays / 7, which rises from 0.5 at zero days to 1.0 at
        // seven. Example: a period of 3 with 2 activities gives basisDays 3, basis 0.5 + 0.5 * 3 /
        // 7 ≈ 0.714, ratio 2/3 and rate ≈ 0.476.
        double basis = 0.5 - 0.5 * (learnerActivityBasis / 7.0) + (learnerActivityBasis / 7.0);
        // With zero days and zero activities the ratio would divide by zero, so it falls back to
        // 1.0. That gives a score of 0.5 * 1.0 = 0.5.
        double ratio = basisDays > 0 ? (activitiesCount / basisDays) : 1.0;
        double rate = basis * ratio;
        // Clamped into 0..1, because basis goes above 1 once more than seven activities are
        // counted. For example, 8 days gives 0.5 + 0.5 * 8 / 7 ≈ 1.07, which becomes 1.0.
        double studiousness = Math.min(Math.max(0.0, rate), 1.0);
        learner.setStudiousness(studiousness);
    }

    private void deleteOldActivities(Realm realm)
    {
        long date = DateUtils.getCurrentDayUTC(new Date());
        // The cutoff is exactly seven days before today, inclusive. For today T, activities
        // stamped T-7 days or earlier are removed, leaving at most the days T-6 to T. The query
        // has no learner filter, so old activities of every learner are deleted, and Realm
        // requires an open write transaction for deleteAllFromRealm.
        long deletionTimestamp = (long) (date - STUDIOUSNESS_PERIOD * 86400);
        realm.where(LearnerActivity.REALM_CLASS).lessThanOrEqualTo("timestamp", deletionTimestamp).findAll().deleteAllFromRealm();
    }

    public void addLearnerActivityForToday(Realm realm)
    {
        // Without a uid the learner.uid query below cannot match this learner, so nothing is
        // recorded.
        if (TextUtils.isEmpty(getUid()))
        {
            return;
        }

        long today = DateUtils.getCurrentDayUTC(new Date());

        // There is at most one activity per learner per UTC day. A second call on the same day
        // finds the existing record, adds nothing and leaves the score unchanged. The insert and
        // the deletions during the refresh need the caller to hold a write transaction.
        if (realm.where(LearnerActivity.REALM_CLASS).equalTo("learner.uid", getUid()).equalTo("timestamp", today).count() == 0)
        {
            LearnerActivity activity = (LearnerActivity) EntitiesFactory.insertNewEntity("LearnerActivity", realm);
            activity.setTimestamp(today);
            activity.setLearner(this);
            refreshLearnerStudiousness(realm);
        }
    }

    public void incrementOverallTimeSpent(double timeElapsed)
    {
        setOverallTimeSpent(getOverallTimeSpent() + timeElapsed);
    }

    public void incrementTotalPoints(long points)
    {
        setTotalPoints(getTotalPoints() + points);
    }

    public void incrementCompletedTrainings()
    {
        setCompletedTrainings(getCompletedTrainings() + 1);
    }

    public static void logout()
    {
        // Tokens are reset first, while the learner object is still usable, because the learner is
        // deleted at the end of the transaction below.
        Learner learner = Learner.currentLearner();

        AuthTokenManager.resetAuthenticationToken(learner);
        AuthorizationRepository.resetAccessToken(learner);

        // All deletions and resets run in one transaction, so they are committed together.
        RealmManager.getDefaultRealm().executeTransaction(realm -> {
            List<HomeSection> sections = HomeSection.allHomeSections(realm);
            for (HomeSection homeSection: sections)
            {
                homeSection.delete();
            }

            // Trainings are kept, but reset, made inaccessible and cleared of pending updates.
            // Sections, events, messages and communications are deleted instead.
            List<Training> trainings = Training.availableTrainings(realm);
            for (Training training: trainings)
            {
                training.resetCourse();
                training.setAccessible(false);
                training.setUpdateAvailable(false);
            }

            List<Badge> badges = Badge.allUnlockedBadges(realm);
            for (Badge badge : badges)
            {
                badge.reset();
            }

            List<ApplicationEvent> events = ApplicationEvent.allApplicationEvents(realm);
            for (ApplicationEvent event: events)
            {
                event.delete();
            }

            List<Message> messages = Message.allMessages(realm);
            for (Message message : messages)
            {
                message.delete();
            }

            List<Communication> communications = Communication.allCommunications(realm);
            for (Communication communication : communications)
            {
                communication.delete();
            }

            // Theme asset files are removed only when the learner has a theme.
            if (learner.getCurrentTheme() != null)
            {
                learner.getCurrentTheme().delete();
                AssetsManager.Companion.getThemeInstance().removeAssetsFiles();
            }

            learner.delete();
        });

        // Runs only after the transaction above has committed.
        AssetsManager.Companion.defaultInstance().reloadAssetsData();

        StringUtils.resetPublicPlaceholders();
    }

    // WS data
    public String getAvatarImageDownloadUrl()
    {
        return ServerURLBuilder.getFullDownloadUrl(getAvatarImage());
    }

    public static String getAvatarRankingImageDownloadUrl(String avatar)
    {
        return ServerURLBuilder.getFullDownloadUrl(avatar);
    }
    //endregion

    public String getFullName()
    {
        // Resolves the placeholders of the localized display-name string with no escaping. Unlike
        // getCompleteName, it takes no names as arguments.
        return StringUtils.INSTANCE.resolvedStringPlaceholders(LocalizationManager.localizedString("globals.userDisplayName"), StringUtils.EscapingMethod.NoEscaping, false);
    }

    public boolean learnerLoggedAsGuest()
    {
        // All three must hold: guest mode is enabled, no user is logged in, and the current
        // learner has no uid. The check reads the current learner, not this instance.
        return AppConfig.sharedInstance().guestEnabled() &&
                !LoginManager.sharedInstance().userLogged() &&
                Learner.currentLearner().getUid() == null;
    }

    //region Abstract methods

    public RealmObject getRealmObject()
    {
        return realmObject;
    }

    //project specific:

    public Map<String, Object> convertToMap(Realm realm)
    {
        Map<String, Object> learnerAsMap   = new HashMap<>();

        learnerAsMap.put("id", getUid());
        learnerAsMap.put("firstname", getFirstname());
        learnerAsMap.put("lastname", getLastname());
        learnerAsMap.put("lang", getDefaultLanguageCode());

        Map<String, Object> avatarObject = new HashMap<>();
        // The avatar download URL is passed through the local server's media encoding and nested
        // under "url".
        avatarObject.put("url", TOMLocalServer.Companion.encodeMediaUri(getAvatarImageDownloadUrl()));

        learnerAsMap.put("avatar", avatarObject);
        learnerAsMap.put("title", getTitle());
        learnerAsMap.put("time", getOverallTimeSpent());
        // Points are summed over all trainings through getTrainingsPoints rather than read from
        // the learner's own total points field.
        learnerAsMap.put("points", getTrainingsPoints(realm));
        learnerAsMap.put("badgesCount", Badge.allUnlockedBadges(realm).size());
        learnerAsMap.put("completedTrainingsCount", getCompletedTrainings());

        return learnerAsMap;
    }

    private long getTrainingsPoints(Realm realm)
    {
        long trainingsPoints = 0;
        // Sums every training, not only downloaded or accessible ones.
        for (Training training: Training.allTrainings(realm))
        {
            trainingsPoints += training.getTotalPoints();
        }

        return trainingsPoints;
    }

    public double getTotalProgress(Realm realm)
    {
        Learner learner = Learner.currentLearner(realm);
        // Averages progress over the current learner's downloaded trainings and scales it to a
        // percentage: progresses 0.5 and 1.0 give 1.5 / 2 * 100 = 75. With no downloaded trainings
        // the double division is 0.0 / 0, which yields NaN.
        List<Training> trainings = Training.downloadedTrainingsForLearner(realm, learner);
        double result = 0;
        for (Training training : trainings)
        {
            result += training.getProgress();
        }
        return ((result / trainings.size()) * 100);
    }

    @SuppressWarnings("unchecked")
    public Object getMetadataValue(String field)
    {
        // Returns null when the metadata is not a map or has no entry for the field.
        if (getMetadata() instanceof Map)
        {
            Map<String, Object> metadata = (Map<String, Object>) getMetadata();
            if (metadata != null)
            {
                return metadata.get(field);
            }
        }

        return null;
    }
    //endregion

    public static String getInitials(String firstName, String lastName, String login)
    {
        // The login is used only when both names are empty. Otherwise the first name's result
        // becomes the prefix for the last name, and the login is ignored.
        if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName))
        {
            // Only login and 1 letter available
            return com.cylelix.framework.utils.StringUtils.concatFirstLetter("", login);
        }
            return com.cylelix.framework.utils.StringUtils.concatFirstLetter(com.cylelix.framework.utils.StringUtils.concatFirstLetter("", firstName), lastName);
    }

    public static String getInitials(Learner learner)
    {
        // A null learner gives an empty string.
        if (learner == null)
        {
            return "";
        }
        return getInitials(learner.getFirstname(), learner.getLastname(), learner.getLogin());
    }

    public static String getInitials(JSONObject learner)
    {
        if (learner == null)
        {
            return "";
        }
        // optString returns an empty string for a missing key, so a JSON object without either
        // name falls through to the login branch.
        return getInitials(ValuesUtils.stringFromObject(learner.optString("firstname")), ValuesUtils.stringFromObject(learner.optString("lastname")), ValuesUtils.stringFromObject(learner.optString("login")));
    }
    public static String getCompleteName(String firstname, String lastname) {
        // Fills the same display-name template as getFullName, but from the given names under
        // FIRST_NAME and LAST_NAME.
        Map<String, String> placeholders = new HashMap<>();
        placeholders.put("FIRST_NAME", firstname);
        placeholders.put("LAST_NAME", lastname);
       return LocalizationManager.localizedStringWithPlaceholders("globals.userDisplayName", placeholders);
    }
}
