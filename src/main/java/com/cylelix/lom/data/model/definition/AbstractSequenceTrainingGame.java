/*
 * Wraps a Realm-stored sequence record as a training-game sequence entity. Plain getters and
 * setters read and write the wrapped realmObject directly, and relationship getters turn each
 * stored Realm object into an entity through EntitiesFactory. Incoming data arrives through
 * updateWithMap, which copies only the keys present in a map, while configureWithDefaultValues
 * zeroes the four integer score settings after the parent's defaults. Relationship mutators keep
 * both ends in step: they edit this object's Realm list and then call the other entity's inverse
 * method, and the inverse methods here add an element only when it is absent. Color theme and
 * previous result are stored archived, decoded lazily into caches, and the setters refresh those
 * caches.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.TrainingGameResult;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmTrainingGameResult;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state of its own: the realmObject read by every accessor and the
 * cachedColorTheme and cachedPreviousResult caches are all inherited, so this class only adds
 * behaviour and the static mapping tables.
 */
public abstract class AbstractSequenceTrainingGame extends Sequence {

    /* Attributes */
    public static final String SCORE_UNCHANGED_CAPTION_ATTRIBUTE = "scoreUnchangedCaption";
    /**
     * The KEY constants are the names updateWithMap looks up in an incoming map, and the ATTRIBUTE
     * constants are property names. Most pairs are spelled the same, but quit threshold and max
     * points differ, so a maintainer must pick the right one for each use.
     */
    public static final String SCORE_UNCHANGED_CAPTION_KEY = "scoreUnchangedCaption";
    public static final String QUIT_THRESHOLD_ATTRIBUTE = "quitThreshold";
    /**
     * Map lookups use String.equals, which is case-sensitive, so an incoming map must spell this
     * key in all lower case or the quit threshold is skipped.
     */
    public static final String QUIT_THRESHOLD_KEY = "quitthreshold";
    public static final String MAX_POINTS_ATTRIBUTE = "maxPoints";
    /**
     * updateWithMap never reads this key, so maxPoints is set only by configureWithDefaultValues
     * or by calling setMaxPoints directly.
     */
    public static final String MAX_POINTS_KEY = "max_points";
    public static final String SCORE_INCREASED_CAPTION_ATTRIBUTE = "scoreIncreasedCaption";
    public static final String SCORE_INCREASED_CAPTION_KEY = "scoreIncreasedCaption";
    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";
    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";
    public static final String SCORE_DECREASED_CAPTION_ATTRIBUTE = "scoreDecreasedCaption";
    public static final String SCORE_DECREASED_CAPTION_KEY = "scoreDecreasedCaption";
    public static final String START_POINTS_ATTRIBUTE = "startPoints";
    public static final String START_POINTS_KEY = "startPoints";

    /* Relationships */
    public static final String RESULTS_RELATIONSHIP = "results";

    /* Entity */
    public static final String ENTITY_NAME = "SequenceTrainingGame";

