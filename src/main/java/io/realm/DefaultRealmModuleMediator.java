/*
 * Routes each model-level operation for a fixed set of 42 model classes to the proxy type that
 * implements it for that class. Every method first settles on one model class, either from a Class
 * argument or from an object (taking the superclass when the object is a RealmObjectProxy). It
 * then walks an if/else chain of Class.equals tests and calls the matching proxy's static method
 * or constructor. When nothing matches, it throws the exception built by
 * getMissingProxyClassException. The only shared state is the read-only MODEL_CLASSES set, built
 * once in the static initializer. newInstance also fills BaseRealm's object context before it
 * constructs a proxy and clears that context afterwards.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Registry of the model classes this mediator can dispatch, and the same object is handed out
     * by getModelClasses. It is filled once when the class initializes and is then wrapped
     * read-only. No caller can change it afterwards, and concurrent readers need no locking,
     * because class initialization completes before any other thread can see the field.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 42 matches the number of add calls below. HashSet passes it to a
        // HashMap, which rounds the table up to 64 buckets with a resize threshold of 48 (64 ×
        // 0.75), so all 42 entries go in without a rehash. Adding up to six more classes still
        // fits. A seventh extra class would cause one resize, which changes cost but not contents.
        Set<Class<? extends RealmModel>> set = new HashSet<Class<? extends RealmModel>>(42);
        // Each add names one model class. The same class also needs a put in
        // getExpectedObjectSchemaInfoMap and a branch in every dispatch chain. Without them, the
        // class would be reported as a model class here yet fall through to the missing-proxy
        // exception in each method that does not list it.
        set.add(com.cylelix.lom.data.model.realm.RealmSkill.class);
        // RealmSequenceSushiGameCategory and RealmSequenceSushiGameCategoryItem (the last add) are
        // separate entries. A HashSet of Class objects compares the classes themselves, so a
        // shared name prefix never merges two entries or hides one.
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class);
        set.add(com.cylelix.lom.data.model.realm.RealmCoaching.class);
        set.add(com.cylelix.lom.data.model.realm.RealmBadge.class);
        // RealmSequence is one entry among twelve classes whose names start with RealmSequence.
        // Each is a distinct Class object, so each counts once, and the set's size stays 42.
        set.add(com.cylelix.lom.data.model.realm.RealmSequence.class);
        set.add(com.cylelix.lom.data.model.realm.RealmNotion.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSession.class);
        set.add(com.cylelix.lom.data.model.realm.RealmIAPRequest.class);
        set.add(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class);
        // RealmLearnerActivity is added here and RealmLearner on the next line. Membership is by
        // class identity, so the two never collide, and the order of adds has no effect on which
        // classes are present.
        set.add(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class);
        set.add(com.cylelix.lom.data.model.realm.RealmLearner.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class);
        set.add(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class);
        // RealmThemeUpdate and RealmTheme (added further down) are unrelated entries as far as
        // this set is concerned. Neither one being present implies anything about the other.
        set.add(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class);
        set.add(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class);
        set.add(com.cylelix.lom.data.model.realm.RealmCard.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class);
        // RealmTrainingUpdate is one of four entries beginning with RealmTraining; the others are
        // RealmTrainingGameResult, RealmTraining and RealmTrainingCategory. A duplicate add of any
        // of them would leave the set unchanged, because add returns false for an element already
        // present.
        set.add(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class);
        set.add(com.cylelix.lom.data.model.realm.RealmPublisher.class);
        set.add(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class);
        set.add(com.cylelix.lom.data.model.realm.RealmCommunication.class);
        set.add(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class);
        set.add(com.cylelix.lom.data.model.realm.RealmProduct.class);
        set.add(com.cylelix.lom.data.model.realm.RealmStep.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class);
        set.add(com.cylelix.lom.data.model.realm.RealmTheme.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class);
        set.add(com.cylelix.lom.data.model.realm.RealmTip.class);
        set.add(com.cylelix.lom.data.model.realm.RealmProfile.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class);
        set.add(com.cylelix.lom.data.model.realm.RealmBlock.class);
        set.add(com.cylelix.lom.data.model.realm.RealmTraining.class);
        // RealmSkillAssessmentResult sits far from RealmSkill at the top of the list. Order inside
        // a HashSet is not kept for iteration, so callers of getModelClasses see the classes in
        // hash order, not in this textual order.
        set.add(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class);
        set.add(com.cylelix.lom.data.model.realm.RealmMessage.class);
        set.add(com.cylelix.lom.data.model.realm.RealmHomeSection.class);
        set.add(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class);
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class);
        set.add(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class);
        // Last of the 42 adds. The count 42 is also hard-coded as the capacity of the set and of
        // the schema map, so a change in the number of classes leaves those capacities as hints
        // only. They remain correct in effect, because a HashMap grows as needed.
        set.add(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class);
        // The read-only wrapper is built over the local set, and no other reference to that set
        // leaves this block. Nothing can mutate the registry through a back door. Any add, remove
        // or clear called on MODEL_CLASSES throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * Builds a new map from each model class to the OsObjectSchemaInfo that the class's proxy
     * reports through its static getExpectedObjectSchemaInfo. A fresh HashMap is made on every
     * call, so a caller may change the result without affecting later callers. Each call also asks
     * all 42 proxies again, since this method caches nothing.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 42 gives 64 buckets with a threshold of 48, so the 42 puts below fill the
        // map without a rehash. The map itself is an ordinary mutable HashMap, unlike the wrapped
        // MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        // Keys are the model classes, not the proxy classes, so a lookup by a model class from
        // MODEL_CLASSES finds its entry directly. The value must come from the proxy named after
        // the same model class. Pairing a key with another class's proxy would still compile but
        // would describe the wrong schema for that key.
        map.put(com.cylelix.lom.data.model.realm.RealmSkill.class, io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmCoaching.class, io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmBadge.class, io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.getExpectedObjectSchemaInfo());
        // RealmSequence maps to its own proxy's schema only. The eleven other
        // RealmSequence-prefixed classes each get their own put, since a HashMap key is the exact
        // Class object and no prefix matching happens.
        map.put(com.cylelix.lom.data.model.realm.RealmSequence.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmNotion.class, io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSession.class, io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmIAPRequest.class, io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class, io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class, io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.getExpectedObjectSchemaInfo());
        // RealmLearner is keyed separately from RealmLearnerActivity on the line above. If the
        // same key were put twice, the second put would replace the first value and the map would
        // end with fewer than 42 entries.
        map.put(com.cylelix.lom.data.model.realm.RealmLearner.class, io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class, io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class, io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class, io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.getExpectedObjectSchemaInfo());
        // One put per class, each pairing a model class with the proxy of the same name. The map
        // holds exactly as many entries as there are distinct keys, so with these 42 distinct
        // classes its size is 42.
        map.put(com.cylelix.lom.data.model.realm.RealmCard.class, io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class, io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmPublisher.class, io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class, io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmCommunication.class, io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class, io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmProduct.class, io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmStep.class, io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.getExpectedObjectSchemaInfo());
        // RealmTheme's schema entry is separate from RealmThemeUpdate's entry further up. The two
        // proxies are queried independently, so a schema change in one does not alter the other's
        // entry.
        map.put(com.cylelix.lom.data.model.realm.RealmTheme.class, io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmTip.class, io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmProfile.class, io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmBlock.class, io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.getExpectedObjectSchemaInfo());
        // RealmTraining is one of four RealmTraining-prefixed keys. Each key gets the schema of
        // its own proxy only.
        map.put(com.cylelix.lom.data.model.realm.RealmTraining.class, io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class, io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmMessage.class, io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmHomeSection.class, io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class, io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class, io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.getExpectedObjectSchemaInfo());
        // Last of the 42 puts. It uses the same class as the last MODEL_CLASSES entry, which keeps
        // the key set of this map and the registry equal as long as both lists are edited
        // together.
        map.put(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class, io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the map just built. No copy or read-only wrapper is applied, so the caller owns
        // it outright.
        return map;
    }

    /**
     * Asks the proxy of clazz to build its ColumnInfo from the given OsSchemaInfo, and passes
     * schemaInfo through unchanged. The inherited checkClass runs before the chain, so if it
     * throws, no proxy is asked anything. A class that passes that check but has no branch reaches
     * the final else and gets the missing-proxy exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Placed before the chain so that any rejection by the inherited check happens before any
        // proxy's createColumnInfo can run against schemaInfo.
        checkClass(clazz);

        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // Class.equals on Class objects is an identity test, so only RealmSkill itself takes
            // this branch. RealmSkillAssessmentResult shares the prefix and is tested thirty-five
            // branches later. A subclass of RealmSkill would not match here either.
            return io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            // RealmSequenceSushiGameCategory is matched second. Its Item counterpart is matched
            // last, forty branches later, and the exact-match test keeps the two apart regardless
            // of their order.
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // Matches only RealmSequence. The eleven other classes whose names begin with
            // RealmSequence each have their own branch, so testing RealmSequence early cannot
            // capture them.
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            // RealmLearnerActivity is tested before RealmLearner. Because the test is exact
            // equality, not isAssignableFrom, swapping these two branches would not change which
            // proxy either class reaches.
            return io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // Reached after ten failed comparisons. Each call pays one equals call per earlier
            // branch, so a RealmLearner lookup costs eleven tests.
            return io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            // RealmThemeUpdate is tested fifteenth, and RealmTheme much later, twenty-ninth. The
            // gap is harmless because the tests are exact, but it means a RealmTheme lookup costs
            // twenty-nine equals calls.
            return io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            // The proxy for RealmPublisher receives the same schemaInfo every branch would
            // receive. No branch adapts or filters it, so the proxy alone decides how its columns
            // are read from the schema.
            return io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            // RealmSequenceProfile and RealmProfile (tested at branch thirty-two) are distinct
            // classes with distinct proxies. Each branch names its own class literal and its own
            // proxy, and both must stay in step.
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining is the thirty-fifth test, after RealmTrainingUpdate (twentieth) and
            // RealmTrainingGameResult (twenty-fifth), and before RealmTrainingCategory
            // (forty-first). None of these can shadow another, because each branch compares whole
            // classes.
            return io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            return io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // Forty-second and last test. A RealmSequenceSushiGameCategoryItem lookup runs all 42
            // equals calls before it dispatches, which is the most expensive path in this chain.
            return io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only when clazz equals none of the 42 listed classes.
            // getMissingProxyClassException builds the exception and this line throws it, so the
            // method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns the simple name of a model class as a fixed string literal per branch, not through
     * reflection. The same inherited checkClass guard runs first, and an unlisted class ends in
     * the missing-proxy exception.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Validates clazz through the inherited check before any literal is chosen, so a rejected
        // class never yields a name.
        checkClass(clazz);

        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // The returned literal matches the simple name of the class tested in this branch.
            // Because it is a literal, renaming the model class without editing this string would
            // make the returned name and the class name disagree without any compile error.
            return "RealmSkill";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            return "RealmSequenceSushiGameCategory";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            return "RealmCoaching";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            return "RealmBadge";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // Returns "RealmSequence" only for the exact RealmSequence class. A
            // RealmSequenceNotion lookup passes this branch and returns its own longer literal at
            // the twelfth test.
            return "RealmSequence";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            return "RealmNotion";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            return "RealmSession";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            // Returned exactly as written, with the upper-case IAP run kept. No case conversion or
            // trimming happens anywhere in this method.
            return "RealmIAPRequest";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            return "RealmRecommendationQuizResult";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            return "RealmLearnerActivity";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // "RealmLearner" is returned only after the RealmLearnerActivity test has failed.
            // Order does not change the result, because each test compares the whole class.
            return "RealmLearner";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            return "RealmSequenceNotion";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            return "RealmUnlockCondition";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            return "RealmSequenceWordsPickerLevel";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            // The literal for RealmThemeUpdate. The plain RealmTheme literal comes fourteen
            // branches later, and the two strings differ, so no caller can confuse them by prefix.
            return "RealmThemeUpdate";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            return "RealmRecommendationQuizTheme";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            return "RealmCard";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            return "RealmSequenceSkill";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            return "RealmSequenceQuizAnswer";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            return "RealmTrainingUpdate";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            return "RealmPublisher";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            // Each branch pairs one class literal with one string. A copy-paste slip that returned
            // another class's name here would not be caught by the compiler, so the pairs need
            // checking by eye when edited.
            return "RealmApplicationEvent";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            return "RealmSequenceProfile";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            return "RealmCommunication";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            return "RealmTrainingGameResult";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            return "RealmProduct";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            return "RealmStep";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            return "RealmSequenceMultipleChoiceAnswer";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // Returns "RealmTheme" at the twenty-ninth test, reached only after twenty-eight
            // failed equals calls.
            return "RealmTheme";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            return "RealmSequenceGapFillSentence";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            return "RealmTip";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            // "RealmProfile" is distinct from "RealmSequenceProfile" returned at the twenty-third
            // test. Both are exact literals with nothing derived from the other.
            return "RealmProfile";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            return "RealmSequenceWordsPoolCategory";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            return "RealmBlock";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // "RealmTraining" is returned for the base training class only. The Update, GameResult
            // and Category variants each have their own literal.
            return "RealmTraining";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            return "RealmSkillAssessmentResult";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            return "RealmMessage";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            return "RealmHomeSection";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            return "RealmToolboxCategory";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            return "RealmSequenceQuizQuestion";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            return "RealmTrainingCategory";
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // The last literal, reached after 42 tests. The longest name in the chain and the most
            // expensive lookup are the same class.
            return "RealmSequenceSushiGameCategoryItem";
        } else {
            // Thrown for a class outside the 42 listed. The method has no fallback such as
            // clazz.getSimpleName(), so an unlisted class never gets a name from here.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy for clazz bound to an existing row. The realm, row, column info,
     * default-value flag and excluded field names are not passed to the proxy's constructor; they
     * are stored in BaseRealm's object context first. The no-argument proxy constructor runs while
     * that context is filled, and the finally block empties the context whatever happens.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                                Object baseRealm,
                                                Row row,
                                                ColumnInfo columnInfo,
                                                boolean acceptDefaultValue,
                                                List<String> excludeFields) {
        // Fetched before the try, so the finally block always has a non-null reference to clear,
        // even when set or checkClass throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Loads every argument into the context in one call. baseRealm arrives as Object and
            // is cast to BaseRealm here; if it is some other type, the ClassCastException is
            // thrown inside the try, so the context is still cleared.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Runs after the context is filled but still inside the try. If the check throws, the
            // finally block empties the context, and no values are left behind for the next
            // newInstance call to pick up by mistake.
            checkClass(clazz);

            if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
                // The proxy gets no constructor arguments; what it needs is in the context filled
                // above. clazz.cast checks that the new proxy really is an instance of clazz.
                // Pairing a branch with another class's proxy would therefore fail with a
                // ClassCastException instead of returning a wrong object.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
                // The RealmSequence proxy is built only when clazz is exactly RealmSequence.
                // Requests for the other RealmSequence-prefixed classes pass this branch and
                // construct their own proxies further down.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
                // Reached at the eleventh test, after the RealmLearnerActivity branch has been
                // ruled out. The returned object is a RealmLearner proxy, cast back to the
                // caller's type E.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
                // The RealmThemeUpdate proxy is constructed under the same context as any other
                // branch. Only the class tested differs, not how row or column info are supplied.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
                // Every branch here returns a new proxy object. Two calls with the same row
                // therefore give two distinct instances, since this method keeps no cache of them.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
                // RealmTheme's proxy is reached at test twenty-nine. The context stays filled
                // throughout the failed tests before it, because clearing happens only in finally.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
                // Builds the RealmTraining proxy. The context holds the row and column info for
                // this call only and is emptied as soon as the return value leaves the try.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy());
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
                // Last branch, reached after 42 equals calls. The context is still filled at this
                // point and is cleared only when the method exits.
                return clazz.cast(new io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy());
            } else {
                // For an unlisted class the exception is thrown from inside the try, so the
                // finally clause still runs and the context is emptied before the exception
                // reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit path (normal return, the missing-proxy exception, or any
            // exception from set, checkClass or a proxy constructor), so the context never
            // outlives one newInstance call.
            objectContext.clear();
        }
    }

    /**
     * Exposes the registry built in the static initializer. The same read-only set is returned on
     * every call, so callers share it, and any attempt to modify it throws
     * UnsupportedOperationException.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // No copy is made. The returned set is the static field itself, which is safe to hand out
        // only because it was wrapped read-only when it was built.
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates an existing one, through the proxy of the
     * object's model class. update, cache and flags pass through unchanged. Unlike
     * createColumnInfo, no checkClass runs first, so an unlisted class is caught only by the final
     * else.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Resolves clazz before any dispatch. For a RealmSkill proxy, getClass() returns the proxy
        // class and getSuperclass() returns RealmSkill. For a plain RealmSkill object, getClass()
        // already returns RealmSkill. Either way the first branch matches.
        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // Three things in this line must name the same model class: the column-info cast, the
            // class literal passed to getColumnInfo, and the cast of obj. The cast of obj succeeds
            // for both a proxy and a plain object, because the proxy's superclass is the class
            // being tested. A mismatch in any one of the three would surface as a
            // ClassCastException at run time.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.RealmSkillColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSkill.class), (com.cylelix.lom.data.model.realm.RealmSkill) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            // The column info is looked up in the realm's schema on each call; nothing here stores
            // it between calls. Each copyOrUpdate therefore reads the schema's current ColumnInfo
            // for RealmSequenceSushiGameCategory.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.RealmSequenceSushiGameCategoryColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class), (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.RealmCoachingColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmCoaching.class), (com.cylelix.lom.data.model.realm.RealmCoaching) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.RealmBadgeColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmBadge.class), (com.cylelix.lom.data.model.realm.RealmBadge) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // RealmSequence's copy is handled only for exact RealmSequence objects. A
            // RealmSequenceQuizQuestion, for example, runs the whole chain down to test forty.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.RealmSequenceColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequence.class), (com.cylelix.lom.data.model.realm.RealmSequence) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.RealmNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmNotion.class), (com.cylelix.lom.data.model.realm.RealmNotion) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            // The same cache map flows into every branch. Whatever the RealmSession proxy stores
            // in it stays visible to the caller after the return, because the map is passed by
            // reference and never replaced here.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.RealmSessionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSession.class), (com.cylelix.lom.data.model.realm.RealmSession) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.RealmIAPRequestColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmIAPRequest.class), (com.cylelix.lom.data.model.realm.RealmIAPRequest) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.RealmRecommendationQuizResultColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class), (com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.RealmLearnerActivityColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class), (com.cylelix.lom.data.model.realm.RealmLearnerActivity) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // A managed RealmLearner proxy resolves to RealmLearner through getSuperclass and
            // stops at the eleventh test. The RealmLearnerActivity test before it fails because
            // the classes differ, not because of the shared name prefix.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.RealmLearnerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmLearner.class), (com.cylelix.lom.data.model.realm.RealmLearner) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.RealmSequenceNotionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class), (com.cylelix.lom.data.model.realm.RealmSequenceNotion) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.RealmUnlockConditionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class), (com.cylelix.lom.data.model.realm.RealmUnlockCondition) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.RealmSequenceWordsPickerLevelColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class), (com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            // The update flag is forwarded unchanged. This method makes no update-or-insert
            // decision of its own; RealmThemeUpdate's proxy receives it together with the flags
            // set.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.RealmThemeUpdateColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class), (com.cylelix.lom.data.model.realm.RealmThemeUpdate) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.RealmRecommendationQuizThemeColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class), (com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.RealmCardColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmCard.class), (com.cylelix.lom.data.model.realm.RealmCard) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.RealmSequenceSkillColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class), (com.cylelix.lom.data.model.realm.RealmSequenceSkill) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.RealmSequenceQuizAnswerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class), (com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.RealmTrainingUpdateColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class), (com.cylelix.lom.data.model.realm.RealmTrainingUpdate) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            // getSchema().getColumnInfo is called with the RealmPublisher class literal, and the
            // result is cast to RealmPublisherColumnInfo. The literal and the cast target have to
            // stay paired with this branch's test.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.RealmPublisherColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmPublisher.class), (com.cylelix.lom.data.model.realm.RealmPublisher) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.RealmApplicationEventColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class), (com.cylelix.lom.data.model.realm.RealmApplicationEvent) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.RealmSequenceProfileColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class), (com.cylelix.lom.data.model.realm.RealmSequenceProfile) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.RealmCommunicationColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmCommunication.class), (com.cylelix.lom.data.model.realm.RealmCommunication) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.RealmTrainingGameResultColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class), (com.cylelix.lom.data.model.realm.RealmTrainingGameResult) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.RealmProductColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmProduct.class), (com.cylelix.lom.data.model.realm.RealmProduct) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.RealmStepColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmStep.class), (com.cylelix.lom.data.model.realm.RealmStep) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.RealmSequenceMultipleChoiceAnswerColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class), (com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // Reached at test twenty-nine for RealmTheme objects, after RealmThemeUpdate was
            // tested at fifteen. Both branches fetch their own column info, so a schema lookup for
            // one never serves the other.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.RealmThemeColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTheme.class), (com.cylelix.lom.data.model.realm.RealmTheme) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.RealmSequenceGapFillSentenceColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class), (com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.RealmTipColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTip.class), (com.cylelix.lom.data.model.realm.RealmTip) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            // The obj cast to RealmProfile is checked at run time. It holds because clazz equals
            // RealmProfile only when obj is a RealmProfile or a proxy whose superclass is
            // RealmProfile.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.RealmProfileColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmProfile.class), (com.cylelix.lom.data.model.realm.RealmProfile) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.RealmSequenceWordsPoolCategoryColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class), (com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.RealmBlockColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmBlock.class), (com.cylelix.lom.data.model.realm.RealmBlock) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining is dispatched here; its Update, GameResult and Category relatives take
            // their own branches, each with its own column-info type.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.RealmTrainingColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTraining.class), (com.cylelix.lom.data.model.realm.RealmTraining) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.RealmSkillAssessmentResultColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class), (com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.RealmMessageColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmMessage.class), (com.cylelix.lom.data.model.realm.RealmMessage) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.RealmHomeSectionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmHomeSection.class), (com.cylelix.lom.data.model.realm.RealmHomeSection) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.RealmToolboxCategoryColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class), (com.cylelix.lom.data.model.realm.RealmToolboxCategory) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.RealmSequenceQuizQuestionColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class), (com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.RealmTrainingCategoryColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class), (com.cylelix.lom.data.model.realm.RealmTrainingCategory) obj, update, cache, flags));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // Last branch, at 42 tests. clazz.cast on the proxy's result checks it against the
            // resolved model class before it is returned as E.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.copyOrUpdate(realm, (io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.RealmSequenceSushiGameCategoryItemColumnInfo) realm.getSchema().getColumnInfo(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class), (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem) obj, update, cache, flags));
        } else {
            // Thrown when the resolved class is not among the 42. For a proxy object, the resolved
            // class is its superclass, so it is that superclass, not the proxy class, that appears
            // in the exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a single object through its class's proxy, with the caller's cache map passed along.
     * As in copyOrUpdate, the class comes from the object itself, with proxies mapped to their
     * superclass, and there is no prior checkClass call.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // The RealmSkill proxy's static insert receives the object cast to RealmSkill and the
            // same cache. The cast holds for plain and proxy objects alike, since the resolved
            // class is RealmSkill in both cases.
            io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSkill) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmCoaching) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmBadge) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // Only objects whose resolved class is exactly RealmSequence reach this insert. The
            // RealmSequence-prefixed classes each go to their own proxy.
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequence) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmNotion) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSession) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmIAPRequest) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmLearnerActivity) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // Reached at the eleventh test. The cache is a map from model objects to Long values
            // shared with the caller; this method only forwards it and never reads or clears it.
            io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmLearner) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceNotion) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmUnlockCondition) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmThemeUpdate) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            // No value is returned from any branch. Success is silent, and failure shows only as
            // an exception from the proxy or from the final else.
            io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmCard) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSkill) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTrainingUpdate) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmPublisher) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmApplicationEvent) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceProfile) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmCommunication) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTrainingGameResult) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmProduct) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmStep) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // RealmTheme objects are inserted here, at test twenty-nine. Because clazz is compared
            // by identity, a RealmThemeUpdate object never lands in this branch.
            io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTheme) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTip) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmProfile) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmBlock) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining's insert is called with the same three-part pattern as every branch:
            // realm, the object cast to the branch's class, and the unchanged cache.
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTraining) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmMessage) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmHomeSection) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmToolboxCategory) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTrainingCategory) object, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // The final branch runs after 42 tests. The insert path for this class is the longest
            // in the chain.
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem) object, cache);
        } else {
            // Thrown for an object whose resolved class is unlisted. A null object never gets this
            // far, because the getClass call while resolving the class would already throw
            // NullPointerException.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection. The first element is inserted alone through the single-object
     * proxy insert. The iterator, now positioned after that element, is then handed to the same
     * proxy's bulk insert for the rest. Both steps share one cache map created here. An empty
     * collection does nothing and throws nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. The first element is taken from it below, and the same
        // iterator is later passed on without being reset, so no element is processed twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Declared outside the if block, but it is only assigned and used inside it. For an empty
        // collection it stays null and is never read.
        RealmModel object = null;
        // Sized from objects.size() as a hint. For 10 objects, the HashMap gets a 16-bucket table
        // with threshold 12, holding 10 entries without a rehash. For an empty collection, a zero
        // capacity is valid and the map is simply never used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Guards the empty case. With no first element there is no class to dispatch on, so the
        // method returns without touching the realm.
        if (iterator.hasNext()) {
            //  We access the first item in order to extract the class
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
                // First element only. For a collection of three RealmSkill objects, this call
                // inserts the first, and the RealmSkill bulk insert below receives the iterator
                // still holding the other two, with the same cache.
                io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSkill) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmCoaching) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmBadge) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
                // Single insert for a first element of class RealmSequence. The bulk call later in
                // this method is chosen by the same clazz, so the remaining elements also go to
                // the RealmSequence proxy.
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequence) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmNotion) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSession) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmIAPRequest) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmLearnerActivity) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
                // RealmLearner dispatch for the first element, at the eleventh test. The bulk step
                // repeats the same eleven tests, because clazz is compared again in a second
                // chain.
                io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmLearner) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceNotion) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmUnlockCondition) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmThemeUpdate) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmCard) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSkill) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTrainingUpdate) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmPublisher) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmApplicationEvent) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceProfile) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmCommunication) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTrainingGameResult) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmProduct) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmStep) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
                // First-element insert for RealmTheme. The cache filled here is the same one the
                // RealmTheme bulk insert receives, so both phases see the same entries.
                io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTheme) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTip) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmProfile) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmBlock) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTraining) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmMessage) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmHomeSection) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmToolboxCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmTrainingCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
                // Last branch of the first-element chain. A collection of this class pays 42 tests
                // here and 42 more in the bulk chain, 84 comparisons in all, regardless of
                // collection size.
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.insert(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem) object, cache);
            } else {
                // If the first element's class is unlisted, the exception leaves before any bulk
                // insert, so no later element is inserted either.
                throw getMissingProxyClassException(clazz);
            }
            // Skips the bulk step for a single-element collection. With exactly one element, only
            // the single insert above runs, and the second chain is never entered.
            if (iterator.hasNext()) {
                // The second chain repeats the class tests with the clazz from the first element.
                // Both chains must list the same classes, or a class inserted singly above could
                // still throw here.
                if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
                    // The RealmSkill bulk insert receives the live iterator, not the collection.
                    // It continues from the second element, since the first was consumed by next()
                    // above.
                    io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
                    // Bulk insert for RealmSequence, reached only when the first element was a
                    // RealmSequence. The remaining elements are handed over without any class
                    // check here.
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
                    // The RealmLearner proxy's iterator-based insert gets the shared cache, so the
                    // first element's entry and the rest all end up in one map.
                    io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
                    // Bulk path for RealmTheme. For a collection of 50 themes: one single insert
                    // above, then this call with 49 elements left in the iterator.
                    io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
                    // RealmTraining's bulk insert continues the same iteration. The cache created
                    // at the start of this method is used by every element of the collection.
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
                    // Last bulk branch. It is reached after 42 more tests, but only for
                    // collections whose first element resolved to this class.
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.insert(realm, iterator, cache);
                } else {
                    // In this chain the else is reached only if the two chains list different
                    // classes. A class the first chain accepted has to appear here too, or a
                    // multi-element collection of that class throws after its first element was
                    // already inserted.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts or updates a single object through its class's proxy. It has the same resolution and
     * dispatch as the single insert, but calls each proxy's insertOrUpdate. The cache passes
     * through unchanged, and there is no prior checkClass call.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Resolution comes before the first test. A RealmSkill proxy and a plain RealmSkill object
        // both resolve to RealmSkill and stop here.
        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // The object is cast to RealmSkill for the proxy's insertOrUpdate. Whether an existing
            // row is updated or a new one is created is decided inside that proxy, not here.
            io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSkill) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmCoaching) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmBadge) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // insertOrUpdate reaches RealmSequence only for exact RealmSequence objects. The other
            // RealmSequence-prefixed classes keep their own proxies.
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequence) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmNotion) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSession) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmIAPRequest) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmLearnerActivity) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // RealmLearner's insertOrUpdate at the eleventh test. The result is void, so the
            // caller learns nothing here about whether a row was inserted or updated.
            io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmLearner) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceNotion) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmUnlockCondition) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmThemeUpdate) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmCard) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSkill) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTrainingUpdate) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmPublisher) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmApplicationEvent) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceProfile) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmCommunication) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTrainingGameResult) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmProduct) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmStep) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // RealmTheme objects are handled at test twenty-nine. The cache the caller passed is
            // the one the proxy sees, unchanged.
            io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTheme) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTip) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmProfile) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmBlock) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining dispatch for insertOrUpdate, with the same pairing rule: the class
            // literal in the test and the cast target must name one class.
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTraining) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmMessage) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmHomeSection) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmToolboxCategory) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTrainingCategory) obj, cache);
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // Last single-object branch, reached after 42 tests.
            io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem) obj, cache);
        } else {
            // Thrown for an unlisted resolved class. Nothing has been written by this method at
            // that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts or updates a whole collection in two phases. The first element goes through the
     * single-object insertOrUpdate; the iterator positioned after it goes to the same class's bulk
     * insertOrUpdate. Both phases share one cache. An empty collection causes no work and no
     * exception.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is shared by both phases. After next() takes the first element, the bulk
        // call continues from the second without restarting.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Capacity is a hint from objects.size(). For 100 objects, the table rounds up to 256
        // buckets (threshold 192), so 100 entries fit without a rehash.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Returns immediately for an empty collection, since without a first element no class can
        // be chosen.
        if (iterator.hasNext()) {
            //  We access the first item in order to extract the class
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
                // The first RealmSkill element is inserted or updated on its own. The remaining
                // RealmSkill elements follow through the iterator-based call further down.
                io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSkill) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmCoaching) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmBadge) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
                // First-element insertOrUpdate for RealmSequence. The same clazz later selects
                // RealmSequence's bulk method for the rest of the collection.
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequence) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmNotion) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSession) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmIAPRequest) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmLearnerActivity) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
                // RealmLearner first element, at the eleventh test. The second chain below repeats
                // those eleven tests for the bulk step.
                io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmLearner) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceNotion) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmUnlockCondition) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmThemeUpdate) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmCard) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSkill) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTrainingUpdate) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmPublisher) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmApplicationEvent) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceProfile) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmCommunication) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTrainingGameResult) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmProduct) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmStep) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
                // First-element path for RealmTheme. Its cache entries are carried into the bulk
                // step, because the same map object is passed both times.
                io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTheme) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTip) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmProfile) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmBlock) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTraining) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmMessage) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmHomeSection) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmToolboxCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
                io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmTrainingCategory) object, cache);
            } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
                // Last first-element branch. A collection of this class pays 84 equals calls
                // across both chains.
                io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.insertOrUpdate(realm, (com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem) object, cache);
            } else {
                // An unlisted first element stops the whole call before the rest of the collection
                // is looked at.
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this test is false, and only the single-object
            // insertOrUpdate above runs.
            if (iterator.hasNext()) {
                // The bulk chain must accept every class the first chain accepts. A class missing
                // here would throw after its first element had already been written.
                if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
                    // RealmSkill's iterator-based insertOrUpdate picks up at the second element
                    // and receives the shared cache.
                    io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
                    // Bulk insertOrUpdate for a RealmSequence collection. The elements are passed
                    // on by the iterator without any per-element class check in this method.
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
                    // RealmLearner's bulk call continues the same iteration that the first-element
                    // call started.
                    io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
                    // Bulk path for RealmTheme. With 5 themes, the single call handled one and
                    // this call receives an iterator with four left.
                    io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
                    // RealmTraining's bulk insertOrUpdate, sharing the cache built at the top of
                    // the method with the first-element call.
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
                    io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
                    // Last bulk branch, reached after 42 more tests.
                    io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Reached only if the bulk chain omits a class that the first chain accepted.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates, or with update set updates, an object of clazz from a JSONObject by delegating to
     * the proxy's static parser. A JSONException from the proxy passes straight out. checkClass
     * runs first, and an unlisted class gets the missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Validation runs before any part of json is read, so a rejected class leaves the
        // JSONObject untouched.
        checkClass(clazz);

        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // The proxy receives the realm, the JSONObject and the update flag as given.
            // clazz.cast checks that the returned object is a RealmSkill before it is handed back
            // as E.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // RealmSequence's JSON parser is used only when clazz is exactly RealmSequence, even
            // though the JSON content might resemble another RealmSequence class's fields.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // RealmLearner JSON creation, at the eleventh test. The update flag is forwarded
            // untouched; this method never changes it.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // RealmTheme's parser is chosen at test twenty-nine. The JSONObject is not inspected
            // here at all, so nothing in the JSON can change which proxy runs.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining's parser receives the same three arguments as every other branch. Only
            // the proxy chosen differs.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // Last JSON branch, after 42 tests. Any JSONException from this proxy propagates as
            // declared by the method's throws clause.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Thrown for a class that passed checkClass but has no branch. The JSON is not parsed
            // in that case.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates an object of clazz by reading from an android.util.JsonReader through the proxy's
     * static stream parser. IOException from reading propagates. checkClass runs first, and an
     * unlisted class gets the missing-proxy exception without the reader being touched here.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Runs before the reader is handed to any proxy, so a rejected class leaves the stream
        // where it was.
        checkClass(clazz);

        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // The reader is passed as-is; this method neither opens, advances nor closes it. The
            // returned object is cast to RealmSkill through clazz.cast.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // Stream parsing for exact RealmSequence only. The branch choice comes from clazz,
            // never from the data in the stream.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // RealmLearner's stream parser at the eleventh test. An IOException from the reader
            // surfaces unchanged to the caller.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // RealmTheme stream parsing at test twenty-nine. As in every branch, the realm and the
            // reader are the only inputs the proxy receives.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining's stream parser, dispatched by exact class like the other branches.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // Last stream branch, after 42 tests.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown for an unlisted class before any read from the stream.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes a detached copy of realmObject through its class's proxy. The copy starts at depth 0,
     * with maxDepth and the CacheData map passed through. There is no checkClass call, and the
     * class is taken from the superclass with no instanceof test. An object whose superclass is
     * not a listed model class falls to the final else.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Always takes the superclass, unlike copyOrUpdate and insert, which test for
        // RealmObjectProxy first. For a RealmSkill proxy the superclass is RealmSkill, which
        // matches the first branch.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkill.class)) {
            // The starting depth is the literal 0, and the caller's maxDepth sets the limit. The
            // same cache map is passed to the proxy, which may fill it during the copy.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSkill) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCoaching.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCoachingRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmCoaching) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBadge.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBadgeRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmBadge) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequence.class)) {
            // RealmSequence objects are copied by their own proxy only. A realmObject whose
            // superclass is, say, RealmSequenceNotion takes the twelfth branch instead.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequence) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmNotionRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmNotion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSession.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSessionRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSession) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmIAPRequest.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmIAPRequestRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmIAPRequest) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizResultRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmRecommendationQuizResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearnerActivity.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerActivityRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmLearnerActivity) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmLearner.class)) {
            // Detached copy of a RealmLearner, at the eleventh test. The result is checked with
            // clazz.cast before it is returned as E.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmLearnerRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmLearner) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceNotion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceNotionRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceNotion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmUnlockCondition.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmUnlockConditionRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmUnlockCondition) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPickerLevelRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceWordsPickerLevel) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmThemeUpdate.class)) {
            // RealmThemeUpdate's copy is dispatched here. Each branch casts realmObject to its own
            // model class, which holds because that class is realmObject's superclass.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeUpdateRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmThemeUpdate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmRecommendationQuizThemeRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmRecommendationQuizTheme) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCard.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCardRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmCard) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSkill.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSkillRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceSkill) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizAnswerRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceQuizAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingUpdate.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingUpdateRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmTrainingUpdate) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmPublisher.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmPublisherRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmPublisher) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmApplicationEvent.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmApplicationEventRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmApplicationEvent) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceProfileRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmCommunication.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmCommunicationRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmCommunication) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingGameResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingGameResultRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmTrainingGameResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProduct.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProductRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmProduct) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmStep.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmStepRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmStep) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceMultipleChoiceAnswerRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceMultipleChoiceAnswer) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTheme.class)) {
            // RealmTheme's detached copy at test twenty-nine. maxDepth is not checked or clamped
            // here, so whatever the caller passes reaches the proxy unchanged.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmThemeRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmTheme) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceGapFillSentenceRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceGapFillSentence) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTip.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTipRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmTip) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmProfile.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmProfileRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmProfile) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceWordsPoolCategoryRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceWordsPoolCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmBlock.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmBlockRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmBlock) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTraining.class)) {
            // RealmTraining's proxy receives depth 0 and the caller's maxDepth. For example, with
            // maxDepth 2, the copy starts at depth 0 with a limit of 2.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmTraining) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSkillAssessmentResultRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSkillAssessmentResult) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmMessage.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmMessageRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmMessage) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmHomeSection.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmHomeSectionRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmHomeSection) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmToolboxCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmToolboxCategoryRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmToolboxCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceQuizQuestionRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceQuizQuestion) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmTrainingCategory.class)) {
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmTrainingCategoryRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmTrainingCategory) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem.class)) {
            // Last detached-copy branch, after 42 tests.
            return clazz.cast(io.realm.com_cylelix_lom_data_model_realm_RealmSequenceSushiGameCategoryItemRealmProxy.createDetachedCopy((com.cylelix.lom.data.model.realm.RealmSequenceSushiGameCategoryItem) realmObject, 0, maxDepth, cache));
        } else {
            // Thrown when realmObject's superclass is not among the 42 listed classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports a constant true. No field or argument is consulted, so every call on any instance
     * gives the same answer.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
