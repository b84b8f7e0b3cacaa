/*
 * Wraps one stored RealmSequence record as a model object, and almost every getter and setter
 * reads or writes that record directly. The color theme and previous result are kept in the record
 * as archived strings, decoded on first read and cached in fields. updateWithMap copies a fixed
 * subset of values from an incoming map, using the exchange key names rather than the attribute
 * names. Relationship setters update both ends of each link by calling a protected inverse hook on
 * the other entity, and each hook touches only its own side, so the two ends never call back into
 * each other. delete unlinks or deletes related objects first and removes the record last.
 */
package com.cylelix.lom.data.model.definition;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.archive.ObjectArchiver;
import com.cylelix.lom.data.model.RootObject;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract with a protected constructor, so instances are built by a subclass around an existing
 * RealmSequence.
 */
@SuppressWarnings("unused")
public abstract class AbstractSequence extends RootObject {

	/**
	 * The *_ATTRIBUTE constants name this model's fields and relationships. The *_KEY constants
	 * further down give the name the same value carries in exchanged maps, and the two can differ,
	 * for example uid against "id" and position against "order".
	 */
	public static final String ENTITY_NAME = "Sequence";

    public static final String UID_ATTRIBUTE = "uid";

    public static final String COLOR_THEME_ATTRIBUTE = "colorTheme";

    public static final String LAST_SESSION_TIME_ATTRIBUTE = "lastSessionTime";

    public static final String VISIBLE_ATTRIBUTE = "visible";

    public static final String VIEWED_CARDS_COUNT_ATTRIBUTE = "viewedCardsCount";

    public static final String SEQUENCE_COMPLETION_TITLE_ATTRIBUTE = "sequenceCompletionTitle";

    public static final String TOTAL_POINTS_ATTRIBUTE = "totalPoints";

    public static final String SEQUENCE_COMPLETION_ATTRIBUTE = "sequenceCompletion";

    public static final String USER_SCORE_ATTRIBUTE = "userScore";

    public static final String TITLE_ATTRIBUTE = "title";

    public static final String HELP_DISPLAYED_ATTRIBUTE = "helpDisplayed";

    public static final String PREVIOUS_RESULT_ATTRIBUTE = "previousResult";

    public static final String LAYOUT_ATTRIBUTE = "layout";

    public static final String LOCKED_ATTRIBUTE = "locked";

    public static final String LAST_ACCESS_DATE_ATTRIBUTE = "lastAccessDate";

    public static final String CARDS_COUNT_ATTRIBUTE = "cardsCount";

    public static final String SUCCEEDED_ATTRIBUTE = "succeeded";

    public static final String STATUS_ATTRIBUTE = "status";

    public static final String SEQUENCE_INTRODUCTION_TITLE_ATTRIBUTE = "sequenceIntroductionTitle";

    public static final String FIRST_SEQUENCE_ATTRIBUTE = "firstSequence";

    public static final String TIMESTAMP_ATTRIBUTE = "timestamp";

    public static final String LAST_SEQUENCE_ATTRIBUTE = "lastSequence";

    public static final String PICTO_ATTRIBUTE = "picto";

    public static final String TYPE_NAME_ATTRIBUTE = "typeName";

    public static final String LIVE_ENABLED_ATTRIBUTE = "liveEnabled";

    public static final String COMPLETED_ATTRIBUTE = "completed";

    public static final String SESSIONS_COUNT_ATTRIBUTE = "sessionsCount";

    public static final String TYPE_ATTRIBUTE = "type";

    public static final String POSITION_ATTRIBUTE = "position";

    public static final String OVERALL_TIME_SPENT_ATTRIBUTE = "overallTimeSpent";

    public static final String SEQUENCE_INTRODUCTION_ATTRIBUTE = "sequenceIntroduction";

    public static final String BADGES_RELATIONSHIP = "badges";

    public static final String CARDS_RELATIONSHIP = "cards";

    public static final String NOTIONS_RELATIONSHIP = "notions";

    public static final String PROFILES_RELATIONSHIP = "profiles";

    public static final String COACHING_RELATIONSHIP = "coaching";

    public static final String STEP_RELATIONSHIP = "step";

    public static final String TRIGGERED_UNLOCK_CONDITIONS_RELATIONSHIP = "triggeredUnlockConditions";

    public static final String TIPS_RELATIONSHIP = "tips";

    public static final String UNLOCK_CONDITIONS_RELATIONSHIP = "unlockConditions";

