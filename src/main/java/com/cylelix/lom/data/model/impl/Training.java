/*
 * Wraps one stored training record and keeps its derived state up to date: it applies server
 * catalogue maps, recomputes progress and certification from the sequences' viewed cards, and
 * keeps unlock conditions, steps and cached assets in line with the data. Progress sync flows
 * through refreshTrainingWithProgressData, which updates steps first, then sequence progress, then
 * the step configuration. Updating sequence progress in turn refreshes each touched coaching,
 * re-checks every unlock condition and finally recomputes the training's own progress. A static
 * cache holds the current training until reloadCurrentTraining clears it. Static helpers build the
 * Realm queries that list, search and pick trainings.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DateUtils;
import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.download.FileDescription;
import com.cylelix.lom.data.model.SortDescriptor;
import com.cylelix.lom.data.model.definition.AbstractTraining;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.GuestAccessType;
import com.cylelix.lom.data.types.LearnerAccessType;
import com.cylelix.lom.data.types.RecommendationAlgorithmType;
import com.cylelix.lom.data.types.RecommendationSourceType;
import com.cylelix.lom.data.types.TrainingType;
import com.cylelix.lom.data.types.UnlockConditionType;
import com.cylelix.lom.events.LiveSessionCodeEvent;
import com.cylelix.lom.players.browser.TOMLocalServer;
import com.cylelix.lom.serverConnection.ServerURLBuilder;
import com.cylelix.lom.utils.RealmQueryUtils;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.messages.MessageDescriptionDemoCompleted;
import com.cylelix.lom.utils.messages.MessageQueue;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as an assets source, so the assets manager keys its files and folders on this training's
 * uid.
 */
public class Training extends AbstractTraining implements AssetsManager.AssetsManagerSource {

    /**
     * Filled lazily by currentTraining and cleared by reloadCurrentTraining; between those calls
     * every caller shares the same wrapper instance.
     */
    private static Training currentTraining;

    /**
     * These keys shape the trainingConfig map; refreshTrainingConfiguration reads the same keys
     * that trainingConfigData writes, so the two stay symmetric.
     */
    private static final String TRAINING_CONFIG_STEPS_CONFIG_KEY = "stepsConfig";
    private static final String TRAINING_CONFIG_STEPS_CONFIG_PERIOD_KEY = "period";
    private static final String TRAINING_CONFIG_STEPS_CONFIG_WEEK_END_KEY = "allowsWeekEnd";
    /**
     * Keys of the progress payload: the steps list, the activities list, and the id field inside
     * each activity entry.
     */
    private static final String STEPS_KEY = "steps";
    private static final String SEQUENCES_KEY = "activities";
    private static final String SEQUENCE_ID_KEY = "activityId";

    /**
     * The "type" value picks the entity name, so the factory inserts the matching subclass; the
     * cast to Training assumes the factory returns one, and a non-String "type" fails the String
     * cast.
     */
    public static Training insertNewTraining(Map<String, Object> map, Realm realm) {
        String entityName = TrainingType.fromString((String) map.get("type")).getEntityName();
        Training training = (Training) EntitiesFactory.insertNewEntity(entityName, realm);
        return training;
    }

    // Constructors
    public Training(RealmTraining realmObject) {
        super(realmObject);
    }

    // Inherited methods
    @Override
    public Map<String, Object> willConfigureWithMap(Map<String,Object> map, Realm realm) {
        // Works on a new HashMap, so changes made during configuration do not reach the caller's
        // map.
        return new HashMap<>(map);
    }

    public void finalizeConfiguration() {
    }

