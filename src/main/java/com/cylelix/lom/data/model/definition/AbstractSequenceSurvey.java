/*
 * Wraps a stored RealmSequence record as a survey sequence entity, and keeps no state of its own
 * besides the inherited realmObject and two decoded-value caches. Scalar getters and setters pass
 * straight through to the record. The colour theme and the previous result are stored as archived
 * strings, decoded on first read and cached. Related records are turned into entities through
 * EntitiesFactory each time they are read. Relationship mutators change this record's list or
 * reference and then call the related entity's inverse method, or edit the other record's list
 * directly. The protected set…InverseRelationship methods are the callbacks those entities use,
 * and they touch only this side.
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
 * Abstract base for survey sequences; every value it exposes is read from or written to the
 * RealmSequence passed to the constructor, so two wrappers around the same record see the same
 * data, apart from the cached archived fields.
 */
public abstract class AbstractSequenceSurvey extends Sequence
{

    public final static String ENTITY_NAME           = "SequenceSurvey";
    /**
     * The attribute and map-key constants hold the same string; only the key constant is read, by
     * updateWithMap.
     */
    public final static String MULTIPLE_LAUNCHES_ENABLED_ATTRIBUTE = "multipleLaunchesEnabled";
    public final static String MULTIPLE_LAUNCHES_ENABLED_KEY = "multipleLaunchesEnabled";

    /**
     * Survey sequences use RealmSequence as their storage class, the same record type the
     * constructor takes, and the multiple-launches flag is a column read from that record.
     */
    public final static Class REALM_CLASS = RealmSequence.class;

    /**
     * The record passed here becomes the realmObject that every accessor below reads and writes.
     */
    protected AbstractSequenceSurvey(RealmSequence realmObject)
    {
        super(realmObject);
    }

    /**
     * Returns 0 for every argument, so this type itself imposes no ordering between sequences.
     */
    @Override
    public int compareTo(Sequence object)
    {
        return 0;
    }

    /**
     * The parent defaults run first and the multiple-launches flag is set afterwards, so this
     * value wins over anything the parent assigned to it.
     */
    @Override
    public void configureWithDefaultValues()
    {
        super.configureWithDefaultValues();

        setMultipleLaunchesEnabled(false);
    }

    @Override
    public Map<String, Object> convertToMap()
    {
        return null;
    }

    /**
     * Patches fields from a key/value map, each key handled on its own: a missing key or a null
     * value leaves that field unchanged, so a partial map updates only what it contains. The map
     * itself must not be null, since map.get is called on it directly. Several keys differ from
     * the setter they feed, for example "id", "order" and "description". Example: {"order": 3,
     * "title": null} sets position to 3 after integer conversion and leaves the title untouched.
     */
    @Override
    public void updateWithMap(Map<String,Object> map)
    {
        Object tmpObject;

        // This is the only key looked up through a constant; the remaining keys are literal
        // strings.
        tmpObject = map.get(MULTIPLE_LAUNCHES_ENABLED_KEY);
        if (tmpObject != null)
        {
            setMultipleLaunchesEnabled(ValuesUtils.booleanFromObject(tmpObject));
        }

        tmpObject = map.get("typeName");
        if (tmpObject != null)
        {
            setTypeName(ValuesUtils.stringFromObject(tmpObject));
        }

        tmpObject = map.get("title");
        if (tmpObject != null)
        {
            setTitle(ValuesUtils.stringFromObject(tmpObject));
        }

        tmpObject = map.get("sequenceIntroductionTitle");
        if (tmpObject != null)
        {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(tmpObject));
        }

        // The "id" key is stored as the uid.
        tmpObject = map.get("id");
        if (tmpObject != null)
        {
            setUid(ValuesUtils.stringFromObject(tmpObject));
        }

        // The raw value is first made archivable, then passed to setColorTheme, which archives it
        // into the record and replaces the cached decoded theme.
        tmpObject = map.get("colorTheme");
        if (tmpObject != null)
        {
            setColorTheme(ObjectArchiver.makeObjectArchivable(tmpObject));
        }

