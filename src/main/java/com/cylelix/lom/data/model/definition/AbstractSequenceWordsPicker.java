/*
 * Wraps a stored RealmSequence row as a words-picker sequence, adding word counters, conclusion
 * texts, a success threshold, a draw method and an ordered list of levels to the usual sequence
 * fields. Plain getters and setters pass straight through to the row. The colour theme and
 * previous result are unarchived on first read and cached. updateWithMap copies only keys whose
 * values are non-null, while configureWithDefaultValues zeroes the counters for a new object. Most
 * relationship setters change this row's list or link and then call the other entity's inverse
 * helper, while the protected inverse helpers here change only this side, so the two ends can
 * update each other without looping.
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
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractSequenceWordsPicker extends Sequence {


    // KEYS
    public static final String TOTAL_WORDS_COUNT_ATTRIBUTE = "totalWordsCount";
    /**
     * The ATTRIBUTE and KEY constants come in pairs holding the same string, such as
     * totalWordsCount for both TOTAL_WORDS_COUNT_ATTRIBUTE and TOTAL_WORDS_COUNT_KEY;
     * updateWithMap looks up the KEY names in incoming maps.
     */
    public static final String TOTAL_CORRECT_WORDS_COUNT_ATTRIBUTE = "totalCorrectWordsCount";
    public static final String TOTAL_WORDS_COUNT_KEY = "totalWordsCount";
    public static final String TOTAL_WRONG_WORDS_COUNT_ATTRIBUTE = "totalWrongWordsCount";
    public static final String TOTAL_WRONG_WORDS_COUNT_KEY = "totalWrongWordsCount";
    public static final String SEQUENCE_CONCLUSION_FAILURE_ATTRIBUTE = "sequenceConclusionFailure";
    public static final String SEQUENCE_CONCLUSION_FAILURE_KEY = "sequenceConclusionFailure";
    public static final String SEQUENCE_CONCLUSION_SUCCESS_ATTRIBUTE = "sequenceConclusionSuccess";
    public static final String SEQUENCE_CONCLUSION_SUCCESS_KEY = "sequenceConclusionSuccess";
    public static final String SEQUENCE_CONCLUSION_PERFECT_ATTRIBUTE = "sequenceConclusionPerfect";
    public static final String SEQUENCE_CONCLUSION_PERFECT_KEY = "sequenceConclusionPerfect";
    public static final String TOTAL_CORRECT_WORDS_COUNT_KEY = "totalCorrectWordsCount";
    public static final String SUCCESS_THRESHOLD_ATTRIBUTE = "successThreshold";
    public static final String SUCCESS_THRESHOLD_KEY = "successThreshold";
    public static final String DRAW_METHOD_ATTRIBUTE = "drawMethod";
    public static final String DRAW_METHOD_KEY = "drawMethod";
    public static final String ENTITY_NAME = "SequenceWordsPicker";
    /**
     * Names the to-many levels relationship that setLevels and the add, remove and insert methods
     * for levels below maintain.
     */
    public static final String LEVELS_RELATIONSHIP = "levels";
    /**
     * RealmSequence is also the type the constructor takes, so the picker's own fields are read
     * from and written to that sequence row.
     */
    public static final Class REALM_CLASS = RealmSequence.class;

    /**
     * Static maps shared by every instance; both lookups below use HashMap.get, so a relationship
     * name with no entry yields null.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }

    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }

    // region Constructor
    protected AbstractSequenceWordsPicker(RealmSequence realmObject) {
        // Every accessor below goes through realmObject, so a wrapper is usable only while that
        // row is valid (see isRealmObjectValid).
        super(realmObject);
    }
    // endregion

    // region Default Values
    @Override
    public void configureWithDefaultValues() {
        // The superclass defaults run first, so any value they give these four fields is then
        // overwritten by the zeroes below.
        super.configureWithDefaultValues();
        setTotalWordsCount(0);
        setTotalWrongWordsCount(0);
        setTotalCorrectWordsCount(0);
        // The threshold stays 0 unless a later updateWithMap finds a non-null successThreshold
        // value.
        setSuccessThreshold(0);
    }
    // endregion

    // region JSON parsing
    @Override
    public void updateWithMap(Map<String, Object> map) {
        // Partial update: each key is read once and its setter runs only for a non-null value, so
        // a missing key or an explicit null leaves the stored field as it was. The three word
        // counters are not read from the map and keep their stored or default values.
        Object value;
        value = map.get(AbstractSequenceWordsPicker.SEQUENCE_CONCLUSION_FAILURE_KEY);
        if (value != null) {
            this.setSequenceConclusionFailure(ValuesUtils.stringFromObject(value));
        }
        value = map.get(AbstractSequenceWordsPicker.SEQUENCE_CONCLUSION_SUCCESS_KEY);
        if (value != null) {
            this.setSequenceConclusionSuccess(ValuesUtils.stringFromObject(value));
        }
        value = map.get(AbstractSequenceWordsPicker.SEQUENCE_CONCLUSION_PERFECT_KEY);
        if (value != null) {
            this.setSequenceConclusionPerfect(ValuesUtils.stringFromObject(value));
        }
        value = map.get(AbstractSequenceWordsPicker.SUCCESS_THRESHOLD_KEY);
        if (value != null) {
            // Converted to int by ValuesUtils.integerFromObject because the column is an int.
            this.setSuccessThreshold(ValuesUtils.integerFromObject(value));
        }
        value = map.get(AbstractSequenceWordsPicker.DRAW_METHOD_KEY);
        if (value != null) {
            this.setDrawMethod(ValuesUtils.stringFromObject(value));
        }
        // From here the keys are string literals for the fields every sequence has, not constants
        // of this class.
        value = map.get("typeName");
        if (value != null) {
            this.setTypeName(ValuesUtils.stringFromObject(value));
        }
        value = map.get("title");
        if (value != null) {
            this.setTitle(ValuesUtils.stringFromObject(value));
        }
        value = map.get("sequenceIntroductionTitle");
        if (value != null) {
            this.setSequenceIntroductionTitle(ValuesUtils.stringFromObject(value));
        }
        // The incoming id is stored as the uid, so a map carrying an id changes what getUid
        // reports for this row.
        value = map.get("id");
        if (value != null) {
            this.setUid(ValuesUtils.stringFromObject(value));
        }
        value = map.get("colorTheme");
        if (value != null) {
            // The raw value goes through ObjectArchiver.makeObjectArchivable and then
            // setColorTheme, which archives it into the row and replaces the cached theme.
            this.setColorTheme(ObjectArchiver.makeObjectArchivable(value));
        }
        value = map.get("picto");
        if (value != null) {
            this.setPicto(ValuesUtils.stringFromObject(value));
        }
        value = map.get("timestamp");
        if (value != null) {
            // The stored timestamp is what isUpToDate later compares against.
            this.setTimestamp(ValuesUtils.longFromObject(value));
        }
        // sequenceConclusionTitle is stored as the completion title, not in one of the conclusion
        // fields above.
        value = map.get("sequenceConclusionTitle");
        if (value != null) {
            this.setSequenceCompletionTitle(ValuesUtils.stringFromObject(value));
        }
        // isLive maps to the live-enabled flag.
        value = map.get("isLive");
        if (value != null) {
            this.setLiveEnabled(ValuesUtils.booleanFromObject(value));
        }
        value = map.get("introduction");
        if (value != null) {
            this.setSequenceIntroduction(ValuesUtils.stringFromObject(value));
        }
        // order maps to position.
        value = map.get("order");
        if (value != null) {
            this.setPosition(ValuesUtils.integerFromObject(value));
        }
        // description is stored as the sequence completion text; there is no separate description
        // field.
        value = map.get("description");
        if (value != null) {
            this.setSequenceCompletion(ValuesUtils.stringFromObject(value));
        }
    }
    // endregion

    // region Delete
    @Override
    public void delete() {
        // getLevels returns a snapshot list of wrappers, so deleting levels inside the loop does
        // not change the list being iterated; with no levels the loop is skipped.
        for (SequenceWordsPickerLevel objLevels : this.getLevels()) {
            // The level's link back to this sequence is cleared before the level itself is
            // deleted.
            objLevels.setSequence(null);
            objLevels.delete();
        }
        // The sequence row is deleted last, after all its levels have been detached and deleted.
        super.delete();
    }
    // endregion

    // region Object & Tech
    @Override
    public boolean isRealmObjectValid() {
        // Realm's isValid turns false once the row is deleted or its Realm is closed, after which
        // reading through the accessors below fails.
        return realmObject.isValid();
    }

    @Override
    public boolean isUpToDate(long timestamp) {
        // Counts as current when the stored timestamp is equal to or newer than the argument: a
        // stored 1000 gives true for 999 and 1000 and false for 1001.
        return this.getTimestamp() >= timestamp;
    }
    // endregion

    // region Getters

    public int getTotalWordsCount() {
        return realmObject.getTotalWordsCount();
    }

    public int getTotalWrongWordsCount() {
        return realmObject.getTotalWrongWordsCount();
    }

    public String getSequenceConclusionFailure() {
        return realmObject.getSequenceConclusionFailure();
    }

    public String getSequenceConclusionSuccess() {
        return realmObject.getSequenceConclusionSuccess();
    }

    public String getSequenceConclusionPerfect() {
        return realmObject.getSequenceConclusionPerfect();
    }

    public int getTotalCorrectWordsCount() {
        return realmObject.getTotalCorrectWordsCount();
    }

    public int getSuccessThreshold() {
        return realmObject.getSuccessThreshold();
    }

    public String getDrawMethod() {
        return realmObject.getDrawMethod();
    }

    public ImmutableList<SequenceWordsPickerLevel> getLevels() {
        // Builds a new list on every call, wrapping each level row through EntitiesFactory in
        // stored order and casting it to SequenceWordsPickerLevel. The ImmutableList returned is a
        // snapshot, so changes to the levels go through setLevels and the add, remove and insert
        // methods, not through this list.
        List<SequenceWordsPickerLevel> result = new ArrayList<>();
        for (RealmSequenceWordsPickerLevel item : realmObject.getLevels()) {
            result.add((SequenceWordsPickerLevel) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }


    @Override
    public boolean isHelpDisplayed() {
        return realmObject.isHelpDisplayed();
    }

    @Override
    public ArchivableObject getPreviousResult() {
        // Lazy cache: the archived string is unarchived only while cachedPreviousResult is null.
        // If unarchiving yields null, the cache stays null and the next call unarchives again.
        if (this.cachedPreviousResult == null)
            this.cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        return this.cachedPreviousResult;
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

    @Override
    public ArchivableObject getColorTheme() {
        // Same lazy cache as getPreviousResult. setColorTheme keeps it in step, but a change
        // written to the row by other code is not seen while the cache is filled.
        if (this.cachedColorTheme == null)
            this.cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        return this.cachedColorTheme;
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

    @Override
    public ImmutableList<Badge> getBadges() {
        // Same snapshot pattern as getLevels: fresh wrappers from EntitiesFactory on each call.
        List<Badge> result = new ArrayList<>();
        for (RealmBadge item : realmObject.getBadges()) {
            result.add((Badge) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public ImmutableList<Card> getCards() {
        List<Card> result = new ArrayList<>();
        for (RealmCard item : realmObject.getCards()) {
            result.add((Card) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> result = new ArrayList<>();
        for (RealmNotion item : realmObject.getNotions()) {
            result.add((Notion) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> result = new ArrayList<>();
        for (RealmProfile item : realmObject.getProfiles()) {
            result.add((Profile) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public Coaching getCoaching() {
        // A missing link returns null instead of passing null to EntitiesFactory; the link is read
        // once for the test and again for the wrap.
        if (realmObject.getCoaching() == null)
            return null;
        else
            return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    @Override
    public Step getStep() {
        if (realmObject.getStep() == null)
            return null;
        else
            return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> result = new ArrayList<>();
        for (RealmUnlockCondition item : realmObject.getTriggeredUnlockConditions()) {
            result.add((UnlockCondition) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> result = new ArrayList<>();
        for (RealmTip item : realmObject.getTips()) {
            result.add((Tip) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> result = new ArrayList<>();
        for (RealmUnlockCondition item : realmObject.getUnlockConditions()) {
            result.add((UnlockCondition) EntitiesFactory.entityForRealmObject(item));
        }
        return new ImmutableList<>(result);
    }

    @Override
    public Card getLastDisplayedCard() {
        // Same null guard as getCoaching.
        if (realmObject.getLastDisplayedCard() == null)
            return null;
        else
            return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }


    // endregion

    // region Setters

    public void setTotalWordsCount(int totalWordsCount) {
        realmObject.setTotalWordsCount(totalWordsCount);
    }

    public void setTotalWrongWordsCount(int totalWrongWordsCount) {
        realmObject.setTotalWrongWordsCount(totalWrongWordsCount);
    }

    public void setSequenceConclusionFailure(String sequenceConclusionFailure) {
        realmObject.setSequenceConclusionFailure(sequenceConclusionFailure);
    }

    public void setSequenceConclusionSuccess(String sequenceConclusionSuccess) {
        realmObject.setSequenceConclusionSuccess(sequenceConclusionSuccess);
    }

    public void setSequenceConclusionPerfect(String sequenceConclusionPerfect) {
        realmObject.setSequenceConclusionPerfect(sequenceConclusionPerfect);
    }

    public void setTotalCorrectWordsCount(int totalCorrectWordsCount) {
        realmObject.setTotalCorrectWordsCount(totalCorrectWordsCount);
    }

    public void setSuccessThreshold(int successThreshold) {
        realmObject.setSuccessThreshold(successThreshold);
    }

    public void setDrawMethod(String drawMethod) {
        realmObject.setDrawMethod(drawMethod);
    }

    protected void setLevelsInverseRelationship(AbstractSequenceWordsPickerLevel levels) {
        // Called from a level's side: the level's row is added only if absent, so repeated calls
        // leave one entry. No call goes back to the level, so the two sides can call each other
        // without recursing.
        if (!realmObject.getLevels().contains(levels.realmObject)) {
            realmObject.getLevels().add(levels.realmObject);
        }
    }

    public void setLevels(List<SequenceWordsPickerLevel> levels) {
        // Replaces the whole list: every current level's sequence link is cleared, the list is
        // emptied, then each new level is appended and linked back here. Example: replacing [A, B]
        // with [C] leaves A and B without a sequence and the list as [C], linked to this sequence.
        // A level in both old and new lists is detached and then relinked, so it ends attached.
        RealmList<RealmSequenceWordsPickerLevel> oldLevels = realmObject.getLevels();
        for (RealmSequenceWordsPickerLevel oldObject : oldLevels) {
            oldObject.setSequence(null);
        }
        oldLevels.clear();
        // A null argument stops after the clear, leaving an empty list and detached old levels.
        if (levels == null)
            return;

        for (AbstractSequenceWordsPickerLevel obj : levels) {
            oldLevels.add(obj.realmObject);
            obj.setSequenceInverseRelationship(this);
        }
    }

    public void addLevelsObject(SequenceWordsPickerLevel levels) {
        // No contains check here, unlike setLevelsInverseRelationship: adding a level already in
        // the list stores it a second time. The level is then linked back to this sequence.
        realmObject.getLevels().add(levels.realmObject);
        levels.setSequenceInverseRelationship(this);
    }

    public void addLevelsList(List<SequenceWordsPickerLevel> levelsList) {
        // Applies addLevelsObject's steps to each element in list order; a null list throws
        // NullPointerException from the for-each.
        for (SequenceWordsPickerLevel levels : levelsList) {
            realmObject.getLevels().add(levels.realmObject);
            levels.setSequenceInverseRelationship(this);
        }
    }

    public void removeLevelsObject(SequenceWordsPickerLevel levels) {
        // RealmList.remove(Object) drops the first matching entry and reports whether it found
        // one. Only then is the level's back-link cleared, so removing a level that is not in the
        // list changes neither side.
        if (realmObject.getLevels().remove(levels.realmObject)) {
            levels.setSequenceInverseRelationship(null);
        }
    }

    public void removeLevelsList(List<SequenceWordsPickerLevel> levelsList) {
        // Each level is handled on its own; levels absent from the list are skipped and keep their
        // links.
        for (SequenceWordsPickerLevel levels : levelsList) {
            if (realmObject.getLevels().remove(levels.realmObject)) {
                levels.setSequenceInverseRelationship(null);
            }
        }
    }

    public void insertLevelsObject(int pos, SequenceWordsPickerLevel levels) {
        // add(pos, …) shifts the entry at pos and those after it one place right: inserting C at 1
        // into [A, B] gives [A, C, B]. pos must lie between 0 and the current size.
        realmObject.getLevels().add(pos, levels.realmObject);
        levels.setSequenceInverseRelationship(this);
    }


    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        // A null argument writes an empty string to the row and empties the cache.
        if (previousResult == null) {
            realmObject.setPreviousResult("");
            this.cachedPreviousResult = null;
        }
        else {
            // Otherwise the cache holds the given object itself and the row gets its archived
            // form, so the next read skips unarchiving.
            this.cachedPreviousResult = previousResult;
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

    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        // Same null and cache handling as setPreviousResult, applied to the colour theme.
        if (colorTheme == null) {
            realmObject.setColorTheme("");
            this.cachedColorTheme = null;
        }
        else {
            this.cachedColorTheme = colorTheme;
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

    @Override
    public void setBadges(List<Badge> badges) {
        // Badges are replaced on this side only: the list is cleared and refilled, and no badge is
        // told about this sequence, unlike setCards. A null argument leaves the list empty.
        RealmList<RealmBadge> oldBadges = realmObject.getBadges();
        oldBadges.clear();
        if (badges == null)
            return;

        for (AbstractBadge obj : badges) {
            oldBadges.add(obj.realmObject);
        }
    }

    @Override
    public void addBadgesObject(Badge badges) {
        // Appends with no contains check and no inverse update, so adding the same badge twice
        // lists it twice.
        realmObject.getBadges().add(badges.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> badgesList) {
        for (Badge badges : badgesList) {
            realmObject.getBadges().add(badges.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge badges) {
        // Removes the first matching entry; a badge not in the list is ignored.
        realmObject.getBadges().remove(badges.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> badgesList) {
        for (Badge badges : badgesList) {
            realmObject.getBadges().remove(badges.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int pos, Badge badges) {
        realmObject.getBadges().add(pos, badges.realmObject);
    }

    @Override
    protected void setCardsInverseRelationship(AbstractCard cards) {
        // Same add-if-absent helper as for levels, called from a card's side.
        if (!realmObject.getCards().contains(cards.realmObject)) {
            realmObject.getCards().add(cards.realmObject);
        }
    }

    @Override
    public void setCards(List<Card> cards) {
        RealmList<RealmCard> oldCards = realmObject.getCards();
        // Each old card's sequence link is cleared directly on its row before the list is emptied.
        // Each new card is then appended and linked back through setSequenceInverseRelationship.
        for (RealmCard oldObject : oldCards) {
            oldObject.setSequence(null);
        }
        oldCards.clear();
        if (cards == null)
            return;

        for (AbstractCard obj : cards) {
            oldCards.add(obj.realmObject);
            obj.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addCardsObject(Card cards) {
        realmObject.getCards().add(cards.realmObject);
        cards.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> cardsList) {
        for (Card cards : cardsList) {
            realmObject.getCards().add(cards.realmObject);
            cards.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeCardsObject(Card cards) {
        // The card's link is cleared only when it was actually in this list.
        if (realmObject.getCards().remove(cards.realmObject)) {
            cards.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> cardsList) {
        for (Card cards : cardsList) {
            // Cards absent from the list are skipped without touching their link.
            if (realmObject.getCards().remove(cards.realmObject)) {
                cards.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int pos, Card cards) {
        realmObject.getCards().add(pos, cards.realmObject);
        // Inserts at pos, shifting later cards right, then links the card back here.
        cards.setSequenceInverseRelationship(this);
    }

    @Override
    protected void setNotionsInverseRelationship(AbstractNotion notions) {
        if (!realmObject.getNotions().contains(notions.realmObject)) {
            realmObject.getNotions().add(notions.realmObject);
        }
    }

    @Override
    public void setNotions(List<Notion> notions) {
        RealmList<RealmNotion> oldNotions = realmObject.getNotions();
        // Notions are many-to-many: this row is removed from each old notion's sequences list, not
        // a single link set to null. Each new notion then adds this sequence through
        // setSequencesInverseRelationship.
        for (RealmNotion oldObject : oldNotions) {
            oldObject.getSequences().remove(this.realmObject);
        }
        oldNotions.clear();
        if (notions == null)
            return;

        for (AbstractNotion obj : notions) {
            oldNotions.add(obj.realmObject);
            obj.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addNotionsObject(Notion notions) {
        realmObject.getNotions().add(notions.realmObject);
        notions.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> notionsList) {
        for (Notion notions : notionsList) {
            realmObject.getNotions().add(notions.realmObject);
            notions.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeNotionsObject(Notion notions) {
        if (realmObject.getNotions().remove(notions.realmObject)) {
            // The notion side is updated directly on its row's sequences list, not through an
            // inverse helper; nothing changes when the notion was not in this list.
            notions.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> notionsList) {
        for (Notion notions : notionsList) {
            if (realmObject.getNotions().remove(notions.realmObject)) {
                notions.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int pos, Notion notions) {
        realmObject.getNotions().add(pos, notions.realmObject);
        notions.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setProfilesInverseRelationship(AbstractProfile profiles) {
        if (!realmObject.getProfiles().contains(profiles.realmObject)) {
            realmObject.getProfiles().add(profiles.realmObject);
        }
    }

    @Override
    public void setProfiles(List<Profile> profiles) {
        RealmList<RealmProfile> oldProfiles = realmObject.getProfiles();
        for (RealmProfile oldObject : oldProfiles) {
            // Profiles follow the same many-to-many pattern as notions: each old profile's
            // sequences list loses this row.
            oldObject.getSequences().remove(this.realmObject);
        }
        oldProfiles.clear();
        if (profiles == null)
            return;

        for (AbstractProfile obj : profiles) {
            oldProfiles.add(obj.realmObject);
            obj.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addProfilesObject(Profile profiles) {
        realmObject.getProfiles().add(profiles.realmObject);
        profiles.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> profilesList) {
        for (Profile profiles : profilesList) {
            realmObject.getProfiles().add(profiles.realmObject);
            profiles.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeProfilesObject(Profile profiles) {
        if (realmObject.getProfiles().remove(profiles.realmObject)) {
            // Removes this row from the profile's sequences list only when the profile was in this
            // list.
            profiles.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> profilesList) {
        for (Profile profiles : profilesList) {
            if (realmObject.getProfiles().remove(profiles.realmObject)) {
                profiles.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int pos, Profile profiles) {
        realmObject.getProfiles().add(pos, profiles.realmObject);
        profiles.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching coaching) {
        // Called from a coaching's side: this row is first taken out of the previous coaching's
        // sequences list, or the old coaching would still list it. The link is then set or
        // cleared, with no call back to the new coaching.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            realmObject.setCoaching(null);
        }
        else {
            realmObject.setCoaching(coaching.realmObject);
        }
    }

    @Override
    public void setCoaching(Coaching coaching) {
        // Public form of the same swap, which also tells the new coaching to list this sequence.
        // Example: moving from coaching X to Y removes this row from X's sequences, stores Y, and
        // Y then lists this sequence.
        if (realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (coaching == null) {
            realmObject.setCoaching(null);
        }
        else {
            realmObject.setCoaching(coaching.realmObject);
            coaching.setSequencesInverseRelationship(this);
        }
    }

    @Override
    protected void setStepInverseRelationship(AbstractStep step) {
        // Step is one-to-one: the previous step's sequence link is cleared before the new step is
        // stored, so the old step no longer points here.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (step != null) {
            realmObject.setStep(step.realmObject);
        }
        else {
            realmObject.setStep(null);
        }

    }

    @Override
    public void setStep(Step step) {
        // Public form; after storing the new step it links the step back to this sequence.
        if (realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if (step == null) {
            realmObject.setStep(null);
        }
        else {
            realmObject.setStep(step.realmObject);
            step.setSequenceInverseRelationship(this);
        }
    }

    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions) {
        if (!realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        }
    }

    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> triggeredUnlockConditions) {
        RealmList<RealmUnlockCondition> oldTriggeredUnlockConditions = realmObject.getTriggeredUnlockConditions();
        // Triggered unlock conditions are many-to-many, as notions are: each old condition's
        // sequences list loses this row before this side is cleared.
        for (RealmUnlockCondition oldObject : oldTriggeredUnlockConditions) {
            oldObject.getSequences().remove(this.realmObject);
        }
        oldTriggeredUnlockConditions.clear();
        if (triggeredUnlockConditions == null)
            return;

        for (AbstractUnlockCondition obj : triggeredUnlockConditions) {
            oldTriggeredUnlockConditions.add(obj.realmObject);
            obj.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition triggeredUnlockConditions) {
        realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        triggeredUnlockConditions.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> triggeredUnlockConditionsList) {
        for (UnlockCondition triggeredUnlockConditions : triggeredUnlockConditionsList) {
            realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
            triggeredUnlockConditions.setSequencesInverseRelationship(this);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition triggeredUnlockConditions) {
        if (realmObject.getTriggeredUnlockConditions().remove(triggeredUnlockConditions.realmObject)) {
            // The condition's sequences list is edited directly, and only when the condition was
            // in this list.
            triggeredUnlockConditions.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> triggeredUnlockConditionsList) {
        for (UnlockCondition triggeredUnlockConditions : triggeredUnlockConditionsList) {
            if (realmObject.getTriggeredUnlockConditions().remove(triggeredUnlockConditions.realmObject)) {
                triggeredUnlockConditions.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int pos, UnlockCondition triggeredUnlockConditions) {
        realmObject.getTriggeredUnlockConditions().add(pos, triggeredUnlockConditions.realmObject);
        // Inserts at pos, then adds this sequence to the condition's sequences.
        triggeredUnlockConditions.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setTipsInverseRelationship(AbstractTip tips) {
        if (!realmObject.getTips().contains(tips.realmObject)) {
            realmObject.getTips().add(tips.realmObject);
        }
    }

    @Override
    public void setTips(List<Tip> tips) {
        RealmList<RealmTip> oldTips = realmObject.getTips();
        // Tips link back through a single sequence field, so each old tip's link is set to null.
        for (RealmTip oldObject : oldTips) {
            oldObject.setSequence(null);
        }
        oldTips.clear();
        if (tips == null)
            return;

        for (AbstractTip obj : tips) {
            oldTips.add(obj.realmObject);
            obj.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addTipsObject(Tip tips) {
        realmObject.getTips().add(tips.realmObject);
        tips.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> tipsList) {
        for (Tip tips : tipsList) {
            realmObject.getTips().add(tips.realmObject);
            tips.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeTipsObject(Tip tips) {
        if (realmObject.getTips().remove(tips.realmObject)) {
            // The tip's link is cleared only when it was in this list.
            tips.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> tipsList) {
        for (Tip tips : tipsList) {
            if (realmObject.getTips().remove(tips.realmObject)) {
                tips.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int pos, Tip tips) {
        realmObject.getTips().add(pos, tips.realmObject);
        tips.setSequenceInverseRelationship(this);
    }

    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions) {
        if (!realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
            realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        }
    }

    @Override
    public void setUnlockConditions(List<UnlockCondition> unlockConditions) {
        RealmList<RealmUnlockCondition> oldUnlockConditions = realmObject.getUnlockConditions();
        // These unlock conditions link back through unlockedSequence, a different field from the
        // sequences list used for triggered unlock conditions, so the same UnlockCondition type is
        // detached here through setUnlockedSequence.
        for (RealmUnlockCondition oldObject : oldUnlockConditions) {
            oldObject.setUnlockedSequence(null);
        }
        oldUnlockConditions.clear();
        if (unlockConditions == null)
            return;

        for (AbstractUnlockCondition obj : unlockConditions) {
            oldUnlockConditions.add(obj.realmObject);
            obj.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition unlockConditions) {
        realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        // Appends without a contains check, then sets the condition's unlocked sequence to this
        // one.
        unlockConditions.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> unlockConditionsList) {
        for (UnlockCondition unlockConditions : unlockConditionsList) {
            realmObject.getUnlockConditions().add(unlockConditions.realmObject);
            unlockConditions.setUnlockedSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeUnlockConditionsObject(UnlockCondition unlockConditions) {
        if (realmObject.getUnlockConditions().remove(unlockConditions.realmObject)) {
            // The unlocked-sequence link is cleared only when the condition was in this list.
            unlockConditions.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> unlockConditionsList) {
        for (UnlockCondition unlockConditions : unlockConditionsList) {
            if (realmObject.getUnlockConditions().remove(unlockConditions.realmObject)) {
                unlockConditions.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int pos, UnlockCondition unlockConditions) {
        realmObject.getUnlockConditions().add(pos, unlockConditions.realmObject);
        unlockConditions.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void setLastDisplayedCard(Card lastDisplayedCard) {
        // Stores a plain link to the card with no inverse update; null clears it.
        if (lastDisplayedCard == null) {
            realmObject.setLastDisplayedCard(null);
        }
        else {
            realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
        }
    }

    // endregion

    // region Compare
    @Override
    public int compareTo(Sequence another) {
        // Every pair compares as equal, so a stable sort such as List.sort leaves sequences in
        // their input order.
        return 0;
    }
    // endregion

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

}