    @Override
    public void didConfigureWithMap(Map<String,Object> map, Realm realm) {
        // Falls back to the default language only when no current language is stored, so a
        // language the learner chose survives a reconfiguration.
        if(TextUtils.isEmpty(this.getCurrentLanguageCode())){
            this.setCurrentLanguageCode(this.getDefaultLanguageCode());
        }
        // Access levels and type are stored as the int codes of the parsed enum values, not as the
        // server strings.
        this.setGuestAccess(GuestAccessType.fromString(ValuesUtils.stringFromObject(map.get("guestAccess"))).getIntValue());
        this.setLearnerAccess(LearnerAccessType.fromString(ValuesUtils.stringFromObject(map.get("learnerAccess"))).getIntValue());
        this.setType(TrainingType.fromString(ValuesUtils.stringFromObject(map.get("type"))).getIntValue());
        // The publisher is resolved by uid through the factory, so it links to whatever Publisher
        // entity that uid maps to in this realm.
        this.setPublisher((Publisher) EntitiesFactory.entityForUID("Publisher", ValuesUtils.stringFromObject(map.get("publisherId")), realm));
        Object recommendation = map.get("recommendation");
        // Recommendation fields are set only when the value is a map; any other value leaves the
        // stored source and algorithm as they were.
        if (recommendation instanceof Map) {
            Map recommendationMap = (Map)recommendation;
            this.setRecommendationSource(ValuesUtils.stringFromObject(recommendationMap.get("sourceType")));
            this.setRecommendationAlgorithm(ValuesUtils.stringFromObject(recommendationMap.get("algorithmType")));
        }

        // Runs after access and type are set, because refreshLocalizedData chooses its language
        // from isAccessible.
        refreshLocalizedData();

        LogUtils.d("AssetsManager", "Preloading for training: " + this.getTitle());
        // Starts image preloads for the thumbnail, cover and description URLs resolved by the
        // getters below.
        AssetsManager.Companion.forTraining(this).preloadImage(this.getThumbnailImageDownloadUrl());
        AssetsManager.Companion.forTraining(this).preloadImage(this.getCoverImageDownloadUrl());
        AssetsManager.Companion.forTraining(this).preloadImage(this.getDescriptionImageDownloadUrl());
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {

    }

    // AssetsManager implementation
    @Override
    public String rootDirectory() {
        // The uid serves both as the root directory name and as the assets manager id.
        return this.getUid();
    }

    @Override
    public File updatedAssetsFolder() {
        // The folder name is the md5 of the uid, placed under the default manager's updated-assets
        // folder, so each training gets its own folder.
        return new File(AssetsManager.Companion.defaultInstance().updatedAssetsFolder(), Utils.INSTANCE.md5(this.rootDirectory()));
    }

    @Override
    public String assetsManagerID() {
        return this.getUid();
    }

    @Override
    public void delete() {
        // Failures while removing asset files are ignored so that the relationship cleanup and the
        // record deletion still run.
        try {
            AssetsManager.Companion.forTraining(this).removeAssetsFiles();
        } catch (Exception ignored) {}

        // cleanup toolboxCategories relationships
        List<ToolboxCategory> toDelete = new ArrayList<>();
        // Every category is unlinked from this training; only root categories (no parent) are
        // queued for deletion, while categories with a parent are just unlinked. Collecting them
        // first avoids deleting while the relationship is being iterated.
        for (ToolboxCategory toolboxCategory : this.getToolboxCategories()) {
            toolboxCategory.setTraining(null);
            if (toolboxCategory.getParent() == null) {
                toDelete.add(toolboxCategory);
            }
        }
        for (ToolboxCategory toolboxCategory : toDelete) {
            toolboxCategory.delete();
        }

        // The base deletion runs last, after the assets and category links are dealt with.
        super.delete();
    }

    // Public class methods
    public static Training currentTraining() {
        // Builds the wrapper from the first training record in the default realm, whatever its
        // uid, and caches it.
        if (currentTraining == null) {
            currentTraining = new Training(RealmManager.getDefaultRealm().where(RealmTraining.class).findFirst());
        }
        return currentTraining;
    }

    public static synchronized void reloadCurrentTraining() {
        // Only clears the cache; the next currentTraining call runs the query again.
        currentTraining = null;
    }

    // Public methods
    public void deleteOfflineVideos() {
        // Walks the assets manifest, builds a file description for each entry and deletes only
        // downloadable media the manager reports as updated, then clears the offline flag.
        AssetsManager manager = AssetsManager.Companion.forTraining(this);
        for (Map assetFileInfo : (List<Map>) (List) this.getAssetsManifest()) {
            FileDescription fileDescription = new FileDescription(assetFileInfo, LOMCoreApplication.get().getCacheDir(), manager, true);
            if (fileDescription.isDownloadableMedia()) {
                String file = fileDescription.getFile();
                if (manager.fileWasUpdated(file)) {
                    FileUtils.deleteFile(manager.fileDescriptorForFile(file));
                }
            }
        }
        this.setOfflineVideos(false);
    }

    /**
     * Restores the training path to its starting settings: a new first-launch date, week-end
     * generation on and a one-step period.
     */
    public void resetCourse() {
        this.setFirstLaunchDate(new Date());
        this.setSuggestedStep(null);

        this.setLiveSessionId(null);
        this.setLiveSessionCode(null);
        this.setOfflineVideos(false);
        this.setProgressSynced(false);
        this.setTrainingPathGenerated(false);
        this.setGenerateStepsDuringWeekEnd(true);
        this.setGeneratedStepsPeriod(1);

        // Conditions and coachings are reset before refreshProgress, so the recomputed progress
        // reflects the reset state; the steps are deleted afterwards.
        for (UnlockCondition unlockCondition : this.getUnlockConditions()) {
            unlockCondition.forceReset();
        }
        for (Coaching coaching : this.getCoachings()) {
            coaching.reset();
        }

        this.refreshProgress();

        for (Step step : this.getSteps().list()) {
            step.delete();
        }
    }

    /**
     * Builds the server payload from this training's steps in Step.sortStepsList order; a step
     * whose data comes back null is deleted and left out of the payload.
     */
    public List<Map<String, Object>> stepsServerData() {
        List<Step> steps = Step.stepsForTraining(RealmManager.getDefaultRealm(), this);
        Step.sortStepsList(steps);
        List<Map<String, Object>> data = new ArrayList<>();
        for (Step step : steps) {
            Map<String, Object> stepData = step.stepServerData();
            if (stepData == null) {
                step.delete();
                continue;
            }
            data.add(step.stepServerData());
        }

        return data;
    }

    public void refreshProgress() {
        refreshProgress(RealmManager.getDefaultRealm());
    }

    /**
     * Progress is the mean of the viewed-card fractions of the visible sequences in visible
     * coachings. For example, sequences at 3/4 and 1/1 plus one with no cards give (0.75 + 1) / 2
     * = 0.875.
     */
    public void refreshProgress(Realm realm) {
        RealmQuery<RealmSequence> sequenceRealmQuery = realm.where(Sequence.REALM_CLASS);
        sequenceRealmQuery.equalTo("coaching.training.uid", this.getUid());
        sequenceRealmQuery = sequenceRealmQuery.equalTo("visible", true).equalTo("coaching.visible", true);
        List<Sequence> sequences = EntitiesFactory.entitiesForRealmObjects(sequenceRealmQuery.findAll());
        double progressSum = 0;
        double elementsCount = 0;
        for (Sequence sequence : sequences) {
            // sequences without cards are not counted
            if (sequence.getCardsCount() == 0) {
                // Skipping card-less sequences avoids dividing by zero and keeps them from
                // lowering the mean.
                continue;
            }
            double sequenceProgress = (double)sequence.getViewedCardsCount() / sequence.getCardsCount();
            progressSum += sequenceProgress;
            elementsCount += 1;
        }
        // Captured before the update so that the learner counter below reacts only to a
        // false-to-true change.
        boolean wasCompleted = this.isCompleted();
        double progress = 0;
        // With no counted sequences, progress stays 0 rather than dividing by zero.
        if (elementsCount != 0) {
            progress = progressSum / elementsCount;
        }
        this.setProgress(progress);
        // Completed only at exactly 1.0, which happens when every counted sequence has all its
        // cards viewed.
        this.setCompleted(progress == 1);
        // The learner's completed count is bumped only on a new completion, outside sandbox, and
        // only once progress has been synced.
        if (isCompleted() && !wasCompleted && !this.isSandbox() && this.isProgressSynced()) {
            Learner.currentLearner(realm).incrementCompletedTrainings();
        }
    }

    public void coachingProgressUpdated() {
        // Snapshots the flags before refreshing, so the completion and certification events fire
        // only on transitions; the demo message is posted whenever its condition holds.
        boolean wasCompleted = this.isCompleted();
        boolean wasCertified = this.isCertified();

        refreshProgress();
        refreshCertification();

        if (this.isCompleted() && !wasCompleted) {
            EventsTrackingManager.trackTrainingCompleted(this);
        }
        if (this.isCertified() && !wasCertified) {
            EventsTrackingManager.trackTrainingCertified(this);
        }
        if (shouldShowDemoCompletedDialog()) {
            MessageQueue.postMessage(new MessageDescriptionDemoCompleted(this));
        }
    }

    private boolean shouldShowDemoCompletedDialog() {
        // The demo-completed message needs a demo training with a publisher in which nothing is
        // left to do except demo-locked activities.
        return this.isDemo() && this.getPublisher() != null && hasOnlyDemoLockedActivities();
    }

    /**
     * Returns true only if each sequence is either accessible and completed, or blocked by a DEMO
     * condition. The coaching's first blocking condition is checked before the sequence's own.
     * With no sequences at all it returns true.
     */
    private boolean hasOnlyDemoLockedActivities() {
        List<Sequence> sequences = new ArrayList<>();
        for (Coaching coaching : this.getCoachings().list()) {
            sequences.addAll(coaching.getSequences().list());
        }
        for (Sequence sequence : sequences) {
            if (sequence.isAccessible()) {
                if (sequence.isCompleted()) {
                    continue;
                }
                return false;
            }
            UnlockCondition unlockCondition = sequence.findCoaching().getFirstBlockingUnlockCondition();
            if (unlockCondition == null) {
                unlockCondition = sequence.getFirstBlockingUnlockCondition();
            }
            // An inaccessible sequence with no blocking condition, or blocked by a non-demo
            // condition, means there is real content left, so the check fails.
            if (unlockCondition == null) {
                return false;
            }
            if (unlockCondition.unlockConditionType() != UnlockConditionType.DEMO) {
               return false;
            }
        }
        return true;
    }

    /**
     * Applies catalogue fields from the server map; localized maps are stored in archivable form
     * and then resolved by refreshLocalizedData.
     */
    public void refreshTraining(Map<String,Object> map, Realm realm){

        this.setLiveEnabled(ValuesUtils.booleanFromObject(map.get("isLive")));
        this.setCoverImage(ValuesUtils.stringFromObject(map.get("coverImage")));
        this.setDescriptionImage(ValuesUtils.stringFromObject(map.get("descriptionImage")));
        this.setRankingEnabled(ValuesUtils.booleanFromObject(map.get("rankingEnabled")));
        this.setBadgesEnabled(ValuesUtils.booleanFromObject(map.get("badgesEnabled")));
        this.setThumbnailImage(ValuesUtils.stringFromObject(map.get("thumbnailImage")));

        this.setLocalizedTitle(ObjectArchiver.makeObjectArchivable(map.get("title")));
        this.setLocalizedTrainingDescription(ObjectArchiver.makeObjectArchivable(map.get("description")));
        this.setLocalizedInlineTags(ObjectArchiver.makeObjectArchivable(map.get("inlineTags")));

        this.setGuestAccess(GuestAccessType.fromString(ValuesUtils.stringFromObject(map.get("guestAccess"))).getIntValue());
        this.setLearnerAccess(LearnerAccessType.fromString(ValuesUtils.stringFromObject(map.get("learnerAccess"))).getIntValue());
        this.setMicroLearningEnabled(ValuesUtils.booleanFromObject(map.get("microLearningEnabled")));
        this.setDefaultLanguageCode(ValuesUtils.stringFromObject(map.get("defaultLanguageCode")));
        this.setAvailableLanguagesCodes(ObjectArchiver.makeObjectArchivable(map.get("availableLanguagesCodes")));
        this.setCertified(ValuesUtils.booleanFromObject(map.get("certified")));
        this.setRecommended(ValuesUtils.booleanFromObject(map.get("recommended")));
        this.setForumEnabled(ValuesUtils.booleanFromObject(map.get("forumEnabled")));
        this.setCommentEnabled(ValuesUtils.booleanFromObject(ValuesUtils.booleanFromObject(map.get("commentEnabled"))));

        // The old demo flag is kept so that demo lock conditions are re-evaluated only when the
        // flag actually changes.
        boolean oldIsDemo = this.isDemo();
        this.setDemo(ValuesUtils.booleanFromObject(map.get("demo")));
        configureAccess(map);

        refreshLocalizedData();

        // For an inaccessible training the refresh stops here, so demo locks, the update flag and
        // the publisher are left untouched.
        if(!this.isAccessible()){
            return;
        }

        if(oldIsDemo != this.isDemo()) {
            refreshDemoLockConditions(realm);
        }

        // Flags an update when the server version is higher than the stored one; for example,
        // server 5 against local 4 sets it to true and 4 against 4 sets it to false.
        this.setUpdateAvailable(ValuesUtils.integerFromObject(map.get("version")) > this.getVersion());
        this.setPublisher((Publisher) EntitiesFactory.entityForUID("Publisher", ValuesUtils.stringFromObject(map.get("publisherId")), realm));
    }

    private void configureAccess(Map<String, Object> map){
        this.setGuestAccess(GuestAccessType.fromString(ValuesUtils.stringFromObject(map.get("guestAccess"))).getIntValue());
        this.setLearnerAccess(LearnerAccessType.fromString(ValuesUtils.stringFromObject(map.get("learnerAccess"))).getIntValue());
    }

    /**
     * Re-checks only the DEMO-type unlock conditions that belong to this training, since only
     * those depend on the demo flag.
     */
    private void refreshDemoLockConditions(Realm realm) {
        List<UnlockCondition> unlockConditions = EntitiesFactory.entitiesForCondition("UnlockCondition", new EntitiesFactory.ConditionAction() {
            @Override
            public RealmQuery execute(RealmQuery query) {
                return query.equalTo("type", UnlockConditionType.DEMO.getIntValue()).equalTo("training.uid", Training.this.getUid());
            }
        }, realm);
        for (UnlockCondition unlockCondition : unlockConditions) {
            unlockCondition.checkUnlockCondition(realm);
        }
    }

    /**
     * Plain accumulators; the caller supplies the increments and must hold a write transaction, as
     * for any setter here.
     */
    public void incrementTotalPoints(long pointsToAdd) {
        this.setTotalPoints(this.getTotalPoints()+pointsToAdd);
    }

    public void incrementOverallTimeSpent(double timeSpent) {
        this.setOverallTimeSpent(this.getOverallTimeSpent()+timeSpent);
    }

    /**
     * An accessible training uses its current language; otherwise the learner's default is used if
     * the training offers it, else the training default. The training default is also passed as
     * the lookup fallback.
     */
    public void refreshLocalizedData() {
        String localizationCode;
        if (isAccessible()) {
            localizationCode = this.getCurrentLanguageCode();
        } else {
            ArchivableList<String> availableLangs = (ArchivableList<String>) this.getAvailableLanguagesCodes();
            if (availableLangs != null &&
                    Learner.currentLearner()!= null &&
                    availableLangs.contains(Learner.currentLearner().getDefaultLanguageCode())) {
                localizationCode = Learner.currentLearner().getDefaultLanguageCode();
            } else {
                localizationCode = this.getDefaultLanguageCode();
            }
        }
        // All lookups share one try, so a failure on the titles also skips the description, the
        // tags, the badges and the products; the error is tracked instead of being thrown.
        try {
            ArchivableMap<String> allTitles =(ArchivableMap<String>) this.getLocalizedTitle();
            this.setTitle(LocalizationManager.INSTANCE.getLocalizedValue(allTitles, localizationCode, this.getDefaultLanguageCode()));

            ArchivableMap<String> allDescriptions =(ArchivableMap<String>) this.getLocalizedTrainingDescription();
            this.setTrainingDescription(LocalizationManager.INSTANCE.getLocalizedValue(allDescriptions, localizationCode, this.getDefaultLanguageCode()));

            ArchivableMap<String> inlineTagsList =(ArchivableMap<String>) this.getLocalizedInlineTags();
            this.setInlineTags(LocalizationManager.INSTANCE.getLocalizedValue(inlineTagsList, localizationCode, this.getDefaultLanguageCode()));

            for (Badge badge : this.getBadges()) {
                badge.refreshLocalizedData();
            }
            for (Product product : this.getProducts()) {
                product.refreshLocalizedData();
            }
        }
        catch (Exception exception) {
            EventsTrackingManager.trackError("ServerDataIncorrectFormatException", exception);
        }
    }

    /**
     * Uses the cover image unless configuration enables thumbnails; then it uses the thumbnail, or
     * the cover when the thumbnail is empty.
     */
    public String getThumbnailImageDownloadUrl() {
        String downloadPath = this.getCoverImage();
        if (ConfigurationManager.get().getUseThumbnailsForTrainings()) {
            downloadPath = TextUtils.isEmpty(getThumbnailImage()) ? getCoverImage() : getThumbnailImage();
        }
        return ServerURLBuilder.getFullDownloadUrl(downloadPath);
    }

    public String getDescriptionImageDownloadUrl() {
        return ServerURLBuilder.getFullDownloadUrl(this.getDescriptionImage());
    }

    public String getCoverImageDownloadUrl() {
        return ServerURLBuilder.getFullDownloadUrl(this.getCoverImage());
    }

    /**
     * Returns null unless the forum is enabled and a learner is given; otherwise the forum/auth
     * URL carries the learner's auth token, the learner id and the training id.
     */
    public HttpUrl getForumUrl(Learner learner){
        HttpUrl result = null;
        if (this.isForumEnabled() && learner != null) {
            HttpUrl.Builder builder = ServerURLBuilder.serverURL("forum/auth").newBuilder()
                  .addQueryParameter("authToken", AuthTokenManager.retrieveAuthenticationToken(learner))
                  .addQueryParameter("learnerId", learner.getUid())
                  .addQueryParameter("trainingId", this.getUid());
            result = builder.build();
        }
        return result;
    }

    public TrainingType getTrainingType() {
        return TrainingType.fromInteger(this.getType());
    }

    public RecommendationAlgorithmType getRecommendationAlgorithmType() {
        return RecommendationAlgorithmType.fromString(this.getRecommendationAlgorithm());
    }

    public RecommendationSourceType getRecommendationSourceType() {
        return RecommendationSourceType.fromString(this.getRecommendationSource());
    }

    public RealmObject getRealmObject() {
        return (RealmObject) realmObject;
    }

    /**
     * The arguments are swapped (u2 before u1), so the copy is sorted by type in descending order;
     * the stored relation is left unsorted.
     */
    public List<UnlockCondition> getSortedUnlockConditions() {
        List<UnlockCondition> unlockConditions = new ArrayList<>(this.getUnlockConditions().list());
        Collections.sort(unlockConditions, new Comparator<UnlockCondition>() {
            @Override
            public int compare(UnlockCondition u1, UnlockCondition u2) {
                return SortUtils.INSTANCE.compare(u2.getType(), u1.getType());
            }
        });
        return unlockConditions;
    }

    @Override
    public void setLiveSessionCode(String code) {
        super.setLiveSessionCode(code);
        EventBus.getDefault().post(new LiveSessionCodeEvent());
    }

    /**
     * Steps are refreshed first, then sequence progress (which also refreshes coachings,
     * conditions and training progress), then the step configuration from the trainingConfig
     * entry.
     */
    public void refreshTrainingWithProgressData(Map<String,Object> progressData, Realm realm) {
        TrainingPathUtils.refreshStepsWithData(this, (List<Map<String, Object>>) progressData.get(STEPS_KEY), realm);
        refreshSequencesProgress((List<Map<String, Object>>) progressData.get(SEQUENCES_KEY), realm);
        refreshTrainingConfiguration((Map<String, Object>) progressData.get("trainingConfig"));
    }

    public void refreshTrainingLockConditionsWithData(List<Map<String,Object>> locks, Realm realm) {
        // we want to sync the forced locked conditions and the ones on the server

        //1 get already registered forced locked conditions
        List<UnlockCondition> unlockConditions = EntitiesFactory.entitiesForCondition("UnlockCondition", new EntitiesFactory.ConditionAction() {
            @Override
            public RealmQuery execute(RealmQuery query) {
                return query.equalTo("training.uid", Training.this.getUid()).equalTo("serverConfigured", true);
            }
        }, realm);

        // Indexed by uid, so each incoming lock can find its stored condition; entries still left
        // at the end were not sent.
        Map<String, UnlockCondition> sync = new HashMap<>();
        for (UnlockCondition condition : unlockConditions) {
            sync.put(condition.getUid(), condition);
        }

        //2 sync and create or update
        if (locks!= null) {
            for (Map<String, Object> lockConditionData : locks) {
                String unlockedCoachingId = (String) lockConditionData.get(UnlockCondition.relationshipsKeyMapping("unlockedCoaching"));
                // The internal id combines type and coaching id; for example, type "T" for
                // coaching "c1" gives "remote-T-c1". A second lock with the same pair will not
                // find the removed entry and inserts a new condition.
                String internalId = "remote-" + (String) lockConditionData.get("type") + "-" + unlockedCoachingId;
                UnlockCondition condition = sync.get(internalId);
                if (condition == null) {
                    // New conditions are linked and flagged as server-configured so that the next
                    // sync's query finds them.
                    condition = (UnlockCondition) EntitiesFactory.insertNewEntity("UnlockCondition", realm);
                    condition.setTraining(this);
                    condition.setServerConfigured(true);
                }
                //as the condition may have already been unlocked, we need to reset it first
                condition.forceUnlock(realm);
                condition.configureWithMap(lockConditionData, realm);

                // The unlocked coaching is resolved by uid and limited to this training's
                // coachings.
                condition.setUnlockedCoaching((Coaching) EntitiesFactory.entityForCondition("Coaching", new EntitiesFactory.ConditionAction() {
                    @Override
                    public RealmQuery execute(RealmQuery query) {
                        return query.equalTo("uid", unlockedCoachingId).equalTo("training.uid", Training.this.getUid());
                    }
                }, realm));

                // After the new configuration is applied, the condition is reset and checked so
                // that its state matches the current progress.
                condition.forceReset(realm);
                condition.checkUnlockCondition(realm);
                // Setting the uid after configureWithMap keeps the internal id as the stored uid,
                // which the next sync uses as its lookup key.
                condition.setUid(internalId);

                sync.remove(internalId);
            }
        }

        //conditions no longer sent by the server are unlocked and deleted
        for(UnlockCondition condition : sync.values()){
            condition.forceUnlock(realm);
            condition.delete();
        }
    }

    /**
     * A null or empty map, or one without stepsConfig, leaves the step settings unchanged.
     */
    private void refreshTrainingConfiguration(Map<String, Object> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        Map<String, Object> stepsConfig = (Map<String, Object>) map.get(TRAINING_CONFIG_STEPS_CONFIG_KEY);
        if (stepsConfig == null) {
            return;
        }
        this.setGenerateStepsDuringWeekEnd(ValuesUtils.booleanFromObject(stepsConfig.get(TRAINING_CONFIG_STEPS_CONFIG_WEEK_END_KEY)));
        this.setGeneratedStepsPeriod(ValuesUtils.integerFromObject(stepsConfig.get(TRAINING_CONFIG_STEPS_CONFIG_PERIOD_KEY)));
    }

    private void refreshSequencesProgress(List<Map<String, Object>> sequencesMap, Realm realm) {
        // Collects the activity ids first so that the matching sequences can be loaded in one
        // query; an empty id list returns early and nothing is recomputed.
        List<String> uids = CollectionUtils.extractValuesFromMapList(SEQUENCE_ID_KEY, (List) sequencesMap);
        if (uids.isEmpty()) {
            return;
        }
        List<Sequence> sequences = Sequence.sequencesForTraining(uids, this, realm);
        // A set is used so that each touched coaching is refreshed once, however many of its
        // sequences changed.
        Set<Coaching> updatedCoachings = new HashSet<>();

        // An index by uid lets each progress entry find its sequence without scanning the list.
        Map<String, Sequence> sequencesMapIndex = new HashMap<>();
        for (Sequence sequence : sequences) {
            sequencesMapIndex.put(sequence.getUid(), sequence);
        }

        for (Map<String, Object> sequenceMap : sequencesMap) {
            String uid = (String) sequenceMap.get(SEQUENCE_ID_KEY);
            // Entries without an id, or with an id unknown for this training, are skipped
            // silently.
            if (TextUtils.isEmpty(uid)) {
                continue;
            }
            Sequence sequence = sequencesMapIndex.get(uid);
            if (sequence == null) {
                continue;
            }
            sequence.updateWithProgressData(sequenceMap);
            Coaching coaching = sequence.getCoaching();
            if (coaching != null) {
                updatedCoachings.add(coaching);
            }
        }

        for (Coaching coaching : updatedCoachings) {
            coaching.refreshProgress(realm);
        }
        // Every unlock condition is reset and checked again after the coachings, since conditions
        // may depend on coaching progress; the training's progress is computed last.
        for (UnlockCondition unlockCondition : this.getUnlockConditions()) {
            unlockCondition.reset(realm);
            unlockCondition.checkUnlockCondition(realm);
        }
        refreshProgress(realm);
    }

    /**
     * Produces the same nested shape that refreshTrainingConfiguration reads: the stepsConfig map
     * with the week-end flag and the period.
     */
    public Map<String, Object> trainingConfigData() {
        Map<String, Object> result = new HashMap<>();
        Map<String, Object> stepConfig = new HashMap<>();
        stepConfig.put(TRAINING_CONFIG_STEPS_CONFIG_WEEK_END_KEY, this.isGenerateStepsDuringWeekEnd());
        stepConfig.put(TRAINING_CONFIG_STEPS_CONFIG_PERIOD_KEY, this.getGeneratedStepsPeriod());
        result.put(TRAINING_CONFIG_STEPS_CONFIG_KEY, stepConfig);
        return result;
    }

    public boolean trainingPathCanBeUpdated() {
        // The path can be updated only outside sandbox, when at least one visible sequence is not
        // live-only, and when there are at least two visible sequences.
        return !this.isSandbox() && !this.isLiveOnly() && this.visibleSequencesCount() > 1;
    }

    public void refreshCertification() {
        // Certification is sticky: once set, it is not recomputed here.
        if (this.isCertified()) {
            return;
        }
        Realm realm = RealmManager.getDefaultRealm();

        // Starts at true and ANDs each certifying coaching's result, so a training with no
        // certifying coachings becomes certified.
        boolean certified = true;
        for (Coaching coaching : Coaching.certifyingCoachings(realm, this)) {
            certified &= !Coaching.containsNonSucceededScoredActivities(realm, coaching);
        }
        this.setCertified(certified);
    }

    public void refreshUnlockConditions(Realm realm) {
        // Each condition is reset before it is checked, so a condition that no longer holds is
        // locked again.
        for (UnlockCondition unlockCondition : this.getUnlockConditions().list()) {
            unlockCondition.reset(realm);
            unlockCondition.checkUnlockCondition(realm);
        }
    }

    //Current Language
    @Override
    public void setCurrentLanguageCode(String currentLanguageCode) {
        super.setCurrentLanguageCode(currentLanguageCode);
        // The RTL flag is recomputed whenever the language changes; toggleCurrentLanguageIsRTL
        // overrides it until the next change.
        boolean currentLanguageIsRTL = LocalizationManager.INSTANCE.languageIsRTL(this.getCurrentLanguageCode());
        this.setCurrentLanguageIsRTL(currentLanguageIsRTL);
    }

    public void toggleCurrentLanguageIsRTL() {
        this.setCurrentLanguageIsRTL(!this.isCurrentLanguageIsRTL());
    }

    @Override
    public Map<String, Object> convertToMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", this.getUid());
        map.put("recommended", this.isRecommended());
        map.put("demo", this.isDemo());
        map.put("title", this.getTitle());
        map.put("description", this.getTrainingDescription());
        map.put("sandbox", this.isSandbox());
        // Progress is sent as a truncated integer percentage; for example, 0.875 becomes 87.
        map.put("progress", (int) (this.getProgress() * 100));
        map.put("completed", this.isCompleted());
        map.put("updateAvailable", this.isUpdateAvailable());
        map.put("accessible", this.isAccessible());
        map.put("certified", this.isCertified());
        map.put("points", this.getTotalPoints());

        // Image URLs are encoded through the local server and included only when not empty;
        // categories are included only when present.
        String coverImageUri = this.getCoverImageDownloadUrl();
        if (!TextUtils.isEmpty(coverImageUri)) {
            Map<String, Object> coverImageMap = new HashMap<>();
            coverImageUri = TOMLocalServer.Companion.encodeMediaUri(coverImageUri);
            coverImageMap.put("url", coverImageUri);
            map.put("coverImage", coverImageMap);
        }
        String thumbnailImageUri = this.getThumbnailImageDownloadUrl();
        if (!TextUtils.isEmpty(thumbnailImageUri)) {
            Map<String, Object> thumbnailMap = new HashMap<>();
            thumbnailImageUri = TOMLocalServer.Companion.encodeMediaUri(thumbnailImageUri);
            thumbnailMap.put("url", thumbnailImageUri);
            map.put("thumbnailImage", thumbnailMap);
        }
        if (!CollectionUtils.isEmpty(getTrainingCategories().list())) {
            List<String> trainingCategories = new ArrayList<>();
            for (TrainingCategory category : getTrainingCategories().list()) {
                trainingCategories.add(category.getUid());
            }
            map.put("categories", trainingCategories);
        }
        return map;
    }

