/*
 * Wraps a stored learner record as an entity: scalar getters and setters forward to the record,
 * while the debug, metadata and user-friends fields are kept in the record as archived strings and
 * cached here in unarchived form. Incoming data arrives as a map keyed by the *_KEY constants
 * through updateWithMap, and configureWithDefaultValues fills numeric and flag defaults. The
 * to-many links (badges, trainings, learner activities) and the to-one current theme are kept
 * two-sided. Public setters edit this record and call the other entity's inverse setter; the
 * protected inverse setters touch only this side, so the two sides don't call each other in a
 * loop. delete unlinks or deletes dependents and then removes the record itself.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.LearnerActivity;
import com.cylelix.lom.data.model.impl.Theme;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmLearner;
import com.cylelix.lom.data.model.realm.RealmLearnerActivity;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Abstract entity Learner.
 */
public abstract class AbstractLearner extends RootObject {

public static final String ENTITY_NAME = "Learner";
        /**
         * Record class backing this entity; it is the type of the realmObject field below.
         */
        public static final Class REALM_CLASS = RealmLearner.class;
		// Attributes names
		
	public static final String FIRSTNAME_ATTRIBUTE = "firstname";
	/**
	 * Attribute names follow this entity's accessor names; incoming maps use the *_KEY constants
	 * instead, which do not always match.
	 */
	public static final String METADATA_ATTRIBUTE = "metadata";
	public static final String OPEN_BADGES_STATUS_ATTRIBUTE = "openBadgesStatus";
	public static final String LAST_LAUNCH_ATTRIBUTE = "lastLaunch";
	public static final String USER_NOTIFIED_OF_AVATAR_CONFIGURATION_ON_LIVE_ATTRIBUTE = "userNotifiedOfAvatarConfigurationOnLive";
	public static final String PUSH_HOUR_ATTRIBUTE = "pushHour";
	public static final String LOGIN_ATTRIBUTE = "login";
	public static final String TITLE_ATTRIBUTE = "title";
	public static final String UID_ATTRIBUTE = "uid";
	public static final String STUDIOUSNESS_ATTRIBUTE = "studiousness";
	public static final String USER_NOTIFIED_OF_OPEN_BADGES_SYNC_ERROR_ATTRIBUTE = "userNotifiedOfOpenBadgesSyncError";
	public static final String DEFAULT_LANGUAGE_CODE_ATTRIBUTE = "defaultLanguageCode";
	public static final String SANDBOX_TESTER_ATTRIBUTE = "sandboxTester";
	public static final String LAST_PUSH_REFRESH_TIMESTAMP_ATTRIBUTE = "lastPushRefreshTimestamp";
	public static final String EMAIL_ATTRIBUTE = "email";
	public static final String DEBUG_ATTRIBUTE = "debug";
	public static final String USER_NOTIFIED_WRONG_PLATFORM_VERSION_ATTRIBUTE = "userNotifiedWrongPlatformVersion";
	public static final String OVERALL_TIME_SPENT_ATTRIBUTE = "overallTimeSpent";
	public static final String PUSH_TOKEN_ATTRIBUTE = "pushToken";
	public static final String LASTNAME_ATTRIBUTE = "lastname";
	public static final String GOOGLE_ANALYTICS_OPT_OUT_ATTRIBUTE = "googleAnalyticsOptOut";
	public static final String FIRST_LAUNCH_ATTRIBUTE = "firstLaunch";
	public static final String AVATAR_IMAGE_ATTRIBUTE = "avatarImage";
	public static final String COMPLETED_TRAININGS_ATTRIBUTE = "completedTrainings";
	public static final String USER_FRIENDS_ATTRIBUTE = "userFriends";
	public static final String TOTAL_POINTS_ATTRIBUTE = "totalPoints";
	public static final String DEFAULT_SUBTITLES_LANGUAGE_CODE_ATTRIBUTE = "defaultSubtitlesLanguageCode";
	public static final String LOGIN_COMPLETE_ATTRIBUTE = "loginComplete";

