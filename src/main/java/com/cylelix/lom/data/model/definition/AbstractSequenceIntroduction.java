/*
 * Wraps a Realm-stored sequence record in the app's Sequence model type and is the only path the
 * model uses to read and write that record. Scalar getters and setters pass straight through to
 * the wrapped RealmSequence, while the colour theme and previous result are kept as archived
 * strings and unarchived lazily into cached fields. Getters for relations wrap each Realm child in
 * a model entity through EntitiesFactory. Setters for relations update this record's list and then
 * the matching back-reference on each child, and protected inverse hooks let the child side update
 * this record without calling back. updateWithMap copies a key-value payload onto the record field
 * by field.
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
 * Abstract entity for records of type SequenceIntroduction; its state lives entirely in the
 * RealmSequence it wraps, so every setter writes to that record, and on a Realm-managed record any
 * such write needs an open write transaction.
 */
public abstract class AbstractSequenceIntroduction extends com.cylelix.lom.data.model.impl.Sequence
{
    // Constants
    public static final String ENTITY_NAME = "SequenceIntroduction";
    /**
     * The Realm model class that backs this entity, paired with ENTITY_NAME so the entity can be
     * matched to its storage class.
     */
    public static final Class REALM_CLASS = RealmSequence.class;

    /**
     * The given RealmSequence becomes the backing record for all reads and writes, so callers must
     * pass a non-null record.
     */
    protected AbstractSequenceIntroduction(RealmSequence realmObject)
    {
        super(realmObject);
    }

    /**
     * Adds no defaults of its own; whatever the parent class sets up is all this entity gets.
     */
    @Override
    public void configureWithDefaultValues()
    {
        super.configureWithDefaultValues();
    }

