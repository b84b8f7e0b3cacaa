/*
 * Wraps a RealmSequence record as a sushi-game sequence, with getters and setters that read and
 * write that record directly, so the record holds the data and the only Java-side state is the
 * unarchived caches. updateWithMap patches the record from a loosely typed map, converting each
 * present value through ValuesUtils or ObjectArchiver. The three archived fields (itemsImages,
 * previousResult, colorTheme) are stored as archived strings, unarchived lazily on first read and
 * kept in cache fields that their setters refresh. Relationship methods edit the record's Realm
 * lists and call the related entity's inverse-relationship hook, so both sides of a link point at
 * each other. delete detaches and deletes every game category before deleting the sequence itself.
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
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory;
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
 * Abstract base for the sushi-game sequence entity. All reads go through the realmObject handed to
 * the superclass constructor. The itemsImages cache is the one field declared here; previousResult
 * and colorTheme use cache fields declared elsewhere.
 */
public abstract class AbstractSequenceSushiGame extends Sequence {

    /**
     * The game's own columns (duration, images, counts) are read from RealmSequence itself, as
     * every getter below shows, so the same Realm class backs this entity and the base sequence.
     */
    public static final Class REALM_CLASS = RealmSequence.class;

    /**
     * Entity name used for this type; it matches the target value stored in the relationship key
     * mapping style below.
     */
    public static final String ENTITY_NAME = "SequenceSushiGame";



    /**
     * ATTRIBUTE constants name the model attributes. updateWithMap never reads them; it reads only
     * the KEY constants, so changing an ATTRIBUTE string leaves map parsing unchanged.
     */
    public static final String BACKGROUND_MIDDLE_IMAGE_ATTRIBUTE = "backgroundMiddleImage";

    public static final String DURATION_ATTRIBUTE = "duration";

    public static final String BACKGROUND_BOTTOM_IMAGE_ATTRIBUTE = "backgroundBottomImage";

    public static final String TOTAL_WORDS_COUNT_ATTRIBUTE = "totalWordsCount";

    public static final String CATEGORIES_COUNT_ATTRIBUTE = "categoriesCount";

    public static final String SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE = "sequenceConclusionFailure";

    public static final String SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE = "sequenceConclusionSuccess";

    public static final String QUESTIONS_COUNT_ATTRIBUTE = "questionsCount";

    public static final String SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE = "sequenceConclusionPerfect";

    public static final String BACKGROUND_TOP_IMAGE_ATTRIBUTE = "backgroundTopImage";

    public static final String ITEMS_IMAGES_ATTRIBUTE = "itemsImages";

    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";

    /**
     * Also serves as the lookup key in both static relationship maps filled in the static block.
     */
    public static final String SUSHI_GAME_CATEGORIES_RELATIONSHIP = "sushiGameCategories";


    /**
     * KEY constants are the map keys that updateWithMap reads. They currently hold the same
     * strings as the ATTRIBUTE constants. TOTAL_WORDS_COUNT_KEY and CATEGORIES_COUNT_KEY are not
     * read there, so those two fields change only through their setters or
     * configureWithDefaultValues.
     */
    public static final String BACKGROUND_MIDDLE_IMAGE_KEY = "backgroundMiddleImage";

    public static final String DURATION_KEY = "duration";

    public static final String BACKGROUND_BOTTOM_IMAGE_KEY = "backgroundBottomImage";

    public static final String TOTAL_WORDS_COUNT_KEY = "totalWordsCount";

    public static final String CATEGORIES_COUNT_KEY = "categoriesCount";

    public static final String SEQUENCE_CONCLUSION_FAILURE_KEY = "sequenceConclusionFailure";

    public static final String SEQUENCE_CONCLUSION_SUCCESS_KEY = "sequenceConclusionSuccess";

    public static final String QUESTIONS_COUNT_KEY = "questionsCount";

    public static final String SEQUENCE_CONCLUSION_PERFECT_KEY = "sequenceConclusionPerfect";

    public static final String BACKGROUND_TOP_IMAGE_KEY = "backgroundTopImage";

    public static final String ITEMS_IMAGES_KEY = "itemsImages";

    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";