    public void resetNonDownloadedTrainingProgress() {
        this.setProgress(0);
        this.setCompleted(false);
    }

    public void generateTrainingInitIfNeeded() {
        // The initial course is generated once, only if the path can be updated, inside its own
        // transaction on the default realm. Calling this while that realm already has an open
        // transaction makes Realm throw.
        if (!isTrainingPathGenerated() && this.trainingPathCanBeUpdated()) {
            RealmManager.getDefaultRealm().beginTransaction();
            TrainingPathUtils.generateInitialCourse(this);
            RealmManager.getDefaultRealm().commitTransaction();
            // Recorded after the commit, so the event is logged only once the generated path is
            // saved.
            ActivitiesTracker.INSTANCE.insertUserTrainingPathUpdatedForEvent("training-init", this);
        }
    }

    /**
     * Yields the standard coachings, each followed by its visible sequences sorted by position and
     * then by case-insensitive title. If toolboxes exist, an Integer 1 is placed before them.
     */
    public List<Object> getTrainingContent() {
        List<Object> content = new ArrayList<>();
        List<Coaching> coachings = this.coachingStandard(RealmManager.getDefaultRealm());
        List<CoachingToolbox> toolboxes = this.coachingToolboxes(RealmManager.getDefaultRealm());
        Collections.sort(coachings, new Comparator<Coaching>() {
            @Override
            public int compare(Coaching lhs, Coaching rhs) {
                return lhs.getPosition()-rhs.getPosition();
            }
        });
        Collections.sort(toolboxes, new Comparator<Coaching>() {
            @Override
            public int compare(Coaching lhs, Coaching rhs) {
        return lhs.getPosition()-rhs.getPosition();
            }
        });
        for (Coaching coaching : coachings) {
            List<Sequence> sequenceList = coaching.visibleSequences(RealmManager.getDefaultRealm());
            Collections.sort(sequenceList, new Comparator<Sequence>() {
                @Override
                public int compare(Sequence lhs, Sequence rhs) {
                    int positionDiff = lhs.getPosition()-rhs.getPosition();
                    if (positionDiff == 0) {
                        return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
                    }
                    return positionDiff;
                }
            });
            content.add(coaching);
            content.addAll(sequenceList);
        }
        if (!toolboxes.isEmpty()) {
            // The Integer marks where the toolbox section starts, so consumers have to check the
            // type of each element.
            content.add(1);
            content.addAll(toolboxes);
        }
        return content;
    }