    public static final String LAST_DISPLAYED_CARD_RELATIONSHIP = "lastDisplayedCard";

    /**
     * The KEY values can differ from the attribute names: cards count is "cards_count", succeeded
     * is "success", liveEnabled is "isLive" and sequenceCompletion is "description". updateWithMap
     * reads its keys through string literals equal to several of these constants, so editing a
     * constant here does not change what that method reads.
     */
    public static final String CARDS_COUNT_KEY = "cards_count";

    public static final String STATUS_KEY = "status";

    public static final String SEQUENCE_INTRODUCTION_TITLE_KEY = "sequenceIntroductionTitle";

    public static final String TYPE_NAME_KEY = "typeName";

    public static final String FIRST_SEQUENCE_KEY = "firstSequence";

    public static final String TIMESTAMP_KEY = "timestamp";

    public static final String SUCCEEDED_KEY = "success";

    public static final String LAST_SEQUENCE_KEY = "is_last_sequence";

    public static final String LOCKED_KEY = "locked";

    public static final String TITLE_KEY = "title";

    public static final String HELP_DISPLAYED_KEY = "helpDisplayed";

    public static final String OVERALL_TIME_SPENT_KEY = "totalTime";

    public static final String TOTAL_POINTS_KEY = "totalPoints";

    public static final String LIVE_ENABLED_KEY = "isLive";

    public static final String COMPLETED_KEY = "is_completed";

    public static final String VISIBLE_KEY = "is_visible";

    public static final String PICTO_KEY = "picto";

    public static final String SEQUENCE_INTRODUCTION_KEY = "introduction";

    public static final String PREVIOUS_RESULT_KEY = "previousResult";

    public static final String LAST_ACCESS_DATE_KEY = "lastAccessDate";

    public static final String SEQUENCE_COMPLETION_TITLE_KEY = "sequenceConclusionTitle";

    public static final String TYPE_KEY = "type";

    public static final String UID_KEY = "id";

    public static final String POSITION_KEY = "order";

    public static final String SESSIONS_COUNT_KEY = "sessionsCount";

    public static final String COLOR_THEME_KEY = "colorTheme";

    public static final String SEQUENCE_COMPLETION_KEY = "description";

    public static final String VIEWED_CARDS_COUNT_KEY = "viewed_cards_count";

    public static final String LAYOUT_KEY = "layout";

    public static final String LAST_SESSION_TIME_KEY = "lastSessionTime";

    public static final String USER_SCORE_KEY = "score";


    /**
     * The record class stored for this entity. Every instance keeps one object of this class in
     * realmObject.
     */
    public static final Class REALM_CLASS = RealmSequence.class;


    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();

