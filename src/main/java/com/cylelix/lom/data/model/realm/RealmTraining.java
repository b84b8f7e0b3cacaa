/*
 * Persists one training record as a Realm object. Each primitive, String or Date field is a stored
 * column, each RealmList field is a to-many link, and each single object field is a to-one link.
 * Callers fill an instance through the setters and read it back through the getters, and neither
 * side does more than plain field access. So every rule about which values fit together rests with
 * the code that writes the object. For a managed instance, Realm's generated proxy overrides these
 * accessors, so setters on it must run inside a write transaction; an unmanaged instance behaves
 * as a plain Java object.
 */
package com.cylelix.lom.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm builds a proxy subclass of this type for managed instances and routes the getters and
 * setters through it. Field types must therefore stay ones Realm can store.
 */
public class RealmTraining extends RealmObject {
    /**
     * This is one of two independent string identifiers; the other, uid, is declared at the end of
     * the class. Nothing here keeps them in step, so each must be set on its own.
     */
    private String guid;
    private boolean completed;
    private boolean demo;
    private boolean sandbox;
    private String coverImage;

    private String defaultLanguageCode;
    /**
     * The current and default language codes are separate values, and nothing falls back from one
     * to the other. A null current code is returned as null, not replaced by the default.
     */
    private String currentLanguageCode;
    /**
     * This flag is stored, not derived from currentLanguageCode. Changing the language through its
     * setter leaves this flag as it was until setCurrentLanguageIsRTL is called too.
     */
    private boolean currentLanguageIsRTL;
    /**
     * All available codes sit in one String column rather than a list, and this class does no
     * splitting or checking of its content.
     */
    private String availableLanguagesCodes;

    private boolean offlineVideos;
    private boolean certificationEnabled;
    private boolean commentEnabled;
    private boolean forumEnabled;
    private boolean microLearningEnabled;
    private boolean showToolbar;
    /**
     * Dates are nullable objects: a new unmanaged instance has both this and firstLaunchDate null
     * until set, so readers must handle null.
     */
    private Date lastAccessDate;
    private boolean progressSynced;
    private boolean recommended;
    /**
     * This long and timestamp below are stored as given, with no unit or range enforced here.
     */
    private long lastSessionTime;
    private boolean rankingEnabled;
    private boolean liveEnabled;
    private boolean badgesEnabled;
    private boolean recommendationQuizEnabled;
    /**
     * This double and progress carry no clamping or rounding in this class; whatever the caller
     * stores is read back unchanged.
     */
    private double overallTimeSpent;
    private String trainingDescription;
    private String inlineTags;
    private String localizedInlineTags;
    private String colorTheme;
    private String descriptionImage;
    /**
     * type, guestAccess and learnerAccess are raw ints with no range check, and each defaults to 0
     * on a new instance.
     */
    private int type;
    private int guestAccess;
    private Date firstLaunchDate;
    private String title;
    private String liveSessionCode;
    private String liveSessionId;
    private long timestamp;
    private boolean accessible;
    /**
     * This period and defaultTrainingPathDaysInterval are plain ints, and neither is validated
     * against the other or against generateStepsDuringWeekEnd.
     */
    private int generatedStepsPeriod;
    private boolean generateStepsDuringWeekEnd;
    private boolean showNavigationBar;
    private String changelog;
    private boolean trainingPathGenerated;
    private String thumbnailImage;
    private String indexFilename;
    private String localizedTitle;
    private String localizedTrainingDescription;
    private String assetsManifest;
    /**
     * version is an int that this class never compares or increments; callers set it directly.
     */
    private int version;
    private String recommendationSource;
    private String recommendationAlgorithm;
    private int position;
    private int learnerAccess;
    private int defaultTrainingPathDaysInterval;
    private long totalPoints;
    private double progress;

    /**
     * This single link is not checked against the steps list, so it may point to a step that steps
     * does not contain, or be null.
     */
    private RealmStep suggestedStep;
    private RealmList<RealmBadge> badges;

    /**
     * The root category link and the trainingCategories list are independent. Storing a root here
     * does not add it to the list, and the reverse is also true.
     */
    private RealmTrainingCategory rootCategory;
    private RealmList<RealmTrainingCategory> trainingCategories;

    private RealmList<RealmTip> tips;
    private RealmList<RealmNotion> notions;
    private RealmList<RealmCoaching> coachings;
    private RealmList<RealmUnlockCondition> unlockConditions;

    private RealmList<RealmProfile> profiles;