    /**
     * The same ordering as getTrainingContent, but it returns only the sequences, without coaching
     * entries or toolboxes.
     */
    public List<Sequence> getOrderedSequences() {
        List<Sequence> sequences = new ArrayList<>();
        List<Coaching> sortedCoachings = this.coachingStandard(RealmManager.getDefaultRealm());
        Collections.sort(sortedCoachings, new Comparator<Coaching>() {
            @Override
            public int compare(Coaching lhs, Coaching rhs) {
                return lhs.getPosition()-rhs.getPosition();
            }
        });
        for (Coaching coaching : sortedCoachings) {
            List<Sequence> sequenceList = coaching.visibleSequences(RealmManager.getDefaultRealm());
            Collections.sort(sequenceList, new Comparator<Sequence>() {
                @Override
                public int compare(Sequence lhs, Sequence rhs) {
                    int positionDiff = lhs.getPosition()-rhs.getPosition();
                    if (positionDiff == 0) {
                        return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
                    }
                    else {
                        return positionDiff;
                    }
                }
            });
            sequences.addAll(sequenceList);
        }
        return sequences;
        }

    // Public class methods
    public static List<Training> allTrainings(Realm realm) {
        // Wraps every training record; allTrainingsSorted orders by position, and
        // availableTrainings keeps accessible ones with the most recently opened first.
        RealmResults<RealmTraining> trainings = realm.where(Training.REALM_CLASS).findAll();
        return EntitiesFactory.<Training>entitiesForRealmObjects(trainings);
    }

