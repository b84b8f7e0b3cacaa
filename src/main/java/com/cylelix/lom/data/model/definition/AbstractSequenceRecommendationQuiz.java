/*
 * Wraps a stored RealmSequence record as a recommendation quiz entity. Each scalar getter and
 * setter reads or writes the wrapped realmObject directly, while each relationship getter rebuilds
 * an ImmutableList of entity wrappers through EntitiesFactory. Incoming data flows through
 * updateWithMap, which copies the keys it recognises from a loosely typed map into the record
 * using ValuesUtils conversions. Relationship setters keep both sides of a link in step: this side
 * edits its RealmList and then calls the other entity's inverse method. The protected inverse
 * methods in this class edit only this record's side and never call back, so the two calls cannot
 * loop. The colour theme and the previous result are stored as archived strings and held in a lazy
 * cache of unarchived objects.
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
import com.cylelix.lom.data.model.impl.RecommendationQuizResult;
import com.cylelix.lom.data.model.impl.RecommendationQuizTheme;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult;
import com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme;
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
 * Extends Sequence with the quiz-only fields (global evaluation flag, no-recommendation text,
 * multiple launches) and two to-many links, to results and to themes, which delete removes along
 * with the quiz. All data still lives in a RealmSequence record, as REALM_CLASS states.
 */
public abstract class AbstractSequenceRecommendationQuiz extends Sequence {

    /**
     * Entity name for this type, which differs from the Realm class that stores it.
     */
    public static final String ENTITY_NAME = "SequenceRecommendationQuiz";
    /**
     * Storage class shared with plain sequences, so quiz data is held in the same Realm class as
     * any other sequence.
     */
    public static final Class REALM_CLASS  = RealmSequence.class;

    /**
     * Maps an entity-side relationship name to the key its data uses in the source data. The
     * static block below fills it, and relationshipsMapping reads it.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();

    /**
     * Relationship names as the entity layer uses them. The source data calls the themes link
     * "themes", as registered in the static block.
     */
    public static final String SEQUENCES_THEMES_RELATIONSHIP = "sequencesThemes";
    public static final String GLOBAL_EVALUATION_RELATIONSHIP = "globalEvaluation";
    /**
     * Attribute names are the keys updateWithMap reads from the incoming map. The matching _KEY
     * constants below hold the same strings.
     */
    public static final String GLOBAL_EVALUATION_ENABLED_ATTRIBUTE = "globalEvaluationEnabled";
    public static final String NO_RECOMMANDATION_TEXT_ATTRIBUTE = "noRecommandationText";
    public static final String MULTIPLE_LAUNCHES_ENABLED_ATTRIBUTE = "multipleLaunchesEnabled";

    public static final String GLOBAL_EVALUATION_ENABLED_KEY = "globalEvaluationEnabled";
    public static final String NO_RECOMMANDATION_TEXT_KEY = "noRecommandationText";
    public static final String MULTIPLE_LAUNCHES_ENABLED_KEY = "multipleLaunchesEnabled";