	// Static Keys (for creation and updates)
	
        public static final String FIRSTNAME_KEY = "firstname";
        public static final String METADATA_KEY = "metadata";
        public static final String OPEN_BADGES_STATUS_KEY = "openBadgesStatus";
        /**
         * Several keys differ from their attribute names: lastLaunch is keyed "lastSession", uid
         * "guid", defaultLanguageCode "lang", overallTimeSpent "time", firstLaunch "firstSession",
         * avatarImage "avatar" and totalPoints "points", so a map built with the attribute names
         * would not be read for these.
         */
        public static final String LAST_LAUNCH_KEY = "lastSession";
        public static final String USER_NOTIFIED_OF_AVATAR_CONFIGURATION_ON_LIVE_KEY = "userNotifiedOfAvatarConfigurationOnLive";
        public static final String PUSH_HOUR_KEY = "pushHour";
        public static final String LOGIN_KEY = "login";
        public static final String TITLE_KEY = "title";
        public static final String UID_KEY = "guid";
        public static final String STUDIOUSNESS_KEY = "studiousness";
        public static final String USER_NOTIFIED_OF_OPEN_BADGES_SYNC_ERROR_KEY = "userNotifiedOfOpenBadgesSyncError";
        public static final String DEFAULT_LANGUAGE_CODE_KEY = "lang";
        public static final String SANDBOX_TESTER_KEY = "sandboxTester";
        public static final String LAST_PUSH_REFRESH_TIMESTAMP_KEY = "lastPushRefreshTimestamp";
        public static final String EMAIL_KEY = "email";
        public static final String DEBUG_KEY = "debug";
        public static final String USER_NOTIFIED_WRONG_PLATFORM_VERSION_KEY = "userNotifiedWrongPlatformVersion";
        public static final String OVERALL_TIME_SPENT_KEY = "time";
        public static final String PUSH_TOKEN_KEY = "pushToken";
        public static final String LASTNAME_KEY = "lastname";
        public static final String GOOGLE_ANALYTICS_OPT_OUT_KEY = "googleAnalyticsOptOut";
        public static final String FIRST_LAUNCH_KEY = "firstSession";
        public static final String AVATAR_IMAGE_KEY = "avatar";
        public static final String COMPLETED_TRAININGS_KEY = "completedTrainings";
        public static final String USER_FRIENDS_KEY = "userFriends";
        public static final String TOTAL_POINTS_KEY = "points";
        public static final String DEFAULT_SUBTITLES_LANGUAGE_CODE_KEY = "defaultSubtitlesLanguageCode";
        public static final String LOGIN_COMPLETE_KEY = "loginComplete";

	// Relationships

	public static final String BADGES_RELATIONSHIP = "badges";
	public static final String TRAININGS_RELATIONSHIP = "trainings";
	public static final String LEARNER_ACTIVITIES_RELATIONSHIP = "learnerActivities";
	public static final String CURRENT_THEME_RELATIONSHIP = "currentTheme";

	// Setter & Getter Mapping
	private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
	/**
	 * Filled by the static block: badges, trainings and learnerActivities map to their entity
	 * names, while currentTheme maps to "themeId".
	 */
	private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

	static {

		// Convert the key representation to JSON to setter & getter
		mapRelationshipsKeyMapping.put(BADGES_RELATIONSHIP,"Badge");
		mapRelationshipsKeyMapping.put(TRAININGS_RELATIONSHIP,"Training");
		mapRelationshipsKeyMapping.put(LEARNER_ACTIVITIES_RELATIONSHIP,"LearnerActivity");
		mapRelationshipsKeyMapping.put(CURRENT_THEME_RELATIONSHIP,"themeId");
	}

