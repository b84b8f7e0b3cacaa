/*
 * Defines the persisted learner record: profile strings, counters, timestamps, notification flags,
 * and links to trainings, activities, badges and a theme. Each public getter or setter forwards to
 * the matching realmGet$ or realmSet$ method from the Realm proxy interface. On a plain instance
 * created with new, those methods just read and write the private fields below. A managed proxy
 * subclass overrides them to reach the database instead. Because every public accessor goes
 * through that layer, callers use the same methods whether or not the object is stored in a Realm.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the generated proxy interface forces a realmGet$ and realmSet$ pair for each
 * persisted field. The field names must stay in step with those method names and with the
 * interface.
 */
public class RealmLearner extends RealmObject
        implements com_cylelix_lom_data_model_realm_RealmLearnerRealmProxyInterface {

    /**
     * Held exactly as set; nothing in this class checks it for null, format or uniqueness.
     */
    private String uid;

    private String title;
    private String login;
    private String firstname;
    private String lastname;
    private String email;
    /**
     * Kept as raw doubles with no rounding or range check; the units are not defined by this
     * class.
     */
    private double overallTimeSpent;
    private double studiousness;
    /**
     * Stored independently of the trainings list; no code here derives it from that list's size,
     * so the two can differ unless callers keep them aligned.
     */
    private int completedTrainings;
    /**
     * Both launch values are plain longs with no ordering check, so lastLaunch is not forced to be
     * at or after firstLaunch.
     */
    private long firstLaunch;
    private long lastLaunch;
    private String avatarImage;
    /**
     * Any int is accepted, including negatives or values above 23; nothing here limits it to an
     * hour of the day.
     */
    private int pushHour;
    private String pushToken;
    /**
     * On a new unmanaged instance these three list fields start as null, not empty, so
     * getTrainings, getLearnerActivities and getBadges return null until a list is set.
     */
    private RealmList<RealmTraining> trainings;
    private RealmList<RealmLearnerActivity> learnerActivities;
    private RealmList<RealmBadge> badges;
    /**
     * Like every boolean field here, this starts as false on a new unmanaged instance and changes
     * only through its setter.
     */
    private boolean loginComplete;
    private boolean userNotifiedOfAvatarConfigurationOnLive;
    private boolean userNotifiedWrongPlatformVersion;
    private boolean googleAnalyticsOptOut;
    /**
     * A long running total; no method here adds to it, so callers compute and set the new total
     * themselves.
     */
    private long totalPoints;
    /**
     * Kept as a single string; this class does no parsing or splitting of its contents.
     */
    private String userFriends;
    /**
     * Set only through its setter; nothing in this class refreshes it or compares it with the
     * current time.
     */
    private long lastPushRefreshTimestamp;
    private String debug;
    private String defaultLanguageCode;
    private String defaultSubtitlesLanguageCode;
    private boolean sandboxTester;
    /**
     * A single link to a theme object, null until set; clearing it means passing null to
     * setCurrentTheme.
     */
    private RealmTheme currentTheme;
    private boolean userNotifiedOfOpenBadgesSyncError;
    /**
     * The int is stored as given; the values it can take are not checked or defined in this class.
     */
    private int openBadgesStatus;
    private String metadata;

    /**
     * Runs for plain and proxy instances alike; only a proxy subclass gets its object context
     * injected, and plain objects skip this branch.
     */
    public RealmLearner() {
        // A managed proxy subclass attaches its Realm object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters use realmGet$ instead of reading the field directly, because a managed
     * proxy's own fields are not used for storage and would return defaults.
     */
    public String getFirstname() {
        return realmGet$firstname();
    }

    public void setFirstname(final String firstname) {
        realmSet$firstname(firstname);
    }

    /**
     * realmGet$badges returns a raw RealmList, so the element type RealmBadge is applied here
     * through an unchecked conversion and is not verified at run time.
     */
    public RealmList<RealmBadge> getBadges() {
        return realmGet$badges();
    }

    /**
     * On an unmanaged instance the list reference is stored as given, so later changes the caller
     * makes to that list are seen through getBadges.
     */
    public void setBadges(final RealmList<RealmBadge> badges) {
        realmSet$badges(badges);
    }

    public long getFirstLaunch() {
        return realmGet$firstLaunch();
    }

    public void setFirstLaunch(final long firstLaunch) {
        realmSet$firstLaunch(firstLaunch);
    }

    /**
     * Boolean fields are exposed with an is prefix; the realmGet$ name keeps the bare field name.
     */
    public boolean isGoogleAnalyticsOptOut() {
        return realmGet$googleAnalyticsOptOut();
    }

    public void setGoogleAnalyticsOptOut(final boolean googleAnalyticsOptOut) {
        realmSet$googleAnalyticsOptOut(googleAnalyticsOptOut);
    }

    public long getTotalPoints() {
        return realmGet$totalPoints();
    }

    public void setTotalPoints(final long totalPoints) {
        realmSet$totalPoints(totalPoints);
    }

    /**
     * A plain flag with no side effects here; setting it does not change any other field.
     */
    public boolean isLoginComplete() {
        return realmGet$loginComplete();
    }

    public void setLoginComplete(final boolean loginComplete) {
        realmSet$loginComplete(loginComplete);
    }

    public RealmList<RealmLearnerActivity> getLearnerActivities() {
        return realmGet$learnerActivities();
    }

    public void setLearnerActivities(final RealmList<RealmLearnerActivity> learnerActivities) {
        realmSet$learnerActivities(learnerActivities);
    }

    public String getLastname() {
        return realmGet$lastname();
    }

    public void setLastname(final String lastname) {
        realmSet$lastname(lastname);
    }

    public String getAvatarImage() {
        return realmGet$avatarImage();
    }

    public void setAvatarImage(final String avatarImage) {
        realmSet$avatarImage(avatarImage);
    }

    /**
     * Negative values are accepted unchanged; no lower bound is applied.
     */
    public int getCompletedTrainings() {
        return realmGet$completedTrainings();
    }

    public void setCompletedTrainings(final int completedTrainings) {
        realmSet$completedTrainings(completedTrainings);
    }

    /**
     * Returns exactly the stored int, for example 25 if 25 was set, because no clamping happens on
     * the way in or out.
     */
    public int getPushHour() {
        return realmGet$pushHour();
    }

    public void setPushHour(final int pushHour) {
        realmSet$pushHour(pushHour);
    }

    public double getStudiousness() {
        return realmGet$studiousness();
    }

    public void setStudiousness(final double studiousness) {
        realmSet$studiousness(studiousness);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(final String email) {
        realmSet$email(email);
    }

    public double getOverallTimeSpent() {
        return realmGet$overallTimeSpent();
    }

    public void setOverallTimeSpent(final double overallTimeSpent) {
        realmSet$overallTimeSpent(overallTimeSpent);
    }

    /**
     * Returns the same list object that was set, or null on a new unmanaged learner, so callers
     * must handle null before iterating.
     */
    public RealmList<RealmTraining> getTrainings() {
        return realmGet$trainings();
    }

    public void setTrainings(final RealmList<RealmTraining> trainings) {
        realmSet$trainings(trainings);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(final String title) {
        realmSet$title(title);
    }

    /**
     * Goes through realmGet$uid like every other getter, so a managed proxy can supply the stored
     * value.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(final String uid) {
        realmSet$uid(uid);
    }

    public String getPushToken() {
        return realmGet$pushToken();
    }

    public void setPushToken(final String pushToken) {
        realmSet$pushToken(pushToken);
    }

    public long getLastLaunch() {
        return realmGet$lastLaunch();
    }

    /**
     * Only lastLaunch changes; firstLaunch and any other timestamps stay as they were.
     */
    public void setLastLaunch(final long lastLaunch) {
        realmSet$lastLaunch(lastLaunch);
    }

    public boolean isUserNotifiedOfAvatarConfigurationOnLive() {
        return realmGet$userNotifiedOfAvatarConfigurationOnLive();
    }

    public void setUserNotifiedOfAvatarConfigurationOnLive(final boolean userNotifiedOfAvatarConfigurationOnLive) {
        realmSet$userNotifiedOfAvatarConfigurationOnLive(userNotifiedOfAvatarConfigurationOnLive);
    }

    public boolean isUserNotifiedWrongPlatformVersion() {
        return realmGet$userNotifiedWrongPlatformVersion();
    }

    public void setUserNotifiedWrongPlatformVersion(final boolean userNotifiedWrongPlatformVersion) {
        realmSet$userNotifiedWrongPlatformVersion(userNotifiedWrongPlatformVersion);
    }

    public String getUserFriends() {
        return realmGet$userFriends();
    }

    public void setUserFriends(final String userFriends) {
        realmSet$userFriends(userFriends);
    }

    public String getLogin() {
        return realmGet$login();
    }

    public void setLogin(final String login) {
        realmSet$login(login);
    }

    public long getLastPushRefreshTimestamp() {
        return realmGet$lastPushRefreshTimestamp();
    }

    /**
     * Overwrites the previous value unconditionally, even with a smaller number.
     */
    public void setLastPushRefreshTimestamp(final long lastPushRefreshTimestamp) {
        realmSet$lastPushRefreshTimestamp(lastPushRefreshTimestamp);
    }

    public String getDebug() {
        return realmGet$debug();
    }

    public void setDebug(final String debug) {
        realmSet$debug(debug);
    }

    public String getDefaultLanguageCode() {
        return realmGet$defaultLanguageCode();
    }

    public void setDefaultLanguageCode(final String defaultLanguageCode) {
        realmSet$defaultLanguageCode(defaultLanguageCode);
    }

    public boolean isSandboxTester() {
        return realmGet$sandboxTester();
    }

    public void setSandboxTester(final boolean sandboxTester) {
        realmSet$sandboxTester(sandboxTester);
    }

    public String getDefaultSubtitlesLanguageCode() {
        return realmGet$defaultSubtitlesLanguageCode();
    }

    public void setDefaultSubtitlesLanguageCode(final String defaultSubtitlesLanguageCode) {
        realmSet$defaultSubtitlesLanguageCode(defaultSubtitlesLanguageCode);
    }

    /**
     * Returns the linked theme or null when none has been set.
     */
    public RealmTheme getCurrentTheme() {
        return realmGet$currentTheme();
    }

    public void setCurrentTheme(RealmTheme currentTheme) {
        realmSet$currentTheme(currentTheme);
    }

    public boolean isUserNotifiedOfOpenBadgesSyncError() {
        return realmGet$userNotifiedOfOpenBadgesSyncError();
    }

    public void setUserNotifiedOfOpenBadgesSyncError(boolean userNotifiedOfOpenBadgesSyncError) {
        realmSet$userNotifiedOfOpenBadgesSyncError(userNotifiedOfOpenBadgesSyncError);
    }

    public int getOpenBadgesStatus() {
        return realmGet$openBadgesStatus();
    }

    /**
     * Any int is stored, including values outside whatever range callers expect.
     */
    public void setOpenBadgesStatus(int openBadgesStatus) {
        realmSet$openBadgesStatus(openBadgesStatus);
    }

    public String getMetadata() {
        return realmGet$metadata();
    }

    /**
     * The whole string replaces the previous one; nothing is merged.
     */
    public void setMetadata(String metadata) {
        realmSet$metadata(metadata);
    }

    /**
     * From here the realmGet$ methods are the plain storage path: each returns its field
     * unchanged. A managed proxy overrides them, so logic added inside them would not run for
     * objects stored in a Realm.
     */
    @Override
    public String realmGet$avatarImage() {
        return avatarImage;
    }

    /**
     * The return type is a raw RealmList because it comes from the proxy interface; the element
     * type is restored only by the public getter.
     */
    @Override
    public RealmList realmGet$badges() {
        return badges;
    }

    @Override
    public int realmGet$completedTrainings() {
        return completedTrainings;
    }

    @Override
    public RealmTheme realmGet$currentTheme() {
        return currentTheme;
    }

    @Override
    public String realmGet$debug() {
        return debug;
    }

    @Override
    public String realmGet$defaultLanguageCode() {
        return defaultLanguageCode;
    }

    @Override
    public String realmGet$defaultSubtitlesLanguageCode() {
        return defaultSubtitlesLanguageCode;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public long realmGet$firstLaunch() {
        return firstLaunch;
    }

    @Override
    public String realmGet$firstname() {
        return firstname;
    }

    @Override
    public boolean realmGet$googleAnalyticsOptOut() {
        return googleAnalyticsOptOut;
    }

    @Override
    public long realmGet$lastLaunch() {
        return lastLaunch;
    }

    @Override
    public long realmGet$lastPushRefreshTimestamp() {
        return lastPushRefreshTimestamp;
    }

    @Override
    public String realmGet$lastname() {
        return lastname;
    }

    /**
     * Raw RealmList here as well; getLearnerActivities casts it to RealmList<RealmLearnerActivity>
     * without a run-time check.
     */
    @Override
    public RealmList realmGet$learnerActivities() {
        return learnerActivities;
    }

    @Override
    public String realmGet$login() {
        return login;
    }

    @Override
    public boolean realmGet$loginComplete() {
        return loginComplete;
    }

    @Override
    public String realmGet$metadata() {
        return metadata;
    }

    @Override
    public int realmGet$openBadgesStatus() {
        return openBadgesStatus;
    }

    @Override
    public double realmGet$overallTimeSpent() {
        return overallTimeSpent;
    }

    @Override
    public int realmGet$pushHour() {
        return pushHour;
    }

    @Override
    public String realmGet$pushToken() {
        return pushToken;
    }

    @Override
    public boolean realmGet$sandboxTester() {
        return sandboxTester;
    }

    @Override
    public double realmGet$studiousness() {
        return studiousness;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public long realmGet$totalPoints() {
        return totalPoints;
    }

    /**
     * Raw RealmList here as well; getTrainings applies the RealmTraining element type unchecked.
     */
    @Override
    public RealmList realmGet$trainings() {
        return trainings;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public String realmGet$userFriends() {
        return userFriends;
    }

    @Override
    public boolean realmGet$userNotifiedOfAvatarConfigurationOnLive() {
        return userNotifiedOfAvatarConfigurationOnLive;
    }

    @Override
    public boolean realmGet$userNotifiedOfOpenBadgesSyncError() {
        return userNotifiedOfOpenBadgesSyncError;
    }

    @Override
    public boolean realmGet$userNotifiedWrongPlatformVersion() {
        return userNotifiedWrongPlatformVersion;
    }

    /**
     * From here the realmSet$ methods only assign the field, with no validation, copying or change
     * notification on a plain instance.
     */
    @Override
    public void realmSet$avatarImage(String avatarImage) {
        this.avatarImage = avatarImage;
    }

    /**
     * The raw parameter type accepts any RealmList, so the element type is checked only by the
     * compiler at the generic setBadges call.
     */
    @Override
    public void realmSet$badges(RealmList badges) {
        this.badges = badges;
    }

    @Override
    public void realmSet$completedTrainings(int completedTrainings) {
        this.completedTrainings = completedTrainings;
    }

    @Override
    public void realmSet$currentTheme(RealmTheme currentTheme) {
        this.currentTheme = currentTheme;
    }

    @Override
    public void realmSet$debug(String debug) {
        this.debug = debug;
    }

    @Override
    public void realmSet$defaultLanguageCode(String defaultLanguageCode) {
        this.defaultLanguageCode = defaultLanguageCode;
    }

    @Override
    public void realmSet$defaultSubtitlesLanguageCode(String defaultSubtitlesLanguageCode) {
        this.defaultSubtitlesLanguageCode = defaultSubtitlesLanguageCode;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$firstLaunch(long firstLaunch) {
        this.firstLaunch = firstLaunch;
    }

    @Override
    public void realmSet$firstname(String firstname) {
        this.firstname = firstname;
    }

    @Override
    public void realmSet$googleAnalyticsOptOut(boolean googleAnalyticsOptOut) {
        this.googleAnalyticsOptOut = googleAnalyticsOptOut;
    }

    @Override
    public void realmSet$lastLaunch(long lastLaunch) {
        this.lastLaunch = lastLaunch;
    }

    @Override
    public void realmSet$lastPushRefreshTimestamp(long lastPushRefreshTimestamp) {
        this.lastPushRefreshTimestamp = lastPushRefreshTimestamp;
    }

    @Override
    public void realmSet$lastname(String lastname) {
        this.lastname = lastname;
    }

    /**
     * Assigning this list does not set the learner link on the contained activities; each
     * RealmLearnerActivity keeps its own learner field.
     */
    @Override
    public void realmSet$learnerActivities(RealmList learnerActivities) {
        this.learnerActivities = learnerActivities;
    }

    @Override
    public void realmSet$login(String login) {
        this.login = login;
    }

    @Override
    public void realmSet$loginComplete(boolean loginComplete) {
        this.loginComplete = loginComplete;
    }

    @Override
    public void realmSet$metadata(String metadata) {
        this.metadata = metadata;
    }

    @Override
    public void realmSet$openBadgesStatus(int openBadgesStatus) {
        this.openBadgesStatus = openBadgesStatus;
    }

    @Override
    public void realmSet$overallTimeSpent(double overallTimeSpent) {
        this.overallTimeSpent = overallTimeSpent;
    }

    @Override
    public void realmSet$pushHour(int pushHour) {
        this.pushHour = pushHour;
    }

    @Override
    public void realmSet$pushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    @Override
    public void realmSet$sandboxTester(boolean sandboxTester) {
        this.sandboxTester = sandboxTester;
    }

    @Override
    public void realmSet$studiousness(double studiousness) {
        this.studiousness = studiousness;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$totalPoints(long totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * Stores the list reference directly; null is accepted and is then returned by getTrainings.
     */
    @Override
    public void realmSet$trainings(RealmList trainings) {
        this.trainings = trainings;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$userFriends(String userFriends) {
        this.userFriends = userFriends;
    }

    @Override
    public void realmSet$userNotifiedOfAvatarConfigurationOnLive(boolean userNotifiedOfAvatarConfigurationOnLive) {
        this.userNotifiedOfAvatarConfigurationOnLive = userNotifiedOfAvatarConfigurationOnLive;
    }

    @Override
    public void realmSet$userNotifiedOfOpenBadgesSyncError(boolean userNotifiedOfOpenBadgesSyncError) {
        this.userNotifiedOfOpenBadgesSyncError = userNotifiedOfOpenBadgesSyncError;
    }

    /**
     * Last of the setter pairs; any new persisted field needs its own realmGet$ and realmSet$ pair
     * added in the same way.
     */
    @Override
    public void realmSet$userNotifiedWrongPlatformVersion(boolean userNotifiedWrongPlatformVersion) {
        this.userNotifiedWrongPlatformVersion = userNotifiedWrongPlatformVersion;
    }

}