        tmpObject = map.get("picto");
        if (tmpObject != null)
        {
            setPicto(ValuesUtils.stringFromObject(tmpObject));
        }

        // This stored timestamp is what isUpToDate compares against.
        tmpObject = map.get("timestamp");
        if (tmpObject != null)
        {
            setTimestamp(ValuesUtils.longFromObject(tmpObject));
        }

        // The conclusion-title key fills the completion-title field.
        tmpObject = map.get("sequenceConclusionTitle");
        if (tmpObject != null)
        {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(tmpObject));
        }

        // The "isLive" key drives the live-enabled flag.
        tmpObject = map.get("isLive");
        if (tmpObject != null)
        {
            setLiveEnabled(ValuesUtils.booleanFromObject(tmpObject));
        }

        // The "introduction" key fills the introduction text, separate from its title set above.
        tmpObject = map.get("introduction");
        if (tmpObject != null)
        {
            setSequenceIntroduction(ValuesUtils.stringFromObject(tmpObject));
        }

        // The "order" key fills the position.
        tmpObject = map.get("order");
        if (tmpObject != null)
        {
            setPosition(ValuesUtils.integerFromObject(tmpObject));
        }

        // The "description" key fills the sequence completion text, not a separate description
        // field.
        tmpObject = map.get("description");
        if (tmpObject != null)
        {
            setSequenceCompletion(ValuesUtils.stringFromObject(tmpObject));
        }
    }

    @Override
    public void delete() {
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid()
    {
        return realmObject.isValid();
    }

    /**
     * True when the stored timestamp is equal to or newer than the given one. Example: stored 100,
     * given 100 returns true; given 101 returns false, signalling newer data exists.
     */
    @Override
    public boolean isUpToDate(long timestamp)
    {
        return getTimestamp() >= timestamp;
    }

    public boolean isMultipleLaunchesEnabled()
    {
        return realmObject.isMultipleLaunchesEnabled();
    }

    @Override
    public boolean isHelpDisplayed()
    {
        return realmObject.isHelpDisplayed();
    }

    /**
     * Decodes the archived string from the record only on the first call and caches the object, so
     * later calls return the same instance without touching the record. A write made directly to
     * the record's field, not through setPreviousResult, is not seen while the cache is filled. If
     * decoding yields null, nothing is cached and decoding runs again on the next call.
     */
    @Override
    public ArchivableObject getPreviousResult()
    {
        if (cachedPreviousResult == null)
        {
            cachedPreviousResult = (ArchivableObject) ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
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

    /**
     * Same lazy decode-and-cache scheme as getPreviousResult, kept consistent by setColorTheme
     * updating the cache on every write.
     */
    @Override
    public ArchivableObject getColorTheme()
    {
        if (cachedColorTheme == null)
        {
            cachedColorTheme = (ArchivableObject) ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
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

    /**
     * Builds a fresh list on every call by wrapping each badge record through EntitiesFactory, so
     * the result reflects the relationship at call time and does not follow later changes. Each
     * wrapper must be a Badge or the cast throws ClassCastException. To change the relationship,
     * use the set, add, remove or insert methods rather than the returned list.
     */
    @Override
    public ImmutableList<Badge> getBadges()
    {
        List<Badge> list = new ArrayList<>();

        for (RealmBadge tmp : realmObject.getBadges())
        {
            list.add((Badge)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * Same snapshot pattern as getBadges, for the card records.
     */
    @Override
    public ImmutableList<Card> getCards()
    {
        List<Card> list = new ArrayList<>();

        for (RealmCard tmp : realmObject.getCards())
        {
            list.add((Card)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * Same snapshot pattern as getBadges, for the notion records.
     */
    @Override
    public ImmutableList<Notion> getNotions()
    {
        List<Notion> list = new ArrayList<>();

        for (RealmNotion tmp : realmObject.getNotions())
        {
            list.add((Notion)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * Same snapshot pattern as getBadges, for the profile records.
     */
    @Override
    public ImmutableList<Profile> getProfiles()
    {
        List<Profile> list = new ArrayList<>();

        for (RealmProfile tmp : realmObject.getProfiles())
        {
            list.add((Profile)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * The null check keeps a missing coaching from reaching EntitiesFactory; otherwise a new
     * wrapper is created on each call.
     */
    @Override
    public Coaching getCoaching()
    {
        if (realmObject.getCoaching() == null)
        {
            return null;
        }

        return (Coaching)EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    /**
     * As with getCoaching, a missing step returns null before any wrapper is built.
     */
    @Override
    public Step getStep()
    {
        if (realmObject.getStep() == null)
        {
            return null;
        }

        return (Step)EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    /**
     * Snapshot of the conditions whose sequences list contains this record, as opposed to
     * getUnlockConditions, whose entries point back through unlockedSequence.
     */
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions()
    {
        List<UnlockCondition> list = new ArrayList<>();

        for (RealmUnlockCondition tmp : realmObject.getTriggeredUnlockConditions())
        {
            list.add((UnlockCondition)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * Same snapshot pattern as getBadges, for the tip records.
     */
    @Override
    public ImmutableList<Tip> getTips()
    {
        List<Tip> list = new ArrayList<>();

        for (RealmTip tmp : realmObject.getTips())
        {
            list.add((Tip)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * Snapshot of the conditions tied to this sequence through their unlockedSequence link, built
     * the same way as getBadges.
     */
    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions()
    {
        List<UnlockCondition> list = new ArrayList<>();

        for (RealmUnlockCondition tmp : realmObject.getUnlockConditions())
        {
            list.add((UnlockCondition)(EntitiesFactory.entityForRealmObject(tmp)));
        }

        return new ImmutableList<>(list);
    }

    /**
     * Returns a wrapper for the stored card reference, or null when none is stored.
     */
    @Override
    public Card getLastDisplayedCard()
    {
        if (realmObject.getLastDisplayedCard() == null)
        {
            return null;
        }

        return (Card)EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }

    public void setMultipleLaunchesEnabled(boolean multipleLaunchesEnabled)
    {
        realmObject.setMultipleLaunchesEnabled(multipleLaunchesEnabled);
    }

    @Override
    public void setHelpDisplayed(boolean helpDisplayed)
    {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    /**
     * A null argument is stored as an empty string in the record and clears the cache. Otherwise
     * the cache is set to the given instance before archiving, so the getter returns the very
     * object passed in. If archiveObject throws, the cache already holds the new value while the
     * record keeps the old string.
     */
    @Override
    public void setPreviousResult(ArchivableObject previousResult)
    {
        if (previousResult == null)
        {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        }
        else
        {
            cachedPreviousResult = previousResult;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }

    @Override
    public void setCardsCount(int cardsCount)
    {
        realmObject.setCardsCount(cardsCount);
    }

    @Override
    public void setTypeName(String typeName)
    {
        realmObject.setTypeName(typeName);
    }

    @Override
    public void setLastSessionTime(long lastSessionTime)
    {
        realmObject.setLastSessionTime(lastSessionTime);
    }

    @Override
    public void setUserScore(double userScore)
    {
        realmObject.setUserScore(userScore);
    }

    @Override
    public void setTitle(String title)
    {
        realmObject.setTitle(title);
    }

    @Override
    public void setType(int type)
    {
        realmObject.setType(type);
    }

    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle)
    {
        realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    @Override
    public void setUid(String uid)
    {
        realmObject.setUid(uid);
    }

    @Override
    public void setLastSequence(boolean lastSequence)
    {
        realmObject.setLastSequence(lastSequence);
    }

    /**
     * Same store-and-cache scheme as setPreviousResult: null becomes an empty string and an empty
     * cache, and any other value is cached as given and archived into the record.
     */
    @Override
    public void setColorTheme(ArchivableObject colorTheme)
    {
        if (colorTheme == null)
        {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        }
        else
        {
            cachedColorTheme = colorTheme;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }

    @Override
    public void setLocked(boolean locked)
    {
        realmObject.setLocked(locked);
    }

    @Override
    public void setViewedCardsCount(int viewedCardsCount)
    {
        realmObject.setViewedCardsCount(viewedCardsCount);
    }

    @Override
    public void setSessionsCount(int sessionsCount)
    {
        realmObject.setSessionsCount(sessionsCount);
    }

    @Override
    public void setPicto(String picto)
    {
        realmObject.setPicto(picto);
    }

    @Override
    public void setTimestamp(long timestamp)
    {
        realmObject.setTimestamp(timestamp);
    }

    @Override
    public void setFirstSequence(boolean firstSequence)
    {
        realmObject.setFirstSequence(firstSequence);
    }

    @Override
    public void setVisible(boolean visible)
    {
        realmObject.setVisible(visible);
    }

    @Override
    public void setCompleted(boolean completed)
    {
        realmObject.setCompleted(completed);
    }

    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle)
    {
        realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    @Override
    public void setOverallTimeSpent(double overallTimeSpent)
    {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    @Override
    public void setLayout(int layout)
    {
        realmObject.setLayout(layout);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabled)
    {
        realmObject.setLiveEnabled(liveEnabled);
    }

    @Override
    public void setLastAccessDate(Date lastAccessDate)
    {
        realmObject.setLastAccessDate(lastAccessDate);
    }

    @Override
    public void setSequenceIntroduction(String sequenceIntroduction)
    {
        realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    @Override
    public void setTotalPoints(long totalPoints)
    {
        realmObject.setTotalPoints(totalPoints);
    }

    @Override
    public void setPosition(int position)
    {
        realmObject.setPosition(position);
    }

    @Override
    public void setSequenceCompletion(String sequenceCompletion)
    {
        realmObject.setSequenceCompletion(sequenceCompletion);
    }

    @Override
    public void setStatus(int status)
    {
        realmObject.setStatus(status);
    }

    @Override
    public void setSucceeded(boolean succeeded)
    {
        realmObject.setSucceeded(succeeded);
    }

    /**
     * Empties the record's existing badge list in place, and a null argument leaves it empty. No
     * inverse call is made for badges, unlike the other list relationships in this class. Each
     * element must be an AbstractBadge, since its realmObject is read through that cast.
     */
    @Override
    public void setBadges(List<Badge> badgesList)
    {
        RealmList<RealmBadge> badges = realmObject.getBadges();

        badges.clear();
        if (badgesList == null)
        {
            return;
        }

        for (final Badge object : badgesList)
        {
            badges.add(((AbstractBadge)object).realmObject);
        }
    }

    /**
     * Appends without checking for an existing entry, so adding the same badge twice stores it
     * twice.
     */
    @Override
    public void addBadgesObject(Badge object)
    {
        realmObject.getBadges().add(((AbstractBadge)object).realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> list)
    {
        for (final Badge object : list)
        {
            realmObject.getBadges().add(((AbstractBadge)object).realmObject);
        }
    }

    /**
     * List.remove(Object) removes only the first matching entry, so a duplicated badge keeps its
     * other copies.
     */
    @Override
    public void removeBadgesObject(Badge object)
    {
        realmObject.getBadges().remove(((AbstractBadge)object).realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> list)
    {
        // Each list element is removed once; badges missing from the relationship are silently
        // skipped.
        for (final Badge object : list)
        {
            realmObject.getBadges().remove(((AbstractBadge)object).realmObject);
        }
    }

    /**
     * The location must lie between 0 and the current size inclusive, or the list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public void insertBadgesObject(int location, Badge object)
    {
        realmObject.getBadges().add(location, ((AbstractBadge)object).realmObject);
    }

    /**
     * Callback used from the card side: adds the card only if it is absent, so repeated callbacks
     * don't duplicate it. It does not call the card back, which stops the two sides from calling
     * each other endlessly.
     */
    @Override
    protected void setCardsInverseRelationship(AbstractCard cards)
    {
        if(!realmObject.getCards().contains(cards.realmObject))
        {
            realmObject.getCards().add(cards.realmObject);
        }
    }

    /**
     * Every current card has its sequence reference cleared before the list is emptied, because
     * after clear() the old cards can no longer be reached from here. Then each new card is added
     * and told to point back to this sequence. Example: old [A, B], new [B, C]: A and B are
     * detached, the list is cleared, then B and C are added and linked, so B ends up linked again
     * and A stays detached.
     */
    @Override
    public void setCards(List<Card> cardsList)
    {
        RealmList<RealmCard> cards = realmObject.getCards();
        for (RealmCard tmp : cards)
        {
            tmp.setSequence(null);
        }

        cards.clear();
        if (cardsList == null)
        {
            return;
        }

        for (final Card object : cardsList)
        {
            cards.add(((AbstractCard)object).realmObject);
            ((AbstractCard)object).setSequenceInverseRelationship(this);
        }
    }

    /**
     * The forward add has no duplicate check, unlike the contains-guarded callback path; the card
     * is then asked to record this sequence on its side.
     */
    @Override
    public void addCardsObject(Card object)
    {
        realmObject.getCards().add(((AbstractCard)object).realmObject);
        ((AbstractCard)object).setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> list)
    {
        for (final Card object : list)
        {
            realmObject.getCards().add(((AbstractCard)object).realmObject);
            ((AbstractCard)object).setSequenceInverseRelationship(this);
        }
    }

    /**
     * The card's back-reference is cleared only when the card was actually in this list, so
     * removing a card that belongs to another sequence leaves its link to that sequence alone.
     */
    @Override
    public void removeCardsObject(Card object)
    {
        if (realmObject.getCards().remove(((AbstractCard)object).realmObject))
        {
            ((AbstractCard)object).setSequenceInverseRelationship(null);
        }
    }

    /**
     * Applies the removeCardsObject rule to each element in turn.
     */
    @Override
    public void removeCardsList(List<Card> list)
    {
        for (final Card object : list)
        {
            if (realmObject.getCards().remove(((AbstractCard)object).realmObject))
            {
                ((AbstractCard)object).setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Positional insert follows the same bounds rule as insertBadgesObject, then links the card
     * back.
     */
    @Override
    public void insertCardsObject(int location, Card object)
    {
        realmObject.getCards().add(location, ((AbstractCard)object).realmObject);
        ((AbstractCard)object).setSequenceInverseRelationship(this);
    }

    /**
     * Contains-guarded callback for the notion side, so a notion linking itself repeatedly is
     * stored once.
     */
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion notions)
    {
        if(!realmObject.getNotions().contains(notions.realmObject))
        {
            realmObject.getNotions().add(notions.realmObject);
        }
    }

    /**
     * Notions link to many sequences, so detaching removes only this record from each old notion's
     * sequences list, editing the records directly rather than through notion entities. That step
     * must come before the clear, for the same reason as in setCards.
     */
    @Override
    public void setNotions(List<Notion> notionsList)
    {
        RealmList<RealmNotion> notions = realmObject.getNotions();
        for (RealmNotion tmp : notions)
        {
            tmp.getSequences().remove(realmObject);
        }

        notions.clear();
        if (notionsList == null)
        {
            return;
        }

        for (final Notion object : notionsList)
        {
            notions.add(((AbstractNotion)object).realmObject);
            ((AbstractNotion)object).setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion object)
    {
        realmObject.getNotions().add(((AbstractNotion)object).realmObject);
        ((AbstractNotion)object).setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> list)
    {
        for (final Notion object : list)
        {
            realmObject.getNotions().add(((AbstractNotion)object).realmObject);
            ((AbstractNotion)object).setSequencesInverseRelationship(this);
        }
    }

    /**
     * The notion's side is edited directly on its record, removing this sequence's first entry
     * there, and only when the forward removal succeeded.
     */
    @Override
    public void removeNotionsObject(Notion object)
    {
        if (realmObject.getNotions().remove(((AbstractNotion)object).realmObject))
        {
            ((AbstractNotion)object).realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> list)
    {
        for (final Notion object : list)
        {
            if (realmObject.getNotions().remove(((AbstractNotion)object).realmObject))
            {
                ((AbstractNotion)object).realmObject.getSequences().remove(realmObject);
            }
        }
    }

    /**
     * Positional insert with the same bounds rule as insertBadgesObject, followed by the notion's
     * inverse callback.
     */
    @Override
    public void insertNotionsObject(int location, Notion object)
    {
        realmObject.getNotions().add(location, ((AbstractNotion)object).realmObject);
        ((AbstractNotion)object).setSequencesInverseRelationship(this);
    }

    /**
     * Contains-guarded callback for the profile side.
     */
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile profiles)
    {
        if(!realmObject.getProfiles().contains(profiles.realmObject))
        {
            realmObject.getProfiles().add(profiles.realmObject);
        }
    }

    /**
     * Same many-to-many replacement as setNotions: remove this record from each old profile's
     * sequences list, clear, then add and link back each new profile.
     */
    @Override
    public void setProfiles(List<Profile> profilesList)
    {
        RealmList<RealmProfile> profiles = realmObject.getProfiles();
        for (RealmProfile tmp : profiles)
        {
            tmp.getSequences().remove(realmObject);
        }

        profiles.clear();
        if (profilesList == null)
        {
            return;
        }

        for (final Profile object : profilesList)
        {
            profiles.add(((AbstractProfile)object).realmObject);
            ((AbstractProfile)object).setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile object)
    {
        realmObject.getProfiles().add(((AbstractProfile)object).realmObject);
        ((AbstractProfile)object).setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> list)
    {
        for (final Profile object : list)
        {
            realmObject.getProfiles().add(((AbstractProfile)object).realmObject);
            ((AbstractProfile)object).setSequencesInverseRelationship(this);
        }
    }

    /**
     * As with notions, the profile's sequences list is edited directly and only after a successful
     * forward removal.
     */
    @Override
    public void removeProfilesObject(Profile object)
    {
        if (realmObject.getProfiles().remove(((AbstractProfile)object).realmObject))
        {
            ((AbstractProfile)object).realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> list)
    {
        for (final Profile object : list)
        {
            if (realmObject.getProfiles().remove(((AbstractProfile)object).realmObject))
            {
                ((AbstractProfile)object).realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int location, Profile object)
    {
        realmObject.getProfiles().add(location, ((AbstractProfile)object).realmObject);
        ((AbstractProfile)object).setSequencesInverseRelationship(this);
    }

    /**
     * Callback from the coaching side: this record is removed from the old coaching's sequences
     * list even when the new coaching is the same object, and then the reference is replaced. It
     * does not call the coaching back.
     */
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching coaching)
    {
        if (realmObject.getCoaching() != null)
        {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }

        if (coaching == null)
        {
            realmObject.setCoaching(null);
        }
        else
        {
            realmObject.setCoaching(coaching.realmObject);
        }
    }

    /**
     * Example of moving from coaching X to Y: X's sequences list loses this record, the reference
     * becomes Y, and Y is told to add this sequence on its side. Passing null only detaches from
     * X.
     */
    @Override
    public void setCoaching(Coaching coaching)
    {
        if (realmObject.getCoaching() != null)
        {
            realmObject.getCoaching().getSequences().remove(realmObject);
        }

        if (coaching == null)
        {
            realmObject.setCoaching(null);
        }
        else
        {
            realmObject.setCoaching(((AbstractCoaching)coaching).realmObject);
            ((AbstractCoaching)coaching).setSequencesInverseRelationship(this);
        }
    }

    /**
     * One-to-one callback: the previous step's sequence reference is cleared before the new step
     * is stored, so two steps never point at this sequence through this path.
     */
    @Override
    protected void setStepInverseRelationship(AbstractStep step)
    {
        if (realmObject.getStep() != null)
        {
            realmObject.getStep().setSequence(null);
        }

        if (step != null)
        {
            realmObject.setStep(step.realmObject);
        }
        else
        {
            realmObject.setStep(null);
        }
    }

    /**
     * Same detach-then-set order as the callback; in addition the new step is told to point back
     * to this sequence.
     */
    @Override
    public void setStep(Step step)
    {
        if (realmObject.getStep() != null)
        {
            realmObject.getStep().setSequence(null);
        }

        if (step == null)
        {
            realmObject.setStep(null);
        }
        else
        {
            realmObject.setStep(((AbstractStep)step).realmObject);
            ((AbstractStep)step).setSequenceInverseRelationship(this);
        }
    }

    /**
     * Contains-guarded callback for conditions listing this sequence among their sequences.
     */
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions)
    {
        if(!realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject))
        {
            realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        }
    }

    /**
     * Triggered conditions link back through their sequences list, so replacement removes this
     * record from each old condition's list before clearing, then links each new condition back.
     */
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> triggeredUnlockConditionsList)
    {
        RealmList<RealmUnlockCondition> triggeredUnlockConditions = realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition tmp : triggeredUnlockConditions)
        {
            tmp.getSequences().remove(realmObject);
        }

        triggeredUnlockConditions.clear();
        if (triggeredUnlockConditionsList == null)
        {
            return;
        }

        for (final UnlockCondition object : triggeredUnlockConditionsList)
        {
            triggeredUnlockConditions.add(((AbstractUnlockCondition)object).realmObject);
            ((AbstractUnlockCondition)object).setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition object)
    {
        realmObject.getTriggeredUnlockConditions().add(((AbstractUnlockCondition)object).realmObject);
        ((AbstractUnlockCondition)object).setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list)
    {
        for (final UnlockCondition object : list)
        {
            realmObject.getTriggeredUnlockConditions().add(((AbstractUnlockCondition)object).realmObject);
            ((AbstractUnlockCondition)object).setSequencesInverseRelationship(this);
        }
    }

    /**
     * The condition's sequences list is edited directly, and only when the forward removal
     * succeeded.
     */
    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object)
    {
        if (realmObject.getTriggeredUnlockConditions().remove(((AbstractUnlockCondition)object).realmObject))
        {
            ((AbstractUnlockCondition)object).realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list)
    {
        for (final UnlockCondition object : list)
        {
            if (realmObject.getTriggeredUnlockConditions().remove(((AbstractUnlockCondition)object).realmObject))
            {
                ((AbstractUnlockCondition)object).realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int location, UnlockCondition object)
    {
        realmObject.getTriggeredUnlockConditions().add(location, ((AbstractUnlockCondition)object).realmObject);
        ((AbstractUnlockCondition)object).setSequencesInverseRelationship(this);
    }

    /**
     * Contains-guarded callback for the tip side.
     */
    @Override
    protected void setTipsInverseRelationship(AbstractTip tips)
    {
        if(!realmObject.getTips().contains(tips.realmObject))
        {
            realmObject.getTips().add(tips.realmObject);
        }
    }

    /**
     * Tips hold a single sequence reference, so old tips have it set to null before the clear, and
     * new tips are linked back through their inverse method.
     */
    @Override
    public void setTips(List<Tip> tipsList)
    {
        RealmList<RealmTip> tips = realmObject.getTips();
        for (RealmTip tmp : tips)
        {
            tmp.setSequence(null);
        }

        tips.clear();
        if (tipsList == null)
        {
            return;
        }

        for (final Tip object : tipsList)
        {
            tips.add(((AbstractTip)object).realmObject);
            ((AbstractTip)object).setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip object)
    {
        realmObject.getTips().add(((AbstractTip)object).realmObject);
        ((AbstractTip)object).setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> list)
    {
        for (final Tip object : list)
        {
            realmObject.getTips().add(((AbstractTip)object).realmObject);
            ((AbstractTip)object).setSequenceInverseRelationship(this);
        }
    }

    /**
     * The tip's link is cleared only if it was actually in this list.
     */
    @Override
    public void removeTipsObject(Tip object)
    {
        if (realmObject.getTips().remove(((AbstractTip)object).realmObject))
        {
            ((AbstractTip)object).setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> list)
    {
        for (final Tip object : list)
        {
            if (realmObject.getTips().remove(((AbstractTip)object).realmObject))
            {
                ((AbstractTip)object).setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int location, Tip object)
    {
        realmObject.getTips().add(location, ((AbstractTip)object).realmObject);
        ((AbstractTip)object).setSequenceInverseRelationship(this);
    }

    /**
     * Contains-guarded callback for conditions whose unlockedSequence is this sequence.
     */
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions)
    {
        if(!realmObject.getUnlockConditions().contains(unlockConditions.realmObject))
        {
            realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        }
    }

    /**
     * Same UnlockCondition type as the triggered list, but linked through a different field: each
     * old condition has its unlockedSequence cleared, and each new one sets unlockedSequence to
     * this sequence. Example: a condition can sit in another sequence's triggered list while
     * unlocking this one.
     */
    @Override
    public void setUnlockConditions(List<UnlockCondition> unlockConditionsList)
    {
        RealmList<RealmUnlockCondition> unlockConditions = realmObject.getUnlockConditions();
        for (RealmUnlockCondition tmp : unlockConditions)
        {
            tmp.setUnlockedSequence(null);
        }

        unlockConditions.clear();
        if (unlockConditionsList == null)
        {
            return;
        }

        for (final UnlockCondition object : unlockConditionsList)
        {
            unlockConditions.add(((AbstractUnlockCondition)object).realmObject);
            ((AbstractUnlockCondition)object).setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition object)
    {
        realmObject.getUnlockConditions().add(((AbstractUnlockCondition)object).realmObject);
        ((AbstractUnlockCondition)object).setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> list)
    {
        for (final UnlockCondition object : list)
        {
            realmObject.getUnlockConditions().add(((AbstractUnlockCondition)object).realmObject);
            ((AbstractUnlockCondition)object).setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * unlockedSequence is cleared only after a successful forward removal, so a condition
     * unlocking a different sequence keeps that link.
     */
    @Override
    public void removeUnlockConditionsObject(UnlockCondition object)
    {
        if (realmObject.getUnlockConditions().remove(((AbstractUnlockCondition)object).realmObject))
        {
            ((AbstractUnlockCondition)object).setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> list)
    {
        for (final UnlockCondition object : list)
        {
            if (realmObject.getUnlockConditions().remove(((AbstractUnlockCondition)object).realmObject))
            {
                ((AbstractUnlockCondition)object).setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Positional insert with the same bounds rule as insertBadgesObject, then the condition's
     * unlockedSequence is pointed here.
     */
    @Override
    public void insertUnlockConditionsObject(int location, UnlockCondition object)
    {
        realmObject.getUnlockConditions().add(location, ((AbstractUnlockCondition)object).realmObject);
        ((AbstractUnlockCondition)object).setUnlockedSequenceInverseRelationship(this);
    }

    /**
     * Stores only the reference, with no inverse call and no check that the card belongs to this
     * sequence's cards list; null clears it.
     */
    @Override
    public void setLastDisplayedCard(Card lastDisplayedCard)
    {
        if (lastDisplayedCard == null)
        {
            realmObject.setLastDisplayedCard(null);
        }
        else
        {
            realmObject.setLastDisplayedCard(((AbstractCard)lastDisplayedCard).realmObject);
        }
    }

}
