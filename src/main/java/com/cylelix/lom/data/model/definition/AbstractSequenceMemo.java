/*
 * Presents one stored Realm sequence row as an entity object, reading and writing its fields
 * straight through the held realmObject. Scalar getters and setters forward each call to that row,
 * except color theme and previous result, which are archived strings that are unarchived once and
 * then served from a cache that every setter keeps in step. Relationship getters build fresh
 * entity wrappers through EntitiesFactory on each call and return them as an ImmutableList
 * snapshot. Relationship setters edit this row's RealmList and then call the partner's
 * inverse-relationship method, so both sides stay linked. The protected inverse methods let
 * partners attach themselves without calling back. updateWithMap copies selected keys from a
 * loosely typed map, such as parsed remote data, into these setters.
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
import com.cylelix.lom.data.model.impl.SequenceNotion;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceNotion;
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
 * Abstract, so it is built only through a subclass, whose constructor hands the RealmSequence row
 * to Sequence.
 */
public abstract class AbstractSequenceMemo extends Sequence {

    /**
     * REALM_CLASS names the Realm class whose rows back this entity, while ENTITY_NAME is the
     * entity's own label, so the two names need not match.
     */
    public static final String ENTITY_NAME = "SequenceMemo";
    public static final Class REALM_CLASS = RealmSequence.class;
    /**
     * Each pair names one property twice: ATTRIBUTE is the entity property name and KEY is the
     * incoming map key. Only the tutorial-passed pair differs, "tutorialPassed" versus
     * "is_tutorial_passed".
     */
    public static final String BACKGROUND_IMAGE_ATTRIBUTE = "backgroundImage";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImage";
    public static final String CHECKED_CARDS_ATTRIBUTE = "checkedCards";
    public static final String CHECKED_CARDS_KEY = "checkedCards";
    public static final String TUTORIAL_PASSED_ATTRIBUTE = "tutorialPassed";
    public static final String TUTORIAL_PASSED_KEY = "is_tutorial_passed";
    public static final String TUTORIAL_FILE_ATTRIBUTE = "tutorialFile";
    public static final String TUTORIAL_FILE_KEY = "tutorialFile";
    /**
     * This relationship name is the lookup key for the relationship mapping tables below.
     */
    public static final String SEQUENCE_NOTIONS_RELATIONSHIP = "sequenceNotions";

    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    /**
     * Maps a relationship name to the key used for it in external data. It is filled once in the
     * static block with a single entry, so it holds one mapping for the lifetime of the class.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        //noinspection ConstantConditions
        mapRelationshipsKeyMapping.put(SEQUENCE_NOTIONS_RELATIONSHIP, "testedNotions");
    }

    /**
     * Looks up the external key for a relationship name and gives null for any name without an
     * entry. For example, "sequenceNotions" gives "testedNotions", and any other name gives null.
     */
    public static String relationshipsKeyMapping(String relationshipName){
        return mapRelationshipsKeyMapping.get(relationshipName);
    }

    public static String relationshipsMapping(String relationshipName){
        return mapRelationshipsMapping.get(relationshipName);
    }

    /**
     * Stores nothing of its own; every accessor below reads this.realmObject as held by the
     * superclass.
     */
    @SuppressWarnings("unchecked")
    protected AbstractSequenceMemo(RealmSequence realmObject) {
        super(realmObject);
    }