    /**
     * Only keys present with non-null values are applied, so missing keys leave the stored field
     * unchanged and a partial map updates only part of the record. Several payload keys differ
     * from the setter they feed: "id" sets uid, "sequenceConclusionTitle" sets the completion
     * title, "isLive" sets liveEnabled, "introduction" sets the introduction text, "order" sets
     * position, and "description" sets the completion text. For example {"order": 3, "isLive":
     * true} changes only position and liveEnabled.
     */
    @Override
    public void updateWithMap(Map<String, Object> map)
    {

            // SequenceIntroduction attributes
            Object typeName = map.get("typeName");
            if (typeName != null)
            {
                this.setTypeName(ValuesUtils.stringFromObject(typeName));
            }
            Object title = map.get("title");
            if (title != null)
            {
                this.setTitle(ValuesUtils.stringFromObject(title));
            }
            Object sequenceIntroductionTitle = map.get("sequenceIntroductionTitle");
            if (sequenceIntroductionTitle != null)
            {
                this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitle));
            }
            // The payload key is "id" while the stored field is uid, so renaming either side
            // breaks identity matching on import.
            Object uid = map.get("id");
            if (uid != null)
            {
                this.setUid(ValuesUtils.stringFromObject(uid));
            }
            Object colorTheme = map.get("colorTheme");
            if (colorTheme != null)
            {
                // The colour theme is turned into an ArchivableObject first, and setColorTheme
                // then archives it to a string and fills the cache, so a later getColorTheme call
                // skips unarchiving.
                this.setColorTheme(ObjectArchiver.makeObjectArchivable(colorTheme));
            }
            Object picto = map.get("picto");
            if (picto != null)
            {
                this.setPicto(ValuesUtils.stringFromObject(picto));
            }
            Object timestamp = map.get("timestamp");
            if (timestamp != null)
            {
                // The timestamp stored here is what isUpToDate later compares against, so it
                // should be the payload's version stamp.
                this.setTimestamp(ValuesUtils.longFromObject(timestamp));
            }
            // The local name says completion but the key read is "sequenceConclusionTitle"; both
            // refer to the same stored title.
            Object sequenceCompletionTitle = map.get("sequenceConclusionTitle");
            if (sequenceCompletionTitle != null)
            {
                this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceCompletionTitle));
            }
            Object liveEnabled = map.get("isLive");
            if (liveEnabled != null)
            {
                this.setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabled));
            }
            Object sequenceIntroduction = map.get("introduction");
            if (sequenceIntroduction != null)
            {
                this.setSequenceIntroduction(ValuesUtils.stringFromObject(sequenceIntroduction));
            }
            // The payload's "order" value becomes the stored position, the same value getPosition
            // returns.
            Object position = map.get("order");
            if (position != null)
            {
                this.setPosition(ValuesUtils.integerFromObject(position));
            }
            // The payload's "description" fills the completion text, not a general description
            // field.
            Object sequenceCompletion = map.get("description");
            if (sequenceCompletion != null)
            {
                this.setSequenceCompletion(ValuesUtils.stringFromObject(sequenceCompletion));
            }

    }

    /**
     * Adds nothing to the parent's deletion, so relation cleanup, if any, is the parent's job.
     */
    @Override
    public void delete()
    {
        super.delete();
    }

    /**
     * Realm reports false once the record has been deleted or its Realm closed; the other
     * accessors here read realmObject directly, so this check belongs before using a wrapper that
     * may have gone stale.
     */
    @Override
    public boolean isRealmObjectValid()
    {
        return this.realmObject.isValid();
    }

    @Override
    public int compareTo(Sequence o)
    {
        return 0;
    }

    @Override
    public Map<String, Object> convertToMap()
    {
        return null;
    }

    
    /**
     * An equal timestamp also counts as up to date. For example, stored 100 and old 100
     * gives true, while stored 99 and old 100 gives false.
     */
    @Override
    public boolean isUpToDate(long oldTimestamp)
    {
        return this.getTimestamp() >= oldTimestamp;
    }

    
    @Override
    public boolean isHelpDisplayed()
    {
        return this.realmObject.isHelpDisplayed();
    }

    /**
     * Unarchives the stored string on first use and caches the result, so later calls return the
     * same instance. If unarchiving yields null, the cache stays empty and the next call
     * unarchives again.
     */
    @Override
    public ArchivableObject getPreviousResult()
    {
        if (this.cachedPreviousResult == null)
        {
            this.cachedPreviousResult = ObjectArchiver.unarchiveObject(this.realmObject.getPreviousResult());
        }
        return this.cachedPreviousResult;
    }
    
    
    /**
     * This getter and the scalar getters below read the field live from the Realm record on every
     * call, so they always reflect the latest committed value and nothing is cached.
     */
    @Override
    public int getCardsCount()
    {
        return this.realmObject.getCardsCount();
    }

    
    @Override
    public String getTypeName()
    {
        return this.realmObject.getTypeName();
    }

    
    @Override
    public long getLastSessionTime()
    {
        return this.realmObject.getLastSessionTime();
    }

    
    @Override
    public double getUserScore()
    {
        return this.realmObject.getUserScore();
    }

    
    @Override
    public String getTitle()
    {
        return this.realmObject.getTitle();
    }

    
    @Override
    public int getType()
    {
        return this.realmObject.getType();
    }

    
    @Override
    public String getSequenceIntroductionTitle()
    {
        return this.realmObject.getSequenceIntroductionTitle();
    }

    
    @Override
    public String getUid()
    {
        return this.realmObject.getUid();
    }

    
    @Override
    public boolean isLastSequence()
    {
        return this.realmObject.isLastSequence();
    }

    
    /**
     * Same lazy cache as getPreviousResult: the first call unarchives the stored string and later
     * calls reuse the cached object until setColorTheme replaces it.
     */
    @Override
    public ArchivableObject getColorTheme()
    {
        if (this.cachedColorTheme == null)
        {
            this.cachedColorTheme = ObjectArchiver.unarchiveObject(this.realmObject.getColorTheme());
        }
        return this.cachedColorTheme;
    }
    
    
    @Override
    public boolean isLocked()
    {
        return this.realmObject.isLocked();
    }

    
    @Override
    public int getViewedCardsCount()
    {
        return this.realmObject.getViewedCardsCount();
    }

    
    @Override
    public int getSessionsCount()
    {
        return this.realmObject.getSessionsCount();
    }

    
    @Override
    public String getPicto()
    {
        return this.realmObject.getPicto();
    }

    
    @Override
    public long getTimestamp()
    {
        return this.realmObject.getTimestamp();
    }

    
    @Override
    public boolean isFirstSequence()
    {
        return this.realmObject.isFirstSequence();
    }

    
    @Override
    public boolean isVisible()
    {
        return this.realmObject.isVisible();
    }

    
    @Override
    public boolean isCompleted()
    {
        return this.realmObject.isCompleted();
    }

    
    @Override
    public String getSequenceCompletionTitle()
    {
        return this.realmObject.getSequenceCompletionTitle();
    }

    
    @Override
    public double getOverallTimeSpent()
    {
        return this.realmObject.getOverallTimeSpent();
    }

    
    @Override
    public int getLayout()
    {
        return this.realmObject.getLayout();
    }

    
    @Override
    public boolean isLiveEnabled()
    {
        return this.realmObject.isLiveEnabled();
    }

    
    @Override
    public Date getLastAccessDate()
    {
        return this.realmObject.getLastAccessDate();
    }

    
    @Override
    public String getSequenceIntroduction()
    {
        return this.realmObject.getSequenceIntroduction();
    }

    
    @Override
    public long getTotalPoints()
    {
        return this.realmObject.getTotalPoints();
    }

    
    @Override
    public int getPosition()
    {
        return this.realmObject.getPosition();
    }

    
    @Override
    public String getSequenceCompletion()
    {
        return this.realmObject.getSequenceCompletion();
    }

    
    @Override
    public int getStatus()
    {
        return this.realmObject.getStatus();
    }

    
    @Override
    public boolean isSucceeded()
    {
        return this.realmObject.isSucceeded();
    }

    

    /**
     * Builds a new list on every call by wrapping each RealmBadge through EntitiesFactory, so the
     * returned list is a snapshot: later changes to the stored list do not show in it, and an
     * empty stored list gives an empty result. The cast assumes the factory maps RealmBadge to a
     * Badge.
     */
    @Override
    public ImmutableList<Badge> getBadges()
    {
        final List<Badge> result = new ArrayList<Badge>();

        for(RealmBadge value : this.realmObject.getBadges()) {
            result.add((Badge)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<Badge>(result);
    }

    /**
     * Same snapshot pattern as getBadges, here for cards, kept in the stored order that
     * insertCardsObject and setCards control.
     */
    @Override
    public ImmutableList<Card> getCards()
    {
        final List<Card> result = new ArrayList<Card>();

        for(RealmCard value : this.realmObject.getCards()) {
            result.add((Card)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<Card>(result);
    }

    /**
     * Notions form a many-to-many link: each notion also holds a list of sequences, and the
     * setters below keep both sides matched.
     */
    @Override
    public ImmutableList<Notion> getNotions()
    {
        final List<Notion> result = new ArrayList<Notion>();

        for(RealmNotion value : this.realmObject.getNotions()) {
            result.add((Notion)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<Notion>(result);
    }

    @Override
    public ImmutableList<Profile> getProfiles()
    {
        final List<Profile> result = new ArrayList<Profile>();

        for(RealmProfile value : this.realmObject.getProfiles()) {
            result.add((Profile)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<Profile>(result);
    }

    @Override
    public Coaching getCoaching()
    {
        // A sequence without a coaching record returns null here instead of passing null to the
        // factory.
        if (this.realmObject.getCoaching() == null)
        {
            return null;
        }
        return (Coaching)EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
    }

    @Override
    public Step getStep()
    {
        // Returns null when no step is linked; otherwise the step wrapper is built fresh on each
        // call.
        if (this.realmObject.getStep() == null)
        {
            return null;
        }
        return (Step)EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
    }

    /**
     * Triggered unlock conditions and the unlockConditions list below are separate relations with
     * different back-references, so a condition in one list need not be in the other.
     */
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions()
    {
        final List<UnlockCondition> result = new ArrayList<UnlockCondition>();

        for(RealmUnlockCondition value : this.realmObject.getTriggeredUnlockConditions()) {
            result.add((UnlockCondition)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<UnlockCondition>(result);
    }

    @Override
    public ImmutableList<Tip> getTips()
    {
        final List<Tip> result = new ArrayList<Tip>();

        for(RealmTip value : this.realmObject.getTips()) {
            result.add((Tip)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<Tip>(result);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions()
    {
        final List<UnlockCondition> result = new ArrayList<UnlockCondition>();

        for(RealmUnlockCondition value : this.realmObject.getUnlockConditions()) {
            result.add((UnlockCondition)EntitiesFactory.entityForRealmObject(value));
        }

        return new ImmutableList<UnlockCondition>(result);
    }

    @Override
    public Card getLastDisplayedCard()
    {
        // The last displayed card is a plain pointer with no back-reference, so
        // setLastDisplayedCard needs no inverse update.
        if (this.realmObject.getLastDisplayedCard() == null)
        {
            return null;
        }
        return (Card)EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
    }


    @Override
    public void setHelpDisplayed(boolean helpDisplayed)
    {
        this.realmObject.setHelpDisplayed(helpDisplayed);
    }

    /**
     * Keeps the stored archive string and the cache in step. On null it stores an empty string and
     * clears the cache; otherwise the cache takes the given object and the record stores its
     * archived form, so getPreviousResult returns the same instance without unarchiving.
     */
    @Override
    public void setPreviousResult(ArchivableObject previousResult)
    {
        if (previousResult == null)
        {
            this.realmObject.setPreviousResult("");
            this.cachedPreviousResult = null;
        }
        else
        {
            this.cachedPreviousResult = previousResult;
            this.realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }
    
    /**
     * This setter and the scalar setters below write straight to the Realm record with no range
     * checks and no cache, so the next getter call returns the new value.
     */
    @Override
    public void setCardsCount(int cardsCount)
    {
        this.realmObject.setCardsCount(cardsCount);
    }

    @Override
    public void setTypeName(String typeName)
    {
        this.realmObject.setTypeName(typeName);
    }

    @Override
    public void setLastSessionTime(long lastSessionTime)
    {
        this.realmObject.setLastSessionTime(lastSessionTime);
    }

    @Override
    public void setUserScore(double userScore)
    {
        this.realmObject.setUserScore(userScore);
    }

    @Override
    public void setTitle(String title)
    {
        this.realmObject.setTitle(title);
    }

    @Override
    public void setType(int type)
    {
        this.realmObject.setType(type);
    }

    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle)
    {
        this.realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    @Override
    public void setUid(String uid)
    {
        this.realmObject.setUid(uid);
    }

    @Override
    public void setLastSequence(boolean lastSequence)
    {
        this.realmObject.setLastSequence(lastSequence);
    }

    /**
     * Same storage rule as setPreviousResult: null stores an empty string and clears the cache,
     * and a value is cached and archived to the record in the same call.
     */
    @Override
    public void setColorTheme(ArchivableObject colorTheme)
    {
        if (colorTheme == null)
        {
            this.realmObject.setColorTheme("");
            this.cachedColorTheme = null;
        }
        else
        {
            this.cachedColorTheme = colorTheme;
            this.realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }
    
    @Override
    public void setLocked(boolean locked)
    {
        this.realmObject.setLocked(locked);
    }

    @Override
    public void setViewedCardsCount(int viewedCardsCount)
    {
        this.realmObject.setViewedCardsCount(viewedCardsCount);
    }

    @Override
    public void setSessionsCount(int sessionsCount)
    {
        this.realmObject.setSessionsCount(sessionsCount);
    }

    @Override
    public void setPicto(String picto)
    {
        this.realmObject.setPicto(picto);
    }

    @Override
    public void setTimestamp(long timestamp)
    {
        this.realmObject.setTimestamp(timestamp);
    }

    @Override
    public void setFirstSequence(boolean firstSequence)
    {
        this.realmObject.setFirstSequence(firstSequence);
    }

    @Override
    public void setVisible(boolean visible)
    {
        this.realmObject.setVisible(visible);
    }

    @Override
    public void setCompleted(boolean completed)
    {
        this.realmObject.setCompleted(completed);
    }

    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle)
    {
        this.realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    @Override
    public void setOverallTimeSpent(double overallTimeSpent)
    {
        this.realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    @Override
    public void setLayout(int layout)
    {
        this.realmObject.setLayout(layout);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabled)
    {
        this.realmObject.setLiveEnabled(liveEnabled);
    }

    @Override
    public void setLastAccessDate(Date lastAccessDate)
    {
        this.realmObject.setLastAccessDate(lastAccessDate);
    }

    @Override
    public void setSequenceIntroduction(String sequenceIntroduction)
    {
        this.realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    @Override
    public void setTotalPoints(long totalPoints)
    {
        this.realmObject.setTotalPoints(totalPoints);
    }

    @Override
    public void setPosition(int position)
    {
        this.realmObject.setPosition(position);
    }

    @Override
    public void setSequenceCompletion(String sequenceCompletion)
    {
        this.realmObject.setSequenceCompletion(sequenceCompletion);
    }

    @Override
    public void setStatus(int status)
    {
        this.realmObject.setStatus(status);
    }

    @Override
    public void setSucceeded(boolean succeeded)
    {
        this.realmObject.setSucceeded(succeeded);
    }

    

    /**
     * Replaces the whole badge list. Badges carry no back-reference to the sequence here, so
     * unlike cards or notions there is no detach step before clearing.
     */
    @Override
    public void setBadges(List<Badge> badgesList)
    {
        // Define the list of elements to be set
        RealmList<RealmBadge> badges = this.realmObject.getBadges();

        // Remove any existing element as we'll override the whole list
        badges.clear();

        // A null list leaves the badge list empty, the same result as passing an empty list.
        if (badgesList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractBadge element : badgesList)
        {
            // Each element is added without a duplicate check, so a badge listed twice in the
            // input is stored twice.
            badges.add(element.realmObject);
        }
    }

    /**
     * Appends to the end of the stored list with no membership check, so repeat calls add repeat
     * entries.
     */
    @Override
    public void addBadgesObject(Badge badgesValue)
    {
        RealmList<RealmBadge> badges = this.realmObject.getBadges();
        badges.add(badgesValue.realmObject);
    }

    /**
     * Each element is appended in input order, so the input's order is the order added to the
     * stored list.
     */
    @Override
    public void addBadgesList(List<Badge> badgesList)
    {
        for (Badge element : badgesList)
        {
            RealmList<RealmBadge> badges = this.realmObject.getBadges();
            badges.add(element.realmObject);
        }
    }

    /**
     * Removes one matching entry; if the badge appears twice, one copy remains.
     */
    @Override
    public void removeBadgesObject(Badge badgesValue)
    {
        RealmList<RealmBadge> badges = this.realmObject.getBadges();
        badges.remove(badgesValue.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> badgesList)
    {
        for (Badge element : badgesList)
        {
            RealmList<RealmBadge> badges = this.realmObject.getBadges();
            badges.remove(element.realmObject);
        }
    }

    /**
     * The index follows the List contract: it must be between 0 and the current size, so inserting
     * at 0 into a list of 3 makes the badge first and shifts the others to indices 1 to 3.
     */
    @Override
    public void insertBadgesObject(int position, Badge badgesValue)
    {
        RealmList<RealmBadge> badges = this.realmObject.getBadges();
        badges.add(position, badgesValue.realmObject);
    }
    /**
     * Called from the card side when a card is given this sequence. The contains check makes it
     * idempotent, and it never calls back into the card, which stops the two sides from recursing
     * into each other.
     */
    @Override
    protected void setCardsInverseRelationship(AbstractCard cardsValue)
    {
        RealmList<RealmCard> cards = this.realmObject.getCards();
        if(!cards.contains(cardsValue.realmObject)) {
            cards.add(cardsValue.realmObject);
        }
    }

    /**
     * Each card belongs to at most one sequence, so the old cards have their sequence pointer
     * cleared before the list is replaced.
     */
    @Override
    public void setCards(List<Card> cardsList)
    {
        // Define the list of elements to be set
        RealmList<RealmCard> cards = this.realmObject.getCards();

        // Detach the existing elements from this sequence
        for (RealmCard realmCard : cards) {
            // This must run before clear: after clearing, the old cards can no longer be reached
            // here and would keep pointing at this sequence.
            realmCard.setSequence(null);
        }
        
        // Remove any existing element as we'll override the whole list
        cards.clear();

        if (cardsList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractCard element : cardsList)
        {
            cards.add(element.realmObject);
            // The card's inverse hook sets its sequence pointer to this one; since the card is
            // already in the list, any call back into setCardsInverseRelationship finds it present
            // and adds nothing.
            element.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Appends the card and then points it at this sequence. The card may still be listed in a
     * sequence it belonged to before, as only its pointer is changed.
     */
    @Override
    public void addCardsObject(Card cardsValue)
    {
        RealmList<RealmCard> cards = this.realmObject.getCards();
        cards.add(cardsValue.realmObject);
        cardsValue.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> cardsList)
    {
        for (Card element : cardsList)
        {
            RealmList<RealmCard> cards = this.realmObject.getCards();
            cards.add(element.realmObject);
            element.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeCardsObject(Card cardsValue)
    {
        RealmList<RealmCard> cards = this.realmObject.getCards();
        // The card's pointer is cleared only if the card was actually in this list, so removing a
        // card that belongs to another sequence leaves its link to that sequence intact.
        if(cards.remove(cardsValue.realmObject))
        {
            cardsValue.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> cardsList)
    {
        for (Card element : cardsList)
        {
            RealmList<RealmCard> cards = this.realmObject.getCards();
            if(cards.remove(element.realmObject))
            {
                element.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Same index rule as insertBadgesObject, plus setting the card's back-pointer to this
     * sequence.
     */
    @Override
    public void insertCardsObject(int position, Card cardsValue)
    {
        RealmList<RealmCard> cards = this.realmObject.getCards();
        cards.add(position, cardsValue.realmObject);
        cardsValue.setSequenceInverseRelationship(this);
    }
    /**
     * Entry point for the notion side; the contains check stops a duplicate when the notion's own
     * setter has already added itself here.
     */
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion notionsValue)
    {
        RealmList<RealmNotion> notions = this.realmObject.getNotions();
        if(!notions.contains(notionsValue.realmObject)) {
            notions.add(notionsValue.realmObject);
        }
    }

    /**
     * Notions can belong to many sequences, so detaching removes only this sequence from each old
     * notion's list rather than clearing a single pointer.
     */
    @Override
    public void setNotions(List<Notion> notionsList)
    {
        // Define the list of elements to be set
        RealmList<RealmNotion> notions = this.realmObject.getNotions();

        // Detach the existing elements from this sequence
        for (RealmNotion realmNotion : notions) {
            // This runs before clear for the same reason as in setCards: once cleared, the old
            // notions can no longer be found to unlink them.
            realmNotion.getSequences().remove(this.realmObject);
        }
        
        // Remove any existing element as we'll override the whole list
        notions.clear();

        if (notionsList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractNotion element : notionsList)
        {
            notions.add(element.realmObject);
            // Lets the notion add this sequence to its own sequences list, keeping both sides of
            // the many-to-many link in agreement.
            element.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion notionsValue)
    {
        RealmList<RealmNotion> notions = this.realmObject.getNotions();
        notions.add(notionsValue.realmObject);
        notionsValue.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> notionsList)
    {
        for (Notion element : notionsList)
        {
            RealmList<RealmNotion> notions = this.realmObject.getNotions();
            notions.add(element.realmObject);
            element.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeNotionsObject(Notion notionsValue)
    {
        RealmList<RealmNotion> notions = this.realmObject.getNotions();
        if(notions.remove(notionsValue.realmObject))
        {
            // The back-reference is removed directly on the Realm records rather than through the
            // notion's inverse hook, and only when this list actually held the notion.
            notionsValue.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> notionsList)
    {
        for (Notion element : notionsList)
        {
            RealmList<RealmNotion> notions = this.realmObject.getNotions();
            if(notions.remove(element.realmObject))
            {
                element.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int position, Notion notionsValue)
    {
        RealmList<RealmNotion> notions = this.realmObject.getNotions();
        notions.add(position, notionsValue.realmObject);
        notionsValue.setSequencesInverseRelationship(this);
    }
    /**
     * Entry point for the profile side, idempotent through the contains check and with no call
     * back into the profile.
     */
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile profilesValue)
    {
        RealmList<RealmProfile> profiles = this.realmObject.getProfiles();
        if(!profiles.contains(profilesValue.realmObject)) {
            profiles.add(profilesValue.realmObject);
        }
    }

    /**
     * Same replace pattern as setNotions: each old profile drops this sequence from its own list,
     * then the new profiles are added and linked back.
     */
    @Override
    public void setProfiles(List<Profile> profilesList)
    {
        // Define the list of elements to be set
        RealmList<RealmProfile> profiles = this.realmObject.getProfiles();

        // Detach the existing elements from this sequence
        for (RealmProfile realmProfile : profiles) {
            realmProfile.getSequences().remove(this.realmObject);
        }
        
        // Remove any existing element as we'll override the whole list
        profiles.clear();

        if (profilesList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractProfile element : profilesList)
        {
            profiles.add(element.realmObject);
            element.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile profilesValue)
    {
        RealmList<RealmProfile> profiles = this.realmObject.getProfiles();
        profiles.add(profilesValue.realmObject);
        profilesValue.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> profilesList)
    {
        for (Profile element : profilesList)
        {
            RealmList<RealmProfile> profiles = this.realmObject.getProfiles();
            profiles.add(element.realmObject);
            element.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeProfilesObject(Profile profilesValue)
    {
        RealmList<RealmProfile> profiles = this.realmObject.getProfiles();
        // If the profile was not in this list, its own sequences list is left untouched.
        if(profiles.remove(profilesValue.realmObject))
        {
            profilesValue.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> profilesList)
    {
        for (Profile element : profilesList)
        {
            RealmList<RealmProfile> profiles = this.realmObject.getProfiles();
            if(profiles.remove(element.realmObject))
            {
                element.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int position, Profile profilesValue)
    {
        RealmList<RealmProfile> profiles = this.realmObject.getProfiles();
        profiles.add(position, profilesValue.realmObject);
        profilesValue.setSequencesInverseRelationship(this);
    }
    /**
     * Called from the coaching side, which manages its own sequences list, so this only unlinks
     * from the previous coaching and stores the new pointer without adding itself to the new
     * coaching's list.
     */
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching coachingValue)
    {
        // A sequence has one coaching, so it is first removed from the old coaching's sequences
        // list; without this step the old coaching would still list it.
        if(this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }

        if (coachingValue == null)
        {
            this.realmObject.setCoaching(null);
        }
        else
        {
            this.realmObject.setCoaching(coachingValue.realmObject);
        }
    }

    /**
     * Moves this sequence from any previous coaching to the given one, updating both the pointer
     * and the coaching's sequences list. Passing null only unlinks.
     */
    @Override
    public void setCoaching(Coaching coachingValue)
    {
        if(this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }

        if (coachingValue == null)
        {
            this.realmObject.setCoaching(null);
        }
        else
        {
            this.realmObject.setCoaching(coachingValue.realmObject);
            // The coaching side adds this sequence to its list; setting the same coaching twice
            // still removes and re-adds, ending with one link.
            coachingValue.setSequencesInverseRelationship(this);
        }
    }
    /**
     * One-to-one link with a step, set from the step side; the old step's sequence pointer is
     * cleared so two steps do not both claim this sequence.
     */
    @Override
    protected void setStepInverseRelationship(AbstractStep stepValue)
    {
        if(this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }

        if (stepValue != null)
        {
            this.realmObject.setStep(stepValue.realmObject);
        }
        else
        {
            this.realmObject.setStep(null);
        }
    }

    /**
     * Replaces the linked step: the old step's pointer is cleared first, then the new step is
     * stored and told to point back here. Null leaves the sequence with no step.
     */
    @Override
    public void setStep(Step stepValue)
    {
        if(this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }

        if (stepValue == null)
        {
            this.realmObject.setStep(null);
        }
        else
        {
            this.realmObject.setStep(stepValue.realmObject);
            stepValue.setSequenceInverseRelationship(this);
        }
    }
    /**
     * Entry point for the unlock-condition side of the triggered list; the contains check prevents
     * a second copy when the condition has already added itself.
     */
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
        if(!triggeredUnlockConditions.contains(triggeredUnlockConditionsValue.realmObject)) {
            triggeredUnlockConditions.add(triggeredUnlockConditionsValue.realmObject);
        }
    }

    /**
     * Triggered conditions are many-to-many, so each old condition drops only this sequence from
     * its list before the list is replaced.
     */
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> triggeredUnlockConditionsList)
    {
        // Define the list of elements to be set
        RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();

        // Detach the existing elements from this sequence
        for (RealmUnlockCondition realmUnlockCondition : triggeredUnlockConditions) {
            // Must run before clear, which would leave the old conditions still listing this
            // sequence.
            realmUnlockCondition.getSequences().remove(this.realmObject);
        }
        
        // Remove any existing element as we'll override the whole list
        triggeredUnlockConditions.clear();

        if (triggeredUnlockConditionsList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractUnlockCondition element : triggeredUnlockConditionsList)
        {
            triggeredUnlockConditions.add(element.realmObject);
            element.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition triggeredUnlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
        triggeredUnlockConditions.add(triggeredUnlockConditionsValue.realmObject);
        triggeredUnlockConditionsValue.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> triggeredUnlockConditionsList)
    {
        for (UnlockCondition element : triggeredUnlockConditionsList)
        {
            RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
            triggeredUnlockConditions.add(element.realmObject);
            element.setSequencesInverseRelationship(this);
        }
    }

    /**
     * The condition's sequences list is updated only when the removal here succeeded, so both
     * sides change together or not at all.
     */
    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition triggeredUnlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
        if(triggeredUnlockConditions.remove(triggeredUnlockConditionsValue.realmObject))
        {
            triggeredUnlockConditionsValue.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> triggeredUnlockConditionsList)
    {
        for (UnlockCondition element : triggeredUnlockConditionsList)
        {
            RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
            if(triggeredUnlockConditions.remove(element.realmObject))
            {
                element.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int position, UnlockCondition triggeredUnlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> triggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
        triggeredUnlockConditions.add(position, triggeredUnlockConditionsValue.realmObject);
        triggeredUnlockConditionsValue.setSequencesInverseRelationship(this);
    }
    /**
     * Entry point for the tip side, which sets its sequence pointer and then asks to be listed
     * here; the contains check keeps it listed once.
     */
    @Override
    protected void setTipsInverseRelationship(AbstractTip tipsValue)
    {
        RealmList<RealmTip> tips = this.realmObject.getTips();
        if(!tips.contains(tipsValue.realmObject)) {
            tips.add(tipsValue.realmObject);
        }
    }

    /**
     * Tips belong to one sequence each, so old tips have their pointer cleared before the list is
     * replaced, as in setCards.
     */
    @Override
    public void setTips(List<Tip> tipsList)
    {
        // Define the list of elements to be set
        RealmList<RealmTip> tips = this.realmObject.getTips();

        // Detach the existing elements from this sequence
        for (RealmTip realmTip : tips) {
            realmTip.setSequence(null);
        }
        
        // Remove any existing element as we'll override the whole list
        tips.clear();

        if (tipsList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractTip element : tipsList)
        {
            tips.add(element.realmObject);
            element.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip tipsValue)
    {
        RealmList<RealmTip> tips = this.realmObject.getTips();
        tips.add(tipsValue.realmObject);
        tipsValue.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> tipsList)
    {
        for (Tip element : tipsList)
        {
            RealmList<RealmTip> tips = this.realmObject.getTips();
            tips.add(element.realmObject);
            element.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Clears the tip's pointer only if this list held the tip, so a tip attached elsewhere keeps
     * its link.
     */
    @Override
    public void removeTipsObject(Tip tipsValue)
    {
        RealmList<RealmTip> tips = this.realmObject.getTips();
        if(tips.remove(tipsValue.realmObject))
        {
            tipsValue.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> tipsList)
    {
        for (Tip element : tipsList)
        {
            RealmList<RealmTip> tips = this.realmObject.getTips();
            if(tips.remove(element.realmObject))
            {
                element.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int position, Tip tipsValue)
    {
        RealmList<RealmTip> tips = this.realmObject.getTips();
        tips.add(position, tipsValue.realmObject);
        tipsValue.setSequenceInverseRelationship(this);
    }
    /**
     * Entry point for the unlock-condition side when a condition names this as its unlocked
     * sequence; the contains check avoids a duplicate entry.
     */
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();
        if(!unlockConditions.contains(unlockConditionsValue.realmObject)) {
            unlockConditions.add(unlockConditionsValue.realmObject);
        }
    }

    /**
     * Each condition in this list unlocks exactly one sequence, so old conditions get their
     * unlocked-sequence pointer cleared before the list is replaced, which is a single pointer,
     * unlike the triggered list.
     */
    @Override
    public void setUnlockConditions(List<UnlockCondition> unlockConditionsList)
    {
        // Define the list of elements to be set
        RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();

        // Detach the existing elements from this sequence
        for (RealmUnlockCondition realmUnlockCondition : unlockConditions) {
            // Must run before clear, or the old conditions would keep naming this sequence as the
            // one they unlock.
            realmUnlockCondition.setUnlockedSequence(null);
        }
        
        // Remove any existing element as we'll override the whole list
        unlockConditions.clear();

        if (unlockConditionsList == null)
        {
            return;
        }

        // Set the new list of neighbours
        for (AbstractUnlockCondition element : unlockConditionsList)
        {
            unlockConditions.add(element.realmObject);
            element.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition unlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();
        unlockConditions.add(unlockConditionsValue.realmObject);
        unlockConditionsValue.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> unlockConditionsList)
    {
        for (UnlockCondition element : unlockConditionsList)
        {
            RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();
            unlockConditions.add(element.realmObject);
            element.setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * The condition's unlocked-sequence pointer is cleared only when it was actually removed here.
     */
    @Override
    public void removeUnlockConditionsObject(UnlockCondition unlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();
        if(unlockConditions.remove(unlockConditionsValue.realmObject))
        {
            unlockConditionsValue.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> unlockConditionsList)
    {
        for (UnlockCondition element : unlockConditionsList)
        {
            RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();
            if(unlockConditions.remove(element.realmObject))
            {
                element.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int position, UnlockCondition unlockConditionsValue)
    {
        RealmList<RealmUnlockCondition> unlockConditions = this.realmObject.getUnlockConditions();
        unlockConditions.add(position, unlockConditionsValue.realmObject);
        unlockConditionsValue.setUnlockedSequenceInverseRelationship(this);
    }
    /**
     * Stores only the pointer on this record; the card is not told, and null clears the pointer.
     */
    @Override
    public void setLastDisplayedCard(Card lastDisplayedCardValue)
    {
        if (lastDisplayedCardValue == null)
        {
            this.realmObject.setLastDisplayedCard(null);
        }
        else
        {
            this.realmObject.setLastDisplayedCard(lastDisplayedCardValue.realmObject);
        }
    }
}