	/**
	 * Looks up the static table; for example BADGES_RELATIONSHIP gives "Badge",
	 * CURRENT_THEME_RELATIONSHIP gives "themeId", and an unregistered name gives null.
	 */
	public static String relationshipsKeyMapping(String relationshipName) {
		return mapRelationshipsKeyMapping.get(relationshipName);
	}

	/**
	 * Reads mapRelationshipsMapping; a name with no entry there yields null.
	 */
	public static String relationshipsMapping(String relationshipName) {
		return mapRelationshipsMapping.get(relationshipName);
	}
	

	/**
	 * Backing record that every getter and setter reads or writes directly; related entities reach
	 * it through this protected field when editing relationship lists.
	 */
	protected RealmLearner realmObject;

	/**
	 * Unarchived forms of the three archived string fields. Getters fill them lazily, and once one
	 * is set it is returned without rereading the record, so the stored string should change only
	 * through the matching setter to stay in step with its cache.
	 */
	protected ArchivableObject cachedDebug;
	protected ArchivableObject cachedMetadata;
	protected ArchivableObject cachedUserFriends;

	/**
	 * Only stores the record; defaults are applied by configureWithDefaultValues, not here.
	 */
	protected AbstractLearner(RealmLearner realmObject) {
		this.realmObject = realmObject;
	}

	/** default totalPoints = 0 {@inheritDoc} */
	@Override
	public void configureWithDefaultValues() {
		// Push hour defaults to 12 and studiousness to 0.5; the other numbers become zero and
		// these flags false. Strings, the three archived fields and the avatar-on-live flag are
		// left as they are.
		setOpenBadgesStatus(0);
		setLastLaunch(0);
		setPushHour(12);
		setStudiousness(0.5d);
		setUserNotifiedOfOpenBadgesSyncError(false);
		setSandboxTester(false);
		setLastPushRefreshTimestamp(0);
		setUserNotifiedWrongPlatformVersion(false);
		setOverallTimeSpent(0d);
		setGoogleAnalyticsOptOut(false);
		setFirstLaunch(0);
		setCompletedTrainings(0);
		setTotalPoints(0);
		setLoginComplete(false);
	}

	/** {@inheritDoc} */
	@Override
	public void updateWithMap(Map<String, Object> map) {
		// Each key is applied only when its value is non-null, so absent keys keep current values.
		// For example {"guid": "a1", "lang": "fr"} sets only uid and the default language. Strings
		// and booleans are converted by ValuesUtils, and this method reads only eleven of the
		// keys.
		Object firstnameValue = map.get(FIRSTNAME_KEY);
		if (firstnameValue != null) {
			setFirstname(ValuesUtils.stringFromObject(firstnameValue));
		}
		Object metadataValue = map.get(METADATA_KEY);
		if (metadataValue != null) {
			// Goes through setMetadata, so the cached metadata is replaced along with the archived
			// string.
			setMetadata(ObjectArchiver.makeObjectArchivable(metadataValue));
		}
		Object loginValue = map.get(LOGIN_KEY);
		if (loginValue != null) {
			setLogin(ValuesUtils.stringFromObject(loginValue));
		}
		Object titleValue = map.get(TITLE_KEY);
		if (titleValue != null) {
			setTitle(ValuesUtils.stringFromObject(titleValue));
		}
		Object uidValue = map.get(UID_KEY);
		if (uidValue != null) {
			setUid(ValuesUtils.stringFromObject(uidValue));
		}
		Object languageValue = map.get(DEFAULT_LANGUAGE_CODE_KEY);
		if (languageValue != null) {
			setDefaultLanguageCode(ValuesUtils.stringFromObject(languageValue));
		}
		Object sandboxTesterValue = map.get(SANDBOX_TESTER_KEY);
		if (sandboxTesterValue != null) {
			setSandboxTester(ValuesUtils.booleanFromObject(sandboxTesterValue));
		}
		Object emailValue = map.get(EMAIL_KEY);
		if (emailValue != null) {
			setEmail(ValuesUtils.stringFromObject(emailValue));
		}
		Object debugValue = map.get(DEBUG_KEY);
		if (debugValue != null) {
			// Like metadata, debug is wrapped as archivable and then archived by its setter.
			setDebug(ObjectArchiver.makeObjectArchivable(debugValue));
		}
		Object lastnameValue = map.get(LASTNAME_KEY);
		if (lastnameValue != null) {
			setLastname(ValuesUtils.stringFromObject(lastnameValue));
		}
		Object avatarImageValue = map.get(AVATAR_IMAGE_KEY);
		if (avatarImageValue != null) {
			setAvatarImage(ValuesUtils.stringFromObject(avatarImageValue));
		}
	}

