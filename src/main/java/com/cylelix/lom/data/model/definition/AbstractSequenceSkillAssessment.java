/*
 * Presents a stored sequence record (RealmSequence) as a skill-assessment sequence entity. Nearly
 * every getter and setter reads or writes the wrapped realmObject directly, and Realm lists come
 * back as ImmutableList snapshots of entity wrappers built by EntitiesFactory. updateWithMap
 * copies a key/value map into the record field by field. Apart from badges and the last displayed
 * card, each relationship mutator also updates the other end through its *InverseRelationship
 * callback, and those callbacks check for an existing entry before adding. Colour theme and
 * previous result are stored as archived strings and cached in decoded form in fields shared with
 * the base class.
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
import com.cylelix.lom.data.model.impl.SequenceSkill;
import com.cylelix.lom.data.model.impl.SkillAssessmentResult;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceSkill;
import com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult;
import com.cylelix.lom.data.model.realm.RealmTip;
import com.cylelix.lom.data.model.realm.RealmUnlockCondition;
import com.cylelix.lom.data.types.ImmutableList;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"SameParameterValue", "unused", "UnusedReturnValue"})
public abstract class AbstractSequenceSkillAssessment extends Sequence {

    // Static table shared by all instances that translates this entity's relationship names into
    // alternate names. The static block below fills it once, when the class loads.
    private static Map<String, String> mapRelationshipsMapping = new HashMap<>();
    // Second static table, read only by relationshipsKeyMapping.
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<>();
    static {
        mapRelationshipsMapping.put("skillResults", "generalEvaluation");
        mapRelationshipsMapping.put("sequencesSkills", "skills");
    }
    // Returns null for any name without an entry, as HashMap.get does.
    public static String relationshipsKeyMapping(String relationshipName) {
        return mapRelationshipsKeyMapping.get(relationshipName);
    }
    // For example, relationshipsMapping("skillResults") returns "generalEvaluation" and
    // relationshipsMapping("sequencesSkills") returns "skills"; any other name returns null.
    public static String relationshipsMapping(String relationshipName) {
        return mapRelationshipsMapping.get(relationshipName);
    }

    // Every accessor reads and writes through the given record, so that record must stay valid for
    // the wrapper's lifetime; isRealmObjectValid reports whether it still is.
    protected AbstractSequenceSkillAssessment(RealmSequence realmObject) {
        super(realmObject);
    }

    // The backing Realm class is RealmSequence, the same record type the base Sequence entity
    // uses; the assessment fields maxPoints and multipleLaunchesEnabled live on that record.
    public static final Class REALM_CLASS = RealmSequence.class;

    public static final String ENTITY_NAME = "SequenceSkillAssessment";

    // region Attributes

    public static final String MAX_POINTS_ATTRIBUTE = "maxPoints";
    // Each *_ATTRIBUTE name is the entity attribute and each *_KEY is the key that updateWithMap
    // looks up in incoming maps; for these two fields the strings are identical.
    public static final String MAX_POINTS_KEY = "maxPoints";

    public static final String MULTIPLE_LAUNCHES_ENABLED_ATTRIBUTE = "multipleLaunchesEnabled";
    public static final String MULTIPLE_LAUNCHES_ENABLED_KEY = "multipleLaunchesEnabled";

    // endregion

    // region Relationships

    public static final String SKILL_RESULTS_RELATIONSHIP = "skillResults";
    // These relationship names are the keys that relationshipsMapping translates.
    public static final String SEQUENCES_SKILLS_RELATIONSHIP = "sequencesSkills";

    // endregion

    @Override
    public void updateWithMap(Map<String, Object> map) {

        // Each key is applied only when it is present with a non-null value, so a partial map
        // leaves every other field unchanged. ValuesUtils converts each loosely typed value into
        // the setter's type.
        if (map.get(MAX_POINTS_KEY) != null) {
            setMaxPoints(ValuesUtils.integerFromObject(map.get(MAX_POINTS_KEY)));
        }
        if (map.get(MULTIPLE_LAUNCHES_ENABLED_KEY) != null) {
            setMultipleLaunchesEnabled(ValuesUtils.booleanFromObject(map.get(MULTIPLE_LAUNCHES_ENABLED_KEY)));
        }



        // The keys from here on belong to the base sequence and are read by literal name rather
        // than through constants. Several of them differ from the setter they feed, as noted
        // below.
        if (map.get("typeName") != null) {
            setTypeName(ValuesUtils.stringFromObject(map.get("typeName")));
        }
        if (map.get("title") != null) {
            setTitle(ValuesUtils.stringFromObject(map.get("title")));
        }
        if (map.get("sequenceIntroductionTitle") != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(map.get("sequenceIntroductionTitle")));
        }
        // The incoming "id" becomes the record's uid.
        if (map.get("id") != null) {
            setUid(ValuesUtils.stringFromObject(map.get("id")));
        }
        if (map.get("colorTheme") != null) {
            // The raw value is wrapped by ObjectArchiver.makeObjectArchivable; setColorTheme then
            // archives it into the stored string and replaces the cached decoded theme.
            setColorTheme(ObjectArchiver.makeObjectArchivable(map.get("colorTheme")));
        }
        if (map.get("picto") != null) {
            setPicto(ValuesUtils.stringFromObject(map.get("picto")));
        }
        // The timestamp stored here is the value later compared against the server timestamp in
        // isUpToDate.
        if (map.get("timestamp") != null) {
            setTimestamp(ValuesUtils.longFromObject(map.get("timestamp")));
        }
        if (map.get("sequenceConclusionTitle") != null) {
            // The map key "sequenceConclusionTitle" fills the completion title.
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(map.get("sequenceConclusionTitle")));
        }
        if (map.get("isLive") != null) {
            // The map key "isLive" sets the live flag.
            setLiveEnabled(ValuesUtils.booleanFromObject(map.get("isLive")));
        }
        if (map.get("introduction") != null) {
            // The map key "introduction" fills the sequence introduction text.
            setSequenceIntroduction(ValuesUtils.stringFromObject(map.get("introduction")));
        }
        if (map.get("order") != null) {
            // The map key "order" becomes the position.
            setPosition(ValuesUtils.integerFromObject(map.get("order")));
        }
        if (map.get("description") != null) {
            // The map key "description" fills the sequence completion text rather than a
            // description field.
            setSequenceCompletion(ValuesUtils.stringFromObject(map.get("description")));
        }
    }

    // Applies the base sequence defaults first, then the two assessment fields: a max of 0 points
    // and multiple launches turned off.
    @Override
    public void configureWithDefaultValues() {

        super.configureWithDefaultValues();
        setMaxPoints(0);
        setMultipleLaunchesEnabled(false);
    }

    // Removes the owned children before the record itself. Each list is a snapshot built by the
    // getter before any deletion, so deleting items during the loop does not disturb the
    // iteration. Each child's back-reference is cleared before that child is deleted, and
    // super.delete then removes this sequence.
    @Override
    public void delete() {

        for (SkillAssessmentResult item : getSkillResults()) {
            item.setSequenceSkillAssessment(null);
            item.delete();
        }

        for (SequenceSkill item : getSequencesSkills()) {
            item.setSequence(null);
            item.delete();
        }
        super.delete();
    }

    // Realm reports false once the record has been deleted or its Realm instance closed; after
    // that, reading any other field through this wrapper fails.
    @Override
    public boolean isRealmObjectValid() {

        return realmObject.isValid();
    }

    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }

    // A stored timestamp equal to the server's counts as current. For example, a stored 1000
    // against a server 1000 returns true, while against 1001 it returns false, which signals that
    // a refresh is needed.
    @Override
    public boolean isUpToDate(long serverTimestamp) {

        return getTimestamp() >= serverTimestamp;
    }

    // Plain getters read straight from the record with no caching, so each call sees the record's
    // current value.
    public int getMaxPoints() {

        return realmObject.getMaxPoints();
    }

    public boolean isMultipleLaunchesEnabled() {

        return realmObject.isMultipleLaunchesEnabled();
    }

    // Builds a new list on every call by asking EntitiesFactory for a wrapper for each Realm item
    // and casting it. The cost is linear in the list's size, and a list already returned does not
    // reflect later changes to the relationship.
    public ImmutableList<SkillAssessmentResult> getSkillResults() {

        List<SkillAssessmentResult> items = new ArrayList<>();

        RealmList<RealmSkillAssessmentResult> realmItems = realmObject.getSkillResults();
        for (RealmSkillAssessmentResult realmItem : realmItems) {
            items.add((SkillAssessmentResult) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    // Same snapshot construction as getSkillResults, over the sequence-skill relationship.
    public ImmutableList<SequenceSkill> getSequencesSkills() {

        List<SequenceSkill> items = new ArrayList<>();

        RealmList<RealmSequenceSkill> realmItems = realmObject.getSequencesSkills();
        for (RealmSequenceSkill realmItem : realmItems) {
            items.add((SequenceSkill) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    @Override
    public boolean isHelpDisplayed() {

        return realmObject.isHelpDisplayed();
    }

    // Decodes the archived string on the first call and keeps the result in cachedPreviousResult.
    // If decoding yields null, the cache stays empty and decoding is retried on the next call. A
    // change written to the record without going through setPreviousResult is not seen while the
    // cache is filled.
    @Override
    public ArchivableObject getPreviousResult() {

        if(cachedPreviousResult == null) {
            cachedPreviousResult = ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
        }
        return cachedPreviousResult;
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

    // Lazily decoded and cached in the same way as the previous result. setColorTheme keeps
    // cachedColorTheme in step with the stored string.
    @Override
    public ArchivableObject getColorTheme() {
        if(cachedColorTheme == null) {
            cachedColorTheme = ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
        }
        return cachedColorTheme;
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
    public int compareTo(Sequence sequence) {
        return 0;
    }

    @Override
    public int getStatus() {

        return realmObject.getStatus();
    }

    @Override
    public boolean isSucceeded() {

        return realmObject.isSucceeded();
    }

    // Snapshot of the badge wrappers, built the same way as the other list getters.
    @Override
    public ImmutableList<Badge> getBadges() {

        List<Badge> items = new ArrayList<>();
        RealmList<RealmBadge> realmItems = realmObject.getBadges();
        for (RealmBadge realmItem : realmItems) {
            items.add((Badge) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    @Override
    public ImmutableList<Card> getCards() {

        List<Card> items = new ArrayList<>();
        RealmList<RealmCard> realmItems = realmObject.getCards();
        for (RealmCard realmItem : realmItems) {
            items.add((Card) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    @Override
    public ImmutableList<Notion> getNotions() {

        List<Notion> items = new ArrayList<>();
        RealmList<RealmNotion> realmItems = realmObject.getNotions();
        for (RealmNotion realmItem : realmItems) {
            items.add((Notion) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    @Override
    public ImmutableList<Profile> getProfiles() {

        List<Profile> items = new ArrayList<>();
        RealmList<RealmProfile> realmItems = realmObject.getProfiles();
        for (RealmProfile realmItem : realmItems) {
            items.add((Profile) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    // Checks the Realm link before wrapping, so an unset coaching returns null and the factory is
    // never called with null.
    @Override
    public Coaching getCoaching() {

        if(realmObject.getCoaching() == null) {
            return null;
        }
        return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }

    // Null when no step is linked; otherwise a wrapper from EntitiesFactory.
    @Override
    public Step getStep() {

        if(realmObject.getStep() == null) {
            return null;
        }
        return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }

    // Triggered unlock conditions and unlock conditions (below) both hold UnlockCondition records,
    // but they are separate lists with different back-references.
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {

        List<UnlockCondition> items = new ArrayList<>();
        RealmList<RealmUnlockCondition> realmItems = realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition realmItem : realmItems) {
            items.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    @Override
    public ImmutableList<Tip> getTips() {

        List<Tip> items = new ArrayList<>();
        RealmList<RealmTip> realmItems = realmObject.getTips();
        for (RealmTip realmItem : realmItems) {
            items.add((Tip) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {

        List<UnlockCondition> items = new ArrayList<>();
        RealmList<RealmUnlockCondition> realmItems = realmObject.getUnlockConditions();
        for (RealmUnlockCondition realmItem : realmItems) {
            items.add((UnlockCondition) EntitiesFactory.entityForRealmObject(realmItem));
        }

        return new ImmutableList<>(items);
    }

    // Null when no card is linked; otherwise a wrapper for the linked card.
    @Override
    public Card getLastDisplayedCard() {

        if(realmObject.getLastDisplayedCard() == null) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }

    // Setters write straight to the record. For a Realm-managed record, Realm requires an open
    // write transaction around any such write.
    public void setMaxPoints(int maxPoints) {

        realmObject.setMaxPoints(maxPoints);
    }

    public void setMultipleLaunchesEnabled(boolean multipleLaunchesEnabled) {

        realmObject.setMultipleLaunchesEnabled(multipleLaunchesEnabled);
    }

    // Called from the skill-result side when a result points itself at this assessment. The
    // contains check keeps this list free of duplicates, and the method does not call back, so the
    // two sides can notify each other without looping.
    protected void setSkillResultsInverseRelationship(AbstractSkillAssessmentResult abstractSkillAssessmentResult) {

        if(!realmObject.getSkillResults().contains(abstractSkillAssessmentResult.realmObject)) {
            realmObject.getSkillResults().add(abstractSkillAssessmentResult.realmObject);
        }
    }

    // Replaces the whole relationship. Every current item's back-reference is first cleared on its
    // Realm record, then the list is emptied, and a null argument leaves it empty. For example,
    // replacing [A, B] with [B, C] clears A and B, empties the list, then appends B and C and
    // points each of them back at this assessment.
    public void setSkillResults(List<SkillAssessmentResult> items) {

        RealmList<RealmSkillAssessmentResult> realmItems = realmObject.getSkillResults();
        for (RealmSkillAssessmentResult item : realmItems) {
            item.setSequenceSkillAssessment(null);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (SkillAssessmentResult item : items) {

            AbstractSkillAssessmentResult abstractSkillAssessmentResult = item;
            realmItems.add(abstractSkillAssessmentResult.realmObject);
            abstractSkillAssessmentResult.setSequenceSkillAssessmentInverseRelationship(this);
        }

    }

    // Appends without a duplicate check, so adding an item that is already present lists it twice.
    // The item is then told that this assessment owns it.
    public void addSkillResultsObject(SkillAssessmentResult item) {

        realmObject.getSkillResults().add(item.realmObject);
        item.setSequenceSkillAssessmentInverseRelationship(this);
    }

    // Iterates the argument directly, so a null list throws NullPointerException; unlike
    // setSkillResults, existing entries are kept.
    public void addSkillResultsList(List<SkillAssessmentResult> items) {

        for (SkillAssessmentResult item : items) {
            realmObject.getSkillResults().add(item.realmObject);
            item.setSequenceSkillAssessmentInverseRelationship(this);
        }
    }

    // The back-reference is cleared only when the item was actually in the list, so removing a
    // non-member leaves whatever owner it points to untouched. Per the List contract, only the
    // first occurrence is removed.
    public void removeSkillResultsObject(SkillAssessmentResult item) {

        if(realmObject.getSkillResults().remove(item.realmObject)) {
            item.setSequenceSkillAssessmentInverseRelationship(null);
        }
    }

    // Applies the single-item removal rule to each element, so only the items that were found lose
    // their back-reference.
    public void removeSkillResultsList(List<SkillAssessmentResult> items) {

        for (SkillAssessmentResult item : items) {
            if(realmObject.getSkillResults().remove(item.realmObject)) {
                item.setSequenceSkillAssessmentInverseRelationship(null);
            }
        }
    }

    // The index must lie between 0 and the current size inclusive; otherwise the list throws
    // IndexOutOfBoundsException before the back-reference is set.
    public void insertSkillResultsObject(int index, SkillAssessmentResult item) {

        realmObject.getSkillResults().add(index, item.realmObject);
        item.setSequenceSkillAssessmentInverseRelationship(this);
    }

    // Sequence-side counterpart used when a sequence skill links itself here; the membership check
    // prevents duplicate entries.
    protected void setSequencesSkillsInverseRelationship(AbstractSequenceSkill abstractSequenceSkill) {

        if(!realmObject.getSequencesSkills().contains(abstractSequenceSkill.realmObject)) {
            realmObject.getSequencesSkills().add(abstractSequenceSkill.realmObject);
        }
    }

    // Clears each current skill's sequence pointer on its Realm record, empties the list, then
    // appends the new skills and points each of them back here. A null argument leaves the
    // relationship empty.
    public void setSequencesSkills(List<SequenceSkill> items) {

        RealmList<RealmSequenceSkill> realmItems = realmObject.getSequencesSkills();
        for (RealmSequenceSkill item : realmItems) {
            item.setSequence(null);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (SequenceSkill item : items) {

            AbstractSequenceSkill abstractSequenceSkill = item;
            realmItems.add(abstractSequenceSkill.realmObject);
            abstractSequenceSkill.setSequenceInverseRelationship(this);
        }

    }

    // No duplicate check: a skill already in the list is appended again before its back-reference
    // is set.
    public void addSequencesSkillsObject(SequenceSkill item) {

        realmObject.getSequencesSkills().add(item.realmObject);
        item.setSequenceInverseRelationship(this);
    }

    public void addSequencesSkillsList(List<SequenceSkill> items) {

        for (SequenceSkill item : items) {
            realmObject.getSequencesSkills().add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    // The skill's sequence pointer is cleared only if it was found and removed from this list.
    public void removeSequencesSkillsObject(SequenceSkill item) {

        if(realmObject.getSequencesSkills().remove(item.realmObject)) {
            item.setSequenceInverseRelationship(null);
        }
    }

    public void removeSequencesSkillsList(List<SequenceSkill> items) {

        for (SequenceSkill item : items) {
            if(realmObject.getSequencesSkills().remove(item.realmObject)) {
                item.setSequenceInverseRelationship(null);
            }
        }
    }

    // Index rules are those of List.add(int, E); the skill's back-reference is set only after the
    // insert succeeds.
    public void insertSequencesSkillsObject(int index, SequenceSkill item) {

        realmObject.getSequencesSkills().add(index, item.realmObject);
        item.setSequenceInverseRelationship(this);
    }

    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {

        realmObject.setHelpDisplayed(helpDisplayed);
    }

    // A null argument stores an empty string and clears the cache. Otherwise the given object
    // becomes the cache before it is archived, so the next getPreviousResult returns this same
    // instance without decoding.
    @Override
    public void setPreviousResult(ArchivableObject previousResult) {

        if (previousResult == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        } else {
            cachedPreviousResult = previousResult;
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

    // Same store-and-cache rule as setPreviousResult: null writes an empty string and drops the
    // cache, and any other value is cached as given and archived.
    @Override
    public void setColorTheme(ArchivableObject colorTheme) {

        if (colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        } else {
            cachedColorTheme = colorTheme;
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

    // Badges keep no back-reference to the sequence, so replacing them only empties and refills
    // this list; a null argument leaves it empty.
    @Override
    public void setBadges(List<Badge> items) {

        RealmList<RealmBadge> realmItems = realmObject.getBadges();
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (Badge item : items) {

            AbstractBadge abstractBadge = item;
            realmItems.add(abstractBadge.realmObject);
        }

    }

    // Appends with no duplicate check and no update on the badge side.
    @Override
    public void addBadgesObject(Badge item) {

        realmObject.getBadges().add(item.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> items) {

        for (Badge item : items) {
            realmObject.getBadges().add(item.realmObject);
        }
    }

    // The removal result is ignored, because there is no badge-side pointer to clear.
    @Override
    public void removeBadgesObject(Badge item) {

        realmObject.getBadges().remove(item.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> items) {

        for (Badge item : items) {
            realmObject.getBadges().remove(item.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge item) {

        realmObject.getBadges().add(index, item.realmObject);
    }

    // Card-side callback; adds the card only if it is not already listed.
    @Override
    protected void setCardsInverseRelationship(AbstractCard abstractCard) {

        if(!realmObject.getCards().contains(abstractCard.realmObject)) {
            realmObject.getCards().add(abstractCard.realmObject);
        }
    }

    // Each card holds a single sequence pointer. Those pointers are nulled on the Realm records
    // before the list is emptied, so cards dropped by the replacement no longer point here.
    @Override
    public void setCards(List<Card> items) {

        RealmList<RealmCard> realmItems = realmObject.getCards();
        for (RealmCard item : realmItems) {
            item.setSequence(null);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (Card item : items) {

            AbstractCard abstractCard = item;
            realmItems.add(abstractCard.realmObject);
            abstractCard.setSequenceInverseRelationship(this);
        }

    }

    @Override
    public void addCardsObject(Card item) {

        realmObject.getCards().add(item.realmObject);
        item.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> items) {

        for (Card item : items) {
            realmObject.getCards().add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    // The card's sequence pointer is cleared only when the card was in this list.
    @Override
    public void removeCardsObject(Card item) {

        if(realmObject.getCards().remove(item.realmObject)) {
            item.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> items) {

        for (Card item : items) {
            if(realmObject.getCards().remove(item.realmObject)) {
                item.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int index, Card item) {

        realmObject.getCards().add(index, item.realmObject);
        item.setSequenceInverseRelationship(this);
    }

    // Notion-side callback; the membership check keeps the list free of duplicates.
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion abstractNotion) {

        if(!realmObject.getNotions().contains(abstractNotion.realmObject)) {
            realmObject.getNotions().add(abstractNotion.realmObject);
        }
    }

    // Notions are many-to-many: each notion keeps its own list of sequences. Instead of nulling a
    // pointer, this record is removed from every current notion's list before the new notions are
    // linked.
    @Override
    public void setNotions(List<Notion> items) {

        RealmList<RealmNotion> realmItems = realmObject.getNotions();
        for (RealmNotion item : realmItems) {
            item.getSequences().remove(realmObject);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (Notion item : items) {

            AbstractNotion abstractNotion = item;
            realmItems.add(abstractNotion.realmObject);
            abstractNotion.setSequencesInverseRelationship(this);
        }

    }

    @Override
    public void addNotionsObject(Notion item) {

        realmObject.getNotions().add(item.realmObject);
        item.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> items) {

        for (Notion item : items) {
            realmObject.getNotions().add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    // On success, this record is removed from the notion's sequences list directly on the Realm
    // record rather than through a wrapper callback.
    @Override
    public void removeNotionsObject(Notion item) {

        if(realmObject.getNotions().remove(item.realmObject)) {
            item.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> items) {

        for (Notion item : items) {
            if(realmObject.getNotions().remove(item.realmObject)) {
                item.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion item) {

        realmObject.getNotions().add(index, item.realmObject);
        item.setSequencesInverseRelationship(this);
    }

    // Profile-side callback, guarded against duplicates like the others.
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile abstractProfile) {

        if(!realmObject.getProfiles().contains(abstractProfile.realmObject)) {
            realmObject.getProfiles().add(abstractProfile.realmObject);
        }
    }

    // Profiles are also many-to-many, so this record is taken out of each current profile's
    // sequences list before the replacement profiles are added and told about this sequence.
    @Override
    public void setProfiles(List<Profile> items) {

        RealmList<RealmProfile> realmItems = realmObject.getProfiles();
        for (RealmProfile item : realmItems) {
            item.getSequences().remove(realmObject);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (Profile item : items) {

            AbstractProfile abstractProfile = item;
            realmItems.add(abstractProfile.realmObject);
            abstractProfile.setSequencesInverseRelationship(this);
        }

    }

    @Override
    public void addProfilesObject(Profile item) {

        realmObject.getProfiles().add(item.realmObject);
        item.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> items) {

        for (Profile item : items) {
            realmObject.getProfiles().add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    // Only when the profile was listed here is this record also removed from that profile's
    // sequences list.
    @Override
    public void removeProfilesObject(Profile item) {

        if(realmObject.getProfiles().remove(item.realmObject)) {
            item.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> items) {

        for (Profile item : items) {
            if(realmObject.getProfiles().remove(item.realmObject)) {
                item.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile item) {

        realmObject.getProfiles().add(index, item.realmObject);
        item.setSequencesInverseRelationship(this);
    }

    // The coaching is a single link from this side, but the coaching keeps a list of sequences.
    // This record is first taken out of the old coaching's list, then the link is set or cleared,
    // and the new coaching is not called back.
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching abstractCoaching) {

        if(realmObject.getCoaching() != null){
            realmObject.getCoaching().getSequences().remove(realmObject);
        }

        if (abstractCoaching == null) {
            realmObject.setCoaching(null);
        } else {
            realmObject.setCoaching(abstractCoaching.realmObject);
        }
    }

    // Unlike the callback above, this also registers with the new coaching through
    // setSequencesInverseRelationship. For example, moving from coaching X to Y first removes this
    // record from X's list, then links Y and notifies it.
    @Override
    public void setCoaching(Coaching coaching) {

        if(realmObject.getCoaching() != null){
            realmObject.getCoaching().getSequences().remove(realmObject);
        }

        if (coaching == null) {
            realmObject.setCoaching(null);
        } else {
            AbstractCoaching abstractCoaching = coaching;
            realmObject.setCoaching(abstractCoaching.realmObject);
            abstractCoaching.setSequencesInverseRelationship(this);
        }
    }

    // The step link is one-to-one: the old step's sequence pointer is nulled before the new step
    // is linked, so the old step does not keep pointing here.
    @Override
    protected void setStepInverseRelationship(AbstractStep abstractStep) {

        if(realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }

        if (abstractStep != null) {
            realmObject.setStep(abstractStep.realmObject);
        } else {
            realmObject.setStep(null);
        }
    }

    // Same detach-then-attach order as the callback, followed by telling the new step that this
    // sequence owns it; null simply unlinks.
    @Override
    public void setStep(Step step) {

        if(realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }

        if (step == null) {
            realmObject.setStep(null);
        } else {
            AbstractStep abstractStep = step;
            realmObject.setStep(abstractStep.realmObject);
            abstractStep.setSequenceInverseRelationship(this);
        }
    }

    // Callback for unlock conditions that list this sequence among their triggering sequences;
    // duplicates are skipped.
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition abstractUnlockCondition) {

        if(!realmObject.getTriggeredUnlockConditions().contains(abstractUnlockCondition.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(abstractUnlockCondition.realmObject);
        }
    }

    // Triggered unlock conditions are linked through each condition's sequences list, so this
    // record is removed from those lists before the replacement conditions are added.
    @Override
    public void setTriggeredUnlockConditions(List<UnlockCondition> items) {

        RealmList<RealmUnlockCondition> realmItems = realmObject.getTriggeredUnlockConditions();
        for (RealmUnlockCondition item : realmItems) {
            item.getSequences().remove(realmObject);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (UnlockCondition item : items) {

            AbstractUnlockCondition abstractUnlockCondition = item;
            realmItems.add(abstractUnlockCondition.realmObject);
            abstractUnlockCondition.setSequencesInverseRelationship(this);
        }

    }

    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition item) {

        realmObject.getTriggeredUnlockConditions().add(item.realmObject);
        item.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> items) {

        for (UnlockCondition item : items) {
            realmObject.getTriggeredUnlockConditions().add(item.realmObject);
            item.setSequencesInverseRelationship(this);
        }
    }

    // On success, this record is also removed from the condition's sequences list.
    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition item) {

        if(realmObject.getTriggeredUnlockConditions().remove(item.realmObject)) {
            item.realmObject.getSequences().remove(realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> items) {

        for (UnlockCondition item : items) {
            if(realmObject.getTriggeredUnlockConditions().remove(item.realmObject)) {
                item.realmObject.getSequences().remove(realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition item) {

        realmObject.getTriggeredUnlockConditions().add(index, item.realmObject);
        item.setSequencesInverseRelationship(this);
    }

    @Override
    protected void setTipsInverseRelationship(AbstractTip abstractTip) {

        if(!realmObject.getTips().contains(abstractTip.realmObject)) {
            realmObject.getTips().add(abstractTip.realmObject);
        }
    }

    @Override
    public void setTips(List<Tip> items) {

        RealmList<RealmTip> realmItems = realmObject.getTips();
        for (RealmTip item : realmItems) {
            item.setSequence(null);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (Tip item : items) {

            AbstractTip abstractTip = item;
            realmItems.add(abstractTip.realmObject);
            abstractTip.setSequenceInverseRelationship(this);
        }

    }

    @Override
    public void addTipsObject(Tip item) {

        realmObject.getTips().add(item.realmObject);
        item.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> items) {

        for (Tip item : items) {
            realmObject.getTips().add(item.realmObject);
            item.setSequenceInverseRelationship(this);
        }
    }

    @Override
    public void removeTipsObject(Tip item) {

        if(realmObject.getTips().remove(item.realmObject)) {
            item.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> items) {

        for (Tip item : items) {
            if(realmObject.getTips().remove(item.realmObject)) {
                item.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int index, Tip item) {

        realmObject.getTips().add(index, item.realmObject);
        item.setSequenceInverseRelationship(this);
    }

    // Callback for conditions whose unlocked-sequence link points here; kept separate from the
    // triggered-conditions list above.
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition abstractUnlockCondition) {

        if(!realmObject.getUnlockConditions().contains(abstractUnlockCondition.realmObject)) {
            realmObject.getUnlockConditions().add(abstractUnlockCondition.realmObject);
        }
    }

    // Unlike triggered conditions, these use a single unlockedSequence pointer on each condition.
    // The pointers are nulled before the list is emptied and refilled.
    @Override
    public void setUnlockConditions(List<UnlockCondition> items) {

        RealmList<RealmUnlockCondition> realmItems = realmObject.getUnlockConditions();
        for (RealmUnlockCondition item : realmItems) {
            item.setUnlockedSequence(null);
        }
        realmItems.clear();

        if(items == null) {
            return;
        }

        for (UnlockCondition item : items) {

            AbstractUnlockCondition abstractUnlockCondition = item;
            realmItems.add(abstractUnlockCondition.realmObject);
            abstractUnlockCondition.setUnlockedSequenceInverseRelationship(this);
        }

    }

    @Override
    public void addUnlockConditionsObject(UnlockCondition item) {

        realmObject.getUnlockConditions().add(item.realmObject);
        item.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> items) {

        for (UnlockCondition item : items) {
            realmObject.getUnlockConditions().add(item.realmObject);
            item.setUnlockedSequenceInverseRelationship(this);
        }
    }

    // The condition's unlockedSequence pointer is cleared only when it was found in this list.
    @Override
    public void removeUnlockConditionsObject(UnlockCondition item) {

        if(realmObject.getUnlockConditions().remove(item.realmObject)) {
            item.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> items) {

        for (UnlockCondition item : items) {
            if(realmObject.getUnlockConditions().remove(item.realmObject)) {
                item.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition item) {

        realmObject.getUnlockConditions().add(index, item.realmObject);
        item.setUnlockedSequenceInverseRelationship(this);
    }

    // A plain one-way link: null clears it, and the card's own fields are never changed here.
    @Override
    public void setLastDisplayedCard(Card lastDisplayedCard) {

        if(lastDisplayedCard == null) {
            realmObject.setLastDisplayedCard(null);
        } else {
            realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
            // No inverse relationship
        }
    }
}
