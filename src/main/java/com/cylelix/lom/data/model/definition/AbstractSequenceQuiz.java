/*
 * Presents a stored quiz sequence record (a RealmSequence) as a Sequence entity. Fields are read
 * and written straight through the wrapped record, except the previous result and the color theme,
 * which are archived and cached after first use. updateWithMap fills fields from a loosely typed
 * map, converting each present value with ValuesUtils, and configureWithDefaultValues seeds the
 * numeric quiz fields. Relationship getters wrap related records through EntitiesFactory into a
 * new list, and mutators change this record, then call the other entity's ...InverseRelationship
 * method so both sides agree. The protected ...InverseRelationship methods, called from the other
 * side, never call back, so the two-way updates do not loop.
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
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion;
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
 * Abstract with a protected constructor, so instances are created through subclasses that pass in
 * the stored record.
 */
@SuppressWarnings({"unused", "unchecked", "DefaultFileTemplate"})
public abstract class AbstractSequenceQuiz extends Sequence {

    /******************************************************************************************************************
     * Realm Class
     *****************************************************************************************************************/
    public static final Class REALM_CLASS = RealmSequence.class;

    /******************************************************************************************************************
     * Realm keys
     *****************************************************************************************************************/
    public static final String CORRECTION_ENABLED_KEY = "correctionEnabled";
    // Each KEY and ATTRIBUTE pair holds the same name. updateWithMap reads its map with literal
    // strings of these names, not these constants, so editing a constant alone does not change
    // which map entry fills the field.
    public static final String CORRECTION_ENABLED_ATTRIBUTE = "correctionEnabled";
    public static final String DURATION_KEY = "duration";
    public static final String DURATION_ATTRIBUTE = "duration";
    public static final String CURSOR_IMAGE_KEY = "cursorImage";
    public static final String CURSOR_IMAGE_ATTRIBUTE = "cursorImage";
    public static final String BACKGROUND_IMAGE_KEY = "backgroundImage";
    public static final String BACKGROUND_IMAGE_ATTRIBUTE = "backgroundImage";
    public static final String END_KEY = "end";
    public static final String END_ATTRIBUTE = "end";
    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";
    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";
    public static final String TARGET_IMAGE_KEY = "targetImage";
    public static final String TARGET_IMAGE_ATTRIBUTE = "targetImage";
    public static final String DRAW_METHOD_KEY = "drawMethod";
    public static final String DRAW_METHOD_ATTRIBUTE = "drawMethod";
    public static final String QUIZ_MODE_KEY = "quizMode";
    public static final String QUIZ_MODE_ATTRIBUTE = "quizMode";
    public static final String OPPONENT_CURSOR_IMAGE_KEY = "opponentCursorImage";
    public static final String OPPONENT_CURSOR_IMAGE_ATTRIBUTE = "opponentCursorImage";

    // Name of the to-many link to quiz questions. updateWithMap reads no entry for it, so in this
    // class questions change only through the question methods below.
    public static final String QUESTIONS_RELATIONSHIP = "questions";

    /******************************************************************************************************************
     * Entity name
     *****************************************************************************************************************/
    public static final String ENTITY_NAME = "SequenceQuiz";

    /******************************************************************************************************************
     * Relationship mappings
     *****************************************************************************************************************/
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    // Static, so both maps are shared by every instance; the lookups below return null for a key
    // with no entry.
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    // Plain lookup in mapRelationshipsKeyMapping; an absent key, including null, yields null
    // because HashMap accepts a null key.
    public static String relationshipsKeyMapping(String key) {
        return mapRelationshipsKeyMapping.get(key);
    }

    // Same lookup against mapRelationshipsMapping, with the same null result for an absent key.
    public static String relationshipsMapping(String key) {
        return mapRelationshipsMapping.get(key);
    }

    /******************************************************************************************************************
     * Constructors
     *****************************************************************************************************************/
    protected AbstractSequenceQuiz(RealmSequence realmObject) {
        // The record is handed to the superclass, and every accessor here then goes through the
        // inherited realmObject field, so this wrapper keeps no copy of the data to keep in sync.
        super(realmObject);
    }

    /******************************************************************************************************************
     * Data entity model
     *****************************************************************************************************************/
    @Override
    public void configureWithDefaultValues() {
        // Superclass defaults run first; then the correction flag, duration and success threshold
        // are set explicitly, while the quiz string fields (images, end, draw method, quiz mode)
        // keep whatever the record already holds.
        super.configureWithDefaultValues();
        setCorrectionEnabled(false);
        setDuration(0);
        setSuccessThreshold(0);
    }