    // Relationship names mapped to their keys in the source data
    static {
        mapRelationshipsMapping.put(GLOBAL_EVALUATION_RELATIONSHIP, "globalEvaluation");
        // Only the themes link is renamed. Source key "themes" feeds sequencesThemes, while
        // globalEvaluation keeps its own name.
        mapRelationshipsMapping.put(SEQUENCES_THEMES_RELATIONSHIP, "themes");
    }

    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }
    /**
     * Returns the source key for a relationship name, or null (HashMap.get) for any name other
     * than the two registered above. For example, "sequencesThemes" gives "themes" and "cards"
     * gives null.
     */
    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }

    /**
     * Passes the Realm record to Sequence, which holds it as the realmObject that every accessor
     * in this class reads and writes.
     */
    protected AbstractSequenceRecommendationQuiz(RealmSequence unmanaged) {
        super(unmanaged);
    }

    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();

        setMultipleLaunchesEnabled(false);
    }

    @Override
    public void updateWithMap(Map<String, Object> values) {
        Object valueForGlobalEvaluationEnabled = values.get(GLOBAL_EVALUATION_ENABLED_ATTRIBUTE);
        if (valueForGlobalEvaluationEnabled!=null) {
            boolean convertedValueForGlobalEvaluationEnabled = ValuesUtils.booleanFromObject(valueForGlobalEvaluationEnabled);
            setGlobalEvaluationEnabled(convertedValueForGlobalEvaluationEnabled);
        }
        Object valueForNoRecommandationText = values.get(NO_RECOMMANDATION_TEXT_ATTRIBUTE);
        if (valueForNoRecommandationText!=null) {
            String convertedValueForNoRecommandationText = ValuesUtils.stringFromObject(valueForNoRecommandationText);
            setNoRecommandationText(convertedValueForNoRecommandationText);
        }
        Object valueForMultipleLaunchesEnabled = values.get(MULTIPLE_LAUNCHES_ENABLED_ATTRIBUTE);
        if (valueForMultipleLaunchesEnabled!=null) {
            boolean convertedValueForMultipleLaunchesEnabled = ValuesUtils.booleanFromObject(valueForMultipleLaunchesEnabled);
            setMultipleLaunchesEnabled(convertedValueForMultipleLaunchesEnabled);
        }
        Object valueForTypeName = values.get("typeName");
        if (valueForTypeName!=null) {
            String convertedValueForTypeName = ValuesUtils.stringFromObject(valueForTypeName);
            setTypeName(convertedValueForTypeName);
        }
        Object valueForTitle = values.get("title");
        if (valueForTitle!=null) {
            String convertedValueForTitle = ValuesUtils.stringFromObject(valueForTitle);
            setTitle(convertedValueForTitle);
        }
        Object valueForSequenceIntroductionTitle = values.get("sequenceIntroductionTitle");
        if (valueForSequenceIntroductionTitle!=null) {
            String convertedValueForSequenceIntroductionTitle = ValuesUtils.stringFromObject(valueForSequenceIntroductionTitle);
            setSequenceIntroductionTitle(convertedValueForSequenceIntroductionTitle);
        }
        Object valueForUid = values.get("id");
        if (valueForUid!=null) {
            String convertedValueForUid = ValuesUtils.stringFromObject(valueForUid);
            setUid(convertedValueForUid);
        }
        Object valueForColorTheme = values.get("colorTheme");
        if (valueForColorTheme!=null) {
            // The colour theme is wrapped as an ArchivableObject and passed to setColorTheme. That
            // method archives it into the record's string and also replaces the cached object.
            ArchivableObject convertedValueForColorTheme = ObjectArchiver.makeObjectArchivable(valueForColorTheme);
            setColorTheme(convertedValueForColorTheme);
        }
        Object valueForPicto = values.get("picto");
        if (valueForPicto!=null) {
            String convertedValueForPicto = ValuesUtils.stringFromObject(valueForPicto);
            setPicto(convertedValueForPicto);
        }
        // This timestamp is what isUpToDate compares against.
        Object valueForTimestamp = values.get("timestamp");
        if (valueForTimestamp!=null) {
            long convertedValueForTimestamp = ValuesUtils.longFromObject(valueForTimestamp);
            setTimestamp(convertedValueForTimestamp);
        }
        Object valueForSequenceCompletionTitle = values.get("sequenceConclusionTitle");
        if (valueForSequenceCompletionTitle!=null) {
            String convertedValueForSequenceCompletionTitle = ValuesUtils.stringFromObject(valueForSequenceCompletionTitle);
            setSequenceCompletionTitle(convertedValueForSequenceCompletionTitle);
        }
        Object valueForLiveEnabled = values.get("isLive");
        if (valueForLiveEnabled!=null) {
            boolean convertedValueForLiveEnabled = ValuesUtils.booleanFromObject(valueForLiveEnabled);
            setLiveEnabled(convertedValueForLiveEnabled);
        }
        Object valueForSequenceIntroduction = values.get("introduction");
        if (valueForSequenceIntroduction!=null) {
            String convertedValueForSequenceIntroduction = ValuesUtils.stringFromObject(valueForSequenceIntroduction);
            setSequenceIntroduction(convertedValueForSequenceIntroduction);
        }
        Object valueForPosition = values.get("order");
        if (valueForPosition!=null) {
            int convertedValueForPosition = ValuesUtils.integerFromObject(valueForPosition);
            setPosition(convertedValueForPosition);
        }
        Object valueForSequenceCompletion = values.get("description");
        if (valueForSequenceCompletion!=null) {
            String convertedValueForSequenceCompletion = ValuesUtils.stringFromObject(valueForSequenceCompletion);
            setSequenceCompletion(convertedValueForSequenceCompletion);
        }
    }

    /**
     * Removes the owned children before the sequence itself. Each global evaluation result and
     * each theme first has its back reference to this quiz cleared, then is deleted, and only
     * after that does Sequence.delete run. The loops walk the lists returned by the getters, which
     * are built from local ArrayList copies, so deleting a child does not change the list being
     * iterated.
     */
    public void delete() {
        for (RecommendationQuizResult entity : getGlobalEvaluation()) {
            entity.setSequenceRecommendationQuiz(null);
            entity.delete();
        }
        for (RecommendationQuizTheme entity : getSequencesThemes()) {
            entity.setSequenceRecommendationQuiz(null);
            entity.delete();
        }

        // Must come after both loops, because they read this record's relationship lists to find
        // the children.
        super.delete();
    }

    /**
     * Delegates to Realm's isValid on the wrapped record, which is false once that record has been
     * deleted.
     */
    public boolean isRealmObjectValid() {
        return this.realmObject.isValid();
    }

    /**
     * True when the stored timestamp is at least the given one. Stored 1500 against an incoming
     * 1200 or 1500 gives true, and against 2000 gives false, so an equal timestamp counts as
     * current.
     */
    public boolean isUpToDate(long timestamp) {
        return getTimestamp() >= timestamp;
    }

    public boolean isGlobalEvaluationEnabled() {
        return realmObject.isGlobalEvaluationEnabled();
    }

    public String getNoRecommandationText() {
        return realmObject.getNoRecommandationText();
    }

    public boolean isMultipleLaunchesEnabled() {
        return realmObject.isMultipleLaunchesEnabled();
    }

    /**
     * Builds a new list on each call by passing every Realm result through EntitiesFactory and
     * casting it. The local ArrayList is not shared, so later edits to the relationship do not
     * show up in a list already returned.
     */
    public ImmutableList<RecommendationQuizResult> getGlobalEvaluation() {
        List<RecommendationQuizResult> list = new ArrayList<>();
        for(RealmRecommendationQuizResult e : this.realmObject.getGlobalEvaluation()) {
            list.add((RecommendationQuizResult) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    /**
     * Same snapshot pattern as getGlobalEvaluation, applied to the theme links.
     */
    public ImmutableList<RecommendationQuizTheme> getSequencesThemes() {
        List<RecommendationQuizTheme> list = new ArrayList<>();
        for(RealmRecommendationQuizTheme e : this.realmObject.getSequencesThemes()) {
            list.add((RecommendationQuizTheme) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public boolean isHelpDisplayed() {
        return realmObject.isHelpDisplayed();
    }

    /**
     * Unarchives the stored string only while the cache is null, then serves the cached object on
     * later calls. setPreviousResult updates the cache and the stored string together. If
     * unarchiving yields null, the next call tries again.
     */
    public ArchivableObject getPreviousResult() {
        if (cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
    }

    public int getCardsCount() {
        return realmObject.getCardsCount();
    }

    public String getTypeName() {
        return realmObject.getTypeName();
    }

    public long getLastSessionTime() {
        return realmObject.getLastSessionTime();
    }

    public double getUserScore() {
        return realmObject.getUserScore();
    }

    public String getTitle() {
        return realmObject.getTitle();
    }

    public int getType() {
        return realmObject.getType();
    }

    public String getSequenceIntroductionTitle() {
        return realmObject.getSequenceIntroductionTitle();
    }

    public String getUid() {
        return realmObject.getUid();
    }

    public boolean isLastSequence() {
        return realmObject.isLastSequence();
    }

    /**
     * Same lazy cache as getPreviousResult, applied to the colour theme string.
     */
    public ArchivableObject getColorTheme() {
        if (cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
    }

    public boolean isLocked() {
        return realmObject.isLocked();
    }

    public int getViewedCardsCount() {
        return realmObject.getViewedCardsCount();
    }

    public int getSessionsCount() {
        return realmObject.getSessionsCount();
    }

    public String getPicto() {
        return realmObject.getPicto();
    }

    public long getTimestamp() {
        return realmObject.getTimestamp();
    }

    public boolean isFirstSequence() {
        return realmObject.isFirstSequence();
    }

    public boolean isVisible() {
        return realmObject.isVisible();
    }

    public boolean isCompleted() {
        return realmObject.isCompleted();
    }

    public String getSequenceCompletionTitle() {
        return realmObject.getSequenceCompletionTitle();
    }

    public double getOverallTimeSpent() {
        return realmObject.getOverallTimeSpent();
    }

    public int getLayout() {
        return realmObject.getLayout();
    }

    public boolean isLiveEnabled() {
        return realmObject.isLiveEnabled();
    }

    public Date getLastAccessDate() {
        return realmObject.getLastAccessDate();
    }

    public String getSequenceIntroduction() {
        return realmObject.getSequenceIntroduction();
    }

    public long getTotalPoints() {
        return realmObject.getTotalPoints();
    }

    public int getPosition() {
        return realmObject.getPosition();
    }

    public String getSequenceCompletion() {
        return realmObject.getSequenceCompletion();
    }

    public int getStatus() {
        return realmObject.getStatus();
    }

    public boolean isSucceeded() {
        return realmObject.isSucceeded();
    }

    /**
     * Each to-many getter from here on (badges, cards, notions, profiles, both unlock condition
     * links, tips) rebuilds its wrapper list on every call. A caller that loops over the result
     * repeatedly should keep the returned list rather than call the getter again.
     */
    public ImmutableList<Badge> getBadges() {
        List<Badge> list = new ArrayList<>();
        for(RealmBadge e : this.realmObject.getBadges()) {
            list.add((Badge) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<Card> getCards() {
        List<Card> list = new ArrayList<>();
        for(RealmCard e : this.realmObject.getCards()) {
            list.add((Card) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<Notion> getNotions() {
        List<Notion> list = new ArrayList<>();
        for(RealmNotion e : this.realmObject.getNotions()) {
            list.add((Notion) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<Profile> getProfiles() {
        List<Profile> list = new ArrayList<>();
        for(RealmProfile e : this.realmObject.getProfiles()) {
            list.add((Profile) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    /**
     * Returns null when no coaching is linked instead of asking EntitiesFactory to wrap a null
     * record. getStep and getLastDisplayedCard use the same guard.
     */
    public Coaching getCoaching() {
        if (this.realmObject.getCoaching()==null) {
            return null;
        }
        return (Coaching) EntitiesFactory.entityForRealmObject(this.realmObject.getCoaching());
    }

    public Step getStep() {
        if (this.realmObject.getStep()==null) {
            return null;
        }
        return (Step) EntitiesFactory.entityForRealmObject(this.realmObject.getStep());
    }

    /**
     * A many-to-many link: each condition in it holds this record in its own sequences list.
     * getUnlockConditions is a separate one-to-many link whose conditions point back through their
     * unlockedSequence field.
     */
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for(RealmUnlockCondition e : this.realmObject.getTriggeredUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<Tip> getTips() {
        List<Tip> list = new ArrayList<>();
        for(RealmTip e : this.realmObject.getTips()) {
            list.add((Tip) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> list = new ArrayList<>();
        for(RealmUnlockCondition e : this.realmObject.getUnlockConditions()) {
            list.add((UnlockCondition) EntitiesFactory.entityForRealmObject(e));
        }
        return new ImmutableList<>(list);
    }

    public Card getLastDisplayedCard() {
        if (this.realmObject.getLastDisplayedCard()==null) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(this.realmObject.getLastDisplayedCard());
    }

    /**
     * Setters write straight to the wrapped record. When that record is managed by Realm, these
     * writes need an open write transaction.
     */
    public void setGlobalEvaluationEnabled(boolean globalEvaluationEnabled) {
        realmObject.setGlobalEvaluationEnabled(globalEvaluationEnabled);
    }

    public void setNoRecommandationText(String noRecommandationText) {
        realmObject.setNoRecommandationText(noRecommandationText);
    }

    public void setMultipleLaunchesEnabled(boolean multipleLaunchesEnabled) {
        realmObject.setMultipleLaunchesEnabled(multipleLaunchesEnabled);
    }

    /**
     * Called from a result entity that is linking itself to this quiz. It adds the result only
     * when it is not already listed, so syncing both sides never creates a duplicate, and it does
     * not call back to the result.
     */
    protected void setGlobalEvaluationInverseRelationship(AbstractRecommendationQuizResult entity) {
        if (!this.realmObject.getGlobalEvaluation().contains(entity.realmObject)) {
            this.realmObject.getGlobalEvaluation().add(entity.realmObject);
        }
    }

    /**
     * Replaces the whole result list. Existing results first have their back reference cleared;
     * this must happen before clear(), because afterwards they can no longer be reached from here.
     * A null list leaves the relationship empty. Otherwise each new result is added and then told
     * to point back at this quiz.
     */
    public void setGlobalEvaluation(List<RecommendationQuizResult> list) {
        RealmList<RealmRecommendationQuizResult> relationshipList = this.realmObject.getGlobalEvaluation();
        for (RealmRecommendationQuizResult e : relationshipList) {
            e.setSequenceRecommendationQuiz(null);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        // There is no duplicate check on this path, so a list that contains the same result twice
        // adds it to the relationship twice.
        for (AbstractRecommendationQuizResult item : list) {
            relationshipList.add(item.realmObject);
            item.setSequenceRecommendationQuizInverseRelationship(this);
        }
    }

    /**
     * Appends without the contains check that the protected inverse method performs, so adding a
     * result that is already linked lists it a second time.
     */
    public void addGlobalEvaluationObject(RecommendationQuizResult object) {
        this.realmObject.getGlobalEvaluation().add(object.realmObject);
        object.setSequenceRecommendationQuizInverseRelationship(this);
    }

    public void addGlobalEvaluationList(List<RecommendationQuizResult> list) {
        for (RecommendationQuizResult item : list) {
            this.realmObject.getGlobalEvaluation().add(item.realmObject);
            item.setSequenceRecommendationQuizInverseRelationship(this);
        }
    }

    /**
     * Clears the result's back reference only when the result was actually in this list. Removing
     * a result that belongs to a different quiz therefore leaves its link to that quiz intact.
     */
    public void removeGlobalEvaluationObject(RecommendationQuizResult object) {
        if (this.realmObject.getGlobalEvaluation().remove(object.realmObject)) {
            object.setSequenceRecommendationQuizInverseRelationship(null);
        }
    }

    /**
     * Applies the same rule to each item in turn; items that are not in the relationship are
     * skipped.
     */
    public void removeGlobalEvaluationList(List<RecommendationQuizResult> list) {
        for (RecommendationQuizResult item : list) {
            if (this.realmObject.getGlobalEvaluation().remove(item.realmObject)) {
                item.setSequenceRecommendationQuizInverseRelationship(null);
            }
        }
    }

    /**
     * The index follows List.add(int, E) and must be between 0 and the current size, where the
     * size itself appends. Any other value throws IndexOutOfBoundsException before the back
     * reference is set.
     */
    public void insertGlobalEvaluationObject(int index, RecommendationQuizResult object) {
        this.realmObject.getGlobalEvaluation().add(index, object.realmObject);
        object.setSequenceRecommendationQuizInverseRelationship(this);
    }

    /**
     * Same guarded add as setGlobalEvaluationInverseRelationship, applied to themes.
     */
    protected void setSequencesThemesInverseRelationship(AbstractRecommendationQuizTheme entity) {
        if (!this.realmObject.getSequencesThemes().contains(entity.realmObject)) {
            this.realmObject.getSequencesThemes().add(entity.realmObject);
        }
    }

    /**
     * Same replace sequence as setGlobalEvaluation: unlink the old themes, clear the list, stop on
     * null, then link each new theme.
     */
    public void setSequencesThemes(List<RecommendationQuizTheme> list) {
        RealmList<RealmRecommendationQuizTheme> relationshipList = this.realmObject.getSequencesThemes();
        for (RealmRecommendationQuizTheme e : relationshipList) {
            e.setSequenceRecommendationQuiz(null);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractRecommendationQuizTheme item : list) {
            relationshipList.add(item.realmObject);
            item.setSequenceRecommendationQuizInverseRelationship(this);
        }
    }

    public void addSequencesThemesObject(RecommendationQuizTheme object) {
        this.realmObject.getSequencesThemes().add(object.realmObject);
        object.setSequenceRecommendationQuizInverseRelationship(this);
    }

    public void addSequencesThemesList(List<RecommendationQuizTheme> list) {
        for (RecommendationQuizTheme item : list) {
            this.realmObject.getSequencesThemes().add(item.realmObject);
            item.setSequenceRecommendationQuizInverseRelationship(this);
        }
    }

    /**
     * The theme loses its back reference only when it was really removed from this quiz's list.
     */
    public void removeSequencesThemesObject(RecommendationQuizTheme object) {
        if (this.realmObject.getSequencesThemes().remove(object.realmObject)) {
            object.setSequenceRecommendationQuizInverseRelationship(null);
        }
    }

    public void removeSequencesThemesList(List<RecommendationQuizTheme> list) {
        for (RecommendationQuizTheme item : list) {
            if (this.realmObject.getSequencesThemes().remove(item.realmObject)) {
                item.setSequenceRecommendationQuizInverseRelationship(null);
            }
        }
    }

    /**
     * Same index rule as insertGlobalEvaluationObject. An invalid index throws before the theme is
     * told about this quiz.
     */
    public void insertSequencesThemesObject(int index, RecommendationQuizTheme object) {
        this.realmObject.getSequencesThemes().add(index, object.realmObject);
        object.setSequenceRecommendationQuizInverseRelationship(this);
    }

    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }

    /**
     * A null argument stores an empty string and empties the cache. Otherwise the cache keeps the
     * given object itself and the record stores its archived string, so the next getPreviousResult
     * returns that same instance without unarchiving.
     */
    public void setPreviousResult(ArchivableObject previousResult) {
        if (previousResult == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            cachedPreviousResult = previousResult;
            this.realmObject.setPreviousResult(ObjectArchiver.archiveObject(previousResult));
        }
    }

    public void setCardsCount(int cardsCount) {
        realmObject.setCardsCount(cardsCount);
    }

    public void setTypeName(String typeName) {
        realmObject.setTypeName(typeName);
    }

    public void setLastSessionTime(long lastSessionTime) {
        realmObject.setLastSessionTime(lastSessionTime);
    }

    public void setUserScore(double userScore) {
        realmObject.setUserScore(userScore);
    }

    public void setTitle(String title) {
        realmObject.setTitle(title);
    }

    public void setType(int type) {
        realmObject.setType(type);
    }

    public void setSequenceIntroductionTitle(String sequenceIntroductionTitle) {
        realmObject.setSequenceIntroductionTitle(sequenceIntroductionTitle);
    }

    public void setUid(String uid) {
        realmObject.setUid(uid);
    }

    public void setLastSequence(boolean lastSequence) {
        realmObject.setLastSequence(lastSequence);
    }

    /**
     * Same store-and-cache rule as setPreviousResult. updateWithMap reaches this method for the
     * "colorTheme" key.
     */
    public void setColorTheme(ArchivableObject colorTheme) {
        if (colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = colorTheme;
            this.realmObject.setColorTheme(ObjectArchiver.archiveObject(colorTheme));
        }
    }

    public void setLocked(boolean locked) {
        realmObject.setLocked(locked);
    }

    public void setViewedCardsCount(int viewedCardsCount) {
        realmObject.setViewedCardsCount(viewedCardsCount);
    }

    public void setSessionsCount(int sessionsCount) {
        realmObject.setSessionsCount(sessionsCount);
    }

    public void setPicto(String picto) {
        realmObject.setPicto(picto);
    }

    public void setTimestamp(long timestamp) {
        realmObject.setTimestamp(timestamp);
    }

    public void setFirstSequence(boolean firstSequence) {
        realmObject.setFirstSequence(firstSequence);
    }

    public void setVisible(boolean visible) {
        realmObject.setVisible(visible);
    }

    public void setCompleted(boolean completed) {
        realmObject.setCompleted(completed);
    }

    public void setSequenceCompletionTitle(String sequenceCompletionTitle) {
        realmObject.setSequenceCompletionTitle(sequenceCompletionTitle);
    }

    public void setOverallTimeSpent(double overallTimeSpent) {
        realmObject.setOverallTimeSpent(overallTimeSpent);
    }

    public void setLayout(int layout) {
        realmObject.setLayout(layout);
    }

    public void setLiveEnabled(boolean liveEnabled) {
        realmObject.setLiveEnabled(liveEnabled);
    }

    public void setLastAccessDate(Date lastAccessDate) {
        realmObject.setLastAccessDate(lastAccessDate);
    }

    public void setSequenceIntroduction(String sequenceIntroduction) {
        realmObject.setSequenceIntroduction(sequenceIntroduction);
    }

    public void setTotalPoints(long totalPoints) {
        realmObject.setTotalPoints(totalPoints);
    }

    public void setPosition(int position) {
        realmObject.setPosition(position);
    }

    public void setSequenceCompletion(String sequenceCompletion) {
        realmObject.setSequenceCompletion(sequenceCompletion);
    }

    public void setStatus(int status) {
        realmObject.setStatus(status);
    }

    public void setSucceeded(boolean succeeded) {
        realmObject.setSucceeded(succeeded);
    }

    /**
     * Badges are linked in one direction only. Old badges need no unlinking before clear(), and
     * new badges are not told about this sequence. A null list leaves no badges.
     */
    public void setBadges(List<Badge> list) {
        RealmList<RealmBadge> relationshipList = this.realmObject.getBadges();
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractBadge item : list) {
            relationshipList.add(item.realmObject);
        }
    }

    /**
     * No duplicate check: adding the same badge twice lists it twice.
     */
    public void addBadgesObject(Badge object) {
        this.realmObject.getBadges().add(object.realmObject);
    }

    public void addBadgesList(List<Badge> list) {
        for (Badge item : list) {
            this.realmObject.getBadges().add(item.realmObject);
        }
    }

    /**
     * RealmList.remove(Object) drops only the first matching entry, so a badge that was added
     * twice stays listed once.
     */
    public void removeBadgesObject(Badge object) {
        this.realmObject.getBadges().remove(object.realmObject);
    }

    public void removeBadgesList(List<Badge> list) {
        for (Badge item : list) {
            this.realmObject.getBadges().remove(item.realmObject);
        }
    }

    public void insertBadgesObject(int index, Badge object) {
        this.realmObject.getBadges().add(index, object.realmObject);
    }

    /**
     * Called from a card entity; adds the card only when it is missing and does not call back.
     */
    protected void setCardsInverseRelationship(AbstractCard entity) {
        if (!this.realmObject.getCards().contains(entity.realmObject)) {
            this.realmObject.getCards().add(entity.realmObject);
        }
    }

    /**
     * Each card points back through a single sequence field. Old cards have that field set to null
     * before the list is cleared, and each new card is pointed at this sequence through its
     * inverse method.
     */
    public void setCards(List<Card> list) {
        RealmList<RealmCard> relationshipList = this.realmObject.getCards();
        for (RealmCard e : relationshipList) {
            e.setSequence(null);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractCard item : list) {
            relationshipList.add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    public void addCardsObject(Card object) {
        this.realmObject.getCards().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    public void addCardsList(List<Card> list) {
        for (Card item : list) {
            this.realmObject.getCards().add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Clears the card's sequence field only when the card was in this list, leaving cards of other
     * sequences untouched.
     */
    public void removeCardsObject(Card object) {
        if (this.realmObject.getCards().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    public void removeCardsList(List<Card> list) {
        for (Card item : list) {
            if (this.realmObject.getCards().remove(item.realmObject)) {
                item.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * An invalid index throws before the card's sequence field is set.
     */
    public void insertCardsObject(int index, Card object) {
        this.realmObject.getCards().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    /**
     * Notions can belong to many sequences, so on the notion's side the link is a list rather than
     * a single field.
     */
    protected void setNotionsInverseRelationship(AbstractNotion entity) {
        if (!this.realmObject.getNotions().contains(entity.realmObject)) {
            this.realmObject.getNotions().add(entity.realmObject);
        }
    }

    /**
     * Many-to-many replace: this record is removed from each old notion's sequences list before
     * the clear, then each new notion is added and records this sequence through its inverse
     * method. A null list leaves no notions.
     */
    public void setNotions(List<Notion> list) {
        RealmList<RealmNotion> relationshipList = this.realmObject.getNotions();
        for (RealmNotion e : relationshipList) {
            e.getSequences().remove(this.realmObject);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractNotion item : list) {
            relationshipList.add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    public void addNotionsObject(Notion object) {
        this.realmObject.getNotions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    public void addNotionsList(List<Notion> list) {
        for (Notion item : list) {
            this.realmObject.getNotions().add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Unlinks the notion's side by editing its Realm list directly, and does so only when this
     * sequence actually held the notion.
     */
    public void removeNotionsObject(Notion object) {
        if (this.realmObject.getNotions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void removeNotionsList(List<Notion> list) {
        for (Notion item : list) {
            if (this.realmObject.getNotions().remove(item.realmObject)) {
                item.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    public void insertNotionsObject(int index, Notion object) {
        this.realmObject.getNotions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    protected void setProfilesInverseRelationship(AbstractProfile entity) {
        if (!this.realmObject.getProfiles().contains(entity.realmObject)) {
            this.realmObject.getProfiles().add(entity.realmObject);
        }
    }

    /**
     * Same many-to-many replace as setNotions, applied to profiles.
     */
    public void setProfiles(List<Profile> list) {
        RealmList<RealmProfile> relationshipList = this.realmObject.getProfiles();
        for (RealmProfile e : relationshipList) {
            e.getSequences().remove(this.realmObject);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractProfile item : list) {
            relationshipList.add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    public void addProfilesObject(Profile object) {
        this.realmObject.getProfiles().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    public void addProfilesList(List<Profile> list) {
        for (Profile item : list) {
            this.realmObject.getProfiles().add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Removes this sequence from the profile's own list only after a successful removal here.
     */
    public void removeProfilesObject(Profile object) {
        if (this.realmObject.getProfiles().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void removeProfilesList(List<Profile> list) {
        for (Profile item : list) {
            if (this.realmObject.getProfiles().remove(item.realmObject)) {
                item.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    public void insertProfilesObject(int index, Profile object) {
        this.realmObject.getProfiles().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    /**
     * Called from a coaching entity. It takes this record out of the previous coaching's sequences
     * list, then stores the new coaching or null, and does not call back to the new coaching.
     */
    protected void setCoachingInverseRelationship(AbstractCoaching entity) {
        if (this.realmObject.getCoaching()!=null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (entity==null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(entity.realmObject);
        }
    }

    /**
     * Public to-one setter. It first drops this sequence from the old coaching's list, then stores
     * the new coaching and asks it to record this sequence on its side. Passing null only unlinks.
     * Setting the coaching that is already linked still runs the removal step before relinking.
     */
    public void setCoaching(Coaching entity) {
        if (this.realmObject.getCoaching()!=null) {
            this.realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if (entity==null) {
            this.realmObject.setCoaching(null);
        } else {
            this.realmObject.setCoaching(entity.realmObject);
            entity.setSequencesInverseRelationship(this);
        }
    }

    /**
     * The step side holds a single sequence field. The old step is pointed at null before the new
     * step is stored, with no call back to the new step.
     */
    protected void setStepInverseRelationship(AbstractStep entity) {
        if (this.realmObject.getStep()!=null) {
            this.realmObject.getStep().setSequence(null);
        }
        if (entity!=null) {
            this.realmObject.setStep(entity.realmObject);
        } else {
            this.realmObject.setStep(null);
        }
    }

    /**
     * Works like setCoaching, except that the old step's single sequence field is cleared instead
     * of a list entry being removed.
     */
    public void setStep(Step entity) {
        if (this.realmObject.getStep()!=null) {
            this.realmObject.getStep().setSequence(null);
        }
        if (entity==null) {
            this.realmObject.setStep(null);
        } else {
            this.realmObject.setStep(entity.realmObject);
            entity.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Same guarded add as the other inverse methods, applied to the triggered conditions list.
     */
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition entity) {
        if (!this.realmObject.getTriggeredUnlockConditions().contains(entity.realmObject)) {
            this.realmObject.getTriggeredUnlockConditions().add(entity.realmObject);
        }
    }

    /**
     * Same many-to-many replace as setNotions, run over the triggered conditions and their
     * sequences lists.
     */
    public void setTriggeredUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> relationshipList = this.realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition e : relationshipList) {
            e.getSequences().remove(this.realmObject);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractUnlockCondition item : list) {
            relationshipList.add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    public void addTriggeredUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    public void addTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition item : list) {
            this.realmObject.getTriggeredUnlockConditions().add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Edits the condition's sequences list directly, and only when the removal here succeeded.
     */
    public void removeTriggeredUnlockConditionsObject(UnlockCondition object) {
        if (this.realmObject.getTriggeredUnlockConditions().remove(object.realmObject)) {
            object.realmObject.getSequences().remove(this.realmObject);
        }
    }

    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition item : list) {
            if (this.realmObject.getTriggeredUnlockConditions().remove(item.realmObject)) {
                item.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition object) {
        this.realmObject.getTriggeredUnlockConditions().add(index, object.realmObject);
        object.setSequencesInverseRelationship(this);
    }

    /**
     * Called from a tip entity; adds the tip only when it is missing.
     */
    protected void setTipsInverseRelationship(AbstractTip entity) {
        if (!this.realmObject.getTips().contains(entity.realmObject)) {
            this.realmObject.getTips().add(entity.realmObject);
        }
    }

    /**
     * One-to-many replace like setCards. Old tips lose their sequence field, and each new tip is
     * pointed at this sequence.
     */
    public void setTips(List<Tip> list) {
        RealmList<RealmTip> relationshipList = this.realmObject.getTips();
        for (RealmTip e : relationshipList) {
            e.setSequence(null);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractTip item : list) {
            relationshipList.add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    public void addTipsObject(Tip object) {
        this.realmObject.getTips().add(object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    public void addTipsList(List<Tip> list) {
        for (Tip item : list) {
            this.realmObject.getTips().add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    public void removeTipsObject(Tip object) {
        if (this.realmObject.getTips().remove(object.realmObject)) {
            object.setSequenceInverseRelationship(null);
        }
    }

    public void removeTipsList(List<Tip> list) {
        for (Tip item : list) {
            if (this.realmObject.getTips().remove(item.realmObject)) {
                item.setSequenceInverseRelationship(null);
            }
        }
    }

    public void insertTipsObject(int index, Tip object) {
        this.realmObject.getTips().add(index, object.realmObject);
        object.setSequenceInverseRelationship(this);
    }

    /**
     * Same guarded add, applied to the unlock conditions list.
     */
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition entity) {
        if (!this.realmObject.getUnlockConditions().contains(entity.realmObject)) {
            this.realmObject.getUnlockConditions().add(entity.realmObject);
        }
    }

    /**
     * Uses each condition's unlockedSequence field, not the sequences list used by the triggered
     * link, so the two links are stored separately on the condition. Old conditions are cleared
     * before the list is cleared, and new ones are pointed here.
     */
    public void setUnlockConditions(List<UnlockCondition> list) {
        RealmList<RealmUnlockCondition> relationshipList = this.realmObject.getUnlockConditions();
        for (RealmUnlockCondition e : relationshipList) {
            e.setUnlockedSequence(null);
        }
        relationshipList.clear();

        if (list == null) {
            return;
        }

        for (AbstractUnlockCondition item : list) {
            relationshipList.add(item.realmObject);
            item.setUnlockedSequenceInverseRelationship(this);
        }
    }

    public void addUnlockConditionsObject(UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    public void addUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition item : list) {
            this.realmObject.getUnlockConditions().add(item.realmObject);
            item.setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * Clears unlockedSequence only when the condition was in this list.
     */
    public void removeUnlockConditionsObject(UnlockCondition object) {
        if (this.realmObject.getUnlockConditions().remove(object.realmObject)) {
            object.setUnlockedSequenceInverseRelationship(null);
        }
    }

    public void removeUnlockConditionsList(List<UnlockCondition> list) {
        for (UnlockCondition item : list) {
            if (this.realmObject.getUnlockConditions().remove(item.realmObject)) {
                item.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * An invalid index throws before the condition's unlockedSequence is set.
     */
    public void insertUnlockConditionsObject(int index, UnlockCondition object) {
        this.realmObject.getUnlockConditions().add(index, object.realmObject);
        object.setUnlockedSequenceInverseRelationship(this);
    }

    /**
     * Stores the card reference in one direction only. The card is not told about it, and nothing
     * checks that the card is one of this sequence's cards.
     */
    public void setLastDisplayedCard(Card entity) {
        if (entity==null) {
            this.realmObject.setLastDisplayedCard(null);
        } else {
            this.realmObject.setLastDisplayedCard(entity.realmObject);
        }
    }

    /**
     * Always returns null; no map is built here.
     */
    public Map<String, Object> convertToMap() {
        return null;
    }
}
