/*
 * Presents a profiling-type sequence as an entity backed by a RealmSequence row. Scalar getters
 * and setters read and write that row directly, while the colour theme and previous result are
 * stored as archived strings and unarchived lazily into cached fields. To-many getters wrap each
 * related row through EntitiesFactory into a fresh ImmutableList. Relationship mutators change
 * this side's RealmList and then call the related entity's inverse setter, while the inverse
 * setters defined here touch only this side and never call back. updateWithMap copies known keys
 * from an external map, and delete detaches and deletes the owned sequence profiles before the
 * parent deletion runs.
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
import com.cylelix.lom.data.model.impl.SequenceProfile;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmBadge;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmNotion;
import com.cylelix.lom.data.model.realm.RealmProfile;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmSequenceProfile;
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
 * Abstract, so only subclasses are instantiated; each instance wraps one RealmSequence row, and
 * the profiling fields are read and written on that same row type as the inherited sequence
 * fields.
 */
public abstract class AbstractSequenceProfiling extends Sequence
{


    /**
     * Names this entity kind, while REALM_CLASS below gives the Realm table that actually holds
     * the data, shared with plain sequences.
     */
    public final static String ENTITY_NAME = "SequenceProfiling";
    /**
     * Each field has an ATTRIBUTE name and a KEY name with identical text; updateWithMap looks
     * values up by the KEY constants, so changing a KEY changes which incoming map entry is read.
     */
    public final static String GENERATED_STEPS_PERIOD_ATTRIBUTE = "generatedStepsPeriod";
    public final static String GENERATED_STEPS_PERIOD_KEY = "generatedStepsPeriod";
    public final static String PROFILING_RESULT_ATTRIBUTE = "profilingResult";
    public final static String PROFILING_RESULT_KEY = "profilingResult";
    public final static String NO_RECOMMANDATION_TEXT_ATTRIBUTE = "noRecommandationText";
    public final static String NO_RECOMMANDATION_TEXT_KEY = "noRecommandationText";
    public final static String PROFILING_IMAGE_ATTRIBUTE = "profilingImage";
    public final static String PROFILING_IMAGE_KEY = "profilingImage";
    public final static String IGNORES_EMPTY_PROFILES_ATTRIBUTE = "ignoresEmptyProfiles";
    public final static String IGNORES_EMPTY_PROFILES_KEY = "ignoresEmptyProfiles";
    public final static String UPDATES_TRAINING_PATH_ATTRIBUTE = "updatesTrainingPath";
    public final static String UPDATES_TRAINING_PATH_KEY = "updatesTrainingPath";
    public final static String SHOWS_DETAILED_RESULT_ATTRIBUTE = "showsDetailedResult";
    public final static String SHOWS_DETAILED_RESULT_KEY = "showsDetailedResult";
    /**
     * Relationship name used with the mapping helpers below; in external data this relationship
     * appears under the key testedProfiles.
     */
    public final static String SEQUENCE_PROFILES_RELATIONSHIP = "sequenceProfiles";
    public final static Class REALM_CLASS = RealmSequence.class;
    /**
     * Has no entries, so relationshipsMapping returns null for every name passed to it.
     */
    private static Map<String, String> mapRelationshipsMapping = new HashMap<String,String>() {{
    }};
    /**
     * Maps relationship names to the keys used in external data; sequenceProfiles is the only
     * entry.
     */
    private static Map<String, String> mapRelationshipsKeyMapping = new HashMap<String,String>() {{
        put("sequenceProfiles", "testedProfiles");
    }};
    /**
     * For example "sequenceProfiles" gives "testedProfiles"; any other name, and null, gives null
     * because HashMap.get returns null for an absent key.
     */
    public static String relationshipsKeyMapping(String in) {
        return mapRelationshipsKeyMapping.get(in);
    }

    public static String relationshipsMapping(String in) {
        return mapRelationshipsMapping.get(in);
    }
    /**
     * The given row becomes realmObject, which every accessor below reads and writes; nothing is
     * copied out of it.
     */
    protected AbstractSequenceProfiling(RealmSequence realmObject) {
        super(realmObject);
    }