    @Override
    public void updateWithMap(Map<String, Object> values) {
        // Partial update: a value is applied only when it is non-null, so a missing key and a key
        // mapped to null both leave the field as it was. For example, a map holding duration 30
        // and title null sets the duration to 30 and keeps the current title.
        Object object;
        // Attributes
        object = values.get("correctionEnabled");
        if (object != null) {
            setCorrectionEnabled(ValuesUtils.booleanFromObject(object));
        }
        object = values.get("duration");
        if (object != null) {
            setDuration(ValuesUtils.integerFromObject(object));
        }
        object = values.get("cursorImage");
        if (object != null) {
            setCursorImage(ValuesUtils.stringFromObject(object));
        }
        object = values.get("backgroundImage");
        if (object != null) {
            setBackgroundImage(ValuesUtils.stringFromObject(object));
        }
        object = values.get("end");
        if (object != null) {
            setEnd(ValuesUtils.stringFromObject(object));
        }
        object = values.get("successThreshold");
        if (object != null) {
            setSuccessThreshold(ValuesUtils.integerFromObject(object));
        }
        object = values.get("targetImage");
        if (object != null) {
            setTargetImage(ValuesUtils.stringFromObject(object));
        }
        object = values.get("drawMethod");
        if (object != null) {
            setDrawMethod(ValuesUtils.stringFromObject(object));
        }
        object = values.get("quizMode");
        if (object != null) {
            setQuizMode(ValuesUtils.stringFromObject(object));
        }
        object = values.get("opponentCursorImage");
        if (object != null) {
            setOpponentCursorImage(ValuesUtils.stringFromObject(object));
        }
        // From here the keys fill fields declared on the sequence side, through the overridden
        // setters further down.
        object = values.get("typeName");
        if (object != null) {
            setTypeName(ValuesUtils.stringFromObject(object));
        }
        object = values.get("title");
        if (object != null) {
            setTitle(ValuesUtils.stringFromObject(object));
        }
        object = values.get("sequenceIntroductionTitle");
        if (object != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(object));
        }
        // The map's "id" entry becomes the uid; a map that used "uid" as the key would leave the
        // identifier unchanged.
        object = values.get("id");
        if (object != null) {
            setUid(ValuesUtils.stringFromObject(object));
        }
        // The color theme is not turned into a string: makeObjectArchivable wraps the raw value,
        // and setColorTheme then archives it into the record and caches the object.
        object = values.get("colorTheme");
        if (object != null) {
            setColorTheme(ObjectArchiver.makeObjectArchivable(object));
        }
        object = values.get("picto");
        if (object != null) {
            setPicto(ValuesUtils.stringFromObject(object));
        }
        // The timestamp is read as a long. isUpToDate compares against this stored value.
        object = values.get("timestamp");
        if (object != null) {
            setTimestamp(ValuesUtils.longFromObject(object));
        }
        // More keys differ from the field they fill: "sequenceConclusionTitle" sets the completion
        // title, "isLive" the live flag, "order" the position and "description" the completion
        // text.
        object = values.get("sequenceConclusionTitle");
        if (object != null) {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(object));
        }
        object = values.get("isLive");
        if (object != null) {
            setLiveEnabled(ValuesUtils.booleanFromObject(object));
        }
        object = values.get("introduction");
        if (object != null) {
            setSequenceIntroduction(ValuesUtils.stringFromObject(object));
        }
        object = values.get("order");
        if (object != null) {
            setPosition(ValuesUtils.integerFromObject(object));
        }
        object = values.get("description");
        if (object != null) {
            setSequenceCompletion(ValuesUtils.stringFromObject(object));
        }


    }

    /**
     * Delete the object and its questions.
     */
    @Override
    public void delete() {
        // getQuestions returns a new list built from the record, so deleting each question does
        // not disturb this loop. Each question's link back here is cleared before it is deleted,
        // and the questions go before super.delete so their list is read while this record still
        // exists.
        for (SequenceQuizQuestion childObject : getQuestions()) {
            childObject.setSequence(null);
            childObject.delete();
        }

        super.delete();
    }

    /******************************************************************************************************************
     * Realm object
     *****************************************************************************************************************/
    /**
     * Returns if the associated Realm object is still valid or not.
     */
    @Override
    public boolean isRealmObjectValid() {
        // Realm reports a record invalid once it has been deleted or its Realm closed; checking
        // this first matters because the other accessors read the record directly.
        return realmObject.isValid();
    }

    /******************************************************************************************************************
     * Timestamp
     *****************************************************************************************************************/
    @Override
    public boolean isUpToDate(long newTimestamp) {
        // Equal timestamps count as up to date: with 100 stored, a new timestamp of 100 returns
        // true and 101 returns false, so only a strictly newer timestamp marks the stored data as
        // stale.
        return getTimestamp() >= newTimestamp;
    }

    /******************************************************************************************************************
     * Getters
     *****************************************************************************************************************/
    public boolean isCorrectionEnabled() {return realmObject.isCorrectionEnabled(); }

    // Stored as a plain int; configureWithDefaultValues sets it to 0 and updateWithMap fills it
    // from the "duration" key.
    public int getDuration() {return realmObject.getDuration(); }

    public String getCursorImage() {return realmObject.getCursorImage(); }

    public String getBackgroundImage() {return realmObject.getBackgroundImage(); }

    public String getEnd() {return realmObject.getEnd(); }

    // Defaults to 0 from configureWithDefaultValues and is filled from the "successThreshold" map
    // key.
    public int getSuccessThreshold() {return realmObject.getSuccessThreshold(); }

    public String getTargetImage() {return realmObject.getTargetImage(); }

    public String getDrawMethod() {return realmObject.getDrawMethod(); }

    public String getQuizMode() {return realmObject.getQuizMode(); }

    public String getOpponentCursorImage() {return realmObject.getOpponentCursorImage(); }

    // Each question record is wrapped through EntitiesFactory into a new list on every call, so
    // the result is a snapshot: later changes to the relationship do not show in it. The other
    // relationship getters below follow the same pattern.
    public ImmutableList<SequenceQuizQuestion> getQuestions() {
        List<SequenceQuizQuestion> objectsList = new ArrayList<>();
        SequenceQuizQuestion firstObject;
        // The loop variable shadows the realmObject field, but the expression after the colon is
        // outside its scope, so realmObject.getQuestions() still reads this sequence's list.
        for (RealmSequenceQuizQuestion realmObject : realmObject.getQuestions()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    @Override
    public boolean isHelpDisplayed() {return realmObject.isHelpDisplayed(); }

    /**
     * Previous result, archived in the database and cached once read.
     */
    @Override
    public ArchivableObject getPreviousResult() {
        // Unarchives the stored value on the first call and keeps the result; later calls return
        // the cached object without reading the record. If unarchiving yields null, the cache
        // stays empty and the next call unarchives again.
        if(cachedPreviousResult==null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    /**
     * Number of cards of the sequence.
     */
    @Override
    public int getCardsCount() {return realmObject.getCardsCount(); }

    /**
     * Sequence type name
     */
    @Override
    public String getTypeName() {return realmObject.getTypeName(); }

    /**
     * Stores timestamp of the last session.
     */
    @Override
    public long getLastSessionTime() {return realmObject.getLastSessionTime(); }

    /**
     * User score.
     */
    @Override
    public double getUserScore() {return realmObject.getUserScore(); }

    /**
     * Sequence name
     */
    @Override
    public String getTitle() {return realmObject.getTitle(); }

    /**
     * Sequence type (differs from {@link #getLayout}).
     */
    @Override
    public int getType() {return realmObject.getType(); }

    /**
     * Title of the introduction of the sequence.
     */
    @Override
    public String getSequenceIntroductionTitle() {return realmObject.getSequenceIntroductionTitle(); }

    /**
     * Unique identifier
     */
    @Override
    public String getUid() {return realmObject.getUid(); }

    /**
     * Flag indicating if the sequence is the last one of its coaching
     */
    @Override
    public boolean isLastSequence() {return realmObject.isLastSequence(); }

    /**
     * Color theme, archived in the database and cached once read.
     */
    @Override
    public ArchivableObject getColorTheme() {
        // Same lazy cache as getPreviousResult, kept in cachedColorTheme and refreshed by
        // setColorTheme.
        if(cachedColorTheme==null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    /**
     * Whether the sequence is locked or not.
     */
    @Override
    public boolean isLocked() {return realmObject.isLocked(); }

    /**
     * Number of viewed cards.
     */
    @Override
    public int getViewedCardsCount() {return realmObject.getViewedCardsCount(); }

    /**
     * Sessions count.
     */
    @Override
    public int getSessionsCount() {return realmObject.getSessionsCount(); }

    /**
     * Image visual (small image like an emojis)
     */
    @Override
    public String getPicto() {return realmObject.getPicto(); }

    // This stored value is what isUpToDate compares a new timestamp against.
    @Override
    public long getTimestamp() {return realmObject.getTimestamp(); }

    /**
     * Flag indicating if the sequence is the first one of its coaching.
     */
    @Override
    public boolean isFirstSequence() {return realmObject.isFirstSequence(); }

    @Override
    public boolean isVisible() {return realmObject.isVisible(); }

    @Override
    public boolean isCompleted() {return realmObject.isCompleted(); }

    /**
     * Title of the conclusion of the sequence.
     */
    @Override
    public String getSequenceCompletionTitle() {return realmObject.getSequenceCompletionTitle(); }

    /**
     * Total time spent.
     */
    @Override
    public double getOverallTimeSpent() {return realmObject.getOverallTimeSpent(); }

    /**
     * Sequence layout.
     */
    @Override
    public int getLayout() {return realmObject.getLayout(); }

    @Override
    public boolean isLiveEnabled() {return realmObject.isLiveEnabled(); }

    /**
     * Date of the last access to the sequence.
     */
    @Override
    public Date getLastAccessDate() {return realmObject.getLastAccessDate(); }

    /**
     * Description of the introduction of the sequence.
     */
    @Override
    public String getSequenceIntroduction() {return realmObject.getSequenceIntroduction(); }

    /**
     * User score in points.
     */
    @Override
    public long getTotalPoints() {return realmObject.getTotalPoints(); }

    @Override
    public int getPosition() {return realmObject.getPosition(); }

    /**
     * Description of the conclusion of the sequence.
     */
    @Override
    public String getSequenceCompletion() {return realmObject.getSequenceCompletion(); }

    @Override
    public int getStatus() {return realmObject.getStatus(); }

    /**
     * Success state.
     */
    @Override
    public boolean isSucceeded() {return realmObject.isSucceeded(); }

    /**
     * List of badges earned.
     */
    @Override
    public ImmutableList<Badge> getBadges() {
        // Same snapshot pattern as getQuestions: each badge record is wrapped through
        // EntitiesFactory into a new list, with the loop variable shadowing the field only inside
        // the loop.
        List<Badge> objectsList = new ArrayList<>();
        Badge firstObject;
        for (RealmBadge realmObject : realmObject.getBadges()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * List of cards composing the sequence.
     */
    @Override
    public ImmutableList<Card> getCards() {
        // Cards are wrapped the same way; the order follows the record's cards list.
        List<Card> objectsList = new ArrayList<>();
        Card firstObject;
        for (RealmCard realmObject : realmObject.getCards()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * List of associated notions to the sequence.
     */
    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> objectsList = new ArrayList<>();
        Notion firstObject;
        for (RealmNotion realmObject : realmObject.getNotions()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * Profiles associated to the sequence.
     */
    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> objectsList = new ArrayList<>();
        Profile firstObject;
        for (RealmProfile realmObject : realmObject.getProfiles()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * Coaching associated to the sequence.
     */
    @Override
    public Coaching getCoaching() {
        // A missing coaching link returns null without calling the factory; otherwise the linked
        // record is wrapped into an entity on each call.
        if (realmObject.getCoaching() == null) {
            return null;
        }
        return EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    /**
     * Coaching step which the sequence belongs.
     */
    @Override
    public Step getStep() {
        // Same null check for the step link before wrapping.
        if (realmObject.getStep() == null) {
            return null;
        }
        return EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    /**
     * Unlock conditions that involve this sequence.
     */
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> objectsList = new ArrayList<>();
        UnlockCondition firstObject;
        // Lists the unlock conditions that hold this sequence in their sequences list; conditions
        // that point at it as their unlocked sequence come from getUnlockConditions instead.
        for (RealmUnlockCondition realmObject : realmObject.getTriggeredUnlockConditions()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * List of tips available for the sequence.
     */
    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> objectsList = new ArrayList<>();
        Tip firstObject;
        for (RealmTip realmObject : realmObject.getTips()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * List of conditions needed to unlock the sequence.
     */
    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> objectsList = new ArrayList<>();
        UnlockCondition firstObject;
        for (RealmUnlockCondition realmObject : realmObject.getUnlockConditions()) {
            firstObject = EntitiesFactory.entityForRealmObject(realmObject);
            objectsList.add(firstObject);
        }
        return new ImmutableList<>(objectsList);
    }

    /**
     * Last displayed card.
     */
    @Override
    public Card getLastDisplayedCard() {
        // A null link returns null; otherwise the card record is wrapped through EntitiesFactory.
        if (realmObject.getLastDisplayedCard() == null) {
            return null;
        }
        return EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }

    /******************************************************************************************************************
     * Setters
     *****************************************************************************************************************/
    /**
     * Defines if the use of correction is enabled.
     */
    public void setCorrectionEnabled(boolean correctionEnabled) {
        // Writes go straight to the record; for a record managed by Realm, this and every setter
        // and relationship method below must run inside a write transaction.
        realmObject.setCorrectionEnabled(correctionEnabled);
    }

    /**
     * Duration of the quiz.
     */
    public void setDuration(int duration) {
        realmObject.setDuration(duration);
    }

    /**
     * Image of the cursor.
     */
    public void setCursorImage(String cursorImage) {
        realmObject.setCursorImage(cursorImage);
    }

    /**
     * Background image of the quiz.
     */
    public void setBackgroundImage(String backgroundImage) {
        realmObject.setBackgroundImage(backgroundImage);
    }

    public void setEnd(String end) {
        realmObject.setEnd(end);
    }

    /**
     * Success threshold of the quiz.
     */
    public void setSuccessThreshold(int successThreshold) {
        // Stored as given; nothing here checks it against the number of questions or cards.
        realmObject.setSuccessThreshold(successThreshold);
    }

    /**
     * Target image of the quiz.
     */
    public void setTargetImage(String targetImage) {
        realmObject.setTargetImage(targetImage);
    }

    /**
     * Draw method of the quiz.
     */
    public void setDrawMethod(String drawMethod) {
        realmObject.setDrawMethod(drawMethod);
    }

    /**
     * Quiz mode.
     */
    public void setQuizMode(String quizMode) {
        realmObject.setQuizMode(quizMode);
    }

    /**
     * Image of the opponent cursor.
     */
    public void setOpponentCursorImage(String opponentCursorImage) {
        realmObject.setOpponentCursorImage(opponentCursorImage);
    }

    // Called by a question when it links itself to this sequence. It adds the question only when
    // absent, so a repeated call makes no duplicate, and it does not call back into the question,
    // so the two sides do not recurse.
    protected void setQuestionsInverseRelationship(AbstractSequenceQuizQuestion object) {
        if (!realmObject.getQuestions().contains(object.realmObject)) {
            realmObject.getQuestions().add(object.realmObject);
        }
    }

    // Replaces the whole list. Each current question first loses its link back to this sequence,
    // then the list is cleared; a null argument stops there and leaves no questions.
    public void setQuestions(List<SequenceQuizQuestion> objectValues) {
        RealmList<RealmSequenceQuizQuestion> realmList = realmObject.getQuestions();
        // Inside this loop realmObject is the question record, not this sequence, because the loop
        // variable shadows the field.
        for(RealmSequenceQuizQuestion realmObject:realmList) {
            realmObject.setSequence(null);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        // The argument's order becomes the stored order, and each new question is told to point
        // back here; a question listed twice is stored twice, as nothing checks for duplicates.
        for (AbstractSequenceQuizQuestion object : objectValues) {
            realmList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    // Appends without checking for an existing entry, so adding the same question twice stores it
    // twice; the question is then told to point back at this sequence.
    public void addQuestionsObject(SequenceQuizQuestion object) {
        realmObject.getQuestions().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    // A null list throws NullPointerException from the loop and an empty list changes nothing;
    // each element is linked as in addQuestionsObject.
    public void addQuestionsList(List<SequenceQuizQuestion> objectsList) {
        for (SequenceQuizQuestion object : objectsList) {
            realmObject.getQuestions().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    // RealmList.remove drops the first matching entry and reports whether one was found; the
    // question's back-link is cleared only then, so removing a question that is not in the list
    // leaves its link alone.
    public void removeQuestionsObject(SequenceQuizQuestion object) {
        if (realmObject.getQuestions().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    // Applies the same conditional removal to each element in turn; elements not in the list are
    // skipped.
    public void removeQuestionsList(List<SequenceQuizQuestion> objectsList) {
        for (SequenceQuizQuestion object : objectsList) {
            if (realmObject.getQuestions().remove(object.realmObject)) {
                object.setSequenceInverseRelationship(null);
            }
        }
    }

    // Inserts under List.add(int, E) rules, so the index may range from 0 to the current size; the
    // question is then linked back as in an append.
    public void insertQuestionsObject(int index, SequenceQuizQuestion object) {
        realmObject.getQuestions().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    /**
     * Previous result, archived in the database and cached.
     */
    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        // Null is stored as an empty string with the cache cleared, so the next getPreviousResult
        // reads the stored field again. A non-null object is cached as the same instance and
        // archived now, so later changes to it reach the getter but not the record until it is set
        // again.
        if(previousResult==null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        }else {
            cachedPreviousResult = previousResult;
            realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }

    /**
     * Number of cards of the sequence.
     */
    @Override
    public void setCardsCount(int cardsCount) {
        // Stored as given; nothing here ties it to the size of the cards list.
        realmObject.setCardsCount(cardsCount);
    }

    /**
     * Sequence type name
     */
    @Override
    public void setTypeName(String typeName) {
        realmObject.setTypeName(typeName);
    }

    /**
     * Stores timestamp of the last session.
     */
    @Override
    public void setLastSessionTime(long lastSessionTime) {
        realmObject.setLastSessionTime(lastSessionTime);
    }

    /**
     * User score.
     */
    @Override
    public void setUserScore(double userScore) {
        realmObject.setUserScore(userScore);
    }

    /**
     * Sequence name
     */
    @Override
    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    /**
     * Sequence type (differs from {@link #getLayout}).
     */
    @Override
    public void setType(int type) {
        realmObject.setType(type);
    }

    /**
     * Title of the introduction of the sequence.
     */
    @Override
    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    /**
     * Unique identifier
     */
    @Override
    public void setUid(String uid) {
        // updateWithMap calls this for the map's "id" key.
        realmObject.setUid(uid);
    }

    /**
     * Flag indicating if the sequence is the last one of its coaching
     */
    @Override
    public void setLastSequence(boolean lastSequence) {
        realmObject.setLastSequence(lastSequence);
    }

    /**
     * Color theme, archived in the database and cached.
     */
    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        // Same storage rule as setPreviousResult: null becomes an empty stored string with the
        // cache cleared, anything else is cached and archived at once.
        if(colorTheme==null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        }else {
            cachedColorTheme = colorTheme;
            realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }

    /**
     * Whether the sequence is locked or not.
     */
    @Override
    public void setLocked(boolean locked) {
        realmObject.setLocked(locked);
    }

    /**
     * Number of viewed cards.
     */
    @Override
    public void setViewedCardsCount(int viewedCardsCount) {
        // Stored as given, independent of the cards list and of setCardsCount.
        realmObject.setViewedCardsCount(viewedCardsCount);
    }

    /**
     * Sessions count.
     */
    @Override
    public void setSessionsCount(int sessionsCount) {
        realmObject.setSessionsCount(sessionsCount);
    }

    /**
     * Image visual (small image like an emojis)
     */
    @Override
    public void setPicto(String picto) {
        realmObject.setPicto(picto);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // updateWithMap writes this from the "timestamp" key, and isUpToDate compares against it.
        realmObject.setTimestamp(timestamp);
    }

    /**
     * Flag indicating if the sequence is the first one of its coaching.
     */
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

    /**
     * Title of the conclusion of the sequence.
     */
    @Override
    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    /**
     * Total time spent.
     */
    @Override
    public void setOverallTimeSpent(double overallTimeSpent) {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    /**
     * Sequence layout.
     */
    @Override
    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }

    @Override
    public void setLiveEnabled(boolean liveEnabled) {
        realmObject.setLiveEnabled(liveEnabled);
    }

    /**
     * Date of the last access to the sequence.
     */
    @Override
    public void setLastAccessDate(Date lastAccessDate) {
        realmObject.setLastAccessDate(lastAccessDate);
    }

    /**
     * Description of the introduction of the sequence.
     */
    @Override
    public void setSequenceIntroduction(String sequenceIntroduction) {
        realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    /**
     * User score in points.
     */
    @Override
    public void setTotalPoints(long totalPoints) {
        realmObject.setTotalPoints(totalPoints);
    }

    @Override
    public void setPosition(int position) {
        // updateWithMap fills this from the "order" map key.
        realmObject.setPosition(position);
    }

    /**
     * Description of the conclusion of the sequence.
     */
    @Override
    public void setSequenceCompletion(String sequenceCompletion) {
        realmObject.setSequenceCompletion(sequenceCompletion);
    }

    @Override
    public void setStatus(int status) {
        realmObject.setStatus(status);
    }

    /**
     * Success state.
     */
    @Override
    public void setSucceeded(boolean succeeded) {
        realmObject.setSucceeded(succeeded);
    }

    /**
     * List of badges earned.
     */
    @Override
    public void setBadges(List<Badge> objectValues) {
        // Badges have no inverse method: the list is cleared and refilled without touching any
        // badge, and a null argument leaves it empty.
        RealmList<RealmBadge> realmList = realmObject.getBadges();
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        // Iterating as AbstractBadge gives access to each badge's realmObject, which is what the
        // list stores.
        for (AbstractBadge object : objectValues) {
            realmList.add(object.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge object) {
        // Appends without a duplicate check and without informing the badge.
        realmObject.getBadges().add(object.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> objectsList) {
        for (Badge object : objectsList) {
            realmObject.getBadges().add(object.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge object) {
        // Removes the first matching entry; the boolean result is ignored because there is no
        // back-link to clear.
        realmObject.getBadges().remove(object.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> objectsList) {
        for (Badge object : objectsList) {
            realmObject.getBadges().remove(object.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge object) {
        // Index follows List.add(int, E) rules, from 0 to the current size.
        realmObject.getBadges().add(index, object.realmObject);
    }

    // Called by a card linking itself here: the card is added only if absent, and nothing calls
    // back into the card.
    @Override
    protected void setCardsInverseRelationship(AbstractCard object) {
        if (!realmObject.getCards().contains(object.realmObject)) {
            realmObject.getCards().add(object.realmObject);
        }
    }

    /**
     * List of cards composing the sequence.
     */
    @Override
    public void setCards(List<Card> objectValues) {
        // Cards hang off a single sequence link, handled like questions: each current card's
        // sequence link is cleared before the list is emptied, then each new card is appended and
        // linked back.
        RealmList<RealmCard> realmList = realmObject.getCards();
        for(RealmCard realmObject:realmList) {
            realmObject.setSequence(null);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        for (AbstractCard object : objectValues) {
            realmList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addCardsObject(Card object) {
        realmObject.getCards().add(object.realmObject);
        // The card is told to point back here after the append; repeated adds store duplicates.
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> objectsList) {
        for (Card object : objectsList) {
            realmObject.getCards().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeCardsObject(Card object) {
        // The card's back-link is cleared only when it was actually in the list.
        if (realmObject.getCards().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> objectsList) {
        for (Card object : objectsList) {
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

    // Called by a notion adding this sequence; adds the notion only if absent and does not call
    // back.
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion object) {
        if (!realmObject.getNotions().contains(object.realmObject)) {
            realmObject.getNotions().add(object.realmObject);
        }
    }

    /**
     * List of associated notions to the sequence.
     */
    @Override
    public void setNotions(List<Notion> objectValues) {
        // Notions link to sequences many-to-many: this sequence is removed from each current
        // notion's own sequences list, then this list is cleared and refilled, each new notion
        // adding this sequence through setSequencesInverseRelationship.
        RealmList<RealmNotion> realmList = realmObject.getNotions();
        for(RealmNotion realmObject:realmList) {
            // this.realmObject names the sequence record here, because the plain name is shadowed
            // by the loop variable.
            realmObject.getSequences().remove(this.realmObject);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        for (AbstractNotion object : objectValues) {
            realmList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion object) {
        realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> objectsList) {
        for (Notion object : objectsList) {
            realmObject.getNotions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeNotionsObject(Notion object) {
        // When the notion was present, this sequence is removed from the notion's sequences list
        // directly on its record, not through a notion method.
        if (realmObject.getNotions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> objectsList) {
        for (Notion object : objectsList) {
            if (realmObject.getNotions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion object) {
        // Inserts at the index under List.add(int, E) rules, then lets the notion add this
        // sequence on its side.
        realmObject.getNotions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    // Profile side's counterpart: adds only if absent, with no call back.
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile object) {
        if (!realmObject.getProfiles().contains(object.realmObject)) {
            realmObject.getProfiles().add(object.realmObject);
        }
    }

    /**
     * Profiles associated to the sequence.
     */
    @Override
    public void setProfiles(List<Profile> objectValues) {
        // Same many-to-many handling as setNotions, using each profile's sequences list.
        RealmList<RealmProfile> realmList = realmObject.getProfiles();
        for(RealmProfile realmObject:realmList) {
            realmObject.getSequences().remove(this.realmObject);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        for (AbstractProfile object : objectValues) {
            realmList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile object) {
        realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> objectsList) {
        for (Profile object : objectsList) {
            realmObject.getProfiles().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeProfilesObject(Profile object) {
        // This sequence leaves the profile's sequences list only when the profile was in this
        // list.
        if (realmObject.getProfiles().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> objectsList) {
        for (Profile object : objectsList) {
            if (realmObject.getProfiles().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile object) {
        realmObject.getProfiles().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    // Called by a coaching taking this sequence. The sequence first leaves the previous coaching's
    // sequences list, then its link is set or cleared; the new coaching is not called back, since
    // the call comes from that coaching.
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching object) {
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (object == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(object.realmObject);
        }
    }

    /**
     * Coaching associated to the sequence.
     */
    @Override
    public void setCoaching(Coaching object) {
        // Moves this sequence between coachings: with old coaching A and new B, it is removed from
        // A's sequences list, linked to B, and B is told through setSequencesInverseRelationship.
        // Passing null only detaches it from A.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (object == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    protected void setStepInverseRelationship(AbstractStep object) {
        // One-to-one link: the previous step's sequence link is cleared on its record before the
        // new step is stored, so the old step stops pointing here.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (object != null) {
            realmObject.setStep(object.realmObject);
        } else {
            realmObject.setStep(null);
        }
    }

    /**
     * Coaching step which the sequence belongs.
     */
    @Override
    public void setStep(Step object) {
        // Same detaching as setStepInverseRelationship, then the new step is told to point back;
        // null leaves this sequence with no step and the old step unlinked.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (object == null) {
            realmObject.setStep(null);
        } else {
            realmObject.setStep(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        // Called by a condition listing this sequence among its sequences; adds only if absent.
        if (!realmObject.getTriggeredUnlockConditions().contains(object.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        }
    }

    /**
     * Unlock conditions that involve this sequence.
     */
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> objectValues) {
        // Triggered conditions hold sequences in a list, so each current condition drops this
        // sequence from that list before this list is cleared and refilled.
        RealmList<RealmUnlockCondition> realmList = realmObject.getTriggeredUnlockConditions();
        for(RealmUnlockCondition realmObject:realmList) {
            realmObject.getSequences().remove(this.realmObject);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        for (AbstractUnlockCondition object : objectValues) {
            realmList.add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> objectsList) {
        for (UnlockCondition object : objectsList) {
            realmObject.getTriggeredUnlockConditions().add(object.realmObject);
            object.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        // The condition's sequences list loses this sequence only if the condition was found here.
        if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> objectsList) {
        for (UnlockCondition object : objectsList) {
            if (realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
                object.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition object) {
        // Index follows List.add(int, E) rules; the condition then adds this sequence on its side.
        realmObject.getTriggeredUnlockConditions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setTipsInverseRelationship(AbstractTip object) {
        // Called by a tip linking itself here; adds only if absent, with no call back.
        if (!realmObject.getTips().contains(object.realmObject)) {
            realmObject.getTips().add(object.realmObject);
        }
    }

    /**
     * List of tips available for the sequence.
     */
    @Override
    public void setTips(List<Tip> objectValues) {
        // Tips use a single sequence link like cards: old tips are unlinked, then new tips are
        // appended and linked back.
        RealmList<RealmTip> realmList = realmObject.getTips();
        for(RealmTip realmObject:realmList) {
            realmObject.setSequence(null);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        for (AbstractTip object : objectValues) {
            realmList.add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip object) {
        realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> objectsList) {
        for (Tip object : objectsList) {
            realmObject.getTips().add(object.realmObject);
            object.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeTipsObject(Tip object) {
        // The tip's back-link is cleared only when it was in the list.
        if (realmObject.getTips().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> objectsList) {
        for (Tip object : objectsList) {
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

    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition object) {
        // Called by a condition naming this sequence as its unlocked sequence; adds only if
        // absent.
        if (!realmObject.getUnlockConditions().contains(object.realmObject)) {
            realmObject.getUnlockConditions().add(object.realmObject);
        }
    }

    /**
     * List of conditions needed to unlock the sequence.
     */
    @Override
    public void setUnlockConditions(List<UnlockCondition> objectValues) {
        // The same UnlockCondition type serves two links: here each condition points at this
        // sequence through its single unlockedSequence link, which is cleared for the old
        // conditions and set for the new ones, unlike the sequences list used by triggered
        // conditions.
        RealmList<RealmUnlockCondition> realmList = realmObject.getUnlockConditions();
        for(RealmUnlockCondition realmObject:realmList) {
            realmObject.setUnlockedSequence(null);
        }
        realmList.clear();
        if (objectValues == null) {
            return;
        }
        for (AbstractUnlockCondition object : objectValues) {
            realmList.add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition object) {
        realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> objectsList) {
        for (UnlockCondition object : objectsList) {
            realmObject.getUnlockConditions().add(object.realmObject);
            object.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeUnlockConditionsObject(UnlockCondition object) {
        // The condition's unlocked-sequence link is cleared only when it was found in this list.
        if (realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> objectsList) {
        for (UnlockCondition object : objectsList) {
            if (realmObject.getUnlockConditions().remove(object.realmObject)) {
                object.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition object) {
        // Inserts at the index, then sets the condition's unlocked sequence to this one.
        realmObject.getUnlockConditions().add(index, object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    /**
     * Last displayed card.
     */
    @Override
    public void setLastDisplayedCard(Card object) {
        // One-way link with no inverse: null clears it, otherwise the card's record is stored and
        // the card itself is not informed.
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