    /**
     * Maps a relationship name to the key its value is stored under, for example "coaching" to
     * "level", "step" to "step_id" and "lastDisplayedCard" to "card_id". Both unlock-condition
     * relationships map to "UnlockCondition". "cards" has no entry.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    static {
        mapRelationshipsKeyMapping.put("badges", "Badge");
        mapRelationshipsKeyMapping.put("notions", "notions");
        mapRelationshipsKeyMapping.put("profiles", "profiles");
        mapRelationshipsKeyMapping.put("coaching", "level");
        mapRelationshipsKeyMapping.put("step", "step_id");
        mapRelationshipsKeyMapping.put("triggeredUnlockConditions", "UnlockCondition");
        mapRelationshipsKeyMapping.put("tips", "Tip");
        mapRelationshipsKeyMapping.put("unlockConditions", "UnlockCondition");
        mapRelationshipsKeyMapping.put("lastDisplayedCard", "card_id");
    }

    /**
     * Plain map lookup. A relationship name with no entry, such as "cards", gives null, so callers
     * must handle a missing key.
     */
    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }

    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }


	/**
	 * The backing record that all scalar accessors and relationship lists read and write. Nothing
	 * here checks it for null. After delete, or once the record is invalid, any accessor reaches
	 * an invalid record, so check isRealmObjectValid first.
	 */
	protected RealmSequence realmObject;
    /**
     * Decoded form of the archived string in the record. These caches are filled on the first get
     * and replaced by the matching setter, and writes that bypass the setters are not seen by
     * them.
     */
    protected ArchivableObject cachedColorTheme;
    protected ArchivableObject cachedPreviousResult;



	/**
	 * Keeps the given record without copying it, so this wrapper and any other holder of the same
	 * record see each other's writes at once.
	 */
	protected AbstractSequence(RealmSequence realmObject) {
		this.realmObject = realmObject;
	}


	/**
	 * Sets every counter, score and time to zero and every flag to false except visible, which
	 * becomes true. Strings, lastAccessDate, succeeded, colorTheme, previousResult and all
	 * relationships are left as they were, so a new object still needs those filled in, for
	 * example by updateWithMap.
	 */
	public void configureWithDefaultValues() {
		this.setHelpDisplayed(false);
		this.setCardsCount(0);
		this.setLastSessionTime(0L);
		this.setUserScore(0.0);
		this.setType(0);
		this.setLastSequence(false);
		this.setLocked(false);
		this.setViewedCardsCount(0);
		this.setSessionsCount(0);
		this.setTimestamp(0L);
		this.setFirstSequence(false);
		this.setVisible(true);
		this.setCompleted(false);
		this.setOverallTimeSpent(0.0);
		this.setLayout(0);
		this.setLiveEnabled(false);
		this.setTotalPoints(0L);
		this.setPosition(0);
		this.setStatus(0);
   	}

	/**
	 * Copies only the twelve keys read below. A key that is absent or maps to null leaves the
	 * stored value unchanged, so a partial map updates only what it names. Values are converted
	 * with ValuesUtils, so numbers and strings can arrive in loose form. Keys such as
	 * "cards_count", "success" or "locked" are not read here.
	 */
	public void updateWithMap(Map<String, Object> map)
    {
        Object typeNameObject = map.get("typeName");
        if (typeNameObject != null)
        {
            this.setTypeName(ValuesUtils.stringFromObject(typeNameObject));
        }
        Object titleObject = map.get("title");
        if (titleObject != null)
        {
            this.setTitle(ValuesUtils.stringFromObject(titleObject));
        }
        Object sequenceIntroductionTitleObject = map.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitleObject != null)
        {
            this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitleObject));
        }
        // The map names the identifier "id", but it is stored as uid.
        Object uidObject = map.get("id");
        if (uidObject != null)
        {
            this.setUid(ValuesUtils.stringFromObject(uidObject));
        }
        // The raw value is first wrapped by makeObjectArchivable. setColorTheme then caches that
        // result and writes its archived string, so a later getColorTheme returns the cached
        // object without decoding.
        Object colorThemeObject = map.get("colorTheme");
        if (colorThemeObject != null)
        {
            this.setColorTheme(ObjectArchiver.makeObjectArchivable(colorThemeObject));
        }
        Object pictoObject = map.get("picto");
        if (pictoObject != null)
        {
            this.setPicto(ValuesUtils.stringFromObject(pictoObject));
        }
        // The incoming timestamp is stored as given. isUpToDate compares later timestamps against
        // it.
        Object timestampObject = map.get("timestamp");
        if (timestampObject != null)
        {
            this.setTimestamp(ValuesUtils.longFromObject(timestampObject));
        }
        Object sequenceCompletionTitleObject = map.get("sequenceConclusionTitle");
        if (sequenceCompletionTitleObject != null)
        {
            this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceCompletionTitleObject));
        }
        // The map's "isLive" flag becomes liveEnabled.
        Object liveEnabledObject = map.get("isLive");
        if (liveEnabledObject != null)
        {
            this.setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabledObject));
        }
        Object sequenceIntroductionObject = map.get("introduction");
        if (sequenceIntroductionObject != null)
        {
            this.setSequenceIntroduction(ValuesUtils.stringFromObject(sequenceIntroductionObject));
        }
        // The map's "order" becomes position, which compareTo uses as the first sort key.
        Object positionObject = map.get("order");
        if (positionObject != null)
        {
            this.setPosition(ValuesUtils.integerFromObject(positionObject));
        }
        // The map's "description" fills sequenceCompletion, not a description field.
        Object sequenceCompletionObject = map.get("description");
        if (sequenceCompletionObject != null)
        {
            this.setSequenceCompletion(ValuesUtils.stringFromObject(sequenceCompletionObject));
        }
    }

	/**
	 * Orders by position first, comparing the values widened to long, and falls back to title only
	 * when positions tie. Example: positions 2 and 5 give a negative result whatever the titles.
	 * Two sequences both at position 3, titled "Basics" and "Advanced", compare by String order,
	 * so "Advanced" sorts first. When positions tie, this object's title must be non-null.
	 */
	public int compareTo(Sequence object) {
		int result = new Long(getPosition()).compareTo(new Long(object.getPosition()));
		if (result != 0) {
			return result;
		}
		return this.getTitle().compareTo(object.getTitle());
	}


	/**
	 * Before removing the record, clears every relationship so that no other object keeps a link
	 * to it. Owned children, namely cards, the step and unlock conditions, are deleted as well.
	 * Badges, notions, profiles, coaching, triggered conditions, tips and the last displayed card
	 * are only unlinked. The record is deleted last because every step before it reads or writes
	 * realmObject.
	 */
	public void delete() {
		setBadges(null);
		// getCards builds a new list from the record's cards, so the loop walks that list and not
		// the live list the deletes change. Each card's back-link is cleared before the card is
		// deleted.
		for(Card object : getCards()) {
			object.setSequence(null);
			object.delete();
		}
		setNotions(null);
		setProfiles(null);
		setCoaching(null);
		// The inverse hook clears both the step's link to this record and this record's step field
		// before the step is deleted.
		RootObject stepObject = getStep();
		if (stepObject != null) {
			setStepInverseRelationship(null);
			stepObject.delete();
		}
		setTriggeredUnlockConditions(null);
		setTips(null);
		// Each unlock condition loses its unlockedSequence link and is then deleted, like the
		// cards above.
		for(UnlockCondition object : getUnlockConditions()) {
			object.setUnlockedSequence(null);
			object.delete();
		}
		setLastDisplayedCard(null);

		realmObject.deleteFromRealm();
   	}

    /**
     * Realm reports an object as invalid once it has been deleted or its Realm is closed. Use this
     * check before touching a wrapper that may be stale.
     */
    public boolean isRealmObjectValid(){
        return realmObject.isValid();
    }

    /**
     * True when the stored timestamp is at least the new one. Example: stored 100 and new 100
     * gives true, so no refresh is needed, while new 101 gives false.
     */
    public boolean isUpToDate(long newTimestamp) {
        return this.getTimestamp() >= newTimestamp;
    }


    public boolean isHelpDisplayed()
    {
        return realmObject.isHelpDisplayed();
    }

    /**
     * Decodes the archived string only when nothing is cached. If decoding yields null, nothing is
     * cached and the next call decodes again.
     */
    public ArchivableObject getPreviousResult()
    {
        if (cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    public int getCardsCount()
    {
        return realmObject.getCardsCount();
    }

    public String getTypeName()
    {
        return realmObject.getTypeName();
    }

    public long getLastSessionTime()
    {
        return realmObject.getLastSessionTime();
    }

    public double getUserScore()
    {
        return realmObject.getUserScore();
    }

    public String getTitle()
    {
        return realmObject.getTitle();
    }

    public int getType()
    {
        return realmObject.getType();
    }

    public String getSequenceIntroductionTitle()
    {
        return realmObject.getSequenceIntroductionTitle();
    }

    public String getUid()
    {
        return realmObject.getUid();
    }

    public boolean isLastSequence()
    {
        return realmObject.isLastSequence();
    }

    /**
     * Same lazy decode-and-cache as getPreviousResult, using the color theme string.
     */
    public ArchivableObject getColorTheme()
    {
        if (cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    public boolean isLocked()
    {
        return realmObject.isLocked();
    }

    public int getViewedCardsCount()
    {
        return realmObject.getViewedCardsCount();
    }

    public int getSessionsCount()
    {
        return realmObject.getSessionsCount();
    }

    public String getPicto()
    {
        return realmObject.getPicto();
    }

    public long getTimestamp()
    {
        return realmObject.getTimestamp();
    }

    public boolean isFirstSequence()
    {
        return realmObject.isFirstSequence();
    }

    public boolean isVisible()
    {
        return realmObject.isVisible();
    }

    public boolean isCompleted()
    {
        return realmObject.isCompleted();
    }

    public String getSequenceCompletionTitle()
    {
        return realmObject.getSequenceCompletionTitle();
    }

    public double getOverallTimeSpent()
    {
        return realmObject.getOverallTimeSpent();
    }

    public int getLayout()
    {
        return realmObject.getLayout();
    }

    public boolean isLiveEnabled()
    {
        return realmObject.isLiveEnabled();
    }

    public Date getLastAccessDate()
    {
        return realmObject.getLastAccessDate();
    }

    public String getSequenceIntroduction()
    {
        return realmObject.getSequenceIntroduction();
    }

    public long getTotalPoints()
    {
        return realmObject.getTotalPoints();
    }

    public int getPosition()
    {
        return realmObject.getPosition();
    }

    public String getSequenceCompletion()
    {
        return realmObject.getSequenceCompletion();
    }

    public int getStatus()
    {
        return realmObject.getStatus();
    }

    public boolean isSucceeded()
    {
        return realmObject.isSucceeded();
    }

    /**
     * Each call builds a new list, wrapping each linked record through EntitiesFactory. The
     * returned list cannot be used to change the links, so changes go through the set, add, remove
     * and insert methods. The other list getters below work the same way.
     */
    public ImmutableList<Badge> getBadges() {
        List<Badge> outList = new ArrayList<Badge>();
        for (RealmBadge entity : realmObject.getBadges()) {
            outList.add((Badge) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<Badge>(outList);
    }

    public ImmutableList<Card> getCards() {
        List<Card> outList = new ArrayList<Card>();
        for (RealmCard entity : realmObject.getCards()) {
            outList.add((Card) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<Card>(outList);
    }

    public ImmutableList<Notion> getNotions() {
        List<Notion> outList = new ArrayList<Notion>();
        for (RealmNotion entity : realmObject.getNotions()) {
            outList.add((Notion) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<Notion>(outList);
    }

    public ImmutableList<Profile> getProfiles() {
        List<Profile> outList = new ArrayList<Profile>();
        for (RealmProfile entity : realmObject.getProfiles()) {
            outList.add((Profile) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<Profile>(outList);
    }

    /**
     * Returns null when no coaching is linked. Otherwise it wraps the linked record, and getStep
     * and getLastDisplayedCard do the same.
     */
    public Coaching getCoaching() {
        if (realmObject.getCoaching() == null) return null;
        return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    public Step getStep() {
        if (realmObject.getStep() == null) return null;
        return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> outList = new ArrayList<UnlockCondition>();
        for (RealmUnlockCondition entity : realmObject.getTriggeredUnlockConditions()) {
            outList.add((UnlockCondition) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<UnlockCondition>(outList);
    }

    public ImmutableList<Tip> getTips() {
        List<Tip> outList = new ArrayList<Tip>();
        for (RealmTip entity : realmObject.getTips()) {
            outList.add((Tip) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<Tip>(outList);
    }

    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> outList = new ArrayList<UnlockCondition>();
        for (RealmUnlockCondition entity : realmObject.getUnlockConditions()) {
            outList.add((UnlockCondition) EntitiesFactory.entityForRealmObject(entity));
        }
        return new ImmutableList<UnlockCondition>(outList);
    }

    public Card getLastDisplayedCard() {
        if (realmObject.getLastDisplayedCard() == null) return null;
        return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }



    public void setHelpDisplayed(boolean value)
    {
        realmObject.setHelpDisplayed(value);
    }

    /**
     * Null stores an empty string and drops the cache. Any other value is cached as given and its
     * archived form is stored, so the next get returns this same object.
     */
    public void setPreviousResult(ArchivableObject value)
    {
        if(value == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;

        }
        else {
            cachedPreviousResult = value;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(value));
        }
    }

    public void setCardsCount(int value)
    {
        realmObject.setCardsCount(value);
    }

    public void setTypeName(String value)
    {
        realmObject.setTypeName(value);
    }

    public void setLastSessionTime(long value)
    {
        realmObject.setLastSessionTime(value);
    }

    public void setUserScore(double value)
    {
        realmObject.setUserScore(value);
    }

    public void setTitle(String value)
    {
        realmObject.setTitle(value);
    }

    public void setType(int value)
    {
        realmObject.setType(value);
    }

    public void setSequenceIntroductionTitle(String value)
    {
        realmObject.setSequenceIntroductionTitle(value);
    }

    public void setUid(String value)
    {
        realmObject.setUid(value);
    }

    public void setLastSequence(boolean value)
    {
        realmObject.setLastSequence(value);
    }

    /**
     * Same storage rule as setPreviousResult: null becomes an empty string with no cache, and any
     * other value is both cached and archived.
     */
    public void setColorTheme(ArchivableObject value)
    {
        if(value == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;

        }
        else {
            cachedColorTheme = value;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(value));
        }
    }

    public void setLocked(boolean value)
    {
        realmObject.setLocked(value);
    }

    public void setViewedCardsCount(int value)
    {
        realmObject.setViewedCardsCount(value);
    }

    public void setSessionsCount(int value)
    {
        realmObject.setSessionsCount(value);
    }

    public void setPicto(String value)
    {
        realmObject.setPicto(value);
    }

    public void setTimestamp(long value)
    {
        realmObject.setTimestamp(value);
    }

    public void setFirstSequence(boolean value)
    {
        realmObject.setFirstSequence(value);
    }

    public void setVisible(boolean value)
    {
        realmObject.setVisible(value);
    }

    public void setCompleted(boolean value)
    {
        realmObject.setCompleted(value);
    }

    public void setSequenceCompletionTitle(String value)
    {
        realmObject.setSequenceCompletionTitle(value);
    }

    public void setOverallTimeSpent(double value)
    {
        realmObject.setOverallTimeSpent(value);
    }

    public void setLayout(int value)
    {
        realmObject.setLayout(value);
    }

    public void setLiveEnabled(boolean value)
    {
        realmObject.setLiveEnabled(value);
    }

    public void setLastAccessDate(Date value)
    {
        realmObject.setLastAccessDate(value);
    }

    public void setSequenceIntroduction(String value)
    {
        realmObject.setSequenceIntroduction(value);
    }

    public void setTotalPoints(long value)
    {
        realmObject.setTotalPoints(value);
    }

    public void setPosition(int value)
    {
        realmObject.setPosition(value);
    }

    public void setSequenceCompletion(String value)
    {
        realmObject.setSequenceCompletion(value);
    }

    public void setStatus(int value)
    {
        realmObject.setStatus(value);
    }

    public void setSucceeded(boolean value)
    {
        realmObject.setSucceeded(value);
    }

    /**
     * Badges have no back-link here, so replacing them just clears the list and adds each badge's
     * record. Null or an empty list leaves no badges.
     */
    public void setBadges(List<Badge> list) {
        RealmList<RealmBadge> outList = realmObject.getBadges();
        outList.clear();
        if (list == null) return;
        for(AbstractBadge object : list) {
            outList.add(object.realmObject);
        }
    }

    /**
     * Appends without checking for a badge already in the list, so adding the same badge twice
     * stores it twice.
     */
    public void addBadgesObject(Badge value) {
        realmObject.getBadges().add(value.realmObject);
    }

    public void addBadgesList(List<Badge> values) {
        for(Badge object : values) {
            realmObject.getBadges().add(object.realmObject);
        }
    }

    public void removeBadgesObject(Badge value) {
        realmObject.getBadges().remove(value.realmObject);
    }

    public void removeBadgesList(List<Badge> values) {
        for(Badge object : values) {
            realmObject.getBadges().remove(object.realmObject);
        }
    }

    /**
     * Inserts at the given position in the list. The index must fit the list's bounds.
     */
    public void insertBadgesObject(int index, Badge value) {
        realmObject.getBadges().add(index, value.realmObject);
    }

    /**
     * Called from the card side when a card points itself at this sequence. The containment check
     * stops a card from being listed twice. The hook does not call back into the card, which
     * prevents the two sides from recursing.
     */
    protected void setCardsInverseRelationship(AbstractCard value) {
        if (!realmObject.getCards().contains(value.realmObject)) realmObject.getCards().add(value.realmObject);
    }

    /**
     * Clears the old cards' back-links before clearing the list, so a card dropped from the
     * sequence no longer points here. It then adds each new card and sets its back-link. Null
     * stops after clearing, which leaves no cards.
     */
    public void setCards(List<Card> list) {
        RealmList<RealmCard> outList = realmObject.getCards();
        for (RealmCard object : outList) {
            object.setSequence(null);
        }
        outList.clear();
        if (list == null) return;
        for(AbstractCard object : list) {
            outList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void addCardsObject(Card value) {
        realmObject.getCards().add(value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    public void addCardsList(List<Card> values) {
        for(Card object : values) {
            realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    /**
     * The card's back-link is cleared only when the card was actually in the list, so removing a
     * card that was never linked leaves its sequence untouched.
     */
    public void removeCardsObject(Card value) {
        if (realmObject.getCards().remove(value.realmObject)) value.setSequenceInverseRelationship(null);
    }

    public void removeCardsList(List<Card> values) {
        for(Card object : values) {
            if (realmObject.getCards().remove(object.realmObject)) object.setSequenceInverseRelationship(null);
        }
    }

    public void insertCardsObject(int index, Card value) {
        realmObject.getCards().add(index, value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    /**
     * Called from the notion side. It adds the notion only if it is absent, and it does not touch
     * the notion's own list.
     */
    protected void setNotionsInverseRelationship(AbstractNotion value) {
        if (!realmObject.getNotions().contains(value.realmObject)) realmObject.getNotions().add(value.realmObject);
    }

    /**
     * Notions and sequences link many-to-many, so this sequence's record is removed from each old
     * notion's sequences list before the new set is linked both ways. Null leaves the sequence
     * with no notions.
     */
    public void setNotions(List<Notion> list) {
        RealmList<RealmNotion> outList = realmObject.getNotions();
        for (RealmNotion object : outList) {
            object.getSequences().remove(realmObject);
        }
        outList.clear();
        if (list == null) return;
        for(AbstractNotion object : list) {
            outList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void addNotionsObject(Notion value) {
        realmObject.getNotions().add(value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    public void addNotionsList(List<Notion> values) {
        for(Notion object : values) {
            realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void removeNotionsObject(Notion value) {
        // When the notion was linked, this record is also removed directly from that notion's
        // sequences list, which skips the notion's own methods.
        if (realmObject.getNotions().remove(value.realmObject)) value.realmObject.getSequences().remove(realmObject);
    }

    public void removeNotionsList(List<Notion> values) {
        for(Notion object : values) {
            if (realmObject.getNotions().remove(object.realmObject)) object.realmObject.getSequences().remove(realmObject);
        }
    }

    public void insertNotionsObject(int index, Notion value) {
        realmObject.getNotions().add(index, value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    protected void setProfilesInverseRelationship(AbstractProfile value) {
        if (!realmObject.getProfiles().contains(value.realmObject)) realmObject.getProfiles().add(value.realmObject);
    }

    /**
     * Same many-to-many replacement as setNotions, applied to profiles.
     */
    public void setProfiles(List<Profile> list) {
        RealmList<RealmProfile> outList = realmObject.getProfiles();
        for (RealmProfile object : outList) {
            object.getSequences().remove(realmObject);
        }
        outList.clear();
        if (list == null) return;
        for(AbstractProfile object : list) {
            outList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void addProfilesObject(Profile value) {
        realmObject.getProfiles().add(value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    public void addProfilesList(List<Profile> values) {
        for(Profile object : values) {
            realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void removeProfilesObject(Profile value) {
        if (realmObject.getProfiles().remove(value.realmObject)) value.realmObject.getSequences().remove(realmObject);
    }

    public void removeProfilesList(List<Profile> values) {
        for(Profile object : values) {
            if (realmObject.getProfiles().remove(object.realmObject)) object.realmObject.getSequences().remove(realmObject);
        }
    }

    public void insertProfilesObject(int index, Profile value) {
        realmObject.getProfiles().add(index, value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    /**
     * Hook used from the coaching side. It removes this record from the previous coaching's
     * sequences list and then stores the new coaching, or null, without calling back into the
     * coaching.
     */
    protected void setCoachingInverseRelationship(AbstractCoaching value) {
        if (realmObject.getCoaching() != null) realmObject.getCoaching().getSequences().remove(realmObject);
        if (value == null) realmObject.setCoaching(null);
        else realmObject.setCoaching(value.realmObject);
    }

    /**
     * Leaves the old coaching's sequences list first, so a sequence is listed under only one
     * coaching. It then asks the new coaching to list this sequence. Null just unlinks.
     */
    public void setCoaching(Coaching value) {
        if (realmObject.getCoaching() != null) realmObject.getCoaching().getSequences().remove(realmObject);
        if (value == null) realmObject.setCoaching(null);
        else {
            realmObject.setCoaching(value.realmObject);
            value.setSequencesInverseRelationship(this);
        }
    }

    /**
     * One-to-one link with the step. The previous step's sequence field is cleared on its record
     * before this side is replaced, and the step's side is not called back.
     */
    protected void setStepInverseRelationship(AbstractStep value) {
        if (realmObject.getStep() != null) realmObject.getStep().setSequence(null);
        if (value != null) realmObject.setStep(value.realmObject);
        else realmObject.setStep(null);
    }

    /**
     * Clears the old step's link, stores the new step and has it point back here. Passing null
     * leaves no step on either side.
     */
    public void setStep(Step value) {
        if (realmObject.getStep() != null) realmObject.getStep().setSequence(null);
        if (value == null) realmObject.setStep(null);
        else {
            realmObject.setStep(value.realmObject);
            value.setSequenceInverseRelationship(this);
        }
    }

    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition value) {
        if (!realmObject.getTriggeredUnlockConditions().contains(value.realmObject)) realmObject.getTriggeredUnlockConditions().add(value.realmObject);
    }

    /**
     * Same many-to-many replacement as setNotions, applied to the conditions this sequence
     * triggers.
     */
    public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> outList = realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition object : outList) {
            object.getSequences().remove(realmObject);
        }
        outList.clear();
        if (list == null) return;
        for(AbstractUnlockCondition object : list) {
            outList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void addTriggeredUnlockConditionsObject(UnlockCondition value) {
        realmObject.getTriggeredUnlockConditions().add(value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    public void addTriggeredUnlockConditionsList(List<UnlockCondition> values) {
        for(UnlockCondition object : values) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void removeTriggeredUnlockConditionsObject(UnlockCondition value) {
        if (realmObject.getTriggeredUnlockConditions().remove(value.realmObject)) value.realmObject.getSequences().remove(realmObject);
    }

    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> values) {
        for(UnlockCondition object : values) {
            if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) object.realmObject.getSequences().remove(realmObject);
        }
    }

    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition value) {
        realmObject.getTriggeredUnlockConditions().add(index, value.realmObject);
        value.setSequencesInverseRelationship(this);
    }

    protected void setTipsInverseRelationship(AbstractTip value) {
        if (!realmObject.getTips().contains(value.realmObject)) realmObject.getTips().add(value.realmObject);
    }

    /**
     * Tips hold a single sequence link, as cards do. Old tips have it cleared, and new tips have
     * it set to this sequence.
     */
    public void setTips(List<Tip> list) {
        RealmList<RealmTip> outList = realmObject.getTips();
        for (RealmTip object : outList) {
            object.setSequence(null);
        }
        outList.clear();
        if (list == null) return;
        for(AbstractTip object : list) {
            outList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void addTipsObject(Tip value) {
        realmObject.getTips().add(value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    public void addTipsList(List<Tip> values) {
        for(Tip object : values) {
            realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void removeTipsObject(Tip value) {
        if (realmObject.getTips().remove(value.realmObject)) value.setSequenceInverseRelationship(null);
    }

    public void removeTipsList(List<Tip> values) {
        for(Tip object : values) {
            if (realmObject.getTips().remove(object.realmObject)) object.setSequenceInverseRelationship(null);
        }
    }

    public void insertTipsObject(int index, Tip value) {
        realmObject.getTips().add(index, value.realmObject);
        value.setSequenceInverseRelationship(this);
    }

    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition value) {
        if (!realmObject.getUnlockConditions().contains(value.realmObject)) realmObject.getUnlockConditions().add(value.realmObject);
    }

    /**
     * These are the conditions whose unlockedSequence is this sequence. Replacing them clears that
     * link on the old ones and sets it on the new ones. delete deletes these conditions, whereas
     * it only unlinks triggered ones.
     */
    public void setUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> outList = realmObject.getUnlockConditions();
        for (RealmUnlockCondition object : outList) {
            object.setUnlockedSequence(null);
        }
        outList.clear();
        if (list == null) return;
        for(AbstractUnlockCondition object : list) {
            outList.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    public void addUnlockConditionsObject(UnlockCondition value) {
        realmObject.getUnlockConditions().add(value.realmObject);
        value.setUnlockedSequenceInverseRelationship(this);
    }

    public void addUnlockConditionsList(List<UnlockCondition> values) {
        for(UnlockCondition object : values) {
            realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    public void removeUnlockConditionsObject(UnlockCondition value) {
        if (realmObject.getUnlockConditions().remove(value.realmObject)) value.setUnlockedSequenceInverseRelationship(null);
    }

    public void removeUnlockConditionsList(List<UnlockCondition> values) {
        for(UnlockCondition object : values) {
            if (realmObject.getUnlockConditions().remove(object.realmObject)) object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    public void insertUnlockConditionsObject(int index, UnlockCondition value) {
        realmObject.getUnlockConditions().add(index, value.realmObject);
        value.setUnlockedSequenceInverseRelationship(this);
    }

    /**
     * Only this side is set. Nothing here checks that the card belongs to this sequence's cards.
     */
    public void setLastDisplayedCard(Card value) {
        if (value == null) realmObject.setLastDisplayedCard(null);
        else realmObject.setLastDisplayedCard(value.realmObject);
    }

    public Map<String, Object> convertToMap()
    {
        return null;
    }
}