    /**
     * Hands the Realm record to the parent constructor, which makes it the realmObject that every
     * accessor here reads and writes.
     */
    protected AbstractSequenceTrainingGame(RealmSequence realmObject) {
        super(realmObject);
    }
    /* Entity mapping */
    public static final Class REALM_CLASS = RealmSequence.class;
    /**
     * Static table shared by all instances, filled once by the static block when the class loads;
     * its only entry maps "results" to "results".
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<String, String>();

    static {
        mapRelationshipsMapping.put(RESULTS_RELATIONSHIP, "results");
    }

    /**
     * No entries are added to this table in this class, so its lookups find nothing unless entries
     * are put in from elsewhere.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String, String>();


    /**
     * HashMap.get returns null for a key with no entry, so callers must handle a null result.
     */
    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    /**
     * relationshipsMapping("results") returns "results"; any other key, including a null key,
     * returns null.
     */
    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }

    @Override
    public void configureWithDefaultValues() {
        // The parent runs first, so the zeros set below win over anything it sets for the same
        // fields; the three caption strings are not touched here.
        super.configureWithDefaultValues();

        setQuitThreshold(0);

        setMaxPoints(0);

        setSuccessThreshold(0);

        setStartPoints(0);

    }

    /**
     * Copies values from an external map into the Realm record. Each key is applied only when its
     * value is non-null, so a missing key or a null value leaves the stored field as it was.
     * Passing a null map throws NullPointerException at the first get. For example, the map {"id":
     * "a1", "order": 5} changes only uid and position and leaves every other field as it was.
     */
    @Override
    public void updateWithMap(Map<String, Object> valuesMap) {

        // Caption values pass through ValuesUtils.stringFromObject and score settings through
        // integerFromObject, so the map may hold values that are not already String or Integer, as
        // far as those helpers accept them.
        Object scoreUnchangedCaptionObject = valuesMap.get(SCORE_UNCHANGED_CAPTION_KEY);
        if (scoreUnchangedCaptionObject != null) {
            setScoreUnchangedCaption(ValuesUtils.stringFromObject(scoreUnchangedCaptionObject));
        }

        Object quitThresholdObject = valuesMap.get(QUIT_THRESHOLD_KEY);
        if (quitThresholdObject != null) {
            setQuitThreshold(ValuesUtils.integerFromObject(quitThresholdObject));
        }

        Object scoreIncreasedCaptionObject = valuesMap.get(SCORE_INCREASED_CAPTION_KEY);
        if (scoreIncreasedCaptionObject != null) {
            setScoreIncreasedCaption(ValuesUtils.stringFromObject(scoreIncreasedCaptionObject));
        }

        Object successThresholdObject = valuesMap.get(SUCCESS_THRESHOLD_KEY);
        if (successThresholdObject != null) {
            setSuccessThreshold(ValuesUtils.integerFromObject(successThresholdObject));
        }

        Object scoreDecreasedCaptionObject = valuesMap.get(SCORE_DECREASED_CAPTION_KEY);
        if (scoreDecreasedCaptionObject != null) {
            setScoreDecreasedCaption(ValuesUtils.stringFromObject(scoreDecreasedCaptionObject));
        }

        Object startPointsObject = valuesMap.get(START_POINTS_KEY);
        if (startPointsObject != null) {
            setStartPoints(ValuesUtils.integerFromObject(startPointsObject));
        }

        // From here on the keys are literal strings, not constants, and several differ from the
        // property they fill, so the map's key names must match these literals exactly.
        Object typeNameObject = valuesMap.get("typeName");
        if (typeNameObject != null) {
            setTypeName(ValuesUtils.stringFromObject(typeNameObject));
        }

        Object titleObject = valuesMap.get("title");
        if (titleObject != null) {
            setTitle(ValuesUtils.stringFromObject(titleObject));
        }

        Object sequenceIntroductionTitleObject = valuesMap.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitleObject != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitleObject));
        }

        // The incoming key "id" fills the uid property; a map that uses "uid" would be ignored.
        Object uidObject = valuesMap.get("id");
        if (uidObject != null) {
            setUid(ValuesUtils.stringFromObject(uidObject));
        }

        Object colorThemeObject = valuesMap.get("colorTheme");
        if (colorThemeObject != null) {
            // The raw value is first wrapped by makeObjectArchivable, then setColorTheme archives
            // it into the Realm string and keeps the wrapped object in cachedColorTheme, so the
            // next getColorTheme call needs no decoding.
            setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
        }

        Object pictoObject = valuesMap.get("picto");
        if (pictoObject != null) {
            setPicto(ValuesUtils.stringFromObject(pictoObject));
        }

        Object timestampObject = valuesMap.get("timestamp");
        if (timestampObject != null) {
            // The timestamp read here is the value isUpToDate compares against.
            setTimestamp(ValuesUtils.longFromObject(timestampObject));
        }

        // The key is "sequenceConclusionTitle" but it fills sequenceCompletionTitle; the two words
        // must not be swapped when changing either side.
        Object sequenceCompletionTitleObject = valuesMap.get("sequenceConclusionTitle");
        if (sequenceCompletionTitleObject != null) {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceCompletionTitleObject));
        }

        // "isLive" maps to the liveEnabled flag after conversion by booleanFromObject.
        Object liveEnabledObject = valuesMap.get("isLive");
        if (liveEnabledObject != null) {
            setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabledObject));
        }

        // "introduction" fills sequenceIntroduction, not sequenceIntroductionTitle, which comes
        // from its own key above.
        Object sequenceIntroductionObject = valuesMap.get("introduction");
        if (sequenceIntroductionObject != null) {
            setSequenceIntroduction(ValuesUtils.stringFromObject(sequenceIntroductionObject));
        }

        // "order" fills position.
        Object positionObject = valuesMap.get("order");
        if (positionObject != null) {
            setPosition(ValuesUtils.integerFromObject(positionObject));
        }

        // "description" fills sequenceCompletion, not a description field.
        Object sequenceCompletionObject = valuesMap.get("description");
        if (sequenceCompletionObject != null) {
            setSequenceCompletion(ValuesUtils.stringFromObject(sequenceCompletionObject));
        }

    }

    /**
     * Deletes owned results before the sequence itself, so no result is left pointing at a deleted
     * sequence.
     */
    @Override
    public void delete() {
        // getResults builds a fresh list before the loop starts, so deleting each result does not
        // disturb the iteration the way removing from the live Realm list would.
        for (TrainingGameResult object : getResults()) {
            // Clears the result's link back to this game before deleting it, so the result's
            // inverse bookkeeping runs while both objects are still valid.
            object.setSequenceTrainingGame(null);
            object.delete();
        }
        // Runs last because the results are reached through this object's Realm list, which must
        // still be readable while the loop runs.
        super.delete();
    }

    // isValid
    @Override
    public boolean isRealmObjectValid() {
        // Realm reports false once the record has been deleted or its realm closed; callers can
        // check this before using any accessor.
        return realmObject.isValid();
    }

    // Updatable
    @Override
    public boolean isUpToDate(long timestamp) {
        // Uses greater-or-equal, so equal timestamps count as current. With a stored timestamp of
        // 100, isUpToDate(100) is true and isUpToDate(101) is false, which tells the caller the
        // record needs refreshing.
        return getTimestamp() >= timestamp;
    }

    /* Accessors */
    // ScoreUnchangedCaption
    public String getScoreUnchangedCaption() {
        // The accessors below delegate straight to the Realm record with no checks or conversion,
        // so each value reflects the stored field at the moment of the call.
        return realmObject.getScoreUnchangedCaption();
    }

    // QuitThreshold
    public int getQuitThreshold() {
        return realmObject.getQuitThreshold();
    }

    // MaxPoints
    public int getMaxPoints() {
        return realmObject.getMaxPoints();
    }

    // ScoreIncreasedCaption
    public String getScoreIncreasedCaption() {
        return realmObject.getScoreIncreasedCaption();
    }

    // SuccessThreshold
    public int getSuccessThreshold() {
        return realmObject.getSuccessThreshold();
    }

    // ScoreDecreasedCaption
    public String getScoreDecreasedCaption() {
        return realmObject.getScoreDecreasedCaption();
    }

    // StartPoints
    public int getStartPoints() {
        return realmObject.getStartPoints();
    }

    // results
    public ImmutableList<TrainingGameResult> getResults() {
        // A new list is built on every call, so the returned list is a snapshot: results added or
        // removed later do not appear in a list already handed out.
        List<TrainingGameResult> results = new ArrayList<TrainingGameResult>();
        // The loop variable is also named realmObject and shadows the field, which is why the
        // field is reached through this.realmObject.
        for (RealmTrainingGameResult realmObject : this.realmObject.getResults()) {
            // Each Realm result is wrapped by EntitiesFactory and cast; if the factory returned
            // another entity type, the cast would throw ClassCastException.
            results.add((TrainingGameResult) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<TrainingGameResult>(results);
    }


    // HelpDisplayed
    @Override
    public boolean isHelpDisplayed() {
        return realmObject.isHelpDisplayed();
    }

    // PreviousResult
    @Override
    public ArchivableObject getPreviousResult() {
        // Decodes the archived string only on first access and reuses the object afterwards; if
        // decoding yields null, the cache stays empty and decoding runs again on the next call.
        if (cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    // CardsCount
    @Override
    public int getCardsCount() {
        return realmObject.getCardsCount();
    }

    // TypeName
    @Override
    public String getTypeName() {
        return realmObject.getTypeName();
    }

    // LastSessionTime
    @Override
    public long getLastSessionTime() {
        return realmObject.getLastSessionTime();
    }

    // UserScore
    @Override
    public double getUserScore() {
        return realmObject.getUserScore();
    }

    // Title
    @Override
    public String getTitle() {
        return realmObject.getTitle();
    }

    // Type
    @Override
    public int getType() {
        return realmObject.getType();
    }

    // SequenceIntroductionTitle
    @Override
    public String getSequenceIntroductionTitle() {
        return realmObject.getSequenceIntroductionTitle();
    }

    // Uid
    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    // LastSequence
    @Override
    public boolean isLastSequence() {
        return realmObject.isLastSequence();
    }

    // ColorTheme
    @Override
    public ArchivableObject getColorTheme() {
        // Same lazy decoding as getPreviousResult; setColorTheme keeps the cache and the stored
        // string in agreement, so writing the Realm field by any other path would leave a stale
        // cache.
        if (cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    // Locked
    @Override
    public boolean isLocked() {
        return realmObject.isLocked();
    }

    // ViewedCardsCount
    @Override
    public int getViewedCardsCount() {
        return realmObject.getViewedCardsCount();
    }

    // SessionsCount
    @Override
    public int getSessionsCount() {
        return realmObject.getSessionsCount();
    }

    // Picto
    @Override
    public String getPicto() {
        return realmObject.getPicto();
    }

    // Timestamp
    @Override
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    // FirstSequence
    @Override
    public boolean isFirstSequence() {
        return realmObject.isFirstSequence();
    }

    // Visible
    @Override
    public boolean isVisible() {
        return realmObject.isVisible();
    }

    // Completed
    @Override
    public boolean isCompleted() {
        return realmObject.isCompleted();
    }

    // SequenceCompletionTitle
    @Override
    public String getSequenceCompletionTitle() {
        return realmObject.getSequenceCompletionTitle();
    }

    // OverallTimeSpent
    @Override
    public double getOverallTimeSpent() {
        return realmObject.getOverallTimeSpent();
    }

    // Layout
    @Override
    public int getLayout() {
        return realmObject.getLayout();
    }

    // LiveEnabled
    @Override
    public boolean isLiveEnabled() {
        return realmObject.isLiveEnabled();
    }

    // LastAccessDate
    @Override
    public Date getLastAccessDate() {
        return realmObject.getLastAccessDate();
    }

    // SequenceIntroduction
    @Override
    public String getSequenceIntroduction() {
        return realmObject.getSequenceIntroduction();
    }

    // TotalPoints
    @Override
    public long getTotalPoints() {
        return realmObject.getTotalPoints();
    }

    // Position
    @Override
    public int getPosition() {
        return realmObject.getPosition();
    }

    // SequenceCompletion
    @Override
    public String getSequenceCompletion() {
        return realmObject.getSequenceCompletion();
    }

    // Status
    @Override
    public int getStatus() {
        return realmObject.getStatus();
    }

    // Succeeded
    @Override
    public boolean isSucceeded() {
        return realmObject.isSucceeded();
    }

    // badges
    @Override
    public ImmutableList<Badge> getBadges() {
        // Same snapshot-and-wrap pattern as getResults, applied to badges.
        List<Badge> results = new ArrayList<Badge>();
        for (RealmBadge realmObject : this.realmObject.getBadges()) {
            results.add((Badge) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<Badge>(results);
    }

    // cards
    @Override
    public ImmutableList<Card> getCards() {
        List<Card> results = new ArrayList<Card>();
        for (RealmCard realmObject : this.realmObject.getCards()) {
            results.add((Card) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<Card>(results);
    }

    // notions
    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> results = new ArrayList<Notion>();
        for (RealmNotion realmObject : this.realmObject.getNotions()) {
            results.add((Notion) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<Notion>(results);
    }

    // profiles
    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> results = new ArrayList<Profile>();
        for (RealmProfile realmObject : this.realmObject.getProfiles()) {
            results.add((Profile) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<Profile>(results);
    }

    // coaching
    @Override
    public Coaching getCoaching() {
        // Checks for null first, so a missing coaching returns null instead of being passed to the
        // factory.
        if (this.realmObject.getCoaching() == null) return null;
        return (Coaching) EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
    }

    // step
    @Override
    public Step getStep() {
        if (this.realmObject.getStep() == null) return null;
        return (Step) EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
    }

    // triggeredUnlockConditions
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> results = new ArrayList<UnlockCondition>();
        for (RealmUnlockCondition realmObject : this.realmObject.getTriggeredUnlockConditions()) {
            results.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<UnlockCondition>(results);
    }

    // tips
    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> results = new ArrayList<Tip>();
        for (RealmTip realmObject : this.realmObject.getTips()) {
            results.add((Tip) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<Tip>(results);
    }

    // unlockConditions
    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> results = new ArrayList<UnlockCondition>();
        for (RealmUnlockCondition realmObject : this.realmObject.getUnlockConditions()) {
            results.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<UnlockCondition>(results);
    }

    // lastDisplayedCard
    @Override
    public Card getLastDisplayedCard() {
        // Returns null when no card has been recorded; otherwise wraps the stored card in a fresh
        // entity.
        if (this.realmObject.getLastDisplayedCard() == null) return null;
        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
    }

    /* Mutators */
    // ScoreUnchangedCaption
    public void setScoreUnchangedCaption(String scoreUnchangedCaption) {
        realmObject.setScoreUnchangedCaption(scoreUnchangedCaption);
    }

    // QuitThreshold
    public void setQuitThreshold(int quitThreshold) {
        realmObject.setQuitThreshold(quitThreshold);
    }

    // MaxPoints
    public void setMaxPoints(int maxPoints) {
        realmObject.setMaxPoints(maxPoints);
    }

    // ScoreIncreasedCaption
    public void setScoreIncreasedCaption(String scoreIncreasedCaption) {
        realmObject.setScoreIncreasedCaption(scoreIncreasedCaption);
    }

    // SuccessThreshold
    public void setSuccessThreshold(int successThreshold) {
        realmObject.setSuccessThreshold(successThreshold);
    }

    // ScoreDecreasedCaption
    public void setScoreDecreasedCaption(String scoreDecreasedCaption) {
        realmObject.setScoreDecreasedCaption(scoreDecreasedCaption);
    }

    // StartPoints
    public void setStartPoints(int startPoints) {
        realmObject.setStartPoints(startPoints);
    }

    // results
    protected void setResultsInverseRelationship(AbstractTrainingGameResult trainingGameResult) {
        // Called from the result side when a result adopts this game. The contains check makes it
        // idempotent, so a back-call arriving after the result is already in the list adds no
        // duplicate.
        if (!realmObject.getResults().contains(trainingGameResult.realmObject)) {
            realmObject.getResults().add(trainingGameResult.realmObject);
        }
    }

    /**
     * Replaces the whole results relationship. A null list empties it, and an empty list has the
     * same effect.
     */
    public void setResults(List<TrainingGameResult> trainingGameResults) {
        RealmList<RealmTrainingGameResult> relationshipResults = this.realmObject.getResults();
        // Old results are unlinked first, so a result dropped from the list does not keep pointing
        // at this game.
        for (RealmTrainingGameResult trainingGameResult : relationshipResults) {
            trainingGameResult.setSequenceTrainingGame(null);
        }
        // Clearing after the unlink loop matters: clearing first would leave nothing to iterate
        // and every old result would keep its back-reference.
        relationshipResults.clear();
        if (trainingGameResults == null) {
            return;
        }
        // Each new result is appended and then told that this is its game, so both ends of the
        // link are set.
        for (AbstractTrainingGameResult trainingGameResult : trainingGameResults) {
            relationshipResults.add(trainingGameResult.realmObject);
            trainingGameResult.setSequenceTrainingGameInverseRelationship(this);
        }
    }

    /**
     * Appends the result to the Realm list and then sets its back-reference to this game.
     */
    public void addResultsObject(TrainingGameResult value) {
        this.realmObject.getResults().add(value.realmObject);
        value.setSequenceTrainingGameInverseRelationship(this);
    }

    /**
     * Applies the same two steps as addResultsObject to each element in order; a null list throws
     * NullPointerException.
     */
    public void addResultsList(List<TrainingGameResult> values) {
        for (TrainingGameResult value : values) {
            this.realmObject.getResults().add(value.realmObject);
            value.setSequenceTrainingGameInverseRelationship(this);
        }
    }

    /**
     * List.remove drops the first matching entry and returns whether one was found; the result's
     * back-reference is cleared only in that case, so removing a result that was never linked
     * leaves it untouched.
     */
    public void removeResultsObject(TrainingGameResult value) {
        if (this.realmObject.getResults().remove(value.realmObject)) {
            value.setSequenceTrainingGameInverseRelationship(null);
        }
    }

    public void removeResultsList(List<TrainingGameResult> values) {
        for (TrainingGameResult value : values) {
            if (this.realmObject.getResults().remove(value.realmObject)) {
                value.setSequenceTrainingGameInverseRelationship(null);
            }
        }
    }

    /**
     * List.add(index, …) throws IndexOutOfBoundsException when index is negative or greater than
     * the current size; for a list of three, index 3 appends and index 4 throws.
     */
    public void insertResultsObject(int index, TrainingGameResult value) {
        this.realmObject.getResults().add(index, value.realmObject);
        value.setSequenceTrainingGameInverseRelationship(this);
    }

    // HelpDisplayed
    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    // PreviousResult
    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        // Null is stored as an empty string and also clears the cache, so the next
        // getPreviousResult decodes the stored value again.
        if (previousResult == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            // The cache is set to the caller's object and the archived form is written to Realm,
            // so reads after this setter return the same object without decoding.
            cachedPreviousResult = previousResult;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }

    // CardsCount
    @Override
    public void setCardsCount(int cardsCount) {
        realmObject.setCardsCount(cardsCount);
    }

    // TypeName
    @Override
    public void setTypeName(String typeName) {
        realmObject.setTypeName(typeName);
    }

    // LastSessionTime
    @Override
    public void setLastSessionTime(long lastSessionTime) {
        realmObject.setLastSessionTime(lastSessionTime);
    }

    // UserScore
    @Override
    public void setUserScore(double userScore) {
        realmObject.setUserScore(userScore);
    }

    // Title
    @Override
    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    // Type
    @Override
    public void setType(int type) {
        realmObject.setType(type);
    }

    // SequenceIntroductionTitle
    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    // Uid
    @Override
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    // LastSequence
    @Override
    public void setLastSequence(boolean lastSequence) {
        realmObject.setLastSequence(lastSequence);
    }

    // ColorTheme
    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        // Same null handling and cache update as setPreviousResult.
        if (colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = colorTheme;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }

    // Locked
    @Override
    public void setLocked(boolean locked) {
        realmObject.setLocked(locked);
    }

    // ViewedCardsCount
    @Override
    public void setViewedCardsCount(int viewedCardsCount) {
        realmObject.setViewedCardsCount(viewedCardsCount);
    }

    // SessionsCount
    @Override
    public void setSessionsCount(int sessionsCount) {
        realmObject.setSessionsCount(sessionsCount);
    }

    // Picto
    @Override
    public void setPicto(String picto) {
        realmObject.setPicto(picto);
    }

    // Timestamp
    @Override
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    // FirstSequence
    @Override
    public void setFirstSequence(boolean firstSequence) {
        realmObject.setFirstSequence(firstSequence);
    }

    // Visible
    @Override
    public void setVisible(boolean visible) {
        realmObject.setVisible(visible);
    }

    // Completed
    @Override
    public void setCompleted(boolean completed) {
        realmObject.setCompleted(completed);
    }

    // SequenceCompletionTitle
    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    // OverallTimeSpent
    @Override
    public void setOverallTimeSpent(double overallTimeSpent) {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    // Layout
    @Override
    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }

    // LiveEnabled
    @Override
    public void setLiveEnabled(boolean liveEnabled) {
        realmObject.setLiveEnabled(liveEnabled);
    }

    // LastAccessDate
    @Override
    public void setLastAccessDate(Date lastAccessDate) {
        realmObject.setLastAccessDate(lastAccessDate);
    }

    // SequenceIntroduction
    @Override
    public void setSequenceIntroduction(String sequenceIntroduction) {
        realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    // TotalPoints
    @Override
    public void setTotalPoints(long totalPoints) {
        realmObject.setTotalPoints(totalPoints);
    }

    // Position
    @Override
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    // SequenceCompletion
    @Override
    public void setSequenceCompletion(String sequenceCompletion) {
        realmObject.setSequenceCompletion(sequenceCompletion);
    }

    // Status
    @Override
    public void setStatus(int status) {
        realmObject.setStatus(status);
    }

    // Succeeded
    @Override
    public void setSucceeded(boolean succeeded) {
        realmObject.setSucceeded(succeeded);
    }

    // badges
    @Override
    public void setBadges(List<Badge> badges) {
        // Badges are linked one way only: unlike the other to-many setters, nothing is told about
        // the link, and old badges need no unlinking before the clear.
        RealmList<RealmBadge> relationshipResults = this.realmObject.getBadges();
        relationshipResults.clear();
        if (badges == null) {
            return;
        }
        for (AbstractBadge badge : badges) {
            relationshipResults.add(badge.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge value) {
        // Appends without a membership check, so adding the same badge twice stores it twice.
        this.realmObject.getBadges().add(value.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> values) {
        for (Badge value : values) {
            this.realmObject.getBadges().add(value.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge value) {
        // Removing a badge that is absent does nothing, because List.remove just returns false.
        this.realmObject.getBadges().remove(value.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> values) {
        for (Badge value : values) {
            this.realmObject.getBadges().remove(value.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge value) {
        this.realmObject.getBadges().add(index, value.realmObject);
    }

    // cards
    @Override
    protected void setCardsInverseRelationship(AbstractCard card) {
        // Card-side counterpart of setResultsInverseRelationship; the contains check avoids
        // duplicate entries.
        if (!realmObject.getCards().contains(card.realmObject)) {
            realmObject.getCards().add(card.realmObject);
        }
    }

    @Override
    public void setCards(List<Card> cards) {
        RealmList<RealmCard> relationshipResults = this.realmObject.getCards();
        // Detaches each old card by clearing its sequence on the Realm record directly, before the
        // list is cleared.
        for (RealmCard card : relationshipResults) {
            card.setSequence(null);
        }
        relationshipResults.clear();
        if (cards == null) {
            return;
        }
        // Appends each new card and then sets its sequence to this one through the card's inverse
        // method.
        for (AbstractCard card : cards) {
            relationshipResults.add(card.realmObject);
            card.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addCardsObject(Card value) {
        this.realmObject.getCards().add(value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> values) {
        for (Card value : values) {
            this.realmObject.getCards().add(value.realmObject);
            value.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeCardsObject(Card value) {
        // The card's sequence is cleared only when it was actually in this list.
        if (this.realmObject.getCards().remove(value.realmObject)) {
            value.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> values) {
        for (Card value : values) {
            if (this.realmObject.getCards().remove(value.realmObject)) {
                value.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int index, Card value) {
        this.realmObject.getCards().add(index, value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    // notions
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion notion) {
        if (!realmObject.getNotions().contains(notion.realmObject)) {
            realmObject.getNotions().add(notion.realmObject);
        }
    }

    @Override
    public void setNotions(List<Notion> notions) {
        // Notions link many-to-many, so unlinking removes this sequence from each old notion's own
        // sequences list instead of nulling a single field.
        RealmList<RealmNotion> relationshipResults = this.realmObject.getNotions();
        for (RealmNotion notion : relationshipResults) {
            notion.getSequences().remove(this.realmObject);
        }
        relationshipResults.clear();
        if (notions == null) {
            return;
        }
        for (AbstractNotion notion : notions) {
            relationshipResults.add(notion.realmObject);
            // After appending, the notion's inverse method records this sequence on the notion
            // side.
            notion.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion value) {
        this.realmObject.getNotions().add(value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> values) {
        for (Notion value : values) {
            this.realmObject.getNotions().add(value.realmObject);
            value.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeNotionsObject(Notion value) {
        // Removes this sequence from the notion's list directly on the Realm record, and only when
        // the notion was found here.
        if (this.realmObject.getNotions().remove(value.realmObject)) {
            value.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> values) {
        for (Notion value : values) {
            if (this.realmObject.getNotions().remove(value.realmObject)) {
                value.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion value) {
        this.realmObject.getNotions().add(index, value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    // profiles
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile profile) {
        if (!realmObject.getProfiles().contains(profile.realmObject)) {
            realmObject.getProfiles().add(profile.realmObject);
        }
    }

    @Override
    public void setProfiles(List<Profile> profiles) {
        // Same many-to-many unlinking as setNotions, applied to profiles.
        RealmList<RealmProfile> relationshipResults = this.realmObject.getProfiles();
        for (RealmProfile profile : relationshipResults) {
            profile.getSequences().remove(this.realmObject);
        }
        relationshipResults.clear();
        if (profiles == null) {
            return;
        }
        for (AbstractProfile profile : profiles) {
            relationshipResults.add(profile.realmObject);
            profile.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile value) {
        this.realmObject.getProfiles().add(value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> values) {
        for (Profile value : values) {
            this.realmObject.getProfiles().add(value.realmObject);
            value.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeProfilesObject(Profile value) {
        // The profile's sequences list is edited only when the profile was present here.
        if (this.realmObject.getProfiles().remove(value.realmObject)) {
            value.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> values) {
        for (Profile value : values) {
            if (this.realmObject.getProfiles().remove(value.realmObject)) {
                value.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile value) {
        this.realmObject.getProfiles().add(index, value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    // coaching
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching coaching) {
        // Called from the coaching side. It detaches this sequence from the old coaching's
        // sequences list, then stores the new one, and unlike setCoaching it does not call back
        // into the coaching.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(coaching.realmObject);
        }
    }

    @Override
    public void setCoaching(Coaching coaching) {
        // Coaching is a single link whose other end is a list. The old coaching loses this
        // sequence first, so a sequence is never listed under two coachings.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(coaching.realmObject);
            // Only after storing the link is the new coaching asked to add this sequence to its
            // side.
            coaching.setSequencesInverseRelationship(this);
        }
    }

    // step
    @Override
    protected void setStepInverseRelationship(AbstractStep step) {
        // Step is one-to-one: the old step's sequence is cleared before the new step is stored, so
        // the old step does not keep pointing here.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (step != null) {
            realmObject.setStep(step.realmObject);
        } else {
            realmObject.setStep(null);
        }
    }

    @Override
    public void setStep(Step step) {
        // Same order as setStepInverseRelationship, followed by a call that makes the new step
        // point back at this sequence.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (step == null) {
            realmObject.setStep(null);
        } else {
            realmObject.setStep(step.realmObject);
            step.setSequenceInverseRelationship(this);
        }
    }

    // triggeredUnlockConditions
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockCondition) {
        // The contains check keeps a repeated back-call from adding the same unlock condition
        // twice.
        if (!realmObject.getTriggeredUnlockConditions().contains(unlockCondition.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(unlockCondition.realmObject);
        }
    }

    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> unlockConditions) {
        RealmList<RealmUnlockCondition> relationshipResults = this.realmObject.getTriggeredUnlockConditions();
        // Triggered unlock conditions use the condition's sequences list, a many-to-many link
        // separate from the unlockedSequence field used by unlockConditions below.
        for (RealmUnlockCondition unlockCondition : relationshipResults) {
            unlockCondition.getSequences().remove(this.realmObject);
        }
        relationshipResults.clear();
        if (unlockConditions == null) {
            return;
        }
        for (AbstractUnlockCondition unlockCondition : unlockConditions) {
            relationshipResults.add(unlockCondition.realmObject);
            unlockCondition.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition value) {
        this.realmObject.getTriggeredUnlockConditions().add(value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> values) {
        for (UnlockCondition value : values) {
            this.realmObject.getTriggeredUnlockConditions().add(value.realmObject);
            value.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition value) {
        // Removes this sequence from the condition's sequences list only when the condition was in
        // the triggered list.
        if (this.realmObject.getTriggeredUnlockConditions().remove(value.realmObject)) {
            value.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> values) {
        for (UnlockCondition value : values) {
            if (this.realmObject.getTriggeredUnlockConditions().remove(value.realmObject)) {
                value.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition value) {
        this.realmObject.getTriggeredUnlockConditions().add(index, value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    // tips
    @Override
    protected void setTipsInverseRelationship(AbstractTip tip) {
        // Tip-side counterpart; adds the tip only when it is not yet listed.
        if (!realmObject.getTips().contains(tip.realmObject)) {
            realmObject.getTips().add(tip.realmObject);
        }
    }

    @Override
    public void setTips(List<Tip> tips) {
        RealmList<RealmTip> relationshipResults = this.realmObject.getTips();
        // Each old tip's sequence is cleared on its Realm record before the list is emptied.
        for (RealmTip tip : relationshipResults) {
            tip.setSequence(null);
        }
        relationshipResults.clear();
        if (tips == null) {
            return;
        }
        for (AbstractTip tip : tips) {
            relationshipResults.add(tip.realmObject);
            tip.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip value) {
        this.realmObject.getTips().add(value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> values) {
        for (Tip value : values) {
            this.realmObject.getTips().add(value.realmObject);
            value.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeTipsObject(Tip value) {
        // The tip's back-reference is cleared only when it was actually removed from this list.
        if (this.realmObject.getTips().remove(value.realmObject)) {
            value.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> values) {
        for (Tip value : values) {
            if (this.realmObject.getTips().remove(value.realmObject)) {
                value.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int index, Tip value) {
        this.realmObject.getTips().add(index, value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    // unlockConditions
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockCondition) {
        if (!realmObject.getUnlockConditions().contains(unlockCondition.realmObject)) {
            realmObject.getUnlockConditions().add(unlockCondition.realmObject);
        }
    }

    @Override
    public void setUnlockConditions(List<UnlockCondition> unlockConditions) {
        RealmList<RealmUnlockCondition> relationshipResults = this.realmObject.getUnlockConditions();
        // These are the conditions that unlock this sequence: each one holds this sequence in its
        // single unlockedSequence field, so unlinking sets that field to null.
        for (RealmUnlockCondition unlockCondition : relationshipResults) {
            unlockCondition.setUnlockedSequence(null);
        }
        relationshipResults.clear();
        if (unlockConditions == null) {
            return;
        }
        for (AbstractUnlockCondition unlockCondition : unlockConditions) {
            relationshipResults.add(unlockCondition.realmObject);
            // After appending, the condition's unlockedSequence is set to this sequence through
            // its inverse method.
            unlockCondition.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition value) {
        this.realmObject.getUnlockConditions().add(value.realmObject);
        value.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> values) {
        for (UnlockCondition value : values) {
            this.realmObject.getUnlockConditions().add(value.realmObject);
            value.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeUnlockConditionsObject(UnlockCondition value) {
        // unlockedSequence is cleared only when the condition was found and removed here.
        if (this.realmObject.getUnlockConditions().remove(value.realmObject)) {
            value.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> values) {
        for (UnlockCondition value : values) {
            if (this.realmObject.getUnlockConditions().remove(value.realmObject)) {
                value.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition value) {
        this.realmObject.getUnlockConditions().add(index, value.realmObject);
        value.setUnlockedSequenceInverseRelationship(this);
    }

    // lastDisplayedCard
    @Override
    public void setLastDisplayedCard(Card lastDisplayedCard) {
        // The last displayed card is stored one way only; the card is not told about it, and null
        // clears the link.
        if (lastDisplayedCard == null) {
            realmObject.setLastDisplayedCard(null);
        } else {
            realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
        }
    }


    // Comparable
    @Override
    public int compareTo(Sequence another) {
        // Every pair of sequences compares as equal, so a stable sort leaves their order
        // unchanged.
        return 0;
    }

    @Override
    public Map<String, Object> convertToMap() {
        // Always returns null, so any caller of this method gets no map back from this class.
        return null;
    }


}
