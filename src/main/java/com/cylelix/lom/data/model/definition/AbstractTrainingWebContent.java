/*
 * Adapts one RealmTraining record to the Training entity API. Scalar getters and setters read and
 * write the wrapped realmObject directly. The structured fields are stored in the record as
 * archived strings and kept unarchived in inherited cache fields: language codes, colour theme,
 * localized inline tags, assets manifest, localized description and localized title. updateWithMap
 * fills the record from a decoded JSON map. Relationship getters wrap each linked Realm record in
 * an entity through EntitiesFactory. Relationship setters change this record's list or link and
 * then call the other entity's inverse setter, so both sides stay in step. Every write goes
 * straight to the Realm object, so for a managed record it must happen inside a Realm write
 * transaction.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Product;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Publisher;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProduct;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmStep;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmToolboxCategory;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.model.realm.RealmTrainingCategory;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Cannot be instantiated itself; a subclass passes a RealmTraining to the protected constructor,
 * and all state other than the unarchived caches lives in that record.
 */
public abstract class AbstractTrainingWebContent extends Training {
	/**
	 * The backing Realm class is the plain RealmTraining class that the constructor takes, not a
	 * class of its own for this entity.
	 */
	public static final Class REALM_CLASS = RealmTraining.class;

	/**
	 * Name of this entity kind; it differs from the Realm class named by REALM_CLASS.
	 */
	public static final String ENTITY_NAME = "TrainingWebContent";
	/**
	 * Each *_KEY constant is the JSON key read by updateWithMap, and each *_ATTRIBUTE constant is
	 * the attribute name; for the two bar flags they are the same text.
	 */
	public static final String SHOW_TOOLBAR_KEY = "showToolbar";
	public static final String SHOW_TOOLBAR_ATTRIBUTE = "showToolbar";
	public static final String SHOW_NAVIGATION_BAR_KEY = "showNavigationBar";
	public static final String SHOW_NAVIGATION_BAR_ATTRIBUTE = "showNavigationBar";
	/**
	 * The index file arrives under the JSON key resourceHref but is held as the attribute
	 * indexFilename, so the key and the attribute name must be changed separately.
	 */
	public static final String INDEX_FILENAME_KEY = "resourceHref";
	public static final String INDEX_FILENAME_ATTRIBUTE = "indexFilename";

	/**
	 * Every accessor below dereferences realmObject, so a null record fails on first use rather
	 * than here.
	 */
	protected AbstractTrainingWebContent(RealmTraining realmObject) {
		super(realmObject);
	}

	//region attributes

	@Override
	public void configureWithDefaultValues() {
		// The parent's defaults run first, so the two flags set next take precedence over anything
		// the parent wrote for them. A freshly configured object therefore shows both the toolbar
		// and the navigation bar.
		super.configureWithDefaultValues();
		this.setShowToolbar(true);
		this.setShowNavigationBar(true);
	}

