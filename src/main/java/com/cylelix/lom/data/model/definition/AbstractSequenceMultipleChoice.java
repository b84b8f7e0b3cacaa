/*
 * Wraps a RealmSequence record and presents it as a multiple-choice sequence entity. Plain getters
 * and setters read and write straight through to the shared realmObject, so the entity keeps no
 * copy of those values. The color theme and previous result are the exceptions: they are stored as
 * archived strings, and their decoded form is kept in cache fields that the getters fill lazily
 * and the setters refresh. updateWithMap copies a key/value map onto the record through the same
 * setters. The relationship methods edit the Realm lists and also update the other side of each
 * link, either through that entity's inverse-relationship hook or by editing its Realm field
 * directly.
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
 * This class encapsulates the attributes and methods of the "SequenceMultipleChoice" entity.
 * Its fields are stored in the same Realm object as the Sequence entity.
 */
public abstract class AbstractSequenceMultipleChoice extends Sequence {

    // Constants
    public static final String ENTITY_NAME = "SequenceMultipleChoice";

    /**
     * Attribute names for the multiple-choice fields. Each value is the same string as its _KEY
     * twin below and as the literal key that updateWithMap reads for that field.
     */
    public static final String CORRECTION_ENABLED_ATTRIBUTE = "correctionEnabled";
    public static final String SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE = "sequenceConclusionFailure";
    public static final String SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE = "sequenceConclusionSuccess";
    public static final String BACKGROUND_IMAGE_ATTRIBUTE = "backgroundImage";
    public static final String QUESTIONS_COUNT_ATTRIBUTE = "questionsCount";
    public static final String SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE = "sequenceConclusionPerfect";
    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";
    public static final String DRAW_METHOD_ATTRIBUTE = "drawMethod";

    public static final String CORRECTION_ENABLED_KEY = "correctionEnabled";
    public static final String SEQUENCE_CONCLUSION_FAILURE_KEY = "sequenceConclusionFailure";
    public static final String SEQUENCE_CONCLUSION_SUCCESS_KEY = "sequenceConclusionSuccess";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImage";
    public static final String QUESTIONS_COUNT_KEY = "questionsCount";
    public static final String SEQUENCE_CONCLUSION_PERFECT_KEY = "sequenceConclusionPerfect";
    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";
    public static final String DRAW_METHOD_KEY = "drawMethod";

    /**
     * Names RealmSequence rather than a class of its own, in line with the constructor: a
     * multiple-choice sequence is persisted in a RealmSequence row whose columns also hold the
     * fields declared here.
     */
    public static final Class REALM_CLASS = RealmSequence.class;

    // Initialization
    protected AbstractSequenceMultipleChoice(RealmSequence realmSequence) {
        super(realmSequence);
    }