	/** {@inheritDoc} */
	@Override public Map<String, Object> convertToMap() {
		return null;
	}

	/**
	 * getBadges and getLearnerActivities return lists built before each loop starts, so deleting
	 * children while iterating does not disturb the iteration. The record itself is deleted last,
	 * after the steps that still read its lists.
	 */
	@Override
	public void delete() {

		// Delete all one to many's
		
		for (Badge object : getBadges()) {
			// Each badge's learner link is cleared before that badge is deleted.
			object.setLearner(null);
			object.delete();
		}
		
		// Trainings are not deleted: clearing the list only removes each training's learner link
		// and empties this record's list.
		setTrainings(null);
		
		for (LearnerActivity object : getLearnerActivities()) {
			object.setLearner(null);
			object.delete();
		}
		
		// Nullify all one to one's
		
		setCurrentTheme(null);
		
	    // Delete from Realm
		realmObject.deleteFromRealm();
	}

	@Override
	public boolean isRealmObjectValid() {
		// Reports the record's validity, which Realm sets to false once the record is deleted or
		// its realm is closed.
		return realmObject.isValid();
	}
	

	// Attributes getter
	
	public String getFirstname() {
		return realmObject.getFirstname();
	}
	
	public ArchivableObject getMetadata() {
		// If unarchiving yields null, the cache stays null and the record is unarchived again on
		// the next call.
		if (cachedMetadata == null) {
			cachedMetadata = ObjectArchiver.unarchiveObject(realmObject.getMetadata());
		}
		return cachedMetadata;
	}
	
	public int getOpenBadgesStatus() {
		return realmObject.getOpenBadgesStatus();
	}
	
	public long getLastLaunch() {
		return realmObject.getLastLaunch();
	}
	
	public boolean isUserNotifiedOfAvatarConfigurationOnLive() {
		return realmObject.isUserNotifiedOfAvatarConfigurationOnLive();
	}
	
	public int getPushHour() {
		return realmObject.getPushHour();
	}
	
	public String getLogin() {
		return realmObject.getLogin();
	}
	
	public String getTitle() {
		return realmObject.getTitle();
	}
	
	@Override
	public String getUid() {
		return realmObject.getUid();
	}
	
	public double getStudiousness() {
		return realmObject.getStudiousness();
	}
	
	public boolean isUserNotifiedOfOpenBadgesSyncError() {
		return realmObject.isUserNotifiedOfOpenBadgesSyncError();
	}
	
	public String getDefaultLanguageCode() {
		return realmObject.getDefaultLanguageCode();
	}
	
	public boolean isSandboxTester() {
		return realmObject.isSandboxTester();
	}
	
	public long getLastPushRefreshTimestamp() {
		return realmObject.getLastPushRefreshTimestamp();
	}
	
	public String getEmail() {
		return realmObject.getEmail();
	}
	
	public ArchivableObject getDebug() {
		// Same lazy caching as getMetadata, for the debug string.
		if (cachedDebug == null) {
			cachedDebug = ObjectArchiver.unarchiveObject(realmObject.getDebug());
		}
		return cachedDebug;
	}
	
	public boolean isUserNotifiedWrongPlatformVersion() {
		return realmObject.isUserNotifiedWrongPlatformVersion();
	}
	
