/*
 * Translates between string entity names, Realm storage classes and entity wrapper classes, and
 * uses those links to create, find and wrap stored records. A static block fills four lookup
 * tables once: name to Realm class, name to wrapper class, the reverse Realm class to name, and
 * Realm class to an EntitiesBuilder for four classes. The creation and query methods turn a name
 * into a Realm class and run a Realm query. Every stored object they get back goes through
 * entityForRealmObject, which finds the name again and builds the wrapper by reflection. Each
 * operation has a version that takes a Realm and a version that uses RealmManager's default realm.
 */
package com.cylelix.lom.data.model.factories;

import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.impl.ApplicationEvent;
import com.cylelix.lom.data.model.impl.Badge;
import com.cylelix.lom.data.model.impl.Block;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardExercise;
import com.cylelix.lom.data.model.impl.CardFlash;
import com.cylelix.lom.data.model.impl.CardInfo;
import com.cylelix.lom.data.model.impl.CardMemo;
import com.cylelix.lom.data.model.impl.CardMultipleChoiceQuestion;
import com.cylelix.lom.data.model.impl.CardQuiz;
import com.cylelix.lom.data.model.impl.CardSituation;
import com.cylelix.lom.data.model.impl.CardSurvey;
import com.cylelix.lom.data.model.impl.CardTransition;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Communication;
import com.cylelix.lom.data.model.impl.HomeSection;
import com.cylelix.lom.data.model.impl.IAPRequest;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.LearnerActivity;
import com.cylelix.lom.data.model.impl.Message;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Product;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Publisher;
import com.cylelix.lom.data.model.impl.RecommendationQuizResult;
import com.cylelix.lom.data.model.impl.RecommendationQuizTheme;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceChallenge;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.data.model.impl.SequenceIntroduction;
import com.cylelix.lom.data.model.impl.SequenceMemo;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoice;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoiceAnswer;
import com.cylelix.lom.data.model.impl.SequenceNotion;
import com.cylelix.lom.data.model.impl.SequenceOpenURL;
import com.cylelix.lom.data.model.impl.SequenceProfile;
import com.cylelix.lom.data.model.impl.SequenceProfiling;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceQuizAnswer;
import com.cylelix.lom.data.model.impl.SequenceQuizQuestion;
import com.cylelix.lom.data.model.impl.SequenceRecommendationQuiz;
import com.cylelix.lom.data.model.impl.SequenceSkill;
import com.cylelix.lom.data.model.impl.SequenceSkillAssessment;
import com.cylelix.lom.data.model.impl.SequenceSurvey;
import com.cylelix.lom.data.model.impl.SequenceSushiGame;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategoryItem;
import com.cylelix.lom.data.model.impl.SequenceTagCloud;
import com.cylelix.lom.data.model.impl.SequenceToolbox;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.data.model.impl.SequenceWebContent;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.data.model.impl.SequenceWordsPool;
import com.cylelix.lom.data.model.impl.SequenceWordsPoolCategory;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.model.impl.Skill;
import com.cylelix.lom.data.model.impl.SkillAssessmentResult;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Theme;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.TrainingCategory;
import com.cylelix.lom.data.model.impl.TrainingGameResult;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.model.impl.TrainingWebContent;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.model.realm.RealmCard;
import com.cylelix.lom.data.model.realm.RealmCoaching;
import com.cylelix.lom.data.model.realm.RealmSequence;
import com.cylelix.lom.data.model.realm.RealmTraining;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.utils.RealmQueryUtils;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntitiesFactory {

    /**
     * Entity name to the REALM_CLASS declared by that entity type; used to start every query and
     * creation. A name missing here makes the lookup return null, and the Realm call that follows
     * then throws.
     */
    private static Map<String, Class> mapEntityNameRealmClass;
    /**
     * Entity name to the wrapper class built by reflection. Its keys have to match those of
     * mapEntityNameRealmClass, because both maps are read with the same name when a wrapper is
     * built.
     */
    private static Map<String, Class> mapEntityNameEntityClass;
    /**
     * Reverse of mapEntityNameRealmClass, built from it in the static block. It is also the set of
     * classes scanned when a stored object's name has to be found again.
     */
    private static Map<Class, String> mapRealmClassEntityName;
    /**
     * Realm classes whose entity name cannot come from the class alone; their builder reads the
     * name from the object itself.
     */
    private static Map<Class, EntitiesBuilder> mapRealmClassFactory;

    static {
        // New entity types go in both this map and mapEntityNameEntityClass under the same key, or
        // creation and wrapping fail for that name.
        mapEntityNameRealmClass = new HashMap<>();
        mapEntityNameRealmClass.put("Badge", Badge.REALM_CLASS);
        mapEntityNameRealmClass.put("Block", Block.REALM_CLASS);
        mapEntityNameRealmClass.put("Card", Card.REALM_CLASS);
        mapEntityNameRealmClass.put("CardExercise", CardExercise.REALM_CLASS);
        mapEntityNameRealmClass.put("CardFlash", CardFlash.REALM_CLASS);
        mapEntityNameRealmClass.put("CardInfo", CardInfo.REALM_CLASS);
        mapEntityNameRealmClass.put("CardMemo", CardMemo.REALM_CLASS);
        mapEntityNameRealmClass.put("CardQuiz", CardQuiz.REALM_CLASS);
        mapEntityNameRealmClass.put("CardSituation", CardSituation.REALM_CLASS);
        mapEntityNameRealmClass.put("CardTransition", CardTransition.REALM_CLASS);
        mapEntityNameRealmClass.put("Coaching", Coaching.REALM_CLASS);
        mapEntityNameRealmClass.put("CoachingToolbox", CoachingToolbox.REALM_CLASS);
        mapEntityNameRealmClass.put("Learner", Learner.REALM_CLASS);
        mapEntityNameRealmClass.put("LearnerActivity", LearnerActivity.REALM_CLASS);
        mapEntityNameRealmClass.put("Notion", Notion.REALM_CLASS);
        mapEntityNameRealmClass.put("Profile", Profile.REALM_CLASS);
        mapEntityNameRealmClass.put("Sequence", Sequence.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceChallenge", SequenceChallenge.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceGapFill", SequenceGapFill.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceGapFillSentence", SequenceGapFillSentence.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceIntroduction", SequenceIntroduction.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceMemo", SequenceMemo.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceNotion", SequenceNotion.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceOpenURL", SequenceOpenURL.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceProfile", SequenceProfile.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceProfiling", SequenceProfiling.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceToolbox", SequenceToolbox.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceTrainingGame", SequenceTrainingGame.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceWordsPicker", SequenceWordsPicker.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceWordsPickerLevel", SequenceWordsPickerLevel.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceWordsPool", SequenceWordsPool.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceWordsPoolCategory", SequenceWordsPoolCategory.REALM_CLASS);
        mapEntityNameRealmClass.put("Session", Session.REALM_CLASS);
        mapEntityNameRealmClass.put("Step", Step.REALM_CLASS);
        mapEntityNameRealmClass.put("Tip", Tip.REALM_CLASS);
        mapEntityNameRealmClass.put("ToolboxCategory", ToolboxCategory.REALM_CLASS);
        mapEntityNameRealmClass.put("Training", Training.REALM_CLASS);
        mapEntityNameRealmClass.put("TrainingGameResult", TrainingGameResult.REALM_CLASS);
        mapEntityNameRealmClass.put("TrainingUpdate", TrainingUpdate.REALM_CLASS);
        mapEntityNameRealmClass.put("TrainingCategory", TrainingCategory.REALM_CLASS);
        mapEntityNameRealmClass.put("UnlockCondition", UnlockCondition.REALM_CLASS);
        mapEntityNameRealmClass.put("Message", Message.REALM_CLASS);
        mapEntityNameRealmClass.put("HomeSection", HomeSection.REALM_CLASS);
        mapEntityNameRealmClass.put("TrainingWebContent", TrainingWebContent.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceSurvey", SequenceSurvey.REALM_CLASS);
        mapEntityNameRealmClass.put("CardSurvey", CardSurvey.REALM_CLASS);
        mapEntityNameRealmClass.put("Product", Product.REALM_CLASS);
        mapEntityNameRealmClass.put("IAPRequest", IAPRequest.REALM_CLASS);
        mapEntityNameRealmClass.put("ApplicationEvent", ApplicationEvent.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceQuiz", SequenceQuiz.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceQuizAnswer", SequenceQuizAnswer.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceQuizQuestion", SequenceQuizQuestion.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceTagCloud", SequenceTagCloud.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceSushiGame", SequenceSushiGame.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceSushiGameCategory", SequenceSushiGameCategory.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceSushiGameCategoryItem", SequenceSushiGameCategoryItem.REALM_CLASS);
        mapEntityNameRealmClass.put("Communication", Communication.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceWebContent", SequenceWebContent.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceSkill", SequenceSkill.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceSkillAssessment", SequenceSkillAssessment.REALM_CLASS);
        mapEntityNameRealmClass.put("Skill", Skill.REALM_CLASS);
        mapEntityNameRealmClass.put("SkillAssessmentResult", SkillAssessmentResult.REALM_CLASS);
        mapEntityNameRealmClass.put("Publisher", Publisher.REALM_CLASS);
        mapEntityNameRealmClass.put("Theme", Theme.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceRecommendationQuiz", SequenceRecommendationQuiz.REALM_CLASS);
        mapEntityNameRealmClass.put("RecommendationQuizTheme", RecommendationQuizTheme.REALM_CLASS);
        mapEntityNameRealmClass.put("RecommendationQuizResult", RecommendationQuizResult.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceMultipleChoice", SequenceMultipleChoice.REALM_CLASS);
        mapEntityNameRealmClass.put("SequenceMultipleChoiceAnswer", SequenceMultipleChoiceAnswer.REALM_CLASS);
        mapEntityNameRealmClass.put("CardMultipleChoiceQuestion", CardMultipleChoiceQuestion.REALM_CLASS);

        // Each wrapper class here needs a declared constructor whose single parameter is exactly
        // the REALM_CLASS stored for the same name, because getDeclaredConstructor looks it up by
        // that exact type.
        mapEntityNameEntityClass = new HashMap<>();
        mapEntityNameEntityClass.put("Badge", Badge.class);
        mapEntityNameEntityClass.put("Block", Block.class);
        mapEntityNameEntityClass.put("Card", Card.class);
        mapEntityNameEntityClass.put("CardExercise", CardExercise.class);
        mapEntityNameEntityClass.put("CardFlash", CardFlash.class);
        mapEntityNameEntityClass.put("CardInfo", CardInfo.class);
        mapEntityNameEntityClass.put("CardMemo", CardMemo.class);
        mapEntityNameEntityClass.put("CardQuiz", CardQuiz.class);
        mapEntityNameEntityClass.put("CardSituation", CardSituation.class);
        mapEntityNameEntityClass.put("CardTransition", CardTransition.class);
        mapEntityNameEntityClass.put("Coaching", Coaching.class);
        mapEntityNameEntityClass.put("CoachingToolbox", CoachingToolbox.class);
        mapEntityNameEntityClass.put("Learner", Learner.class);
        mapEntityNameEntityClass.put("LearnerActivity", LearnerActivity.class);
        mapEntityNameEntityClass.put("Notion", Notion.class);
        mapEntityNameEntityClass.put("Profile", Profile.class);
        mapEntityNameEntityClass.put("Sequence", Sequence.class);
        mapEntityNameEntityClass.put("SequenceChallenge", SequenceChallenge.class);
        mapEntityNameEntityClass.put("SequenceGapFill", SequenceGapFill.class);
        mapEntityNameEntityClass.put("SequenceGapFillSentence", SequenceGapFillSentence.class);
        mapEntityNameEntityClass.put("SequenceIntroduction", SequenceIntroduction.class);
        mapEntityNameEntityClass.put("SequenceMemo", SequenceMemo.class);
        mapEntityNameEntityClass.put("SequenceNotion", SequenceNotion.class);
        mapEntityNameEntityClass.put("SequenceOpenURL", SequenceOpenURL.class);
        mapEntityNameEntityClass.put("SequenceProfile", SequenceProfile.class);
        mapEntityNameEntityClass.put("SequenceProfiling", SequenceProfiling.class);
        mapEntityNameEntityClass.put("SequenceToolbox", SequenceToolbox.class);
        mapEntityNameEntityClass.put("SequenceTrainingGame", SequenceTrainingGame.class);
        mapEntityNameEntityClass.put("SequenceWordsPicker", SequenceWordsPicker.class);
        mapEntityNameEntityClass.put("SequenceWordsPickerLevel", SequenceWordsPickerLevel.class);
        mapEntityNameEntityClass.put("SequenceWordsPool", SequenceWordsPool.class);
        mapEntityNameEntityClass.put("SequenceWordsPoolCategory", SequenceWordsPoolCategory.class);
        mapEntityNameEntityClass.put("SequenceMultipleChoice", SequenceMultipleChoice.class);
        mapEntityNameEntityClass.put("SequenceMultipleChoiceAnswer", SequenceMultipleChoiceAnswer.class);
        mapEntityNameEntityClass.put("CardMultipleChoiceQuestion", CardMultipleChoiceQuestion.class);
        mapEntityNameEntityClass.put("Session", Session.class);
        mapEntityNameEntityClass.put("Step", Step.class);
        mapEntityNameEntityClass.put("Tip", Tip.class);
        mapEntityNameEntityClass.put("ToolboxCategory", ToolboxCategory.class);
        mapEntityNameEntityClass.put("Training", Training.class);
        mapEntityNameEntityClass.put("TrainingGameResult", TrainingGameResult.class);
        mapEntityNameEntityClass.put("TrainingUpdate", TrainingUpdate.class);
        mapEntityNameEntityClass.put("TrainingCategory", TrainingCategory.class);
        mapEntityNameEntityClass.put("UnlockCondition", UnlockCondition.class);
        mapEntityNameEntityClass.put("Message", Message.class);
        mapEntityNameEntityClass.put("HomeSection", HomeSection.class);
        mapEntityNameEntityClass.put("TrainingWebContent", TrainingWebContent.class);
        mapEntityNameEntityClass.put("SequenceSurvey", SequenceSurvey.class);
        mapEntityNameEntityClass.put("CardSurvey", CardSurvey.class);
        mapEntityNameEntityClass.put("Product", Product.class);
        mapEntityNameEntityClass.put("IAPRequest", IAPRequest.class);
        mapEntityNameEntityClass.put("ApplicationEvent", ApplicationEvent.class);
        mapEntityNameEntityClass.put("SequenceQuiz", SequenceQuiz.class);
        mapEntityNameEntityClass.put("SequenceQuizAnswer", SequenceQuizAnswer.class);
        mapEntityNameEntityClass.put("SequenceQuizQuestion", SequenceQuizQuestion.class);
        mapEntityNameEntityClass.put("SequenceTagCloud", SequenceTagCloud.class);
        mapEntityNameEntityClass.put("SequenceSushiGame", SequenceSushiGame.class);
        mapEntityNameEntityClass.put("SequenceSushiGameCategory", SequenceSushiGameCategory.class);
        mapEntityNameEntityClass.put("SequenceSushiGameCategoryItem", SequenceSushiGameCategoryItem.class);
        mapEntityNameEntityClass.put("Communication", Communication.class);
        mapEntityNameEntityClass.put("SequenceWebContent", SequenceWebContent.class);
        mapEntityNameEntityClass.put("SequenceSkill", SequenceSkill.class);
        mapEntityNameEntityClass.put("SequenceSkillAssessment", SequenceSkillAssessment.class);
        mapEntityNameEntityClass.put("Skill", Skill.class);
        mapEntityNameEntityClass.put("SkillAssessmentResult", SkillAssessmentResult.class);
        mapEntityNameEntityClass.put("Publisher", Publisher.class);
        mapEntityNameEntityClass.put("Theme", Theme.class);
        mapEntityNameEntityClass.put("SequenceRecommendationQuiz", SequenceRecommendationQuiz.class);
        mapEntityNameEntityClass.put("RecommendationQuizTheme", RecommendationQuizTheme.class);
        mapEntityNameEntityClass.put("RecommendationQuizResult", RecommendationQuizResult.class);

        // Inverts the first map. If two names share one Realm class, only one name survives here,
        // and HashMap iteration order decides which. For the four classes given a builder below,
        // the name comes from the builder instead of this value.
        mapRealmClassEntityName = new HashMap<>();
        for (String key : mapEntityNameRealmClass.keySet()) {
            mapRealmClassEntityName.put(mapEntityNameRealmClass.get(key), key);
        }

        // Only these four Realm classes get a builder; any other class is named by the plain
        // reverse lookup.
        mapRealmClassFactory = new HashMap<>();
        mapRealmClassFactory.put(RealmCard.class, new CardsEntitiesBuilder());
        mapRealmClassFactory.put(RealmCoaching.class, new CoachingsEntitiesBuilder());
        mapRealmClassFactory.put(RealmSequence.class, new SequencesEntitiesBuilder());
        mapRealmClassFactory.put(RealmTraining.class, new TrainingEntitiesBuilder());
    }

    /**
     * Private so that the class is used only through its static methods and tables.
     */
    private EntitiesFactory() {

    }

    // region Creation
    public static <T extends RootObject> T insertNewEntity(String entityName)
    {
        // Uses the default realm and then behaves like the two-argument version, including its
        // exceptions.
        Realm realm = RealmManager.getDefaultRealm();
        return insertNewEntity(entityName, realm);
    }

    /**
     * Creates a stored Realm object for the name, wraps it, and applies the entity's defaults.
     * Realm only allows createObject inside a write transaction on that realm, so the caller has
     * to open one first. Any failure, including an unknown name (createObject gets a null class),
     * is rethrown as a RuntimeException that carries the name.
     */
    public static <T extends RootObject> T insertNewEntity(String entityName, Realm realm)
    {
        try {
            Class realmClass = mapEntityNameRealmClass.get(entityName);
            RealmModel realmObject = realm.createObject(realmClass);
            // The new Realm object is passed to the wrapper constructor found by reflection, so
            // the wrapper and the stored row are linked from the start.
            RootObject entity = (RootObject) mapEntityNameEntityClass.get(entityName).getDeclaredConstructor(realmClass).newInstance(realmObject);
            // Defaults are set after construction, so they are written through the wrapper to the
            // managed object and, like the creation itself, are part of the caller's transaction.
            entity.configureWithDefaultValues();
            // The cast is not checked. A caller that picks a T that does not match the name gets a
            // ClassCastException at its own call site, not in this method.
            return (T)entity;
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Critical error, cannot match class for <"+entityName+"> entity / " + e.getMessage(), e);
        }
    }
    // endregion

    // region Retrieval
    public static <T extends RootObject> T entityForUID(String entityName, String uid)
    {
        // Uses the default realm and then delegates; the result and errors are the same as in the
        // three-argument version.
        Realm realm = RealmManager.getDefaultRealm();
        return entityForUID(entityName, uid, realm);
    }

    /**
     * Returns the first stored object whose "uid" field equals uid, or null when there is none.
     * Null can also mean the object was found but entityForRealmObject could not wrap it. An
     * unknown entity name makes the query throw, and that is rethrown as a RuntimeException.
     */
    public static <T extends RootObject> T entityForUID(String entityName, String uid, Realm realm)
    {
        try {
            RealmObject realmObject = (RealmObject)realm.where(mapEntityNameRealmClass.get(entityName)).equalTo("uid",uid).findFirst();
            if (realmObject != null) {
                return entityForRealmObject(realmObject);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Critical error, cannot match class for <"+entityName+"> entity", e);
        }
        return null;
    }

    public static <T extends RootObject> T entityForCondition(String entityName, ConditionAction condition)
    {
        // Uses the default realm and then delegates to the three-argument version.
        Realm realm = RealmManager.getDefaultRealm();
        return entityForCondition(entityName, condition, realm);
    }

    /**
     * Starts a query on the entity's Realm class, hands it to the caller's condition, and wraps
     * the first match, or returns null when nothing matches. The query that the condition returns
     * is the one run, so a condition that returns null ends in a NullPointerException that is
     * rethrown here as a RuntimeException.
     */
    public static <T extends RootObject> T entityForCondition(String entityName, ConditionAction condition, Realm realm)
    {
        try {
            RealmQuery query = realm.where(mapEntityNameRealmClass.get(entityName));
            query = condition.execute(query);
            RealmObject realmObject = (RealmObject) query.findFirst();
            if (realmObject != null) {
                return entityForRealmObject(realmObject);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Critical error, cannot match class for <"+entityName+"> entity", e);
        }
        return null;
    }

    public static List entitiesForUIDs(String entityName, List<String> uids)
    {
        // Uses the default realm and then delegates to the three-argument version.
        Realm realm = RealmManager.getDefaultRealm();
        return entitiesForUIDs(entityName, uids, realm);
    }

    /**
     * A null or empty list returns a new empty list without touching Realm. Unlike the single-uid
     * lookup, this method swallows every failure, including an unknown entity name, and returns an
     * empty list. Results are in the order the query returns them, not the order of uids.
     */
    public static List entitiesForUIDs(String entityName, List<String> uids, Realm realm)
    {
        try {
            if (uids == null || uids.size() == 0) {
                return new ArrayList(0);
            }
            RealmQuery query = realm.where(mapEntityNameRealmClass.get(entityName));
            // The "uid" field is matched against the whole list through the project's query
            // helper, so one query covers every uid.
            query = RealmQueryUtils.INSTANCE.in("uid",uids,query);
            RealmResults<? extends RealmObject> results = query.findAll();
            return entitiesForRealmObjects(results);
        }
        catch (Exception e) {
            e.printStackTrace();
            return new ArrayList(0);
        }
    }

    public static List entitiesForCondition(String entityName, ConditionAction condition)
    {
        // Uses the default realm and then delegates to the three-argument version.
        Realm realm = RealmManager.getDefaultRealm();
        return entitiesForCondition(entityName, condition, realm);
    }

    /**
     * Same flow as entityForCondition, but wraps every match. Any failure is rethrown as a
     * RuntimeException instead of giving an empty list, which is not how entitiesForUIDs behaves.
     */
    public static List entitiesForCondition(String entityName, ConditionAction condition, Realm realm)
    {
        try {
            RealmQuery query = realm.where(mapEntityNameRealmClass.get(entityName));
            query = condition.execute(query);
            RealmResults<? extends RealmObject> results = query.findAll();
            return entitiesForRealmObjects(results);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Critical error, cannot match class for <"+entityName+"> entity", e);
        }
    }
    // endregion

    // region Mapping
    public static <T extends RootObject> T entityForRealmObject(RealmObject realmObject)
    {
        // Builds the wrapper from the name found for the object's class. The constructor is looked
        // up with the name's registered REALM_CLASS, not the object's runtime class, and the
        // object must be an instance of it for newInstance to work. When no name is found, the map
        // lookup gives null and the call that follows throws. That exception, like any reflection
        // failure, is caught, and null is returned.
        try {
            String entityName = entityNameForRealmObject(realmObject);
            return (T)mapEntityNameEntityClass.get(entityName).getDeclaredConstructor(mapEntityNameRealmClass.get(entityName)).newInstance(realmObject);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null or empty result gives a new empty list. Otherwise the list has one element per
     * object, in result order. An element is null where wrapping that object failed, because
     * entityForRealmObject returns null in that case instead of throwing.
     */
    public static List entitiesForRealmObjects(RealmResults<? extends RealmObject> realmObjects)
    {
        try {
            if (realmObjects == null || realmObjects.isEmpty()) {
                return new ArrayList();
            }
            // Sized to the result count up front, since each object gives exactly one element.
            List entities = new ArrayList(realmObjects.size());
            for (RealmObject realmObject : realmObjects) {
                entities.add(entityForRealmObject(realmObject));
            }
            return entities;
        }
        catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Same mapping as entitiesForRealmObjects, but it accepts any List of Realm objects instead of
     * a query result, so objects held outside a RealmResults can be wrapped too. An element is
     * null where that object could not be wrapped.
     */
    public static List entitiesForRealmObjectsUnManaged(List<RealmObject> realmObjects) {
        try {
            if (realmObjects == null || realmObjects.isEmpty()) {
                return new ArrayList();
            }
            List entities = new ArrayList(realmObjects.size());
            for (RealmObject realmObject : realmObjects) {
                entities.add(entityForRealmObject(realmObject));
            }
            return entities;
        }
        catch (Exception e) {
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * Scans the known Realm classes and stops at the first one the object is an instance of. If
     * the class has a builder, the builder picks the name from the object. For example, a
     * RealmCard object gets its name from CardsEntitiesBuilder, not from the reverse map. Returns
     * null when no registered class matches.
     */
    private static String entityNameForRealmObject(RealmObject realmObject)
    {
        for (Class realmClass : mapRealmClassEntityName.keySet()) {
            if (realmClass.isInstance(realmObject)) {
                EntitiesBuilder builder = mapRealmClassFactory.get(realmClass);
                return builder != null ? builder.entityNameFromRealmObject(realmObject) : mapRealmClassEntityName.get(realmClass);
            }
        }
        return null;
    }
    // endregion

    // region Specific requests
    public static List entitiesForField(String entityName, String fieldName, String fieldValue)
    {
        // The single value is wrapped in a one-element list so the list-matching query can serve
        // both cases. A null value becomes a list that holds null, not a null list, so the early
        // return below does not apply to it.
        Realm realm = RealmManager.getDefaultRealm();
        return entitiesForFieldInList(entityName, fieldName, Collections.singletonList(fieldValue), realm);
    }

    public static List entitiesForFieldInList(String entityName, String fieldName, List<String> fieldValues)
    {
        // Uses the default realm and then delegates to the four-argument version.
        Realm realm = RealmManager.getDefaultRealm();
        return entitiesForFieldInList(entityName, fieldName, fieldValues, realm);
    }

    /**
     * Returns wrapped objects whose fieldName value is one of fieldValues. Only a null list is
     * answered early; an empty list still goes to the query. Every failure, including an unknown
     * entity or field name, is swallowed, and an empty list is returned.
     */
    public static List entitiesForFieldInList(String entityName, String fieldName, List<String> fieldValues, Realm realm)
    {
        try {
            if (fieldValues == null) {
                return new ArrayList(0);
            }
            RealmQuery query = realm.where(mapEntityNameRealmClass.get(entityName));
            query = RealmQueryUtils.INSTANCE.in(fieldName,fieldValues,query);
            RealmResults<? extends RealmObject> results = query.findAll();
            return entitiesForRealmObjects(results);
        }
        catch (Exception e) {
            e.printStackTrace();
            return new ArrayList(0);
        }
    }
    // endregion

    public static Class getRealmClassForEntity(String entityName) {
        return mapEntityNameRealmClass.get(entityName);
    }


    /**
     * Callback that adds filters or sorting to a query already started on the entity's Realm
     * class. It must return the query to be run, which may be the same object it received.
     */
    public abstract static class ConditionAction{
        public abstract RealmQuery execute(RealmQuery query);
    }

}