    public static List<Training> allTrainingsSorted(Realm realm) {
        RealmResults<RealmTraining> trainings = realm.where(Training.REALM_CLASS).sort("position", Sort.ASCENDING).findAll();
        return EntitiesFactory.<Training>entitiesForRealmObjects(trainings);
    }

    public static List<Training> availableTrainings(Realm realm) {
        RealmResults<RealmTraining> trainings = realm.where(Training.REALM_CLASS).equalTo("accessible", true).sort("lastAccessDate", Sort.DESCENDING).findAll();
        return EntitiesFactory.<Training>entitiesForRealmObjects(trainings);
    }

    public static RealmResults<RealmTraining> recommendedRealmTrainingsForLearner(Realm realm) {
        // Recommended trainings not yet linked to a learner, not started and not accessible,
        // sorted by title.
        return realm.where(Training.REALM_CLASS).isNull("learner.uid").equalTo("progress", 0.0d).equalTo("accessible", false).equalTo("recommended", true).sort("title", Sort.ASCENDING).findAll();
    }

    public static RealmResults<RealmTraining> getTrainingsWithBadgesForProfile(Realm realm, Learner learner) {
        // Trainings of this learner outside sandbox that have badges enabled and a non-empty badge
        // list.
        return realm.where(Training.REALM_CLASS).equalTo("learner.uid", learner.getUid()).equalTo("sandbox", false).equalTo("badgesEnabled", true).isNotEmpty("badges").sort("title", Sort.ASCENDING).findAll();
    }