	public double getOverallTimeSpent() {
		return realmObject.getOverallTimeSpent();
	}
	
	public String getPushToken() {
		return realmObject.getPushToken();
	}
	
	public String getLastname() {
		return realmObject.getLastname();
	}
	
	public boolean isGoogleAnalyticsOptOut() {
		return realmObject.isGoogleAnalyticsOptOut();
	}
	
	public long getFirstLaunch() {
		return realmObject.getFirstLaunch();
	}
	
	public String getDefaultSubtitlesLanguageCode() {
		return realmObject.getDefaultSubtitlesLanguageCode();
	}
	
	public int getCompletedTrainings() {
		return realmObject.getCompletedTrainings();
	}
	
	public String getAvatarImage() {
		return realmObject.getAvatarImage();
	}
	
	public ArchivableObject getUserFriends() {
		// Same lazy caching as getMetadata, for the user-friends string.
		if (cachedUserFriends == null) {
			cachedUserFriends = ObjectArchiver.unarchiveObject(realmObject.getUserFriends());
		}
		return cachedUserFriends;
	}
	
	public long getTotalPoints() {
		return realmObject.getTotalPoints();
	}
	
	public boolean isLoginComplete() {
		return realmObject.isLoginComplete();
	}
	

	// Relationships getter
	
	
	public ImmutableList<Badge> getBadges() {
		// Builds a fresh snapshot on each call by wrapping every badge record through
		// EntitiesFactory, so an earlier result does not see later changes to the list, and the
		// cost grows with list size.
		List<Badge> immutableList = new ArrayList<>();
		for (RealmBadge realmBadge : realmObject.getBadges()) {
			immutableList.add((Badge) EntitiesFactory.entityForRealmObject(realmBadge));
		}
		return new ImmutableList<>(immutableList);
	}
	
	
	public ImmutableList<Training> getTrainings() {
		List<Training> immutableList = new ArrayList<>();
		// Same snapshot approach as getBadges.
		for (RealmTraining realmTraining : realmObject.getTrainings()) {
			immutableList.add((Training) EntitiesFactory.entityForRealmObject(realmTraining));
		}
		return new ImmutableList<>(immutableList);
	}
	
	
	public ImmutableList<LearnerActivity> getLearnerActivities() {
		List<LearnerActivity> immutableList = new ArrayList<>();
		// Same snapshot approach as getBadges.
		for (RealmLearnerActivity realmLearnerActivity : realmObject.getLearnerActivities()) {
			immutableList.add((LearnerActivity) EntitiesFactory.entityForRealmObject(realmLearnerActivity));
		}
		return new ImmutableList<>(immutableList);
	}
	
	
	public Theme getCurrentTheme() {
		
		// A missing theme returns null; otherwise the theme record is wrapped through
		// EntitiesFactory on each call.
		if (realmObject.getCurrentTheme() == null) { return null; }
		return (Theme) EntitiesFactory.entityForRealmObject(realmObject.getCurrentTheme());
	}
	


	// Attributes setter
	
	public void setFirstname(String firstname) {
		realmObject.setFirstname(firstname);
	}
	
	public void setMetadata(ArchivableObject metadata) {
		// Null stores an empty string and drops the cache, so the next getMetadata unarchives that
		// empty string. A non-null value is cached as given and archived into the record.
		if (metadata == null) {
			realmObject.setMetadata("");
			cachedMetadata = null;
		}
		else {
			cachedMetadata = metadata;
			realmObject.setMetadata(ObjectArchiver.archiveObject(metadata));
		}
	}
	
	public void setOpenBadgesStatus(int openBadgesStatus) {
		realmObject.setOpenBadgesStatus(openBadgesStatus);
	}
	
	public void setLastLaunch(long lastLaunch) {
		realmObject.setLastLaunch(lastLaunch);
	}
	
