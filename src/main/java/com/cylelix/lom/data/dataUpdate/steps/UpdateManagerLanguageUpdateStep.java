/*
 * Replaces the localized content of one training with the JSON asset files of a new language,
 * inside a single asynchronous Realm transaction. startProcess runs startDatabaseUpdateProcess in
 * that transaction and reports the outcome through EventBus localization events. Each entity type
 * is brought in line with its file by updateEntity, which fetches the existing rows, inserts rows
 * for new ids, reconfigures matching rows and deletes or hands back rows that have no data or are
 * marked disabled. Entities resolve their relationships through a per-run cache keyed by entity
 * name and uid, so the order of the update calls matters: an entity's targets must be updated
 * before it. The run then finalizes sequences and coachings, refreshes progress, locks and the
 * suggested path, and stores the new language code on the training.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.text.TextUtils;

import com.cylelix.framework.utils.DataUtils;
import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.dataUpdate.UpdateStatus;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Notion;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.data.model.impl.Tip;
import com.cylelix.lom.data.model.impl.ToolboxCategory;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.events.LocalizationEvent;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class UpdateManagerLanguageUpdateStep
{
    /**
     * Log tag; startProcess logs its error under the class simple name instead.
     */
    private final static String TAG = "UpdateManagerLanguageUpdateStep";

    /**
     * Keys and value read from the JSON entries: the quiz question file name, and the status that
     * marks an entry for deletion.
     */
    private static final String FILE_KEY = "file";
    private static final String STATUS_KEY = "status";
    private static final String DISABLED_VALUE = "disabled";

    /**
     * Maps an entity name to its asset file name. It is static and filled only by the first
     * constructor call, so every instance shares the same mapping.
     */
    private static Map<String, String> keysMap;
    private AssetsManager assetsManager;
    private String newLanguageCode;
    private String trainingUID;

    /**
     * Per-run cache of entity name to (uid to object). It holds the maps built by updateEntity, so
     * objects inserted or recreated during the run can be found by uid. It is only set while
     * startDatabaseUpdateProcess runs and is reset to null at the end, so the lookup helpers must
     * not be called outside a run.
     */
    private Map<String, Map<String, RootObject>> databaseUpdateProcessObjectsCache;
    /**
     * Handle of the running async transaction, kept so that cancelProcess and the error path can
     * cancel it.
     */
    private RealmAsyncTask async;

    public UpdateManagerLanguageUpdateStep(Training training, String newLanguageCode)
    {
        // Only the uid is kept: the transaction runs on another thread, where the training is
        // reloaded from that thread's Realm by uid.
        this.trainingUID = training.getUid();
        this.assetsManager = AssetsManager.Companion.forTraining(training);
        this.newLanguageCode = newLanguageCode;

        if(keysMap == null)
        {
            keysMap = new HashMap<>();
            keysMap.put("Card", "cards.json");
            keysMap.put("Sequence", "sequences.json");
            keysMap.put("Coaching", "coachings.json");
            keysMap.put("Profile", "profiles.json");
            keysMap.put("Notion", "notions.json");
            keysMap.put("ToolboxCategory", "toolbox.json");
            keysMap.put("Tip", "tips.json");
            keysMap.put("UnlockCondition", "unlockConditions.json");
            keysMap.put("SequenceGapFillSentence", "gapFillGame.json");
            keysMap.put("SequenceWordsPickerLevel", "wordsPickerGame.json");
        }
    }

    public void startProcess()
    {
        // The whole update is one transaction, so the database changes become visible together
        // when it commits.
        async = RealmManager.getDefaultRealm().executeTransactionAsync(transaction ->
        {
            try
            {
                // Exceptions are caught inside the transaction body. On failure the error is
                // logged, a failure event is posted and the task is cancelled. The success
                // callback only runs after a commit.
                startDatabaseUpdateProcess(transaction);
            }
            catch(Exception e)
            {
                LogUtils.e(UpdateManagerLanguageUpdateStep.class.getSimpleName(), "Error while updating language: " + e.getMessage());
                e.printStackTrace();
                EventBus.getDefault().post(LocalizationEvent.Companion.localizationUpdateFailed());
                async.cancel();
            }
        }, () ->
        {
            // On commit, listeners are told the localization succeeded and the style manager
            // switches to the new language.
            EventBus.getDefault().post(LocalizationEvent.Companion.localizationUpdateSuccessful());
            StyleManager.sharedInstance().updateLanguage();
        }, error ->
        {
            // Realm-level failures of the transaction itself post the same failure event.
            EventBus.getDefault().post(LocalizationEvent.Companion.localizationUpdateFailed());
        });
    }

    public void startDatabaseUpdateProcess(final Realm realm) throws Exception
    {
        // A fresh cache for this run. Each updateEntity call adds the map for its entity name.
        databaseUpdateProcessObjectsCache = new HashMap<>();
        // The training is fetched from the transaction's Realm, so every object edited below
        // belongs to that Realm.
        final Training training = (Training) EntitiesFactory.entityForUID("Training", trainingUID, realm);

        // Order is required by the cache lookups. Profiles, notions and coachings are needed by
        // sequences. Sequences are needed by the toolbox, cards, game data, tips and unlock
        // conditions. The toolbox also needs coachings, and unlock conditions need both sequences
        // and coachings.
        updateProfiles(training, realm);
        updateNotions(training, realm);
        List<Coaching> updatedCoaching = updateCoachings(training, realm);
        List<Sequence> updatedSequences = updateSequences(training, realm);
        updateToolbox(training, realm);
        updateCardsForSequences(updatedSequences, realm);
        updateGames(training, realm);
        updateTips(training, realm);
        updateUnlockConditions(training, realm);
        // Finalization runs only after every relationship is in place. Only the sequences and
        // coachings returned as updated are finalized; deleted ones are no longer in these lists.
        StyleManager.reloadStyleManagerForTraining(training);
        for(Sequence sequence : updatedSequences)
        {
            sequence.finalizeConfiguration(realm);
            sequence.refreshProgressPostUpdate();
            StyleManager.reloadStyleManagerForSequence(sequence);
        }

        for(Coaching coaching : updatedCoaching)
        {
            coaching.finalizeConfiguration(realm);
            coaching.refreshProgress(realm);
        }
        // Certification is derived from the coachings updated in this run.
        refreshCertification(training, updatedCoaching);
        refreshLocks(training, realm);
        training.refreshProgress(realm);

        // A training without a suggested step that is not yet completed gets an initial course.
        // Otherwise the existing suggestion is refreshed against the new content.
        if(training.getSuggestedStep() == null && !training.isCompleted())
            TrainingPathUtils.generateInitialCourse(training, false, realm);
        else
            TrainingPathUtils.refreshSuggestedStep(training, realm);

        // The cache is released so it does not keep Realm objects alive after the transaction.
        databaseUpdateProcessObjectsCache = null;

        // The log runs before setCurrentLanguageCode, so its first argument is still the previous
        // language.
        LogUtils.d(TAG, String.format(Locale.getDefault(), "Language change from %s to %s completed successfully", training.getCurrentLanguageCode(), newLanguageCode));

        // The language code is stored only after every update step has completed without throwing.
        training.setCurrentLanguageCode(newLanguageCode);
        training.refreshLocalizedData();
    }

    /**
     * Sets the training's certification flag to the OR of isCertification over the given
     * coachings. An empty list gives false. Example: flags [false, true, false] give true.
     */
    private void refreshCertification(Training training, List<Coaching> updatedCoaching)
    {
        boolean certification = false;

        for(Coaching coaching : updatedCoaching)
            certification |= coaching.isCertification();

        training.setCertificationEnabled(certification);
    }


    /**
     * Cancels the running transaction if there is one and drops the handle. A second call, or a
     * call before startProcess, does nothing.
     */
    public void cancelProcess()
    {
        if(async != null)
        {
            async.cancel();
            async = null;
        }
    }

    /**
     * Syncs coachings of this training with coachings.json and returns the updated ones. Deletions
     * are deferred through objectsToRemove so that the first/last flags can skip them before they
     * are deleted.
     */
    private List<Coaching> updateCoachings(final Training training, final Realm realm)
    {
        List<Coaching> objectsToRemove = new ArrayList<>();

        List<Coaching> updatedCoachings = updateEntity("Coaching", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("training.uid", training.getUid());
            }
        }, new UpdateEntityShouldUpdateAction<Coaching>()
        {
            @Override
            public boolean execute(Coaching object, Map data)
            {
                // A type mismatch with the file makes updateEntity delete the coaching and insert
                // a new one of the new type.
                return object.coachingType() == CoachingType.fromString((String) data.get("type"));
            }
        }, new UpdateEntityShouldDeleteAction()
        {
            @Override
            public boolean execute(Map<String, Object> data)
            {
                // An entry whose status is "disabled" is not created, and an existing coaching
                // with that entry is deleted.
                return DISABLED_VALUE.equals(data.get(STATUS_KEY));
            }
        }, new UpdateEntityInsertAction<Coaching>()
        {
            @Override
            public Coaching execute(Map<String, Object> data)
            {
                // The training is set before configureWithMap. updateEntity later calls
                // configureWithMap again on every created object, as part of its update pass.
                Coaching coaching = Coaching.insertNewCoaching(data, realm);
                coaching.setTraining(training);
                coaching.configureWithMap(data, realm);
                return coaching;
            }
        }, null, objectsToRemove, realm);

        // updating related attributes
        Coaching firstCoaching = null;
        Coaching lastCoaching = null;
        // Flags are reset on every sorted coaching. Then only standard coachings that are not
        // being removed are considered. Example: sorted [A standard, B non-standard, C standard
        // removed, D standard] gives first A and last D.
        for(Coaching coaching : training.getSortedCoachings(realm))
        {
            coaching.setFirstCoaching(false);
            coaching.setLastCoaching(false);

            if(coaching.coachingType() == CoachingType.STANDARD && !objectsToRemove.contains(coaching))
            {
                if(firstCoaching == null)
                    firstCoaching = coaching;

                lastCoaching = coaching;
            }
        }

        if(firstCoaching != null)
            firstCoaching.setFirstCoaching(true);

        if(lastCoaching != null)
            lastCoaching.setLastCoaching(true);

        // Each deferred removal is dropped from the cache before deletion, so later steps cannot
        // resolve a deleted coaching by uid.
        for(Coaching object : objectsToRemove)
        {
            removeFromCache("Coaching", object.getUid());
            object.delete();
        }

        return updatedCoachings;
    }

    /**
     * Syncs sequences with sequences.json, resolves their coaching, profiles, notions and quiz
     * questions from the cache, deletes removed ones, and recomputes first/last flags within each
     * touched coaching.
     */
    private List<Sequence> updateSequences(final Training training, final Realm realm)
    {
        final String coachingRelationship = Sequence.relationshipsKeyMapping("coaching");
        final String profileRelationship = Sequence.relationshipsKeyMapping("profiles");
        final String notionRelationship = Sequence.relationshipsKeyMapping("notions");

        List<Sequence> objectsToRemove = new ArrayList<>();
        final Set<String> coachingsToRefresh = new HashSet<>();
        List<Sequence> updatedSequences = updateEntity("Sequence", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                // Covers both coaching sequences and toolbox sequences of this training, so both
                // appear in the Sequence cache used by later steps.
                return query.equalTo("coaching.training.uid", training.getUid()).or().equalTo("toolboxCategory.training.uid", training.getUid());
            }
        }, new UpdateEntityShouldUpdateAction<Sequence>()
        {
            @Override
            public boolean execute(Sequence object, Map data)
            {
                return object.sequenceType() == SequenceType.fromString((String) data.get("type"));
            }
        }, new UpdateEntityShouldDeleteAction()
        {
            @Override
            public boolean execute(Map<String, Object> data)
            {
                return DISABLED_VALUE.equals(data.get(STATUS_KEY));
            }
        }, new UpdateEntityInsertAction<Sequence>()
        {
            @Override
            public Sequence execute(Map<String, Object> data)
            {
                Sequence sequence = Sequence.insertNewSequence(data, realm);
                // A new sequence gets its coaching from the Coaching cache filled by
                // updateCoachings. The result is null when the uid is not cached.
                sequence.setCoaching((Coaching) objectForEntity(ValuesUtils.stringFromObject(data.get(coachingRelationship)), "Coaching"));
                sequence.configureWithMap(data, realm);
                return sequence;
            }
        }, new UpdateEntityUpdateAction<Sequence>()
        {
            @Override
            public void execute(Sequence sequence, Map<String, Object> data)
            {
                // Uids that are not in the Profile or Notion cache are dropped. A missing key
                // gives an empty list.
                sequence.setProfiles(objectsForEntity((List<String>) data.get(profileRelationship), "Profile"));
                sequence.setNotions(objectsForEntity((List<String>) data.get(notionRelationship), "Notion"));

                if(sequence.sequenceType() == SequenceType.QUIZ)
                {
                    // A quiz names its own question file, which is loaded from the same language
                    // folder. A missing or unreadable file yields null question data.
                    String file = ValuesUtils.stringFromObject(data.get(FILE_KEY));
                    List<Map<String, Object>> questionsData = dataForFile(file);
                    ((SequenceQuiz) sequence).configureQuestions((List) questionsData, realm);
                }

                // Only coachings with a non-empty uid are queued for the first/last recomputation
                // below.
                if(sequence.getCoaching() != null && !TextUtils.isEmpty(sequence.getCoaching().getUid()))
                    coachingsToRefresh.add(sequence.getCoaching().getUid());
            }
        }, objectsToRemove, realm);

        // Before a removed sequence is deleted, the training path steps after its step are
        // shifted.
        for(Sequence object : objectsToRemove)
        {
            if(object.getStep() != null)
                TrainingPathUtils.shiftStepsAfter(training, object.getStep(), realm);
            removeFromCache("Sequence", object.getUid());
            object.delete();
        }

        // With no updated sequences, the flag refresh is skipped and the empty list is returned.
        if (updatedSequences.isEmpty())
            return updatedSequences;

        // Queued uids are resolved through the Coaching cache. Any coaching no longer cached is
        // skipped.
        for(Coaching coaching : (List<Coaching>) objectsForEntity(coachingsToRefresh, "Coaching"))
        {
            List<Sequence> sequences = coaching.visibleSequences(realm);

            if(sequences == null || sequences.isEmpty())
                continue;

            // sorting
            Collections.sort(sequences, new Comparator<Sequence>()
            {
                @Override
                public int compare(Sequence lhs, Sequence rhs)
                {
                    // Orders by coaching position, then by sequence position. Within one coaching
                    // the first key ties, so sequence position decides.
                    int result = SortUtils.INSTANCE.compare(lhs.getCoaching().getPosition(), rhs.getCoaching().getPosition());
                    if(result == 0)
                        result = SortUtils.INSTANCE.compare(lhs.getPosition(), rhs.getPosition());
                    return result;
                }
            });

            // now updating it
            for(Sequence sequence : sequences)
            {
                sequence.setFirstSequence(false);
                sequence.setLastSequence(false);

                // A new sequence under a coaching that is not itself new marks the coaching as
                // updated.
                if(sequence.updateStatus() == UpdateStatus.NEW && coaching.updateStatus() != UpdateStatus.NEW)
                    coaching.setStatus(UpdateStatus.UPDATED.getIntValue());
            }

            // Safe because empty or null lists were skipped above. A single sequence is both first
            // and last.
            sequences.get(0).setFirstSequence(true);
            sequences.get(sequences.size() - 1).setLastSequence(true);
        }

        return updatedSequences;
    }

    /**
     * Profiles use the short updateEntity overload, so removed profiles are deleted during the
     * call. Each updated profile is then linked to the training.
     */
    private void updateProfiles(final Training training, Realm realm)
    {
        List<Profile> updatedProfiles = updateEntity("Profile", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("training.uid", training.getUid());
            }
        }, realm);

        for(Profile object : updatedProfiles)
            object.setTraining(training);
    }

    /**
     * Notions are handled like profiles: immediate deletion, then every updated notion is linked
     * to the training.
     */
    private void updateNotions(final Training training, Realm realm)
    {
        List<Notion> updatedNotions = updateEntity("Notion", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("training.uid", training.getUid());
            }
        }, realm);

        for(Notion object : updatedNotions)
            object.setTraining(training);
    }


    /**
     * Re-evaluates every unlock condition of the training against the updated content.
     */
    private void refreshLocks(Training training, Realm realm)
    {
        for(UnlockCondition condition : training.getUnlockConditions())
            condition.checkUnlockCondition(realm);
    }

    /**
     * Gives each updated sequence its cards from cards.json. The last displayed card is cleared
     * because it may refer to a card that is replaced.
     */
    private void updateCardsForSequences(List<Sequence> updatedSequences, Realm realm)
    {
        List<String> sequencesUID = new ArrayList<>();
        for(Sequence sequence : updatedSequences)
        {
            sequence.setLastDisplayedCard(null);
            sequencesUID.add(sequence.getUid());
        }

        List cardsData = dataForEntityName("Card");
        Map<String, List<Map>> groupedCardsData = new HashMap<>();
        // A missing or unreadable card file leaves the grouping empty, so every sequence receives
        // null.
        if(cardsData != null)
        {
            String sequenceRelationshipKey = Card.relationshipsKeyMapping("sequence");
            for(Object dataObject : cardsData)
            {
                Map<String, Object> data = (Map<String, Object>) dataObject;
                String sequenceUID = ValuesUtils.stringFromObject(data.get(sequenceRelationshipKey));
                // Cards of sequences that were not updated in this run are ignored. Example:
                // updated [s1, s2] and cards for s1, s3, s1 give {s1: two entries}; s2 receives
                // null.
                if(!sequencesUID.contains(sequenceUID))
                    continue;

                List<Map> dataForSequence = groupedCardsData.get(sequenceUID);
                if(dataForSequence == null)
                {
                    dataForSequence = new ArrayList<>();
                    groupedCardsData.put(sequenceUID, dataForSequence);
                }
                dataForSequence.add(data);
            }
        }

        // now updating for each sequence
        for(Sequence sequence : updatedSequences)
        {
            // A sequence with no matching entries is passed null rather than an empty list.
            sequence.updateSequenceCards(groupedCardsData.get(sequence.getUid()), realm);
        }
    }

    /**
     * Gap-fill sentences are updated before words-picker levels. Both resolve their sequence from
     * the Sequence cache.
     */
    private void updateGames(Training training, Realm realm)
    {
        updateGapFillGame(training, realm);
        updateWordsPickerGame(training, realm);
    }

    /**
     * Syncs words-picker levels with wordsPickerGame.json. There is no deferred deletion list, so
     * removed levels are deleted inside updateEntity.
     */
    private void updateWordsPickerGame(final Training training, Realm realm)
    {
        final String sequenceRelationshipKey = SequenceWordsPickerLevel.relationshipsKeyMapping("sequence");

        updateEntity("SequenceWordsPickerLevel", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("sequence.coaching.training.uid", training.getUid());
            }
        }, null, new UpdateEntityUpdateAction<SequenceWordsPickerLevel>()
        {
            @Override
            public void execute(SequenceWordsPickerLevel object, Map<String, Object> data)
            {
                // The cached sequence is cast to SequenceWordsPicker, so the file must reference a
                // sequence of that type. An unknown uid sets null.
                object.setSequence((SequenceWordsPicker) objectForEntity((String) data.get(sequenceRelationshipKey), "Sequence"));
                object.configureDefaultAssets();
            }
        }, null, realm);
    }

    private void updateGapFillGame(final Training training, Realm realm)
    {
        // Syncs gap-fill sentences with gapFillGame.json. Levels and sentences are matched to the
        // training through their sequence's coaching.
        final String sequenceRelationshipKey = SequenceGapFillSentence.relationshipsKeyMapping("sequence");

        updateEntity("SequenceGapFillSentence", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("sequence.coaching.training.uid", training.getUid());
            }
        }, null, new UpdateEntityUpdateAction<SequenceGapFillSentence>()
        {
            @Override
            public void execute(SequenceGapFillSentence object, Map<String, Object> data)
            {
                // The cached sequence must be a SequenceGapFill for the cast to succeed. An
                // unknown uid sets null.
                object.setSequence((SequenceGapFill) objectForEntity((String) data.get(sequenceRelationshipKey), "Sequence"));
            }
        }, null, realm);
    }

    /**
     * Syncs toolbox categories with toolbox.json. This runs in three passes: per-category data and
     * sequences, then parent/child links, then the coaching of root categories.
     */
    private void updateToolbox(final Training training, final Realm realm)
    {
        final String sequencesKey = ToolboxCategory.relationshipsKeyMapping("sequences");
        final String coachingKey = ToolboxCategory.relationshipsKeyMapping("coaching");
        final String childrenKey = ToolboxCategory.relationshipsKeyMapping("children");

        // Raw data per category uid, kept so the later passes can read the children and coaching
        // keys.
        final Map<String, Map<String, Object>> toolboxesData = new HashMap<>();

        List<ToolboxCategory> updatedToolboxes = updateEntity("ToolboxCategory", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("training.uid", training.getUid());
            }
        }, new UpdateEntityInsertAction<ToolboxCategory>()
        {
            @Override
            public ToolboxCategory execute(Map<String, Object> data)
            {
                // Inserts a bare category. updateEntity configures it from its data afterwards.
                return (ToolboxCategory) EntitiesFactory.insertNewEntity("ToolboxCategory", realm);
            }
        }, new UpdateEntityUpdateAction<ToolboxCategory>()
        {
            @Override
            public void execute(ToolboxCategory object, Map<String, Object> data)
            {
                toolboxesData.put(object.getUid(), data);

                // Categories that already existed are marked updated, and new ones keep the new
                // status.
                if(object.getStatus() != UpdateStatus.NEW.getIntValue())
                    object.setStatus(UpdateStatus.UPDATED.getIntValue());
                // Links are cleared here and rebuilt in the next pass. Setting a parent in this
                // pass could be cleared again when the child itself is processed later.
                object.setChildren(null);
                object.setParent(null);
                object.setTraining(training);

                // Toolbox sequences lose their coaching, overriding what updateSequences set, and
                // take their index in the category list as position. Example: [s7, s2] gives s7
                // position 0 and s2 position 1.
                List<Sequence> sequences = objectsForEntity((List<String>) data.get(sequencesKey), "Sequence");
                for(int i = 0; i < sequences.size(); i++)
                {
                    Sequence sequence = sequences.get(i);
                    sequence.setCoaching(null);
                    sequence.setPosition(i);
                }
                object.setSequences((List) sequences);
            }
        }, null, realm);

        // configuring children
        for(ToolboxCategory category : updatedToolboxes)
        {
            // Each updated category has an entry in toolboxesData, because the update action
            // stores one for every object it processes. Children not found in the cache are
            // skipped.
            List<ToolboxCategory> children = objectsForEntity((List<String>) toolboxesData.get(category.getUid()).get(childrenKey), "ToolboxCategory");

            for(int i = 0; i < children.size(); i++)
            {
                ToolboxCategory child = children.get(i);
                child.setParent(category);
                child.setPosition(i);
            }
        }

        // configuring coaching of root categories
        for(ToolboxCategory category : updatedToolboxes)
        {
            Map<String, Object> data = toolboxesData.get(category.getUid());
            // Only categories left without a parent after the children pass get a coaching, which
            // must be a CoachingToolbox. Nested categories get none.
            if(category.getParent() == null)
            {
                category.setCoaching((CoachingToolbox) objectForEntity((String) data.get(coachingKey), "Coaching"));
            }
            else
                category.setCoaching(null);
        }

    }

    /**
     * Syncs unlock conditions with unlockConditions.json. All existing conditions are reset first.
     * Conditions that are removed unlock their target before being deleted.
     */
    private void updateUnlockConditions(final Training training, Realm realm)
    {
        final String sequencesRelationshipKey = UnlockCondition.relationshipsKeyMapping("sequences");
        final String coachingsRelationshipKey = UnlockCondition.relationshipsKeyMapping("coachings");
        final String unlockedSequenceRelationshipKey = UnlockCondition.relationshipsKeyMapping("unlockedSequence");
        final String unlockedCoachingRelationshipKey = UnlockCondition.relationshipsKeyMapping("unlockedCoaching");


        // The reset covers every condition returned by unlockConditionsForTraining, including ones
        // the query below does not select.
        List<UnlockCondition> unlockConditions = UnlockCondition.unlockConditionsForTraining(realm, training);
        for(UnlockCondition condition : unlockConditions)
            condition.reset(realm);

        List<UnlockCondition> objectsToRemove = new ArrayList<>();
        updateEntity("UnlockCondition", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                // Conditions marked as server configured are excluded, so they are never updated
                // or deleted by this step.
                return query.equalTo("training.uid", training.getUid()).equalTo("serverConfigured", false);
            }
        }, null, new UpdateEntityUpdateAction<UnlockCondition>()
        {
            @Override
            public void execute(UnlockCondition object, Map<String, Object> data)
            {
                // Every relationship is resolved from the caches built by the earlier sequence and
                // coaching updates. Unknown uids give null or are dropped from the lists.
                object.setUnlockedSequence((Sequence) objectForEntity((String) data.get(unlockedSequenceRelationshipKey), "Sequence"));
                object.setUnlockedCoaching((Coaching) objectForEntity((String) data.get(unlockedCoachingRelationshipKey), "Coaching"));
                object.setSequences(objectsForEntity((List<String>) data.get(sequencesRelationshipKey), "Sequence"));
                object.setCoachings(objectsForEntity((List<String>) data.get(coachingsRelationshipKey), "Coaching"));
                object.setTraining(training);
            }
        }, objectsToRemove, realm);

        // The map is non-null here because updateEntity caches it before it reads the file.
        Map<String, RootObject> objectsMap = databaseUpdateProcessObjectsCache.get("UnlockCondition");
        for(UnlockCondition condition : objectsToRemove)
        {
            // Content locked by a removed condition is unlocked before the condition is deleted.
            condition.forceUnlock(realm);
            objectsMap.remove(condition.getUid());
            removeFromCache("UnlockCondition", condition.getUid());
            condition.delete();
        }
    }

    /**
     * Syncs tips with tips.json, linking each to its cached sequence and the training, and deletes
     * removed tips after the call.
     */
    private void updateTips(final Training training, Realm realm)
    {
        List<Tip> objectsToDelete = new ArrayList<>();
        updateEntity("Tip", new UpdateEntityConditionAction()
        {
            @Override
            public RealmQuery execute(RealmQuery query)
            {
                return query.equalTo("training.uid", training.getUid());
            }
        }, null, new UpdateEntityUpdateAction<Tip>()
        {
            @Override
            public void execute(Tip entity, Map<String, Object> data)
            {
                entity.setSequence((Sequence) objectForEntity(ValuesUtils.stringFromObject(data.get(Tip.relationshipsKeyMapping("sequence"))), "Sequence"));
                entity.setTraining(training);
            }
        }, objectsToDelete, realm);

        for(Tip tip : objectsToDelete)
        {
            removeFromCache("Tip", tip.getUid());
            tip.delete();
        }
    }