    public static Training getTrainingByCode(Realm realm, String trainingCode) {
        // Looks up by uid and returns null when there is no match; getTrainingByGuid does the same
        // on the guid field.
        RealmTraining realmTraining = realm.where(RealmTraining.class).equalTo("uid", trainingCode).findFirst();
        if (realmTraining != null) {
            return new Training(realmTraining);
        }
        return null;
    }

    public static Training getTrainingByGuid(Realm realm, String trainingGuid) {
        RealmTraining realmTraining = realm.where(RealmTraining.class).equalTo("guid", trainingGuid).findFirst();
        if (realmTraining != null) {
            return new Training(realmTraining);
        }
        return null;
    }

    public static RealmResults<RealmTraining> trainingsForUIDsRequest(List<String> uidsList, Realm realm) {
        RealmQuery<RealmTraining> query = realm.where(REALM_CLASS);
        // Matches any uid in the given list through the helper's "in" filter.
        query = RealmQueryUtils.INSTANCE.in("uid", uidsList, query);
        return query.findAll();
    }

    public static RealmResults<RealmTraining> currentTrainingsForLearner(Realm realm, Learner learner) {
        // The learner's unfinished non-sandbox trainings; demos are kept only if accessed within
        // the last seven days.
        RealmQuery<RealmTraining> query = realm.where(Training.REALM_CLASS).isNotNull("learner").equalTo("learner.uid", learner.getUid())
                .equalTo("completed", false).equalTo("sandbox", false)
                .beginGroup()
                .equalTo("demo", false)
                .or()
                .greaterThan("lastAccessDate", DateUtils.addDays(Calendar.getInstance(), -7).getTime())
                .endGroup();
        // Accessible first, then the most recently accessed, then by title, capped at ten results.
        return query.sort(new String[] {"accessible", "lastAccessDate", "title"}, new Sort[] { Sort.DESCENDING, Sort.DESCENDING, Sort.ASCENDING }).limit(10).findAll();
    }