    /**
     * Parent defaults go first, then the four profiling defaults: a steps period of 1, both
     * profile flags off and the detailed-result flag on. The texts and image are left as they are.
     */
    @Override
    public void configureWithDefaultValues() {
        super.configureWithDefaultValues();

        setGeneratedStepsPeriod(1);
        setIgnoresEmptyProfiles(false);
        setUpdatesTrainingPath(false);
        setShowsDetailedResult(true);
    }
    /**
     * Applies a partial update: each key is read once, and a missing key or a null value leaves
     * that field unchanged, so this map cannot clear a field. For example {"order": 3, "title":
     * null} sets position to 3 and keeps the old title. Value conversion is left to ValuesUtils,
     * and relationships such as sequenceProfiles are not read here.
     */
    @Override
    public void updateWithMap(Map<String, Object> map) {
        Object generatedStepsPeriod = map.get(GENERATED_STEPS_PERIOD_KEY);
        if (generatedStepsPeriod != null) {
            setGeneratedStepsPeriod(ValuesUtils.integerFromObject(generatedStepsPeriod));
        }

        Object profilingResult = map.get(PROFILING_RESULT_KEY);
        if (profilingResult != null) {
            setProfilingResult(ValuesUtils.stringFromObject(profilingResult));
        }

        Object noRecommandationText = map.get(NO_RECOMMANDATION_TEXT_KEY);
        if (noRecommandationText != null) {
            setNoRecommandationText(ValuesUtils.stringFromObject(noRecommandationText));
        }

        Object profilingImage = map.get(PROFILING_IMAGE_KEY);
        if (profilingImage != null) {
            setProfilingImage(ValuesUtils.stringFromObject(profilingImage));
        }

        Object ignoresEmptyProfiles = map.get(IGNORES_EMPTY_PROFILES_KEY);
        if (ignoresEmptyProfiles != null) {
            setIgnoresEmptyProfiles(ValuesUtils.booleanFromObject(ignoresEmptyProfiles));
        }

        Object updatesTrainingPath = map.get(UPDATES_TRAINING_PATH_KEY);
        if (updatesTrainingPath != null) {
            setUpdatesTrainingPath(ValuesUtils.booleanFromObject(updatesTrainingPath));
        }

        Object showsDetailedResult = map.get(SHOWS_DETAILED_RESULT_KEY);
        if (showsDetailedResult != null) {
            setShowsDetailedResult(ValuesUtils.booleanFromObject(showsDetailedResult));
        }

        // The remaining keys feed inherited sequence fields, and several differ from the setter
        // names: id feeds uid, sequenceConclusionTitle feeds sequenceCompletionTitle, isLive feeds
        // liveEnabled, introduction feeds sequenceIntroduction, order feeds position and
        // description feeds sequenceCompletion.
        Object typeName = map.get("typeName");
        if (typeName != null) {
            setTypeName(ValuesUtils.stringFromObject(typeName));
        }

        Object title = map.get("title");
        if (title != null) {
            setTitle(ValuesUtils.stringFromObject(title));
        }

        Object sequenceIntroductionTitle = map.get("sequenceIntroductionTitle");
        if (sequenceIntroductionTitle != null) {
            setSequenceIntroductionTitle(ValuesUtils.stringFromObject(sequenceIntroductionTitle));
        }

        Object uid = map.get("id");
        if (uid != null) {
            setUid(ValuesUtils.stringFromObject(uid));
        }

        // The raw value is first turned into an ArchivableObject; setColorTheme then archives it
        // to a string for the row and keeps the object in the cache.
        Object colorTheme = map.get("colorTheme");
        if (colorTheme != null) {
            setColorTheme(ObjectArchiver.makeObjectArchivable(colorTheme));
        }

        Object picto = map.get("picto");
        if (picto != null) {
            setPicto(ValuesUtils.stringFromObject(picto));
        }

        Object timestamp = map.get("timestamp");
        if (timestamp != null) {
            setTimestamp(ValuesUtils.longFromObject(timestamp));
        }

        Object sequenceCompletionTitle = map.get("sequenceConclusionTitle");
        if (sequenceCompletionTitle != null) {
            setSequenceCompletionTitle(ValuesUtils.stringFromObject(sequenceCompletionTitle));
        }

        Object liveEnabled = map.get("isLive");
        if (liveEnabled != null) {
            setLiveEnabled(ValuesUtils.booleanFromObject(liveEnabled));
        }

        Object sequenceIntroduction = map.get("introduction");
        if (sequenceIntroduction != null) {
            setSequenceIntroduction(ValuesUtils.stringFromObject(sequenceIntroduction));
        }

        Object position = map.get("order");
        if (position != null) {
            setPosition(ValuesUtils.integerFromObject(position));
        }

        Object sequenceCompletion = map.get("description");
        if (sequenceCompletion != null) {
            setSequenceCompletion(ValuesUtils.stringFromObject(sequenceCompletion));
        }

    }