    @Override
    public void configureWithDefaultValues() {
        // Parent defaults are applied first. After that, correction is off and both counters are
        // 0. The conclusion texts, background image and draw method are not touched, so they keep
        // whatever the record already holds.
        super.configureWithDefaultValues();
        this.setCorrectionEnabled(false);
        this.setQuestionsCount(0);
        this.setSuccessThreshold(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Each key is looked up on its own and applied only when it is present with a non-null
        // value. A partial map therefore changes only the fields it names: a map holding just
        // "title" -> "Intro" rewrites the title and nothing else. A key mapped to null cannot
        // clear a field. Each value goes through the ValuesUtils helper that matches the setter's
        // type.
        Object mapValue;

        mapValue = (Object)map.get("correctionEnabled");
        if (mapValue != null) {
            this.setCorrectionEnabled(ValuesUtils.booleanFromObject(mapValue));
        }

        mapValue = (Object)map.get("sequenceConclusionFailure");
        if (mapValue != null) {
            this.setSequenceConclusionFailure(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("sequenceConclusionSuccess");
        if (mapValue != null) {
            this.setSequenceConclusionSuccess(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("backgroundImage");
        if (mapValue != null) {
            this.setBackgroundImage(ValuesUtils.stringFromObject(mapValue));
        }

        // The two counters go through integerFromObject so that they fit the int setters. Their
        // defaults of 0 from configureWithDefaultValues stay in place when the keys are missing.
        mapValue = (Object)map.get("questionsCount");
        if (mapValue != null) {
            this.setQuestionsCount(ValuesUtils.integerFromObject(mapValue));
        }

        mapValue = (Object)map.get("sequenceConclusionPerfect");
        if (mapValue != null) {
            this.setSequenceConclusionPerfect(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("successThreshold");
        if (mapValue != null) {
            this.setSuccessThreshold(ValuesUtils.integerFromObject(mapValue));
        }

        mapValue = (Object)map.get("drawMethod");
        if (mapValue != null) {
            this.setDrawMethod(ValuesUtils.stringFromObject(mapValue));
        }

        // Attributes of Sequence

        mapValue = (Object)map.get("typeName");
        // The inherited Sequence fields are filled here as well, so one call can populate the
        // whole record. Several map keys differ from the setter they feed, as the blocks below
        // show.
        if (mapValue != null) {
            this.setTypeName(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("title");
        if (mapValue != null) {
            this.setTitle(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("sequenceIntroductionTitle");
        if (mapValue != null) {
            this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(mapValue));
        }

        // The map's "id" key supplies the uid.
        mapValue = (Object)map.get("id");
        if (mapValue != null) {
            this.setUid(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("colorTheme");
        if (mapValue != null) {
            // The raw value is first made archivable. setColorTheme then archives it into the
            // stored string and also replaces the cached decoded theme, so getColorTheme returns
            // the new object.
            this.setColorTheme(ObjectArchiver.makeObjectArchivable(mapValue));
        }

        mapValue = (Object)map.get("picto");
        if (mapValue != null) {
            this.setPicto(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("timestamp");
        if (mapValue != null) {
            // isUpToDate compares against this value. With 1500 stored, isUpToDate(1200) and
            // isUpToDate(1500) are true and isUpToDate(2000) is false.
            this.setTimestamp(ValuesUtils.longFromObject(mapValue));
        }

        // "sequenceConclusionTitle" feeds the completion title. Further down, "description" feeds
        // the completion text.
        mapValue = (Object)map.get("sequenceConclusionTitle");
        if (mapValue != null) {
            this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(mapValue));
        }

        // "isLive" drives liveEnabled, and "order" below sets the position.
        mapValue = (Object)map.get("isLive");
        if (mapValue != null) {
            this.setLiveEnabled(ValuesUtils.booleanFromObject(mapValue));
        }

        mapValue = (Object)map.get("introduction");
        if (mapValue != null) {
            this.setSequenceIntroduction(ValuesUtils.stringFromObject(mapValue));
        }

        mapValue = (Object)map.get("order");
        if (mapValue != null) {
            this.setPosition(ValuesUtils.integerFromObject(mapValue));
        }

        mapValue = (Object)map.get("description");
        if (mapValue != null) {
            this.setSequenceCompletion(ValuesUtils.stringFromObject(mapValue));
        }
    }

    @Override
    public void delete() {
        super.delete();
    }

    @Override
    public boolean isRealmObjectValid() {
        // Asks the Realm object itself. Realm reports false once the object has been deleted or
        // its Realm closed, and every accessor in this class goes through that object.
        return this.realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long time) {
                // True when the stored timestamp is equal to or later than the given time, so an
                // equal timestamp still counts as up to date.
                return (this.getTimestamp() >= time);
    }

    // Accessors
    public boolean isCorrectionEnabled() {
        // Plain accessors read the current value from the Realm object on each call; no value is
        // cached for them.
        return this.realmObject.isCorrectionEnabled();
    }

    public String getSequenceConclusionFailure() {
        return this.realmObject.getSequenceConclusionFailure();
    }

    public String getSequenceConclusionSuccess() {
        return this.realmObject.getSequenceConclusionSuccess();
    }

    public String getBackgroundImage() {
        return this.realmObject.getBackgroundImage();
    }

    public int getQuestionsCount() {
        return this.realmObject.getQuestionsCount();
    }

    public String getSequenceConclusionPerfect() {
        return this.realmObject.getSequenceConclusionPerfect();
    }

    public int getSuccessThreshold() {
        return this.realmObject.getSuccessThreshold();
    }

    public String getDrawMethod() {
        return this.realmObject.getDrawMethod();
    }

    // Attributes of Sequence

    @Override
    public boolean isHelpDisplayed() {
        return this.realmObject.isHelpDisplayed();
    }

    @Override
    public ArchivableObject getPreviousResult() {
        // The archived string is decoded once and kept in cachedPreviousResult, and later calls
        // return that same instance without reading Realm. If decoding yields null, the cache
        // stays empty and the next call decodes again.
        if (this.cachedPreviousResult == null) {
            String serializedValue = this.realmObject.getPreviousResult();
            ArchivableObject unserializedValue = ObjectArchiver.unarchiveObject(serializedValue);
            this.cachedPreviousResult = unserializedValue;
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
        // Same lazy decode-and-cache scheme as getPreviousResult, using cachedColorTheme.
        // setColorTheme keeps that cache in step with the stored string.
        if (this.cachedColorTheme == null) {
            String serializedValue = this.realmObject.getColorTheme();
            ArchivableObject unserializedValue = ObjectArchiver.unarchiveObject(serializedValue);
            this.cachedColorTheme = unserializedValue;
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

    @Override
    public ImmutableList<Badge> getBadges() {
        // A new list is built on every call by wrapping each related RealmBadge through
        // EntitiesFactory, in Realm order. The local ArrayList is not touched after it is wrapped,
        // so relationship changes made later do not appear in a list already returned.
        List<Badge> objects = new ArrayList<>();
        for(RealmBadge realmObject : this.realmObject.getBadges()) {
            // The cast expects the factory to return a Badge for a RealmBadge; any other type
            // makes it throw ClassCastException.
            objects.add((Badge)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public ImmutableList<Card> getCards() {
        List<Card> objects = new ArrayList<>();
        for(RealmCard realmObject : this.realmObject.getCards()) {
            objects.add((Card)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> objects = new ArrayList<>();
        for(RealmNotion realmObject : this.realmObject.getNotions()) {
            objects.add((Notion)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> objects = new ArrayList<>();
        for(RealmProfile realmObject : this.realmObject.getProfiles()) {
            objects.add((Profile)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public Coaching getCoaching() {
        // An absent link yields null, and the factory is asked only when a RealmCoaching exists.
        // getStep and getLastDisplayedCard use the same guard.
        if (this.realmObject.getCoaching() == null) {
            return null;
        } else {
            return (Coaching)EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
        }
    }

    @Override
    public Step getStep() {
        if (this.realmObject.getStep() == null) {
            return null;
        } else {
            return (Step)EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
        }
    }

    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> objects = new ArrayList<>();
        for(RealmUnlockCondition realmObject : this.realmObject.getTriggeredUnlockConditions()) {
            objects.add((UnlockCondition)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> objects = new ArrayList<>();
        for(RealmTip realmObject : this.realmObject.getTips()) {
            objects.add((Tip)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> objects = new ArrayList<>();
        for(RealmUnlockCondition realmObject : this.realmObject.getUnlockConditions()) {
            objects.add((UnlockCondition)EntitiesFactory.entityForRealmObject(realmObject));
        }
        return new ImmutableList<>(objects);
    }

    @Override
    public Card getLastDisplayedCard() {
        if (this.realmObject.getLastDisplayedCard() == null) {
            return null;
        } else {
            return (Card)EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
        }
    }

    // Setters of SequenceMultipleChoice

    public void setCorrectionEnabled(boolean correctionEnabled) {
        this.realmObject.setCorrectionEnabled(correctionEnabled);
    }

    public void setSequenceConclusionFailure(String sequenceConclusionFailure) {
        this.realmObject.setSequenceConclusionFailure(sequenceConclusionFailure);
    }

    public void setSequenceConclusionSuccess(String sequenceConclusionSuccess) {
        this.realmObject.setSequenceConclusionSuccess(sequenceConclusionSuccess);
    }

    public void setBackgroundImage(String backgroundImage) {
        this.realmObject.setBackgroundImage(backgroundImage);
    }

    public void setQuestionsCount(int questionsCount) {
        this.realmObject.setQuestionsCount(questionsCount);
    }

    public void setSequenceConclusionPerfect(String sequenceConclusionPerfect) {
        this.realmObject.setSequenceConclusionPerfect(sequenceConclusionPerfect);
    }

    public void setSuccessThreshold(int successThreshold) {
        this.realmObject.setSuccessThreshold(successThreshold);
    }

    public void setDrawMethod(String drawMethod) {
        this.realmObject.setDrawMethod(drawMethod);
    }

    // Setters of Sequence

    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        this.realmObject.setHelpDisplayed(helpDisplayed);
    }

    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        // null is stored as an empty string and the cache is emptied, so the next
        // getPreviousResult decodes the stored value afresh.
        if (previousResult == null) {
            this.realmObject.setPreviousResult("");
            this.cachedPreviousResult = null;
        } else {
            String serializedValue = ObjectArchiver.archiveObject(previousResult);
            // The object passed in becomes the cached value. getPreviousResult returns this very
            // instance afterwards, while the stored string reflects it as it was when archived
            // here.
            this.cachedPreviousResult = previousResult;
            this.realmObject.setPreviousResult(serializedValue);
        }
    }

    @Override
    public void setCardsCount(int cardsCount) {
        this.realmObject.setCardsCount(cardsCount);
    }

    @Override
    public void setTypeName(String typeName) {
        this.realmObject.setTypeName(typeName);
    }

    @Override
    public void setLastSessionTime(long lastSessionTime) {
        this.realmObject.setLastSessionTime(lastSessionTime);
    }

    @Override
    public void setUserScore(double userScore) {
        this.realmObject.setUserScore(userScore);
    }

    @Override
    public void setTitle(String title) {
        this.realmObject.setTitle(title);
    }

    @Override
    public void setType(int type) {
        this.realmObject.setType(type);
    }

    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        this.realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    @Override
    public void setUid(String uid) {
        this.realmObject.setUid(uid);
    }

    @Override
    public void setLastSequence(boolean lastSequence) {
        this.realmObject.setLastSequence(lastSequence);
    }

    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        // Same scheme as setPreviousResult: null stores an empty string and empties the cache, and
        // any other value is archived and also cached as given.
        if (colorTheme == null) {
            this.realmObject.setColorTheme("");
            this.cachedColorTheme = null;
        } else {
            String serializedValue = ObjectArchiver.archiveObject(colorTheme);
            this.cachedColorTheme = colorTheme;
            this.realmObject.setColorTheme(serializedValue);
        }
    }

    @Override
    public void setLocked(boolean locked) {
        this.realmObject.setLocked(locked);
    }

    @Override
    public void setViewedCardsCount(int viewedCardsCount) {
        this.realmObject.setViewedCardsCount(viewedCardsCount);
    }

    @Override
    public void setSessionsCount(int sessionsCount) {
        this.realmObject.setSessionsCount(sessionsCount);
    }

    @Override
    public void setPicto(String picto) {
        this.realmObject.setPicto(picto);
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.realmObject.setTimestamp(timestamp);
    }

    @Override
    public void setFirstSequence(boolean firstSequence) {
        this.realmObject.setFirstSequence(firstSequence);
    }

    @Override
    public void setVisible(boolean visible) {
        this.realmObject.setVisible(visible);
    }

    @Override
    public void setCompleted(boolean completed) {
        this.realmObject.setCompleted(completed);
    }

    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        this.realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    @Override
    public void setOverallTimeSpent(double overallTimeSpent) {
        this.realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    @Override
    public void setLayout(int layout) {
        this.realmObject.setLayout(layout);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabled) {
        this.realmObject.setLiveEnabled(liveEnabled);
    }

    @Override
    public void setLastAccessDate(Date lastAccessDate) {
        this.realmObject.setLastAccessDate(lastAccessDate);
    }

    @Override
    public void setSequenceIntroduction(String sequenceIntroduction) {
        this.realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    @Override
    public void setTotalPoints(long totalPoints) {
        this.realmObject.setTotalPoints(totalPoints);
    }

    @Override
    public void setPosition(int position) {
        this.realmObject.setPosition(position);
    }

    @Override
    public void setSequenceCompletion(String sequenceCompletion) {
        this.realmObject.setSequenceCompletion(sequenceCompletion);
    }

    @Override
    public void setStatus(int status) {
        this.realmObject.setStatus(status);
    }

    @Override
    public void setSucceeded(boolean succeeded) {
        this.realmObject.setSucceeded(succeeded);
    }

    @Override
    public void setBadges(List<Badge> new_badgesList) {
        // Only this side is rewritten: no back-link on the badges is touched, unlike the card,
        // notion, profile, tip and unlock-condition lists further down.
        RealmList<RealmBadge> relatedRealmBadges = this.realmObject.getBadges();
        relatedRealmBadges.clear();

        // clear has already run, so a null list leaves the relationship empty.
        if (new_badgesList == null) {
            return;
        }

        // Each element is read as AbstractBadge to reach its realmObject field. A null element
        // would throw NullPointerException after earlier elements were already added.
        for(AbstractBadge oneObject : new_badgesList) {
            relatedRealmBadges.add(oneObject.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge object) {
                // Appends without checking for an existing entry. A RealmList keeps duplicates, so
                // adding a badge that is already linked lists it twice.
                this.realmObject.getBadges().add(object.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> objects) {
                // objects must not be null, because the for-each would throw NullPointerException
                // before anything is added.
                for(AbstractBadge object: objects) {
                                this.realmObject.getBadges().add(object.realmObject);
                }
    }

    @Override
    public void removeBadgesObject(Badge object) {
                // Removes the first matching entry only, following the List.remove contract. There
                // is no back-link to update.
                this.realmObject.getBadges().remove(object.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> objects) {
                for(AbstractBadge object: objects) {
                                this.realmObject.getBadges().remove(object.realmObject);
                }
    }

    @Override
    public void insertBadgesObject(int position, Badge object) {
                // position must lie between 0 and the list size inclusive, as with List.add(int,
                // E). With three badges, 3 appends the badge and 0 puts it first; 4 throws
                // IndexOutOfBoundsException.
                this.realmObject.getBadges().add(position, object.realmObject);
    }

    @Override
    protected void setCardsInverseRelationship(AbstractCard object) {
        // Inverse hook for the card side. It adds the card only when it is missing, so linking the
        // same card again leaves a single entry. It never calls back into the card, which stops
        // the two sides from calling each other endlessly.
        if (!this.realmObject.getCards().contains(object.realmObject)) {
            this.realmObject.getCards().add(object.realmObject);
        }
    }

    @Override
    public void setCards(List<Card> new_cardsList) {
        // Every card currently listed has its sequence field nulled before the list is cleared.
        // Once cleared, those cards could no longer be reached from here and would still point at
        // this sequence.
        RealmList<RealmCard> relatedRealmCards = this.realmObject.getCards();
        for(RealmCard object : relatedRealmCards) {
            object.setSequence(null);
        }

        relatedRealmCards.clear();

        // A null list leaves the sequence with no cards, and all the old cards are already
        // detached.
        if (new_cardsList == null) {
            return;
        }

        // Each new card is appended first and then handed this sequence through its own inverse
        // hook, so both ends of the link are set.
        for(AbstractCard oneObject : new_cardsList) {
            relatedRealmCards.add(oneObject.realmObject);
            oneObject.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addCardsObject(Card object) {
        // The card's hook runs after the append. If that hook in turn reaches
        // setCardsInverseRelationship, the contains check there prevents a second entry.
        this.realmObject.getCards().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> objects) {
                // Cards are linked one at a time in list order. An exception on a later element
                // leaves the earlier cards already linked on both sides.
                for(AbstractCard object: objects) {
                                this.realmObject.getCards().add(object.realmObject);
                                object.setSequenceInverseRelationship(this);
                }
    }

    @Override
    public void removeCardsObject(Card object) {
        // The card's link is cleared only when the card really was in this list, so removing a
        // card that belongs to another sequence leaves its sequence untouched.
        if (this.realmObject.getCards().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> objects) {
                for(AbstractCard object: objects) {
                                if (this.realmObject.getCards().remove(object.realmObject)) {
                                                object.setSequenceInverseRelationship(null);
                                }

                }
    }

    @Override
    public void insertCardsObject(int position, Card object) {
                // Same index rule as insertBadgesObject; the card side is updated after the
                // insert.
                this.realmObject.getCards().add(position, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    protected void setNotionsInverseRelationship(AbstractNotion object) {
        // Inverse hook for notions, with the same contains guard against double entries as the
        // card hook.
        if (!this.realmObject.getNotions().contains(object.realmObject)) {
            this.realmObject.getNotions().add(object.realmObject);
        }
    }

    @Override
    public void setNotions(List<Notion> new_notionsList) {
        RealmList<RealmNotion> relatedRealmNotions = this.realmObject.getNotions();
        for(RealmNotion object : relatedRealmNotions) {
            // A notion keeps a list of sequences rather than a single field. Each old notion
            // therefore drops this sequence from its own list, where the old cards above have
            // their field set to null.
            object.getSequences().remove(this.realmObject);
        }

        relatedRealmNotions.clear();

        if (new_notionsList == null) {
            return;
        }

        // New notions are appended and then told about this sequence through their sequences hook,
        // which is the many-to-many counterpart of the card case.
        for(AbstractNotion oneObject : new_notionsList) {
            relatedRealmNotions.add(oneObject.realmObject);
            oneObject.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion object) {
        this.realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> objects) {
                for(AbstractNotion object: objects) {
                                this.realmObject.getNotions().add(object.realmObject);
                                object.setSequencesInverseRelationship(this);
                }
    }

    @Override
    public void removeNotionsObject(Notion object) {
        // The other side is edited directly on the notion's Realm list rather than through a hook,
        // and only when this sequence really held the notion.
        if (this.realmObject.getNotions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> objects) {
                for(AbstractNotion object: objects) {
                                if (this.realmObject.getNotions().remove(object.realmObject)) {
                                                object.realmObject.getSequences().remove(this.realmObject);
                                }

                }
    }

    @Override
    public void insertNotionsObject(int position, Notion object) {
                this.realmObject.getNotions().add(position, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setProfilesInverseRelationship(AbstractProfile object) {
        if (!this.realmObject.getProfiles().contains(object.realmObject)) {
            // Inverse hook for profiles, guarded by contains like the others.
            this.realmObject.getProfiles().add(object.realmObject);
        }
    }

    @Override
    public void setProfiles(List<Profile> new_profilesList) {
        RealmList<RealmProfile> relatedRealmProfiles = this.realmObject.getProfiles();
        // Profiles follow the same many-to-many rule as notions: each old profile loses this
        // sequence from its sequences list before this side is cleared.
        for(RealmProfile object : relatedRealmProfiles) {
            object.getSequences().remove(this.realmObject);
        }

        relatedRealmProfiles.clear();

        if (new_profilesList == null) {
            return;
        }

        for(AbstractProfile oneObject : new_profilesList) {
            relatedRealmProfiles.add(oneObject.realmObject);
            oneObject.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile object) {
        this.realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> objects) {
                for(AbstractProfile object: objects) {
                                this.realmObject.getProfiles().add(object.realmObject);
                                object.setSequencesInverseRelationship(this);
                }
    }

    @Override
    public void removeProfilesObject(Profile object) {
        // As with notions, the profile's own sequences list is edited only when the profile was
        // actually linked here.
        if (this.realmObject.getProfiles().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> objects) {
                for(AbstractProfile object: objects) {
                                if (this.realmObject.getProfiles().remove(object.realmObject)) {
                                                object.realmObject.getSequences().remove(this.realmObject);
                                }

                }
    }

    @Override
    public void insertProfilesObject(int position, Profile object) {
                this.realmObject.getProfiles().add(position, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching object) {
        // The previous coaching first loses this sequence from its sequences list, so it does not
        // go on listing a sequence it no longer owns. A null argument then only detaches.
        if (this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }

        if (object == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(object.realmObject);
        }
    }

    @Override
    public void setCoaching(Coaching new_coaching) {
        if (this.realmObject.getCoaching() != null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }

        if (new_coaching == null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(new_coaching.realmObject);
            // Unlike the protected hook above, the public setter also calls the coaching's hook so
            // that the coaching lists this sequence.
            new_coaching.setSequencesInverseRelationship(this);
        }
    }

    @Override
    protected void setStepInverseRelationship(AbstractStep object) {
        // A step holds a single sequence, so the old step has its field nulled rather than losing
        // a list entry.
        if (this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }

        if (object != null) {
            this.realmObject.setStep(object.realmObject);
        } else {
            this.realmObject.setStep(null);
        }
    }

    @Override
    public void setStep(Step new_step) {
        if (this.realmObject.getStep() != null) {
            this.realmObject.getStep().setSequence(null);
        }

        if (new_step == null) {
            this.realmObject.setStep(null);
        } else {
            this.realmObject.setStep(new_step.realmObject);
            // The new step is given this sequence through its hook after the Realm link is set.
            // Passing null clears both the old step's field and this link.
            new_step.setSequenceInverseRelationship(this);
        }
    }

    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        // Inverse hook for triggered unlock conditions, with the same contains guard.
        if (!this.realmObject.getTriggeredUnlockConditions().contains(object.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        }
    }

    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> new_triggeredUnlockConditionsList) {
        RealmList<RealmUnlockCondition> relatedRealmTriggeredUnlockConditions = this.realmObject.getTriggeredUnlockConditions();
        // Triggered unlock conditions are many-to-many through the condition's sequences list. The
        // unlockConditions relationship further down links back through a single unlockedSequence
        // field instead, so the two are cleaned up differently.
        for(RealmUnlockCondition object : relatedRealmTriggeredUnlockConditions) {
            object.getSequences().remove(this.realmObject);
        }

        relatedRealmTriggeredUnlockConditions.clear();

        if (new_triggeredUnlockConditionsList == null) {
            return;
        }

        for(AbstractUnlockCondition oneObject : new_triggeredUnlockConditionsList) {
            // New triggered conditions are appended and then linked back through their sequences
            // hook.
            relatedRealmTriggeredUnlockConditions.add(oneObject.realmObject);
            oneObject.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> objects) {
                for(AbstractUnlockCondition object: objects) {
                                this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
                                object.setSequencesInverseRelationship(this);
                }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        // The condition's own sequences list is edited only when it was really triggered by this
        // sequence.
        if (this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> objects) {
                for(AbstractUnlockCondition object: objects) {
                                if (this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                                                object.realmObject.getSequences().remove(this.realmObject);
                                }

                }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int position, UnlockCondition object) {
                // Same index rule as the other insert methods; the condition's sequences side is
                // updated afterwards.
                this.realmObject.getTriggeredUnlockConditions().add(position, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setTipsInverseRelationship(AbstractTip object) {
        if (!this.realmObject.getTips().contains(object.realmObject)) {
            // Inverse hook for tips, guarded by contains.
            this.realmObject.getTips().add(object.realmObject);
        }
    }

    @Override
    public void setTips(List<Tip> new_tipsList) {
        RealmList<RealmTip> relatedRealmTips = this.realmObject.getTips();
        // A tip holds a single sequence, as a card does, so each old tip has its field nulled
        // before the list is cleared.
        for(RealmTip object : relatedRealmTips) {
            object.setSequence(null);
        }

        relatedRealmTips.clear();

        if (new_tipsList == null) {
            return;
        }

        for(AbstractTip oneObject : new_tipsList) {
            relatedRealmTips.add(oneObject.realmObject);
            // Each new tip is appended and then handed this sequence through its inverse hook.
            oneObject.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip object) {
        this.realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> objects) {
                for(AbstractTip object: objects) {
                                this.realmObject.getTips().add(object.realmObject);
                                object.setSequenceInverseRelationship(this);
                }
    }

    @Override
    public void removeTipsObject(Tip object) {
        // The tip's link is cleared only when the tip was actually in this list.
        if (this.realmObject.getTips().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> objects) {
                for(AbstractTip object: objects) {
                                if (this.realmObject.getTips().remove(object.realmObject)) {
                                                object.setSequenceInverseRelationship(null);
                                }

                }
    }

    @Override
    public void insertTipsObject(int position, Tip object) {
                this.realmObject.getTips().add(position, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        if (!this.realmObject.getUnlockConditions().contains(object.realmObject)) {
            // Inverse hook for unlock conditions that unlock this sequence, guarded by contains.
            this.realmObject.getUnlockConditions().add(object.realmObject);
        }
    }

    @Override
    public void setUnlockConditions(List<UnlockCondition> new_unlockConditionsList) {
        RealmList<RealmUnlockCondition> relatedRealmUnlockConditions = this.realmObject.getUnlockConditions();
        // Conditions that unlock this sequence point back through unlockedSequence, which is
        // nulled for each old condition before the list is cleared.
        for(RealmUnlockCondition object : relatedRealmUnlockConditions) {
            object.setUnlockedSequence(null);
        }

        relatedRealmUnlockConditions.clear();

        if (new_unlockConditionsList == null) {
            return;
        }

        for(AbstractUnlockCondition oneObject : new_unlockConditionsList) {
            relatedRealmUnlockConditions.add(oneObject.realmObject);
            // Each new condition is appended and then given this sequence through its
            // unlockedSequence hook rather than its sequences hook.
            oneObject.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> objects) {
                for(AbstractUnlockCondition object: objects) {
                                this.realmObject.getUnlockConditions().add(object.realmObject);
                                object.setUnlockedSequenceInverseRelationship(this);
                }
    }

    @Override
    public void removeUnlockConditionsObject(UnlockCondition object) {
        // The condition's unlockedSequence is cleared only when the condition was in this list.
        if (this.realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> objects) {
                for(AbstractUnlockCondition object: objects) {
                                if (this.realmObject.getUnlockConditions().remove(object.realmObject)) {
                                                object.setUnlockedSequenceInverseRelationship(null);
                                }

                }
    }

    @Override
    public void insertUnlockConditionsObject(int position, UnlockCondition object) {
                this.realmObject.getUnlockConditions().add(position, object.realmObject);
        // The condition's unlockedSequence is set after it is placed at position; the index rule
        // matches the other insert methods.
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void setLastDisplayedCard(Card new_lastDisplayedCard) {
        // A one-way link: no field on the card is updated here, and null simply clears the
        // reference.
        if (new_lastDisplayedCard == null) {
            this.realmObject.setLastDisplayedCard(null);
        } else {
            this.realmObject.setLastDisplayedCard(new_lastDisplayedCard.realmObject);
        }
    }

    @Override
    public int compareTo(Sequence another) {
        return 0;
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }
}
