/*
 * Wraps a persisted RealmSequence record as the web-content kind of sequence entity, and reads and
 * writes attributes through the realmObject held by the superclass. Server data enters through
 * updateWithMap, which maps incoming keys onto setters, and configureWithDefaultValues supplies
 * starting values. The colour theme and previous result are stored in Realm as archived strings
 * and kept here as decoded objects in per-instance caches, which their getters and setters keep in
 * step. Most relationship mutators edit both sides' Realm links so a link and its inverse agree.
 * The protected ...InverseRelationship methods are what the other entity classes call back into,
 * and they never call the other entity's wrapper methods.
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
 * Implements basic methods for the SequenceWebContent entity.
 */
public abstract class AbstractSequenceWebContent extends Sequence {

    /**
     * Constants come in ATTRIBUTE/KEY pairs: the ATTRIBUTE value names the local field, and the
     * KEY value is the name used in incoming maps. They differ only for the index file, which
     * arrives as resourceHref, matching the lookup in updateWithMap.
     */
    public static final String ENTITY_NAME = "SequenceWebContent";
    public static final String INDEX_FILENAME_ATTRIBUTE = "indexFilename";
    public static final String INDEX_FILENAME_KEY = "resourceHref";
    public static final String ROOT_PATH_ATTRIBUTE = "rootPath";
    public static final String ROOT_PATH_KEY = "rootPath";
    public static final String SHOW_NAVIGATION_BAR_ATTRIBUTE = "showNavigationBar";
    public static final String SHOW_NAVIGATION_BAR_KEY = "showNavigationBar";
    public static final String SHOW_TOOLBAR_ATTRIBUTE = "showToolbar";
    public static final String SHOW_TOOLBAR_KEY = "showToolbar";


    /**
     * Backing record class for this entity. It is the same RealmSequence type the constructor
     * takes, so web-content sequences share storage with plain sequences.
     */
    public static final Class REALM_CLASS = RealmSequence.class;

    // MARK: - Life cycle

    protected AbstractSequenceWebContent(RealmSequence realmObject) {
        // The given record becomes the realmObject that every accessor below reads and writes, so
        // the wrapper keeps no copy of the attribute values.
        super(realmObject);
    }

    // MARK: - Configuration

    @Override
    public void configureWithDefaultValues() {
        // The superclass runs first so its defaults apply before these two flags are forced on. If
        // the superclass also sets either flag, the values here win.
        super.configureWithDefaultValues();

        setShowToolbar(true);
        setShowNavigationBar(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateWithMap(final Map<String, Object> map) {
        // Only keys that are present with a non-null value are applied, so a partial map leaves
        // every other stored value untouched, and an empty map changes nothing. Several incoming
        // keys are renamed: id becomes uid, order becomes position, isLive becomes liveEnabled,
        // introduction becomes sequenceIntroduction, description becomes sequenceCompletion, and
        // sequenceConclusionTitle becomes sequenceCompletionTitle.
        Object object;

        object = map.get("showToolbar");
        if(object != null) this.setShowToolbar(ValuesUtils.booleanFromObject(object));

        object = map.get("showNavigationBar");
        if(object != null) this.setShowNavigationBar(ValuesUtils.booleanFromObject(object));

        object = map.get("rootPath");
        if(object != null) this.setRootPath(ValuesUtils.stringFromObject(object));

        // The index file name is read from the resourceHref key, as INDEX_FILENAME_KEY records.
        object = map.get("resourceHref");
        if(object != null) this.setIndexFilename(ValuesUtils.stringFromObject(object));

        object = map.get("typeName");
        if(object != null) this.setTypeName(ValuesUtils.stringFromObject(object));

        object = map.get("title");
        if(object != null) this.setTitle(ValuesUtils.stringFromObject(object));

        object = map.get("sequenceIntroductionTitle");
        if(object != null) this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(object));

        object = map.get("id");
        if(object != null) this.setUid(ValuesUtils.stringFromObject(object));

        object = map.get("colorTheme");
        // The raw value is first turned into an ArchivableObject. setColorTheme then caches that
        // object and stores its archived string, so the next getColorTheme call returns it without
        // unarchiving.
        if(object != null) this.setColorTheme(ObjectArchiver.makeObjectArchivable(object));

        object = map.get("picto");
        if(object != null) this.setPicto(ValuesUtils.stringFromObject(object));

        object = map.get("timestamp");
        // The timestamp stored here is what isUpToDate compares against.
        if(object != null) this.setTimestamp(ValuesUtils.longFromObject(object));

        object = map.get("sequenceConclusionTitle");
        if(object != null) this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(object));

        object = map.get("isLive");
        if(object != null) this.setLiveEnabled(ValuesUtils.booleanFromObject(object));

        object = map.get("introduction");
        if(object != null) this.setSequenceIntroduction(ValuesUtils.stringFromObject(object));

        object = map.get("order");
        // Server ordering lands in position, which is the field the relationship lists and
        // getPosition expose. No range check is done, so any integer the converter yields is
        // stored.
        if(object != null) this.setPosition(ValuesUtils.integerFromObject(object));

        object = map.get("description");
        if(object != null) this.setSequenceCompletion(ValuesUtils.stringFromObject(object));


    }