	public void setUserNotifiedOfAvatarConfigurationOnLive(boolean userNotifiedOfAvatarConfigurationOnLive) {
		realmObject.setUserNotifiedOfAvatarConfigurationOnLive(userNotifiedOfAvatarConfigurationOnLive);
	}
	
	public void setPushHour(int pushHour) {
		realmObject.setPushHour(pushHour);
	}
	
	public void setLogin(String login) {
		realmObject.setLogin(login);
	}
	
	public void setTitle(String title) {
		realmObject.setTitle(title);
	}
	
	public void setUid(String uid) {
		realmObject.setUid(uid);
	}
	
	public void setStudiousness(double studiousness) {
		realmObject.setStudiousness(studiousness);
	}
	
	public void setUserNotifiedOfOpenBadgesSyncError(boolean userNotifiedOfOpenBadgesSyncError) {
		realmObject.setUserNotifiedOfOpenBadgesSyncError(userNotifiedOfOpenBadgesSyncError);
	}
	
	public void setDefaultLanguageCode(String defaultLanguageCode) {
		realmObject.setDefaultLanguageCode(defaultLanguageCode);
	}
	
	public void setSandboxTester(boolean sandboxTester) {
		realmObject.setSandboxTester(sandboxTester);
	}
	
	public void setLastPushRefreshTimestamp(long lastPushRefreshTimestamp) {
		realmObject.setLastPushRefreshTimestamp(lastPushRefreshTimestamp);
	}
	
	public void setEmail(String email) {
		realmObject.setEmail(email);
	}
	
	public void setDebug(ArchivableObject debug) {
		// Same null and non-null handling as setMetadata.
		if (debug == null) {
			realmObject.setDebug("");
			cachedDebug = null;
		}
		else {
			cachedDebug = debug;
			realmObject.setDebug(ObjectArchiver.archiveObject(debug));
		}
	}
	
	public void setUserNotifiedWrongPlatformVersion(boolean userNotifiedWrongPlatformVersion) {
		realmObject.setUserNotifiedWrongPlatformVersion(userNotifiedWrongPlatformVersion);
	}
	
	public void setOverallTimeSpent(double overallTimeSpent) {
		realmObject.setOverallTimeSpent(overallTimeSpent);
	}
	
	public void setPushToken(String pushToken) {
		realmObject.setPushToken(pushToken);
	}
	
	public void setLastname(String lastname) {
		realmObject.setLastname(lastname);
	}
	
	public void setGoogleAnalyticsOptOut(boolean googleAnalyticsOptOut) {
		realmObject.setGoogleAnalyticsOptOut(googleAnalyticsOptOut);
	}
	
	public void setFirstLaunch(long firstLaunch) {
		realmObject.setFirstLaunch(firstLaunch);
	}
	
	public void setDefaultSubtitlesLanguageCode(String defaultSubtitlesLanguageCode) {
		realmObject.setDefaultSubtitlesLanguageCode(defaultSubtitlesLanguageCode);
	}
	
	public void setCompletedTrainings(int completedTrainings) {
		realmObject.setCompletedTrainings(completedTrainings);
	}
	
	public void setAvatarImage(String avatarImage) {
		realmObject.setAvatarImage(avatarImage);
	}
	
	public void setUserFriends(ArchivableObject userFriends) {
		// Same null and non-null handling as setMetadata.
		if (userFriends == null) {
			realmObject.setUserFriends("");
			cachedUserFriends = null;
		}
		else {
			cachedUserFriends = userFriends;
			realmObject.setUserFriends(ObjectArchiver.archiveObject(userFriends));
		}
	}
	
	public void setTotalPoints(long totalPoints) {
		realmObject.setTotalPoints(totalPoints);
	}
	
	public void setLoginComplete(boolean loginComplete) {
		realmObject.setLoginComplete(loginComplete);
	}
	

	// Relationships setter
	