    private RealmList<RealmProduct> products;
    private RealmList<RealmToolboxCategory> toolboxCategories;
    private RealmLearner learner;
    private RealmList<RealmStep> steps;
    private RealmPublisher publisher;
    /**
     * The update link and the updateAvailable flag are kept apart. Setting one never changes the
     * other, so a caller can leave a flag true with a null update.
     */
    private RealmTrainingUpdate update;

    /**
     * Realm needs a public no-argument constructor to create instances. It leaves every field at
     * its Java default: null for objects and lists, 0 or false for primitives.
     */
    public RealmTraining() {
    }

    public String getCurrentLanguageCode() {
        return currentLanguageCode;
    }

    public String getAvailableLanguagesCodes() {
        return availableLanguagesCodes;
    }

    public boolean isOfflineVideos() {
        return offlineVideos;
    }

    public long getLastSessionTime() {
        return lastSessionTime;
    }

    public int getType() {
        return type;
    }

    /**
     * On an unmanaged instance this returns the exact list reference last passed to setTips, or
     * null if none was set.
     */
    public RealmList<RealmTip> getTips() {
        return tips;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public boolean isRankingEnabled() {
        return rankingEnabled;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public RealmStep getSuggestedStep() {
        return suggestedStep;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public String getLiveSessionCode() {
        return liveSessionCode;
    }

    public String getDefaultLanguageCode() {
        return defaultLanguageCode;
    }

    /**
     * This reads a field declared at the bottom of the class; Java field access does not depend on
     * where a field is declared.
     */
    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public String getLocalizedInlineTags() {
        return localizedInlineTags;
    }

    public int getDefaultTrainingPathDaysInterval() {
        return defaultTrainingPathDaysInterval;
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public RealmList<RealmProfile> getProfiles() {
        return profiles;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getRecommendationAlgorithm() {
        return recommendationAlgorithm;
    }

    public boolean isCompleted() {
        return completed;
    }

    public double getOverallTimeSpent() {
        return overallTimeSpent;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the stored list reference, not a copy, so an unmanaged caller that changes it
     * changes this object's steps.
     */
    public RealmList<RealmStep> getSteps() {
        return steps;
    }

    public String getRecommendationSource() {
        return recommendationSource;
    }

    public String getInlineTags() {
        return inlineTags;
    }

    public Date getLastAccessDate() {
        return lastAccessDate;
    }

    public boolean isProgressSynced() {
        return progressSynced;
    }

    public boolean isBadgesEnabled() {
        return badgesEnabled;
    }

    public String getGuid() {
        return guid;
    }

    public RealmPublisher getPublisher() {
        return publisher;
    }

    public int getPosition() {
        return position;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public boolean isGenerateStepsDuringWeekEnd() {
        return generateStepsDuringWeekEnd;
    }

    public int getLearnerAccess() {
        return learnerAccess;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public boolean isCertificationEnabled() {
        return certificationEnabled;
    }

    public String getTrainingDescription() {
        return trainingDescription;
    }

    public String getAssetsManifest() {
        return assetsManifest;
    }

    public int getGuestAccess() {
        return guestAccess;
    }

    public RealmList<RealmToolboxCategory> getToolboxCategories() {
        return toolboxCategories;
    }

    public RealmTrainingUpdate getUpdate() {
        return update;
    }

    public boolean isRecommendationQuizEnabled() {
        return recommendationQuizEnabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDemo() {
        return demo;
    }

    public RealmList<RealmProduct> getProducts() {
        return products;
    }

    public boolean isTrainingPathGenerated() {
        return trainingPathGenerated;
    }

    /**
     * uid is returned independently of guid; each getter reads only its own field.
     */
    public String getUid() {
        return uid;
    }

    public RealmList<RealmNotion> getNotions() {
        return notions;
    }

    public Date getFirstLaunchDate() {
        return firstLaunchDate;
    }

    /**
     * The value comes only from the last setCurrentLanguageIsRTL call and is never computed from
     * the language code.
     */
    public boolean isCurrentLanguageIsRTL() {
        return currentLanguageIsRTL;
    }

    public boolean isShowNavigationBar() {
        return showNavigationBar;
    }

    /**
     * certified is a separate flag from certificationEnabled; neither getter consults the other
     * field.
     */
    public boolean isCertified() {
        return certified;
    }

    public RealmList<RealmCoaching> getCoachings() {
        return coachings;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getGeneratedStepsPeriod() {
        return generatedStepsPeriod;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public String getLocalizedTrainingDescription() {
        return localizedTrainingDescription;
    }

    public RealmList<RealmTrainingCategory> getTrainingCategories() {
        return trainingCategories;
    }

    public RealmList<RealmUnlockCondition> getUnlockConditions() {
        return unlockConditions;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public RealmList<RealmBadge> getBadges() {
        return badges;
    }

    public boolean isLiveEnabled() {
        return liveEnabled;
    }

    public boolean isForumEnabled() {
        return forumEnabled;
    }

    public boolean isMicroLearningEnabled() {
        return microLearningEnabled;
    }

    public String getLiveSessionId() {
        return liveSessionId;
    }

    public RealmLearner getLearner() {
        return learner;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    /**
     * The value is returned exactly as stored, so a reader wanting a bounded value must clamp it
     * itself.
     */
    public double getProgress() {
        return progress;
    }

    public RealmTrainingCategory getRootCategory() {
        return rootCategory;
    }

    public String getIndexFilename() {
        return indexFilename;
    }

    public String getLocalizedTitle() {
        return localizedTitle;
    }

    /**
     * Only the code changes here. A caller switching language should also update
     * currentLanguageIsRTL so the two stay consistent.
     */
    public void setCurrentLanguageCode(String currentLanguageCode) {
        this.currentLanguageCode = currentLanguageCode;
    }

    public void setAvailableLanguagesCodes(String availableLanguagesCodes) {
        this.availableLanguagesCodes = availableLanguagesCodes;
    }

    public void setOfflineVideos(boolean offlineVideos) {
        this.offlineVideos = offlineVideos;
    }

    public void setLastSessionTime(long lastSessionTime) {
        this.lastSessionTime = lastSessionTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTips(RealmList<RealmTip> tips) {
        this.tips = tips;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public void setRankingEnabled(boolean rankingEnabled) {
        this.rankingEnabled = rankingEnabled;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * The link is stored without checking that the step belongs to this training's steps list.
     */
    public void setSuggestedStep(RealmStep suggestedStep) {
        this.suggestedStep = suggestedStep;
    }

    public void setColorTheme(String colorTheme) {
        this.colorTheme = colorTheme;
    }

    public void setLiveSessionCode(String liveSessionCode) {
        this.liveSessionCode = liveSessionCode;
    }

    public void setDefaultLanguageCode(String defaultLanguageCode) {
        this.defaultLanguageCode = defaultLanguageCode;
    }

    /**
     * Only the flag is set; the update link is left untouched.
     */
    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public void setLocalizedInlineTags(String localizedInlineTags) {
        this.localizedInlineTags = localizedInlineTags;
    }

    public void setDefaultTrainingPathDaysInterval(int defaultTrainingPathDaysInterval) {
        this.defaultTrainingPathDaysInterval = defaultTrainingPathDaysInterval;
    }

    public void setCommentEnabled(boolean commentEnabled) {
        this.commentEnabled = commentEnabled;
    }

    public void setProfiles(RealmList<RealmProfile> profiles) {
        this.profiles = profiles;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setRecommendationAlgorithm(String recommendationAlgorithm) {
        this.recommendationAlgorithm = recommendationAlgorithm;
    }

    /**
     * Completion is stored on its own and is not derived from progress or from the state of any
     * step.
     */
    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setOverallTimeSpent(double overallTimeSpent) {
        this.overallTimeSpent = overallTimeSpent;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Assigns the list reference itself. On an unmanaged instance, later edits to the caller's
     * list show through getSteps, and passing null clears it.
     */
    public void setSteps(RealmList<RealmStep> steps) {
        this.steps = steps;
    }

    public void setRecommendationSource(String recommendationSource) {
        this.recommendationSource = recommendationSource;
    }

    public void setInlineTags(String inlineTags) {
        this.inlineTags = inlineTags;
    }

    public void setLastAccessDate(Date lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    /**
     * progressSynced is never reset by setProgress. A caller that changes progress must clear this
     * flag itself if the new value still has to be sent.
     */
    public void setProgressSynced(boolean progressSynced) {
        this.progressSynced = progressSynced;
    }

    public void setBadgesEnabled(boolean badgesEnabled) {
        this.badgesEnabled = badgesEnabled;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPublisher(RealmPublisher publisher) {
        this.publisher = publisher;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public void setGenerateStepsDuringWeekEnd(boolean generateStepsDuringWeekEnd) {
        this.generateStepsDuringWeekEnd = generateStepsDuringWeekEnd;
    }

    public void setLearnerAccess(int learnerAccess) {
        this.learnerAccess = learnerAccess;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

    public void setCertificationEnabled(boolean certificationEnabled) {
        this.certificationEnabled = certificationEnabled;
    }

    public void setTrainingDescription(String trainingDescription) {
        this.trainingDescription = trainingDescription;
    }

    public void setAssetsManifest(String assetsManifest) {
        this.assetsManifest = assetsManifest;
    }

    public void setGuestAccess(int guestAccess) {
        this.guestAccess = guestAccess;
    }

    public void setToolboxCategories(RealmList<RealmToolboxCategory> toolboxCategories) {
        this.toolboxCategories = toolboxCategories;
    }

    /**
     * Replacing the update link does not change updateAvailable, so callers keep the two aligned
     * themselves.
     */
    public void setUpdate(RealmTrainingUpdate update) {
        this.update = update;
    }

    public void setRecommendationQuizEnabled(boolean recommendationQuizEnabled) {
        this.recommendationQuizEnabled = recommendationQuizEnabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public void setProducts(RealmList<RealmProduct> products) {
        this.products = products;
    }

    public void setTrainingPathGenerated(boolean trainingPathGenerated) {
        this.trainingPathGenerated = trainingPathGenerated;
    }

    /**
     * Sets uid alone; guid is unaffected, and no uniqueness check is made here.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNotions(RealmList<RealmNotion> notions) {
        this.notions = notions;
    }

    public void setFirstLaunchDate(Date firstLaunchDate) {
        this.firstLaunchDate = firstLaunchDate;
    }

    /**
     * This pairs with setCurrentLanguageCode, because neither setter updates the other field.
     */
    public void setCurrentLanguageIsRTL(boolean currentLanguageIsRTL) {
        this.currentLanguageIsRTL = currentLanguageIsRTL;
    }

    public void setShowNavigationBar(boolean showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    /**
     * Stores the certified flag whether or not certificationEnabled is true; no rule ties the two
     * together in this class.
     */
    public void setCertified(boolean certified) {
        this.certified = certified;
    }

    public void setCoachings(RealmList<RealmCoaching> coachings) {
        this.coachings = coachings;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * Stored as given; nothing in this class compares it with lastSessionTime or lastAccessDate.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGeneratedStepsPeriod(int generatedStepsPeriod) {
        this.generatedStepsPeriod = generatedStepsPeriod;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }

    public void setLocalizedTrainingDescription(String localizedTrainingDescription) {
        this.localizedTrainingDescription = localizedTrainingDescription;
    }

    public void setTrainingCategories(RealmList<RealmTrainingCategory> trainingCategories) {
        this.trainingCategories = trainingCategories;
    }

    public void setUnlockConditions(RealmList<RealmUnlockCondition> unlockConditions) {
        this.unlockConditions = unlockConditions;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public void setBadges(RealmList<RealmBadge> badges) {
        this.badges = badges;
    }

    public void setLiveEnabled(boolean liveEnabled) {
        this.liveEnabled = liveEnabled;
    }

    public void setForumEnabled(boolean forumEnabled) {
        this.forumEnabled = forumEnabled;
    }

    public void setMicroLearningEnabled(boolean microLearningEnabled) {
        this.microLearningEnabled = microLearningEnabled;
    }

    public void setLiveSessionId(String liveSessionId) {
        this.liveSessionId = liveSessionId;
    }

    /**
     * Links a single learner object; passing null removes the link.
     */
    public void setLearner(RealmLearner learner) {
        this.learner = learner;
    }

    public void setTotalPoints(long totalPoints) {
        this.totalPoints = totalPoints;
    }

    /**
     * No bounds are applied, so a negative value, or a value beyond whatever range the caller
     * uses, is stored unchanged.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setRootCategory(RealmTrainingCategory rootCategory) {
        this.rootCategory = rootCategory;
    }

    public void setIndexFilename(String indexFilename) {
        this.indexFilename = indexFilename;
    }

    public void setLocalizedTitle(String localizedTitle) {
        this.localizedTitle = localizedTitle;
    }

    /**
     * These last three fields are declared after the accessors but are stored like every other
     * field. Java allows a field to be used before its declaration position in the class body.
     */
    private boolean certified;

    private boolean updateAvailable;
    /**
     * Holds the second identifier read by getUid, separate from guid declared at the top.
     */
    private String uid;
}
