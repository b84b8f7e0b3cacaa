/*
 * Wraps a persisted RealmTraining record behind an entity API. Plain getters and setters read and
 * write the record's fields directly. Six structured fields are stored as archived strings and
 * cached in memory once they have been read or set. updateWithMap copies selected values from an
 * incoming key-value map, configureWithDefaultValues seeds the primitive fields, and delete works
 * through the related records before it removes this record. Most relationship setters keep both
 * ends in step: the public form edits this record's list or link and then calls the other entity's
 * protected inverse setter, which touches only that entity's side.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unused-member warnings are silenced because most constants and accessors here are referenced by
 * name from outside this class.
 */
@SuppressWarnings("unused")
public abstract class AbstractTraining extends RootObject {
    
    /**
     * Raw Class handle of the persisted record type that every instance of this entity wraps
     * through realmObject.
     */
    public static final Class REALM_CLASS = RealmTraining.class;
    /**
     * Holds the unarchived form of the assets manifest. It stays null until getAssetsManifest
     * reads the stored string or setAssetsManifest is called. While it is non-null, the getter
     * returns it without re-reading the record.
     */
    protected ArchivableObject cachedAssetsManifest;
    /**
     * The _KEY constants are the names updateWithMap looks up in an incoming map, while the
     * _ATTRIBUTE constants give the entity-side name. For most fields the two are equal.
     */
    public static final String ASSETS_MANIFEST_KEY = "assetsManifest";
    public static final String ASSETS_MANIFEST_ATTRIBUTE = "assetsManifest";
    protected ArchivableObject cachedColorTheme;
    public static final String COLOR_THEME_KEY = "colorTheme";
    public static final String COLOR_THEME_ATTRIBUTE = "colorTheme";
    protected ArchivableObject cachedAvailableLanguagesCodes;
    public static final String AVAILABLE_LANGUAGES_CODES_KEY = "availableLanguagesCodes";
    public static final String AVAILABLE_LANGUAGES_CODES_ATTRIBUTE = "availableLanguagesCodes";
    protected ArchivableObject cachedLocalizedInlineTags;
    /**
     * The incoming key "inlineTags" is read into the archived localizedInlineTags field, not into
     * the plain inlineTags string, even though INLINE_TAGS_KEY holds the same text.
     */
    public static final String LOCALIZED_INLINE_TAGS_KEY = "inlineTags";
    public static final String LOCALIZED_INLINE_TAGS_ATTRIBUTE = "localizedInlineTags";
    protected ArchivableObject cachedLocalizedTrainingDescription;
    /**
     * The key "description" is shared with TRAINING_DESCRIPTION_KEY. updateWithMap feeds it only
     * into the archived localized description, so the plain trainingDescription string is never
     * set from a map.
     */
    public static final String LOCALIZED_TRAINING_DESCRIPTION_KEY = "description";
    public static final String LOCALIZED_TRAINING_DESCRIPTION_ATTRIBUTE = "localizedTrainingDescription";
    protected ArchivableObject cachedLocalizedTitle;
    /**
     * The key "title" is shared with TITLE_KEY. updateWithMap stores it as the archived
     * localizedTitle, and setTitle is not called from a map.
     */
    public static final String LOCALIZED_TITLE_KEY = "title";
    public static final String LOCALIZED_TITLE_ATTRIBUTE = "localizedTitle";
    public static final String DEFAULT_LANGUAGE_CODE_KEY = "defaultLanguageCode";
    public static final String DEFAULT_LANGUAGE_CODE_ATTRIBUTE = "defaultLanguageCode";
    public static final String TYPE_KEY = "type";
    public static final String TYPE_ATTRIBUTE = "type";
    public static final String RANKING_ENABLED_KEY = "rankingEnabled";
    public static final String RANKING_ENABLED_ATTRIBUTE = "rankingEnabled";
    public static final String COVER_IMAGE_KEY = "coverImage";
    public static final String COVER_IMAGE_ATTRIBUTE = "coverImage";
    public static final String CURRENT_LANGUAGE_CODE_KEY = "currentLanguageCode";
    public static final String CURRENT_LANGUAGE_CODE_ATTRIBUTE = "currentLanguageCode";
    public static final String LIVE_SESSION_CODE_KEY = "liveSessionCode";
    public static final String LIVE_SESSION_CODE_ATTRIBUTE = "liveSessionCode";
    public static final String UPDATE_AVAILABLE_KEY = "updateAvailable";
    public static final String UPDATE_AVAILABLE_ATTRIBUTE = "updateAvailable";
    public static final String DEFAULT_TRAINING_PATH_DAYS_INTERVAL_KEY = "defaultTrainingPathDaysInterval";
    public static final String DEFAULT_TRAINING_PATH_DAYS_INTERVAL_ATTRIBUTE = "defaultTrainingPathDaysInterval";
    public static final String COMMENT_ENABLED_KEY = "commentEnabled";
    public static final String COMMENT_ENABLED_ATTRIBUTE = "commentEnabled";
    public static final String CHANGELOG_KEY = "changelog";
    public static final String CHANGELOG_ATTRIBUTE = "changelog";
    /**
     * This is one of several pairs whose key differs from the attribute: "algorithmType" maps to
     * recommendationAlgorithm, "time" to overallTimeSpent, "sourceType" to recommendationSource
     * and "order" to position.
     */
    public static final String RECOMMENDATION_ALGORITHM_KEY = "algorithmType";
    public static final String RECOMMENDATION_ALGORITHM_ATTRIBUTE = "recommendationAlgorithm";
    public static final String COMPLETED_KEY = "completed";
    public static final String COMPLETED_ATTRIBUTE = "completed";
    public static final String OVERALL_TIME_SPENT_KEY = "time";
    public static final String OVERALL_TIME_SPENT_ATTRIBUTE = "overallTimeSpent";
    public static final String VERSION_KEY = "version";
    public static final String VERSION_ATTRIBUTE = "version";
    public static final String RECOMMENDATION_SOURCE_KEY = "sourceType";
    public static final String RECOMMENDATION_SOURCE_ATTRIBUTE = "recommendationSource";
    public static final String INLINE_TAGS_KEY = "inlineTags";
    public static final String INLINE_TAGS_ATTRIBUTE = "inlineTags";
    public static final String PROGRESS_SYNCED_KEY = "progressSynced";
    public static final String PROGRESS_SYNCED_ATTRIBUTE = "progressSynced";
    public static final String BADGES_ENABLED_KEY = "badgesEnabled";
    public static final String BADGES_ENABLED_ATTRIBUTE = "badgesEnabled";
    public static final String GUID_KEY = "guid";
    public static final String GUID_ATTRIBUTE = "guid";
    /**
     * The position attribute arrives under "order". updateWithMap does not read this key, so
     * position changes only through setPosition or configureWithDefaultValues.
     */
    public static final String POSITION_KEY = "order";
    public static final String POSITION_ATTRIBUTE = "position";
    public static final String DESCRIPTION_IMAGE_KEY = "descriptionImage";
    public static final String DESCRIPTION_IMAGE_ATTRIBUTE = "descriptionImage";
    public static final String GENERATE_STEPS_DURING_WEEK_END_KEY = "generateStepsDuringWeekEnd";
    public static final String GENERATE_STEPS_DURING_WEEK_END_ATTRIBUTE = "generateStepsDuringWeekEnd";
    public static final String LEARNER_ACCESS_KEY = "learnerAccess";
    public static final String LEARNER_ACCESS_ATTRIBUTE = "learnerAccess";
    public static final String ACCESSIBLE_KEY = "accessible";
    public static final String ACCESSIBLE_ATTRIBUTE = "accessible";
    public static final String CERTIFICATION_ENABLED_KEY = "certificationEnabled";
    public static final String CERTIFICATION_ENABLED_ATTRIBUTE = "certificationEnabled";
    public static final String TRAINING_DESCRIPTION_KEY = "description";
    public static final String TRAINING_DESCRIPTION_ATTRIBUTE = "trainingDescription";
    public static final String GUEST_ACCESS_KEY = "guestAccess";
    public static final String GUEST_ACCESS_ATTRIBUTE = "guestAccess";
    public static final String RECOMMENDATION_QUIZ_ENABLED_KEY = "isRecommendationQuiz";
    public static final String RECOMMENDATION_QUIZ_ENABLED_ATTRIBUTE = "recommendationQuizEnabled";
    public static final String TITLE_KEY = "title";
    public static final String TITLE_ATTRIBUTE = "title";
    public static final String DEMO_KEY = "demo";
    public static final String DEMO_ATTRIBUTE = "demo";
    public static final String TRAINING_PATH_GENERATED_KEY = "trainingPathGenerated";
    public static final String TRAINING_PATH_GENERATED_ATTRIBUTE = "trainingPathGenerated";
    /**
     * The uid attribute is read from the map key "id". For example, {"id": "abc"} leads
     * updateWithMap to call setUid with the string form of that value.
     */
    public static final String UID_KEY = "id";
    public static final String UID_ATTRIBUTE = "uid";
    public static final String FIRST_LAUNCH_DATE_KEY = "firstLaunchDate";
    public static final String FIRST_LAUNCH_DATE_ATTRIBUTE = "firstLaunchDate";
    public static final String CERTIFIED_KEY = "certified";
    public static final String CERTIFIED_ATTRIBUTE = "certified";
    public static final String THUMBNAIL_IMAGE_KEY = "thumbnailImage";
    public static final String THUMBNAIL_IMAGE_ATTRIBUTE = "thumbnailImage";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";
    public static final String GENERATED_STEPS_PERIOD_KEY = "generatedStepsPeriod";
    public static final String GENERATED_STEPS_PERIOD_ATTRIBUTE = "generatedStepsPeriod";
    public static final String SANDBOX_KEY = "sandbox";
    public static final String SANDBOX_ATTRIBUTE = "sandbox";
    public static final String RECOMMENDED_KEY = "recommended";
    public static final String RECOMMENDED_ATTRIBUTE = "recommended";
    public static final String LIVE_ENABLED_KEY = "isLive";
    public static final String LIVE_ENABLED_ATTRIBUTE = "liveEnabled";
    public static final String LAST_SESSION_TIME_KEY = "lastSessionTime";
    public static final String LAST_SESSION_TIME_ATTRIBUTE = "lastSessionTime";
    public static final String PROGRESS_KEY = "progress";
    public static final String PROGRESS_ATTRIBUTE = "progress";
    public static final String CURRENT_LANGUAGE_IS_RTL_KEY = "currentLanguageIsRTL";
    public static final String CURRENT_LANGUAGE_IS_RTL_ATTRIBUTE = "currentLanguageIsRTL";
    public static final String LAST_ACCESS_DATE_KEY = "lastAccessDate";
    public static final String LAST_ACCESS_DATE_ATTRIBUTE = "lastAccessDate";
    public static final String FORUM_ENABLED_KEY = "forumEnabled";
    public static final String FORUM_ENABLED_ATTRIBUTE = "forumEnabled";
    public static final String MICRO_LEARNING_ENABLED_KEY = "microLearningEnabled";
    public static final String MICRO_LEARNING_ENABLED_ATTRIBUTE = "microLearningEnabled";
    public static final String LIVE_SESSION_ID_KEY = "liveSessionId";
    public static final String LIVE_SESSION_ID_ATTRIBUTE = "liveSessionId";
    public static final String TOTAL_POINTS_KEY = "points";
    public static final String TOTAL_POINTS_ATTRIBUTE = "totalPoints";
    public static final String OFFLINE_VIDEOS_KEY = "offlineVideos";
    public static final String OFFLINE_VIDEOS_ATTRIBUTE = "offlineVideos";
    /**
     * Both maps are filled by the static blocks below, in declaration order, when the class is
     * initialised. mapRelationshipsMapping receives only the products and badges entries. Every
     * other relationship except coachings goes into mapRelationshipsKeyMapping.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();
    /**
     * Each static block registers the name that relationshipsKeyMapping returns for this
     * relationship. For to-many relationships it is an entity name such as "ToolboxCategory", and
     * for to-one relationships it is a key-style name.
     */
    public static final String TOOLBOX_CATEGORIES_RELATIONSHIP = "toolboxCategories";
    static { mapRelationshipsKeyMapping.put(TOOLBOX_CATEGORIES_RELATIONSHIP, "ToolboxCategory"); }
    public static final String PROFILES_RELATIONSHIP = "profiles";
    static { mapRelationshipsKeyMapping.put(PROFILES_RELATIONSHIP, "Profile"); }
    public static final String TRAINING_CATEGORIES_RELATIONSHIP = "trainingCategories";
    static { mapRelationshipsKeyMapping.put(TRAINING_CATEGORIES_RELATIONSHIP, "TrainingCategory"); }
    public static final String UPDATE_RELATIONSHIP = "update";
    static { mapRelationshipsKeyMapping.put(UPDATE_RELATIONSHIP, "training_update_id"); }
    public static final String STEPS_RELATIONSHIP = "steps";
    static { mapRelationshipsKeyMapping.put(STEPS_RELATIONSHIP, "Step"); }
    public static final String TIPS_RELATIONSHIP = "tips";
    static { mapRelationshipsKeyMapping.put(TIPS_RELATIONSHIP, "Tip"); }
    public static final String UNLOCK_CONDITIONS_RELATIONSHIP = "unlockConditions";
    static { mapRelationshipsKeyMapping.put(UNLOCK_CONDITIONS_RELATIONSHIP, "UnlockCondition"); }
    /**
     * Products and badges are entered into the other map, so relationshipsKeyMapping returns null
     * for them and relationshipsMapping returns their own names.
     */
    public static final String PRODUCTS_RELATIONSHIP = "products";
    static { mapRelationshipsMapping.put(PRODUCTS_RELATIONSHIP, "products"); }
    public static final String BADGES_RELATIONSHIP = "badges";
    static { mapRelationshipsMapping.put(BADGES_RELATIONSHIP, "badges"); }
    public static final String NOTIONS_RELATIONSHIP = "notions";
    static { mapRelationshipsKeyMapping.put(NOTIONS_RELATIONSHIP, "Notion"); }
    public static final String LEARNER_RELATIONSHIP = "learner";
    static { mapRelationshipsKeyMapping.put(LEARNER_RELATIONSHIP, "learner_id"); }
    public static final String SUGGESTED_STEP_RELATIONSHIP = "suggestedStep";
    static { mapRelationshipsKeyMapping.put(SUGGESTED_STEP_RELATIONSHIP, "step_id"); }
    public static final String PUBLISHER_RELATIONSHIP = "publisher";
    static { mapRelationshipsKeyMapping.put(PUBLISHER_RELATIONSHIP, "publisherId"); }
    /**
     * No static block follows this constant, so both lookup methods return null for "coachings".
     */
    public static final String COACHINGS_RELATIONSHIP = "coachings";
    public static final String ROOT_CATEGORY_RELATIONSHIP = "rootCategory";
    static { mapRelationshipsKeyMapping.put(ROOT_CATEGORY_RELATIONSHIP, "mainCategoryId"); }
    public static final String ENTITY_NAME = "Training";
    /**
     * Returns the registered name for a relationship constant, or null for any name that was never
     * put into the key map. That includes "products", "badges", "coachings" and unknown strings.
     */
    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }
    /**
     * Looks up the second map, which only answers for "products" and "badges"; every other name
     * gives null.
     */
    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }
    /**
     * This is the persisted record that every accessor reads and writes. Sibling entity classes in
     * this package reach into it directly, as in object.realmObject, to link records.
     */
    protected RealmTraining realmObject;
    
    /**
     * The record is stored as given, with no check. Every method later dereferences it, so it must
     * be non-null.
     */
    protected AbstractTraining(RealmTraining realmObject) {
        this.realmObject = realmObject;
    }
    
    @Override
    public void configureWithDefaultValues() {
        setOfflineVideos(false);
        setLastSessionTime(0);
        setType(0);
        setRankingEnabled(false);
        setUpdateAvailable(false);
        setDefaultTrainingPathDaysInterval(0);
        setCommentEnabled(false);
        setCompleted(false);
        setOverallTimeSpent(0d);
        setVersion(1);
        setProgressSynced(false);
        setBadgesEnabled(true);
        setPosition(0);
        setGenerateStepsDuringWeekEnd(true);
        setLearnerAccess(0);
        setAccessible(false);
        setGuestAccess(0);
        setDemo(false);
        setTrainingPathGenerated(false);
        setCurrentLanguageIsRTL(false);
        setCertified(false);
        setTimestamp(0);
        setGeneratedStepsPeriod(1);
        setSandbox(false);
        setRecommended(false);
        setLiveEnabled(false);
        setForumEnabled(false);
        setMicroLearningEnabled(false);
        setTotalPoints(0);
        setProgress(0d);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void updateWithMap(Map<String, Object> object) {
        // Each field follows the same pattern: a key that is absent, or mapped to null, leaves the
        // current value unchanged, so a partial map updates only what it contains. For example,
        // {"demo": true} changes demo and nothing else.
        Object availableLanguagesCodes = object.get(AVAILABLE_LANGUAGES_CODES_KEY);
        // Structured values go through ObjectArchiver.makeObjectArchivable before the setter. The
        // setter then caches that object and stores its archived string.
        if (availableLanguagesCodes != null) { setAvailableLanguagesCodes(ObjectArchiver.makeObjectArchivable(availableLanguagesCodes)); }
        Object rankingEnabled = object.get(RANKING_ENABLED_KEY);
        // Boolean, string, integer and long conversions are delegated to ValuesUtils, so the
        // accepted input shapes are whatever those helpers accept.
        if (rankingEnabled != null) { setRankingEnabled(ValuesUtils.booleanFromObject(rankingEnabled)); }
        Object coverImage = object.get(COVER_IMAGE_KEY);
        if (coverImage != null) { setCoverImage(ValuesUtils.stringFromObject(coverImage)); }
        Object colorTheme = object.get(COLOR_THEME_KEY);
        if (colorTheme != null) { setColorTheme(ObjectArchiver.makeObjectArchivable(colorTheme)); }
        Object defaultLanguageCode = object.get(DEFAULT_LANGUAGE_CODE_KEY);
        if (defaultLanguageCode != null) { setDefaultLanguageCode(ValuesUtils.stringFromObject(defaultLanguageCode)); }
        Object localizedInlineTags = object.get(LOCALIZED_INLINE_TAGS_KEY);
        if (localizedInlineTags != null) { setLocalizedInlineTags(ObjectArchiver.makeObjectArchivable(localizedInlineTags)); }
        Object defaultTrainingPathDaysInterval = object.get(DEFAULT_TRAINING_PATH_DAYS_INTERVAL_KEY);
        if (defaultTrainingPathDaysInterval != null) { setDefaultTrainingPathDaysInterval(ValuesUtils.integerFromObject(defaultTrainingPathDaysInterval)); }
        Object commentEnabled = object.get(COMMENT_ENABLED_KEY);
        if (commentEnabled != null) { setCommentEnabled(ValuesUtils.booleanFromObject(commentEnabled)); }
        Object badgesEnabled = object.get(BADGES_ENABLED_KEY);
        if (badgesEnabled != null) { setBadgesEnabled(ValuesUtils.booleanFromObject(badgesEnabled)); }
        Object guid = object.get(GUID_KEY);
        // guid and uid are separate fields: guid comes from the "guid" key, and uid comes from
        // "id" a few lines below.
        if (guid != null) { setGuid(ValuesUtils.stringFromObject(guid)); }
        Object descriptionImage = object.get(DESCRIPTION_IMAGE_KEY);
        if (descriptionImage != null) { setDescriptionImage(ValuesUtils.stringFromObject(descriptionImage)); }
        Object recommendationQuizEnabled = object.get(RECOMMENDATION_QUIZ_ENABLED_KEY);
        // The incoming flag uses the key "isRecommendationQuiz", which differs from the attribute
        // name.
        if (recommendationQuizEnabled != null) { setRecommendationQuizEnabled(ValuesUtils.booleanFromObject(recommendationQuizEnabled)); }
        Object demo = object.get(DEMO_KEY);
        if (demo != null) { setDemo(ValuesUtils.booleanFromObject(demo)); }
        Object uid = object.get(UID_KEY);
        if (uid != null) { setUid(ValuesUtils.stringFromObject(uid)); }
        Object thumbnailImage = object.get(THUMBNAIL_IMAGE_KEY);
        if (thumbnailImage != null) { setThumbnailImage(ValuesUtils.stringFromObject(thumbnailImage)); }
        Object timestamp = object.get(TIMESTAMP_KEY);
        // The timestamp is stored as a long. isUpToDate compares against this value.
        if (timestamp != null) { setTimestamp(ValuesUtils.longFromObject(timestamp)); }
        Object sandbox = object.get(SANDBOX_KEY);
        if (sandbox != null) { setSandbox(ValuesUtils.booleanFromObject(sandbox)); }
        Object localizedTrainingDescription = object.get(LOCALIZED_TRAINING_DESCRIPTION_KEY);
        // The text under "description" is kept only in archived form through this call.
        if (localizedTrainingDescription != null) { setLocalizedTrainingDescription(ObjectArchiver.makeObjectArchivable(localizedTrainingDescription)); }
        Object recommended = object.get(RECOMMENDED_KEY);
        if (recommended != null) { setRecommended(ValuesUtils.booleanFromObject(recommended)); }
        Object liveEnabled = object.get(LIVE_ENABLED_KEY);
        // The live flag is read from "isLive" and stored as liveEnabled.
        if (liveEnabled != null) { setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabled)); }
        Object forumEnabled = object.get(FORUM_ENABLED_KEY);
        if (forumEnabled != null) { setForumEnabled(ValuesUtils.booleanFromObject(forumEnabled)); }
        Object microLearningEnabled = object.get(MICRO_LEARNING_ENABLED_KEY);
        if (microLearningEnabled != null) { setMicroLearningEnabled(ValuesUtils.booleanFromObject(microLearningEnabled)); }
        Object localizedTitle = object.get(LOCALIZED_TITLE_KEY);
        // The "title" key is the last one read. Only the localized title is updated, and the plain
        // title stays as it was.
        if (localizedTitle != null) { setLocalizedTitle(ObjectArchiver.makeObjectArchivable(localizedTitle)); }
    }
    
    /**
     * Orders trainings by position, ascending. Both ints are boxed as Long and compared, giving a
     * negative, zero or positive result. For example, positions 2 and 5 give a negative result, so
     * the first training sorts earlier.
     */
    public int compareTo(Training entity) {
        return new Long(getPosition()).compareTo(new Long(entity.getPosition()));
    }
    
    @Override
    public void delete() {
        // getToolboxCategories builds its result from a new ArrayList filled at call time, so
        // deleting children inside the loop does not change the list being iterated.
        for (ToolboxCategory child : getToolboxCategories()) {
            // The child's link to this training is cleared first, so the link no longer points
            // here by the time the child's own delete runs.
            child.setTraining(null);
            child.delete();
        }
        for (Profile child : getProfiles()) {
            child.setTraining(null);
            child.delete();
        }
        // Setting null removes this training from every category's trainings list and then empties
        // the category list. The categories themselves are not deleted.
        setTrainingCategories(null);
        // The update is a single owned record. Its back link is cleared through
        // setUpdateInverseRelationship(null) before it is deleted, and the delete is skipped when
        // no update is linked.
        RootObject updateValue = getUpdate();
        if (updateValue != null) {
            setUpdateInverseRelationship(null);
            updateValue.delete();
        }
        for (Step child : getSteps()) {
            child.setTraining(null);
            child.delete();
        }
        for (Tip child : getTips()) {
            child.setTraining(null);
            child.delete();
        }
        for (UnlockCondition child : getUnlockConditions()) {
            child.setTraining(null);
            child.delete();
        }
        // setProducts(null) only clears each product's training link and empties the list.
        // Products survive the deletion, unlike the badges handled next.
        setProducts(null);
        for (Badge child : getBadges()) {
            child.setTraining(null);
            child.delete();
        }
        for (Notion child : getNotions()) {
            child.setTraining(null);
            child.delete();
        }
        // setLearner(null) also removes this training from the learner's trainings list.
        // setPublisher(null) does the same for the publisher two lines down.
        setLearner(null);
        setSuggestedStep(null);
        setPublisher(null);
        for (Coaching child : getCoachings()) {
            child.setTraining(null);
            child.delete();
        }
        setRootCategory(null);
        // This must come last. After deleteFromRealm the record is invalid, and the calls above
        // all read or write it.
        realmObject.deleteFromRealm();
    }
    
    @Override
    public boolean isRealmObjectValid() {
        // Reports whether the wrapped record can still be used. After delete() it is false, and
        // other accessors should not be called on this instance.
        return realmObject.isValid();
    }
    
    @Override
    public boolean isUpToDate(long timestamp) {
        return this.getTimestamp() >= timestamp;
    }
    
    
    public String getCurrentLanguageCode() {
        return realmObject.getCurrentLanguageCode();
    }
    
    /**
     * On the first call, and after the field was set to null, this unarchives the stored string
     * and caches the result. Later calls return the cached object without re-reading the record.
     */
    public ArchivableObject getAvailableLanguagesCodes() {
        if (cachedAvailableLanguagesCodes == null) { cachedAvailableLanguagesCodes = ObjectArchiver.unarchiveObject(realmObject.getAvailableLanguagesCodes()); }
        return cachedAvailableLanguagesCodes;
    }
    
    public boolean isOfflineVideos() {
        return realmObject.isOfflineVideos();
    }
    
    public long getLastSessionTime() {
        return realmObject.getLastSessionTime();
    }
    
    public int getType() {
        return realmObject.getType();
    }
    
    public boolean isRankingEnabled() {
        return realmObject.isRankingEnabled();
    }
    
    public String getCoverImage() {
        return realmObject.getCoverImage();
    }
    
    /**
     * This uses the same lazy cache pattern as the other archived fields: getColorTheme fills
     * cachedColorTheme once, and setColorTheme replaces it.
     */
    public ArchivableObject getColorTheme() {
        if (cachedColorTheme == null) { cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme()); }
        return cachedColorTheme;
    }
    
    public String getLiveSessionCode() {
        return realmObject.getLiveSessionCode();
    }
    
    public String getDefaultLanguageCode() {
        return realmObject.getDefaultLanguageCode();
    }
    
    public boolean isUpdateAvailable() {
        return realmObject.isUpdateAvailable();
    }
    
    /**
     * This holds the archived form of what updateWithMap read under the "inlineTags" key. It is
     * separate from getInlineTags, which returns the plain stored string.
     */
    public ArchivableObject getLocalizedInlineTags() {
        if (cachedLocalizedInlineTags == null) { cachedLocalizedInlineTags = ObjectArchiver.unarchiveObject(realmObject.getLocalizedInlineTags()); }
        return cachedLocalizedInlineTags;
    }
    
    public int getDefaultTrainingPathDaysInterval() {
        return realmObject.getDefaultTrainingPathDaysInterval();
    }
    
    public boolean isCommentEnabled() {
        return realmObject.isCommentEnabled();
    }
    
    public String getChangelog() {
        return realmObject.getChangelog();
    }
    
    public String getRecommendationAlgorithm() {
        return realmObject.getRecommendationAlgorithm();
    }
    
    public boolean isCompleted() {
        return realmObject.isCompleted();
    }
    
    public double getOverallTimeSpent() {
        return realmObject.getOverallTimeSpent();
    }
    
    public int getVersion() {
        return realmObject.getVersion();
    }
    
    public String getRecommendationSource() {
        return realmObject.getRecommendationSource();
    }
    
    /**
     * This returns the plain string field. updateWithMap never writes it, because "inlineTags" map
     * values go to the localized form.
     */
    public String getInlineTags() {
        return realmObject.getInlineTags();
    }
    
    public Date getLastAccessDate() {
        return realmObject.getLastAccessDate();
    }
    
    public boolean isProgressSynced() {
        return realmObject.isProgressSynced();
    }
    
    public boolean isBadgesEnabled() {
        return realmObject.isBadgesEnabled();
    }
    
    public String getGuid() {
        return realmObject.getGuid();
    }
    
    /**
     * Position is the value that compareTo orders by.
     */
    public int getPosition() {
        return realmObject.getPosition();
    }
    
    public String getDescriptionImage() {
        return realmObject.getDescriptionImage();
    }
    
    public boolean isGenerateStepsDuringWeekEnd() {
        return realmObject.isGenerateStepsDuringWeekEnd();
    }
    
    public int getLearnerAccess() {
        return realmObject.getLearnerAccess();
    }
    
    public boolean isAccessible() {
        return realmObject.isAccessible();
    }
    
    public boolean isCertificationEnabled() {
        return realmObject.isCertificationEnabled();
    }
    
    public String getTrainingDescription() {
        return realmObject.getTrainingDescription();
    }
    
    /**
     * The assets manifest is an archived field that updateWithMap never reads. It is set only
     * through setAssetsManifest.
     */
    public ArchivableObject getAssetsManifest() {
        if (cachedAssetsManifest == null) { cachedAssetsManifest = ObjectArchiver.unarchiveObject(realmObject.getAssetsManifest()); }
        return cachedAssetsManifest;
    }
    
    public int getGuestAccess() {
        return realmObject.getGuestAccess();
    }
    
    public boolean isRecommendationQuizEnabled() {
        return realmObject.isRecommendationQuizEnabled();
    }
    
    public String getTitle() {
        return realmObject.getTitle();
    }
    
    public boolean isDemo() {
        return realmObject.isDemo();
    }
    
    public boolean isTrainingPathGenerated() {
        return realmObject.isTrainingPathGenerated();
    }
    
    @Override
    public String getUid() {
        return realmObject.getUid();
    }
    
    public Date getFirstLaunchDate() {
        return realmObject.getFirstLaunchDate();
    }
    
    public boolean isCurrentLanguageIsRTL() {
        return realmObject.isCurrentLanguageIsRTL();
    }
    
    public boolean isCertified() {
        return realmObject.isCertified();
    }
    
    public String getThumbnailImage() {
        return realmObject.getThumbnailImage();
    }
    
    /**
     * isUpToDate compares against this value.
     */
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }
    
    public int getGeneratedStepsPeriod() {
        return realmObject.getGeneratedStepsPeriod();
    }
    
    public boolean isSandbox() {
        return realmObject.isSandbox();
    }
    
    /**
     * This is the cached, unarchived value of what arrived under the "description" key.
     */
    public ArchivableObject getLocalizedTrainingDescription() {
        if (cachedLocalizedTrainingDescription == null) { cachedLocalizedTrainingDescription = ObjectArchiver.unarchiveObject(realmObject.getLocalizedTrainingDescription()); }
        return cachedLocalizedTrainingDescription;
    }
    
    public boolean isRecommended() {
        return realmObject.isRecommended();
    }
    
    public boolean isLiveEnabled() {
        return realmObject.isLiveEnabled();
    }
    
    public boolean isForumEnabled() {
        return realmObject.isForumEnabled();
    }
    
    public boolean isMicroLearningEnabled() {
        return realmObject.isMicroLearningEnabled();
    }
    
    public String getLiveSessionId() {
        return realmObject.getLiveSessionId();
    }
    
    public long getTotalPoints() {
        return realmObject.getTotalPoints();
    }
    
    public double getProgress() {
        return realmObject.getProgress();
    }
    
    /**
     * This is the cached, unarchived value of what arrived under the "title" key. It is distinct
     * from getTitle, which returns a plain string.
     */
    public ArchivableObject getLocalizedTitle() {
        if (cachedLocalizedTitle == null) { cachedLocalizedTitle = ObjectArchiver.unarchiveObject(realmObject.getLocalizedTitle()); }
        return cachedLocalizedTitle;
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<ToolboxCategory> getToolboxCategories() {
        List<ToolboxCategory> list = new ArrayList<>();
        for (RealmToolboxCategory object : realmObject.getToolboxCategories()) {
            list.add((ToolboxCategory) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Profile> getProfiles() {
        List<Profile> list = new ArrayList<>();
        for (RealmProfile object : realmObject.getProfiles()) {
            list.add((Profile) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<TrainingCategory> getTrainingCategories() {
        List<TrainingCategory> list = new ArrayList<>();
        for (RealmTrainingCategory object : realmObject.getTrainingCategories()) {
            list.add((TrainingCategory) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    /**
     * This returns null when no update is linked. Otherwise it returns a wrapper made by
     * EntitiesFactory on each call.
     */
    public TrainingUpdate getUpdate() {
        if (realmObject.getUpdate() == null) { return null; }
        return (TrainingUpdate) EntitiesFactory.entityForRealmObject(realmObject.getUpdate());
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Step> getSteps() {
        List<Step> list = new ArrayList<>();
        for (RealmStep object : realmObject.getSteps()) {
            list.add((Step) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Tip> getTips() {
        List<Tip> list = new ArrayList<>();
        for (RealmTip object : realmObject.getTips()) {
            list.add((Tip) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object : realmObject.getUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Product> getProducts() {
        List<Product> list = new ArrayList<>();
        for (RealmProduct object : realmObject.getProducts()) {
            list.add((Product) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Badge> getBadges() {
        List<Badge> list = new ArrayList<>();
        for (RealmBadge object : realmObject.getBadges()) {
            list.add((Badge) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Notion> getNotions() {
        List<Notion> list = new ArrayList<>();
        for (RealmNotion object : realmObject.getNotions()) {
            list.add((Notion) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    /**
     * The learner link is to-one from this side, while the learner keeps a trainings list that
     * setLearner keeps in step.
     */
    public Learner getLearner() {
        if (realmObject.getLearner() == null) { return null; }
        return (Learner) EntitiesFactory.entityForRealmObject(realmObject.getLearner());
    }
    
    /**
     * The suggested step is a plain link. Its setter does not touch the step's side.
     */
    public Step getSuggestedStep() {
        if (realmObject.getSuggestedStep() == null) { return null; }
        return (Step) EntitiesFactory.entityForRealmObject(realmObject.getSuggestedStep());
    }
    
    public Publisher getPublisher() {
        if (realmObject.getPublisher() == null) { return null; }
        return (Publisher) EntitiesFactory.entityForRealmObject(realmObject.getPublisher());
    }
    
    @SuppressWarnings("unchecked")
    public ImmutableList<Coaching> getCoachings() {
        List<Coaching> list = new ArrayList<>();
        for (RealmCoaching object : realmObject.getCoachings()) {
            list.add((Coaching) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }
    
    /**
     * The root category is also a plain link. It is separate from the trainingCategories list and
     * is not updated by the category list setters.
     */
    public TrainingCategory getRootCategory() {
        if (realmObject.getRootCategory() == null) { return null; }
        return (TrainingCategory) EntitiesFactory.entityForRealmObject(realmObject.getRootCategory());
    }
    
    public void setCurrentLanguageCode(String currentLanguageCode) {
        realmObject.setCurrentLanguageCode(currentLanguageCode);
    }
    
    /**
     * A null argument stores an empty string and drops the cache, so the next getter call re-reads
     * and unarchives that stored string. A non-null argument is cached and then stored in archived
     * form.
     */
    public void setAvailableLanguagesCodes(ArchivableObject availableLanguagesCodes) {
        if (availableLanguagesCodes == null) {
            realmObject.setAvailableLanguagesCodes("");
            cachedAvailableLanguagesCodes = null;
        } else {
            cachedAvailableLanguagesCodes = availableLanguagesCodes;
            realmObject.setAvailableLanguagesCodes(ObjectArchiver.archiveObject(availableLanguagesCodes));
        }
    }
    
    public void setOfflineVideos(boolean offlineVideos) {
        realmObject.setOfflineVideos(offlineVideos);
    }
    
    public void setLastSessionTime(long lastSessionTime) {
        realmObject.setLastSessionTime(lastSessionTime);
    }
    
    public void setType(int type) {
        realmObject.setType(type);
    }
    
    public void setRankingEnabled(boolean rankingEnabled) {
        realmObject.setRankingEnabled(rankingEnabled);
    }
    
    public void setCoverImage(String coverImage) {
        realmObject.setCoverImage(coverImage);
    }
    
    /**
     * This follows the same null and non-null handling as the other archived setters.
     */
    public void setColorTheme(ArchivableObject colorTheme) {
        if (colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = colorTheme;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }
    
    public void setLiveSessionCode(String liveSessionCode) {
        realmObject.setLiveSessionCode(liveSessionCode);
    }
    
    public void setDefaultLanguageCode(String defaultLanguageCode) {
        realmObject.setDefaultLanguageCode(defaultLanguageCode);
    }
    
    public void setUpdateAvailable(boolean updateAvailable) {
        realmObject.setUpdateAvailable(updateAvailable);
    }
    
    public void setLocalizedInlineTags(ArchivableObject localizedInlineTags) {
        if (localizedInlineTags == null) {
            realmObject.setLocalizedInlineTags("");
            cachedLocalizedInlineTags = null;
        } else {
            cachedLocalizedInlineTags = localizedInlineTags;
            realmObject.setLocalizedInlineTags(ObjectArchiver.archiveObject(localizedInlineTags));
        }
    }
    
    public void setDefaultTrainingPathDaysInterval(int defaultTrainingPathDaysInterval) {
        realmObject.setDefaultTrainingPathDaysInterval(defaultTrainingPathDaysInterval);
    }
    
    public void setCommentEnabled(boolean commentEnabled) {
        realmObject.setCommentEnabled(commentEnabled);
    }
    
    public void setChangelog(String changelog) {
        realmObject.setChangelog(changelog);
    }
    
    public void setRecommendationAlgorithm(String recommendationAlgorithm) {
        realmObject.setRecommendationAlgorithm(recommendationAlgorithm);
    }
    
    public void setCompleted(boolean completed) {
        realmObject.setCompleted(completed);
    }
    
    public void setOverallTimeSpent(double overallTimeSpent) {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }
    
    public void setVersion(int version) {
        realmObject.setVersion(version);
    }
    
    public void setRecommendationSource(String recommendationSource) {
        realmObject.setRecommendationSource(recommendationSource);
    }
    
    public void setInlineTags(String inlineTags) {
        realmObject.setInlineTags(inlineTags);
    }
    
    public void setLastAccessDate(Date lastAccessDate) {
        realmObject.setLastAccessDate(lastAccessDate);
    }
    
    public void setProgressSynced(boolean progressSynced) {
        realmObject.setProgressSynced(progressSynced);
    }
    
    public void setBadgesEnabled(boolean badgesEnabled) {
        realmObject.setBadgesEnabled(badgesEnabled);
    }
    
    public void setGuid(String guid) {
        realmObject.setGuid(guid);
    }
    
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }
    
    public void setDescriptionImage(String descriptionImage) {
        realmObject.setDescriptionImage(descriptionImage);
    }
    
    public void setGenerateStepsDuringWeekEnd(boolean generateStepsDuringWeekEnd) {
        realmObject.setGenerateStepsDuringWeekEnd(generateStepsDuringWeekEnd);
    }
    
    public void setLearnerAccess(int learnerAccess) {
        realmObject.setLearnerAccess(learnerAccess);
    }
    
    public void setAccessible(boolean accessible) {
        realmObject.setAccessible(accessible);
    }
    
    public void setCertificationEnabled(boolean certificationEnabled) {
        realmObject.setCertificationEnabled(certificationEnabled);
    }
    
    public void setTrainingDescription(String trainingDescription) {
        realmObject.setTrainingDescription(trainingDescription);
    }
    
    /**
     * The cache is set before archiving, so if archiveObject throws, the cache already holds the
     * new object while the record keeps the old string.
     */
    public void setAssetsManifest(ArchivableObject assetsManifest) {
        if (assetsManifest == null) {
            realmObject.setAssetsManifest("");
            cachedAssetsManifest = null;
        } else {
            cachedAssetsManifest = assetsManifest;
            realmObject.setAssetsManifest(ObjectArchiver.archiveObject(assetsManifest));
        }
    }
    
    public void setGuestAccess(int guestAccess) {
        realmObject.setGuestAccess(guestAccess);
    }
    
    public void setRecommendationQuizEnabled(boolean recommendationQuizEnabled) {
        realmObject.setRecommendationQuizEnabled(recommendationQuizEnabled);
    }
    
    public void setTitle(String title) {
        realmObject.setTitle(title);
    }
    
    public void setDemo(boolean demo) {
        realmObject.setDemo(demo);
    }
    
    public void setTrainingPathGenerated(boolean trainingPathGenerated) {
        realmObject.setTrainingPathGenerated(trainingPathGenerated);
    }
    
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }
    
    public void setFirstLaunchDate(Date firstLaunchDate) {
        realmObject.setFirstLaunchDate(firstLaunchDate);
    }
    
    public void setCurrentLanguageIsRTL(boolean currentLanguageIsRTL) {
        realmObject.setCurrentLanguageIsRTL(currentLanguageIsRTL);
    }
    
    public void setCertified(boolean certified) {
        realmObject.setCertified(certified);
    }
    
    public void setThumbnailImage(String thumbnailImage) {
        realmObject.setThumbnailImage(thumbnailImage);
    }
    
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }
    
    public void setGeneratedStepsPeriod(int generatedStepsPeriod) {
        realmObject.setGeneratedStepsPeriod(generatedStepsPeriod);
    }
    
    public void setSandbox(boolean sandbox) {
        realmObject.setSandbox(sandbox);
    }
    
    public void setLocalizedTrainingDescription(ArchivableObject localizedTrainingDescription) {
        if (localizedTrainingDescription == null) {
            realmObject.setLocalizedTrainingDescription("");
            cachedLocalizedTrainingDescription = null;
        } else {
            cachedLocalizedTrainingDescription = localizedTrainingDescription;
            realmObject.setLocalizedTrainingDescription(ObjectArchiver.archiveObject(localizedTrainingDescription));
        }
    }
    
    public void setRecommended(boolean recommended) {
        realmObject.setRecommended(recommended);
    }
    
    public void setLiveEnabled(boolean liveEnabled) {
        realmObject.setLiveEnabled(liveEnabled);
    }
    
    public void setForumEnabled(boolean forumEnabled) {
        realmObject.setForumEnabled(forumEnabled);
    }
    
    public void setMicroLearningEnabled(boolean microLearningEnabled) {
        realmObject.setMicroLearningEnabled(microLearningEnabled);
    }
    
    public void setLiveSessionId(String liveSessionId) {
        realmObject.setLiveSessionId(liveSessionId);
    }
    
    public void setTotalPoints(long totalPoints) {
        realmObject.setTotalPoints(totalPoints);
    }
    
    public void setProgress(double progress) {
        realmObject.setProgress(progress);
    }
    
    public void setLocalizedTitle(ArchivableObject localizedTitle) {
        if (localizedTitle == null) {
            realmObject.setLocalizedTitle("");
            cachedLocalizedTitle = null;
        } else {
            cachedLocalizedTitle = localizedTitle;
            realmObject.setLocalizedTitle(ObjectArchiver.archiveObject(localizedTitle));
        }
    }
    
    /**
     * This is called from the child's side. It appends this child only when it is not already in
     * the list, so a call made while the child is linked again does not create a second entry.
     */
    protected void setToolboxCategoriesInverseRelationship(AbstractToolboxCategory object) {
        if (!realmObject.getToolboxCategories().contains(object.realmObject)) { realmObject.getToolboxCategories().add(object.realmObject); }
    }
    
    /**
     * Every current child first has its training link cleared on the persisted record, and the
     * list is emptied. A null list leaves the relationship empty. Otherwise each child is appended
     * and told, through its inverse setter, that this training owns it.
     */
    public void setToolboxCategories(List<ToolboxCategory> list) { 
        RealmList<RealmToolboxCategory> realmList = realmObject.getToolboxCategories();
        for (RealmToolboxCategory object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        // The loop variable is typed as the abstract parent of ToolboxCategory, which gives access
        // to the child's realmObject field and its protected inverse setter.
        for (AbstractToolboxCategory object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    /**
     * This appends without checking for an existing entry, unlike the inverse setter above, and
     * then points the child at this training.
     */
    public void addToolboxCategoriesObject(ToolboxCategory object) {
        realmObject.getToolboxCategories().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addToolboxCategoriesList(List<ToolboxCategory> list) {
        for (ToolboxCategory object : list) {
            realmObject.getToolboxCategories().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    /**
     * The child's link is cleared only when remove found it. List.remove removes the first
     * matching entry, so a child that is not in the list is left untouched.
     */
    public void removeToolboxCategoriesObject(ToolboxCategory object) {
        if (realmObject.getToolboxCategories().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeToolboxCategoriesList(List<ToolboxCategory> list) {
        for (ToolboxCategory object : list) {
            if (realmObject.getToolboxCategories().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    /**
     * The position must be between 0 and the current size, as in the List contract. Otherwise add
     * throws before the child is linked.
     */
    public void insertToolboxCategoriesObject(int position, ToolboxCategory object) {
        realmObject.getToolboxCategories().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    protected void setProfilesInverseRelationship(AbstractProfile object) {
        if (!realmObject.getProfiles().contains(object.realmObject)) { realmObject.getProfiles().add(object.realmObject); }
    }
    
    /**
     * Profiles use the same replace-all pattern as toolbox categories: clear every old back link,
     * empty the list, then add and back-link the new entries.
     */
    public void setProfiles(List<Profile> list) { 
        RealmList<RealmProfile> realmList = realmObject.getProfiles();
        for (RealmProfile object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractProfile object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addProfilesObject(Profile object) {
        realmObject.getProfiles().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addProfilesList(List<Profile> list) {
        for (Profile object : list) {
            realmObject.getProfiles().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeProfilesObject(Profile object) {
        if (realmObject.getProfiles().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeProfilesList(List<Profile> list) {
        for (Profile object : list) {
            if (realmObject.getProfiles().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertProfilesObject(int position, Profile object) {
        realmObject.getProfiles().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * Training categories are many-to-many. Each category keeps its own trainings list rather than
     * a single training link.
     */
    protected void setTrainingCategoriesInverseRelationship(AbstractTrainingCategory object) {
        if (!realmObject.getTrainingCategories().contains(object.realmObject)) { realmObject.getTrainingCategories().add(object.realmObject); }
    }
    
    /**
     * Rather than nulling a back link, the setter removes this training from each old category's
     * trainings list before clearing. Each new category is then given this training through
     * setTrainingsInverseRelationship.
     */
    public void setTrainingCategories(List<TrainingCategory> list) { 
        RealmList<RealmTrainingCategory> realmList = realmObject.getTrainingCategories();
        for (RealmTrainingCategory object : realmList) {
            object.getTrainings().remove(realmObject);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractTrainingCategory object : list) {
            realmList.add(object.realmObject);
            object.setTrainingsInverseRelationship(this);
        }
    }
    
    public void addTrainingCategoriesObject(TrainingCategory object) {
        realmObject.getTrainingCategories().add(object.realmObject);
        object.setTrainingsInverseRelationship(this);
    }
    
    public void addTrainingCategoriesList(List<TrainingCategory> list) {
        for (TrainingCategory object : list) {
            realmObject.getTrainingCategories().add(object.realmObject);
            object.setTrainingsInverseRelationship(this);
        }
    }
    
    /**
     * The removal works directly on the category's persisted trainings list, removing this record,
     * because a category has no single training link to clear.
     */
    public void removeTrainingCategoriesObject(TrainingCategory object) {
        if (realmObject.getTrainingCategories().remove(object.realmObject)) {
            object.realmObject.getTrainings().remove(realmObject);
        }
    }
    
    public void removeTrainingCategoriesList(List<TrainingCategory> list) {
        for (TrainingCategory object : list) {
            if (realmObject.getTrainingCategories().remove(object.realmObject)) {
                object.realmObject.getTrainings().remove(realmObject);
            }
        }
    }
    
    public void insertTrainingCategoriesObject(int position, TrainingCategory object) {
        realmObject.getTrainingCategories().add(position, object.realmObject);
        object.setTrainingsInverseRelationship(this);
    }
    
    /**
     * This is called from the update's side. It clears the old update's training link, then links
     * the new update, or none, without calling back into the update.
     */
    protected void setUpdateInverseRelationship(AbstractTrainingUpdate object) {
        if (realmObject.getUpdate() != null) { realmObject.getUpdate().setTraining(null); }
        if (object != null) { realmObject.setUpdate(object.realmObject); }
        else { realmObject.setUpdate(null); }
    }
    
    /**
     * The old update always loses its training link first, even when the same update is set again.
     * The new update is then linked and told about this training, and null just unlinks.
     */
    public void setUpdate(TrainingUpdate object) {
        if (realmObject.getUpdate() != null) { realmObject.getUpdate().setTraining(null); }
        if (object == null) { realmObject.setUpdate(null); } else {
            realmObject.setUpdate(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    /**
     * Steps follow the same owned to-many pattern as toolbox categories. Their order in the list
     * is the order getSteps returns.
     */
    protected void setStepsInverseRelationship(AbstractStep object) {
        if (!realmObject.getSteps().contains(object.realmObject)) { realmObject.getSteps().add(object.realmObject); }
    }
    
    public void setSteps(List<Step> list) { 
        RealmList<RealmStep> realmList = realmObject.getSteps();
        for (RealmStep object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractStep object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addStepsObject(Step object) {
        realmObject.getSteps().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addStepsList(List<Step> list) {
        for (Step object : list) {
            realmObject.getSteps().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeStepsObject(Step object) {
        if (realmObject.getSteps().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeStepsList(List<Step> list) {
        for (Step object : list) {
            if (realmObject.getSteps().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    /**
     * This inserts at the given index, shifting later steps one place, and links the step to this
     * training.
     */
    public void insertStepsObject(int position, Step object) {
        realmObject.getSteps().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * Tips use the same inverse add-if-absent rule as the other owned lists.
     */
    protected void setTipsInverseRelationship(AbstractTip object) {
        if (!realmObject.getTips().contains(object.realmObject)) { realmObject.getTips().add(object.realmObject); }
    }
    
    public void setTips(List<Tip> list) { 
        RealmList<RealmTip> realmList = realmObject.getTips();
        for (RealmTip object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractTip object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addTipsObject(Tip object) {
        realmObject.getTips().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addTipsList(List<Tip> list) {
        for (Tip object : list) {
            realmObject.getTips().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeTipsObject(Tip object) {
        if (realmObject.getTips().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeTipsList(List<Tip> list) {
        for (Tip object : list) {
            if (realmObject.getTips().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertTipsObject(int position, Tip object) {
        realmObject.getTips().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * Unlock conditions use the same owned-list pattern. delete() removes them together with this
     * training.
     */
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        if (!realmObject.getUnlockConditions().contains(object.realmObject)) { realmObject.getUnlockConditions().add(object.realmObject); }
    }
    
    public void setUnlockConditions(List<UnlockCondition> list) { 
        RealmList<RealmUnlockCondition> realmList = realmObject.getUnlockConditions();
        for (RealmUnlockCondition object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractUnlockCondition object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addUnlockConditionsObject(UnlockCondition object) {
        realmObject.getUnlockConditions().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            realmObject.getUnlockConditions().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeUnlockConditionsObject(UnlockCondition object) {
        if (realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            if (realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertUnlockConditionsObject(int position, UnlockCondition object) {
        realmObject.getUnlockConditions().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * Products use the same list pattern here. delete() differs, though: it only unlinks products
     * through setProducts(null) instead of deleting them.
     */
    protected void setProductsInverseRelationship(AbstractProduct object) {
        if (!realmObject.getProducts().contains(object.realmObject)) { realmObject.getProducts().add(object.realmObject); }
    }
    
    /**
     * Each old product's training link is cleared on the persisted record before the list is
     * emptied. A null list ends with no products.
     */
    public void setProducts(List<Product> list) { 
        RealmList<RealmProduct> realmList = realmObject.getProducts();
        for (RealmProduct object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractProduct object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addProductsObject(Product object) {
        realmObject.getProducts().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addProductsList(List<Product> list) {
        for (Product object : list) {
            realmObject.getProducts().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeProductsObject(Product object) {
        if (realmObject.getProducts().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeProductsList(List<Product> list) {
        for (Product object : list) {
            if (realmObject.getProducts().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertProductsObject(int position, Product object) {
        realmObject.getProducts().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * Badges are owned like steps, so delete() removes them along with this training.
     */
    protected void setBadgesInverseRelationship(AbstractBadge object) {
        if (!realmObject.getBadges().contains(object.realmObject)) { realmObject.getBadges().add(object.realmObject); }
    }
    
    public void setBadges(List<Badge> list) { 
        RealmList<RealmBadge> realmList = realmObject.getBadges();
        for (RealmBadge object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractBadge object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addBadgesObject(Badge object) {
        realmObject.getBadges().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addBadgesList(List<Badge> list) {
        for (Badge object : list) {
            realmObject.getBadges().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeBadgesObject(Badge object) {
        if (realmObject.getBadges().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeBadgesList(List<Badge> list) {
        for (Badge object : list) {
            if (realmObject.getBadges().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertBadgesObject(int position, Badge object) {
        realmObject.getBadges().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * Notions follow the same owned-list rules, and delete() removes them along with this
     * training.
     */
    protected void setNotionsInverseRelationship(AbstractNotion object) {
        if (!realmObject.getNotions().contains(object.realmObject)) { realmObject.getNotions().add(object.realmObject); }
    }
    
    public void setNotions(List<Notion> list) { 
        RealmList<RealmNotion> realmList = realmObject.getNotions();
        for (RealmNotion object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractNotion object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addNotionsObject(Notion object) {
        realmObject.getNotions().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addNotionsList(List<Notion> list) {
        for (Notion object : list) {
            realmObject.getNotions().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeNotionsObject(Notion object) {
        if (realmObject.getNotions().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeNotionsList(List<Notion> list) {
        for (Notion object : list) {
            if (realmObject.getNotions().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertNotionsObject(int position, Notion object) {
        realmObject.getNotions().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * This is called from the learner's side. It removes this training from the previous learner's
     * trainings list, then sets the new link without calling back.
     */
    protected void setLearnerInverseRelationship(AbstractLearner object) {
        if (realmObject.getLearner() != null) { realmObject.getLearner().getTrainings().remove(realmObject); }
        if (object == null) { realmObject.setLearner(null); } else {
            realmObject.setLearner(object.realmObject);
        }
    }
    
    /**
     * Before linking the new learner, this training is taken out of the old learner's trainings
     * list. The new learner then adds it through its inverse setter, and null just detaches.
     */
    public void setLearner(Learner object) {
        if (realmObject.getLearner() != null) { realmObject.getLearner().getTrainings().remove(realmObject); }
        if (object == null) { realmObject.setLearner(null); } else {
            realmObject.setLearner(object.realmObject);
            object.setTrainingsInverseRelationship(this);
        }
    }
    
    /**
     * Only this side's link changes. The step is not told about it, and null clears the link.
     */
    public void setSuggestedStep(Step object) {
        if (object == null) { realmObject.setSuggestedStep(null); } else {
            realmObject.setSuggestedStep(object.realmObject);
        }
    }
    
    /**
     * This mirrors the learner inverse setter: it detaches from the previous publisher's trainings
     * list and then links without calling back.
     */
    protected void setPublisherInverseRelationship(AbstractPublisher object) {
        if (realmObject.getPublisher() != null) { realmObject.getPublisher().getTrainings().remove(realmObject); }
        if (object == null) { realmObject.setPublisher(null); } else {
            realmObject.setPublisher(object.realmObject);
        }
    }
    
    /**
     * This moves the training from the old publisher's trainings list to the new publisher's list.
     * Null leaves it with no publisher.
     */
    public void setPublisher(Publisher object) {
        if (realmObject.getPublisher() != null) { realmObject.getPublisher().getTrainings().remove(realmObject); }
        if (object == null) { realmObject.setPublisher(null); } else {
            realmObject.setPublisher(object.realmObject);
            object.setTrainingsInverseRelationship(this);
        }
    }
    
    /**
     * Coachings are owned like steps and are deleted in delete(), although no relationship key
     * name is registered for them.
     */
    protected void setCoachingsInverseRelationship(AbstractCoaching object) {
        if (!realmObject.getCoachings().contains(object.realmObject)) { realmObject.getCoachings().add(object.realmObject); }
    }
    
    /**
     * This uses the replace-all pattern: every current coaching's training link is cleared before
     * the list is emptied and rebuilt from the given list.
     */
    public void setCoachings(List<Coaching> list) { 
        RealmList<RealmCoaching> realmList = realmObject.getCoachings();
        for (RealmCoaching object : realmList) {
            object.setTraining(null);
        }
        realmList.clear();
        if (list == null) { return; }
        for (AbstractCoaching object : list) {
            realmList.add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void addCoachingsObject(Coaching object) {
        realmObject.getCoachings().add(object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    public void addCoachingsList(List<Coaching> list) {
        for (Coaching object : list) {
            realmObject.getCoachings().add(object.realmObject);
            object.setTrainingInverseRelationship(this);
        }
    }
    
    public void removeCoachingsObject(Coaching object) {
        if (realmObject.getCoachings().remove(object.realmObject)) {
            object.setTrainingInverseRelationship(null);
        }
    }
    
    public void removeCoachingsList(List<Coaching> list) {
        for (Coaching object : list) {
            if (realmObject.getCoachings().remove(object.realmObject)) {
                object.setTrainingInverseRelationship(null);
            }
        }
    }
    
    public void insertCoachingsObject(int position, Coaching object) {
        realmObject.getCoachings().add(position, object.realmObject);
        object.setTrainingInverseRelationship(this);
    }
    
    /**
     * The root category link is set on this side only, and the category's own lists are not
     * touched. delete() clears it through this method with null.
     */
    public void setRootCategory(TrainingCategory object) {
        if (object == null) { realmObject.setRootCategory(null); } else {
            realmObject.setRootCategory(object.realmObject);
        }
    }
    
    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }
}