    @Override
    public void delete() {
        super.delete();
    }

    // MARK: - Validation

    public boolean isRealmObjectValid() {
        // Delegates to Realm's validity check, which turns false once the underlying record has
        // been deleted or its Realm closed. After that, any of the accessors below would fail, so
        // callers holding a wrapper across transactions can test it first.
        return this.realmObject.isValid();
    }

    // MARK: - Conversion

    public Map<String, Object> convertToMap() {

        return null;
    }

    // MARK: - Utilities

    public boolean isUpToDate(long timestamp) {
        // An equal timestamp counts as current. With 1000 stored, isUpToDate(1000) is true and
        // isUpToDate(1001) is false, so only a strictly newer server timestamp marks the sequence
        // stale.
        return (getTimestamp() >= timestamp);
    }

    @Override
    public int compareTo(final Sequence object) {

        return 0;
    }

    // MARK: - Getters/Setters

    // showToolbar : attribute

    public boolean isShowToolbar() {
        return this.realmObject.isShowToolbar();
    }

    // showNavigationBar : attribute

    public boolean isShowNavigationBar() {
        return this.realmObject.isShowNavigationBar();
    }

    // rootPath : attribute

    public String getRootPath() {
        return this.realmObject.getRootPath();
    }

    // indexFilename : attribute

    public String getIndexFilename() {
        return this.realmObject.getIndexFilename();
    }

    // isHelpDisplayed : attribute

    public boolean isHelpDisplayed() {
        return this.realmObject.isHelpDisplayed();
    }

    // previousResult : attribute (archivable)

    public ArchivableObject getPreviousResult() {
        // Unarchives the stored string only when the cache is empty, and later calls return the
        // same object. If unarchiving yields null, the cache stays empty and the next call tries
        // again.
        if (cachedPreviousResult == null) cachedPreviousResult = ObjectArchiver.unarchiveObject(this.realmObject.getPreviousResult());
        return cachedPreviousResult;
    }

    // cardsCount : attribute

    public int getCardsCount() {
        return this.realmObject.getCardsCount();
    }

    // typeName : attribute

    public String getTypeName() {
        return this.realmObject.getTypeName();
    }

    // lastSessionTime : attribute

    public long getLastSessionTime() {
        return this.realmObject.getLastSessionTime();
    }

    // userScore : attribute

    public double getUserScore() {
        return this.realmObject.getUserScore();
    }

    // title : attribute

    public String getTitle() {
        return this.realmObject.getTitle();
    }

    // type : attribute

    public int getType() {
        return this.realmObject.getType();
    }

    // sequenceIntroductionTitle : attribute

    public String getSequenceIntroductionTitle() {
        return this.realmObject.getSequenceIntroductionTitle();
    }