	/**
	 * Sets the values of the current object from the passed jsonDictionary of data.
	 *
	 * @param jsonDictionary The dictionary containing the keys/values to set.
	 */
	@Override
	public void updateWithMap(Map<String, Object> jsonDictionary) {
		// Each key is applied only when the map holds a non-null value for it, so a missing key or
		// an explicit JSON null keeps the stored value. Example: a map of {showToolbar: false}
		// changes only the toolbar flag and leaves every other field as it was. A null map throws
		// NullPointerException on this first lookup.
		Object showToolbarObject = jsonDictionary.get(SHOW_TOOLBAR_KEY);
		if (showToolbarObject != null) {
			this.setShowToolbar(ValuesUtils.booleanFromObject(showToolbarObject));
		}

		Object showNavigationBarObject = jsonDictionary.get(SHOW_NAVIGATION_BAR_KEY);
		if (showNavigationBarObject != null) {
			this.setShowNavigationBar(ValuesUtils.booleanFromObject(showNavigationBarObject));
		}

		Object indexFilenameObject = jsonDictionary.get(INDEX_FILENAME_KEY);
		if (indexFilenameObject != null) {
			// The value under resourceHref is stored as the index filename.
			this.setIndexFilename(ValuesUtils.stringFromObject(indexFilenameObject));
		}

		Object availableLanguagesCodesObject = jsonDictionary.get("availableLanguagesCodes");
		if (availableLanguagesCodesObject != null) {
			// Structured values are made archivable and then passed to the archiving setter, which
			// also refreshes the cache, so the next getter returns this object without
			// unarchiving.
			this.setAvailableLanguagesCodes(ObjectArchiver.makeObjectArchivable(availableLanguagesCodesObject));
		}

		Object rankingEnabledObject = jsonDictionary.get("rankingEnabled");
		if (rankingEnabledObject != null) {
			this.setRankingEnabled(ValuesUtils.booleanFromObject(rankingEnabledObject));
		}

		Object coverImageObject = jsonDictionary.get("coverImage");
		if (coverImageObject != null) {
			this.setCoverImage(ValuesUtils.stringFromObject(coverImageObject));
		}

		Object colorThemeObject = jsonDictionary.get("colorTheme");
		if (colorThemeObject != null) {
			this.setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
		}

		Object defaultLanguageCodeObject = jsonDictionary.get("defaultLanguageCode");
		if (defaultLanguageCodeObject != null) {
			this.setDefaultLanguageCode(ValuesUtils.stringFromObject(defaultLanguageCodeObject));
		}

		// The JSON key inlineTags fills the archived localized tags, not the plain string that
		// getInlineTags returns.
		Object localizedInlineTagsObject = jsonDictionary.get("inlineTags");
		if (localizedInlineTagsObject != null) {
			this.setLocalizedInlineTags(ObjectArchiver.makeObjectArchivable(localizedInlineTagsObject));
		}

		Object defaultTrainingPathDaysIntervalObject = jsonDictionary.get("defaultTrainingPathDaysInterval");
		if (defaultTrainingPathDaysIntervalObject != null) {
			// The interval is converted to an int before it is stored.
			this.setDefaultTrainingPathDaysInterval(ValuesUtils.integerFromObject(defaultTrainingPathDaysIntervalObject));
		}

		Object badgesEnabledObject = jsonDictionary.get("badgesEnabled");
		if (badgesEnabledObject != null) {
			this.setBadgesEnabled(ValuesUtils.booleanFromObject(badgesEnabledObject));
		}

		Object descriptionImageObject = jsonDictionary.get("descriptionImage");
		if (descriptionImageObject != null) {
			this.setDescriptionImage(ValuesUtils.stringFromObject(descriptionImageObject));
		}

		// The JSON key isRecommendationQuiz maps to recommendationQuizEnabled, just as isLive maps
		// to liveEnabled further down.
		Object recommendationQuizEnabledObject = jsonDictionary.get("isRecommendationQuiz");
		if (recommendationQuizEnabledObject != null) {
			this.setRecommendationQuizEnabled(ValuesUtils.booleanFromObject(recommendationQuizEnabledObject));
		}

		Object demoObject = jsonDictionary.get("demo");
		if (demoObject != null) {
			this.setDemo(ValuesUtils.booleanFromObject(demoObject));
		}

		Object uidObject = jsonDictionary.get("id");
		if (uidObject != null) {
			// The JSON id becomes the uid.
			this.setUid(ValuesUtils.stringFromObject(uidObject));
		}

		Object thumbnailImageObject = jsonDictionary.get("thumbnailImage");
		if (thumbnailImageObject != null) {
			this.setThumbnailImage(ValuesUtils.stringFromObject(thumbnailImageObject));
		}

		Object timestampObject = jsonDictionary.get("timestamp");
		if (timestampObject != null) {
			// isUpToDate compares against this timestamp, so a map without one leaves the previous
			// timestamp in force for later freshness checks.
			this.setTimestamp(ValuesUtils.longFromObject(timestampObject));
		}

		Object sandboxObject = jsonDictionary.get("sandbox");
		if (sandboxObject != null) {
			this.setSandbox(ValuesUtils.booleanFromObject(sandboxObject));
		}

		Object localizedTrainingDescriptionObject = jsonDictionary.get("description");
		if (localizedTrainingDescriptionObject != null) {
			// The JSON key description fills the archived localized description; the plain
			// trainingDescription string is not set from the map.
			this.setLocalizedTrainingDescription(ObjectArchiver.makeObjectArchivable(localizedTrainingDescriptionObject));
		}

		Object recommendedObject = jsonDictionary.get("recommended");
		if (recommendedObject != null) {
			this.setRecommended(ValuesUtils.booleanFromObject(recommendedObject));
		}

		Object liveEnabledObject = jsonDictionary.get("isLive");
		if (liveEnabledObject != null) {
			this.setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabledObject));
		}

		Object forumEnabledObject = jsonDictionary.get("forumEnabled");
		if (forumEnabledObject != null) {
			this.setForumEnabled(ValuesUtils.booleanFromObject(forumEnabledObject));
		}

		Object microLearningEnabledObject = jsonDictionary.get("microLearningEnabled");
		if (microLearningEnabledObject != null) {
			this.setMicroLearningEnabled(ValuesUtils.booleanFromObject(microLearningEnabledObject));
		}

		Object localizedTitleObject = jsonDictionary.get("title");
		if (localizedTitleObject != null) {
			// The JSON key title fills the archived localized title; getTitle reads a separate
			// plain field that this method does not change.
			this.setLocalizedTitle(ObjectArchiver.makeObjectArchivable(localizedTitleObject));
		}

	}

	//endregion

	//region deleting

	@Override
	public void delete() {
		super.delete();
	}

	//endregion

	//region updates

	/**
	 * Whether the underlying realm object is still valid.
	 *
	 * @return return true if the object is valid.
	 */
	@Override
	public boolean isRealmObjectValid() {
		// Realm reports false once the record has been deleted or its Realm closed, and accessing
		// an invalid Realm object throws. Check this before using an entity that may be stale.
		return realmObject.isValid();
	}

	/**
	 * Whether the current object is up to date, comparing the current timestamp to the one passed as argument.
	 *
	 * @param otherObjectTimestamp the timestamp to compare to.
	 * @return return true if the current object is up to date.
	 */
	@Override
	public boolean isUpToDate(long otherObjectTimestamp) {
		// Equal timestamps count as up to date. Example: a stored 1500 against 1500 gives true,
		// and against 1501 gives false. Only a strictly newer incoming timestamp marks this object
		// as outdated.
		return this.getTimestamp() >= otherObjectTimestamp;
	}

	//endregion

	//region getters

	//region Training

	public boolean isShowToolbar() {
		// Scalar getters read the record on each call without caching, so they always reflect the
		// latest write.
		return realmObject.isShowToolbar();
	}

	public boolean isShowNavigationBar() {
		return realmObject.isShowNavigationBar();
	}

	public String getIndexFilename() {
		return realmObject.getIndexFilename();
	}

	@Override
	public String getCurrentLanguageCode() {
		return realmObject.getCurrentLanguageCode();
	}

	@Override
	public Date getLastAccessDate() {
		return realmObject.getLastAccessDate();
	}

	@Override
	public ArchivableObject getAvailableLanguagesCodes() {
		// Unarchives on the first call and keeps the result in the inherited cache; later calls
		// return that same object. Changes made to it in place are therefore not stored until it
		// is passed back to setAvailableLanguagesCodes. If unarchiving yields null, the cache
		// stays null and the next call unarchives again.
		if (cachedAvailableLanguagesCodes == null)
			cachedAvailableLanguagesCodes = ObjectArchiver.unarchiveObject(realmObject.getAvailableLanguagesCodes());
		return cachedAvailableLanguagesCodes;
	}

	@Override
	public boolean isOfflineVideos() {
		return realmObject.isOfflineVideos();
	}

	@Override
	public long getLastSessionTime() {
		return realmObject.getLastSessionTime();
	}

	@Override
	public int getType() {
		return realmObject.getType();
	}

	@Override
	public boolean isRankingEnabled() {
		return realmObject.isRankingEnabled();
	}

	@Override
	public String getCoverImage() {
		return realmObject.getCoverImage();
	}

	@Override
	public ArchivableObject getColorTheme() {
		// Uses the same lazy cache as getAvailableLanguagesCodes; setColorTheme replaces or clears
		// it.
		if (cachedColorTheme == null)
			cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
		return cachedColorTheme;
	}

	@Override
	public String getLiveSessionCode() {
		return realmObject.getLiveSessionCode();
	}

	@Override
	public String getDefaultLanguageCode() {
		return realmObject.getDefaultLanguageCode();
	}

	@Override
	public boolean isUpdateAvailable() {
		return realmObject.isUpdateAvailable();
	}

	@Override
	public ArchivableObject getLocalizedInlineTags() {
		// Returns the archived localized tags, which are distinct from the plain string returned
		// by getInlineTags.
		if (cachedLocalizedInlineTags == null)
			cachedLocalizedInlineTags = ObjectArchiver.unarchiveObject(realmObject.getLocalizedInlineTags());
		return cachedLocalizedInlineTags;
	}

	@Override
	public int getDefaultTrainingPathDaysInterval() {
		return realmObject.getDefaultTrainingPathDaysInterval();
	}

	@Override
	public String getChangelog() {
		return realmObject.getChangelog();
	}

	@Override
	public String getRecommendationAlgorithm() {
		return realmObject.getRecommendationAlgorithm();
	}

	@Override
	public boolean isCompleted() {
		return realmObject.isCompleted();
	}

	@Override
	public double getOverallTimeSpent() {
		return realmObject.getOverallTimeSpent();
	}

	@Override
	public int getVersion() {
		return realmObject.getVersion();
	}

	@Override
	public String getRecommendationSource() {
		return realmObject.getRecommendationSource();
	}

	@Override
	public String getInlineTags() {
		// This plain string field is independent of the localized tags, and updateWithMap does not
		// fill it.
		return realmObject.getInlineTags();
	}

	@Override
	public boolean isProgressSynced() {
		return realmObject.isProgressSynced();
	}

	@Override
	public boolean isBadgesEnabled() {
		return realmObject.isBadgesEnabled();
	}

	@Override
	public int getPosition() {
		return realmObject.getPosition();
	}

	@Override
	public String getDescriptionImage() {
		return realmObject.getDescriptionImage();
	}

	@Override
	public boolean isGenerateStepsDuringWeekEnd() {
		return realmObject.isGenerateStepsDuringWeekEnd();
	}

	@Override
	public int getLearnerAccess() {
		return realmObject.getLearnerAccess();
	}

	@Override
	public boolean isAccessible() {
		return realmObject.isAccessible();
	}

	@Override
	public boolean isCertificationEnabled() {
		return realmObject.isCertificationEnabled();
	}

	@Override
	public String getTrainingDescription() {
		return realmObject.getTrainingDescription();
	}

	@Override
	public ArchivableObject getAssetsManifest() {
		// Uses the same lazy cache; updateWithMap does not touch the assets manifest.
		if (cachedAssetsManifest == null)
			cachedAssetsManifest = ObjectArchiver.unarchiveObject(realmObject.getAssetsManifest());
		return cachedAssetsManifest;
	}

	@Override
	public int getGuestAccess() {
		return realmObject.getGuestAccess();
	}

	@Override
	public boolean isRecommendationQuizEnabled() {
		return realmObject.isRecommendationQuizEnabled();
	}

	@Override
	public String getTitle() {
		// Returns the plain title, which is separate from the archived localized title filled by
		// updateWithMap.
		return realmObject.getTitle();
	}

	@Override
	public boolean isDemo() {
		return realmObject.isDemo();
	}

	@Override
	public boolean isTrainingPathGenerated() {
		return realmObject.isTrainingPathGenerated();
	}

	@Override
	public String getUid() {
		return realmObject.getUid();
	}

	@Override
	public Date getFirstLaunchDate() {
		return realmObject.getFirstLaunchDate();
	}

	@Override
	public boolean isCurrentLanguageIsRTL() {
		return realmObject.isCurrentLanguageIsRTL();
	}

	@Override
	public boolean isCertified() {
		return realmObject.isCertified();
	}

	@Override
	public String getThumbnailImage() {
		return realmObject.getThumbnailImage();
	}

	@Override
	public long getTimestamp() {
		// This is the value that isUpToDate compares.
		return realmObject.getTimestamp();
	}

	@Override
	public int getGeneratedStepsPeriod() {
		return realmObject.getGeneratedStepsPeriod();
	}

	@Override
	public boolean isSandbox() {
		return realmObject.isSandbox();
	}

	@Override
	public ArchivableObject getLocalizedTrainingDescription() {
		// Uses the same lazy cache; a null passed to setLocalizedTrainingDescription clears it.
		if (cachedLocalizedTrainingDescription == null)
			cachedLocalizedTrainingDescription = ObjectArchiver.unarchiveObject(realmObject.getLocalizedTrainingDescription());
		return cachedLocalizedTrainingDescription;
	}

	@Override
	public boolean isRecommended() {
		return realmObject.isRecommended();
	}

	@Override
	public boolean isLiveEnabled() {
		return realmObject.isLiveEnabled();
	}

	@Override
	public boolean isForumEnabled() {
		return realmObject.isForumEnabled();
	}

	@Override
	public boolean isMicroLearningEnabled() {
		return realmObject.isMicroLearningEnabled();
	}

	@Override
	public String getLiveSessionId() {
		return realmObject.getLiveSessionId();
	}

	@Override
	public long getTotalPoints() {
		return realmObject.getTotalPoints();
	}

	@Override
	public double getProgress() {
		return realmObject.getProgress();
	}

	@Override
	public ArchivableObject getLocalizedTitle() {
		// Uses the same lazy cache, filled from the JSON title key.
		if (cachedLocalizedTitle == null)
			cachedLocalizedTitle = ObjectArchiver.unarchiveObject(realmObject.getLocalizedTitle());
		return cachedLocalizedTitle;
	}

	@Override
	public ImmutableList<ToolboxCategory> getToolboxCategories() {
		// Builds a fresh list on every call, wrapping each Realm record through EntitiesFactory
		// and casting it, in Realm list order. The result is a snapshot: later changes to the
		// relation do not show up in it. An empty Realm list gives an empty list.
		List<ToolboxCategory> list = new ArrayList<>();
		for (RealmToolboxCategory element : realmObject.getToolboxCategories()) {
			list.add((ToolboxCategory) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<Profile> getProfiles() {
		List<Profile> list = new ArrayList<>();
		for (RealmProfile element : realmObject.getProfiles()) {
			list.add((Profile) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<TrainingCategory> getTrainingCategories() {
		List<TrainingCategory> list = new ArrayList<>();
		// Categories are many-to-many with trainings, but reading works the same way as for the
		// one-to-many lists.
		for (RealmTrainingCategory element : realmObject.getTrainingCategories()) {
			list.add((TrainingCategory) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public TrainingUpdate getUpdate() {
		// Returns null when no update is linked; otherwise it wraps the linked record.
		if (realmObject.getUpdate() == null)
			return null;
		else
			return (TrainingUpdate) EntitiesFactory.entityForRealmObject(realmObject.getUpdate());
	}

	@Override
	public ImmutableList<Step> getSteps() {
		List<Step> list = new ArrayList<>();
		// Steps come back in the order of the Realm list, which insertStepsObject and setSteps
		// control.
		for (RealmStep element : realmObject.getSteps()) {
			list.add((Step) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<Tip> getTips() {
		List<Tip> list = new ArrayList<>();
		for (RealmTip element : realmObject.getTips()) {
			list.add((Tip) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<UnlockCondition> getUnlockConditions() {
		List<UnlockCondition> list = new ArrayList<>();
		for (RealmUnlockCondition element : realmObject.getUnlockConditions()) {
			list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<Product> getProducts() {
		List<Product> list = new ArrayList<>();
		for (RealmProduct element : realmObject.getProducts()) {
			list.add((Product) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<Badge> getBadges() {
		List<Badge> list = new ArrayList<>();
		for (RealmBadge element : realmObject.getBadges()) {
			list.add((Badge) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public ImmutableList<Notion> getNotions() {
		List<Notion> list = new ArrayList<>();
		for (RealmNotion element : realmObject.getNotions()) {
			list.add((Notion) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public Learner getLearner() {
		// Returns null when no learner is linked.
		if (realmObject.getLearner() == null)
			return null;
		else
			return (Learner) EntitiesFactory.entityForRealmObject(realmObject.getLearner());
	}

	@Override
	public Step getSuggestedStep() {
		// This link is separate from getSteps, and setSuggestedStep does not check that the step
		// belongs to that list.
		if (realmObject.getSuggestedStep() == null)
			return null;
		else
			return (Step) EntitiesFactory.entityForRealmObject(realmObject.getSuggestedStep());
	}

	@Override
	public Publisher getPublisher() {
		if (realmObject.getPublisher() == null)
			return null;
		else
			return (Publisher) EntitiesFactory.entityForRealmObject(realmObject.getPublisher());
	}

	@Override
	public ImmutableList<Coaching> getCoachings() {
		List<Coaching> list = new ArrayList<>();
		for (RealmCoaching element : realmObject.getCoachings()) {
			list.add((Coaching) EntitiesFactory.entityForRealmObject(element));
		}
		return new ImmutableList<>(list);
	}

	@Override
	public TrainingCategory getRootCategory() {
		// The root category is a single link, independent of getTrainingCategories.
		if (realmObject.getRootCategory() == null)
			return null;
		else
			return (TrainingCategory) EntitiesFactory.entityForRealmObject(realmObject.getRootCategory());
	}

	//endregion

	//endregion

	//region setters

	//region Training


	public void setShowToolbar(boolean showToolbar) {
		// Setters write to the record immediately; nothing is buffered on the entity.
		realmObject.setShowToolbar(showToolbar);
	}

	public void setShowNavigationBar(boolean showNavigationBar) {
		realmObject.setShowNavigationBar(showNavigationBar);
	}

	public void setIndexFilename(String indexFilename) {
		realmObject.setIndexFilename(indexFilename);
	}

	@Override
	public void setCurrentLanguageCode(String currentLanguageCode) {
		realmObject.setCurrentLanguageCode(currentLanguageCode);
	}

	@Override
	public void setLastAccessDate(Date lastAccessDate) {
		realmObject.setLastAccessDate(lastAccessDate);
	}

	@Override
	public void setAvailableLanguagesCodes(ArchivableObject availableLanguagesCodes) {
		// A null value stores an empty string and clears the cache, so the next getter unarchives
		// that stored string instead of returning the old object. Otherwise the given object
		// itself becomes the cache before it is archived, so the caller and later getter calls
		// share that one instance.
		if (availableLanguagesCodes == null) {
			realmObject.setAvailableLanguagesCodes("");
			cachedAvailableLanguagesCodes = null;
		} else {
			cachedAvailableLanguagesCodes = availableLanguagesCodes;
			realmObject.setAvailableLanguagesCodes(ObjectArchiver.archiveObject(availableLanguagesCodes));
		}
	}

	@Override
	public void setOfflineVideos(boolean offlineVideos) {
		realmObject.setOfflineVideos(offlineVideos);
	}

	@Override
	public void setLastSessionTime(long lastSessionTime) {
		realmObject.setLastSessionTime(lastSessionTime);
	}

	@Override
	public void setType(int type) {
		realmObject.setType(type);
	}

	@Override
	public void setRankingEnabled(boolean rankingEnabled) {
		realmObject.setRankingEnabled(rankingEnabled);
	}

	@Override
	public void setCoverImage(String coverImage) {
		realmObject.setCoverImage(coverImage);
	}

	@Override
	public void setColorTheme(ArchivableObject colorTheme) {
		// Applies the same null and cache rules as setAvailableLanguagesCodes.
		if (colorTheme == null) {
			realmObject.setColorTheme("");
			cachedColorTheme = null;
		} else {
			cachedColorTheme = colorTheme;
			realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
		}
	}

	@Override
	public void setLiveSessionCode(String liveSessionCode) {
		realmObject.setLiveSessionCode(liveSessionCode);
	}

	@Override
	public void setDefaultLanguageCode(String defaultLanguageCode) {
		realmObject.setDefaultLanguageCode(defaultLanguageCode);
	}

	@Override
	public void setUpdateAvailable(boolean updateAvailable) {
		realmObject.setUpdateAvailable(updateAvailable);
	}

	@Override
	public void setLocalizedInlineTags(ArchivableObject localizedInlineTags) {
		// Applies the same null and cache rules as setAvailableLanguagesCodes.
		if (localizedInlineTags == null) {
			realmObject.setLocalizedInlineTags("");
			cachedLocalizedInlineTags = null;
		} else {
			cachedLocalizedInlineTags = localizedInlineTags;
			realmObject.setLocalizedInlineTags(ObjectArchiver.archiveObject(localizedInlineTags));
		}
	}

	@Override
	public void setDefaultTrainingPathDaysInterval(int defaultTrainingPathDaysInterval) {
		realmObject.setDefaultTrainingPathDaysInterval(defaultTrainingPathDaysInterval);
	}

	@Override
	public void setChangelog(String changelog) {
		realmObject.setChangelog(changelog);
	}

	@Override
	public void setRecommendationAlgorithm(String recommendationAlgorithm) {
		realmObject.setRecommendationAlgorithm(recommendationAlgorithm);
	}

	@Override
	public void setCompleted(boolean completed) {
		realmObject.setCompleted(completed);
	}

	@Override
	public void setOverallTimeSpent(double overallTimeSpent) {
		realmObject.setOverallTimeSpent(overallTimeSpent);
	}

	@Override
	public void setVersion(int version) {
		realmObject.setVersion(version);
	}

	@Override
	public void setRecommendationSource(String recommendationSource) {
		realmObject.setRecommendationSource(recommendationSource);
	}

	@Override
	public void setInlineTags(String inlineTags) {
		realmObject.setInlineTags(inlineTags);
	}

	@Override
	public void setProgressSynced(boolean progressSynced) {
		realmObject.setProgressSynced(progressSynced);
	}

	@Override
	public void setBadgesEnabled(boolean badgesEnabled) {
		realmObject.setBadgesEnabled(badgesEnabled);
	}

	@Override
	public void setPosition(int position) {
		realmObject.setPosition(position);
	}

	@Override
	public void setDescriptionImage(String descriptionImage) {
		realmObject.setDescriptionImage(descriptionImage);
	}

	@Override
	public void setGenerateStepsDuringWeekEnd(boolean generateStepsDuringWeekEnd) {
		realmObject.setGenerateStepsDuringWeekEnd(generateStepsDuringWeekEnd);
	}

	@Override
	public void setLearnerAccess(int learnerAccess) {
		realmObject.setLearnerAccess(learnerAccess);
	}

	@Override
	public void setAccessible(boolean accessible) {
		realmObject.setAccessible(accessible);
	}

	@Override
	public void setCertificationEnabled(boolean certificationEnabled) {
		realmObject.setCertificationEnabled(certificationEnabled);
	}

	@Override
	public void setTrainingDescription(String trainingDescription) {
		realmObject.setTrainingDescription(trainingDescription);
	}

	@Override
	public void setAssetsManifest(ArchivableObject assetsManifest) {
		// Applies the same null and cache rules as setAvailableLanguagesCodes.
		if (assetsManifest == null) {
			realmObject.setAssetsManifest("");
			cachedAssetsManifest = null;
		} else {
			cachedAssetsManifest = assetsManifest;
			realmObject.setAssetsManifest(ObjectArchiver.archiveObject(assetsManifest));
		}
	}

	@Override
	public void setGuestAccess(int guestAccess) {
		realmObject.setGuestAccess(guestAccess);
	}

	@Override
	public void setRecommendationQuizEnabled(boolean recommendationQuizEnabled) {
		realmObject.setRecommendationQuizEnabled(recommendationQuizEnabled);
	}

	@Override
	public void setTitle(String title) {
		realmObject.setTitle(title);
	}

	@Override
	public void setDemo(boolean demo) {
		realmObject.setDemo(demo);
	}

	@Override
	public void setTrainingPathGenerated(boolean trainingPathGenerated) {
		realmObject.setTrainingPathGenerated(trainingPathGenerated);
	}

	@Override
	public void setUid(String uid) {
		realmObject.setUid(uid);
	}

	@Override
	public void setFirstLaunchDate(Date firstLaunchDate) {
		realmObject.setFirstLaunchDate(firstLaunchDate);
	}

	@Override
	public void setCurrentLanguageIsRTL(boolean currentLanguageIsRTL) {
		realmObject.setCurrentLanguageIsRTL(currentLanguageIsRTL);
	}

	@Override
	public void setCertified(boolean certified) {
		realmObject.setCertified(certified);
	}

	@Override
	public void setThumbnailImage(String thumbnailImage) {
		realmObject.setThumbnailImage(thumbnailImage);
	}

	@Override
	public void setTimestamp(long timestamp) {
		// Lowering this value can make isUpToDate report false for a timestamp it previously
		// accepted.
		realmObject.setTimestamp(timestamp);
	}

	@Override
	public void setGeneratedStepsPeriod(int generatedStepsPeriod) {
		realmObject.setGeneratedStepsPeriod(generatedStepsPeriod);
	}

	@Override
	public void setSandbox(boolean sandbox) {
		realmObject.setSandbox(sandbox);
	}

	@Override
	public void setLocalizedTrainingDescription(ArchivableObject localizedTrainingDescription) {
		// Applies the same null and cache rules as setAvailableLanguagesCodes.
		if (localizedTrainingDescription == null) {
			realmObject.setLocalizedTrainingDescription("");
			cachedLocalizedTrainingDescription = null;
		} else {
			cachedLocalizedTrainingDescription = localizedTrainingDescription;
			realmObject.setLocalizedTrainingDescription(ObjectArchiver.archiveObject(localizedTrainingDescription));
		}
	}

	@Override
	public void setRecommended(boolean recommended) {
		realmObject.setRecommended(recommended);
	}

	@Override
	public void setLiveEnabled(boolean liveEnabled) {
		realmObject.setLiveEnabled(liveEnabled);
	}

	@Override
	public void setForumEnabled(boolean forumEnabled) {
		realmObject.setForumEnabled(forumEnabled);
	}

	@Override
	public void setMicroLearningEnabled(boolean microLearningEnabled) {
		realmObject.setMicroLearningEnabled(microLearningEnabled);
	}

	@Override
	public void setLiveSessionId(String liveSessionId) {
		realmObject.setLiveSessionId(liveSessionId);
	}

	@Override
	public void setTotalPoints(long totalPoints) {
		realmObject.setTotalPoints(totalPoints);
	}

	@Override
	public void setProgress(double progress) {
		realmObject.setProgress(progress);
	}

	@Override
	public void setLocalizedTitle(ArchivableObject localizedTitle) {
		// Applies the same null and cache rules as setAvailableLanguagesCodes.
		if (localizedTitle == null) {
			realmObject.setLocalizedTitle("");
			cachedLocalizedTitle = null;
		} else {
			cachedLocalizedTitle = localizedTitle;
			realmObject.setLocalizedTitle(ObjectArchiver.archiveObject(localizedTitle));
		}
	}

	//endregion

	//region Inverse relationship setters

	@Override
	protected void setToolboxCategoriesInverseRelationship(AbstractToolboxCategory toolboxCategories) {
		// Called from the category's side of the relation. It only adds the record, checking
		// contains first so repeated calls leave a single entry, and it makes no call back to the
		// category.
		if (!realmObject.getToolboxCategories().contains(toolboxCategories.realmObject)) {
			realmObject.getToolboxCategories().add(toolboxCategories.realmObject);
		}
	}

	@Override
	public void setToolboxCategories(List<ToolboxCategory> list) {
		// Replaces the whole relation. First each current category's training link is cleared on
		// its Realm record, then the list is emptied; a null list stops there and leaves the
		// relation empty. Example: old [A, B] and new [B, C] unlink A and B, then add and link
		// back B and C, so B ends linked again.
		RealmList<RealmToolboxCategory> noNullCollection = realmObject.getToolboxCategories();
		for (RealmToolboxCategory realmToolboxCategory : noNullCollection) {
			realmToolboxCategory.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (ToolboxCategory object : list) {
			// Every element must be an AbstractToolboxCategory; any other implementation throws
			// ClassCastException, with earlier elements already added and linked.
			AbstractToolboxCategory item = (AbstractToolboxCategory) object;
			noNullCollection.add(item.realmObject);
			// The Realm entry is added before the inverse call, so if
			// setToolboxCategoriesInverseRelationship is reached from it, its contains check finds
			// the record and adds no second copy.
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addToolboxCategoriesObject(ToolboxCategory object) {
		// Appends without a contains check, so adding a category that is already present creates a
		// duplicate entry.
		realmObject.getToolboxCategories().add(object.realmObject);
		((AbstractToolboxCategory) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addToolboxCategoriesList(List<ToolboxCategory> list) {
		// A null list throws NullPointerException here, unlike setToolboxCategories, which treats
		// null as empty.
		for (ToolboxCategory object : list) {
			realmObject.getToolboxCategories().add(object.realmObject);
			((AbstractToolboxCategory) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeToolboxCategoriesObject(ToolboxCategory object) {
		// The category's back link is cleared only when the Realm list really held it. remove
		// drops only the first occurrence, so a duplicated entry leaves one copy behind.
		if (realmObject.getToolboxCategories().remove(object.realmObject)) {
			((AbstractToolboxCategory) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeToolboxCategoriesList(List<ToolboxCategory> list) {
		for (ToolboxCategory object : list) {
			if (realmObject.getToolboxCategories().remove(object.realmObject)) {
				((AbstractToolboxCategory) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertToolboxCategoriesObject(int index, ToolboxCategory object) {
		// The index must lie between 0 and the list size inclusive, as for any List insert; an
		// index outside that range throws before the inverse call runs.
		realmObject.getToolboxCategories().add(index, object.realmObject);
		((AbstractToolboxCategory) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setProfilesInverseRelationship(AbstractProfile profiles) {
		// This inverse setter has the same contains guard and no call back, here for profiles.
		if (!realmObject.getProfiles().contains(profiles.realmObject)) {
			realmObject.getProfiles().add(profiles.realmObject);
		}
	}

	@Override
	public void setProfiles(List<Profile> list) {
		// Follows the same replace-all order as setToolboxCategories: unlink the old profiles,
		// clear the list, stop on null, then add and link each new profile.
		RealmList<RealmProfile> noNullCollection = realmObject.getProfiles();
		for (RealmProfile realmProfile : noNullCollection) {
			realmProfile.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Profile object : list) {
			AbstractProfile item = (AbstractProfile) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addProfilesObject(Profile object) {
		// Appends without a duplicate check, then calls the profile's inverse setter.
		realmObject.getProfiles().add(object.realmObject);
		((AbstractProfile) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addProfilesList(List<Profile> list) {
		for (Profile object : list) {
			realmObject.getProfiles().add(object.realmObject);
			((AbstractProfile) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeProfilesObject(Profile object) {
		// Clears the back link only when the profile was found and removed.
		if (realmObject.getProfiles().remove(object.realmObject)) {
			((AbstractProfile) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeProfilesList(List<Profile> list) {
		for (Profile object : list) {
			if (realmObject.getProfiles().remove(object.realmObject)) {
				((AbstractProfile) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertProfilesObject(int index, Profile object) {
		// The index rules are the same as in insertToolboxCategoriesObject.
		realmObject.getProfiles().add(index, object.realmObject);
		((AbstractProfile) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setTrainingCategoriesInverseRelationship(AbstractTrainingCategory trainingCategories) {
		// Categories and trainings are many-to-many; this guard keeps the category from appearing
		// twice when both sides add each other.
		if (!realmObject.getTrainingCategories().contains(trainingCategories.realmObject)) {
			realmObject.getTrainingCategories().add(trainingCategories.realmObject);
		}
	}

	@Override
	public void setTrainingCategories(List<TrainingCategory> list) {
		// A category holds a list of trainings rather than a single link. So instead of nulling a
		// field, this removes the record from each current category's trainings list, which drops
		// only the first occurrence there.
		RealmList<RealmTrainingCategory> noNullCollection = realmObject.getTrainingCategories();
		for (RealmTrainingCategory realmTrainingCategory : noNullCollection) {
			realmTrainingCategory.getTrainings().remove(realmObject);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (TrainingCategory object : list) {
			AbstractTrainingCategory item = (AbstractTrainingCategory) object;
			noNullCollection.add(item.realmObject);
			// Each new category receives this entity through its trainings inverse setter after
			// the Realm entry is added.
			item.setTrainingsInverseRelationship(this);
		}
	}

	@Override
	public void addTrainingCategoriesObject(TrainingCategory object) {
		realmObject.getTrainingCategories().add(object.realmObject);
		((AbstractTrainingCategory) object).setTrainingsInverseRelationship(this);
	}

	@Override
	public void addTrainingCategoriesList(List<TrainingCategory> list) {
		for (TrainingCategory object : list) {
			realmObject.getTrainingCategories().add(object.realmObject);
			((AbstractTrainingCategory) object).setTrainingsInverseRelationship(this);
		}
	}

	@Override
	public void removeTrainingCategoriesObject(TrainingCategory object) {
		if (realmObject.getTrainingCategories().remove(object.realmObject)) {
			// Unlike the one-to-many remove methods, this updates the category side directly on
			// its Realm record instead of through an inverse setter.
			object.realmObject.getTrainings().remove(realmObject);
		}
	}

	@Override
	public void removeTrainingCategoriesList(List<TrainingCategory> list) {
		for (TrainingCategory object : list) {
			if (realmObject.getTrainingCategories().remove(object.realmObject)) {
				// The category's trainings list is changed only for categories that were actually
				// removed from this training.
				object.realmObject.getTrainings().remove(realmObject);
			}
		}
	}

	@Override
	public void insertTrainingCategoriesObject(int index, TrainingCategory object) {
		// Inserts at the given index, then calls the category's inverse setter.
		realmObject.getTrainingCategories().add(index, object.realmObject);
		((AbstractTrainingCategory) object).setTrainingsInverseRelationship(this);
	}

	@Override
	protected void setUpdateInverseRelationship(AbstractTrainingUpdate update) {
		// The previous update's training link is cleared before the replacement, so the old update
		// no longer points at this record; a null argument just unlinks. No call goes back to the
		// new update.
		if (realmObject.getUpdate() != null) {
			realmObject.getUpdate().setTraining(null);
		}
		if (update != null) {
			realmObject.setUpdate(update.realmObject);
		} else {
			realmObject.setUpdate(null);
		}
	}

	@Override
	public void setUpdate(TrainingUpdate update) {
		// The old update is unlinked the same way. A non-null update is then linked and its
		// inverse setter is called with this entity.
		if (realmObject.getUpdate() != null) {
			realmObject.getUpdate().setTraining(null);
		}
		if (update == null) {
			realmObject.setUpdate(null);
		} else {
			realmObject.setUpdate(update.realmObject);
			((AbstractTrainingUpdate) update).setTrainingInverseRelationship(this);
		}
	}

	@Override
	protected void setStepsInverseRelationship(AbstractStep steps) {
		// This inverse setter has the same contains guard and no call back, here for steps.
		if (!realmObject.getSteps().contains(steps.realmObject)) {
			realmObject.getSteps().add(steps.realmObject);
		}
	}

	@Override
	public void setSteps(List<Step> list) {
		// Follows the same replace-all steps as setToolboxCategories; each old step's Realm
		// training link is set to null before the list is cleared.
		RealmList<RealmStep> noNullCollection = realmObject.getSteps();
		for (RealmStep realmStep : noNullCollection) {
			realmStep.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Step object : list) {
			AbstractStep item = (AbstractStep) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addStepsObject(Step object) {
		// Appends even when the step is already present, so the steps list can hold duplicates.
		realmObject.getSteps().add(object.realmObject);
		((AbstractStep) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addStepsList(List<Step> list) {
		for (Step object : list) {
			realmObject.getSteps().add(object.realmObject);
			((AbstractStep) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeStepsObject(Step object) {
		// Clears the step's training link only when the step was found and removed.
		if (realmObject.getSteps().remove(object.realmObject)) {
			((AbstractStep) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeStepsList(List<Step> list) {
		for (Step object : list) {
			if (realmObject.getSteps().remove(object.realmObject)) {
				((AbstractStep) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertStepsObject(int index, Step object) {
		// Inserting changes the order that getSteps returns; the index must be within 0 to size.
		realmObject.getSteps().add(index, object.realmObject);
		((AbstractStep) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setTipsInverseRelationship(AbstractTip tips) {
		// This inverse setter has the same contains guard and no call back, here for tips.
		if (!realmObject.getTips().contains(tips.realmObject)) {
			realmObject.getTips().add(tips.realmObject);
		}
	}

	@Override
	public void setTips(List<Tip> list) {
		// Follows the same replace-all steps as setToolboxCategories; a null list leaves no tips.
		RealmList<RealmTip> noNullCollection = realmObject.getTips();
		for (RealmTip realmTip : noNullCollection) {
			realmTip.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Tip object : list) {
			AbstractTip item = (AbstractTip) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addTipsObject(Tip object) {
		realmObject.getTips().add(object.realmObject);
		((AbstractTip) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addTipsList(List<Tip> list) {
		for (Tip object : list) {
			realmObject.getTips().add(object.realmObject);
			((AbstractTip) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeTipsObject(Tip object) {
		if (realmObject.getTips().remove(object.realmObject)) {
			((AbstractTip) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeTipsList(List<Tip> list) {
		for (Tip object : list) {
			if (realmObject.getTips().remove(object.realmObject)) {
				((AbstractTip) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertTipsObject(int index, Tip object) {
		realmObject.getTips().add(index, object.realmObject);
		((AbstractTip) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions) {
		// This inverse setter has the same contains guard and no call back, here for unlock
		// conditions.
		if (!realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
			realmObject.getUnlockConditions().add(unlockConditions.realmObject);
		}
	}

	@Override
	public void setUnlockConditions(List<UnlockCondition> list) {
		// Follows the same replace-all steps as setToolboxCategories; each old condition loses its
		// training link first.
		RealmList<RealmUnlockCondition> noNullCollection = realmObject.getUnlockConditions();
		for (RealmUnlockCondition realmUnlockCondition : noNullCollection) {
			realmUnlockCondition.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (UnlockCondition object : list) {
			AbstractUnlockCondition item = (AbstractUnlockCondition) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addUnlockConditionsObject(UnlockCondition object) {
		realmObject.getUnlockConditions().add(object.realmObject);
		((AbstractUnlockCondition) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addUnlockConditionsList(List<UnlockCondition> list) {
		for (UnlockCondition object : list) {
			realmObject.getUnlockConditions().add(object.realmObject);
			((AbstractUnlockCondition) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeUnlockConditionsObject(UnlockCondition object) {
		if (realmObject.getUnlockConditions().remove(object.realmObject)) {
			((AbstractUnlockCondition) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeUnlockConditionsList(List<UnlockCondition> list) {
		for (UnlockCondition object : list) {
			if (realmObject.getUnlockConditions().remove(object.realmObject)) {
				((AbstractUnlockCondition) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertUnlockConditionsObject(int index, UnlockCondition object) {
		realmObject.getUnlockConditions().add(index, object.realmObject);
		((AbstractUnlockCondition) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setProductsInverseRelationship(AbstractProduct products) {
		// This inverse setter has the same contains guard and no call back, here for products.
		if (!realmObject.getProducts().contains(products.realmObject)) {
			realmObject.getProducts().add(products.realmObject);
		}
	}

	@Override
	public void setProducts(List<Product> list) {
		// Follows the same replace-all steps as setToolboxCategories; a null list leaves no
		// products.
		RealmList<RealmProduct> noNullCollection = realmObject.getProducts();
		for (RealmProduct realmProduct : noNullCollection) {
			realmProduct.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Product object : list) {
			AbstractProduct item = (AbstractProduct) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addProductsObject(Product object) {
		realmObject.getProducts().add(object.realmObject);
		((AbstractProduct) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addProductsList(List<Product> list) {
		for (Product object : list) {
			realmObject.getProducts().add(object.realmObject);
			((AbstractProduct) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeProductsObject(Product object) {
		if (realmObject.getProducts().remove(object.realmObject)) {
			((AbstractProduct) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeProductsList(List<Product> list) {
		for (Product object : list) {
			if (realmObject.getProducts().remove(object.realmObject)) {
				((AbstractProduct) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertProductsObject(int index, Product object) {
		realmObject.getProducts().add(index, object.realmObject);
		((AbstractProduct) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setBadgesInverseRelationship(AbstractBadge badges) {
		// This inverse setter has the same contains guard and no call back, here for badges.
		if (!realmObject.getBadges().contains(badges.realmObject)) {
			realmObject.getBadges().add(badges.realmObject);
		}
	}

	@Override
	public void setBadges(List<Badge> list) {
		// Follows the same replace-all steps as setToolboxCategories; each old badge loses its
		// training link first.
		RealmList<RealmBadge> noNullCollection = realmObject.getBadges();
		for (RealmBadge realmBadge : noNullCollection) {
			realmBadge.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Badge object : list) {
			AbstractBadge item = (AbstractBadge) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addBadgesObject(Badge object) {
		realmObject.getBadges().add(object.realmObject);
		((AbstractBadge) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addBadgesList(List<Badge> list) {
		for (Badge object : list) {
			realmObject.getBadges().add(object.realmObject);
			((AbstractBadge) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeBadgesObject(Badge object) {
		if (realmObject.getBadges().remove(object.realmObject)) {
			((AbstractBadge) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeBadgesList(List<Badge> list) {
		for (Badge object : list) {
			if (realmObject.getBadges().remove(object.realmObject)) {
				((AbstractBadge) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertBadgesObject(int index, Badge object) {
		realmObject.getBadges().add(index, object.realmObject);
		((AbstractBadge) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setNotionsInverseRelationship(AbstractNotion notions) {
		// This inverse setter has the same contains guard and no call back, here for notions.
		if (!realmObject.getNotions().contains(notions.realmObject)) {
			realmObject.getNotions().add(notions.realmObject);
		}
	}

	@Override
	public void setNotions(List<Notion> list) {
		// Follows the same replace-all steps as setToolboxCategories; a null list leaves no
		// notions.
		RealmList<RealmNotion> noNullCollection = realmObject.getNotions();
		for (RealmNotion realmNotion : noNullCollection) {
			realmNotion.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Notion object : list) {
			AbstractNotion item = (AbstractNotion) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addNotionsObject(Notion object) {
		realmObject.getNotions().add(object.realmObject);
		((AbstractNotion) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addNotionsList(List<Notion> list) {
		for (Notion object : list) {
			realmObject.getNotions().add(object.realmObject);
			((AbstractNotion) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeNotionsObject(Notion object) {
		if (realmObject.getNotions().remove(object.realmObject)) {
			((AbstractNotion) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeNotionsList(List<Notion> list) {
		for (Notion object : list) {
			if (realmObject.getNotions().remove(object.realmObject)) {
				((AbstractNotion) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertNotionsObject(int index, Notion object) {
		realmObject.getNotions().add(index, object.realmObject);
		((AbstractNotion) object).setTrainingInverseRelationship(this);
	}

	@Override
	protected void setLearnerInverseRelationship(AbstractLearner learner) {
		// A learner holds a list of trainings, so the old learner drops this record from that list
		// before the link is replaced. A null argument leaves no learner, and no call goes to the
		// new learner.
		if (realmObject.getLearner() != null) {
			realmObject.getLearner().getTrainings().remove(realmObject);
		}
		if (learner == null) {
			realmObject.setLearner(null);
		} else {
			realmObject.setLearner(learner.realmObject);
		}
	}

	@Override
	public void setLearner(Learner learner) {
		// The old learner is unlinked the same way, then the new learner's trainings inverse
		// setter is called with this entity. Setting the same learner again first removes the
		// record from its list and then asks the learner to link it again.
		if (realmObject.getLearner() != null) {
			realmObject.getLearner().getTrainings().remove(realmObject);
		}
		if (learner == null) {
			realmObject.setLearner(null);
		} else {
			realmObject.setLearner(learner.realmObject);
			((AbstractLearner) learner).setTrainingsInverseRelationship(this);
		}
	}

	@Override
	public void setSuggestedStep(Step suggestedStep) {
		// A plain one-way link: no inverse setter is called, and nothing ties the step to the
		// steps list.
		if (suggestedStep == null) {
			realmObject.setSuggestedStep(null);
		} else {
			realmObject.setSuggestedStep(suggestedStep.realmObject);
		}
	}

	@Override
	protected void setPublisherInverseRelationship(AbstractPublisher publisher) {
		// A publisher holds a list of trainings; the old publisher loses this record before the
		// link is replaced, and no call goes to the new publisher.
		if (realmObject.getPublisher() != null) {
			realmObject.getPublisher().getTrainings().remove(realmObject);
		}
		if (publisher == null) {
			realmObject.setPublisher(null);
		} else {
			realmObject.setPublisher(publisher.realmObject);
		}
	}

	@Override
	public void setPublisher(Publisher publisher) {
		// The old publisher is unlinked the same way, then the new publisher's trainings inverse
		// setter is called with this entity.
		if (realmObject.getPublisher() != null) {
			realmObject.getPublisher().getTrainings().remove(realmObject);
		}
		if (publisher == null) {
			realmObject.setPublisher(null);
		} else {
			realmObject.setPublisher(publisher.realmObject);
			((AbstractPublisher) publisher).setTrainingsInverseRelationship(this);
		}
	}

	@Override
	protected void setCoachingsInverseRelationship(AbstractCoaching coachings) {
		// This inverse setter has the same contains guard and no call back, here for coachings.
		if (!realmObject.getCoachings().contains(coachings.realmObject)) {
			realmObject.getCoachings().add(coachings.realmObject);
		}
	}

	@Override
	public void setCoachings(List<Coaching> list) {
		// Follows the same replace-all steps as setToolboxCategories; each old coaching loses its
		// training link first.
		RealmList<RealmCoaching> noNullCollection = realmObject.getCoachings();
		for (RealmCoaching realmCoaching : noNullCollection) {
			realmCoaching.setTraining(null);
		}
		noNullCollection.clear();
		if (list == null)
			return;
		for (Coaching object : list) {
			AbstractCoaching item = (AbstractCoaching) object;
			noNullCollection.add(item.realmObject);
			item.setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void addCoachingsObject(Coaching object) {
		// Appends without a duplicate check, then calls the coaching's inverse setter.
		realmObject.getCoachings().add(object.realmObject);
		((AbstractCoaching) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void addCoachingsList(List<Coaching> list) {
		for (Coaching object : list) {
			realmObject.getCoachings().add(object.realmObject);
			((AbstractCoaching) object).setTrainingInverseRelationship(this);
		}
	}

	@Override
	public void removeCoachingsObject(Coaching object) {
		// Clears the coaching's back link only when it was actually removed.
		if (realmObject.getCoachings().remove(object.realmObject)) {
			((AbstractCoaching) object).setTrainingInverseRelationship(null);
		}
	}

	@Override
	public void removeCoachingsList(List<Coaching> list) {
		for (Coaching object : list) {
			if (realmObject.getCoachings().remove(object.realmObject)) {
				((AbstractCoaching) object).setTrainingInverseRelationship(null);
			}
		}
	}

	@Override
	public void insertCoachingsObject(int index, Coaching object) {
		realmObject.getCoachings().add(index, object.realmObject);
		((AbstractCoaching) object).setTrainingInverseRelationship(this);
	}

	@Override
	public void setRootCategory(TrainingCategory rootCategory) {
		// A one-way link that does not change getTrainingCategories or any category's trainings
		// list.
		if (rootCategory == null) {
			realmObject.setRootCategory(null);
		} else {
			realmObject.setRootCategory(rootCategory.realmObject);
		}
	}

	//endregion

	//endregion

	@Override
	public int compareTo(Training another) {
		// Treats every pair of trainings as equal, so a stable sort such as Collections.sort keeps
		// their input order.
		return 0;
	}

	/**
	 * Map conversion is not provided for this entity.
	 *
	 * @return always null.
	 */
	@Override
	public Map<String, Object> convertToMap() {
		return null;
	}
}