// ==============================================================================================
// Generic Update process
// ==============================================================================================

    private List updateEntity(String entityName, UpdateEntityConditionAction updateEntityConditionAction, Realm realm)
    {
        // Overload without type check, delete marker, custom insert or post-update action. Removed
        // objects are deleted immediately.
        return updateEntity(entityName, updateEntityConditionAction, null, null, null, null, null, realm);
    }

    private List updateEntity(final String entityName, final UpdateEntityConditionAction updateEntityConditionAction,
                              final UpdateEntityInsertAction updateEntityInsertAction, final UpdateEntityUpdateAction updateAction,
                              List objectsToDelete,
                              final Realm realm)
    {
        // Overload without the type check and the delete marker.
        return updateEntity(entityName, updateEntityConditionAction, null, null, updateEntityInsertAction, updateAction, objectsToDelete, realm);
    }

    /**
     * Core sync of one entity. Example: existing {a, b, c} and data {b, c disabled, d}: d is
     * inserted; b and d are configured and returned; a (no data) and c (disabled) are removed. The
     * returned list follows HashSet order, not file order.
     */
    private List updateEntity(final String entityName, final UpdateEntityConditionAction updateEntityConditionAction,
                              final UpdateEntityShouldUpdateAction updateEntityShouldUpdateAction,
                              final UpdateEntityShouldDeleteAction updateEntityShouldDeleteAction,
                              final UpdateEntityInsertAction updateEntityInsertAction, final UpdateEntityUpdateAction updateAction,
                              List objectsToDelete,
                              final Realm realm)
    {
        // fetching existing objects
        final Map<String, RootObject> objectsToUpdate = fetchObjects(updateEntityConditionAction, entityName, realm);
        // caching them
        databaseUpdateProcessObjectsCache.put(entityName, objectsToUpdate);

        // With no data file, or an empty one, the existing objects are neither updated nor deleted
        // and an empty list is returned.
        final List objectsDataList = dataForEntityName(entityName);

        if(objectsDataList == null || objectsDataList.isEmpty())
            return new ArrayList();

        // objects to delete, which are all object - filtered
        final List objectsToRemove = new ArrayList(objectsToUpdate.values());
        // cleaning and grouping data for creation / update
        final Map<String, Map<String, Object>> objectsDataMap = generateMapFromList(objectsDataList);

        // listing objects to create
        final List<RootObject> createdObjects = new ArrayList<>();
        // Missing objects are ids present in the file but not in the database.
        Set<String> missingObjects = new HashSet<>(objectsDataMap.keySet());
        for(String objectUID : objectsToUpdate.keySet())
            missingObjects.remove(objectUID);

        // insert block to use
        final UpdateEntityInsertAction insertBlock = updateEntityInsertAction != null ? updateEntityInsertAction : new UpdateEntityInsertAction<RootObject>()
        {
            @Override
            public RootObject execute(Map<String, Object> data)
            {
                return EntitiesFactory.insertNewEntity(entityName, realm);
            }
        };

        final UpdateEntityWrappedUpdateAction<RootObject> updateBlock = new UpdateEntityWrappedUpdateAction<RootObject>()
        {
            @Override
            public RootObject execute(RootObject object, Map objectData)
            {
                if(updateEntityShouldUpdateAction != null && !updateEntityShouldUpdateAction.execute(object, objectData))
                {
                    // object changed type, we need to recreate it
                    // removing
                    removeFromCache(entityName, object.getUid());
                    object.delete();
                    // recreating
                    object = (RootObject) insertBlock.execute(objectData);
                    // The recreated object replaces the old one in the shared map, restoring it in
                    // the cache after removeFromCache. The removal list keeps the old instance
                    // only if it was never taken out, and it is taken out before this block runs.
                    objectsToUpdate.put((String) objectData.get("id"), object);
                }

                // Every object, existing, created or recreated, is configured from its data before
                // the caller's post-update action runs.
                object.configureWithMap(objectData, realm);
                // calling post block
                if(updateAction != null)
                    updateAction.execute(object, objectData);
                return object;
            }
        };

        for(String objectUID : missingObjects)
        {
            Map<String, Object> data = objectsDataMap.get(objectUID);
            // New ids whose entry is marked for deletion are never inserted.
            if (updateEntityShouldDeleteAction == null || !updateEntityShouldDeleteAction.execute(data))
            {
                RootObject object = (RootObject) insertBlock.execute(data);
                objectsToUpdate.put(objectUID, object);
                createdObjects.add(object);
            }
        }

        // listing objects to update
        List<RootObject> updatedObjects = new ArrayList<>();
        // The loop iterates over a copy of the keys because the update block writes into
        // objectsToUpdate.
        Set<String> objectsUIDToUpdate = new HashSet<>(objectsToUpdate.keySet());
        for(String objectUID : objectsUIDToUpdate)
        {
            RootObject object = objectsToUpdate.get(objectUID);
            Map<String, Object> data = objectsDataMap.get(objectUID);
            // skipping objects without data or marked as to be deleted
            if (data != null && (updateEntityShouldDeleteAction == null || !updateEntityShouldDeleteAction.execute(data)))
            {
                objectsToRemove.remove(object);
                updatedObjects.add(updateBlock.execute(object, data));
            }
        }

        // With a caller list, deletion is left to the caller, which removes the objects from the
        // cache itself. Otherwise they are dropped from the cache and deleted here.
        if(objectsToDelete != null)
            objectsToDelete.addAll(objectsToRemove);
        else
        {
            for(Object object : objectsToRemove)
            {
                removeFromCache(entityName, ((RootObject) object).getUid());
                ((RootObject) object).delete();
            }
        }

        return updatedObjects;
    }

    /**
     * Queries the Realm class mapped to the entity name, narrowed by the caller's condition, and
     * wraps the results into a map by uid. A repeated uid keeps the last object.
     */
    private Map<String, RootObject> fetchObjects(UpdateEntityConditionAction action, String entityName, Realm realm)
    {
        RealmQuery query = realm.where(EntitiesFactory.getRealmClassForEntity(entityName));
        RealmResults results = action.execute(query).findAll();

        List objects = EntitiesFactory.entitiesForRealmObjects(results);
        Map<String, RootObject> map = new HashMap<>();
        for(Object object : objects)
            map.put(((RootObject) object).getUid(), ((RootObject) object));
        return map;
    }