    // uid : attribute

    public String getUid() {
        return this.realmObject.getUid();
    }

    // isLastSequence : attribute

    public boolean isLastSequence() {
        return this.realmObject.isLastSequence();
    }

    // colorTheme : attribute (archivable)

    public ArchivableObject getColorTheme() {
        // Same lazy cache as the previous result. An object handed to setColorTheme, including one
        // from updateWithMap, is returned as-is without a round trip through the archived string.
        if (cachedColorTheme == null) cachedColorTheme = ObjectArchiver.unarchiveObject(this.realmObject.getColorTheme());
        return cachedColorTheme;
    }

    // locked : attribute

    public boolean isLocked() {
        return this.realmObject.isLocked();
    }

    // viewedCardsCount : attribute

    public int getViewedCardsCount() {
        return this.realmObject.getViewedCardsCount();
    }

    // sessionsCount : attribute

    public int getSessionsCount() {
        return this.realmObject.getSessionsCount();
    }

    // picto : attribute

    public String getPicto() {
        return this.realmObject.getPicto();
    }

    // timestamp : attribute

    public long getTimestamp() {
        return this.realmObject.getTimestamp();
    }

    // isFirstSequence : attribute

    public boolean isFirstSequence() {
        return this.realmObject.isFirstSequence();
    }

    // visible : attribute

    public boolean isVisible() {
        return this.realmObject.isVisible();
    }

    // isCompleted : attribute

    public boolean isCompleted() {
        return this.realmObject.isCompleted();
    }

    // sequenceCompletionTitle : attribute

    public String getSequenceCompletionTitle() {
        return this.realmObject.getSequenceCompletionTitle();
    }

    // overallTimeSpent : attribute

    public double getOverallTimeSpent() {
        return this.realmObject.getOverallTimeSpent();
    }

    // layout : attribute

    public int getLayout() {
        return this.realmObject.getLayout();
    }

    // liveEnabled : attribute

    public boolean isLiveEnabled() {
        return this.realmObject.isLiveEnabled();
    }

    // lastAccessDate : attribute

    public Date getLastAccessDate() {
        return this.realmObject.getLastAccessDate();
    }

    // sequenceIntroduction : attribute

    public String getSequenceIntroduction() {
        return this.realmObject.getSequenceIntroduction();
    }

    // totalPoints : attribute

    public long getTotalPoints() {
        return this.realmObject.getTotalPoints();
    }

    // position : attribute

    public int getPosition() {
        return this.realmObject.getPosition();
    }

    // sequenceCompletion : attribute

    public String getSequenceCompletion() {
        return this.realmObject.getSequenceCompletion();
    }

    // status : attribute

    public int getStatus() {
        return this.realmObject.getStatus();
    }

    // isSucceeded : attribute

    public boolean isSucceeded() {
        return this.realmObject.isSucceeded();
    }

    // badges : relationship

