/*
 * Applies a training's content update to the local Realm database in one asynchronous transaction.
 * For each entity it reads a JSON list of records, preferring a downloaded file to the bundled
 * asset for the current language, and matches the records to local objects by uid. It then inserts
 * the missing ones, reconfigures the changed ones, and deletes or collects the ones that are
 * absent or disabled. Entities run in a fixed order because later ones resolve relationship uids
 * through a per-entity cache filled by earlier ones. Once every entity is written, sequences,
 * coachings, certification, locks, progress and the training path are refreshed from the new data.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DataUtils;
import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.dataUpdate.UpdateStatus;
import com.cylelix.lom.data.dataUpdate.UpdateType;
import com.cylelix.lom.data.model.RootObject;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.data.model.impl.Learner;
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
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.model.impl.UnlockCondition;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.data.types.TrainingUpdateStatus;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmQuery;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

/**
 * One step of a training update: startProcess runs the whole database pass on Realm's background
 * transaction, and executeCompletion stores the COMPLETION status on the update record.
 */
public class UpdateManagerDatabaseUpdateStep extends UpdateManagerStep {

    private static final String TAG = UpdateManagerDatabaseUpdateStep.class.getSimpleName();

    /**
     * Record keys read by the coaching and sequence passes: a record whose status equals
     * DISABLED_VALUE is never inserted, and its local object is deleted, while FILE_KEY names the
     * separate question file of a quiz sequence.
     */
    private static final String STATUS_KEY = "status";
    private static final String DISABLED_VALUE = "disabled";
    private static final String FILE_KEY = "file";

    /**
     * With DOWNLOAD, inserted objects keep their default status instead of NEW, and every listed
     * object is reconfigured whatever its timestamp.
     */
    private UpdateType updateType;
    /**
     * Handle of the running transaction, cancelled by cancelProcess or after an exception inside
     * the pass.
     */
    private RealmAsyncTask async;
    private String trainingUID;
    /**
     * Uids of sequences inserted during the current pass, including replacements created after a
     * type change; they are added to the training agenda at the end.
     */
    private List<String> addedSequencesUIDs;
    /**
     * Folder searched first for data files, under the hashed names built by diskDataFilename.
     */
    private File downloadFolder;
    private AssetsManager assetsManager;
    /**
     * Language used in every data file path; startDatabaseUpdateProcess may replace it before any
     * file is read.
     */
    private String updatedTrainingCurrentLanguageCode;

    /**
     * Maps entity name to uid to object; each updateEntity call registers its map here, so
     * objectForEntity resolves only uids of entities already processed in this pass.
     */
    private Map<String, Map<String, RootObject>> databaseUpdateProcessObjectsCache; // the temp cache used during the Database Update Process
    private Map<String, String> keysMap;
    {
        // The initializer runs for each new instance before the constructor body, so keysMap is
        // always null here and the map is always built.
        if (keysMap == null) {
            keysMap = new HashMap<>();
            keysMap.put("Card", "cards.json");
            keysMap.put("Sequence", "sequences.json");
            keysMap.put("Coaching", "coachings.json");
            keysMap.put("Profile", "profiles.json");
            keysMap.put("Skill", "skills.json");
            keysMap.put("Notion", "notions.json");
            keysMap.put("ToolboxCategory", "toolbox.json");
            keysMap.put("Tip", "tips.json");
            keysMap.put("UnlockCondition", "unlockConditions.json");
            keysMap.put("SequenceGapFillSentence", "gapFillGame.json");
            keysMap.put("SequenceWordsPickerLevel", "wordsPickerGame.json");
        }
    }

    /**
     * Only plain values are kept from the training, which is fetched again by uid inside the
     * transaction's own Realm instance, since a Realm object cannot cross threads.
     */
    public UpdateManagerDatabaseUpdateStep(TrainingUpdate update, UpdateType updateType) {
        super(update);
        Training training = update.getTraining();
        this.updateType = updateType;
        this.trainingUID = training.getUid();
        this.downloadFolder = update.downloadFolder();
        this.assetsManager = AssetsManager.Companion.forTraining(training);
        this.updatedTrainingCurrentLanguageCode = training.getCurrentLanguageCode();
    }

    @Override
    public void startProcess() {
        // The lambda runs on Realm's background thread; an exception thrown inside the pass is
        // reported here and the task is cancelled, while a failure raised by Realm goes to the
        // third callback.
        async = RealmManager.getDefaultRealm().executeTransactionAsync(realm -> {
            try {
                startDatabaseUpdateProcess(realm);
            }
            catch (Exception e) {
                UpdateManagerDatabaseUpdateStep.this.onStepFailure(e);
                UpdateManagerDatabaseUpdateStep.this.async.cancel();
            }
        }, UpdateManagerDatabaseUpdateStep.this::onStepCompletion, UpdateManagerDatabaseUpdateStep.this::onStepFailure);
    }

    @Override
    public void cancelProcess() {
        // The handle is cleared after cancelling, so a second call does nothing.
        if(this.async != null) {
            this.async.cancel();
            this.async = null;
        }
    }

    @Override
    public void executeCompletion(TrainingUpdate update) {
        // A synchronous write on the default Realm of the calling thread, separate from the async
        // transaction.
        RealmManager.getDefaultRealm().beginTransaction();
        update.setUpdateStatus(TrainingUpdateStatus.COMPLETION);
        RealmManager.getDefaultRealm().commitTransaction();
    }