    /**
     * The superclass defaults run first, so these two resets win if the superclass also sets
     * checked cards or tutorial passed. A new entity starts with 0 checked cards and the tutorial
     * not passed.
     */
    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();
        this.setCheckedCards(0);
        this.setTutorialPassed(false);
    }

    /**
     * Performs a partial update: a key that is absent or mapped to null leaves its stored field
     * unchanged, so a map holding only "title" changes only the title. Present values are
     * converted by ValuesUtils to the setter's type (string, long, boolean or int) before being
     * written. Several map keys differ from the property they fill, such as "id", "order" and
     * "description".
     */
    public void updateWithMap(Map<String, Object> map) {
        Object backgroundImageObject;
        backgroundImageObject = map.get(BACKGROUND_IMAGE_KEY);
        if (backgroundImageObject != null) {
            setBackgroundImage(ValuesUtils.stringFromObject(backgroundImageObject));
        }
        Object tutorialFileObject;
        tutorialFileObject = map.get(TUTORIAL_FILE_KEY);
        if (tutorialFileObject != null) {
            setTutorialFile(ValuesUtils.stringFromObject(tutorialFileObject));
        }
        // The remaining keys are plain string literals rather than class constants.
        Object typeNameObject;
        typeNameObject = map.get("typeName");
        if (typeNameObject != null) {
            setTypeName(ValuesUtils.stringFromObject(typeNameObject));
        }
        Object titleObject;
        titleObject = map.get("title");
        if (titleObject != null) {
            setTitle(ValuesUtils.stringFromObject(titleObject));
        }
        Object sequenceIntroTitleObject;
        sequenceIntroTitleObject = map.get("sequenceIntroductionTitle");
        if (sequenceIntroTitleObject != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroTitleObject));
        }
        // The map's "id" becomes the entity's uid.
        Object uidObject;
        uidObject = map.get("id");
        if (uidObject != null) {
            setUid(ValuesUtils.stringFromObject(uidObject));
        }
        // The raw theme is first made archivable, and setColorTheme then archives it into the row
        // and refreshes the cached copy, so a later getColorTheme returns this object without
        // unarchiving.
        Object colorThemeObject;
        colorThemeObject = map.get("colorTheme");
        if (colorThemeObject != null) {
            setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
        }
        Object pictoObject;
        pictoObject = map.get("picto");
        if (pictoObject != null) {
            setPicto(ValuesUtils.stringFromObject(pictoObject));
        }
        Object timestampObject;
        timestampObject = map.get("timestamp");
        if (timestampObject != null) {
            // Timestamps are read as longs. isUpToDate compares them against this stored
            // value.
            setTimestamp(ValuesUtils.longFromObject(timestampObject));
        }
        // A conclusion title in the map fills the completion-title property.
        Object sequenceConclusionTitleObject;
        sequenceConclusionTitleObject = map.get("sequenceConclusionTitle");
        if (sequenceConclusionTitleObject != null) {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceConclusionTitleObject));
        }
        // The "isLive" flag drives the live-enabled property.
        Object isLiveObject;
        isLiveObject = map.get("isLive");
        if (isLiveObject != null) {
            setLiveEnabled(ValuesUtils.booleanFromObject(isLiveObject));
        }
        Object introductionObject;
        introductionObject = map.get("introduction");
        if (introductionObject != null) {
            setSequenceIntroduction(ValuesUtils.stringFromObject(introductionObject));
        }
        // "order" becomes the integer position.
        Object orderObject;
        orderObject = map.get("order");
        if (orderObject != null) {
            setPosition(ValuesUtils.integerFromObject(orderObject));
        }
        // The map's "description" text is stored as the sequence completion text, not as a
        // separate description field.
        Object descriptionObject;
        descriptionObject = map.get("description");
        if (descriptionObject != null) {
            setSequenceCompletion(ValuesUtils.stringFromObject(descriptionObject));
        }

    }

    /**
     * Cascades to owned sequence notions before deleting itself. getSequenceNotions reads from
     * this row, so the loop must run before super.delete. Because that getter returns a copied
     * snapshot, deleting notions inside the loop does not change the list being iterated.
     */
    @Override
    public void delete() {
        for (SequenceNotion object : this.getSequenceNotions()) {
            // The notion's link back to this sequence is cleared before the notion itself is
            // deleted.
            object.setSequence(null);
            object.delete();
        }
        super.delete();
    }

    /**
     * Relies on Realm's isValid, which turns false once the row has been deleted or its Realm
     * closed. Any other accessor here needs this to be true.
     */
    @Override public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    /**
     * True when the stored timestamp is equal to or later than the one given. Equal timestamps
     * count as up to date.
     */
    @Override public boolean isUpToDate(long timestamp) {
        // Example: with a stored timestamp of 1000, isUpToDate(999) and isUpToDate(1000) are true,
        // but isUpToDate(1001) is false.
        return this.getTimestamp() >= timestamp;
    }

    /**
     * Scalar getters like this one read the stored value on every call with no caching, so they
     * always show the row's current state.
     */
    public String getBackgroundImage() {
        return this.realmObject.getBackgroundImage();
    }

    public int getCheckedCards() {
        return this.realmObject.getCheckedCards();
    }

    public boolean isTutorialPassed() {
        return this.realmObject.isTutorialPassed();
    }

    public String getTutorialFile() {
        return this.realmObject.getTutorialFile();
    }

    /**
     * Builds a new list on each call, wrapping each stored row through EntitiesFactory. The result
     * is a snapshot: later changes to the relation do not appear in it, and an empty relation
     * gives an empty list. The cast throws ClassCastException if the factory returns a
     * non-SequenceNotion for a RealmSequenceNotion.
     */
    public ImmutableList<SequenceNotion> getSequenceNotions(){
        List<SequenceNotion> list = new ArrayList<>();
        for (RealmSequenceNotion realmObject : this.realmObject.getSequenceNotions()) {
            SequenceNotion entity = (SequenceNotion) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    public boolean isHelpDisplayed(){
        return this.realmObject.isHelpDisplayed();
    }


    /**
     * Unarchives lazily. A null cache means not loaded yet, so if unarchiving gives null, every
     * call tries again. setPreviousResult keeps this cache in step with the row.
     */
    public ArchivableObject getPreviousResult(){
        if (this.cachedPreviousResult == null) {
            this.cachedPreviousResult = ObjectArchiver.unarchiveObject(this.realmObject.getPreviousResult());
        }
        return this.cachedPreviousResult;
    }


    public int getCardsCount(){
        return this.realmObject.getCardsCount();
    }


    public String getTypeName(){
        return this.realmObject.getTypeName();
    }


    public long getLastSessionTime(){
        return this.realmObject.getLastSessionTime();
    }


    public double getUserScore(){
        return this.realmObject.getUserScore();
    }


    public String getTitle(){
        return this.realmObject.getTitle();
    }


    public int getType(){
        return this.realmObject.getType();
    }


    public String getSequenceIntroductionTitle(){
        return this.realmObject.getSequenceIntroductionTitle();
    }


    public String getUid(){
        return this.realmObject.getUid();
    }


    public boolean isLastSequence(){
        return this.realmObject.isLastSequence();
    }


    /**
     * Same lazy pattern as getPreviousResult: the stored archive string is unarchived only while
     * the cached color theme is null, and setColorTheme replaces or clears the cache.
     */
    public ArchivableObject getColorTheme(){
        if (this.cachedColorTheme == null) {
            this.cachedColorTheme = ObjectArchiver.unarchiveObject(this.realmObject.getColorTheme());
        }
        return this.cachedColorTheme;
    }


    public boolean isLocked(){
        return this.realmObject.isLocked();
    }


    public int getViewedCardsCount(){
        return this.realmObject.getViewedCardsCount();
    }


    public int getSessionsCount(){
        return this.realmObject.getSessionsCount();
    }


    public String getPicto(){
        return this.realmObject.getPicto();
    }


    public long getTimestamp(){
        return this.realmObject.getTimestamp();
    }


    public boolean isFirstSequence(){
        return this.realmObject.isFirstSequence();
    }


    public boolean isVisible(){
        return this.realmObject.isVisible();
    }


    public boolean isCompleted(){
        return this.realmObject.isCompleted();
    }


    public String getSequenceCompletionTitle(){
        return this.realmObject.getSequenceCompletionTitle();
    }


    public double getOverallTimeSpent(){
        return this.realmObject.getOverallTimeSpent();
    }


    public int getLayout(){
        return this.realmObject.getLayout();
    }


    public boolean isLiveEnabled(){
        return this.realmObject.isLiveEnabled();
    }


    public Date getLastAccessDate(){
        return this.realmObject.getLastAccessDate();
    }


    public String getSequenceIntroduction(){
        return this.realmObject.getSequenceIntroduction();
    }


    public long getTotalPoints(){
        return this.realmObject.getTotalPoints();
    }


    public int getPosition(){
        return this.realmObject.getPosition();
    }


    public String getSequenceCompletion(){
        return this.realmObject.getSequenceCompletion();
    }


    public int getStatus(){
        return this.realmObject.getStatus();
    }


    public boolean isSucceeded(){
        return this.realmObject.isSucceeded();
    }



    /**
     * Like the other to-many getters, this wraps each stored badge row in a fresh entity, so the
     * wrappers differ between calls even when the rows are the same.
     */
    public ImmutableList<com.cylelix.lom.data.model.impl.Badge> getBadges(){
        List<com.cylelix.lom.data.model.impl.Badge> list = new ArrayList<>();
        for (RealmBadge realmObject : this.realmObject.getBadges()) {
            com.cylelix.lom.data.model.impl.Badge entity = (Badge) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<com.cylelix.lom.data.model.impl.Card> getCards(){
        List<com.cylelix.lom.data.model.impl.Card> list = new ArrayList<>();
        for (RealmCard realmObject : this.realmObject.getCards()) {
            com.cylelix.lom.data.model.impl.Card entity = (Card) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<com.cylelix.lom.data.model.impl.Notion> getNotions(){
        List<com.cylelix.lom.data.model.impl.Notion> list = new ArrayList<>();
        for (RealmNotion realmObject : this.realmObject.getNotions()) {
            com.cylelix.lom.data.model.impl.Notion entity = (Notion) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<com.cylelix.lom.data.model.impl.Profile> getProfiles(){
        List<com.cylelix.lom.data.model.impl.Profile> list = new ArrayList<>();
        for (RealmProfile realmObject : this.realmObject.getProfiles()) {
            com.cylelix.lom.data.model.impl.Profile entity = (Profile) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    /**
     * The null check returns null when no coaching is linked. Otherwise a new Coaching wrapper is
     * created on each call.
     */
    public Coaching getCoaching(){
        if (this.realmObject.getCoaching() == null) return null;
        return (Coaching) (EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching()));
    }

    /**
     * Returns null when no step is linked, otherwise a fresh Step wrapper.
     */
    public Step getStep(){
        if (this.realmObject.getStep() == null) return null;
        return (Step) (EntitiesFactory.entityForRealmObject(this.realmObject.getStep()));
    }

    /**
     * Triggered conditions and unlock conditions are two separate relations over the same
     * UnlockCondition type. This one pairs with the condition's many-valued sequences list, while
     * getUnlockConditions pairs with the condition's single unlocked sequence.
     */
    public ImmutableList<com.cylelix.lom.data.model.impl.UnlockCondition> getTriggeredUnlockConditions(){
        List<com.cylelix.lom.data.model.impl.UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition realmObject : this.realmObject.getTriggeredUnlockConditions()) {
            com.cylelix.lom.data.model.impl.UnlockCondition entity = (UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<com.cylelix.lom.data.model.impl.Tip> getTips(){
        List<com.cylelix.lom.data.model.impl.Tip> list = new ArrayList<>();
        for (RealmTip realmObject : this.realmObject.getTips()) {
            com.cylelix.lom.data.model.impl.Tip entity = (Tip) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<com.cylelix.lom.data.model.impl.UnlockCondition> getUnlockConditions(){
        List<com.cylelix.lom.data.model.impl.UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition realmObject : this.realmObject.getUnlockConditions()) {
            com.cylelix.lom.data.model.impl.UnlockCondition entity = (UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject);
            list.add(entity);
        }
        return new ImmutableList<>(list);
    }

    /**
     * The last displayed card is a one-way link: setLastDisplayedCard never touches the card's own
     * fields.
     */
    public Card getLastDisplayedCard(){
        if (this.realmObject.getLastDisplayedCard() == null) return null;
        return (Card) (EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard()));
    }


    /**
     * Setters write straight into the managed Realm row. Realm requires such writes to happen
     * inside a write transaction and throws otherwise.
     */
    public void setBackgroundImage(String value){
        this.realmObject.setBackgroundImage(value);
    }

    public void setCheckedCards(int value){
        this.realmObject.setCheckedCards(value);
    }

    public void setTutorialPassed(boolean value){
        this.realmObject.setTutorialPassed(value);
    }

    public void setTutorialFile(String value){
        this.realmObject.setTutorialFile(value);
    }

    /**
     * Called by a SequenceNotion when it links itself to this sequence. It adds only if the row is
     * absent, so repeated calls do not duplicate it. It makes no call back to the notion, which
     * keeps the two sides from calling each other endlessly.
     */
    protected void setSequenceNotionsInverseRelationship(AbstractSequenceNotion sequenceNotions){
        if (!this.realmObject.getSequenceNotions().contains(sequenceNotions.realmObject)) {
            this.realmObject.getSequenceNotions().add(sequenceNotions.realmObject);
        }
    }


    /**
     * Replaces the whole relation. Each current notion's back link is cleared first, then the list
     * is emptied. A null argument leaves the relation empty. Each new notion is then appended and
     * told to point at this sequence. A notion given twice is appended twice, since add does no
     * duplicate check.
     */
    public void setSequenceNotions(List<SequenceNotion> sequenceNotions){
        RealmList<RealmSequenceNotion> list = this.realmObject.getSequenceNotions();
        for (RealmSequenceNotion realmSequenceNotion : list) {
            realmSequenceNotion.setSequence(null);
        }
        list.clear();
        if (sequenceNotions == null) {
            return;
        }
        for (AbstractSequenceNotion object : sequenceNotions) {
            list.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Unlike the inverse method, this add does not check for an existing entry, so adding the same
     * notion twice stores two entries.
     */
    public void addSequenceNotionsObject(SequenceNotion sequenceNotion){
        RealmList<RealmSequenceNotion> list = this.realmObject.getSequenceNotions();
        list.add(sequenceNotion.realmObject);
        sequenceNotion.setSequenceInverseRelationship(this);
    }

    /**
     * The same RealmList is fetched again on each pass. A null argument throws
     * NullPointerException from the loop, while an empty list changes nothing.
     */
    public void addSequenceNotionsList(List<com.cylelix.lom.data.model.impl.SequenceNotion> sequenceNotions){
        for (com.cylelix.lom.data.model.impl.SequenceNotion sequenceNotion : sequenceNotions) {
            RealmList<RealmSequenceNotion> list = this.realmObject.getSequenceNotions();
            list.add(sequenceNotion.realmObject);
            sequenceNotion.setSequenceInverseRelationship(this);
        }
    }

    /**
     * RealmList.remove drops only the first matching entry. The back link is cleared only when
     * something was actually removed, so passing a notion that belongs to another sequence leaves
     * its link to that sequence intact.
     */
    public void removeSequenceNotionsObject(SequenceNotion sequenceNotion){
        RealmList<RealmSequenceNotion> list = this.realmObject.getSequenceNotions();
        if (list.remove(sequenceNotion.realmObject)) {
            sequenceNotion.setSequenceInverseRelationship(null);
        }
    }

    /**
     * Each notion is handled independently: ones not in the relation are skipped without touching
     * their links.
     */
    public void removeSequenceNotionsList(List<com.cylelix.lom.data.model.impl.SequenceNotion> sequenceNotions){
        for (com.cylelix.lom.data.model.impl.SequenceNotion sequenceNotion : sequenceNotions) {
            RealmList<RealmSequenceNotion> list = this.realmObject.getSequenceNotions();
            if (list.remove(sequenceNotion.realmObject)) {
                sequenceNotion.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * The index must lie between 0 and the current size, inclusive, following the List contract.
     * For a relation of 3 notions, 0 to 3 are valid and 3 appends. Any other index throws
     * IndexOutOfBoundsException before the back link is set.
     */
    public void insertSequenceNotionsObject(int index, SequenceNotion sequenceNotion){
        this.realmObject.getSequenceNotions().add(index, sequenceNotion.realmObject);
        sequenceNotion.setSequenceInverseRelationship(this);
    }


    public void setHelpDisplayed(boolean value){
        this.realmObject.setHelpDisplayed(value);
    }

    /**
     * Null is stored as an empty string and clears the cache. Otherwise the cache holds the very
     * object passed in, so the next getPreviousResult returns that instance without unarchiving,
     * while the row receives its archived string form.
     */
    public void setPreviousResult(ArchivableObject value){
        if (value == null) {
            this.realmObject.setPreviousResult("");
            this.cachedPreviousResult = null;
        } else {
            this.cachedPreviousResult = value;
            this.realmObject.setPreviousResult(ObjectArchiver.archiveObject(value));
        }
    }

    public void setCardsCount(int value){
        this.realmObject.setCardsCount(value);
    }

    public void setTypeName(String value){
        this.realmObject.setTypeName(value);
    }

    public void setLastSessionTime(long value){
        this.realmObject.setLastSessionTime(value);
    }

    public void setUserScore(double value){
        this.realmObject.setUserScore(value);
    }

    public void setTitle(String value){
        this.realmObject.setTitle(value);
    }

    public void setType(int value){
        this.realmObject.setType(value);
    }

    public void setSequenceIntroductionTitle(String value){
        this.realmObject.setSequenceIntroductionTitle(value);
    }

    public void setUid(String value){
        this.realmObject.setUid(value);
    }

    public void setLastSequence(boolean value){
        this.realmObject.setLastSequence(value);
    }

    /**
     * Mirrors setPreviousResult: null writes an empty string and drops the cache, while any other
     * value is cached as given and archived into the row.
     */
    public void setColorTheme(ArchivableObject value){
        if (value == null) {
            this.realmObject.setColorTheme("");
            this.cachedColorTheme = null;
        } else {
            this.cachedColorTheme = value;
            this.realmObject.setColorTheme(ObjectArchiver.archiveObject(value));
        }
    }

    public void setLocked(boolean value){
        this.realmObject.setLocked(value);
    }

    public void setViewedCardsCount(int value){
        this.realmObject.setViewedCardsCount(value);
    }

    public void setSessionsCount(int value){
        this.realmObject.setSessionsCount(value);
    }

    public void setPicto(String value){
        this.realmObject.setPicto(value);
    }

    public void setTimestamp(long value){
        this.realmObject.setTimestamp(value);
    }

    public void setFirstSequence(boolean value){
        this.realmObject.setFirstSequence(value);
    }

    public void setVisible(boolean value){
        this.realmObject.setVisible(value);
    }

    public void setCompleted(boolean value){
        this.realmObject.setCompleted(value);
    }

    public void setSequenceCompletionTitle(String value){
        this.realmObject.setSequenceCompletionTitle(value);
    }

    public void setOverallTimeSpent(double value){
        this.realmObject.setOverallTimeSpent(value);
    }

    public void setLayout(int value){
        this.realmObject.setLayout(value);
    }

    public void setLiveEnabled(boolean value){
        this.realmObject.setLiveEnabled(value);
    }

    public void setLastAccessDate(Date value){
        this.realmObject.setLastAccessDate(value);
    }

    public void setSequenceIntroduction(String value){
        this.realmObject.setSequenceIntroduction(value);
    }

    public void setTotalPoints(long value){
        this.realmObject.setTotalPoints(value);
    }

    public void setPosition(int value){
        this.realmObject.setPosition(value);
    }

    public void setSequenceCompletion(String value){
        this.realmObject.setSequenceCompletion(value);
    }

    public void setStatus(int value){
        this.realmObject.setStatus(value);
    }

    public void setSucceeded(boolean value){
        this.realmObject.setSucceeded(value);
    }


    /**
     * Badges are linked one way only: neither this setter nor the add, remove and insert methods
     * below touch anything on the badge side. The list is cleared before refilling, and null
     * leaves it empty.
     */
    public void setBadges(List<com.cylelix.lom.data.model.impl.Badge> badges){
        RealmList<RealmBadge> list = this.realmObject.getBadges();
        list.clear();
        if (badges == null) {
            return;
        }
        for (AbstractBadge object : badges) {
            list.add(object.realmObject);
        }
    }

    public void addBadgesObject(com.cylelix.lom.data.model.impl.Badge badge){
        RealmList<RealmBadge> list = this.realmObject.getBadges();
        list.add(badge.realmObject);
    }

    public void addBadgesList(List<com.cylelix.lom.data.model.impl.Badge> badges){
        for (com.cylelix.lom.data.model.impl.Badge badge : badges) {
            RealmList<RealmBadge> list = this.realmObject.getBadges();
            list.add(badge.realmObject);
        }
    }

    /**
     * Removes at most the first matching badge entry and leaves the badge row itself untouched.
     */
    public void removeBadgesObject(com.cylelix.lom.data.model.impl.Badge badge){
        RealmList<RealmBadge> list = this.realmObject.getBadges();
        list.remove(badge.realmObject);
    }

    public void removeBadgesList(List<com.cylelix.lom.data.model.impl.Badge> badges){
        for (com.cylelix.lom.data.model.impl.Badge badge : badges) {
            RealmList<RealmBadge> list = this.realmObject.getBadges();
            list.remove(badge.realmObject);
        }
    }

    /**
     * The index follows the List contract: it must be between 0 and the current badge count,
     * inclusive.
     */
    public void insertBadgesObject(int index, com.cylelix.lom.data.model.impl.Badge badge){
        RealmList<RealmBadge> list = this.realmObject.getBadges();
        list.add(index, badge.realmObject);
    }


    /**
     * Used by a card attaching itself. The contains check keeps the card from being listed twice,
     * and no call goes back to the card.
     */
    protected void setCardsInverseRelationship(AbstractCard cards){
        if (!this.realmObject.getCards().contains(cards.realmObject)) {
            this.realmObject.getCards().add(cards.realmObject);
        }
    }


    /**
     * A card belongs to at most one sequence, so clearing this relation nulls each current card's
     * sequence field before the list is emptied and refilled.
     */
    public void setCards(List<com.cylelix.lom.data.model.impl.Card> cards){
        RealmList<RealmCard> list = this.realmObject.getCards();
        for (RealmCard realmCard : list) {
            realmCard.setSequence(null);
        }
        list.clear();
        if (cards == null) {
            return;
        }
        for (AbstractCard object : cards) {
            list.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * The card's inverse call points its sequence at this one. The card side is single-valued, so
     * that call decides which sequence the card belongs to.
     */
    public void addCardsObject(com.cylelix.lom.data.model.impl.Card card){
        RealmList<RealmCard> list = this.realmObject.getCards();
        list.add(card.realmObject);
        card.setSequenceInverseRelationship(this);
    }

    public void addCardsList(List<com.cylelix.lom.data.model.impl.Card> cards){
        for (com.cylelix.lom.data.model.impl.Card card : cards) {
            RealmList<RealmCard> list = this.realmObject.getCards();
            list.add(card.realmObject);
            card.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Only a card actually removed from this list has its sequence link cleared.
     */
    public void removeCardsObject(com.cylelix.lom.data.model.impl.Card card){
        RealmList<RealmCard> list = this.realmObject.getCards();
        if (list.remove(card.realmObject)) {
            card.setSequenceInverseRelationship(null);
        }
    }

    public void removeCardsList(List<com.cylelix.lom.data.model.impl.Card> cards){
        for (com.cylelix.lom.data.model.impl.Card card : cards) {
            RealmList<RealmCard> list = this.realmObject.getCards();
            if (list.remove(card.realmObject)) {
                card.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Inserts at a position, then links the card back. An index outside 0 to the list size throws
     * before the link is made.
     */
    public void insertCardsObject(int index, com.cylelix.lom.data.model.impl.Card card){
        this.realmObject.getCards().add(index, card.realmObject);
        card.setSequenceInverseRelationship(this);
    }


    /**
     * Called by a notion linking itself. It adds this sequence's notion entry only if it is
     * missing.
     */
    protected void setNotionsInverseRelationship(AbstractNotion notions){
        if (!this.realmObject.getNotions().contains(notions.realmObject)) {
            this.realmObject.getNotions().add(notions.realmObject);
        }
    }


    /**
     * Notions and sequences are many-to-many, so clearing removes this sequence from each notion's
     * own sequences list instead of nulling a single field. Other sequences linked to those
     * notions keep their entries.
     */
    public void setNotions(List<com.cylelix.lom.data.model.impl.Notion> notions){
        RealmList<RealmNotion> list = this.realmObject.getNotions();
        for (RealmNotion realmNotion : list) {
            realmNotion.getSequences().remove(this.realmObject);
        }
        list.clear();
        if (notions == null) {
            return;
        }
        for (AbstractNotion object : notions) {
            list.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    /**
     * The notion's inverse call records this sequence in the notion's sequences list.
     */
    public void addNotionsObject(com.cylelix.lom.data.model.impl.Notion notion){
        RealmList<RealmNotion> list = this.realmObject.getNotions();
        list.add(notion.realmObject);
        notion.setSequencesInverseRelationship(this);
    }

    public void addNotionsList(List<com.cylelix.lom.data.model.impl.Notion> notions){
        for (com.cylelix.lom.data.model.impl.Notion notion : notions) {
            RealmList<RealmNotion> list = this.realmObject.getNotions();
            list.add(notion.realmObject);
            notion.setSequencesInverseRelationship(this);
        }
    }

    /**
     * The notion side is a list, so removal edits the notion's sequences directly and drops only
     * this sequence from it. This happens only if the notion was present here.
     */
    public void removeNotionsObject(com.cylelix.lom.data.model.impl.Notion notion){
        RealmList<RealmNotion> list = this.realmObject.getNotions();
        if (list.remove(notion.realmObject)) {
            notion.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void removeNotionsList(List<com.cylelix.lom.data.model.impl.Notion> notions){
        for (com.cylelix.lom.data.model.impl.Notion notion : notions) {
            RealmList<RealmNotion> list = this.realmObject.getNotions();
            if (list.remove(notion.realmObject)) {
                notion.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    /**
     * The notion is placed at the given index, which must lie within 0 to the list size, and then
     * records this sequence on its side.
     */
    public void insertNotionsObject(int index, com.cylelix.lom.data.model.impl.Notion notion){
        this.realmObject.getNotions().add(index, notion.realmObject);
        notion.setSequencesInverseRelationship(this);
    }


    protected void setProfilesInverseRelationship(AbstractProfile profiles){
        if (!this.realmObject.getProfiles().contains(profiles.realmObject)) {
            this.realmObject.getProfiles().add(profiles.realmObject);
        }
    }

    /**
     * Profiles are many-to-many with sequences like notions: each old profile drops only this
     * sequence from its own list before the relation is rebuilt. A null argument leaves it empty.
     */
    public void setProfiles(List<com.cylelix.lom.data.model.impl.Profile> profiles){
        RealmList<RealmProfile> list = this.realmObject.getProfiles();
        for (RealmProfile realmProfile : list) {
            realmProfile.getSequences().remove(this.realmObject);
        }
        list.clear();
        if (profiles == null) {
            return;
        }
        for (AbstractProfile object : profiles) {
            list.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Appends without a duplicate check, then lets the profile record this sequence on its side.
     */
    public void addProfilesObject(com.cylelix.lom.data.model.impl.Profile profile){
        RealmList<RealmProfile> list = this.realmObject.getProfiles();
        list.add(profile.realmObject);
        profile.setSequencesInverseRelationship(this);
    }

    public void addProfilesList(List<com.cylelix.lom.data.model.impl.Profile> profiles){
        for (com.cylelix.lom.data.model.impl.Profile profile : profiles) {
            RealmList<RealmProfile> list = this.realmObject.getProfiles();
            list.add(profile.realmObject);
            profile.setSequencesInverseRelationship(this);
        }
    }

    /**
     * A profile not present here is left unchanged on both sides.
     */
    public void removeProfilesObject(com.cylelix.lom.data.model.impl.Profile profile){
        RealmList<RealmProfile> list = this.realmObject.getProfiles();
        if (list.remove(profile.realmObject)) {
            profile.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void removeProfilesList(List<com.cylelix.lom.data.model.impl.Profile> profiles){
        for (com.cylelix.lom.data.model.impl.Profile profile : profiles) {
            RealmList<RealmProfile> list = this.realmObject.getProfiles();
            if (list.remove(profile.realmObject)) {
                profile.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    public void insertProfilesObject(int index, com.cylelix.lom.data.model.impl.Profile profile){
        this.realmObject.getProfiles().add(index, profile.realmObject);
        profile.setSequencesInverseRelationship(this);
    }

    /**
     * Called by a coaching that is linking this sequence. The old coaching drops this sequence
     * from its list, and the new link is then set without calling back, since the caller handles
     * its own side. Null simply unlinks.
     */
    protected void setCoachingInverseRelationship(AbstractCoaching coaching){
        if (this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(coaching.realmObject);
        }
    }

    /**
     * Example: a sequence linked to coaching A is given coaching B. A's sequences list drops this
     * sequence, this row points at B, and B's inverse call adds this sequence to B's list. Setting
     * null removes it from A and leaves the sequence with no coaching.
     */
    public void setCoaching(com.cylelix.lom.data.model.impl.Coaching coaching){
        if (this.realmObject.getCoaching() != null) {
            // first, we want to disconnect from the previously related entity (if any)
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(coaching.realmObject);
            coaching.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Step and sequence are one-to-one here: the currently linked step has its sequence nulled
     * before the new step, or null, is stored. No call goes back to the step.
     */
    protected void setStepInverseRelationship(AbstractStep step){
        if (this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }
        if (step != null) {
            this.realmObject.setStep(step.realmObject);
        } else {
            this.realmObject.setStep(null);
        }
    }

    /**
     * Example: a sequence holding step X is given step Y. X's sequence becomes null, this row
     * points at Y, and Y is told to point back here. Passing null only unlinks X.
     */
    public void setStep(com.cylelix.lom.data.model.impl.Step step){
        if (this.realmObject.getStep() != null) {
            // first, we want to disconnect from the previously related entity (if any)
            this.realmObject.getStep().setSequence(null);
        }
        if (step == null) {
            this.realmObject.setStep(null);
        } else {
            this.realmObject.setStep(step.realmObject);
            step.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Called by an unlock condition adding this sequence to its triggering sequences. It adds the
     * condition to this list only if absent.
     */
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions){
        if (!this.realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        }
    }

    /**
     * Triggered conditions keep a list of sequences on their side, so clearing removes this
     * sequence from each condition's list before the relation is rebuilt from the argument.
     */
    public void setTriggeredUnlockConditions(List<com.cylelix.lom.data.model.impl.UnlockCondition> triggeredUnlockConditions){
        RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition realmUnlockCondition : list) {
            realmUnlockCondition.getSequences().remove(this.realmObject);
        }
        list.clear();
        if (triggeredUnlockConditions == null) {
            return;
        }
        for (AbstractUnlockCondition object : triggeredUnlockConditions) {
            list.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Appends and then lets the condition record this sequence in its sequences list.
     */
    public void addTriggeredUnlockConditionsObject(com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition){
        RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
        list.add(unlockCondition.realmObject);
        unlockCondition.setSequencesInverseRelationship(this);
    }

    public void addTriggeredUnlockConditionsList(List<com.cylelix.lom.data.model.impl.UnlockCondition> triggeredUnlockConditions){
        for (com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition : triggeredUnlockConditions) {
            RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
            list.add(unlockCondition.realmObject);
            unlockCondition.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Only when the condition was in this list does the code edit that condition's sequences
     * directly to drop this sequence.
     */
    public void removeTriggeredUnlockConditionsObject(com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition){
        RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
        if (list.remove(unlockCondition.realmObject)) {
            unlockCondition.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void removeTriggeredUnlockConditionsList(List<com.cylelix.lom.data.model.impl.UnlockCondition> triggeredUnlockConditions){
        for (com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition : triggeredUnlockConditions) {
            RealmList<RealmUnlockCondition> list = this.realmObject.getTriggeredUnlockConditions();
            if (list.remove(unlockCondition.realmObject)) {
                unlockCondition.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    /**
     * Inserts at the given index, within 0 to the list size, then records the link on the
     * condition's side.
     */
    public void insertTriggeredUnlockConditionsObject(int index, com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition){
        this.realmObject.getTriggeredUnlockConditions().add(index, unlockCondition.realmObject);
        unlockCondition.setSequencesInverseRelationship(this);
    }


    /**
     * Used by a tip attaching itself. The contains check prevents a duplicate entry.
     */
    protected void setTipsInverseRelationship(AbstractTip tips){
        if (!this.realmObject.getTips().contains(tips.realmObject)) {
            this.realmObject.getTips().add(tips.realmObject);
        }
    }


    /**
     * A tip points at a single sequence, so each current tip's sequence is nulled before the list
     * is emptied and refilled. A null argument leaves no tips.
     */
    public void setTips(List<com.cylelix.lom.data.model.impl.Tip> tips){
        RealmList<RealmTip> list = this.realmObject.getTips();
        for (RealmTip realmTip : list) {
            realmTip.setSequence(null);
        }
        list.clear();
        if (tips == null) {
            return;
        }
        for (AbstractTip object : tips) {
            list.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * The tip's inverse call sets its single sequence field to this one.
     */
    public void addTipsObject(com.cylelix.lom.data.model.impl.Tip tip){
        RealmList<RealmTip> list = this.realmObject.getTips();
        list.add(tip.realmObject);
        tip.setSequenceInverseRelationship(this);
    }

    public void addTipsList(List<com.cylelix.lom.data.model.impl.Tip> tips){
        for (com.cylelix.lom.data.model.impl.Tip tip : tips) {
            RealmList<RealmTip> list = this.realmObject.getTips();
            list.add(tip.realmObject);
            tip.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Only a tip actually removed here has its sequence link cleared.
     */
    public void removeTipsObject(com.cylelix.lom.data.model.impl.Tip tip){
        RealmList<RealmTip> list = this.realmObject.getTips();
        if (list.remove(tip.realmObject)) {
            tip.setSequenceInverseRelationship(null);
        }
    }

    public void removeTipsList(List<com.cylelix.lom.data.model.impl.Tip> tips){
        for (com.cylelix.lom.data.model.impl.Tip tip : tips) {
            RealmList<RealmTip> list = this.realmObject.getTips();
            if (list.remove(tip.realmObject)) {
                tip.setSequenceInverseRelationship(null);
            }
        }
    }

    public void insertTipsObject(int index, com.cylelix.lom.data.model.impl.Tip tip){
        this.realmObject.getTips().add(index, tip.realmObject);
        tip.setSequenceInverseRelationship(this);
    }


    /**
     * Called by a condition that this sequence unlocks. It is added only if missing.
     */
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions){
        if (!this.realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
            this.realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        }
    }


    /**
     * For this relation the condition side is the single unlocked-sequence field, not the
     * sequences list used by triggered conditions. Clearing therefore nulls that field on each
     * current condition.
     */
    public void setUnlockConditions(List<com.cylelix.lom.data.model.impl.UnlockCondition> unlockConditions){
        RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
        for (RealmUnlockCondition realmUnlockCondition : list) {
            realmUnlockCondition.setUnlockedSequence(null);
        }
        list.clear();
        if (unlockConditions == null) {
            return;
        }
        for (AbstractUnlockCondition object : unlockConditions) {
            list.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * Appends the condition and sets its unlocked sequence to this one.
     */
    public void addUnlockConditionsObject(com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition){
        RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
        list.add(unlockCondition.realmObject);
        unlockCondition.setUnlockedSequenceInverseRelationship(this);
    }

    public void addUnlockConditionsList(List<com.cylelix.lom.data.model.impl.UnlockCondition> unlockConditions){
        for (com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition : unlockConditions) {
            RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
            list.add(unlockCondition.realmObject);
            unlockCondition.setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * Clears the condition's unlocked sequence only when it was actually removed from this list.
     */
    public void removeUnlockConditionsObject(com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition){
        RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
        if (list.remove(unlockCondition.realmObject)) {
            unlockCondition.setUnlockedSequenceInverseRelationship(null);
        }
    }

    public void removeUnlockConditionsList(List<com.cylelix.lom.data.model.impl.UnlockCondition> unlockConditions){
        for (com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition : unlockConditions) {
            RealmList<RealmUnlockCondition> list = this.realmObject.getUnlockConditions();
            if (list.remove(unlockCondition.realmObject)) {
                unlockCondition.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Inserts at an index within 0 to the list size, then points the condition's unlocked sequence
     * here.
     */
    public void insertUnlockConditionsObject(int index, com.cylelix.lom.data.model.impl.UnlockCondition unlockCondition){
        this.realmObject.getUnlockConditions().add(index, unlockCondition.realmObject);
        unlockCondition.setUnlockedSequenceInverseRelationship(this);
    }

    /**
     * Stores only this side of the link. Nothing checks that the card is among this sequence's
     * cards, and null clears the link.
     */
    public void setLastDisplayedCard(com.cylelix.lom.data.model.impl.Card lastDisplayedCard){
        if (lastDisplayedCard == null) {
            this.realmObject.setLastDisplayedCard(null);
        } else {
            this.realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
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