// ==============================================================================================
// Caching
// ==============================================================================================

    private Object objectForEntity(String uid, String entityName)
    {
        // Returns null when the entity has not been cached in this run or the uid is unknown.
        if(databaseUpdateProcessObjectsCache.get(entityName) != null)
            return databaseUpdateProcessObjectsCache.get(entityName).get(uid);
        return null;
    }

    /**
     * Resolves uids in order, silently skipping unknown ones. A null collection gives an empty
     * list. Example: [p1, x, p2] with x uncached gives [p1, p2].
     */
    private List objectsForEntity(Collection<String> uids, String entityName)
    {
        List result = new ArrayList();

        if(uids != null)
            for(String uid : uids)
            {
                Object object = objectForEntity(uid, entityName);
                if(object != null)
                    result.add(object);
            }
        return result;
    }

// ==============================================================================================
// Files
// ==============================================================================================

    private List dataForEntityName(String entityName)
    {
        // The file name comes from keysMap. An entity name not in the map gives a null file name.
        String fileName = keysMap.get(entityName);
        return dataForFile(fileName);
    }

    private List dataForFile(String file)
    {
        List result = null;
        try
        {
            String path = String.format(Locale.getDefault(), "database/%s/%s", newLanguageCode, file);
            if(assetsManager.fileExists(path))
            {
                InputStream stream = assetsManager.inputStreamForFile(path);
                String fileContent = FileUtils.stringContent(stream);
                result = JSONUtils.jsonArrayToList(new JSONArray(fileContent));
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Keys each entry by its "id" string after DataUtils.cleanMapStrings. A repeated id keeps the
     * last entry.
     */
    private Map<String, Map<String, Object>> generateMapFromList(List<Map<String, Object>> list)
    {
        Map<String, Map<String, Object>> map = new HashMap<>();
        for(Map<String, Object> data : list)
            map.put((String) data.get("id"), (Map<String, Object>) DataUtils.cleanMapStrings(data));
        return map;
    }


// ==============================================================================================
// Abstract actions
// ==============================================================================================

    private void removeFromCache(String entity, String uid)
    {
        // Does nothing when the entity has not been cached in this run.
        Map<String, RootObject> objectsMap = databaseUpdateProcessObjectsCache.get(entity);
        if(objectsMap != null)
            objectsMap.remove(uid);
    }

    /**
     * Narrows the base query to the objects of one entity that belong to this training.
     */
    private abstract class UpdateEntityConditionAction
    {
        public abstract RealmQuery execute(RealmQuery query);
    }
    /**
     * Returns false when an existing object no longer matches its data, which makes updateEntity
     * recreate it.
     */
    private abstract class UpdateEntityShouldUpdateAction<T>
    {
        public abstract boolean execute(T object, Map<String, Object> data);
    }
    /**
     * Returns true when a data entry marks its object for deletion instead of creation or update.
     */
    private abstract class UpdateEntityShouldDeleteAction
    {
        public abstract boolean execute(Map<String, Object> data);
    }
    /**
     * Creates a new object for a data entry. updateEntity still configures it from the map
     * afterwards.
     */
    private abstract class UpdateEntityInsertAction<T>
    {
        public abstract T execute(Map<String, Object> data);
    }
    /**
     * Runs after configureWithMap to set relationships that depend on other cached entities.
     */
    private abstract class UpdateEntityUpdateAction<T>
    {
        public abstract void execute(T object, Map<String, Object> data);
    }
    /**
     * Internal wrapper combining recreation, configuration and the post-update action. It returns
     * the object that ends up in the map.
     */
    private abstract class UpdateEntityWrappedUpdateAction<T>
    {
        public abstract T execute(T object, Map<String, Object> data);
    }
}
