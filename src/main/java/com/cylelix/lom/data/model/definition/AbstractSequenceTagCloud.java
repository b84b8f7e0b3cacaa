/*
 * Wraps a stored RealmSequence record as a Sequence entity. Plain getters and setters read and
 * write the record directly. The archived color theme and previous result are decoded once and
 * then cached. Relationship lists are rebuilt on every read by turning each Realm record into its
 * entity through EntitiesFactory. updateWithMap copies recognised keys from a loosely typed map
 * into those setters. The relationship setters update this sequence's side, then call the partner
 * entity's inverse method so both records point at each other.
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
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Abstract, so only subclasses build it, passing the RealmSequence they wrap. Every accessor works
 * on the inherited realmObject field. Writes to a managed Realm record, including its lists, must
 * happen inside a Realm write transaction.
 */
public abstract class AbstractSequenceTagCloud extends Sequence
{


    public static final String ENTITY_NAME = "SequenceTagCloud";

    public static final Class REALM_CLASS = RealmSequence.class;


    /**
     * Map key that updateWithMap reads for the anonymous flag. ANONYMOUS_ENABLED_ATTRIBUTE below
     * names the same flag as an attribute and is not read anywhere in this class.
     */
    public static final String ANONYMOUS_ENABLED_KEY = "anonymous";

    public static final String ANONYMOUS_ENABLED_ATTRIBUTE = "anonymousEnabled";


    /**
     * Only forwards the record to the superclass, which holds it as realmObject; no field of the
     * record is set here, so defaults come from configureWithDefaultValues.
     */
    protected AbstractSequenceTagCloud(RealmSequence realmObject)
    {
        super(realmObject);
    }

    //region Configuration

    @Override
    public void configureWithDefaultValues()
    {
        super.configureWithDefaultValues();
    }