    private void startDatabaseUpdateProcess(Realm realm) {
        databaseUpdateProcessObjectsCache = new HashMap<>();
        addedSequencesUIDs = new ArrayList<>();
        // The cache and sequence list are rebuilt for each pass and cleared at its end, so nothing
        // outlives the transaction.
        Training training = (Training) EntitiesFactory.entityForUID("Training", trainingUID, realm);

        List<String> availableLanguagesCodes = (List<String>) training.getAvailableLanguagesCodes();
        // If the current language is no longer offered, the learner's default is preferred, then
        // the training's default; for example, available ["en","fr"], current "de" and learner
        // default "fr" give "fr".
        if (!availableLanguagesCodes.contains(updatedTrainingCurrentLanguageCode)) {
            String defaultLanguageCode = Learner.currentLearner(realm).getDefaultLanguageCode();
            if (availableLanguagesCodes.contains(defaultLanguageCode)) {
                training.setCurrentLanguageCode(defaultLanguageCode);
            }
            else {
                training.setCurrentLanguageCode(training.getDefaultLanguageCode());
            }
            // The field must be updated before any file is read, because every data path is built
            // from it.
            updatedTrainingCurrentLanguageCode = training.getCurrentLanguageCode();
        }

        // The order matters: profiles, notions and coachings must be in the cache before sequences
        // resolve them, and sequences before the toolbox, cards, games, tips and unlock
        // conditions.
        updateProfiles(training, realm);
        updateNotions(training, realm);
        updateSkills(realm);

        List<Coaching> coachings = updateCoachings(training, realm);
        List<Sequence> sequences = updateSequences(training, realm);
        updateToolbox(training, realm);
        updateCardsForSequences(sequences, realm);
        updateGames(training, realm);
        updateTips(training, realm);

        updateUnlockConditions(training, realm);

        // Finalization waits until every entity is written, so each object sees its final
        // relationships.
        for (Sequence sequence : sequences) {
            sequence.finalizeConfiguration(realm);
            sequence.refreshProgressPostUpdate();
            StyleManager.reloadStyleManagerForSequence(sequence);
        }
        for (Coaching c : coachings) {
            c.finalizeConfiguration(realm);
            c.refreshProgress(realm);
        }
        // Certification is derived from every coaching of the training still present after this
        // pass, whether or not it was updated.
        refreshCertification(training, objectsForEntity(databaseUpdateProcessObjectsCache.get("Coaching").keySet(), "Coaching"));
        // Locks are checked after unlock conditions were reset and rewritten by
        // updateUnlockConditions.
        refreshLocks(training, realm);
        training.refreshProgress(realm);

        // The assets manifest is copied from the update record onto the training.
        training.setAssetsManifest(training.getUpdate().getAssetsManifest());

        // trainingPath
        if (!training.isSandbox() && !CollectionUtils.isEmpty(training.getSteps().list())) {
            // Only non-sandbox trainings that already have steps get the inserted sequences added
            // to their agenda.
            List<Sequence> addedSequences = Sequence.sequencesWithUIDsForTraining(realm, addedSequencesUIDs, training);

            // Orders by coaching position, then by sequence position: a sequence at position 3 in
            // coaching 1 comes before one at position 0 in coaching 2.
            Collections.sort(addedSequences, new Comparator<Sequence>() {
                public int compare(Sequence lhs, Sequence rhs) {
                    int comparison = SortUtils.INSTANCE.compare(lhs.getCoaching().getPosition(), rhs.getCoaching().getPosition());
                    if (comparison == 0) {
                        comparison = SortUtils.INSTANCE.compare(lhs.getPosition(), rhs.getPosition());
                    }
                    return comparison;
                }
            });
            TrainingPathUtils.refreshTrainingAgendaAddingSequences(training, addedSequences, realm);
        }

        training.finalizeConfiguration();

        // Dropping the cache releases every object fetched in this pass.
        databaseUpdateProcessObjectsCache = null;
        addedSequencesUIDs = null;
        LogUtils.d(TAG, "Database update process completed");
    }

    /**
     * A logical OR over the coachings: true if any is a certification, false for an empty list.
     */
    private void refreshCertification(Training training, List<Coaching> updatedCoaching) {
        boolean certification = false;
        for (Coaching c : updatedCoaching) {
            certification |= c.isCertification();
        }
        training.setCertificationEnabled(certification);
    }