    public static List<Training> downloadedTrainingsForLearner(Realm realm, Learner learner) {
        RealmResults<RealmTraining> trainings = realm.where(Training.REALM_CLASS).equalTo("learner.uid", learner.getUid()).findAll();
        return EntitiesFactory.<Training>entitiesForRealmObjects(trainings);
    }

    public static RealmResults<RealmTraining> allRealmTrainings(Realm realm) {
        return realm.where(REALM_CLASS).findAll();
    }

    public static RealmResults<RealmTraining> allNotStartedRealmTrainings(Realm realm) {
        return realm.where(REALM_CLASS).equalTo("progress", 0.0d).findAll();
    }

    /**
     * Prefers not-started default-type trainings outside sandbox and demo, then falls back to
     * allowing demos. It returns null when neither set has any, otherwise a uniform random pick.
     */
    public static RealmTraining getRandomTraining(Realm realm) {
        final Random random = new Random();
        RealmResults<RealmTraining> trainings = getNotStartedNotDemoNotTestTrainings(realm);
        if (trainings.isEmpty()) {
            trainings = getNotStartedNotTestTrainings(realm);
        }
        if (trainings.isEmpty()) {
            return null;
        }
        int rand_int1 = random.nextInt(trainings.size());
        RealmTraining realmTraining =  trainings.get(rand_int1);
        return realmTraining;
    }

    private static RealmResults<RealmTraining> getNotStartedNotDemoNotTestTrainings(Realm realm) {
        return realm.where(REALM_CLASS)
                .equalTo("progress", 0.0d)
                .equalTo("type", TrainingType.DEFAULT.getIntValue())
                .equalTo("sandbox", false)
                .equalTo("demo", false)
                .findAll();
    }

    public static RealmResults<RealmTraining> getNotStartedNotTestTrainings(Realm realm) {
        return realm.where(REALM_CLASS)
                .equalTo("progress", 0.0d)
                .equalTo("type", TrainingType.DEFAULT.getIntValue())
                .equalTo("sandbox", false)
                .findAll();
    }

    // Public methods
    public List<CoachingToolbox> coachingToolboxes(Realm realm) {
        // Visible toolbox coachings of this training, ordered by the toolbox sort descriptors.
        RealmQuery query = realm.where(CoachingToolbox.REALM_CLASS).equalTo("training.uid", this.getUid())
                .equalTo("type", CoachingType.TOOLBOX.getIntValue()).equalTo("visible", true);

        return EntitiesFactory.entitiesForRealmObjects(SortDescriptor.sort(query.findAll(), CoachingToolbox.sortDescriptors()));
    }

    public List<Coaching> coachingStandard(Realm realm) {
        // Visible standard coachings of this training, queried on the same class and ordered by
        // the same descriptors as the toolboxes.
        RealmQuery query = realm.where(CoachingToolbox.REALM_CLASS).equalTo("training.uid", this.getUid())
                .equalTo("type", CoachingType.STANDARD.getIntValue()).equalTo("visible", true);

        return EntitiesFactory.entitiesForRealmObjects(SortDescriptor.sort(query.findAll(), CoachingToolbox.sortDescriptors()));
    }

    public static RealmResults  trainingsForLearner(Learner learner) {
        // Returns null for a learner without a uid, so callers must check the result before using
        // it.
        if (TextUtils.isEmpty(learner.getUid())) {
            // learner has no uid
            return null;
        }

        return RealmManager.getDefaultRealm()
                .where(REALM_CLASS)
                .equalTo("learner.uid", learner.getUid())
                .sort("title", Sort.ASCENDING).findAll();
    }