    public ImmutableList<Badge> getBadges() {
        // Builds a fresh snapshot on each call: every Realm child is wrapped through
        // EntitiesFactory into a new local list, which is then wrapped as an ImmutableList. Later
        // edits to the Realm list are not reflected in a list already returned, and an empty
        // relationship gives an empty list.
        List<Badge> list = new ArrayList<>();
        for (RealmBadge object: this.realmObject.getBadges()) list.add(EntitiesFactory.<Badge>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // cards : relationship

    public ImmutableList<Card> getCards() {
        // Cards are wrapped one by one in Realm list order, so the returned order is the stored
        // order that insertCardsObject and setCards control.
        List<Card> list = new ArrayList<>();
        for (RealmCard object: this.realmObject.getCards()) list.add(EntitiesFactory.<Card>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // notions : relationship

    public ImmutableList<Notion> getNotions() {
        List<Notion> list = new ArrayList<>();
        for (RealmNotion object: this.realmObject.getNotions()) list.add(EntitiesFactory.<Notion>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // profiles : relationship

    public ImmutableList<Profile> getProfiles() {
        List<Profile> list = new ArrayList<>();
        for (RealmProfile object: this.realmObject.getProfiles()) list.add(EntitiesFactory.<Profile>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // coaching : relationship

    public Coaching getCoaching() {
        // A missing coaching is returned as null here instead of being passed to the factory. The
        // same guard protects getStep and getLastDisplayedCard.
        if (this.realmObject.getCoaching() == null) return null;
        return EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
    }

    // step : relationship

    public Step getStep() {
        if (this.realmObject.getStep() == null) return null;
        return EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
    }

    // triggeredUnlockConditions : relationship

    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        // Triggered unlock conditions and unlockConditions both hold UnlockCondition entities but
        // are separate Realm lists. Their inverses differ: triggered ones link back through the
        // condition's sequences list, and the others through its unlockedSequence.
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object: this.realmObject.getTriggeredUnlockConditions()) list.add(EntitiesFactory.<UnlockCondition>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // tips : relationship

    public ImmutableList<Tip> getTips() {
        List<Tip> list = new ArrayList<>();
        for (RealmTip object: this.realmObject.getTips()) list.add(EntitiesFactory.<Tip>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // unlockConditions : relationship

    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for (RealmUnlockCondition object: this.realmObject.getUnlockConditions()) list.add(EntitiesFactory.<UnlockCondition>entityForRealmObject(object));
        return new ImmutableList<>(list);
    }

    // lastDisplayedCard : relationship

    public Card getLastDisplayedCard() {
        if (this.realmObject.getLastDisplayedCard() == null) return null;
        return EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
    }

    // showToolbar : attribute

    public void setShowToolbar(boolean showToolbar) {
        this.realmObject.setShowToolbar(showToolbar);
    }

    // showNavigationBar : attribute

    public void setShowNavigationBar(boolean showNavigationBar) {
        this.realmObject.setShowNavigationBar(showNavigationBar);
    }

    // rootPath : attribute

    public void setRootPath(String rootPath) {
        this.realmObject.setRootPath(rootPath);
    }

    // indexFilename : attribute

    public void setIndexFilename(String indexFilename) {
        this.realmObject.setIndexFilename(indexFilename);
    }

    // isHelpDisplayed : attribute

    public void setHelpDisplayed(boolean helpDisplayed) {
        this.realmObject.setHelpDisplayed(helpDisplayed);
    }

    // previousResult : attribute (archivable)

    public void setPreviousResult(ArchivableObject previousResult) {
        // A null value stores an empty string and clears the cache, so the next getPreviousResult
        // unarchives that empty string. Otherwise the object is cached before its archived form is
        // written, so the cache and the stored string describe the same value.
        if (previousResult == null) {
            this.realmObject.setPreviousResult("");
            this.cachedPreviousResult = null;
            return;
        }
        this.cachedPreviousResult = previousResult;
        this.realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
    }

    // cardsCount : attribute

    public void setCardsCount(int cardsCount) {
        this.realmObject.setCardsCount(cardsCount);
    }

    // typeName : attribute

    public void setTypeName(String typeName) {
        this.realmObject.setTypeName(typeName);
    }

    // lastSessionTime : attribute

    public void setLastSessionTime(long lastSessionTime) {
        this.realmObject.setLastSessionTime(lastSessionTime);
    }

    // userScore : attribute

    public void setUserScore(double userScore) {
        this.realmObject.setUserScore(userScore);
    }

    // title : attribute

    public void setTitle(String title) {
        this.realmObject.setTitle(title);
    }

    // type : attribute

    public void setType(int type) {
        this.realmObject.setType(type);
    }

    // sequenceIntroductionTitle : attribute

    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        this.realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    // uid : attribute

    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }

    // isLastSequence : attribute

    public void setLastSequence(boolean lastSequence) {
        this.realmObject.setLastSequence(lastSequence);
    }

    // colorTheme : attribute (archivable)

    public void setColorTheme(ArchivableObject colorTheme) {
        // Mirrors setPreviousResult: null writes an empty string and drops the cache, and any
        // other value is cached and stored in archived form.
        if (colorTheme == null) {
            this.realmObject.setColorTheme("");
            this.cachedColorTheme = null;
            return;
        }
        this.cachedColorTheme = colorTheme;
        this.realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
    }

    // locked : attribute

    public void setLocked(boolean locked) {
        this.realmObject.setLocked(locked);
    }

    // viewedCardsCount : attribute

    public void setViewedCardsCount(int viewedCardsCount) {
        this.realmObject.setViewedCardsCount(viewedCardsCount);
    }

    // sessionsCount : attribute

    public void setSessionsCount(int sessionsCount) {
        this.realmObject.setSessionsCount(sessionsCount);
    }

    // picto : attribute

    public void setPicto(String picto) {
        this.realmObject.setPicto(picto);
    }

    // timestamp : attribute

    public void setTimestamp(long timestamp) {
        this.realmObject.setTimestamp(timestamp);
    }

    // isFirstSequence : attribute

    public void setFirstSequence(boolean firstSequence) {
        this.realmObject.setFirstSequence(firstSequence);
    }

    // visible : attribute

    public void setVisible(boolean visible) {
        this.realmObject.setVisible(visible);
    }

    // isCompleted : attribute

    public void setCompleted(boolean completed) {
        this.realmObject.setCompleted(completed);
    }

    // sequenceCompletionTitle : attribute

    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        this.realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    // overallTimeSpent : attribute

    public void setOverallTimeSpent(double overallTimeSpent) {
        this.realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    // layout : attribute

    public void setLayout(int layout) {
        this.realmObject.setLayout(layout);
    }

    // liveEnabled : attribute

    public void setLiveEnabled(boolean liveEnabled) {
        this.realmObject.setLiveEnabled(liveEnabled);
    }

    // lastAccessDate : attribute

    public void setLastAccessDate(Date lastAccessDate) {
        this.realmObject.setLastAccessDate(lastAccessDate);
    }

    // sequenceIntroduction : attribute

    public void setSequenceIntroduction(String sequenceIntroduction) {
        this.realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    // totalPoints : attribute

    public void setTotalPoints(long totalPoints) {
        this.realmObject.setTotalPoints(totalPoints);
    }

    // position : attribute

    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }

    // sequenceCompletion : attribute

    public void setSequenceCompletion(String sequenceCompletion) {
        this.realmObject.setSequenceCompletion(sequenceCompletion);
    }

    // status : attribute

    public void setStatus(int status) {
        this.realmObject.setStatus(status);
    }

    // isSucceeded : attribute

    public void setSucceeded(boolean succeeded) {
        this.realmObject.setSucceeded(succeeded);
    }

    // badges : relationship

    public void setBadges(List<Badge> badgesList) {
        // Badges are one-directional: the list is cleared and refilled, and no badge is told about
        // this sequence. A null list leaves the relationship empty rather than unchanged.
        RealmList<RealmBadge> childRealmList = this.realmObject.getBadges();
        childRealmList.clear();
        if (badgesList == null) return;
        for(AbstractBadge object: badgesList) childRealmList.add(object.realmObject);
    }

    public void addBadgesObject(Badge object) {
        // No duplicate check is made, so adding a badge already present stores it twice.
        this.realmObject.getBadges().add(object.realmObject);
    }

    public void addBadgesList(List<Badge> list) {
        for (Badge object: list) {
            this.realmObject.getBadges().add(object.realmObject);
        }
    }

    public void removeBadgesObject(Badge object) {
        // Removes only the first occurrence of the record, as List.remove does. Removing an absent
        // badge changes nothing.
        this.realmObject.getBadges().remove(object.realmObject);
    }

    public void removeBadgesList(List<Badge> list) {
        for (Badge object: list) {
            this.realmObject.getBadges().remove(object.realmObject);
        }
    }

    public void insertBadgesObject(int location, Badge object) {
        // location follows List.add(int, E), so it must lie between 0 and the current size. For
        // example, with three badges, 3 appends and 4 fails.
        this.realmObject.getBadges().add(location, object.realmObject);
    }

    protected void setCardsInverseRelationship(final AbstractCard cards) {
        // Called by a card that is pointing itself at this sequence. The contains check keeps that
        // call idempotent, so a card already added by addCardsObject or setCards is not listed a
        // second time. It touches only this side, so it cannot loop back into the card.
        if (this.realmObject.getCards().contains(cards.realmObject)) return;
        this.realmObject.getCards().add(cards.realmObject);
    }

    // cards : relationship

    public void setCards(List<Card> cardsList) {
        RealmList<RealmCard> childRealmList = this.realmObject.getCards();
        // Each current card's Realm sequence link is cleared before the list is emptied. Without
        // this, cards dropped from the relationship would still point at this sequence.
        for (RealmCard realmCard: childRealmList) {
            realmCard.setSequence(null);
        }
        childRealmList.clear();
        if (cardsList == null) return;
        // Each card is appended first and then asked to point back. If that inverse step calls
        // setCardsInverseRelationship, the card is already in the list, and the contains check
        // stops a second copy.
        for(AbstractCard object: cardsList) {
            childRealmList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void addCardsObject(Card object) {
        // The card is added without a contains check, so calling this with a card already listed
        // adds it again. The card's back-link is then set to this sequence.
        this.realmObject.getCards().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    public void addCardsList(List<Card> list) {
        for (Card object: list) {
            this.realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void removeCardsObject(Card object) {
        // The card's back-link is cleared only when it really was in this list. A card belonging
        // to another sequence therefore keeps its link to that sequence.
        boolean removed = this.realmObject.getCards().remove(object.realmObject);
        if (removed) object.setSequenceInverseRelationship(null);
    }

    public void removeCardsList(List<Card> list) {
        for (Card object: list) {
            boolean removed = this.realmObject.getCards().remove(object.realmObject);
            if (removed) object.setSequenceInverseRelationship(null);
        }
    }

    /**
     * Inserting at an index places the card in list order and then points it at this sequence. The
     * index rule is the same as for insertBadgesObject.
     */
    public void insertCardsObject(int location, Card object) {
        this.realmObject.getCards().add(location, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    protected void setNotionsInverseRelationship(final AbstractNotion notions) {
        // Called back from a notion adding this sequence to its own list. The contains check makes
        // the call idempotent, so the many-to-many link is held once on this side.
        if (this.realmObject.getNotions().contains(notions.realmObject)) return;
        this.realmObject.getNotions().add(notions.realmObject);
    }

    // notions : relationship

    public void setNotions(List<Notion> notionsList) {
        RealmList<RealmNotion> childRealmList = this.realmObject.getNotions();
        // Notions are many-to-many, so this sequence is removed from each current notion's own
        // sequences list at Realm level. Other sequences linked to those notions are left alone.
        for (RealmNotion realmNotion: childRealmList) {
            realmNotion.getSequences().remove(this.realmObject);
        }
        childRealmList.clear();
        if (notionsList == null) return;
        for(AbstractNotion object: notionsList) {
            childRealmList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void addNotionsObject(Notion object) {
        this.realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    public void addNotionsList(List<Notion> list) {
        for (Notion object: list) {
            this.realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void removeNotionsObject(Notion object) {
        boolean removed = this.realmObject.getNotions().remove(object.realmObject);
        // Unlinks at Realm level on the notion's side without calling the notion wrapper, and only
        // when the notion was actually linked here.
        if (removed) object.realmObject.getSequences().remove(this.realmObject);
    }

    public void removeNotionsList(List<Notion> list) {
        for (Notion object: list) {
            boolean removed = this.realmObject.getNotions().remove(object.realmObject);
            if (removed) object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void insertNotionsObject(int location, Notion object) {
        this.realmObject.getNotions().add(location, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    protected void setProfilesInverseRelationship(final AbstractProfile profiles) {
        // Called back from a profile that is adding this sequence. The contains check keeps the
        // profile from being listed twice.
        if (this.realmObject.getProfiles().contains(profiles.realmObject)) return;
        this.realmObject.getProfiles().add(profiles.realmObject);
    }

    // profiles : relationship

    public void setProfiles(List<Profile> profilesList) {
        RealmList<RealmProfile> childRealmList = this.realmObject.getProfiles();
        // Profiles are many-to-many like notions: this sequence is removed from each current
        // profile's sequences list before the list is cleared and refilled.
        for (RealmProfile realmProfile: childRealmList) {
            realmProfile.getSequences().remove(this.realmObject);
        }
        childRealmList.clear();
        if (profilesList == null) return;
        for(AbstractProfile object: profilesList) {
            childRealmList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void addProfilesObject(Profile object) {
        this.realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    public void addProfilesList(List<Profile> list) {
        for (Profile object: list) {
            this.realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void removeProfilesObject(Profile object) {
        boolean removed = this.realmObject.getProfiles().remove(object.realmObject);
        // The profile's sequences list is edited only when it was really linked here, so profiles
        // never linked are left unchanged.
        if (removed) object.realmObject.getSequences().remove(this.realmObject);
    }

    public void removeProfilesList(List<Profile> list) {
        for (Profile object: list) {
            boolean removed = this.realmObject.getProfiles().remove(object.realmObject);
            if (removed) object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void insertProfilesObject(int location, Profile object) {
        this.realmObject.getProfiles().add(location, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    protected void setCoachingInverseRelationship(final AbstractCoaching coaching) {
        // Called from the coaching side. It first takes this sequence out of the previous
        // coaching's sequences list and then stores the new link. It does not add this sequence to
        // the new coaching's list, which is left to the caller.
        if (this.realmObject.getCoaching() != null) this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        if (coaching == null) this.realmObject.setCoaching(null);
        else this.realmObject.setCoaching(coaching.realmObject);
    }

    // coaching : relationship

    public void setCoaching(Coaching coaching) {
        // Unlinking from the old coaching comes first, so reassigning moves this sequence instead
        // of leaving it listed under two coachings. The new coaching is then asked to register
        // this sequence.
        if (this.realmObject.getCoaching() != null) this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        if (coaching == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(coaching.realmObject);
            coaching.setSequencesInverseRelationship(this);
        }
    }

    protected void setStepInverseRelationship(final AbstractStep step) {
        // Step is one-to-one: the previous step's sequence link is cleared before the new step is
        // stored, so no step is left pointing here after being replaced.
        if (this.realmObject.getStep() != null) this.realmObject.getStep().setSequence(null);
        if (step != null) this.realmObject.setStep(step.realmObject);
        else this.realmObject.setStep(null);
    }

    // step : relationship

    public void setStep(Step step) {
        // Same order as the inverse method, but in the non-null case the new step is also asked to
        // point back at this sequence.
        if (this.realmObject.getStep() != null) this.realmObject.getStep().setSequence(null);
        if (step == null) {
            this.realmObject.setStep(null);
        } else {
            this.realmObject.setStep(step.realmObject);
            step.setSequenceInverseRelationship(this);
        }
    }

    protected void setTriggeredUnlockConditionsInverseRelationship(final AbstractUnlockCondition triggeredUnlockConditions) {
        // Called back when an unlock condition adds this sequence to its sequences list. The
        // contains check keeps the condition from being listed twice in triggeredUnlockConditions.
        if (this.realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) return;
        this.realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
    }

    // triggeredUnlockConditions : relationship

    public void setTriggeredUnlockConditions(List<UnlockCondition> triggeredUnlockConditionsList) {
        RealmList<RealmUnlockCondition> childRealmList = this.realmObject.getTriggeredUnlockConditions();
        // Removes this sequence from each current triggered condition's sequences list, then
        // clears and refills the list, asking each new condition to register this sequence.
        for (RealmUnlockCondition realmUnlockCondition: childRealmList) {
            realmUnlockCondition.getSequences().remove(this.realmObject);
        }
        childRealmList.clear();
        if (triggeredUnlockConditionsList == null) return;
        for(AbstractUnlockCondition object: triggeredUnlockConditionsList) {
            childRealmList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object: list) {
            this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        boolean removed = this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject);
        // The condition's side is edited only when it was present here, as with notions and
        // profiles.
        if (removed) object.realmObject.getSequences().remove(this.realmObject);
    }

    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object: list) {
            boolean removed = this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject);
            if (removed) object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void insertTriggeredUnlockConditionsObject(int location, UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(location, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    protected void setTipsInverseRelationship(final AbstractTip tips) {
        if (this.realmObject.getTips().contains(tips.realmObject)) return;
        this.realmObject.getTips().add(tips.realmObject);
    }

    // tips : relationship

    public void setTips(List<Tip> tipsList) {
        RealmList<RealmTip> childRealmList = this.realmObject.getTips();
        for (RealmTip realmTip: childRealmList) {
            realmTip.setSequence(null);
        }
        childRealmList.clear();
        if (tipsList == null) return;
        for(AbstractTip object: tipsList) {
            childRealmList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void addTipsObject(Tip object) {
        this.realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    public void addTipsList(List<Tip> list) {
        for (Tip object: list) {
            this.realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    public void removeTipsObject(Tip object) {
        boolean removed = this.realmObject.getTips().remove(object.realmObject);
        if (removed) object.setSequenceInverseRelationship(null);
    }

    public void removeTipsList(List<Tip> list) {
        for (Tip object: list) {
            boolean removed = this.realmObject.getTips().remove(object.realmObject);
            if (removed) object.setSequenceInverseRelationship(null);
        }
    }

    public void insertTipsObject(int location, Tip object) {
        this.realmObject.getTips().add(location, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    protected void setUnlockConditionsInverseRelationship(final AbstractUnlockCondition unlockConditions) {
        // Called back from an unlock condition that names this sequence as the one it unlocks. The
        // contains check keeps that call idempotent.
        if (this.realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) return;
        this.realmObject.getUnlockConditions().add(unlockConditions.realmObject);
    }

    // unlockConditions : relationship

    public void setUnlockConditions(List<UnlockCondition> unlockConditionsList) {
        RealmList<RealmUnlockCondition> childRealmList = this.realmObject.getUnlockConditions();
        // These conditions are many-to-one towards this sequence, so each current condition's
        // unlockedSequence is cleared at Realm level before the list is emptied and rebuilt.
        for (RealmUnlockCondition realmUnlockCondition: childRealmList) {
            realmUnlockCondition.setUnlockedSequence(null);
        }
        childRealmList.clear();
        if (unlockConditionsList == null) return;
        for(AbstractUnlockCondition object: unlockConditionsList) {
            childRealmList.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    public void addUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object: list) {
            this.realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    public void removeUnlockConditionsObject(UnlockCondition object) {
        // The condition's unlockedSequence is cleared only if it was in this list, so a condition
        // unlocking another sequence keeps that target.
        boolean removed = this.realmObject.getUnlockConditions().remove(object.realmObject);
        if (removed) object.setUnlockedSequenceInverseRelationship(null);
    }

    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition object: list) {
            boolean removed = this.realmObject.getUnlockConditions().remove(object.realmObject);
            if (removed) object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    public void insertUnlockConditionsObject(int location, UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(location, object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    // lastDisplayedCard : relationship

    public void setLastDisplayedCard(Card lastDisplayedCard) {
        // No inverse is kept for the last displayed card, and the card does not have to be in the
        // cards list. A null value just clears the link.
        if (lastDisplayedCard == null) {
            this.realmObject.setLastDisplayedCard(null);
        } else {
            this.realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
        }
    }

}