    /**
     * Disabled and absent coachings are collected rather than deleted at once, so the first and
     * last flags can be computed without them; the returned list holds only the coachings that
     * were configured.
     */
    private List<Coaching> updateCoachings(final Training training, final Realm realm) {
        final List<Coaching> deletedCoachings = new ArrayList<>();
        final List<Coaching> updatedCoachings = updateEntity("Coaching", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("training.uid", training.getUid());
            }
        }, new ShouldUpdateAction<Coaching>() {
            public boolean execute(Coaching coaching, Map<String, Object> data) {
                // A type mismatch makes updateEntity delete the local coaching and insert a new
                // one of the record's type through the insert action below.
                return coaching.coachingType() == CoachingType.fromString((String) data.get("type"));
            }
        }, new ShouldDeleteAction() {
            public boolean execute(Map<String, Object> data) {
                return DISABLED_VALUE.equals(data.get(STATUS_KEY));
            }
        }, new InsertAction<Coaching>() {
            public Coaching execute(Map<String, Object> data) {
                Coaching newCoaching = Coaching.insertNewCoaching(data, realm);
                newCoaching.setTraining(training);
                newCoaching.configureWithMap(data, realm);
                // Outside DOWNLOAD, new coachings are marked NEW.
                if (updateType != UpdateType.DOWNLOAD) {
                    newCoaching.setStatus(UpdateStatus.NEW.getIntValue());
                }
                return newCoaching;
            }
        }, null, deletedCoachings, realm);

        // manage firstCoaching & lastCoaching
        {
            // Flags go to the first and last STANDARD coaching in sorted order that is not being
            // deleted; sorted [A standard, B other type, C standard, D standard but deleted] gives
            // A first and C last.
            Coaching firstCoaching = null;
            Coaching lastCoaching = null;
            for (Coaching c : training.getSortedCoachings(realm)) {
                c.setFirstCoaching(false);
                c.setLastCoaching(false);
                if (c.coachingType() == CoachingType.STANDARD && !deletedCoachings.contains(c)) {
                    if (firstCoaching == null) {
                        firstCoaching = c;
                    }
                    lastCoaching = c;
                }
            }
            if (firstCoaching != null) {
                firstCoaching.setFirstCoaching(true);
            }
            if (lastCoaching != null) {
                lastCoaching.setLastCoaching(true);
            }
        }

        //delete obsolete objects
        for (Coaching c : deletedCoachings) {
            // The uid leaves the cache before deletion, so later lookups in this pass cannot
            // return the deleted object.
            removeFromCache("Coaching", c.getUid());
            c.delete();
        }

        return updatedCoachings;
    }

    /**
     * Coaching sequences and toolbox sequences are fetched into one map and registered under
     * "Sequence", so records in sequences.json can match either kind.
     */
    private List<Sequence> updateSequences(final Training training, final Realm realm) {
        final String coachingKey = Sequence.relationshipsKeyMapping("coaching");
        final String profilesKey = Sequence.relationshipsKeyMapping("profiles");
        final String notionsKey = Sequence.relationshipsKeyMapping("notions");

        Map<String, RootObject> allSequences = fetchObjects(new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("coaching.training.uid", training.getUid());
            }
        }, "Sequence", realm);
        allSequences.putAll(fetchObjects(new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("toolboxCategory.training.uid", training.getUid());
            }
        }, "SequenceToolbox", realm));

        final List<Sequence> deletedSequences = new ArrayList<>();
        final Set<String> updatedCoachingUIDs = new HashSet<>();
        final List<Sequence> addedSequences = new ArrayList<>();

        final List<Sequence> updatedSequences = updateEntity("Sequence", allSequences, new ShouldUpdateAction<Sequence>() {
            public boolean execute(Sequence sequence, Map<String, Object> data) {
                return sequence.sequenceType() == SequenceType.fromString((String) data.get("type"));
            }
        }, new ShouldDeleteAction() {
            public boolean execute(Map<String, Object> data) {
                return DISABLED_VALUE.equals(data.get(STATUS_KEY));
            }
        }, new InsertAction<Sequence>() {
            public Sequence execute(Map<String, Object> data) {
                Sequence newSequence = Sequence.insertNewSequence(data, realm);
                // The coaching comes from the cache filled by updateCoachings; an unknown or
                // deleted uid gives null.
                Coaching coaching = (Coaching)objectForEntity(ValuesUtils.stringFromObject(data.get(coachingKey)), "Coaching");
                newSequence.setCoaching(coaching);
                newSequence.configureWithMap(data, realm);
                if (updateType != UpdateType.DOWNLOAD) {
                    newSequence.setStatus(UpdateStatus.NEW.getIntValue());
                }
                // Insertions made through this action are later stored in addedSequencesUIDs for
                // the training path.
                addedSequences.add(newSequence);
                return newSequence;
            }
        }, new UpdateAction<Sequence>() {
            public void execute(Sequence realmObject, Map<String, Object> data) {
                // Profile and notion uids not found in the cache are dropped from the lists.
                realmObject.setProfiles(objectsForEntity((List<String>) data.get(profilesKey), "Profile"));
                realmObject.setNotions(objectsForEntity((List<String>) data.get(notionsKey), "Notion"));
                if (realmObject.sequenceType() == SequenceType.QUIZ) {
                    // Quiz questions come from a separate file named in the record, read the same
                    // way as the entity files.
                    List<Map<String, Object>> quizFile = dataForFile(ValuesUtils.stringFromObject(data.get(FILE_KEY)));
                    ((SequenceQuiz) realmObject).configureQuestions((List) quizFile, realm);
                }
                // Only coachings that own an updated sequence get their sequence flags refreshed
                // below.
                if (realmObject.getCoaching() != null && !TextUtils.isEmpty(realmObject.getCoaching().getUid())) {
                    updatedCoachingUIDs.add(realmObject.getCoaching().getUid());
                }
            }
        }, deletedSequences, realm);

        for (Sequence s : addedSequences) {
            addedSequencesUIDs.add(s.getUid());
        }

        //delete obsolete objects
        for (Sequence sequence : deletedSequences) {
            // Later training path steps are shifted before the sequence is deleted.
            if (sequence.getStep() != null) {
                TrainingPathUtils.shiftStepsAfter(training, sequence.getStep(), realm);
            }
            removeFromCache("Sequence", sequence.getUid());
            sequence.delete();
        }

        StyleManager.reloadStyleManagerForTraining(training);

        // With nothing updated the flag refresh is skipped; deletions above have already run.
        if (updatedSequences.isEmpty()) {
            return updatedSequences;
        }

        // manage sequences positions
        List<Coaching> coachingsToRefresh = objectsForEntity(updatedCoachingUIDs, "Coaching");
        for (Coaching coaching : coachingsToRefresh) {
            List<Sequence> sequences = coaching.visibleSequences(realm);

            if (sequences != null && !sequences.isEmpty()) {

                Collections.sort(sequences, new Comparator<Sequence>() {
                    public int compare(Sequence sequence, Sequence sequence2) {
                        int comparison = SortUtils.INSTANCE.compare(sequence.getCoaching().getPosition(), sequence2.getCoaching().getPosition());
                        if (comparison == 0) {
                            comparison = SortUtils.INSTANCE.compare(sequence.getPosition(), sequence2.getPosition());
                        }
                        return comparison;
                    }
                });

                // Flags are reset on every visible sequence; a NEW sequence marks its coaching
                // UPDATED unless the coaching is itself NEW.
                for (Sequence s : sequences) {
                    s.setFirstSequence(false);
                    s.setLastSequence(false);
                    if (s.updateStatus() == UpdateStatus.NEW && coaching.updateStatus() != UpdateStatus.NEW) {
                        coaching.setStatus(UpdateStatus.UPDATED.getIntValue());
                    }
                }

                // After sorting, visible sequences at positions 2, 0 and 1 become 0, 1, 2:
                // position 0 is flagged first and position 2 last.
                Sequence firstSequenceForCoaching = sequences.get(0);
                firstSequenceForCoaching.setFirstSequence(true);

                Sequence lastSequenceForCoaching = sequences.get(sequences.size() - 1);
                lastSequenceForCoaching.setLastSequence(true);
            }
        }

        return updatedSequences;
    }

    /**
     * Uses the default update, so profiles absent from the data are deleted immediately; the
     * training link is set only on configured profiles.
     */
    private void updateProfiles(final Training training, Realm realm) {
        List<Profile> profilesToUpdate = updateEntity("Profile", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("training.uid", training.getUid());
            }
        }, realm);
        for (Profile p : profilesToUpdate) {
            p.setTraining(training);
        }
    }

    /** The skills the training's skill assessments score: shared by trainings, only those it lists are updated. */
    private void updateSkills(Realm realm) {
        // The skills file is read here to gather uids, and again inside updateEntity.
        List<Map<String, Object>> skills = dataForEntityName("Skill");
        // With no skill records, no local skill is fetched or deleted, and no "Skill" entry is
        // added to the cache.
        if (skills == null || skills.isEmpty()) return;
        final List<String> uids = new ArrayList<>();
        for (Map<String, Object> skill : skills) uids.add(ValuesUtils.stringFromObject(skill.get("id")));
        updateEntity("Skill", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                // Restricting the query to listed uids keeps skills that are not listed out of the
                // obsolete set, so they are never deleted.
                return realmQuery.in("uid", uids.toArray(new String[0]));
            }
        }, realm);
    }

    /**
     * Same pattern as profiles: notions absent from the data are deleted immediately, and
     * configured ones are linked to the training.
     */
    private void updateNotions(final Training training, Realm realm) {
        List<Notion> notionsToUpdate = updateEntity("Notion", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("training.uid", training.getUid());
            }
        }, realm);
        for (Notion n : notionsToUpdate) {
            n.setTraining(training);
        }
    }

    /**
     * Runs after every entity is written, so each condition checks against the updated sequences
     * and coachings.
     */
    private void refreshLocks(Training training, Realm realm) {
        for (UnlockCondition c : training.getUnlockConditions()) {
            c.checkUnlockCondition(realm);
        }
    }

    /**
     * Clears the last displayed card of each updated sequence and hands each one its card records;
     * a sequence with no records receives null.
     */
    private void updateCardsForSequences(List<Sequence> updatedSequences, Realm realm) {
        List<String> updatedSequencesUIDs = new ArrayList<>();
        for (Sequence sequence : updatedSequences) {
            sequence.setLastDisplayedCard(null);
            updatedSequencesUIDs.add(sequence.getUid());
        }
        List<Map<String, Object>> allData = dataForEntityName("Card");
        Map<String, List<Map<String, Object>>> dataForSequences = new HashMap<>();
        if (allData != null) {
            String sequenceKey = Card.relationshipsKeyMapping("sequence");
            for (Map<String, Object> cardData : allData) {
                String sequenceUID = ValuesUtils.stringFromObject(cardData.get(sequenceKey));
                // Cards of sequences that were not updated are ignored, so their cards stay as
                // they are.
                if (!updatedSequencesUIDs.contains(sequenceUID)) {
                    continue;
                }
                List<Map<String, Object>> cards = dataForSequences.get(sequenceUID);
                if (cards == null) {
                    cards = new ArrayList<>();
                    dataForSequences.put(sequenceUID, cards);
                }
                cards.add(cardData);
            }
        }

        for (Sequence sequence : updatedSequences) {
            List<Map<String, Object>> cards = dataForSequences.get(sequence.getUid());
            sequence.updateSequenceCards((List) cards, realm);
        }
    }

    /**
     * Both games run after sequences, since each record links to a sequence through the cache.
     */
    private void updateGames(Training training, Realm realm) {
        updateGapFillGame(training, realm);
        updateWordsPickerGame(training, realm);
    }

    /**
     * Covers levels of the training's coaching sequences; with no delete list, levels absent from
     * the data are deleted immediately.
     */
    private void updateWordsPickerGame(final Training training, Realm realm) {
        final String sequenceKey = SequenceWordsPickerLevel.relationshipsKeyMapping("sequence");
        updateEntity("SequenceWordsPickerLevel", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("sequence.coaching.training.uid", training.getUid());
            }
        }, null, new UpdateAction<SequenceWordsPickerLevel>() {
            public void execute(SequenceWordsPickerLevel realmObject, Map<String, Object> data) {
                // The cached sequence is cast to SequenceWordsPicker, so the record must point at
                // a sequence of that kind.
                realmObject.setSequence((SequenceWordsPicker)objectForEntity((String) data.get(sequenceKey), "Sequence"));
                realmObject.configureDefaultAssets();
            }
        }, null, realm);
    }

    /**
     * Same scope and deletion rule as the words picker game, for gap fill sentences.
     */
    private void updateGapFillGame(final Training training, Realm realm) {
        final String sequenceKey = SequenceGapFillSentence.relationshipsKeyMapping("sequence");
        updateEntity("SequenceGapFillSentence", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("sequence.coaching.training.uid", training.getUid());
            }
        }, null, new UpdateAction<SequenceGapFillSentence>() {
            public void execute(SequenceGapFillSentence realmObject, Map<String, Object> data) {
                realmObject.setSequence((SequenceGapFill)objectForEntity((String)data.get(sequenceKey), "Sequence"));
            }
        }, null, realm);
    }

    /**
     * Categories are configured in one pass and linked in two later ones, since a parent or child
     * may not exist until every category is inserted.
     */
    private void updateToolbox(final Training training, final Realm realm) {
        String sequencesKey = ToolboxCategory.relationshipsKeyMapping("sequences");
        String coachingKey = ToolboxCategory.relationshipsKeyMapping("coaching");
        String childrenKey = ToolboxCategory.relationshipsKeyMapping("children");

        // parents and coachings are linked only after all categories have been updated
        final Map<String, Map<String, Object>> toolboxesData = new HashMap<>();
        final List<ToolboxCategory> toolboxCategories = updateEntity("ToolboxCategory", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("training.uid", training.getUid());
            }
        }, new InsertAction<ToolboxCategory>() {
            public ToolboxCategory execute(Map<String, Object> data) {
                // A blank entity is enough, because the wrapped update configures it with the
                // record right after insertion.
                ToolboxCategory newObject = (ToolboxCategory) EntitiesFactory.insertNewEntity("ToolboxCategory", realm);
                if (updateType != UpdateType.DOWNLOAD) {
                    newObject.setStatus(UpdateStatus.NEW.getIntValue());
                }
                return newObject;
            }
        }, new UpdateAction<ToolboxCategory>() {
            public void execute(ToolboxCategory realmObject, Map<String, Object> data) {
                toolboxesData.put(realmObject.getUid(), data);
                // A category reconfigured here becomes UPDATED unless it was just created as NEW.
                if (realmObject.getStatus() != UpdateStatus.NEW.getIntValue()) {
                    realmObject.setStatus(UpdateStatus.UPDATED.getIntValue());
                }
                // Parent and children are cleared so the later pass rebuilds them only from this
                // data.
                realmObject.setChildren(null);
                realmObject.setParent(null);
                realmObject.setTraining(training);
                List<Sequence> sequences = (List<Sequence>)objectsForEntity((List<String>)data.get(sequencesKey), "Sequence");
                // Toolbox sequences lose their coaching, and their position is the list index:
                // ["s1","s2"] gives s1 position 0 and s2 position 1.
                for (int i = 0; i < sequences.size(); i++) {
                    Sequence s = sequences.get(i);
                    s.setCoaching(null);
                    s.setPosition(i);
                }
                realmObject.setSequences((List) sequences);
            }
        }, null, realm);

        // sub-toolbox
        for (ToolboxCategory t : toolboxCategories) {
            // Only configured categories are visited, and each has saved data, so the lookup is
            // never null.
            List<ToolboxCategory> children = objectsForEntity((List<String>) toolboxesData.get(t.getUid()).get(childrenKey), "ToolboxCategory");
            for (int i = 0; i < children.size(); i++) {
                ToolboxCategory child = children.get(i);
                child.setParent(t);
                child.setPosition(i);
            }
        }

        // set coaching for top toolboxes
        for (ToolboxCategory t : toolboxCategories) {
            Map<String, Object> data = toolboxesData.get(t.getUid());
            if (t.getParent() == null) {
                t.setCoaching((CoachingToolbox)objectForEntity((String)data.get(coachingKey), "Coaching"));
            }
            else {
                t.setCoaching(null);
            }
        }
    }

    /**
     * Every local condition is reset first; only conditions that are not server-configured are
     * then matched against the data.
     */
    private void updateUnlockConditions(final Training training, final Realm realm) {
        final String sequencesKey = UnlockCondition.relationshipsKeyMapping("sequences");
        final String coachingsKey = UnlockCondition.relationshipsKeyMapping("coachings");
        final String unlockedSequenceKey = UnlockCondition.relationshipsKeyMapping("unlockedSequence");
        final String unlockedCoachingKey = UnlockCondition.relationshipsKeyMapping("unlockedCoaching");

        List<UnlockCondition> localUnlockConditions = UnlockCondition.unlockConditionsForTraining(realm, training);
        for (UnlockCondition u : localUnlockConditions) {
            u.reset(realm);
        }

        final List<UnlockCondition> unlockConditionsToDelete = new ArrayList<>();
        updateEntity("UnlockCondition", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("training.uid", training.getUid())
                        .equalTo("serverConfigured", false);
            } // only conditions that are not server-configured are updated here
        }, null, new UpdateAction<UnlockCondition>() {
            public void execute(UnlockCondition realmObject, Map<String, Object> data) {
                // Targets and requirements resolve through the cache, so they must point at
                // sequences and coachings still present.
                realmObject.setUnlockedSequence((Sequence) objectForEntity((String) data.get(unlockedSequenceKey), "Sequence"));
                realmObject.setUnlockedCoaching((Coaching) objectForEntity((String) data.get(unlockedCoachingKey), "Coaching"));
                realmObject.setSequences(objectsForEntity((List<String>) data.get(sequencesKey), "Sequence"));
                realmObject.setCoachings(objectsForEntity((List<String>) data.get(coachingsKey), "Coaching"));
                realmObject.setTraining(training);
                // The reset runs again once the new relationships are set.
                realmObject.reset(realm);
            }
        }, unlockConditionsToDelete, realm);

        Map<String, RootObject> unlockConditionsCache = databaseUpdateProcessObjectsCache.get("UnlockCondition");

        // An obsolete condition unlocks its target before deletion, so nothing stays locked by a
        // condition that no longer exists.
        for (UnlockCondition u : unlockConditionsToDelete) {
            u.forceUnlock(realm);
            unlockConditionsCache.remove(u.getUid());
            removeFromCache("UnlockCondition", u.getUid());
            u.delete();
        }
    }

    /**
     * Tips absent from the data are collected by updateEntity and deleted after its pass.
     */
    private void updateTips(final Training training, Realm realm) {
        List<Tip> tipsToDelete = new ArrayList<>();
        updateEntity("Tip", new ConditionAction() {
            public RealmQuery execute(RealmQuery realmQuery) {
                return realmQuery.equalTo("training.uid", training.getUid());
            }
        }, null, new UpdateAction<Tip>() {
            public void execute(Tip realmObject, Map<String, Object> data) {
                realmObject.setSequence((Sequence) objectForEntity(ValuesUtils.stringFromObject(data.get(Tip.relationshipsKeyMapping("sequence"))), "Sequence"));
                realmObject.setTraining(training);
            }
        }, tipsToDelete, realm);
        for (Tip t : tipsToDelete) {
            removeFromCache("Tip", t.getUid());
            t.delete();
        }
    }

    /**
     * Default form: no type check, no disabled check, no callbacks, and obsolete objects deleted
     * immediately.
     */
    private List updateEntity(String entityName, ConditionAction conditionAction, Realm realm) {
        return updateEntity(entityName, conditionAction, null, null, null, null, null, realm);
    }

    /**
     * No type check and no disabled check; obsolete objects go to objsToDelete when it is given.
     */
    private List updateEntity(final String entityName, ConditionAction entityCondition, InsertAction insertCallback,
                              UpdateAction callback, List objsToDelete, Realm realm) {
        return updateEntity(entityName, entityCondition, null, null, insertCallback, callback, objsToDelete, realm);
    }

    /**
     * Fetches the scope's local objects with the condition, then runs the core update on them.
     */
    private List updateEntity(final String entityName, ConditionAction entityCondition, ShouldUpdateAction shouldUpdateCallback,
                              ShouldDeleteAction shouldDeleteAction, InsertAction insertCallback,
                              UpdateAction callback, List objsToDelete, Realm realm) {
        Map<String, RootObject> allObjectsWithUID = fetchObjects(entityCondition, entityName, realm);
        return updateEntity(entityName, allObjectsWithUID, shouldUpdateCallback, shouldDeleteAction, insertCallback,
                callback, objsToDelete, realm);
    }

    /**
     * Form for a map already fetched, without a disabled check.
     */
    private List updateEntity(final String entityName, final Map<String, RootObject> allObjectsWithUID, ShouldUpdateAction shouldUpdateCallback,
                              InsertAction insertCallback, UpdateAction callback, List objsToDelete, Realm realm) {
        return updateEntity(entityName, allObjectsWithUID, shouldUpdateCallback, null, insertCallback, callback, objsToDelete, realm);
    }

    /**
     * Core pass: inserts uids found only in the data, updates matched ones, and treats the rest as
     * obsolete; for local {a,b,c} and data {b, c disabled, d}, d is inserted and configured, b is
     * updated or skipped when up to date, and a and c end up obsolete.
     */
    private List updateEntity(final String entityName, final Map<String, RootObject> allObjectsWithUID, ShouldUpdateAction shouldUpdateCallback,
                              ShouldDeleteAction shouldDeleteAction, InsertAction insertCallback,
                              UpdateAction callback, List objsToDelete, Realm realm) {
        // The map is registered before insertion, and inserted objects go into the same map, so
        // callbacks can already resolve them.
        databaseUpdateProcessObjectsCache.put(entityName, allObjectsWithUID);
        List<Map<String, Object>> entityData = dataForEntityName(entityName);
        List<RootObject> obsoleteObjects = new ArrayList<>(allObjectsWithUID.values());
        // With no data, every local object in the scope is obsolete; a file that cannot be read
        // also yields null here.
        if (entityData == null || entityData.isEmpty()) {
            if (objsToDelete != null) {
                objsToDelete.addAll(obsoleteObjects);
            }
            else {
                for (RootObject o : obsoleteObjects) {
                    removeFromCache(entityName, o.getUid());
                    o.delete();
                }
            }
            return new ArrayList();
        }
        // Records are keyed by their "id"; with duplicate ids, the last record wins.
        Map<String, Map<String, Object>> entityDataMap = generateMapFromList(entityData);
        List<RootObject> newObjects = new ArrayList<>();
        final List<RootObject> insertedObjects = new ArrayList<>();

        // uids present in the data but not in the local database, to be inserted
        Set<String> uidsToInsert = new HashSet<>(entityDataMap.keySet());
        for (String uid : allObjectsWithUID.keySet()) {
            uidsToInsert.remove(uid);
        }

        // Uses the caller's insert action if given, otherwise a blank entity of the same name.
        final InsertAction<RootObject> insertion = new InsertAction<RootObject>() {
            public RootObject execute(Map<String, Object> data) {
                if (insertCallback != null) {
                    return (RootObject) insertCallback.execute(data);
                }
                else {
                    return EntitiesFactory.insertNewEntity(entityName, realm);
                }
            }
        };

        final WrappedUpdateAction<RootObject> update = new WrappedUpdateAction<RootObject>() {
            public RootObject execute(RootObject realmObject, Map<String, Object> data) {
                // Check with the shouldUpdateCallback if the object has changed of type for example (notably for coaching)
                // so we have to create a new object of the new type. In this case, the shouldUpdateCallback will return false
                if (shouldUpdateCallback != null && !insertedObjects.contains(realmObject) && !shouldUpdateCallback.execute(realmObject, data)) {
                    // delete the old version and create a new one with the type in parameter;
                    removeFromCache(entityName, realmObject.getUid());
                    // A replacement is never tried for an object inserted in this pass, because it
                    // was built from the same record.
                    realmObject.delete();
                    realmObject = insertion.execute(data);
                    // The replacement takes the old uid in the map, so later lookups resolve to
                    // the new object.
                    allObjectsWithUID.put((String) data.get("id"), realmObject);
                }
                // Every updated object is configured from its record before the caller's callback
                // runs.
                realmObject.configureWithMap(data, realm);
                if (callback != null) {
                    callback.execute(realmObject, data);
                }
                return realmObject;
            }
        };

        // Records that are disabled are never inserted.
        for (String uid : uidsToInsert) {
            Map<String, Object> data = entityDataMap.get(uid);
            if (shouldDeleteAction != null && shouldDeleteAction.execute(data)) {
                continue; // the object doesn't exist locally but must be deleted => don't add it
            }
            RootObject newObject = insertion.execute(data);
            insertedObjects.add(newObject);
            allObjectsWithUID.put(uid, newObject);
            newObjects.add(newObject);
        }

        List<RootObject> updatedObjects = new ArrayList<>();
        Set<String> setOfIDs = new HashSet<>(allObjectsWithUID.keySet());
        // the objectsWithUID can be modified during the loop so we need to preserve the set of IDs (above)
        for (String uid : setOfIDs) {
            RootObject object = allObjectsWithUID.get(uid);
            Map<String, Object> serverData = entityDataMap.get(uid);
            // A local object with no record is left obsolete.
            if (serverData == null) {
                continue;
            }
            // A disabled record leaves its local object obsolete, so it is deleted or collected.
            if (shouldDeleteAction != null && shouldDeleteAction.execute(serverData)) {
                continue;
            }
            obsoleteObjects.remove(object);
            // In a non-download update, an existing object is skipped when isUpToDate says so
            // for the server timestamp. It still counts as present, because it was already removed
            // from obsoleteObjects. Newly inserted objects are always configured, and a DOWNLOAD
            // configures every listed object.
            if (updateType != UpdateType.DOWNLOAD && !newObjects.contains(object) && object.isUpToDate(ValuesUtils.longFromObject(serverData.get("timestamp")))) {
                continue;
            }
            updatedObjects.add(update.execute(object, serverData));
        }

        // With a list given, the caller owns deletion, for example to unlock or shift steps first.
        if (objsToDelete != null) {
            objsToDelete.addAll(obsoleteObjects);
        }
        else {
            for (RootObject o : obsoleteObjects) {
                removeFromCache(entityName, o.getUid());
                o.delete();
            }
        }

        return updatedObjects;
    }

    /**
     * Runs the scoped query on the Realm class for the entity and keys the wrapped objects by uid.
     */
    private Map<String, RootObject> fetchObjects(ConditionAction entityCondition, String entityName, Realm realm) {
        List allObjects = EntitiesFactory.entitiesForRealmObjects(entityCondition.execute(realm.where(EntitiesFactory.getRealmClassForEntity(entityName))).findAll());
        Map<String, RootObject> allObjectsWithUID = new HashMap<>();
        for (RootObject o : (List<RootObject>) allObjects) {
            allObjectsWithUID.put(o.getUid(), o);
        }
        return allObjectsWithUID;
    }

    // ####################################################################################
    // # UTILS
    // ####################################################################################

    private abstract class UpdateAction<T> {
        /**
         * Applies entity-specific links after configureWithMap.
         */
        public abstract void execute(T realmObject, Map<String, Object> data);
    }

    private abstract class WrappedUpdateAction<T> {
        /**
         * Returns the object, since a type change may replace it.
         */
        public abstract T execute(T realmObject, Map<String, Object> data);
    }

    private abstract class InsertAction<T> {
        /**
         * Creates the local object for a record; in the core pass, configuration happens
         * afterwards.
         */
        public abstract T execute(Map<String, Object> data);
    }

    private abstract class ShouldUpdateAction<T> {
        /**
         * Returns false when the local object must be replaced by one of a new type.
         */
        public abstract boolean execute(T realmObject, Map<String, Object> data);
    }

    private abstract class ShouldDeleteAction {
        /**
         * Returns true when a record marks its object for removal.
         */
        public abstract boolean execute(Map<String, Object> data);
    }

    private abstract class ConditionAction {
        /**
         * Narrows the query to the objects in scope; only those can be matched, updated or
         * deleted.
         */
        public abstract RealmQuery execute(RealmQuery realmQuery);
    }

    /**
     * Returns null when the entity is not yet processed or the uid is unknown or removed.
     */
    private Object objectForEntity(String uid, String entityName) {
        if (databaseUpdateProcessObjectsCache.get(entityName) != null) {
            return databaseUpdateProcessObjectsCache.get(entityName).get(uid);
        }
        return null;
    }

    /**
     * Keeps the given order and drops unresolved uids; a null collection gives an empty list.
     */
    private List objectsForEntity(Collection<String> uids, String entityName) {
        List<Object> objects = new ArrayList<>();
        if (uids != null) {
            for (String uid : uids) {
                Object o = objectForEntity(uid, entityName);
                if (o != null) {
                    objects.add(o);
                }
            }
        }
        return objects;
    }

    private List<Map<String, Object>> dataForEntityName(String entityName) {
        // Maps the entity name to its file name through keysMap.
        String filename = keysMap.get(entityName);
        return dataForFile(filename);
    }

    /**
     * A downloaded file takes precedence over the bundled asset of the current language. A read
     * or parse error on a downloaded file fails the update; any other error yields null, which
     * updateEntity treats as empty data.
     */
    private List dataForFile(String filename) {
        // Only a downloaded file rethrows, so a broken download fails the whole step.
        boolean downloaded = false;
        try {
            // A downloaded copy is looked up under the hashed name of its asset path.
            File downloadedFile = new File(downloadFolder, diskDataFilename(filename));
            List list;
            if (downloadedFile.exists()) {
                downloaded = true;
                JSONArray jsonArray = new JSONArray(FileUtils.stringContent(downloadedFile));
                list = JSONUtils.jsonArrayToList(jsonArray);
            }
            else {
                // With "tips.json" and language "en", the asset path is database/en/tips.json.
                InputStream assetContent = assetsManager.inputStreamForFile("database" + File.separator + updatedTrainingCurrentLanguageCode + File.separator + filename);
                list = JSONUtils.jsonArrayToList(new JSONArray(FileUtils.stringContent(assetContent)));
            }
            return list;
        }
        catch (Exception e) {
            e.printStackTrace();
            if (downloaded) {
                // This exception reaches the catch in startProcess, which reports the step
                // failure.
                throw new RuntimeException(e);
            }
        }

        return null;
    }

    /**
     * Each record is keyed by its "id" after DataUtils.cleanMapStrings; a later duplicate replaces
     * an earlier one.
     */
    private Map<String, Map<String, Object>> generateMapFromList(List<Map<String, Object>> data) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        for (Map<String, Object> o : data) {
            result.put((String) o.get("id"), DataUtils.cleanMapStrings(o));
        }
        return result;
    }

    /**
     * MD5 of the asset path without its extension, with the extension added back.
     */
    private String diskDataFilename(String filename) {
        String name = "database" + File.separator + updatedTrainingCurrentLanguageCode + File.separator + filename;
        return Utils.INSTANCE.md5(FileUtils.fileWithoutExtension(name)) + "." + FileUtils.fileExtension(name);
    }

    /**
     * Does nothing when the entity has no cache entry yet.
     */
    private void removeFromCache(String entity, String uid) {
        Map<String, RootObject> cache = databaseUpdateProcessObjectsCache.get(entity);
        if (cache != null) {
            cache.remove(uid);
        }
    }
}