    public static RealmResults<RealmTraining> trainingsForCategory(TrainingCategory category) {
        RealmQuery<RealmTraining> realmQuery = RealmManager.getDefaultRealm().where(REALM_CLASS);
        // With no category or no trainings, the query filters on a fixed uid literal, so callers
        // get a RealmResults rather than null.
        if (category == null) {
            return realmQuery.equalTo("uid", "aSuperUIDThatWillNeverBeInDatabase").findAll();
        }
        List<Training> trainings = category.getTrainings().list();
        if (CollectionUtils.isEmpty(trainings)) {
            return realmQuery.equalTo("uid", "aSuperUIDThatWillNeverBeInDatabase").findAll();
        }

        // Builds one OR group of uid equalities; the index check keeps or() off the first term.
        // For example, trainings a, b and c give (uid == a OR uid == b OR uid == c).
        int index = 0;
        realmQuery.beginGroup();
        for (Training training : trainings) {
            if (index > 0) {
                realmQuery.or();
            }
            realmQuery.equalTo("uid", training.getUid());
            index++;
        }
        realmQuery.endGroup();
        return realmQuery.sort("title", Sort.ASCENDING).findAll();
    }

    public List<Coaching> getSortedCoachings(Realm realm) {
        // All coachings of this training, of any type and visibility, sorted by position.
        return EntitiesFactory.<Coaching>entitiesForRealmObjects(realm.where(Coaching.REALM_CLASS).equalTo("training.uid", this.getUid()).sort("position", Sort.ASCENDING).findAll());
    }

    /**
     * Takes the not-done steps of the training in reversed step order and returns the first one,
     * or null when all are done.
     */
    public static Step getLastTrainingStep(Training training, Realm realm) {
        RealmQuery query = realm.where(Step.REALM_CLASS);
        List<Step> steps = EntitiesFactory.<Step>entitiesForRealmObjects(query.equalTo("training.uid", training.getUid()).equalTo("done", false).findAll());
        Step.reversedSortStepsList(steps);

        if (steps.isEmpty()) {
            return null;
        }
        return steps.get(0);
    }

    public Sequence getFirstSequence() {
        // Returns the sequence flagged as first within the coaching flagged as first; the factory
        // receives null when nothing matches.
        RealmQuery<RealmSequence> query = RealmManager.getDefaultRealm().where(RealmSequence.class).equalTo("coaching.training.uid", this.getUid()).equalTo("firstSequence", true).equalTo("coaching.firstCoaching", true);
        RealmObject realmObject = query.findFirst();
        return (Sequence) EntitiesFactory.entityForRealmObject(realmObject);
    }

    public List<Step> getSortedSteps() {
        RealmQuery query = RealmManager.getDefaultRealm().where(Step.REALM_CLASS).equalTo("training.uid", this.getUid());
        List<Step> steps = EntitiesFactory.<Step>entitiesForRealmObjects(query.findAll());
        // Steps are ordered by date, then sequence type, sequence position, coaching position, and
        // finally case-insensitive training title.
        Collections.sort(steps, new Comparator<Step>() {
            @Override
            public int compare(Step lhs, Step rhs) {
                int timeDifference = SortUtils.INSTANCE.compare(lhs.getDate().getTime(), rhs.getDate().getTime());
                if (timeDifference == 0) {
                    int typeDifference = SortUtils.INSTANCE.compare(lhs.getSequence().getType(), rhs.getSequence().getType());
                    if (typeDifference == 0) {
                        int positionInCoachingDifference = SortUtils.INSTANCE.compare(lhs.getSequence().getPosition(), rhs.getSequence().getPosition());
                        if (positionInCoachingDifference == 0) {
                            int positionInTrainingDifference = SortUtils.INSTANCE.compare(lhs.getSequence().getCoaching().getPosition(), rhs.getSequence().getCoaching().getPosition());
                            if (positionInTrainingDifference == 0) {
                                return lhs.getSequence().getTraining().getTitle().compareToIgnoreCase(rhs.getSequence().getTraining().getTitle());
                            }
                            return positionInTrainingDifference;
                        }
                        return  positionInCoachingDifference;
                    }
                    return typeDifference;
                }
                return timeDifference;
            }
        });

        return steps;
    }

    public long visibleSequencesCount(){
        // Counts the visible sequences in visible coachings; trainingPathCanBeUpdated relies on
        // this count.
        RealmQuery<RealmSequence> query = RealmManager.getDefaultRealm().where(Sequence.REALM_CLASS).equalTo("coaching.training.uid", this.getUid());
        query = query.equalTo("coaching.visible", true).equalTo("visible", true);
        return query.count();
    }

    private boolean isLiveOnly() {
        if (!this.isLiveEnabled()) {
            return false;
        }
        // Live-only means live is enabled and no visible sequence lacks the live flag; a training
        // with no visible sequences therefore counts as live-only too.
        RealmQuery<RealmSequence> query = RealmManager.getDefaultRealm().where(Sequence.REALM_CLASS).equalTo("coaching.training.uid", this.getUid());
        query = query.equalTo("coaching.visible", true).equalTo("visible", true).equalTo("liveEnabled",false);
        return query.count() == 0;
    }

    public int availableRandomActivitiesCount(Realm realm) {
        // Keeps only the valid random activities that belong to this training by uid and are
        // visible, and returns how many there are.
        List<Sequence> validSequences = Sequence.validRandomActivities(realm);
        List<Sequence> correctSequences = new ArrayList<>();
        for (Sequence sequence : validSequences) {
            if (sequence.getTraining().getUid().equals(this.getUid()) && sequence.isVisible()) {
                correctSequences.add(sequence);
            }
        }
        return correctSequences.size();
    }

    public static RealmResults<RealmTraining> fullTextSearch(String text, Realm realm) {
        RealmQuery<RealmTraining> query = realm.where(REALM_CLASS);
        // Empty text filters on a fixed uid literal, so a RealmResults is still returned.
        if (TextUtils.isEmpty(text)) {
            return query.equalTo("uid", "TheCakeIsALie").findAll();
        }
        // Matches the uid exactly, ignoring case, or the text as a case-insensitive substring of
        // the title, description, root category title or inline tags.
        query = query
                .beginGroup()
                .equalTo("uid", text, Case.INSENSITIVE)
                .or()
                .contains("title", text, Case.INSENSITIVE)
                .or()
                .contains("trainingDescription", text, Case.INSENSITIVE)
                .or()
                .contains("rootCategory.title", text, Case.INSENSITIVE)
                .or()
                .contains("inlineTags", text, Case.INSENSITIVE)
                .endGroup();
        return query.sort("title", Sort.ASCENDING).findAll();
    }
}