    /**
     * A key is applied only when it is present with a non-null value, so a partial map updates
     * just those fields and leaves the rest as stored. For example, {"order": 3, "title": "Intro"}
     * calls setPosition and setTitle and nothing else. Values pass through ValuesUtils converters
     * rather than casts, so numbers and flags may arrive in whatever object form those converters
     * accept. The map itself must not be null, since get is called on it directly.
     */
    @Override
    public void updateWithMap(Map<String, Object> dictionary)
    {
        Object currentObject;

        currentObject = dictionary.get(ANONYMOUS_ENABLED_KEY);
        if (currentObject != null) {
            this.setAnonymousEnabled(ValuesUtils.booleanFromObject(currentObject));
        }

        // Several keys differ from the setter they feed: id sets the uid, order the position,
        // isLive the live flag, sequenceConclusionTitle the completion title, description the
        // completion text.
        currentObject = dictionary.get("typeName");
        if (currentObject != null) {
            this.setTypeName(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("title");
        if (currentObject != null) {
            this.setTitle(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("sequenceIntroductionTitle");
        if (currentObject != null) {
            this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("id");
        if (currentObject != null) {
            this.setUid(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("colorTheme");
        if (currentObject != null) {
            // The raw value is wrapped by ObjectArchiver.makeObjectArchivable and handed to
            // setColorTheme, which both caches it and stores its archived string in the record.
            this.setColorTheme(ObjectArchiver.makeObjectArchivable(currentObject));
        }

        currentObject = dictionary.get("picto");
        if (currentObject != null) {
            this.setPicto(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("timestamp");
        if (currentObject != null) {
            // This stored timestamp is what isUpToDate compares against.
            this.setTimestamp(ValuesUtils.longFromObject(currentObject));
        }

        currentObject = dictionary.get("sequenceConclusionTitle");
        if (currentObject != null) {
            this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("isLive");
        if (currentObject != null) {
            this.setLiveEnabled(ValuesUtils.booleanFromObject(currentObject));
        }

        currentObject = dictionary.get("introduction");
        if (currentObject != null) {
            this.setSequenceIntroduction(ValuesUtils.stringFromObject(currentObject));
        }

        currentObject = dictionary.get("order");
        if (currentObject != null) {
            this.setPosition(ValuesUtils.integerFromObject(currentObject));
        }

        currentObject = dictionary.get("description");
        if (currentObject != null) {
            this.setSequenceCompletion(ValuesUtils.stringFromObject(currentObject));
        }
    }

    //endregion

    //region Entity flags

    @Override
    public void delete()
    {
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid()
    {
        // Delegates to Realm's own validity check, which turns false once the record is deleted or
        // its Realm is closed; the other accessors need a valid record.
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp)
    {
        // True when the stored timestamp is at or after the argument. With a stored 1200,
        // isUpToDate(1000) and isUpToDate(1200) return true and isUpToDate(1500) returns false.
        return (this.getTimestamp() >= timestamp);
    }

    //endregion

    //region Getters

    public boolean isAnonymousEnabled()
    {
        return realmObject.isAnonymousEnabled();
    }

    @Override
    public boolean isHelpDisplayed()
    {
        return realmObject.isHelpDisplayed();
    }

    @Override
    public ArchivableObject getPreviousResult()
    {
        // Decoded lazily on the first read and then served from cachedPreviousResult. Only
        // setPreviousResult refreshes that cache, so a value written to the record some other way
        // is not seen here. If unarchiving yields null, the decode runs again on the next call.
        if (cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    @Override
    public int getCardsCount()
    {
        return realmObject.getCardsCount();
    }

    @Override
    public String getTypeName()
    {
        return realmObject.getTypeName();
    }

    @Override
    public long getLastSessionTime()
    {
        return realmObject.getLastSessionTime();
    }

    @Override
    public double getUserScore()
    {
        return realmObject.getUserScore();
    }

    @Override
    public String getTitle()
    {
        return realmObject.getTitle();
    }

    @Override
    public int getType()
    {
        return realmObject.getType();
    }

    @Override
    public String getSequenceIntroductionTitle()
    {
        return realmObject.getSequenceIntroductionTitle();
    }

    @Override
    public String getUid()
    {
        return realmObject.getUid();
    }

    @Override
    public boolean isLastSequence()
    {
        return realmObject.isLastSequence();
    }

    @Override
    public ArchivableObject getColorTheme()
    {
        // Same lazy decode and cache as getPreviousResult, kept in cachedColorTheme and refreshed
        // only by setColorTheme.
        if (cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    @Override
    public boolean isLocked()
    {
        return realmObject.isLocked();
    }

    @Override
    public int getViewedCardsCount()
    {
        return realmObject.getViewedCardsCount();
    }

    @Override
    public int getSessionsCount()
    {
        return realmObject.getSessionsCount();
    }

    @Override
    public String getPicto()
    {
        return realmObject.getPicto();
    }

    @Override
    public long getTimestamp()
    {
        return realmObject.getTimestamp();
    }

    @Override
    public boolean isFirstSequence()
    {
        return realmObject.isFirstSequence();
    }

    @Override
    public boolean isVisible()
    {
        return realmObject.isVisible();
    }

    @Override
    public boolean isCompleted()
    {
        return realmObject.isCompleted();
    }

    @Override
    public String getSequenceCompletionTitle()
    {
        return realmObject.getSequenceCompletionTitle();
    }

    @Override
    public double getOverallTimeSpent()
    {
        return realmObject.getOverallTimeSpent();
    }

    @Override
    public int getLayout()
    {
        return realmObject.getLayout();
    }

    @Override
    public boolean isLiveEnabled()
    {
        return realmObject.isLiveEnabled();
    }

    @Override
    public Date getLastAccessDate()
    {
        return realmObject.getLastAccessDate();
    }

    @Override
    public String getSequenceIntroduction()
    {
        return realmObject.getSequenceIntroduction();
    }

    @Override
    public long getTotalPoints()
    {
        return realmObject.getTotalPoints();
    }

    @Override
    public int getPosition()
    {
        return realmObject.getPosition();
    }

    @Override
    public String getSequenceCompletion()
    {
        return realmObject.getSequenceCompletion();
    }

    @Override
    public int getStatus()
    {
        return realmObject.getStatus();
    }

    @Override
    public boolean isSucceeded()
    {
        return realmObject.isSucceeded();
    }

    @Override
    public ImmutableList<Badge> getBadges()
    {
        // A new list is built on every call, wrapping each RealmBadge in its entity through
        // EntitiesFactory and casting it to Badge. The result never writes back to the Realm list,
        // so relationship changes must go through the add, remove, insert and set methods.
        List<Badge> localList = new ArrayList<Badge>();

        // Inside the loop the name realmObject means the current RealmBadge, shadowing the field.
        // The expression after the colon is outside that scope and still reads the field.
        for (RealmBadge realmObject: realmObject.getBadges()) {
            localList.add((Badge) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<Badge>(localList);
    }

    @Override
    public ImmutableList<Card> getCards()
    {
        List<Card> localList = new ArrayList<Card>();

        // Same pattern as getBadges. The order follows the Realm list, so it reflects any
        // insertCardsObject positions.
        for (RealmCard realmObject: realmObject.getCards()) {
            localList.add((Card) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<Card>(localList);
    }

    @Override
    public ImmutableList<Notion> getNotions()
    {
        List<Notion> localList = new ArrayList<Notion>();

        // Same rebuild-and-wrap pattern as getBadges, including the shadowed realmObject name
        // inside the loop.
        for (RealmNotion realmObject: realmObject.getNotions()) {
            localList.add((Notion) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<Notion>(localList);
    }

    @Override
    public ImmutableList<Profile> getProfiles()
    {
        List<Profile> localList = new ArrayList<Profile>();

        for (RealmProfile realmObject: realmObject.getProfiles()) {
            localList.add((Profile) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<Profile>(localList);
    }

    @Override
    public Coaching getCoaching()
    {
        // Returns null when no coaching is linked; otherwise the record is wrapped through
        // EntitiesFactory. The record is fetched twice, once for the check and once to wrap it.
        if (realmObject.getCoaching() == null) {
            return null;
        }
        return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    @Override
    public Step getStep()
    {
        // Same null check and wrapping as getCoaching, for the single linked step.
        if (realmObject.getStep() == null) {
            return null;
        }
        return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions()
    {
        List<UnlockCondition> localList = new ArrayList<UnlockCondition>();

        // Triggered conditions come from a different Realm list than getUnlockConditions, although
        // both hold RealmUnlockCondition records.
        for (RealmUnlockCondition realmObject: realmObject.getTriggeredUnlockConditions()) {
            localList.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<UnlockCondition>(localList);
    }

    @Override
    public ImmutableList<Tip> getTips()
    {
        List<Tip> localList = new ArrayList<Tip>();

        for (RealmTip realmObject: realmObject.getTips()) {
            localList.add((Tip) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<Tip>(localList);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions()
    {
        List<UnlockCondition> localList = new ArrayList<UnlockCondition>();

        for (RealmUnlockCondition realmObject: realmObject.getUnlockConditions()) {
            localList.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmObject));
        }

        return new ImmutableList<UnlockCondition>(localList);
    }

    @Override
    public Card getLastDisplayedCard()
    {
        // Null when no card is stored; this reference is separate from the cards list.
        if (realmObject.getLastDisplayedCard() == null) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }

    //endregion

    //region Setters

    public void setAnonymousEnabled(boolean aValue)
    {
        realmObject.setAnonymousEnabled(aValue);
    }

    @Override
    public void setHelpDisplayed(boolean aValue)
    {
        realmObject.setHelpDisplayed(aValue);
    }

    @Override
    public void setPreviousResult(ArchivableObject aValue)
    {
        // Null empties the stored string and drops the cache, so the next getPreviousResult
        // decodes whatever the record then holds.
        if (aValue == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            // The cache takes the caller's instance as given, so later reads return that same
            // object without decoding; the record gets its archived form.
            cachedPreviousResult = aValue;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(aValue));
        }
    }

    @Override
    public void setCardsCount(int aValue)
    {
        realmObject.setCardsCount(aValue);
    }

    @Override
    public void setTypeName(String aValue)
    {
        realmObject.setTypeName(aValue);
    }

    @Override
    public void setLastSessionTime(long aValue)
    {
        realmObject.setLastSessionTime(aValue);
    }

    @Override
    public void setUserScore(double aValue)
    {
        realmObject.setUserScore(aValue);
    }

    @Override
    public void setTitle(String aValue)
    {
        realmObject.setTitle(aValue);
    }

    @Override
    public void setType(int aValue)
    {
        realmObject.setType(aValue);
    }

    @Override
    public void setSequenceIntroductionTitle(String aValue)
    {
        realmObject.setSequenceIntroductionTitle(aValue);
    }

    @Override
    public void setUid(String aValue)
    {
        realmObject.setUid(aValue);
    }

    @Override
    public void setLastSequence(boolean aValue)
    {
        realmObject.setLastSequence(aValue);
    }

    @Override
    public void setColorTheme(ArchivableObject aValue)
    {
        // Same clear-or-archive logic as setPreviousResult, applied to the color theme and
        // cachedColorTheme.
        if (aValue == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = aValue;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(aValue));
        }
    }

    @Override
    public void setLocked(boolean aValue)
    {
        realmObject.setLocked(aValue);
    }

    @Override
    public void setViewedCardsCount(int aValue)
    {
        realmObject.setViewedCardsCount(aValue);
    }

    @Override
    public void setSessionsCount(int aValue)
    {
        realmObject.setSessionsCount(aValue);
    }

    @Override
    public void setPicto(String aValue)
    {
        realmObject.setPicto(aValue);
    }

    @Override
    public void setTimestamp(long aValue)
    {
        // Lowering this value can make isUpToDate return false for timestamps it accepted before.
        realmObject.setTimestamp(aValue);
    }

    @Override
    public void setFirstSequence(boolean aValue)
    {
        realmObject.setFirstSequence(aValue);
    }

    @Override
    public void setVisible(boolean aValue)
    {
        realmObject.setVisible(aValue);
    }

    @Override
    public void setCompleted(boolean aValue)
    {
        realmObject.setCompleted(aValue);
    }

    @Override
    public void setSequenceCompletionTitle(String aValue)
    {
        realmObject.setSequenceCompletionTitle(aValue);
    }

    @Override
    public void setOverallTimeSpent(double aValue)
    {
        realmObject.setOverallTimeSpent(aValue);
    }

    @Override
    public void setLayout(int aValue)
    {
        realmObject.setLayout(aValue);
    }

    @Override
    public void setLiveEnabled(boolean aValue)
    {
        realmObject.setLiveEnabled(aValue);
    }

    @Override
    public void setLastAccessDate(Date aValue)
    {
        realmObject.setLastAccessDate(aValue);
    }

    @Override
    public void setSequenceIntroduction(String aValue)
    {
        realmObject.setSequenceIntroduction(aValue);
    }

    @Override
    public void setTotalPoints(long aValue)
    {
        realmObject.setTotalPoints(aValue);
    }

    @Override
    public void setPosition(int aValue)
    {
        realmObject.setPosition(aValue);
    }

    @Override
    public void setSequenceCompletion(String aValue)
    {
        realmObject.setSequenceCompletion(aValue);
    }

    @Override
    public void setStatus(int aValue)
    {
        realmObject.setStatus(aValue);
    }

    @Override
    public void setSucceeded(boolean aValue)
    {
        realmObject.setSucceeded(aValue);
    }

    /**
     * Replaces the whole badge list. The list is cleared first, so null leaves it empty. No
     * inverse method is called for badges, so only this record's list changes.
     */
    @Override
    public void setBadges(List<Badge> newValues)
    {
        RealmList<RealmBadge> currentRealmLists = realmObject.getBadges();
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractBadge object : newValues) {
            currentRealmLists.add(object.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge value)
    {
        // Appends without a membership check, so adding the same badge twice lists it twice.
        realmObject.getBadges().add(value.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> values)
    {
        for (Badge object : values) {
            realmObject.getBadges().add(object.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge value)
    {
        // List.remove drops only the first matching entry, so a badge added twice needs two
        // removals.
        realmObject.getBadges().remove(value.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> values)
    {
        for(Badge object : values) {
            realmObject.getBadges().remove(object.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge value)
    {
        // The index follows List.add(int, E): it must lie between 0 and the current size, and
        // later entries shift right.
        realmObject.getBadges().add(index, value.realmObject);
    }

    /**
     * Adds the card record only when it is absent, so linking the same card from the card side any
     * number of times leaves a single entry. Nothing is removed here.
     */
    @Override
    protected void setCardsInverseRelationship(AbstractCard newValue)
    {
        if (!realmObject.getCards().contains(newValue.realmObject)) {
            realmObject.getCards().add(newValue.realmObject);
        }
    }

    /**
     * Before clearing, every current card record gets a null sequence reference, so dropped cards
     * stop pointing here. Each new card is then appended and set to point back through
     * setSequenceInverseRelationship. Example: going from [A, B] to [B, C] detaches A and B,
     * clears the list, then adds and relinks B and C, leaving A with no sequence.
     */
    @Override
    public void setCards(List<Card> newValues)
    {
        RealmList<RealmCard> currentRealmLists = realmObject.getCards();
        for (RealmCard object : currentRealmLists) {
            object.setSequence(null);
        }
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractCard object : newValues) {
            currentRealmLists.add(object.realmObject);
            object.setSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void addCardsObject(Card value)
    {
        // Appends first, then sets the card's own sequence reference. Unlike
        // setCardsInverseRelationship, there is no duplicate check here.
        realmObject.getCards().add(value.realmObject);
        value.setSequenceInverseRelationship((Sequence) this);
    }

    @Override
    public void addCardsList(List<Card> values)
    {
        for (Card object : values) {
            realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void removeCardsObject(Card value)
    {
        // The card's back reference is cleared only when this list actually held it. Removing a
        // card that belongs to another sequence leaves that card's link untouched.
        if (realmObject.getCards().remove(value.realmObject)) {
            value.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> values)
    {
        // Each card is handled on its own, with the same held-or-skip rule as removeCardsObject;
        // entries not found are ignored.
        for(Card object : values) {
            if (realmObject.getCards().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int index, Card value)
    {
        realmObject.getCards().add(index, value.realmObject);
        // Inserts at the index, then links the card back exactly as addCardsObject does.
        value.setSequenceInverseRelationship((Sequence) this);
    }

    @Override
    protected void setNotionsInverseRelationship(AbstractNotion newValue)
    {
        // Same add-if-absent rule as setCardsInverseRelationship, for the notions list.
        if (!realmObject.getNotions().contains(newValue.realmObject)) {
            realmObject.getNotions().add(newValue.realmObject);
        }
    }

    @Override
    public void setNotions(List<Notion> newValues)
    {
        // A notion keeps a list of sequences rather than one reference. So instead of nulling a
        // field, this removes this sequence record from each current notion's sequences list
        // before clearing. New notions are appended and linked through
        // setSequencesInverseRelationship.
        RealmList<RealmNotion> currentRealmLists = realmObject.getNotions();
        for (RealmNotion object : currentRealmLists) {
            object.getSequences().remove(realmObject);
        }
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractNotion object : newValues) {
            currentRealmLists.add(object.realmObject);
            object.setSequencesInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void addNotionsObject(Notion value)
    {
        realmObject.getNotions().add(value.realmObject);
        value.setSequencesInverseRelationship((Sequence) this);
    }

    @Override
    public void addNotionsList(List<Notion> values)
    {
        for (Notion object : values) {
            realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void removeNotionsObject(Notion value)
    {
        // The notion side is unlinked by editing its record's sequences list directly, not through
        // an inverse method, and only when this list held the notion.
        if (realmObject.getNotions().remove(value.realmObject)) {
            value.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> values)
    {
        for(Notion object : values) {
            if (realmObject.getNotions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion value)
    {
        realmObject.getNotions().add(index, value.realmObject);
        value.setSequencesInverseRelationship((Sequence) this);
    }

    @Override
    protected void setProfilesInverseRelationship(AbstractProfile newValue)
    {
        if (!realmObject.getProfiles().contains(newValue.realmObject)) {
            realmObject.getProfiles().add(newValue.realmObject);
        }
    }

    @Override
    public void setProfiles(List<Profile> newValues)
    {
        // Same list-to-list unlinking as setNotions: this record leaves each current profile's
        // sequences list before the list is emptied and refilled.
        RealmList<RealmProfile> currentRealmLists = realmObject.getProfiles();
        for (RealmProfile object : currentRealmLists) {
            object.getSequences().remove(realmObject);
        }
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractProfile object : newValues) {
            currentRealmLists.add(object.realmObject);
            object.setSequencesInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void addProfilesObject(Profile value)
    {
        realmObject.getProfiles().add(value.realmObject);
        value.setSequencesInverseRelationship((Sequence) this);
    }

    @Override
    public void addProfilesList(List<Profile> values)
    {
        for (Profile object : values) {
            realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void removeProfilesObject(Profile value)
    {
        // Mirrors removeNotionsObject: the profile's sequences list is edited only if this list
        // really contained the profile.
        if (realmObject.getProfiles().remove(value.realmObject)) {
            value.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> values)
    {
        for(Profile object : values) {
            if (realmObject.getProfiles().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile value)
    {
        realmObject.getProfiles().add(index, value.realmObject);
        value.setSequencesInverseRelationship((Sequence) this);
    }

    /**
     * Removes this sequence from the old coaching's sequences list, then stores the new coaching
     * or null. Unlike setCoaching, it never touches the new coaching's list.
     */
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching newValue)
    {
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }
        if (newValue == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(newValue.realmObject);
        }
    }
    /**
     * Example: moving from coaching X to Y removes this sequence from X's sequences list, points
     * the record at Y, then asks Y to link back. Passing null only detaches from X.
     */
    @Override
    public void setCoaching(Coaching newValue)
    {
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }
        if (newValue == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(newValue.realmObject);
            newValue.setSequencesInverseRelationship((Sequence) this);
        }
    }

    /**
     * The old step loses its sequence reference before the new step record is stored. The new step
     * is not called back here.
     */
    @Override
    protected void setStepInverseRelationship(AbstractStep newValue)
    {
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (newValue != null) {
            realmObject.setStep(newValue.realmObject);
        } else {
            realmObject.setStep(null);
        }
    }

    /**
     * One-to-one link: the previous step is detached first so it does not keep pointing here. The
     * new step is then stored and told to reference this sequence.
     */
    @Override
    public void setStep(Step newValue)
    {
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (newValue == null) {
            realmObject.setStep(null);
        } else {
            realmObject.setStep(newValue.realmObject);
            newValue.setSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition newValue)
    {
        // Same add-if-absent guard, for the triggered unlock conditions list.
        if (!realmObject.getTriggeredUnlockConditions().contains(newValue.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(newValue.realmObject);
        }
    }

    /**
     * Triggered conditions link back through each condition's sequences list. setUnlockConditions
     * instead uses the single unlockedSequence reference, so one UnlockCondition can hold two
     * separate relationships with sequences.
     */
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> newValues)
    {
        RealmList<RealmUnlockCondition> currentRealmLists = realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition object : currentRealmLists) {
            object.getSequences().remove(realmObject);
        }
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractUnlockCondition object : newValues) {
            currentRealmLists.add(object.realmObject);
            object.setSequencesInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition value)
    {
        realmObject.getTriggeredUnlockConditions().add(value.realmObject);
        value.setSequencesInverseRelationship((Sequence) this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> values)
    {
        for (UnlockCondition object : values) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition value)
    {
        // Unlinks only when this list held the condition, editing its sequences list directly.
        if (realmObject.getTriggeredUnlockConditions().remove(value.realmObject)) {
            value.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> values)
    {
        for(UnlockCondition object : values) {
            if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition value)
    {
        realmObject.getTriggeredUnlockConditions().add(index, value.realmObject);
        value.setSequencesInverseRelationship((Sequence) this);
    }

    @Override
    protected void setTipsInverseRelationship(AbstractTip newValue)
    {
        if (!realmObject.getTips().contains(newValue.realmObject)) {
            realmObject.getTips().add(newValue.realmObject);
        }
    }

    @Override
    public void setTips(List<Tip> newValues)
    {
        // Tips are unlinked like cards: each current tip's sequence reference is nulled before the
        // list is cleared and refilled.
        RealmList<RealmTip> currentRealmLists = realmObject.getTips();
        for (RealmTip object : currentRealmLists) {
            object.setSequence(null);
        }
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractTip object : newValues) {
            currentRealmLists.add(object.realmObject);
            object.setSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void addTipsObject(Tip value)
    {
        realmObject.getTips().add(value.realmObject);
        value.setSequenceInverseRelationship((Sequence) this);
    }

    @Override
    public void addTipsList(List<Tip> values)
    {
        for (Tip object : values) {
            realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void removeTipsObject(Tip value)
    {
        // The tip's back reference is cleared only when this list held it, so a tip owned by
        // another sequence is left alone.
        if (realmObject.getTips().remove(value.realmObject)) {
            value.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> values)
    {
        for(Tip object : values) {
            if (realmObject.getTips().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int index, Tip value)
    {
        realmObject.getTips().add(index, value.realmObject);
        value.setSequenceInverseRelationship((Sequence) this);
    }

    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition newValue)
    {
        // Same add-if-absent guard, for the unlock conditions list.
        if (!realmObject.getUnlockConditions().contains(newValue.realmObject)) {
            realmObject.getUnlockConditions().add(newValue.realmObject);
        }
    }

    @Override
    public void setUnlockConditions(List<UnlockCondition> newValues)
    {
        // Each current condition's unlockedSequence is nulled before the list is emptied. Each new
        // condition is then appended and pointed back through
        // setUnlockedSequenceInverseRelationship.
        RealmList<RealmUnlockCondition> currentRealmLists = realmObject.getUnlockConditions();
        for (RealmUnlockCondition object : currentRealmLists) {
            object.setUnlockedSequence(null);
        }
        currentRealmLists.clear();

        if (newValues == null) {
            return;
        }

        for (AbstractUnlockCondition object : newValues) {
            currentRealmLists.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition value)
    {
        realmObject.getUnlockConditions().add(value.realmObject);
        value.setUnlockedSequenceInverseRelationship((Sequence) this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> values)
    {
        for (UnlockCondition object : values) {
            realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship((Sequence) this);
        }
    }

    @Override
    public void removeUnlockConditionsObject(UnlockCondition value)
    {
        // Clears the unlockedSequence back reference only when the removal actually found the
        // condition in this list.
        if (realmObject.getUnlockConditions().remove(value.realmObject)) {
            value.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> values)
    {
        for(UnlockCondition object : values) {
            if (realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition value)
    {
        realmObject.getUnlockConditions().add(index, value.realmObject);
        value.setUnlockedSequenceInverseRelationship((Sequence) this);
    }

    @Override
    public void setLastDisplayedCard(Card newValue)
    {
        // A plain reference with no inverse call and no check that the card is in getCards; null
        // clears it.
        if (newValue == null) {
            realmObject.setLastDisplayedCard(null);
        } else {
            realmObject.setLastDisplayedCard(newValue.realmObject);
        }
    }

    //endregion

    @Override
    public int compareTo(Sequence object)
    {
        return 0;
    }

    @Override
    public Map<String, Object> convertToMap()
    {
        return null;
    }
}
