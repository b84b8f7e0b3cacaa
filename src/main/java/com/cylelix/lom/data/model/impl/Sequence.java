/*
 * Models one sequence of cards inside a coaching (or a toolbox category) of a training, stored as
 * a Realm object. After server configuration the type is decoded, and cards can later be rebuilt
 * from card maps. Progress counters are kept on the sequence, and points and time are also added
 * to the training. Accessibility is decided from the coaching, the lock flag and, under
 * micro-learning, the step date. Server progress is merged with local progress, keeping the higher
 * totals. Static queries find sequences by training, uid list, update status or as random-activity
 * candidates. Completion depends on the cards count being set before viewed cards are counted.
 */
package com.cylelix.lom.data.model.impl;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.blockUtils.BlockElement;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.dataUpdate.UpdateStatus;
import com.cylelix.lom.data.model.definition.AbstractSequence;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CardType;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.events.model.SequenceCompletedEvent;
import com.cylelix.lom.utils.RealmQueryUtils;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.analytics.EventsTrackingManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Sequence extends AbstractSequence {

    public static Sequence insertNewSequence(Map<String, Object> map, Realm realm){
        // The "type" string picks the entity name, so the factory builds the subclass for that
        // sequence type; the map must carry a "type".
        return (Sequence) EntitiesFactory.insertNewEntity(SequenceType.fromString((String) map.get("type")).getEntityName(), realm);
    }

    public Sequence(RealmSequence realmObject) {
        super(realmObject);
    }

    // Constants
    // ----------------------------------

    private static final String PROGRESS_KEY = "progress";


    private static final String TITLE_SEQUENCE_MARKUP = "title-sequence";
    private static final String TITLE_SEQUENCE_TRANSITION_MARKUP = "title-sequence-transition";

    // Configuration object
    // ----------------------------------

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
        // The type is stored as its integer value; sequenceType() turns it back into the enum.
        setType(SequenceType.fromString((String) map.get("type")).getIntValue());

        // Both asset hooks are empty here and run only after the type is set.
        configureDefaultAssets();

        migrateDefaultAssets();
    }

    public void finalizeConfiguration(Realm realm){
        // The cards count must match the cards so that the equality check in
        // incrementViewedCardsCount can fire.
        setCardsCount(getCards().size());
    }

    public void incrementSessionsCount(){
        setSessionsCount(getSessionsCount() + 1);
    }

    public void incrementViewedCardsCount(){
        setViewedCardsCount(getViewedCardsCount()+1);
        // Completion fires only when the count hits the cards count exactly. Example: with 5 cards
        // the fifth call completes the sequence; a sixth call gives 6, which does not match, so
        // nothing fires again.
        if(getViewedCardsCount() == getCardsCount()) {
            setCompleted(true);

            // Analytics
            EventsTrackingManager.trackSequenceCompleted(this);
            TrainingPathUtils.refreshTrainingAgendaByCompletingSequence(getCoaching().getTraining(),this);

            // The event is posted after tracking and the agenda refresh, so listeners see the
            // refreshed agenda.
            EventBus.getDefault().post(new SequenceCompletedEvent());
        }

        // The coaching is told on every viewed card, not only on completion.
        if(getCoaching() != null)
            getCoaching().sequenceProgressUpdated();
    }

    public void checkTriggeredUnlockConditions(Realm realm){
        // The sequence's own triggered conditions are checked before the coaching's.
        for(UnlockCondition condition : getTriggeredUnlockConditions()){
            condition.checkUnlockCondition(realm);
        }

        if(getCoaching() != null) {
            getCoaching().checkTriggeredUnlockConditions(realm);
        }
    }

    public void incrementTotalPoints(long totalPoints){
        // The same amount is added to the training, so its total grows together with the
        // sequence's.
        setTotalPoints(getTotalPoints()+totalPoints);
        if(getTraining() != null){
            getTraining().incrementTotalPoints(totalPoints);
        }
    }

    public void incrementOverallTimeSpent(double overallTimeSpent){
        setOverallTimeSpent(getOverallTimeSpent()+overallTimeSpent);
        if(getTraining() != null){
            getTraining().incrementOverallTimeSpent(overallTimeSpent);
        }
    }

    public List<UnlockCondition> getSortedUnlockConditions() {
        // The conditions are copied into a new list before sorting; rhs is passed first, the
        // reverse of the argument order used in sortedCards.
        ArrayList<UnlockCondition> list = new ArrayList<>(getUnlockConditions().list());
        Collections.sort(list,new Comparator<UnlockCondition>() {
            @Override
            public int compare(UnlockCondition lhs, UnlockCondition rhs) {
                return SortUtils.compare(rhs.getType(),lhs.getType());
            }
        });
        return list;
    }

    /**
     * Returns false without a coaching, when the coaching is not accessible, or when this sequence
     * is locked; toolbox coachings skip the micro-learning rules.
     */
    public Boolean isAccessible(){
        Coaching coaching = findCoaching();
        Training training = getTraining();

        if(coaching == null)
            return false;

        if(!coaching.isAccessible())
            return false;

        if(isLocked())
            return false;

        if(training != null && training.isMicroLearningEnabled() && coaching.coachingType() != CoachingType.TOOLBOX){
            // Outside sandbox, a sequence with a step is open only once its step date has passed;
            // the first sequence of the first coaching is exempt.
            if(!training.isSandbox() && getStep() != null && !(isFirstSequence() && coaching.isFirstCoaching())){
                Date now = new Date();
                return getStep().getDate().before(now);
            }
            // Until the training path is generated, only the first sequence of the first coaching
            // stays open.
            if(!training.isTrainingPathGenerated() && !(isFirstSequence() && coaching.isFirstCoaching()))
                return false;
        }
        return true;
    }

    // Public methods
    // ----------------------------------

    public boolean canHaveCorrection(){
        return false;
    }

    public SequenceType sequenceType(){
        return SequenceType.fromInteger(getType());
    }

    public UpdateStatus updateStatus(){
        return UpdateStatus.fromInteger(getStatus());
    }

    public String getSessionId(){
        // A session id exists only for live sequences and comes from the training.
        if(isLiveEnabled())
            return getTraining().getLiveSessionId();
        return null;
    }

    public boolean isSessionsCountLimitEnabled() { return true; }

    public UnlockCondition getFirstBlockingUnlockCondition(){
        // Returns the first unmet condition in sorted order, or null when all are triggered or
        // none exist.
        for (UnlockCondition condition: getSortedUnlockConditions()) {
            if(!condition.isTriggered()){
                return condition;
            }
        }
        return null;
    }

    public void addedToTrainingPath(Realm realm){
        // Progress is cleared before the exercises are flagged to be done, using the given realm.
        reset();

        for(CardExercise exercise : sequenceExercisesCards(realm)){
            exercise.setToBeDone(true);
        }
    }

    public void removedFromTrainingPath(){
        // Uses the default realm through the no-argument query.
        for(CardExercise exercise : sequenceExercisesCards()){
            exercise.setToBeDone(false);
        }
    }

    /**
     * Clears card state, the viewed count, completion, success and the previous result, and
     * force-resets triggered conditions; the sessions count, points and time are left as they are.
     */
    public void reset(){
        for(Card card : getCards()){
            card.reset();
        }

        setViewedCardsCount(0);
        setLastDisplayedCard(null);
        setCompleted(false);

        setSucceeded(false);
        setPreviousResult(null);

        for (UnlockCondition condition : getTriggeredUnlockConditions()) {
            condition.forceReset();
        }
    }

    public List<BlockInterface> sequenceTitleBlocks() {
        // The title is wrapped in a markup tag for styling and framed by two zero-size gap blocks.
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);
        List<BlockInterface> blocks = new ArrayList<>();

        // Marge en haut
        blocks.add(BlockElement.gapBlockElement(0,styleManager));

        // Titre
        blocks.add(BlockElement.textBlockElement("<"+TITLE_SEQUENCE_MARKUP+">"+getTitle()+"</"+TITLE_SEQUENCE_MARKUP+">", styleManager));

        // Marge en bas
        blocks.add(BlockElement.gapBlockElement(0,styleManager));

        return blocks;
    }

    public List<BlockInterface> sequenceTransitionTitleBlocks(){
        // Same layout as sequenceTitleBlocks but with the transition tag.
        StyleManager styleManager = StyleManager.styleManagerForSequence(this);
        List<BlockInterface> blocks = new ArrayList<>();

        // Marge en haut
        blocks.add(BlockElement.gapBlockElement(0,styleManager));

        // Titre
        blocks.add(BlockElement.textBlockElement("<"+TITLE_SEQUENCE_TRANSITION_MARKUP+">"+getTitle()+"</"+TITLE_SEQUENCE_TRANSITION_MARKUP+">", styleManager));

        // Marge en bas
        blocks.add(BlockElement.gapBlockElement(0,styleManager));

        return blocks;
    }

    /**
     * Returns true when there are no unlock conditions; it walks the stored order, not the sorted
     * one.
     */
    public boolean canBeUnlocked() {
        for (UnlockCondition condition : getUnlockConditions()) {
            if (!condition.isTriggered()) return false;
        }

        return true;
    }

    /**
     * Gives the reason of the first unmet condition in stored order, which may differ from
     * getFirstBlockingUnlockCondition's sorted order.
     */
    public Exception lockReason(){
        for(UnlockCondition condition : getUnlockConditions()){
            if(!condition.isTriggered()){
                return condition.lockReason();
            }
        }
        return null;
    }

    /**
     * Progress becomes all-or-nothing: a completed sequence counts every card as viewed, while any
     * other sequence goes back to zero viewed cards.
     */
    public void refreshProgressPostUpdate(){
        if(isCompleted()){
            setViewedCardsCount(getCardsCount());
            for(Card card : getCards()){
                card.setDisplayed(true);
            }
        } else {
            for(Card card : getCards()){
                card.setDisplayed(false);
            }
            setViewedCardsCount(0);
        }
    }

    public void updateSequenceCards(List<Map> cardsMaps, Realm realm){
        // Old cards are deleted before the new ones are inserted; an empty or null list leaves the
        // sequence with a count of 0.
        for(Card oldCard : getCards()){
            oldCard.delete();
        }

        if(CollectionUtils.isEmpty(cardsMaps)){
            setCardsCount(0);
        } else {
            for(Map cardMap : cardsMaps){
                Card card = Card.insertNewCard(cardMap, realm);
                // Each card is linked to this sequence before it is configured from its map.
                card.setSequence(this);
                card.configureWithMap(cardMap, realm);
            }
            setCardsCount(getCards().size());
        }
    }

    public void updateWithProgressData(Map<String, Object> progressData){
        // The previous result is merged first, independent of the progress values below.
        refreshPreviousData(progressData);

        // Only a progress of exactly 100 marks the sequence as completed; a lower value leaves the
        // local completion untouched.
        if(ValuesUtils.doubleFromObject(progressData.get(PROGRESS_KEY)) == 100d){
            for(Card card : getCards()){
                card.setDisplayed(true);
            }
            setCompleted(true);

            setViewedCardsCount(getCardsCount());
        }

        // The totals keep the higher value. Example: local points 120 and server points 90 stay at
        // 120.
        setTotalPoints(Math.max(getTotalPoints(),ValuesUtils.longFromObject(progressData.get("totalPoints"))));
        setOverallTimeSpent(Math.max(getOverallTimeSpent(),ValuesUtils.doubleFromObject(progressData.get("totalTime"))));
        setUserScore(Math.max(getUserScore(),ValuesUtils.doubleFromObject(progressData.get("score"))));
        // The sessions count is overwritten from the server and can go down.
        setSessionsCount(ValuesUtils.integerFromObject(progressData.get("sessionsCount")));

        // A sequence already completed locally also takes the server's success flag.
        if(isCompleted()){
            setSucceeded(ValuesUtils.booleanFromObject(progressData.get("success")));
        } else {
            setSucceeded(false);
        }
    }

    // Keeps the most recent previous result of the same sequence type
    private void refreshPreviousData(Map<String, Object> progressData){
        // Only a previous result of the same type replaces the stored one, and only when its
        // timestamp is newer. Example: a stored timestamp of 1000 stays against an incoming 900.
        Map previousResultMap = (Map) progressData.get("previousResult");
        if(previousResultMap == null)
            return;

        String type = ValuesUtils.stringFromObject(previousResultMap.get("type"));
        if(!TextUtils.isEmpty(type) && SequenceType.fromString(type) == sequenceType()){
            double timestamp = ValuesUtils.doubleFromObject(previousResultMap.get("timestamp"));
            ArchivableMap previousResult = (ArchivableMap) getPreviousResult();
            if(previousResult == null){
                setPreviousResult(new ArchivableMap<>(previousResultMap));
                return;
            }
            if(timestamp > ValuesUtils.doubleFromObject(previousResult.get("timestamp"))){
                setPreviousResult(new ArchivableMap<>(previousResultMap));
            }
        }
    }

    // Public getters
    // ----------------------------------

    public Training getTraining(){
        // The training is reached through the coaching rather than stored on the sequence.
        return getCoaching().getTraining();
    }

    public boolean isFirstSession(){
        return getSessionsCount() == 0;
    }

    public String getTrainingLanguage(){
        // Without a training, it falls back to the app's current language.
        if(getTraining() == null) return LocalizationManager.INSTANCE.getCurrentLanguageCode();
        return getTraining().getCurrentLanguageCode();
    }

    public List<Card> sortedCards(){
        // Cards are ordered by position, lowest first.
        List<Card> cards = getCards().list();
        Collections.sort(cards, new Comparator<Card>() {
            @Override
            public int compare(Card lhs, Card rhs) {
                return SortUtils.compare(lhs.getPosition(),rhs.getPosition());
            }
        });
        return cards;
    }


    // Server communication
    // ----------------------------------

    public Coaching findCoaching(){
        return getCoaching();
    }

    public boolean userMustBeAuthenticated(){
        return isLiveEnabled();
    }

    public String activityResultServerPath(){
        // Builds the report path from the training uid, the sequence uid, the type value and the
        // current learner's uid.
        return String.format(Locale.getDefault(),"device/training/%1$s/%2$s/report/%3$s/%4$s",getTraining().getUid(),getUid(),sequenceType().getValue(),Learner.currentLearner().getUid());
    }

    public String getTrackingID(){
        // Example: sequence "S1" in training "T1" gives "sequence#S1#training#T1".
        return "sequence#"+getUid()+"#training#"+getTraining().getUid();
    }

    public void logUnlockConditions(){

        // Debug logging only: coaching conditions first, then the sequence's own, with "None" for
        // empty lists.
        Coaching coaching = findCoaching();
        if(coaching != null) {
            // Logs coaching conditions
            LogUtils.d("DEBUG", "Coaching lock conditions :");
            if(CollectionUtils.isEmpty(coaching.getSortedUnlockConditions())){
                LogUtils.d("DEBUG","---> None");
            } else {
                for (UnlockCondition condition : coaching.getSortedUnlockConditions()) {
                    LogUtils.d("DEBUG","---> "+condition.toString());
                }
            }
        }

        // Logs sequence conditions
        LogUtils.d("DEBUG","Sequence lock conditions :");
        if(CollectionUtils.isEmpty(getSortedUnlockConditions())){
            LogUtils.d("DEBUG","---> None");
        } else {
            for (UnlockCondition condition : getSortedUnlockConditions()) {
                LogUtils.d("DEBUG","---> "+condition.toString());
            }
        }
    }


    // Private utils
    // ----------------------------------

    public void configureDefaultAssets(){
    }

    public void migrateDefaultAssets() {
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }


    // Static methods
    // ----------------------------------

    public static List<Sequence> sequencesWithUpdateStatusNotDefaultForTraining(Realm realm, Training training){
        // Matches sequences whose status differs from DEFAULT, linked to the training only through
        // their coaching.
        return EntitiesFactory.entitiesForRealmObjects(realm.where(REALM_CLASS).notEqualTo("status",UpdateStatus.DEFAULT.getIntValue()).equalTo("coaching.training.uid",training.getUid()).findAll());
    }

    public static List<Sequence> sequencesWithUIDsForTraining(Realm realm, List<String> sequenceUids, Training training){
        RealmQuery query = realm.where(REALM_CLASS);
        // Filters by the uid list, and then by the training through the coaching link.
        query = RealmQueryUtils.INSTANCE.in("uid", sequenceUids, query);
        query.equalTo("coaching.training.uid",training.getUid());
        return EntitiesFactory.entitiesForRealmObjects(query.findAll());
    }

    public List<CardExercise> sequenceExercisesCards(){
        return sequenceExercisesCards(RealmManager.getDefaultRealm());
    }

    /**
     * Finds exercise cards of this sequence. A toolbox sequence without a coaching is tied to its
     * training through the toolbox category; all others go through the coaching.
     */
    public List<CardExercise> sequenceExercisesCards(Realm realm){
        RealmQuery query = realm.where(CardExercise.REALM_CLASS)
                .equalTo("sequence.uid", getUid())
                .equalTo("type", CardType.EXERCISE.getIntValue());

        if(getType() == SequenceType.TOOLBOX.getIntValue()){
            if(getCoaching() != null) {
                query.equalTo("sequence.coaching.training.uid", getTraining().getUid());
            } else {
                query.equalTo("sequence.toolboxCategory.training.uid", getTraining().getUid());
            }
        } else {
            query.equalTo("sequence.coaching.training.uid", getTraining().getUid());
        }

        return EntitiesFactory.entitiesForRealmObjects(query.findAll());
    }

    public static Sequence findRandomActivity(Realm realm){
        // Starts from valid candidates and drops inaccessible ones, walking backwards so removals
        // do not shift the indices still to visit.
        List<Sequence> activities = validRandomActivities(realm);
        if(activities.isEmpty())
            return null;

        for(int i = activities.size()-1; i >= 0 ; i--){
            if(!activities.get(i).isAccessible())
                activities.remove(i);
        }
        if(activities.isEmpty())
            return null;

        Collections.shuffle(activities);

        // Keeps the first third of the shuffled list, rounded up and at least one. Example: 7
        // candidates keep ceil(2.33)=3, and 1 candidate keeps 1.
        List<Sequence> firstActivities = activities.subList(0,(int)Math.max(Math.ceil(activities.size()/3f),1));
        if(firstActivities.isEmpty())
            return null;

        // The least-played candidate wins; ties go to completion state, then success.
        Collections.sort(firstActivities, new Comparator<Sequence>() {
            @Override
            public int compare(Sequence lhs, Sequence rhs) {
                int comparison = SortUtils.compare(lhs.getSessionsCount(),rhs.getSessionsCount());
                if(comparison == 0) {
                    comparison = SortUtils.compare(lhs.isCompleted(),rhs.isCompleted());
                    if(comparison == 0) {
                        comparison = SortUtils.compare(lhs.isSucceeded(),rhs.isSucceeded());
                    }
                }
                return comparison;
            }
        });

        Sequence randomSequence = firstActivities.get(0);

        return randomSequence;
    }

    public static int availableRandomActivitiesCount(Realm realm) {
        return validRandomActivities(realm).size();
    }

    /**
     * Candidates need an accessible training with no update pending, an unlocked sequence and
     * coaching, no live mode, a scored type, and at least one session.
     */
    public static List<Sequence> validRandomActivities(Realm realm){
        RealmQuery query = realm.where(REALM_CLASS);

        query.equalTo("coaching.training.accessible", true);
        query.equalTo("coaching.training.updateAvailable", false);
        query.equalTo("locked", false);
        query.equalTo("coaching.locked", false);
        query.equalTo("liveEnabled", false);

        query = RealmQueryUtils.INSTANCE.inInt("type", SequenceType.scoredActivityTypes(), query);
        query.greaterThanOrEqualTo("sessionsCount",1);

        return EntitiesFactory.entitiesForRealmObjects(query.findAll());
    }

    public static Sequence sequenceForTraining(String sequenceUID, String trainingUID){
        return sequenceForTraining(sequenceUID,trainingUID, RealmManager.getDefaultRealm());
    }

    public static Sequence sequenceForTraining(String sequenceUID, String trainingUID, Realm realm){
        // Matches the uid and the training: toolbox sequences through their category, others
        // through their coaching; returns null when none match.
        RealmSequence realmSequence = realm.where(RealmSequence.class)
                .equalTo("uid",sequenceUID).beginGroup()
                    .beginGroup()
                        .equalTo("type", SequenceType.TOOLBOX.getIntValue())
                        .equalTo("toolboxCategory.training.uid",trainingUID)
                    .endGroup()
                    .or()
                    .beginGroup()
                        .notEqualTo("type", SequenceType.TOOLBOX.getIntValue())
                        .equalTo("coaching.training.uid",trainingUID)
                    .endGroup()
                .endGroup()
                .findFirst();
        if(realmSequence == null) return null;
        return (Sequence) EntitiesFactory.entityForRealmObject(realmSequence);
    }

    public static List<Sequence> sequencesForTraining(List<String> sequencesUIDs, Training training, Realm realm){
        // A null training or an empty uid list returns an empty list before the query is built.
        if(training == null || CollectionUtils.isEmpty(sequencesUIDs)){
            return new ArrayList<>(0);
        }

        // The uids are OR-ed inside one group, which is AND-ed with the training filter below.
        RealmQuery query = realm.where(REALM_CLASS).beginGroup();
        for(int i = 0 ; i < sequencesUIDs.size() ; i++){
            if(i > 0)
                query = query.or();

            query.equalTo("uid", sequencesUIDs.get(i));
        }
        query.endGroup();

        // A toolbox sequence matches through its toolbox category, every other type through its
        // coaching.
        query.beginGroup()
            .beginGroup()
                .equalTo("type", SequenceType.TOOLBOX.getIntValue())
                .equalTo("toolboxCategory.training.uid",training.getUid())
            .endGroup()
            .or()
            .beginGroup()
                .notEqualTo("type", SequenceType.TOOLBOX.getIntValue())
                .equalTo("coaching.training.uid",training.getUid())
            .endGroup()
        .endGroup();

        return EntitiesFactory.entitiesForRealmObjects(query.findAll());
    }
}
