/*
 * Wraps a stored RealmSequence as a words-pool sequence and reads and writes every field straight
 * through to it. Each getter asks the backing realm object for its current value. Each setter
 * writes to it. List and single-object relationships are turned into entity wrappers through
 * EntitiesFactory when they are read. Writes to a relationship also update the other side: either
 * the related object's pointer back to this sequence or this sequence's entry in that object's own
 * list. The colour theme and previous result are stored as archived strings and kept in cached
 * fields, so reads do not unarchive them again. updateWithMap takes a loosely typed map and copies
 * only the keys that are present and non-null.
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
import com.cylelix.lom.data.model.impl.SequenceWordsPoolCategory;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the words-pool sequence entity. Every piece of state lives in the inherited
 * realmObject, and the two cached archive fields are the only values kept outside it.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractSequenceWordsPool extends Sequence {

    // Entity name for this type. It differs from the realm class below because the words pool has
    // no realm class of its own and is stored as a RealmSequence.
    public static final String ENTITY_NAME = "SequenceWordsPool";
    // Backing storage class, shared with plain sequences. The constructor below accepts a
    // RealmSequence for the same reason.
    public static final Class REALM_CLASS = RealmSequence.class;

    // Map keys read by updateWithMap for this type's own fields. TOTAL_WORDS_COUNT_KEY and
    // CATEGORIES_COUNT_KEY are declared here but are not looked up there.
    public static final String DURATION_KEY = "duration";
    public static final String TOTAL_WORDS_COUNT_KEY = "totalWordsCount";
    public static final String CATEGORIES_COUNT_KEY = "categoriesCount";
    public static final String CURSOR_IMAGE_KEY = "cursorImage";
    public static final String SEQUENCE_CONCLUSION_FAILURE_KEY = "sequenceConclusionFailure";
    public static final String SEQUENCE_CONCLUSION_SUCCESS_KEY = "sequenceConclusionSuccess";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImage";
    public static final String SEQUENCE_CONCLUSION_PERFECT_KEY = "sequenceConclusionPerfect";
    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";

    // Attribute names for the same fields. Each holds the same string as its _KEY partner.
    public static final String DURATION_ATTRIBUTE = "duration";
    public static final String TOTAL_WORDS_COUNT_ATTRIBUTE = "totalWordsCount";
    public static final String CATEGORIES_COUNT_ATTRIBUTE = "categoriesCount";
    public static final String CURSOR_IMAGE_ATTRIBUTE = "cursorImage";
    public static final String SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE = "sequenceConclusionFailure";
    public static final String SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE = "sequenceConclusionSuccess";
    public static final String BACKGROUND_IMAGE_ATTRIBUTE = "backgroundImage";
    public static final String SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE = "sequenceConclusionPerfect";
    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";

    // Public name of the only relationship listed in the two lookup maps below.
    public static final String WORDS_POOL_CATEGORIES_RELATIONSHIP = "wordsPoolCategories";

    // Static lookup tables from relationship name to the stored relationship field name and to the
    // related entity name. They are filled once in the static block, and a key that was never put
    // returns null.
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        // Both tables are keyed by the same relationship name.
        // relationshipsMapping("wordsPoolCategories") gives "wordsPoolCategories", and
        // relationshipsKeyMapping gives "SequenceWordsPoolCategory".
        mapRelationshipsMapping.put(WORDS_POOL_CATEGORIES_RELATIONSHIP, "wordsPoolCategories");
        mapRelationshipsKeyMapping.put(WORDS_POOL_CATEGORIES_RELATIONSHIP, "SequenceWordsPoolCategory");
    }

    // Returns the related entity name for a relationship name, or null for any other key, because
    // HashMap.get returns null when a key is missing.
    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    // Returns the stored field name for a relationship name, or null when the name is not in the
    // table.
    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }

    // Protected, so instances come from concrete subclasses, which pass the RealmSequence that
    // every accessor then reads and writes.
    protected AbstractSequenceWordsPool(RealmSequence realmObject) {
        super(realmObject);
    }

    // Runs the superclass defaults first and then sets the four int fields of this type to zero.
    // The string fields and the relationships are left as they are.
    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
        setDuration(0);
        setTotalWordsCount(0);
        setCategoriesCount(0);
        setSuccessThreshold(0);
    }

    // Copies values from a loosely typed map, for example a parsed payload, into the realm object.
    // A key that is missing or mapped to null leaves its field unchanged, so a partial map updates
    // only what it names. Each value goes through a ValuesUtils converter for the setter's type.
    // The superclass version is not called, so inherited fields are handled here by literal keys.
    @Override
    public void updateWithMap(Map<String, Object> map) {

        // Example: a map of {"duration": 30, "title": null} sets duration through
        // integerFromObject and leaves the title as it is.
        Object durationValue = map.get(DURATION_KEY);
        if (durationValue != null) {
            setDuration(ValuesUtils.integerFromObject(durationValue));
        }

        Object cursorImageValue = map.get(CURSOR_IMAGE_KEY);
        if (cursorImageValue != null) {
            setCursorImage(ValuesUtils.stringFromObject(cursorImageValue));
        }

        Object sequenceConclusionFailureValue = map.get(SEQUENCE_CONCLUSION_FAILURE_KEY);
        if (sequenceConclusionFailureValue != null) {
            setSequenceConclusionFailure(ValuesUtils.stringFromObject(sequenceConclusionFailureValue));
        }

        Object sequenceConclusionSuccessValue = map.get(SEQUENCE_CONCLUSION_SUCCESS_KEY);
        if (sequenceConclusionSuccessValue != null) {
            setSequenceConclusionSuccess(ValuesUtils.stringFromObject(sequenceConclusionSuccessValue));
        }

        Object backgroundImageValue = map.get(BACKGROUND_IMAGE_KEY);
        if (backgroundImageValue != null) {
            setBackgroundImage(ValuesUtils.stringFromObject(backgroundImageValue));
        }

        Object sequenceConclusionPerfectValue = map.get(SEQUENCE_CONCLUSION_PERFECT_KEY);
        if (sequenceConclusionPerfectValue != null) {
            setSequenceConclusionPerfect(ValuesUtils.stringFromObject(sequenceConclusionPerfectValue));
        }

        Object successThresholdValue = map.get(SUCCESS_THRESHOLD_KEY);
        if (successThresholdValue != null) {
            setSuccessThreshold(ValuesUtils.integerFromObject(successThresholdValue));
        }

        // From here on, the keys belong to inherited sequence fields and are written as plain
        // string literals rather than constants.
        Object typeNameValue = map.get("typeName");
        if (typeNameValue != null) {
            setTypeName(ValuesUtils.stringFromObject(typeNameValue));
        }

        Object titleValue = map.get("title");
        if (titleValue != null) {
            setTitle(ValuesUtils.stringFromObject(titleValue));
        }

        Object sequenceIntroductionTitleValue = map.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitleValue != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitleValue));
        }

        // The payload key "id" becomes the uid.
        Object idValue = map.get("id");
        if (idValue != null) {
            setUid(ValuesUtils.stringFromObject(idValue));
        }

        // The colour theme is not converted with ValuesUtils. The raw value is wrapped by
        // ObjectArchiver.makeObjectArchivable and then passed to setColorTheme, which archives it
        // to a string and refreshes the cache.
        Object colorThemeValue = map.get("colorTheme");
        if (colorThemeValue != null) {
            setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeValue));
        }

        Object pictoValue = map.get("picto");
        if (pictoValue != null) {
            setPicto(ValuesUtils.stringFromObject(pictoValue));
        }

        // The timestamp is read as a long. isUpToDate compares against it, so a map that carries a
        // newer timestamp makes later checks against that value pass.
        Object timestampValue = map.get("timestamp");
        if (timestampValue != null) {
            setTimestamp(ValuesUtils.longFromObject(timestampValue));
        }

        // The payload's conclusion title is stored in the completion title field.
        Object sequenceConclusionTitleValue = map.get("sequenceConclusionTitle");
        if (sequenceConclusionTitleValue != null) {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceConclusionTitleValue));
        }

        // "isLive" feeds the liveEnabled flag.
        Object isLiveValue = map.get("isLive");
        if (isLiveValue != null) {
            setLiveEnabled(ValuesUtils.booleanFromObject(isLiveValue));
        }

        Object introductionValue = map.get("introduction");
        if (introductionValue != null) {
            setSequenceIntroduction(ValuesUtils.stringFromObject(introductionValue));
        }

        // "order" sets the position that is stored in the realm object.
        Object orderValue = map.get("order");
        if (orderValue != null) {
            setPosition(ValuesUtils.integerFromObject(orderValue));
        }

        // "description" is stored as the sequence completion text, not as the introduction.
        Object descriptionValue = map.get("description");
        if (descriptionValue != null) {
            setSequenceCompletion(ValuesUtils.stringFromObject(descriptionValue));
        }

    }

    // Deletes each words-pool category before deleting the sequence itself. Categories are removed
    // together with their pool, while other relationships are left to the superclass delete.
    @Override
    public void delete() {
        // The loop runs over the snapshot list built by getWordsPoolCategories, not over the live
        // RealmList, so deleting categories does not change the collection being iterated.
        for (SequenceWordsPoolCategory object : getWordsPoolCategories()) {
            // Clears the category's pointer back to this sequence before the category is deleted,
            // so its delete finds no link to this sequence.
            object.setSequence(null);
            object.delete();
        }
        // Runs last, after the categories are gone, so the sequence is deleted only once nothing
        // in the loop still refers to it.
        super.delete();
    }

    // Reports whether the backing realm object can still be used. After it is deleted or its realm
    // is closed, the accessors that read realmObject can no longer be relied on.
    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }

    // True when the stored timestamp is at least the given one. Stored 1000 against 1000 gives
    // true, and stored 1000 against 1001 gives false, so a strictly newer timestamp marks the data
    // as stale.
    @Override
    public boolean isUpToDate(long timestamp) {
        return getTimestamp() >= timestamp;
    }

    // Plain pass-through getters. Nothing is cached, so every call returns the realm object's
    // current value.
    public int getDuration() {
        return realmObject.getDuration();
    }

    public int getTotalWordsCount() {
        return realmObject.getTotalWordsCount();
    }

    public int getCategoriesCount() {
        return realmObject.getCategoriesCount();
    }

    public String getCursorImage() {
        return realmObject.getCursorImage();
    }

    public String getSequenceConclusionFailure() {
        return realmObject.getSequenceConclusionFailure();
    }

    public String getSequenceConclusionSuccess() {
        return realmObject.getSequenceConclusionSuccess();
    }

    public String getBackgroundImage() {
        return realmObject.getBackgroundImage();
    }

    public String getSequenceConclusionPerfect() {
        return realmObject.getSequenceConclusionPerfect();
    }

    public int getSuccessThreshold() {
        return realmObject.getSuccessThreshold();
    }

    // Builds a new list on every call by wrapping each stored category with EntitiesFactory and
    // casting it. The cost grows with the number of categories, and the returned list is filled
    // once, so later add or remove calls do not show up in it.
    public ImmutableList<SequenceWordsPoolCategory> getWordsPoolCategories() {
        List<SequenceWordsPoolCategory> list = new ArrayList<>();
        for (RealmSequenceWordsPoolCategory object : realmObject.getWordsPoolCategories()) {
            list.add((SequenceWordsPoolCategory) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public boolean isHelpDisplayed() {
        return realmObject.isHelpDisplayed();
    }

    // Lazily unarchives the stored string into cachedPreviousResult on the first read. Later reads
    // return the cached object until setPreviousResult replaces it or clears it.
    @Override
    public ArchivableObject getPreviousResult() {
        if (cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    @Override
    public int getCardsCount() {
        return realmObject.getCardsCount();
    }

    @Override
    public String getTypeName() {
        return realmObject.getTypeName();
    }

    @Override
    public long getLastSessionTime() {
        return realmObject.getLastSessionTime();
    }

    @Override
    public double getUserScore() {
        return realmObject.getUserScore();
    }

    @Override
    public String getTitle() {
        return realmObject.getTitle();
    }

    @Override
    public int getType() {
        return realmObject.getType();
    }

    @Override
    public String getSequenceIntroductionTitle() {
        return realmObject.getSequenceIntroductionTitle();
    }

    @Override
    public String getUid() {
        return realmObject.getUid();
    }

    @Override
    public boolean isLastSequence() {
        return realmObject.isLastSequence();
    }

    // Same lazy cache as the previous result, applied to cachedColorTheme.
    @Override
    public ArchivableObject getColorTheme() {
        if (cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    @Override
    public boolean isLocked() {
        return realmObject.isLocked();
    }

    @Override
    public int getViewedCardsCount() {
        return realmObject.getViewedCardsCount();
    }

    @Override
    public int getSessionsCount() {
        return realmObject.getSessionsCount();
    }

    @Override
    public String getPicto() {
        return realmObject.getPicto();
    }

    @Override
    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    @Override
    public boolean isFirstSequence() {
        return realmObject.isFirstSequence();
    }

    @Override
    public boolean isVisible() {
        return realmObject.isVisible();
    }

    @Override
    public boolean isCompleted() {
        return realmObject.isCompleted();
    }

    @Override
    public String getSequenceCompletionTitle() {
        return realmObject.getSequenceCompletionTitle();
    }

    @Override
    public double getOverallTimeSpent() {
        return realmObject.getOverallTimeSpent();
    }

    @Override
    public int getLayout() {
        return realmObject.getLayout();
    }

    @Override
    public boolean isLiveEnabled() {
        return realmObject.isLiveEnabled();
    }

    @Override
    public Date getLastAccessDate() {
        return realmObject.getLastAccessDate();
    }

    @Override
    public String getSequenceIntroduction() {
        return realmObject.getSequenceIntroduction();
    }

    @Override
    public long getTotalPoints() {
        return realmObject.getTotalPoints();
    }

    @Override
    public int getPosition() {
        return realmObject.getPosition();
    }

    @Override
    public String getSequenceCompletion() {
        return realmObject.getSequenceCompletion();
    }

    @Override
    public int getStatus() {
        return realmObject.getStatus();
    }

    @Override
    public boolean isSucceeded() {
        return realmObject.isSucceeded();
    }

    // Each list-valued getter below follows the same pattern: a fresh list of factory-made
    // wrappers, one for each stored realm object, in stored order.
    @Override
    public ImmutableList<Badge> getBadges() {
        List<Badge> list = new ArrayList<>();
        for (RealmBadge object : realmObject.getBadges()) {
            list.add((Badge) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Card> getCards() {
        List<Card> list = new ArrayList<>();
        for (RealmCard object : realmObject.getCards()) {
            list.add((Card) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> list = new ArrayList<>();
        for (RealmNotion object : realmObject.getNotions()) {
            list.add((Notion) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> list = new ArrayList<>();
        for (RealmProfile object : realmObject.getProfiles()) {
            list.add((Profile) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    // Returns null without calling the factory when no coaching is linked. Otherwise it wraps the
    // linked realm object.
    @Override
    public Coaching getCoaching() {
        if (realmObject.getCoaching() == null)
            return null;
        return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    @Override
    public Step getStep() {
        if (realmObject.getStep() == null)
            return null;
        return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object : realmObject.getTriggeredUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> list = new ArrayList<>();
        for (RealmTip object : realmObject.getTips()) {
            list.add((Tip) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object : realmObject.getUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(object));
        }
        return new ImmutableList<>(list);
    }

    // Returns null when no card has been recorded, otherwise a wrapper for that card.
    @Override
    public Card getLastDisplayedCard() {
        if (realmObject.getLastDisplayedCard() == null)
            return null;
        return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }

    // Plain pass-through setters for the fields of this type. No range is enforced, so negative
    // counts or thresholds are stored as given.
    public void setDuration(int duration) {
        realmObject.setDuration(duration);
    }

    public void setTotalWordsCount(int totalWordsCount) {
        realmObject.setTotalWordsCount(totalWordsCount);
    }

    public void setCategoriesCount(int categoriesCount) {
        realmObject.setCategoriesCount(categoriesCount);
    }

    public void setCursorImage(String cursorImage) {
        realmObject.setCursorImage(cursorImage);
    }

    public void setSequenceConclusionFailure(String sequenceConclusionFailure) {
        realmObject.setSequenceConclusionFailure(sequenceConclusionFailure);
    }

    public void setSequenceConclusionSuccess(String sequenceConclusionSuccess) {
        realmObject.setSequenceConclusionSuccess(sequenceConclusionSuccess);
    }

    public void setBackgroundImage(String backgroundImage) {
        realmObject.setBackgroundImage(backgroundImage);
    }

    public void setSequenceConclusionPerfect(String sequenceConclusionPerfect) {
        realmObject.setSequenceConclusionPerfect(sequenceConclusionPerfect);
    }

    public void setSuccessThreshold(int successThreshold) {
        realmObject.setSuccessThreshold(successThreshold);
    }

    // Called from a category when it attaches itself to this sequence. The contains check keeps
    // the category from being added twice when both sides link to each other.
    protected void setWordsPoolCategoriesInverseRelationship(AbstractSequenceWordsPoolCategory object) {
        if (!realmObject.getWordsPoolCategories().contains(object.realmObject)) {
            realmObject.getWordsPoolCategories().add(object.realmObject);
        }
    }

    // Replaces the whole category list. It first detaches every current category, then adds the
    // new ones and points each one back to this sequence.
    public void setWordsPoolCategories(List<SequenceWordsPoolCategory> list) {
        RealmList<RealmSequenceWordsPoolCategory> target = realmObject.getWordsPoolCategories();
        // The old back-pointers must be cleared before target.clear(). After the clear the old
        // categories can no longer be reached from here, and they would keep pointing at this
        // sequence.
        for (RealmSequenceWordsPoolCategory object : target) {
            object.setSequence(null);
        }
        target.clear();
        // A null list leaves the relationship empty. An empty list does the same through the loop.
        if (list == null)
            return;
        // The list order becomes the stored order. Each category also gets its back-pointer set to
        // this sequence, and that call may come back to setWordsPoolCategoriesInverseRelationship,
        // which finds the entry already present.
        for (SequenceWordsPoolCategory object : list) {
            target.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    // Appends without first checking for an existing entry, so adding the same category twice
    // stores it twice. The category's own pointer is then set to this sequence.
    public void addWordsPoolCategoriesObject(SequenceWordsPoolCategory object) {
        realmObject.getWordsPoolCategories().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    // Same as adding one object, repeated for each element in order. A null list throws
    // NullPointerException from the for-each loop.
    public void addWordsPoolCategoriesList(List<SequenceWordsPoolCategory> list) {
        for (SequenceWordsPoolCategory object : list) {
            realmObject.getWordsPoolCategories().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    // The back-pointer is cleared only when the category was actually in the list. A category that
    // belongs elsewhere keeps its current sequence.
    public void removeWordsPoolCategoriesObject(SequenceWordsPoolCategory object) {
        if (realmObject.getWordsPoolCategories().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    // Removes each listed category separately. Categories that are not present are skipped without
    // touching their back-pointer.
    public void removeWordsPoolCategoriesList(List<SequenceWordsPoolCategory> list) {
        for (SequenceWordsPoolCategory object : list) {
            if (realmObject.getWordsPoolCategories().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    // Inserts at the given position, which must lie between 0 and the current size under the List
    // contract. The category's back-pointer is set to this sequence afterwards.
    public void insertWordsPoolCategoriesObject(int index, SequenceWordsPoolCategory object) {
        realmObject.getWordsPoolCategories().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    // Stores the previous result as an archived string and keeps the object in the cache.
    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        // A null result stores an empty string and clears the cache, so the next getPreviousResult
        // unarchives whatever is stored.
        if (previousResult == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            // The cache is assigned before the archive is written, so getPreviousResult returns
            // this exact object instead of a copy rebuilt from the string.
            cachedPreviousResult = previousResult;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }

    @Override
    public void setCardsCount(int cardsCount) {
        realmObject.setCardsCount(cardsCount);
    }

    @Override
    public void setTypeName(String typeName) {
        realmObject.setTypeName(typeName);
    }

    @Override
    public void setLastSessionTime(long lastSessionTime) {
        realmObject.setLastSessionTime(lastSessionTime);
    }

    @Override
    public void setUserScore(double userScore) {
        realmObject.setUserScore(userScore);
    }

    @Override
    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    @Override
    public void setType(int type) {
        realmObject.setType(type);
    }

    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    @Override
    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    @Override
    public void setLastSequence(boolean lastSequence) {
        realmObject.setLastSequence(lastSequence);
    }

    // Mirrors setPreviousResult for the colour theme. Null stores an empty string and drops the
    // cache; any other value is cached and archived.
    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        if (colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = colorTheme;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }

    @Override
    public void setLocked(boolean locked) {
        realmObject.setLocked(locked);
    }

    @Override
    public void setViewedCardsCount(int viewedCardsCount) {
        realmObject.setViewedCardsCount(viewedCardsCount);
    }

    @Override
    public void setSessionsCount(int sessionsCount) {
        realmObject.setSessionsCount(sessionsCount);
    }

    @Override
    public void setPicto(String picto) {
        realmObject.setPicto(picto);
    }

    @Override
    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    @Override
    public void setFirstSequence(boolean firstSequence) {
        realmObject.setFirstSequence(firstSequence);
    }

    @Override
    public void setVisible(boolean visible) {
        realmObject.setVisible(visible);
    }

    @Override
    public void setCompleted(boolean completed) {
        realmObject.setCompleted(completed);
    }

    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    @Override
    public void setOverallTimeSpent(double overallTimeSpent) {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    @Override
    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabled) {
        realmObject.setLiveEnabled(liveEnabled);
    }

    @Override
    public void setLastAccessDate(Date lastAccessDate) {
        realmObject.setLastAccessDate(lastAccessDate);
    }

    @Override
    public void setSequenceIntroduction(String sequenceIntroduction) {
        realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    @Override
    public void setTotalPoints(long totalPoints) {
        realmObject.setTotalPoints(totalPoints);
    }

    @Override
    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    @Override
    public void setSequenceCompletion(String sequenceCompletion) {
        realmObject.setSequenceCompletion(sequenceCompletion);
    }

    @Override
    public void setStatus(int status) {
        realmObject.setStatus(status);
    }

    @Override
    public void setSucceeded(boolean succeeded) {
        realmObject.setSucceeded(succeeded);
    }

    // Badges have no back-link bookkeeping. The list is cleared and refilled in the given order,
    // and a null list leaves it empty.
    @Override
    public void setBadges(List<Badge> list) {
        RealmList<RealmBadge> target = realmObject.getBadges();
        target.clear();
        if (list == null)
            return;
        for (Badge object : list) {
            target.add(object.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge object) {
        realmObject.getBadges().add(object.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> list) {
        for (Badge object : list) {
            realmObject.getBadges().add(object.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge object) {
        realmObject.getBadges().remove(object.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> list) {
        for (Badge object : list) {
            realmObject.getBadges().remove(object.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge object) {
        realmObject.getBadges().add(index, object.realmObject);
    }

    // Called from a card when it attaches itself to this sequence. The contains check stops a
    // second copy when the two sides link each other.
    @Override
    protected void setCardsInverseRelationship(AbstractCard object) {
        if (!realmObject.getCards().contains(object.realmObject)) {
            realmObject.getCards().add(object.realmObject);
        }
    }

    // Replaces the cards in the same order as setWordsPoolCategories: detach the old cards'
    // sequence pointers, clear the list, then add each new card and point it back here.
    @Override
    public void setCards(List<Card> list) {
        RealmList<RealmCard> target = realmObject.getCards();
        for (RealmCard object : target) {
            object.setSequence(null);
        }
        target.clear();
        if (list == null)
            return;
        for (Card object : list) {
            target.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addCardsObject(Card object) {
        realmObject.getCards().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> list) {
        for (Card object : list) {
            realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    // The card's pointer is reset only when the card was found and removed from this sequence.
    @Override
    public void removeCardsObject(Card object) {
        if (realmObject.getCards().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> list) {
        for (Card object : list) {
            if (realmObject.getCards().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int index, Card object) {
        realmObject.getCards().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    // Called from a notion's side. Notions and sequences are many-to-many, so the link is a list
    // on each side and not a single pointer.
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion object) {
        if (!realmObject.getNotions().contains(object.realmObject)) {
            realmObject.getNotions().add(object.realmObject);
        }
    }

    // Because notions can belong to several sequences, detaching an old notion removes this
    // sequence from that notion's list instead of setting a field to null.
    @Override
    public void setNotions(List<Notion> list) {
        RealmList<RealmNotion> target = realmObject.getNotions();
        // Runs before target.clear() for the same reason as with categories: once the list is
        // cleared, the old notions cannot be reached from here.
        for (RealmNotion object : target) {
            object.getSequences().remove(realmObject);
        }
        target.clear();
        if (list == null)
            return;
        for (Notion object : list) {
            target.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion object) {
        realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> list) {
        for (Notion object : list) {
            realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    // After a successful removal, this sequence is also taken out of the notion's own sequences
    // list, so neither side still lists the other.
    @Override
    public void removeNotionsObject(Notion object) {
        if (realmObject.getNotions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> list) {
        for (Notion object : list) {
            if (realmObject.getNotions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion object) {
        realmObject.getNotions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    // Called from a profile's side. Profiles use the same many-to-many list link as notions.
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile object) {
        if (!realmObject.getProfiles().contains(object.realmObject)) {
            realmObject.getProfiles().add(object.realmObject);
        }
    }

    // Same replace steps as setNotions: remove this sequence from each old profile's list, clear,
    // then add the new profiles and link each one back.
    @Override
    public void setProfiles(List<Profile> list) {
        RealmList<RealmProfile> target = realmObject.getProfiles();
        for (RealmProfile object : target) {
            object.getSequences().remove(realmObject);
        }
        target.clear();
        if (list == null)
            return;
        for (Profile object : list) {
            target.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile object) {
        realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> list) {
        for (Profile object : list) {
            realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeProfilesObject(Profile object) {
        if (realmObject.getProfiles().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> list) {
        for (Profile object : list) {
            if (realmObject.getProfiles().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile object) {
        realmObject.getProfiles().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    // Called from a coaching's side. It removes this sequence from the previous coaching's list
    // and stores the new link, or null. The new coaching is not called back, because it is the
    // caller in this path.
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching object) {
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }
        if (object == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(object.realmObject);
        }
    }

    // Public form of the coaching link. The old coaching drops this sequence from its list, the
    // new one is stored, and the new coaching is asked to add this sequence to its own list.
    @Override
    public void setCoaching(Coaching object) {
        // Without this step the previous coaching would still list this sequence after the switch.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }
        if (object == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(object.realmObject);
            // The callback reaches the coaching's own inverse method, which is expected to add
            // this sequence to the coaching's list, so both sides agree.
            object.setSequencesInverseRelationship(this);
        }
    }

    // Called from a step's side. The step link is one-to-one, so the previous step's pointer to
    // this sequence is set to null before the new step, or null, is stored.
    @Override
    protected void setStepInverseRelationship(AbstractStep object) {
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (object != null) {
            realmObject.setStep(object.realmObject);
        } else {
            realmObject.setStep(null);
        }
    }

    // Public form of the step link. The old step is detached, the new one is stored, and the new
    // step is pointed back to this sequence.
    @Override
    public void setStep(Step object) {
        if (realmObject.getStep() != null) {
            // Keeps a replaced step from still pointing at this sequence once the link moves to
            // another step.
            realmObject.getStep().setSequence(null);
        }
        if (object == null) {
            realmObject.setStep(null);
        } else {
            realmObject.setStep(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    // Called from an unlock condition's side for the triggered relationship. The contains check
    // avoids a duplicate entry.
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        if (!realmObject.getTriggeredUnlockConditions().contains(object.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        }
    }

    // Triggered unlock conditions are linked through each condition's sequences list, the same
    // many-to-many pattern as notions and profiles.
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> target = realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition object : target) {
            object.getSequences().remove(realmObject);
        }
        target.clear();
        if (list == null)
            return;
        for (UnlockCondition object : list) {
            target.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition object) {
        realmObject.getTriggeredUnlockConditions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    // Called from a tip's side. The contains check avoids storing the same tip twice.
    @Override
    protected void setTipsInverseRelationship(AbstractTip object) {
        if (!realmObject.getTips().contains(object.realmObject)) {
            realmObject.getTips().add(object.realmObject);
        }
    }

    // Replaces the tips in the same way as cards: clear each old tip's sequence pointer, clear the
    // list, then add the new tips and link each one back.
    @Override
    public void setTips(List<Tip> list) {
        RealmList<RealmTip> target = realmObject.getTips();
        for (RealmTip object : target) {
            object.setSequence(null);
        }
        target.clear();
        if (list == null)
            return;
        for (Tip object : list) {
            target.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip object) {
        realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> list) {
        for (Tip object : list) {
            realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeTipsObject(Tip object) {
        if (realmObject.getTips().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> list) {
        for (Tip object : list) {
            if (realmObject.getTips().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int index, Tip object) {
        realmObject.getTips().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    // Called from an unlock condition's side for the unlocking relationship. This is a separate
    // list from the triggered conditions, and the same condition can appear in both.
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        if (!realmObject.getUnlockConditions().contains(object.realmObject)) {
            realmObject.getUnlockConditions().add(object.realmObject);
        }
    }

    // The link on the condition's side for this list is its single unlockedSequence pointer, not
    // its sequences list. Old entries have that pointer set to null before the list is cleared.
    @Override
    public void setUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> target = realmObject.getUnlockConditions();
        for (RealmUnlockCondition object : target) {
            // Uses setUnlockedSequence, not the sequences list used by the triggered relationship.
            // Mixing up the two would clear the wrong link on the condition.
            object.setUnlockedSequence(null);
        }
        target.clear();
        if (list == null)
            return;
        for (UnlockCondition object : list) {
            target.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition object) {
        realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    // After a successful removal, the condition's unlocked-sequence pointer is cleared. A
    // condition that was not in the list keeps its pointer.
    @Override
    public void removeUnlockConditionsObject(UnlockCondition object) {
        if (realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object : list) {
            if (realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition object) {
        realmObject.getUnlockConditions().add(index, object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    // Stores a reference to the last displayed card only. Nothing is changed on the card's side,
    // and null clears the reference.
    @Override
    public void setLastDisplayedCard(Card object) {
        if (object == null) {
            realmObject.setLastDisplayedCard(null);
        } else {
            realmObject.setLastDisplayedCard(object.realmObject);
        }
    }

    @Override
    public int compareTo(Sequence object) {
        return 0;
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

}