    /**
     * Maps a relationship name to the key it uses in incoming data. It is filled once in the
     * static block and never changed afterwards.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    /**
     * Maps a relationship name to the entity name of the objects on the other side of that
     * relationship.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        // After this block, relationshipsMapping("sushiGameCategories") returns
        // "sushiGameCategories" and relationshipsKeyMapping("sushiGameCategories") returns
        // "SequenceSushiGameCategory"; each map holds just this one entry.
        mapRelationshipsMapping.put(SUSHI_GAME_CATEGORIES_RELATIONSHIP, SUSHI_GAME_CATEGORIES_RELATIONSHIP);

        mapRelationshipsKeyMapping.put(SUSHI_GAME_CATEGORIES_RELATIONSHIP, "SequenceSushiGameCategory");

    }

    /**
     * Plain HashMap lookup, so any name other than the sushi-game categories relationship, or
     * null, yields null.
     */
    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    /**
     * Same lookup over the name-to-data-key map; unknown names give null.
     */
    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }

    /**
     * Unarchived form of the itemsImages string stored on the record. Null means not loaded yet,
     * or cleared by setItemsImages(null).
     */
    protected ArchivableObject cachedItemsImages;


    /**
     * Only wraps the given record. No defaults are written here; the five counters are zeroed only
     * when configureWithDefaultValues is called.
     */
    protected AbstractSequenceSushiGame(RealmSequence realmObject) {
        super(realmObject);
    }

    /**
     * Applies the base defaults first, then zeroes the five int game fields. String fields,
     * itemsImages and the category list are left as they are on the record.
     */
    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
        setDuration(0);
        setTotalWordsCount(0);
        setCategoriesCount(0);
        setQuestionsCount(0);
        setSuccessThreshold(0);
    }

    /**
     * Applies the map as a patch. A key that is absent or maps to null leaves its field untouched,
     * so a map holding only "duration" changes only duration. Several base fields use data keys
     * that differ from the property names ("id", "order", "description", "isLive", "introduction",
     * "sequenceConclusionTitle"). Relationships, including sushiGameCategories, are not read from
     * the map.
     */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object backgroundMiddleImageObject = map.get(BACKGROUND_MIDDLE_IMAGE_KEY);
        if (backgroundMiddleImageObject != null) {
            setBackgroundMiddleImage(ValuesUtils.stringFromObject(backgroundMiddleImageObject));
        }
        // Numeric values go through ValuesUtils.integerFromObject, so the map may carry them in
        // whatever form that helper converts rather than as Integer only.
        Object durationObject = map.get(DURATION_KEY);
        if (durationObject != null) {
            setDuration(ValuesUtils.integerFromObject(durationObject));
        }
        Object backgroundBottomImageObject = map.get(BACKGROUND_BOTTOM_IMAGE_KEY);
        if (backgroundBottomImageObject != null) {
            setBackgroundBottomImage(ValuesUtils.stringFromObject(backgroundBottomImageObject));
        }
        Object sequenceConclusionFailureObject = map.get(SEQUENCE_CONCLUSION_FAILURE_KEY);
        if (sequenceConclusionFailureObject != null) {
            setSequenceConclusionFailure(ValuesUtils.stringFromObject(sequenceConclusionFailureObject));
        }
        Object sequenceConclusionSuccessObject = map.get(SEQUENCE_CONCLUSION_SUCCESS_KEY);
        if (sequenceConclusionSuccessObject != null) {
            setSequenceConclusionSuccess(ValuesUtils.stringFromObject(sequenceConclusionSuccessObject));
        }
        Object questionsCountObject = map.get(QUESTIONS_COUNT_KEY);
        if (questionsCountObject != null) {
            setQuestionsCount(ValuesUtils.integerFromObject(questionsCountObject));
        }
        Object sequenceConclusionPerfectObject = map.get(SEQUENCE_CONCLUSION_PERFECT_KEY);
        if (sequenceConclusionPerfectObject != null) {
            setSequenceConclusionPerfect(ValuesUtils.stringFromObject(sequenceConclusionPerfectObject));
        }
        Object backgroundTopImageObject = map.get(BACKGROUND_TOP_IMAGE_KEY);
        if (backgroundTopImageObject != null) {
            setBackgroundTopImage(ValuesUtils.stringFromObject(backgroundTopImageObject));
        }
        // The raw value is first turned into an ArchivableObject. setItemsImages then both caches
        // it and writes its archived string to the record, so a later getItemsImages returns this
        // object without unarchiving.
        Object itemsImagesObject = map.get(ITEMS_IMAGES_KEY);
        if (itemsImagesObject != null) {
            setItemsImages(ObjectArchiver.makeObjectArchivable(itemsImagesObject));
        }
        Object successThresholdObject = map.get(SUCCESS_THRESHOLD_KEY);
        if (successThresholdObject != null) {
            setSuccessThreshold(ValuesUtils.integerFromObject(successThresholdObject));
        }
        // From here on the keys are literal strings for fields inherited from the base sequence
        // rather than constants of this class.
        Object typeNameObject = map.get("typeName");
        if (typeNameObject != null) {
            setTypeName(ValuesUtils.stringFromObject(typeNameObject));
        }
        Object titleObject = map.get("title");
        if (titleObject != null) {
            setTitle(ValuesUtils.stringFromObject(titleObject));
        }
        Object sequenceIntroductionTitleObject = map.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitleObject != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitleObject));
        }
        // Incoming "id" becomes the uid. For example, {"id": "s1"} sets getUid() to "s1".
        Object uidObject = map.get("id");
        if (uidObject != null) {
            setUid(ValuesUtils.stringFromObject(uidObject));
        }
        // Goes through setColorTheme, which refreshes cachedColorTheme along with the stored
        // archive string.
        Object colorThemeObject = map.get("colorTheme");
        if (colorThemeObject != null) {
            setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
        }
        Object pictoObject = map.get("picto");
        if (pictoObject != null) {
            setPicto(ValuesUtils.stringFromObject(pictoObject));
        }
        // Read as a long; this is the value isUpToDate compares against the server timestamp.
        Object timestampObject = map.get("timestamp");
        if (timestampObject != null) {
            setTimestamp(ValuesUtils.longFromObject(timestampObject));
        }
        // The data key says "Conclusion" while the property says "Completion"; keep both spellings
        // when renaming either side.
        Object sequenceCompletionTitleObject = map.get("sequenceConclusionTitle");
        if (sequenceCompletionTitleObject != null) {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceCompletionTitleObject));
        }
        // Data key "isLive" maps to the liveEnabled property.
        Object liveEnabledObject = map.get("isLive");
        if (liveEnabledObject != null) {
            setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabledObject));
        }
        Object sequenceIntroductionObject = map.get("introduction");
        if (sequenceIntroductionObject != null) {
            setSequenceIntroduction(ValuesUtils.stringFromObject(sequenceIntroductionObject));
        }
        // Data key "order" fills the position property.
        Object positionObject = map.get("order");
        if (positionObject != null) {
            setPosition(ValuesUtils.integerFromObject(positionObject));
        }
        // Data key "description" fills sequenceCompletion, not a description field.
        Object sequenceCompletionObject = map.get("description");
        if (sequenceCompletionObject != null) {
            setSequenceCompletion(ValuesUtils.stringFromObject(sequenceCompletionObject));
        }
    }

    /**
     * Cascades deletion to the sushi-game categories before the sequence is deleted. The loop
     * walks the list that getSushiGameCategories builds before the loop starts, not the live
     * RealmList, so deleting categories inside the loop does not alter the collection being
     * iterated.
     */
    @Override
    public void delete() {
        for(SequenceSushiGameCategory object: this.getSushiGameCategories()) {
            // Clearing the category's back-reference first means the category no longer points at
            // this sequence when its own delete runs.
            object.setSequence(null);
            object.delete();
        }

        // The sequence record goes last, after its categories are gone.
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid() {
        // Realm's isValid is false once the record has been deleted or its Realm closed; callers
        // can check it before touching any other accessor.
        return this.realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long serverTimestamp) {
        // Local data counts as current when its timestamp is at least the server's. For example,
        // local 1500 against server 1400 gives true, equal values give true, and server 1600 gives
        // false.
        return getTimestamp() >= serverTimestamp;
    }

    /**
     * Scalar getters read the record on each call with no caching, so they reflect writes made
     * through the setters immediately.
     */
    public String getBackgroundMiddleImage() {
        return this.realmObject.getBackgroundMiddleImage();
    }

    public int getDuration() {
        return this.realmObject.getDuration();
    }

    public String getBackgroundBottomImage() {
        return this.realmObject.getBackgroundBottomImage();
    }

    public int getTotalWordsCount() {
        return this.realmObject.getTotalWordsCount();
    }

    public int getCategoriesCount() {
        return this.realmObject.getCategoriesCount();
    }

    public String getSequenceConclusionFailure() {
        return this.realmObject.getSequenceConclusionFailure();
    }

    public String getSequenceConclusionSuccess() {
        return this.realmObject.getSequenceConclusionSuccess();
    }

    public int getQuestionsCount() {
        return this.realmObject.getQuestionsCount();
    }

    public String getSequenceConclusionPerfect() {
        return this.realmObject.getSequenceConclusionPerfect();
    }

    public String getBackgroundTopImage() {
        return this.realmObject.getBackgroundTopImage();
    }
    /**
     * Unarchives on first access and reuses the result afterwards. If unarchiving yields null,
     * nothing is cached and the next call unarchives again.
     */
    public ArchivableObject getItemsImages() {
        if (cachedItemsImages == null){
            cachedItemsImages = ObjectArchiver.unarchiveObject(this.realmObject.getItemsImages());
        }
        return this.cachedItemsImages;
    }

    public int getSuccessThreshold() {
        return this.realmObject.getSuccessThreshold();
    }
    /**
     * Builds a fresh list on every call, wrapping each Realm row through EntitiesFactory. The cast
     * assumes the factory returns a SequenceSushiGameCategory for this Realm class. The returned
     * list is detached from the record, so changes must go through the add, remove and set methods
     * below.
     */
    public ImmutableList<SequenceSushiGameCategory> getSushiGameCategories() {
        List<SequenceSushiGameCategory> list = new ArrayList<>();
        for(RealmSequenceSushiGameCategory realmObject: this.realmObject.getSushiGameCategories()) {
            list.add((SequenceSushiGameCategory) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public boolean isHelpDisplayed() {
        return this.realmObject.isHelpDisplayed();
    }

    @Override
    public ArchivableObject getPreviousResult() {
        // Same lazy pattern as getItemsImages, using the cachedPreviousResult field that
        // setPreviousResult keeps in step.
        if (cachedPreviousResult == null){
            cachedPreviousResult = ObjectArchiver.unarchiveObject(this.realmObject.getPreviousResult());
        }
        return this.cachedPreviousResult;
    }

    @Override
    public int getCardsCount() {
        return this.realmObject.getCardsCount();
    }

    @Override
    public String getTypeName() {
        return this.realmObject.getTypeName();
    }

    @Override
    public long getLastSessionTime() {
        return this.realmObject.getLastSessionTime();
    }

    @Override
    public double getUserScore() {
        return this.realmObject.getUserScore();
    }

    @Override
    public String getTitle() {
        return this.realmObject.getTitle();
    }

    @Override
    public int getType() {
        return this.realmObject.getType();
    }

    @Override
    public String getSequenceIntroductionTitle() {
        return this.realmObject.getSequenceIntroductionTitle();
    }

    @Override
    public String getUid() {
        return this.realmObject.getUid();
    }

    @Override
    public boolean isLastSequence() {
        return this.realmObject.isLastSequence();
    }

    @Override
    public ArchivableObject getColorTheme() {
        // Lazy unarchive with the cachedColorTheme field; setColorTheme refreshes that cache, so
        // these stay consistent when writes go through this class.
        if (cachedColorTheme == null){
            cachedColorTheme = ObjectArchiver.unarchiveObject(this.realmObject.getColorTheme());
        }
        return this.cachedColorTheme;
    }

    @Override
    public boolean isLocked() {
        return this.realmObject.isLocked();
    }

    @Override
    public int getViewedCardsCount() {
        return this.realmObject.getViewedCardsCount();
    }

    @Override
    public int getSessionsCount() {
        return this.realmObject.getSessionsCount();
    }

    @Override
    public String getPicto() {
        return this.realmObject.getPicto();
    }

    @Override
    public long getTimestamp() {
        return this.realmObject.getTimestamp();
    }

    @Override
    public boolean isFirstSequence() {
        return this.realmObject.isFirstSequence();
    }

    @Override
    public boolean isVisible() {
        return this.realmObject.isVisible();
    }

    @Override
    public boolean isCompleted() {
        return this.realmObject.isCompleted();
    }

    @Override
    public String getSequenceCompletionTitle() {
        return this.realmObject.getSequenceCompletionTitle();
    }

    @Override
    public double getOverallTimeSpent() {
        return this.realmObject.getOverallTimeSpent();
    }

    @Override
    public int getLayout() {
        return this.realmObject.getLayout();
    }

    @Override
    public boolean isLiveEnabled() {
        return this.realmObject.isLiveEnabled();
    }

    @Override
    public Date getLastAccessDate() {
        return this.realmObject.getLastAccessDate();
    }

    @Override
    public String getSequenceIntroduction() {
        return this.realmObject.getSequenceIntroduction();
    }

    @Override
    public long getTotalPoints() {
        return this.realmObject.getTotalPoints();
    }

    @Override
    public int getPosition() {
        return this.realmObject.getPosition();
    }

    @Override
    public String getSequenceCompletion() {
        return this.realmObject.getSequenceCompletion();
    }

    @Override
    public int getStatus() {
        return this.realmObject.getStatus();
    }

    @Override
    public boolean isSucceeded() {
        return this.realmObject.isSucceeded();
    }
    /**
     * Each to-many getter builds a new entity list from the record's Realm list on every call, so
     * repeated calls return different list instances.
     */
    @Override
    public ImmutableList<Badge> getBadges() {
        List<Badge> list = new ArrayList<>();
        for(RealmBadge realmObject: this.realmObject.getBadges()) {
            list.add((Badge) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }
    @Override
    public ImmutableList<Card> getCards() {
        List<Card> list = new ArrayList<>();
        for(RealmCard realmObject: this.realmObject.getCards()) {
            list.add((Card) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }
    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> list = new ArrayList<>();
        for(RealmNotion realmObject: this.realmObject.getNotions()) {
            list.add((Notion) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }
    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> list = new ArrayList<>();
        for(RealmProfile realmObject: this.realmObject.getProfiles()) {
            list.add((Profile) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public Coaching getCoaching() {
        // To-one getters return null when the record has no linked row, and otherwise wrap the
        // linked row through EntitiesFactory; the same guard appears in getStep and
        // getLastDisplayedCard.
        if(this.realmObject.getCoaching() == null) {
            return null;
        }
        return (Coaching) EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
    }

    @Override
    public Step getStep() {
        if(this.realmObject.getStep() == null) {
            return null;
        }
        return (Step) EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
    }
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for(RealmUnlockCondition realmObject: this.realmObject.getTriggeredUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }
    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> list = new ArrayList<>();
        for(RealmTip realmObject: this.realmObject.getTips()) {
            list.add((Tip) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }
    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for(RealmUnlockCondition realmObject: this.realmObject.getUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(list);
    }

    @Override
    public Card getLastDisplayedCard() {
        if(this.realmObject.getLastDisplayedCard() == null) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
    }

    /**
     * Setters write straight to the record. When the record is managed by Realm, such writes need
     * an open write transaction.
     */
    public void setBackgroundMiddleImage(String backgroundMiddleImageValue) {
        this.realmObject.setBackgroundMiddleImage(backgroundMiddleImageValue);
    }

    public void setDuration(int durationValue) {
        this.realmObject.setDuration(durationValue);
    }

    public void setBackgroundBottomImage(String backgroundBottomImageValue) {
        this.realmObject.setBackgroundBottomImage(backgroundBottomImageValue);
    }

    public void setTotalWordsCount(int totalWordsCountValue) {
        this.realmObject.setTotalWordsCount(totalWordsCountValue);
    }

    public void setCategoriesCount(int categoriesCountValue) {
        this.realmObject.setCategoriesCount(categoriesCountValue);
    }

    public void setSequenceConclusionFailure(String sequenceConclusionFailureValue) {
        this.realmObject.setSequenceConclusionFailure(sequenceConclusionFailureValue);
    }

    public void setSequenceConclusionSuccess(String sequenceConclusionSuccessValue) {
        this.realmObject.setSequenceConclusionSuccess(sequenceConclusionSuccessValue);
    }

    public void setQuestionsCount(int questionsCountValue) {
        this.realmObject.setQuestionsCount(questionsCountValue);
    }

    public void setSequenceConclusionPerfect(String sequenceConclusionPerfectValue) {
        this.realmObject.setSequenceConclusionPerfect(sequenceConclusionPerfectValue);
    }

    public void setBackgroundTopImage(String backgroundTopImageValue) {
        this.realmObject.setBackgroundTopImage(backgroundTopImageValue);
    }
    /**
     * Keeps the cache and the stored string in step. Null is stored on the record as an empty
     * string rather than null, and the cache is cleared. Any other value is cached as given and
     * archived into the record.
     */
    public void setItemsImages(ArchivableObject newitemsImages) {
        if (newitemsImages == null){
            this.realmObject.setItemsImages("");
            cachedItemsImages = null;
        } else {
            cachedItemsImages = newitemsImages;
            this.realmObject.setItemsImages(ObjectArchiver.archiveObject(newitemsImages));
        }
    }

    public void setSuccessThreshold(int successThresholdValue) {
        this.realmObject.setSuccessThreshold(successThresholdValue);
    }

    /**
     * Called from the category side when it links itself to this game. The contains check stops a
     * second copy when both sides link, and this method does not call back into the category,
     * which prevents the two hooks from calling each other in a loop.
     */
    protected void setSushiGameCategoriesInverseRelationship(AbstractSequenceSushiGameCategory sushiGameCategories) {
        if(!this.realmObject.getSushiGameCategories().contains(sushiGameCategories.realmObject)) {
            this.realmObject.getSushiGameCategories().add(sushiGameCategories.realmObject);
        }
    }
    /**
     * Replaces the whole category list. For example, with current [A, B] and new [B, C], A and B
     * first get their sequence cleared, the list is emptied, then B and C are added and each is
     * pointed back at this game. A null list leaves the relation empty with every former category
     * detached.
     */
    public void setSushiGameCategories(List<SequenceSushiGameCategory> list) {
        RealmList<RealmSequenceSushiGameCategory> realmSushiGameCategories = this.realmObject.getSushiGameCategories();

        // Back-references are cleared before clear(), while the old rows can still be reached
        // through the list.
        for(RealmSequenceSushiGameCategory realmObject: realmSushiGameCategories) {
            realmObject.setSequence(null);
        }
        realmSushiGameCategories.clear();

        if(list == null) {
            return;
        }

        // Each element is cast to AbstractSequenceSushiGameCategory to reach its realmObject and
        // its inverse hook.
        for(AbstractSequenceSushiGameCategory object: list) {
            realmSushiGameCategories.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * There is no contains check here, so adding a category already in the list puts a second
     * entry in it. The category's hook then sets its own back-reference to this game.
     */
    public void addSushiGameCategoriesObject(SequenceSushiGameCategory object) {
        this.realmObject.getSushiGameCategories().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    /**
     * Applies the single-object add to each element in order. A null list throws
     * NullPointerException in the loop.
     */
    public void addSushiGameCategoriesList(List<SequenceSushiGameCategory> list) {
        for(SequenceSushiGameCategory object: list) {
            this.realmObject.getSushiGameCategories().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * List.remove drops only the first matching entry. The category's back-reference is cleared
     * only when something was actually removed, so removing an unrelated category leaves its link
     * alone.
     */
    public void removeSushiGameCategoriesObject(SequenceSushiGameCategory object) {
        if(this.realmObject.getSushiGameCategories().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    public void removeSushiGameCategoriesList(List<SequenceSushiGameCategory> list) {
        for(SequenceSushiGameCategory object: list) {
            if(this.realmObject.getSushiGameCategories().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * The index follows List.add(int, E): it must lie between 0 and the current size, or an
     * IndexOutOfBoundsException is thrown before the inverse hook runs.
     */
    public void insertSushiGameCategoriesObject(int index, SequenceSushiGameCategory object) {
        this.realmObject.getSushiGameCategories().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void setHelpDisplayed(boolean helpDisplayedValue) {
        this.realmObject.setHelpDisplayed(helpDisplayedValue);
    }

    /**
     * Same null handling as setItemsImages: null becomes an empty stored string and a cleared
     * cache, and any other value is cached and archived.
     */
    @Override
    public void setPreviousResult(ArchivableObject newpreviousResult) {
        if (newpreviousResult == null){
            this.realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            cachedPreviousResult = newpreviousResult;
            this.realmObject.setPreviousResult(ObjectArchiver.archiveObject(newpreviousResult));
        }
    }

    @Override
    public void setCardsCount(int cardsCountValue) {
        this.realmObject.setCardsCount(cardsCountValue);
    }

    @Override
    public void setTypeName(String typeNameValue) {
        this.realmObject.setTypeName(typeNameValue);
    }

    @Override
    public void setLastSessionTime(long lastSessionTimeValue) {
        this.realmObject.setLastSessionTime(lastSessionTimeValue);
    }

    @Override
    public void setUserScore(double userScoreValue) {
        this.realmObject.setUserScore(userScoreValue);
    }

    @Override
    public void setTitle(String titleValue) {
        this.realmObject.setTitle(titleValue);
    }

    @Override
    public void setType(int typeValue) {
        this.realmObject.setType(typeValue);
    }

    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitleValue) {
        this.realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitleValue);
    }

    @Override
    public void setUid(String uidValue) {
        this.realmObject.setUid(uidValue);
    }

    @Override
    public void setLastSequence(boolean lastSequenceValue) {
        this.realmObject.setLastSequence(lastSequenceValue);
    }

    /**
     * Keeps cachedColorTheme and the archived colorTheme string in step, in the same way as the
     * other archived setters.
     */
    @Override
    public void setColorTheme(ArchivableObject newcolorTheme) {
        if (newcolorTheme == null){
            this.realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = newcolorTheme;
            this.realmObject.setColorTheme(ObjectArchiver.archiveObject(newcolorTheme));
        }
    }

    @Override
    public void setLocked(boolean lockedValue) {
        this.realmObject.setLocked(lockedValue);
    }

    @Override
    public void setViewedCardsCount(int viewedCardsCountValue) {
        this.realmObject.setViewedCardsCount(viewedCardsCountValue);
    }

    @Override
    public void setSessionsCount(int sessionsCountValue) {
        this.realmObject.setSessionsCount(sessionsCountValue);
    }

    @Override
    public void setPicto(String pictoValue) {
        this.realmObject.setPicto(pictoValue);
    }

    /**
     * Written by updateWithMap from "timestamp" and read by isUpToDate.
     */
    @Override
    public void setTimestamp(long timestampValue) {
        this.realmObject.setTimestamp(timestampValue);
    }

    @Override
    public void setFirstSequence(boolean firstSequenceValue) {
        this.realmObject.setFirstSequence(firstSequenceValue);
    }

    @Override
    public void setVisible(boolean visibleValue) {
        this.realmObject.setVisible(visibleValue);
    }

    @Override
    public void setCompleted(boolean completedValue) {
        this.realmObject.setCompleted(completedValue);
    }

    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitleValue) {
        this.realmObject.setSequenceCompletionTitle(sequenceCompletionTitleValue);
    }

    @Override
    public void setOverallTimeSpent(double overallTimeSpentValue) {
        this.realmObject.setOverallTimeSpent(overallTimeSpentValue);
    }

    @Override
    public void setLayout(int layoutValue) {
        this.realmObject.setLayout(layoutValue);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabledValue) {
        this.realmObject.setLiveEnabled(liveEnabledValue);
    }

    @Override
    public void setLastAccessDate(Date lastAccessDateValue) {
        this.realmObject.setLastAccessDate(lastAccessDateValue);
    }

    @Override
    public void setSequenceIntroduction(String sequenceIntroductionValue) {
        this.realmObject.setSequenceIntroduction(sequenceIntroductionValue);
    }

    @Override
    public void setTotalPoints(long totalPointsValue) {
        this.realmObject.setTotalPoints(totalPointsValue);
    }

    @Override
    public void setPosition(int positionValue) {
        this.realmObject.setPosition(positionValue);
    }

    @Override
    public void setSequenceCompletion(String sequenceCompletionValue) {
        this.realmObject.setSequenceCompletion(sequenceCompletionValue);
    }

    @Override
    public void setStatus(int statusValue) {
        this.realmObject.setStatus(statusValue);
    }

    @Override
    public void setSucceeded(boolean succeededValue) {
        this.realmObject.setSucceeded(succeededValue);
    }
    /**
     * Badges are linked one way only. The list is cleared and refilled, but no badge inverse hook
     * is called and the badge records are not edited. A null list leaves it empty.
     */
    @Override
    public void setBadges(List<Badge> list) {
        RealmList<RealmBadge> realmBadges = this.realmObject.getBadges();


        realmBadges.clear();

        if(list == null) {
            return;
        }

        for(AbstractBadge object: list) {
            realmBadges.add(object.realmObject);

        }
    }

    /**
     * Appends without a contains check and touches only this record's list.
     */
    @Override
    public void addBadgesObject(Badge object) {
        this.realmObject.getBadges().add(object.realmObject);

    }

    @Override
    public void addBadgesList(List<Badge> list) {
        for(Badge object: list) {
            this.realmObject.getBadges().add(object.realmObject);

        }
    }

    /**
     * Removes the first matching entry, if any. No badge-side state changes.
     */
    @Override
    public void removeBadgesObject(Badge object) {
        this.realmObject.getBadges().remove(object.realmObject);

    }

    @Override
    public void removeBadgesList(List<Badge> list) {
        for(Badge object: list) {
            this.realmObject.getBadges().remove(object.realmObject);

        }
    }

    /**
     * Inserts at the index under List.add(int, E) bounds, one-way like the other badge methods.
     */
    @Override
    public void insertBadgesObject(int index, Badge object) {
        this.realmObject.getBadges().add(index, object.realmObject);

    }
    /**
     * Called from the card side. The contains guard keeps one entry per card when both sides link.
     */
    @Override
    protected void setCardsInverseRelationship(AbstractCard cards) {
        if(!this.realmObject.getCards().contains(cards.realmObject)) {
            this.realmObject.getCards().add(cards.realmObject);
        }
    }
    /**
     * Each card has a single sequence back-reference. Old cards are unlinked by nulling it before
     * the list is cleared, then each new card is added and pointed back here through its hook.
     */
    @Override
    public void setCards(List<Card> list) {
        RealmList<RealmCard> realmCards = this.realmObject.getCards();

        for(RealmCard realmObject: realmCards) {
            realmObject.setSequence(null);
        }
        realmCards.clear();

        if(list == null) {
            return;
        }

        for(AbstractCard object: list) {
            realmCards.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * No duplicate check: adding the same card twice gives two entries in this list.
     */
    @Override
    public void addCardsObject(Card object) {
        this.realmObject.getCards().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> list) {
        for(Card object: list) {
            this.realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * The card's back-reference is cleared only if the card was in the list.
     */
    @Override
    public void removeCardsObject(Card object) {
        if(this.realmObject.getCards().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> list) {
        for(Card object: list) {
            if(this.realmObject.getCards().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Index rules are those of List.add(int, E); the card's hook runs after the insert.
     */
    @Override
    public void insertCardsObject(int index, Card object) {
        this.realmObject.getCards().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }
    /**
     * Notion side hook; the contains guard avoids duplicates when both sides link.
     */
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion notions) {
        if(!this.realmObject.getNotions().contains(notions.realmObject)) {
            this.realmObject.getNotions().add(notions.realmObject);
        }
    }
    /**
     * Notions and sequences link many to many. Instead of nulling a single reference, this removes
     * this sequence from each old notion's sequences list, then adds the new notions and lets each
     * one record this sequence through its hook.
     */
    @Override
    public void setNotions(List<Notion> list) {
        RealmList<RealmNotion> realmNotions = this.realmObject.getNotions();

        for(RealmNotion realmObject: realmNotions) {
            realmObject.getSequences().remove(this.realmObject);
        }
        realmNotions.clear();

        if(list == null) {
            return;
        }

        for(AbstractNotion object: list) {
            realmNotions.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion object) {
        this.realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> list) {
        for(Notion object: list) {
            this.realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Unlinking edits the notion's sequences list directly on its record, and only when the notion
     * was present in this sequence's list.
     */
    @Override
    public void removeNotionsObject(Notion object) {
        if(this.realmObject.getNotions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> list) {
        for(Notion object: list) {
            if(this.realmObject.getNotions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion object) {
        this.realmObject.getNotions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }
    /**
     * Profile side hook, guarded by contains like the other to-many hooks.
     */
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile profiles) {
        if(!this.realmObject.getProfiles().contains(profiles.realmObject)) {
            this.realmObject.getProfiles().add(profiles.realmObject);
        }
    }
    /**
     * Profiles follow the same many-to-many pattern as notions: each old profile loses this
     * sequence from its sequences list before the list is refilled.
     */
    @Override
    public void setProfiles(List<Profile> list) {
        RealmList<RealmProfile> realmProfiles = this.realmObject.getProfiles();

        for(RealmProfile realmObject: realmProfiles) {
            realmObject.getSequences().remove(this.realmObject);
        }
        realmProfiles.clear();

        if(list == null) {
            return;
        }

        for(AbstractProfile object: list) {
            realmProfiles.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile object) {
        this.realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> list) {
        for(Profile object: list) {
            this.realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Removes this sequence from the profile's own list only when the profile was linked here.
     */
    @Override
    public void removeProfilesObject(Profile object) {
        if(this.realmObject.getProfiles().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> list) {
        for(Profile object: list) {
            if(this.realmObject.getProfiles().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile object) {
        this.realmObject.getProfiles().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }
    /**
     * Called from the coaching side. It removes this sequence from the previous coaching's
     * sequences list and then sets the new reference. The new coaching's list is not touched here,
     * and null simply unlinks.
     */
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching coaching) {
        if(this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if(coaching == null) {
            this.realmObject.setCoaching(null);
        }
        else {
            this.realmObject.setCoaching(coaching.realmObject);
        }

    }
    /**
     * Switching from coaching X to Y removes this sequence from X's sequences, sets Y on the
     * record, then Y's hook adds this sequence to Y's list. Passing null only detaches from X.
     */
    @Override
    public void setCoaching(Coaching object) {
        if(this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }

        if(object == null) {
            this.realmObject.setCoaching(null);
            return;
        }

        this.realmObject.setCoaching(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }
    /**
     * Step and sequence link one to one. The previous step's back-reference is cleared before the
     * new step, or null, is stored.
     */
    @Override
    protected void setStepInverseRelationship(AbstractStep step) {
        if(this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }
        if(step != null) {
            this.realmObject.setStep(step.realmObject);
        }
        else {
            this.realmObject.setStep(null);
        }

    }
    /**
     * Clears the old step's back-reference, stores the new one, then the step's hook points it at
     * this sequence. Null only detaches.
     */
    @Override
    public void setStep(Step object) {
        if(this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }

        if(object == null) {
            this.realmObject.setStep(null);
            return;
        }

        this.realmObject.setStep(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }
    /**
     * Triggered unlock conditions are a to-many link kept through each condition's sequences list;
     * the contains guard avoids duplicates.
     */
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions) {
        if(!this.realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        }
    }
    /**
     * Old conditions lose this sequence from their sequences list. This relation is separate from
     * unlockConditions, which uses each condition's unlockedSequence reference instead.
     */
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> realmTriggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();

        for(RealmUnlockCondition realmObject: realmTriggeredUnlockConditions) {
            realmObject.getSequences().remove(this.realmObject);
        }
        realmTriggeredUnlockConditions.clear();

        if(list == null) {
            return;
        }

        for(AbstractUnlockCondition object: list) {
            realmTriggeredUnlockConditions.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for(UnlockCondition object: list) {
            this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Edits the condition's sequences list directly, and only after a successful removal from this
     * side.
     */
    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        if(this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for(UnlockCondition object: list) {
            if(this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }
    /**
     * Tips carry a single sequence back-reference; the guard keeps one entry per tip.
     */
    @Override
    protected void setTipsInverseRelationship(AbstractTip tips) {
        if(!this.realmObject.getTips().contains(tips.realmObject)) {
            this.realmObject.getTips().add(tips.realmObject);
        }
    }
    /**
     * Same single-reference pattern as cards: old tips get a null sequence, then the new tips are
     * added and pointed back here.
     */
    @Override
    public void setTips(List<Tip> list) {
        RealmList<RealmTip> realmTips = this.realmObject.getTips();

        for(RealmTip realmObject: realmTips) {
            realmObject.setSequence(null);
        }
        realmTips.clear();

        if(list == null) {
            return;
        }

        for(AbstractTip object: list) {
            realmTips.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip object) {
        this.realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> list) {
        for(Tip object: list) {
            this.realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Clears the tip's back-reference only when it was actually removed from this list.
     */
    @Override
    public void removeTipsObject(Tip object) {
        if(this.realmObject.getTips().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> list) {
        for(Tip object: list) {
            if(this.realmObject.getTips().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int index, Tip object) {
        this.realmObject.getTips().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }
    /**
     * Hook for conditions that unlock this sequence, reached through their unlockedSequence
     * reference rather than their sequences list.
     */
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions) {
        if(!this.realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
            this.realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        }
    }
    /**
     * Old conditions get a null unlockedSequence before the list is cleared. New ones are added
     * and set to unlock this sequence through their hook.
     */
    @Override
    public void setUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> realmUnlockConditions = this.realmObject.getUnlockConditions();

        for(RealmUnlockCondition realmObject: realmUnlockConditions) {
            realmObject.setUnlockedSequence(null);
        }
        realmUnlockConditions.clear();

        if(list == null) {
            return;
        }

        for(AbstractUnlockCondition object: list) {
            realmUnlockConditions.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for(UnlockCondition object: list) {
            this.realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * Clears unlockedSequence only when the condition was linked here, so a condition that unlocks
     * another sequence is left alone.
     */
    @Override
    public void removeUnlockConditionsObject(UnlockCondition object) {
        if(this.realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for(UnlockCondition object: list) {
            if(this.realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(index, object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    /**
     * A one-way to-one link: no inverse hook is called, and null simply clears the stored card.
     */
    @Override
    public void setLastDisplayedCard(Card object) {
        if(object == null) {
            this.realmObject.setLastDisplayedCard(null);
            return;
        }

        this.realmObject.setLastDisplayedCard(object.realmObject);
    }
    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }
    @Override
    public int compareTo(Sequence object) {
        return 0;
    }
}