	// Badges*	
	protected void setBadgesInverseRelationship(AbstractBadge object) {
		// do not set the inverse relationship back
		if (!realmObject.getBadges().contains(object.realmObject)) {
			// Called from the badge side, and it only adds the badge here; the contains check
			// keeps a repeated call from listing the same badge twice.
			realmObject.getBadges().add(object.realmObject);
		}
	}
	
	public void setBadges(List<Badge> list) {
		// Clears the learner link on every current badge, empties the list, and then adds the new
		// badges. Passing null therefore just detaches all current badges.
		RealmList<RealmBadge> relationshipList = realmObject.getBadges();
		
		// remove previous entities inverse relation
		for (RealmBadge realmBadge : relationshipList) {
			realmBadge.setLearner(null);
		}
		relationshipList.clear();
		
		// stop if null
		if (list == null) return;
		
		// Replace new specified values
		for (AbstractBadge abstractBadge : list) {
			// There is no duplicate check here, so a badge that appears twice in the list is added
			// twice.
			relationshipList.add(abstractBadge.realmObject);
			abstractBadge.setLearnerInverseRelationship(this);
		}
	}

	public void addBadgesObject(Badge object) {
		// Appends without a contains check, then passes this learner to the badge's inverse
		// setter.
		realmObject.getBadges().add(object.realmObject);
		object.setLearnerInverseRelationship(this);
	}

	public void addBadgesList(List<Badge> list) {
		for (Badge object : list) {
			realmObject.getBadges().add(object.realmObject);
			object.setLearnerInverseRelationship(this);
		}
	}

	public void removeBadgesObject(Badge object) {
		// remove returns true only when the badge was listed, so a badge that is not in the list
		// keeps its learner link.
		if (realmObject.getBadges().remove(object.realmObject)) {
			object.setLearnerInverseRelationship(null);
		}
	}

	public void removeBadgesList(List<Badge> list) {
		for (Badge object : list) {
			if (realmObject.getBadges().remove(object.realmObject)) {
				object.setLearnerInverseRelationship(null);
			}
		}
	}
	
	public void insertBadgesObject(int location, Badge object) {
		// The location must lie between 0 and the list size inclusive, or the list rejects the
		// insert.
		realmObject.getBadges().add(location, object.realmObject);
		object.setLearnerInverseRelationship(this);
	}

	// Trainings*	
	protected void setTrainingsInverseRelationship(AbstractTraining object) {
		// do not set the inverse relationship back
		if (!realmObject.getTrainings().contains(object.realmObject)) {
			// Same one-sided, duplicate-guarded add as setBadgesInverseRelationship.
			realmObject.getTrainings().add(object.realmObject);
		}
	}
	
	public void setTrainings(List<Training> list) {
		// Same clear-then-replace steps as setBadges, applied to trainings.
		RealmList<RealmTraining> relationshipList = realmObject.getTrainings();
		
		// remove previous entities inverse relation
		for (RealmTraining realmBadge : relationshipList) {
			realmBadge.setLearner(null);
		}
		relationshipList.clear();
		
		// stop if null
		if (list == null) return;
		
		// Replace new specified values
		for (AbstractTraining abstractBadge : list) {
			relationshipList.add(abstractBadge.realmObject);
			abstractBadge.setLearnerInverseRelationship(this);
		}
	}

	public void addTrainingsObject(Training object) {
		// Appends without a contains check and then calls the training's inverse setter.
		realmObject.getTrainings().add(object.realmObject);
		object.setLearnerInverseRelationship(this);
	}

	public void addTrainingsList(List<Training> list) {
		for (Training object : list) {
			realmObject.getTrainings().add(object.realmObject);
			object.setLearnerInverseRelationship(this);
		}
	}

	public void removeTrainingsObject(Training object) {
		// The training's learner link is cleared only when the training was actually listed.
		if (realmObject.getTrainings().remove(object.realmObject)) {
			object.setLearnerInverseRelationship(null);
		}
	}

	public void removeTrainingsList(List<Training> list) {
		for (Training object : list) {
			if (realmObject.getTrainings().remove(object.realmObject)) {
				object.setLearnerInverseRelationship(null);
			}
		}
	}
	