    /**
     * The loop walks the list returned by getSequenceProfiles, which is built from a new
     * ArrayList, not the live RealmList, so deleting profiles during the walk does not shift the
     * entries still to be visited.
     */
    @Override
    public void delete() {
        for (SequenceProfile sequenceProfiles: getSequenceProfiles()) {
            // The back link is cleared first, so the profile no longer points at this sequence
            // when its own delete runs.
            sequenceProfiles.setSequence(null);
            sequenceProfiles.delete();
        }

        super.delete();
    }
    /**
     * Uses Realm's own validity check, which is false once the row has been deleted or its Realm
     * closed.
     */
    @Override
    public boolean isRealmObjectValid() {
        return realmObject.isValid();
    }
    /**
     * True when the stored timestamp is at least the given one: a stored 1000 against 1000 gives
     * true, and against 1001 gives false.
     */
    @Override
    public boolean isUpToDate(long timestamp) {
        return getTimestamp() >= timestamp;
    }



    /**
     * The profiling getters read the row on every call with no caching, so each call sees the
     * current stored value.
     */
    public int getGeneratedStepsPeriod() {
        return realmObject.getGeneratedStepsPeriod();
    }
    public String getProfilingResult() {
        return realmObject.getProfilingResult();
    }
    public String getNoRecommandationText() {
        return realmObject.getNoRecommandationText();
    }
    public String getProfilingImage() {
        return realmObject.getProfilingImage();
    }
    public boolean isIgnoresEmptyProfiles() {
        return realmObject.isIgnoresEmptyProfiles();
    }
    public boolean isUpdatesTrainingPath() {
        return realmObject.isUpdatesTrainingPath();
    }
    public boolean isShowsDetailedResult() {
        return realmObject.isShowsDetailedResult();
    }
    /**
     * Builds a new list on every call by wrapping each related row through EntitiesFactory, in
     * RealmList order; an empty relation gives an empty list. Each call repeats the whole walk, so
     * keep the result when reading it several times.
     */
    public ImmutableList<SequenceProfile> getSequenceProfiles() {
        List<SequenceProfile> relatedObjects = new ArrayList<>();
        for(RealmSequenceProfile relatedRealmObject : realmObject.getSequenceProfiles()) {
            SequenceProfile relatedObject = (SequenceProfile) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    /**
     * The overrides from here to getLastDisplayedCard read inherited sequence fields from the same
     * row.
     */
    @Override
    public boolean isHelpDisplayed() {
        return realmObject.isHelpDisplayed();
    }
    /**
     * Unarchives the stored string on first use and keeps the object in cachedPreviousResult; if
     * unarchiving yields null, the cache stays empty and the next call unarchives again.
     */
    @Override
    public ArchivableObject getPreviousResult() {
        if(cachedPreviousResult == null) {
            cachedPreviousResult = (ArchivableObject) ObjectArchiver.unarchiveObject(realmObject.getPreviousResult());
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
    /**
     * Same lazy rule as getPreviousResult, with cachedColorTheme as the cache; setColorTheme keeps
     * this cache in step with the stored string.
     */
    @Override
    public ArchivableObject getColorTheme() {
        if(cachedColorTheme == null) {
            cachedColorTheme = (ArchivableObject) ObjectArchiver.unarchiveObject(realmObject.getColorTheme());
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
    public int getStatus() {
        return realmObject.getStatus();
    }
    @Override
    public boolean isSucceeded() {
        return realmObject.isSucceeded();
    }
    /**
     * Every to-many getter from here on follows the getSequenceProfiles pattern and returns a
     * fresh list of wrapped rows on each call.
     */
    @Override
    public ImmutableList<Badge> getBadges() {
        List<Badge> relatedObjects = new ArrayList<>();
        for(RealmBadge relatedRealmObject : realmObject.getBadges()) {
            Badge relatedObject = (Badge) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    @Override
    public ImmutableList<Card> getCards() {
        List<Card> relatedObjects = new ArrayList<>();
        for(RealmCard relatedRealmObject : realmObject.getCards()) {
            Card relatedObject = (Card) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    @Override
    public ImmutableList<Notion> getNotions() {
        List<Notion> relatedObjects = new ArrayList<>();
        for(RealmNotion relatedRealmObject : realmObject.getNotions()) {
            Notion relatedObject = (Notion) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    @Override
    public ImmutableList<Profile> getProfiles() {
        List<Profile> relatedObjects = new ArrayList<>();
        for(RealmProfile relatedRealmObject : realmObject.getProfiles()) {
            Profile relatedObject = (Profile) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    /**
     * A missing link returns null before EntitiesFactory is called, so the factory is never asked
     * to wrap a null row. The same check guards getStep and getLastDisplayedCard.
     */
    @Override
    public Coaching getCoaching() {
        if(realmObject.getCoaching() == null) {
            return null;
        }
        return (Coaching) EntitiesFactory.entityForRealmObject(realmObject.getCoaching());
    }
    @Override
    public Step getStep() {
        if(realmObject.getStep() == null) {
            return null;
        }
        return (Step) EntitiesFactory.entityForRealmObject(realmObject.getStep());
    }
    @Override
    public ImmutableList<UnlockCondition> getTriggeredUnlockConditions() {
        List<UnlockCondition> relatedObjects = new ArrayList<>();
        for(RealmUnlockCondition relatedRealmObject : realmObject.getTriggeredUnlockConditions()) {
            UnlockCondition relatedObject = (UnlockCondition) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    @Override
    public ImmutableList<Tip> getTips() {
        List<Tip> relatedObjects = new ArrayList<>();
        for(RealmTip relatedRealmObject : realmObject.getTips()) {
            Tip relatedObject = (Tip) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    @Override
    public ImmutableList<UnlockCondition> getUnlockConditions() {
        List<UnlockCondition> relatedObjects = new ArrayList<>();
        for(RealmUnlockCondition relatedRealmObject : realmObject.getUnlockConditions()) {
            UnlockCondition relatedObject = (UnlockCondition) EntitiesFactory.entityForRealmObject(relatedRealmObject);
            relatedObjects.add(relatedObject);
        }
        return new ImmutableList<>(relatedObjects);
    }
    @Override
    public Card getLastDisplayedCard() {
        if(realmObject.getLastDisplayedCard() == null) {
            return null;
        }
        return (Card) EntitiesFactory.entityForRealmObject(realmObject.getLastDisplayedCard());
    }
    /**
     * Setters write straight to the row with no range check, so a period of 0 or a negative number
     * is stored as given.
     */
    public void setGeneratedStepsPeriod(int generatedStepsPeriod) {
        realmObject.setGeneratedStepsPeriod(generatedStepsPeriod);
    }
    public void setProfilingResult(String profilingResult) {
        realmObject.setProfilingResult(profilingResult);
    }
    public void setNoRecommandationText(String noRecommandationText) {
        realmObject.setNoRecommandationText(noRecommandationText);
    }
    public void setProfilingImage(String profilingImage) {
        realmObject.setProfilingImage(profilingImage);
    }
    public void setIgnoresEmptyProfiles(boolean ignoresEmptyProfiles) {
        realmObject.setIgnoresEmptyProfiles(ignoresEmptyProfiles);
    }
    public void setUpdatesTrainingPath(boolean updatesTrainingPath) {
        realmObject.setUpdatesTrainingPath(updatesTrainingPath);
    }
    public void setShowsDetailedResult(boolean showsDetailedResult) {
        realmObject.setShowsDetailedResult(showsDetailedResult);
    }
    /**
     * Inverse side of the profile link: the profile's row is appended only if it is absent, so
     * repeated calls leave a single entry, and the profile is not notified back.
     */
    protected void setSequenceProfilesInverseRelationship(AbstractSequenceProfile sequenceProfiles) {
        if(!realmObject.getSequenceProfiles().contains(sequenceProfiles.realmObject)) {
            realmObject.getSequenceProfiles().add(sequenceProfiles.realmObject);
        }
    }
    /**
     * Replaces the whole relation. A null argument leaves no profiles; otherwise each given
     * profile is appended in order and told to point back at this sequence. The loop variable is
     * typed AbstractSequenceProfile, so each SequenceProfile is used through that type to reach
     * its realmObject.
     */
    public void setSequenceProfiles(final List<SequenceProfile> relations) {
        RealmList<RealmSequenceProfile> relatedObjects = realmObject.getSequenceProfiles();

        // Back links must be cleared before clear: afterwards the old rows are no longer reachable
        // from here, and their sequence link would keep pointing at this row.
        for (RealmSequenceProfile relatedObject : relatedObjects) {
            relatedObject.setSequence(null);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractSequenceProfile relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setSequenceInverseRelationship(this);
        }
    }
    /**
     * This append has no contains check, so adding a profile already in the list gives it a second
     * entry here; the profile is then linked back to this sequence.
     */
    public void addSequenceProfilesObject(SequenceProfile relation) {
        realmObject.getSequenceProfiles().add(relation.realmObject);
        relation.setSequenceInverseRelationship(this);
    }

    /**
     * An empty list does nothing, and a null list throws NullPointerException at the loop; each
     * element gets the same append and back link as addSequenceProfilesObject.
     */
    public void addSequenceProfilesList(List<SequenceProfile> relations) {
        for (SequenceProfile relation : relations) {
            realmObject.getSequenceProfiles().add(relation.realmObject);
            relation.setSequenceInverseRelationship(this);
        }
    }

    /**
     * The back link is cleared only when the row was really in the list, so removing an unrelated
     * profile leaves that profile's own sequence link alone. List.remove drops only the first
     * matching entry.
     */
    public void removeSequenceProfilesObject(SequenceProfile relation) {
        if(realmObject.getSequenceProfiles().remove(relation.realmObject)) {
            relation.setSequenceInverseRelationship(null);
        }
    }

    /**
     * Each element is handled as in removeSequenceProfilesObject, so absent profiles are skipped
     * without touching their links.
     */
    public void removeSequenceProfilesList(List<SequenceProfile> relations) {
        for (SequenceProfile relation : relations) {
            if(realmObject.getSequenceProfiles().remove(relation.realmObject)) {
                relation.setSequenceInverseRelationship(null);
            }
        }
    }

    /**
     * Inserts at the given position and shifts later entries; an index outside 0 to size throws
     * IndexOutOfBoundsException under the List contract.
     */
    public void insertSequenceProfilesObject(int index, SequenceProfile relation) {
        realmObject.getSequenceProfiles().add(index, relation.realmObject);
        relation.setSequenceInverseRelationship(this);
    }


    @Override
    public void setHelpDisplayed(boolean helpDisplayed) {
        realmObject.setHelpDisplayed(helpDisplayed);
    }
    /**
     * A null result is stored as an empty string and clears the cache. Otherwise the cache takes
     * the given object and the row its archived string, so a later getPreviousResult returns this
     * same instance without unarchiving.
     */
    @Override
    public void setPreviousResult(ArchivableObject previousResult) {
        if(previousResult == null) {
            realmObject.setPreviousResult("");
            cachedPreviousResult = null;
        }
        else {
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
    /**
     * Same storage rule as setPreviousResult: null becomes an empty string with the cache cleared,
     * and any other theme is cached and archived.
     */
    @Override
    public void setColorTheme(ArchivableObject colorTheme) {
        if(colorTheme == null) {
            realmObject.setColorTheme("");
            cachedColorTheme = null;
        }
        else {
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



    /**
     * Badges carry no back link: replacing clears this side's list and, unless the argument is
     * null, appends each badge's row in order, leaving the badges themselves untouched.
     */
    @Override
    public void setBadges(final List<Badge> relations) {
        RealmList<RealmBadge> relatedObjects = realmObject.getBadges();

        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractBadge relation : relations) {
            relatedObjects.add(relation.realmObject);
        }
    }



    /**
     * Badge add, remove and insert calls change only this sequence's list. Remove drops the first
     * matching entry and ignores a badge that is absent.
     */
    @Override
    public void addBadgesObject(Badge relation) {
        realmObject.getBadges().add(relation.realmObject);
    }

    @Override
    public void addBadgesList(List<Badge> relations) {
        for (Badge relation : relations) {
            realmObject.getBadges().add(relation.realmObject);
        }
    }

    @Override
    public void removeBadgesObject(Badge relation) {
        realmObject.getBadges().remove(relation.realmObject);
    }

    @Override
    public void removeBadgesList(List<Badge> relations) {
        for (Badge relation : relations) {
            realmObject.getBadges().remove(relation.realmObject);
        }
    }

    @Override
    public void insertBadgesObject(int index, Badge relation) {
        realmObject.getBadges().add(index, relation.realmObject);
    }
    /**
     * Inverse side for cards, with the same rule as for sequence profiles: the card's row is added
     * only if absent, and the card is not called back.
     */
    @Override
    protected void setCardsInverseRelationship(AbstractCard cards) {
        if(!realmObject.getCards().contains(cards.realmObject)) {
            realmObject.getCards().add(cards.realmObject);
        }
    }
    /**
     * Same replace sequence as setSequenceProfiles: each old card's sequence link is cleared
     * before the list is emptied, so no dropped card keeps pointing at this sequence.
     */
    @Override
    public void setCards(final List<Card> relations) {
        RealmList<RealmCard> relatedObjects = realmObject.getCards();

        for (RealmCard relatedObject : relatedObjects) {
            relatedObject.setSequence(null);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractCard relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setSequenceInverseRelationship(this);
        }
    }
    /**
     * Appends without a contains check and then points the card at this sequence, as
     * addSequenceProfilesObject does for profiles.
     */
    @Override
    public void addCardsObject(Card relation) {
        realmObject.getCards().add(relation.realmObject);
        relation.setSequenceInverseRelationship(this);
    }

    @Override
    public void addCardsList(List<Card> relations) {
        for (Card relation : relations) {
            realmObject.getCards().add(relation.realmObject);
            relation.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Only a card that was really present has its sequence link cleared.
     */
    @Override
    public void removeCardsObject(Card relation) {
        if(realmObject.getCards().remove(relation.realmObject)) {
            relation.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeCardsList(List<Card> relations) {
        for (Card relation : relations) {
            if(realmObject.getCards().remove(relation.realmObject)) {
                relation.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertCardsObject(int index, Card relation) {
        realmObject.getCards().add(index, relation.realmObject);
        relation.setSequenceInverseRelationship(this);
    }
    /**
     * Inverse side for notions: the notion's row is added only if absent, and the notion is not
     * called back.
     */
    @Override
    protected void setNotionsInverseRelationship(AbstractNotion notions) {
        if(!realmObject.getNotions().contains(notions.realmObject)) {
            realmObject.getNotions().add(notions.realmObject);
        }
    }
    /**
     * A notion can hold many sequences, so instead of nulling a single field, each old notion
     * drops this row from its own sequences list. The list is then cleared and refilled, and each
     * new notion is told to add this sequence.
     */
    @Override
    public void setNotions(final List<Notion> relations) {
        RealmList<RealmNotion> relatedObjects = realmObject.getNotions();

        for (RealmNotion relatedObject : relatedObjects) {
            relatedObject.getSequences().remove(this.realmObject);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractNotion relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setSequencesInverseRelationship(this);
        }
    }
    @Override
    public void addNotionsObject(Notion relation) {
        realmObject.getNotions().add(relation.realmObject);
        relation.setSequencesInverseRelationship(this);
    }

    @Override
    public void addNotionsList(List<Notion> relations) {
        for (Notion relation : relations) {
            realmObject.getNotions().add(relation.realmObject);
            relation.setSequencesInverseRelationship(this);
        }
    }

    /**
     * Removal edits the notion's sequences list directly, and only when this side really held the
     * notion, so an unrelated notion's sequences are left as they are.
     */
    @Override
    public void removeNotionsObject(Notion relation) {
        if(realmObject.getNotions().remove(relation.realmObject)) {
            relation.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeNotionsList(List<Notion> relations) {
        for (Notion relation : relations) {
            if(realmObject.getNotions().remove(relation.realmObject)) {
                relation.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertNotionsObject(int index, Notion relation) {
        realmObject.getNotions().add(index, relation.realmObject);
        relation.setSequencesInverseRelationship(this);
    }
    @Override
    protected void setProfilesInverseRelationship(AbstractProfile profiles) {
        if(!realmObject.getProfiles().contains(profiles.realmObject)) {
            realmObject.getProfiles().add(profiles.realmObject);
        }
    }
    /**
     * Same many-to-many handling as setNotions, applied to the profiles list and to each profile's
     * own sequences list.
     */
    @Override
    public void setProfiles(final List<Profile> relations) {
        RealmList<RealmProfile> relatedObjects = realmObject.getProfiles();

        for (RealmProfile relatedObject : relatedObjects) {
            relatedObject.getSequences().remove(this.realmObject);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractProfile relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setSequencesInverseRelationship(this);
        }
    }
    @Override
    public void addProfilesObject(Profile relation) {
        realmObject.getProfiles().add(relation.realmObject);
        relation.setSequencesInverseRelationship(this);
    }

    @Override
    public void addProfilesList(List<Profile> relations) {
        for (Profile relation : relations) {
            realmObject.getProfiles().add(relation.realmObject);
            relation.setSequencesInverseRelationship(this);
        }
    }

    /**
     * As with notions, the profile loses this sequence from its sequences list only if this side
     * really held it.
     */
    @Override
    public void removeProfilesObject(Profile relation) {
        if(realmObject.getProfiles().remove(relation.realmObject)) {
            relation.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeProfilesList(List<Profile> relations) {
        for (Profile relation : relations) {
            if(realmObject.getProfiles().remove(relation.realmObject)) {
                relation.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertProfilesObject(int index, Profile relation) {
        realmObject.getProfiles().add(index, relation.realmObject);
        relation.setSequencesInverseRelationship(this);
    }
    /**
     * A sequence holds at most one coaching while a coaching lists many sequences. This first
     * removes this row from the old coaching's sequences list, then stores the new link or null,
     * without telling the new coaching; setCoaching is the variant that does.
     */
    @Override
    protected void setCoachingInverseRelationship(AbstractCoaching coaching) {
        if(realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if(coaching == null) {
            realmObject.setCoaching(null);
        }
        else {
            realmObject.setCoaching(coaching.realmObject);
        }
    }
    /**
     * Unlinking the old coaching first stops it from still listing this sequence after the switch.
     * The new coaching is then told through its inverse setter, and null simply leaves no
     * coaching.
     */
    @Override
    public void setCoaching(Coaching coaching) {
        if(realmObject.getCoaching() != null) {
            realmObject.getCoaching().getSequences().remove(this.realmObject);
        }
        if(coaching == null) {
            realmObject.setCoaching(null);
        }
        else {
            realmObject.setCoaching(coaching.realmObject);
            coaching.setSequencesInverseRelationship(this);
        }
    }
    /**
     * One-to-one link: the old step's sequence field is cleared before the new step or null is
     * stored, and the new step is not notified.
     */
    @Override
    protected void setStepInverseRelationship(AbstractStep step) {
        if(realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if(step != null) {
            realmObject.setStep(step.realmObject);
        }
        else {
            realmObject.setStep(null);
        }
    }
    /**
     * Like setCoaching, except that the old step holds a single sequence field, so that field is
     * nulled instead of a list being edited.
     */
    @Override
    public void setStep(Step step) {
        if(realmObject.getStep() != null) {
            realmObject.getStep().setSequence(null);
        }
        if(step == null) {
            realmObject.setStep(null);
        }
        else {
            realmObject.setStep(step.realmObject);
            step.setSequenceInverseRelationship(this);
        }
    }
    /**
     * Inverse side for triggered conditions: the row is added only if absent, and the condition is
     * not called back.
     */
    @Override
    protected void setTriggeredUnlockConditionsInverseRelationship(AbstractUnlockCondition triggeredUnlockConditions) {
        if(!realmObject.getTriggeredUnlockConditions().contains(triggeredUnlockConditions.realmObject)) {
            realmObject.getTriggeredUnlockConditions().add(triggeredUnlockConditions.realmObject);
        }
    }
    /**
     * Triggered conditions use a many-to-many link through their sequences list, unlike
     * unlockConditions, which uses the single unlockedSequence field of the same
     * RealmUnlockCondition type. Mixing up the two inverse calls would attach a condition to the
     * wrong relation.
     */
    @Override
    public void setTriggeredUnlockConditions(final List<UnlockCondition> relations) {
        RealmList<RealmUnlockCondition> relatedObjects = realmObject.getTriggeredUnlockConditions();

        for (RealmUnlockCondition relatedObject : relatedObjects) {
            relatedObject.getSequences().remove(this.realmObject);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractUnlockCondition relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setSequencesInverseRelationship(this);
        }
    }
    @Override
    public void addTriggeredUnlockConditionsObject(UnlockCondition relation) {
        realmObject.getTriggeredUnlockConditions().add(relation.realmObject);
        relation.setSequencesInverseRelationship(this);
    }

    @Override
    public void addTriggeredUnlockConditionsList(List<UnlockCondition> relations) {
        for (UnlockCondition relation : relations) {
            realmObject.getTriggeredUnlockConditions().add(relation.realmObject);
            relation.setSequencesInverseRelationship(this);
        }
    }

    /**
     * The condition's sequences list is edited directly, and only when the condition was really in
     * this list.
     */
    @Override
    public void removeTriggeredUnlockConditionsObject(UnlockCondition relation) {
        if(realmObject.getTriggeredUnlockConditions().remove(relation.realmObject)) {
            relation.realmObject.getSequences().remove(this.realmObject);
        }
    }

    @Override
    public void removeTriggeredUnlockConditionsList(List<UnlockCondition> relations) {
        for (UnlockCondition relation : relations) {
            if(realmObject.getTriggeredUnlockConditions().remove(relation.realmObject)) {
                relation.realmObject.getSequences().remove(this.realmObject);
            }
        }
    }

    @Override
    public void insertTriggeredUnlockConditionsObject(int index, UnlockCondition relation) {
        realmObject.getTriggeredUnlockConditions().add(index, relation.realmObject);
        relation.setSequencesInverseRelationship(this);
    }
    @Override
    protected void setTipsInverseRelationship(AbstractTip tips) {
        if(!realmObject.getTips().contains(tips.realmObject)) {
            realmObject.getTips().add(tips.realmObject);
        }
    }
    /**
     * Same replace sequence as setCards: the old tips lose their sequence link, the list is
     * cleared, and a null argument stops there.
     */
    @Override
    public void setTips(final List<Tip> relations) {
        RealmList<RealmTip> relatedObjects = realmObject.getTips();

        for (RealmTip relatedObject : relatedObjects) {
            relatedObject.setSequence(null);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractTip relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setSequenceInverseRelationship(this);
        }
    }
    @Override
    public void addTipsObject(Tip relation) {
        realmObject.getTips().add(relation.realmObject);
        relation.setSequenceInverseRelationship(this);
    }

    @Override
    public void addTipsList(List<Tip> relations) {
        for (Tip relation : relations) {
            realmObject.getTips().add(relation.realmObject);
            relation.setSequenceInverseRelationship(this);
        }
    }

    /**
     * Only a tip that was really present has its sequence link cleared.
     */
    @Override
    public void removeTipsObject(Tip relation) {
        if(realmObject.getTips().remove(relation.realmObject)) {
            relation.setSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeTipsList(List<Tip> relations) {
        for (Tip relation : relations) {
            if(realmObject.getTips().remove(relation.realmObject)) {
                relation.setSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertTipsObject(int index, Tip relation) {
        realmObject.getTips().add(index, relation.realmObject);
        relation.setSequenceInverseRelationship(this);
    }
    @Override
    protected void setUnlockConditionsInverseRelationship(AbstractUnlockCondition unlockConditions) {
        if(!realmObject.getUnlockConditions().contains(unlockConditions.realmObject)) {
            realmObject.getUnlockConditions().add(unlockConditions.realmObject);
        }
    }
    /**
     * Each old condition's unlockedSequence is cleared before the list is emptied. New conditions
     * are appended and pointed at this sequence through their unlocked-sequence inverse setter,
     * not the sequences one used for triggered conditions.
     */
    @Override
    public void setUnlockConditions(final List<UnlockCondition> relations) {
        RealmList<RealmUnlockCondition> relatedObjects = realmObject.getUnlockConditions();

        for (RealmUnlockCondition relatedObject : relatedObjects) {
            relatedObject.setUnlockedSequence(null);
        }
        relatedObjects.clear();

        if (relations == null) {
            return;
        }

        for (AbstractUnlockCondition relation : relations) {
            relatedObjects.add(relation.realmObject);
            relation.setUnlockedSequenceInverseRelationship(this);
        }
    }
    @Override
    public void addUnlockConditionsObject(UnlockCondition relation) {
        realmObject.getUnlockConditions().add(relation.realmObject);
        relation.setUnlockedSequenceInverseRelationship(this);
    }

    @Override
    public void addUnlockConditionsList(List<UnlockCondition> relations) {
        for (UnlockCondition relation : relations) {
            realmObject.getUnlockConditions().add(relation.realmObject);
            relation.setUnlockedSequenceInverseRelationship(this);
        }
    }

    /**
     * The unlockedSequence link is cleared only when the condition was really in this list.
     */
    @Override
    public void removeUnlockConditionsObject(UnlockCondition relation) {
        if(realmObject.getUnlockConditions().remove(relation.realmObject)) {
            relation.setUnlockedSequenceInverseRelationship(null);
        }
    }

    @Override
    public void removeUnlockConditionsList(List<UnlockCondition> relations) {
        for (UnlockCondition relation : relations) {
            if(realmObject.getUnlockConditions().remove(relation.realmObject)) {
                relation.setUnlockedSequenceInverseRelationship(null);
            }
        }
    }

    @Override
    public void insertUnlockConditionsObject(int index, UnlockCondition relation) {
        realmObject.getUnlockConditions().add(index, relation.realmObject);
        relation.setUnlockedSequenceInverseRelationship(this);
    }
    /**
     * Stores a plain reference with no back link, and null clears it; the card is not added to the
     * cards list by this call.
     */
    @Override
    public void setLastDisplayedCard(Card lastDisplayedCard) {
        if(lastDisplayedCard == null) {
            realmObject.setLastDisplayedCard(null);
        }
        else {
            realmObject.setLastDisplayedCard(lastDisplayedCard.realmObject);
        }
    }
    @Override
    public int compareTo(Sequence other) {
        return 0;
    }
    @Override
    public Map<String, Object> convertToMap() {
        return null;
    }
}