	public void insertTrainingsObject(int location, Training object) {
		// Same index range as insertBadgesObject.
		realmObject.getTrainings().add(location, object.realmObject);
		object.setLearnerInverseRelationship(this);
	}

	// LearnerActivities*	
	protected void setLearnerActivitiesInverseRelationship(AbstractLearnerActivity object) {
		// do not set the inverse relationship back
		if (!realmObject.getLearnerActivities().contains(object.realmObject)) {
			// Same one-sided, duplicate-guarded add as setBadgesInverseRelationship.
			realmObject.getLearnerActivities().add(object.realmObject);
		}
	}
	
	public void setLearnerActivities(List<LearnerActivity> list) {
		// Same clear-then-replace steps as setBadges, applied to learner activities.
		RealmList<RealmLearnerActivity> relationshipList = realmObject.getLearnerActivities();
		
		// remove previous entities inverse relation
		for (RealmLearnerActivity realmBadge : relationshipList) {
			realmBadge.setLearner(null);
		}
		relationshipList.clear();
		
		// stop if null
		if (list == null) return;
		
		// Replace new specified values
		for (AbstractLearnerActivity abstractBadge : list) {
			relationshipList.add(abstractBadge.realmObject);
			abstractBadge.setLearnerInverseRelationship(this);
		}
	}

	public void addLearnerActivitiesObject(LearnerActivity object) {
		// Appends without a contains check and then calls the activity's inverse setter.
		realmObject.getLearnerActivities().add(object.realmObject);
		object.setLearnerInverseRelationship(this);
	}

	public void addLearnerActivitiesList(List<LearnerActivity> list) {
		for (LearnerActivity object : list) {
			realmObject.getLearnerActivities().add(object.realmObject);
			object.setLearnerInverseRelationship(this);
		}
	}

	public void removeLearnerActivitiesObject(LearnerActivity object) {
		// The activity's learner link is cleared only when the activity was actually listed.
		if (realmObject.getLearnerActivities().remove(object.realmObject)) {
			object.setLearnerInverseRelationship(null);
		}
	}

	public void removeLearnerActivitiesList(List<LearnerActivity> list) {
		for (LearnerActivity object : list) {
			if (realmObject.getLearnerActivities().remove(object.realmObject)) {
				object.setLearnerInverseRelationship(null);
			}
		}
	}
	
	public void insertLearnerActivitiesObject(int location, LearnerActivity object) {
		// Same index range as insertBadgesObject.
		realmObject.getLearnerActivities().add(location, object.realmObject);
		object.setLearnerInverseRelationship(this);
	}

	// CurrentTheme-1		
	protected void setCurrentThemeInverseRelationship(AbstractTheme currentTheme) {
		// Nullify previous inverse relationship
		if (realmObject.getCurrentTheme() != null) {
			// Called from the theme side: it unlinks the previous theme and sets this field
			// without calling back into the theme.
			realmObject.getCurrentTheme().setLearner(null);
		}
		// Affects new value
		if (currentTheme != null) {
			realmObject.setCurrentTheme(currentTheme.realmObject);
		} else {
			realmObject.setCurrentTheme(null);
		}
	}

	public void setCurrentTheme(Theme object) {
		// Nullify previous inverse relationship
		if (realmObject.getCurrentTheme() != null) {
			// The previous theme is always unlinked first, even when the same theme is set again.
			// In that case its link is cleared here and restored by the inverse call below, so the
			// order of these steps matters.
			realmObject.getCurrentTheme().setLearner(null);
		}
		// Nullify
		if (object == null) {
			// Null only empties the field; after the unlink above, no theme points back here.
			realmObject.setCurrentTheme(null);
		} else {
			realmObject.setCurrentTheme(object.realmObject);
			object.setLearnerInverseRelationship(this);
		}
		
	}

}
