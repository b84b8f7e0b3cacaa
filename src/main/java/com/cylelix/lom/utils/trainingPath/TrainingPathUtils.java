/*
 * Builds and maintains a training's path, a list of Step entities in Realm that each tie one
 * sequence to the training with a position and a date. Generation walks sequences in order and
 * creates one step per eligible sequence. It spaces dates by the training's step period and moves
 * them off weekend days unless the training allows them. A params map carries the running day
 * offset and position from one batch to the next. Other entry points rebuild steps from supplied
 * data, append sequences after the last step, regenerate from profiling results or a changed
 * period, pull later dates forward when a step is completed, and pick the suggested step.
 */
package com.cylelix.lom.utils.trainingPath;

import android.text.TextUtils;

import com.cylelix.framework.utils.CollectionUtils;
import com.cylelix.framework.utils.DateUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.model.factories.EntitiesFactory;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardExercise;
import com.cylelix.lom.data.model.impl.Coaching;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceProfile;
import com.cylelix.lom.data.model.impl.SequenceProfiling;
import com.cylelix.lom.data.model.impl.Step;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.CardType;
import com.cylelix.lom.data.types.CoachingType;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.data.types.StepType;
import com.cylelix.lom.utils.RealmQueryUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class TrainingPathUtils {

    /**
     * Keys into the params map. generateInitialCourse passes one map to every
     * addSequencesToTrainingPath call, so each coaching's steps continue the dates and positions
     * where the previous coaching's steps ended.
     */
    private static final String POSITION_KEY = "position";
    private static final String DAY_OFFSET_KEY = "dayOffset";
    private TrainingPathUtils() {}

    //Generate the initial training path
    public static void generateInitialCourse(Training currentTraining) {
        generateInitialCourse(currentTraining, true);
    }

    //Generate the training path
    public static void generateInitialCourse(Training currentTraining, boolean isToolboxIgnored) {
        generateInitialCourse(currentTraining, isToolboxIgnored, RealmManager.getDefaultRealm());
    }
    /**
     * Walks coachings in the training's sorted order, skips invisible ones, and schedules their
     * sequences from today's cleaned date. The generated flag is set afterwards even when no
     * coaching is visible and no step is made.
     */
    public static void generateInitialCourse(Training currentTraining, boolean isToolboxIgnored, Realm realm) {
        if (currentTraining.isSandbox()) return;

        List<Coaching> coachings = currentTraining.getSortedCoachings(realm);

        Calendar calendar = DateUtils.todayCleanedDate();

        Map<String, Object> params = new HashMap<>();

        for (Coaching coaching : coachings) {
            if (coaching.isVisible()) {
                addSequencesToTrainingPath(currentTraining, coaching.sortedSequences(realm), isToolboxIgnored, calendar, params, realm);
            }
        }

        currentTraining.setTrainingPathGenerated(true);
    }

    // Adds the sequences to the training path
    private static void addSequencesToTrainingPath(Training currentTraining, List<Sequence> sequences, boolean isToolboxIgnored, Calendar calendar, Map<String, Object> params, Realm realm) {
        // Reads the offset and position left by an earlier call, then creates one step per
        // eligible sequence. The period is clamped to at least one day, so a stored period of 0
        // still places non-introduction steps one day apart.
        int stepPeriod = Math.max(currentTraining.getGeneratedStepsPeriod(), 1);
        boolean generateStepsDuringWeekEnd = currentTraining.isGenerateStepsDuringWeekEnd();
        int dayOffset = ValuesUtils.integerFromObject(params.get(DAY_OFFSET_KEY));
        int position = ValuesUtils.integerFromObject(params.get(POSITION_KEY));
        Set<Coaching> coachings = new HashSet<>();

        for (Sequence sequence : sequences) {
            // Eligible sequences are visible, not live-enabled, and either outside a toolbox
            // coaching or of profiling type. Other sequences get no step and leave the offset and
            // position unchanged.
            if(sequence.isVisible() && (sequence.getCoaching().coachingType() != CoachingType.TOOLBOX || sequence.sequenceType() == SequenceType.PROFILING)  && !sequence.isLiveEnabled()) {
                // Deleting the old step first keeps a single step per sequence when a path is
                // scheduled again.
                if (sequence.getStep() != null) {
                    //If necessary, remove the existing step
                    sequence.getStep().delete();
                }

                // Each date is the base calendar plus the running offset. If that date is a
                // weekend day for the default locale and weekends are not allowed, the offset
                // grows one day at a time until it is not. The grown offset carries on to later
                // steps, so the rest of the schedule slides past the weekend.
                Calendar stepDate = DateUtils.addDays(calendar, dayOffset);
                while (!generateStepsDuringWeekEnd && DateUtils.isWeekend(stepDate, Locale.getDefault())) {
                    dayOffset++;
                    stepDate = DateUtils.addDays(calendar, dayOffset);
                }

                Step step = (Step) EntitiesFactory.insertNewEntity("Step", realm);

                step.setSequence(sequence);
                step.setTraining(currentTraining);
                step.setPosition(position);
                step.setDate(stepDate.getTime());
                step.refreshStepType();

                // Only the first step created while no suggestion exists becomes the suggested
                // step; later steps in the batch do not replace it.
                if (currentTraining.getSuggestedStep() == null)
                    currentTraining.setSuggestedStep(step);

                ++position;

                // When this flag is false, as in the period refresh, steps are rebuilt without
                // notifying sequences or coachings and without refreshing progress.
                if (isToolboxIgnored) {
                    if (sequence.getCoaching() != null)
                        coachings.add(sequence.getCoaching());

                    // We add the sequence to the training path, notify the sequence
                    sequence.addedToTrainingPath(realm);
                }

                //The introductory sequence is always added to the first day
                if (sequence.sequenceType() != SequenceType.INTRODUCTION) {
                    // Worked example with a period of 2 and no weekend shifts: an introduction
                    // followed by sequences A and B get offsets 0, 0 and 2, and positions 0, 1 and
                    // 2.
                    dayOffset += stepPeriod;
                }
            }
        }

        // Written back so the next call, for the next coaching, starts at the following free day
        // and position.
        params.put(DAY_OFFSET_KEY, dayOffset);
        params.put(POSITION_KEY, position);

        // Coachings are collected in a set, so each one is notified once per call even when
        // several of its sequences got steps.
        if (isToolboxIgnored) {
            for (Coaching coaching : coachings) {
                //We notify coachings when all the sequences have been added to the training path
                coaching.sequenceAddedToTrainingPath(realm);
            }

            //All steps have just been created, compute the training step count
            currentTraining.refreshProgress(realm);
        }
    }


    //Refresh training agenda by adding given sequences
    public static void refreshTrainingAgendaAddingSequences(Training currentTraining, List<Sequence> sequences, Realm realm) {
        if (currentTraining.isSandbox()) return;

        if (CollectionUtils.isEmpty(sequences)) return;

        // New steps are appended after the training's last step and continue its position; when
        // the training has no step, positions start at 0.
        Step lastStep = Training.getLastTrainingStep(currentTraining, realm);

        Date startDate;
        int position = 0;

        if (lastStep == null) {
            startDate = null;
        }
        else {
            startDate = lastStep.getDate();
            position = lastStep.getPosition() + 1;
        }

        // Worked example: if the last step was three days ago, appending starts today; if the last
        // step is next Tuesday, appending starts from that date.
        Date today = DateUtils.getOnlyDate(new Date());

        //use max date between today and last step date
        if (startDate == null || startDate.before(today))
            startDate = today;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        Map<String, Object> params = new HashMap<>();
        params.put(POSITION_KEY, position);

        // Passes true, so the added sequences and their coachings are notified and progress is
        // refreshed.
        addSequencesToTrainingPath(currentTraining, sequences, true, calendar, params, realm);
    }

    //Refresh steps with data
    public static void refreshStepsWithData(final Training currentTraining, List<Map<String, Object>> stepsData, Realm realm) {
        // Empty data changes no step; only the suggested step is recomputed.
        if (CollectionUtils.isEmpty(stepsData)) {
            refreshSuggestedStep(currentTraining, realm);
            return;
        }

        if (!currentTraining.isTrainingPathGenerated())
            currentTraining.setTrainingPathGenerated(true);

        //Retrieving existing steps indexed by their sequence's uid for later comparisons
        List<Step> steps = Step.stepsForTraining(realm, currentTraining);
        // If two steps share a sequence uid, the later one in the list replaces the earlier one in
        // this map. Steps with no sequence are deleted at once.
        Map<String, Step> stepsByUid = new HashMap<>();
        for (Step tmpStep : steps) {
            if (tmpStep.getSequence() != null)
                stepsByUid.put(tmpStep.getSequence().getUid(), tmpStep);
            else {
                tmpStep.delete();
            }
        }

        //Retrieving concerned sequences
        String sequenceKey = Step.relationshipsKeyMapping("sequence");
        // Collects each entry's sequence uid under the key that the Step model maps its sequence
        // relationship to. The uids are then resolved to this training's sequences in one query.
        List<String> sequenceUids = CollectionUtils.extractValuesFromMapList(sequenceKey, (List) stepsData);

        if (!sequenceUids.isEmpty()) {
            List<Sequence> sequences = Sequence.sequencesForTraining(sequenceUids, currentTraining, realm);

            //Sequences are indexed by their id to allow constant time access.
            Map<String, Sequence> sequencesByUid = new HashMap<>();
            for (Sequence tmpSequence : sequences) {
                sequencesByUid.put(tmpSequence.getUid(), tmpSequence);
            }

            //Looping on steps data to configure existing steps and create the ones missing in the current context
            for (int i = 0; i < stepsData.size(); ++i) {
                Map<String, Object> stepData = stepsData.get(i);

                String currentUid = (String) stepData.get(sequenceKey);

                if (TextUtils.isEmpty(currentUid)) continue;

                Sequence sequence = sequencesByUid.get(currentUid);

                // Entries whose sequence is not found for this training, or is live-enabled, are
                // skipped. Any existing step for that uid stays in stepsByUid.
                if (sequence == null || sequence.isLiveEnabled()) continue;

                Step step = stepsByUid.get(currentUid);

                // Removing a reused step from the map marks it as kept; whatever remains in the
                // map is a candidate for deletion below.
                if (step == null)
                    step = (Step) EntitiesFactory.insertNewEntity("Step", realm);
                else
                    stepsByUid.remove(currentUid);

                //configuring or reconfiguring step with data
                step.configureWithMap(stepData, realm);
                step.setPosition(i);
                step.setSequence(sequence);
                step.setTraining(currentTraining);
                step.refreshStepType();

                //Updating cards TBD status given step status
                if (step.stepType() == StepType.EXERCISE) {
                    for (Card card : step.getSequence().getCards()) {
                        if (card.cardType() == CardType.EXERCISE) {
                            ((CardExercise) card).setToBeDone(!step.isDone());
                        }
                    }
                }

            }

        }

        final Map<String, Step> stepsFinalByUid = stepsByUid;
        // Leftover steps whose sequence still belongs to this training, matched through the
        // coaching's training uid, are taken back out of the map. Only steps whose sequence is no
        // longer in this training are then deleted below.
        if(stepsFinalByUid.size() != 0) {
            List<Sequence> sequencesForCurrentTraining = (List<Sequence>) EntitiesFactory.entitiesForCondition("Sequence", new EntitiesFactory.ConditionAction() {
                @Override
                public RealmQuery execute(RealmQuery query) {
                    query.equalTo("coaching.training.uid", currentTraining.getUid());
                    query = RealmQueryUtils.INSTANCE.in("uid", stepsFinalByUid.keySet(), query);
                    return query;
                }
            }, realm);
            for (Sequence sequence : sequencesForCurrentTraining) {
                stepsByUid.remove(sequence.getUid());
            }
        }

        //Removing steps not existing in the provided data
        for (Step tmpStep : stepsByUid.values()) {
            tmpStep.delete();
        }

        // Runs last so the suggestion reflects the rebuilt steps.
        refreshSuggestedStep(currentTraining, realm);
    }

    //Refresh training agenda by completing the given sequence
    public static void refreshTrainingAgendaByCompletingSequence(Training currentTraining, Sequence sequence) {
        refreshTrainingAgendaByCompletingSequence(currentTraining, sequence, RealmManager.getDefaultRealm());
    }
    /**
     * Does nothing when the sequence has no step or its step is already done, so the toggle below
     * always marks the step done. When the training has no suggestion, or the sequence does not
     * own the suggested step, later steps are shifted, the step is marked done and the sequence is
     * notified. In those cases the suggestion is left as it is.
     */
    public static void refreshTrainingAgendaByCompletingSequence(Training currentTraining, Sequence sequence, Realm realm) {
        if (currentTraining.isSandbox()) return;

        if (sequence.getStep() == null || sequence.getStep().isDone())
            return;

        if (currentTraining.getSuggestedStep() == null) {
            shiftStepsAfter(currentTraining, sequence.getStep(), realm);
            sequence.getStep().toggleDone();
            //Then we signal the sequence that it is not in the train path anymore
            sequence.removedFromTrainingPath();
            return;
        }

        Step currentNextStep = currentTraining.getSuggestedStep();

        Sequence currentNextStepSequence = currentNextStep.getSequence();

        if (currentNextStepSequence == null || !sequence.getUid().equals(currentNextStepSequence.getUid())) {
            shiftStepsAfter(currentTraining, sequence.getStep(), realm);
            sequence.getStep().toggleDone();
            //Then we signal the sequence that it is not in the train path anymore
            sequence.removedFromTrainingPath();
            return;
        }

        // For the suggested step itself, later dates are pulled forward only when the step is not
        // dated today. A new suggestion is then computed because the old one is now done.
        if (!DateUtils.isToday(sequence.getStep().getDate()))
            shiftStepsAfter(currentTraining, sequence.getStep(), realm);
        sequence.getStep().toggleDone();

        //Then we signal the sequence that it is not in the train path anymore
        sequence.removedFromTrainingPath();

        //There is a new step to do, let's compute it
        currentTraining.setSuggestedStep(computedNextStep(currentTraining));
    }

    //Generate training path based on profiling
    public static void refreshTrainingAgendaWithProfiling(Training currentTraining, final SequenceProfiling sequenceProfiling, final List<SequenceProfile> sortedSequenceProfiles) {
        if (currentTraining.isSandbox()) return;

        // Steps for the sequences of every profile in this profiling are deleted first, then
        // recreated from the sorted profiles.
        removeProfilingFromTrainingAgenda(currentTraining, sequenceProfiling);

        generateNewCourseWithProfiling(currentTraining, sequenceProfiling, sortedSequenceProfiles);

        refreshSuggestedStep(currentTraining);
    }

    /**
     * Schedules from today's date, with offset and position both starting at 0, and always
     * notifies sequences and coachings. The caller's list is reversed in place, so profiles are
     * visited from last to first.
     */
    private static void generateNewCourseWithProfiling(Training currentTraining, SequenceProfiling sequenceProfiling, List<SequenceProfile> sortedSequenceProfiles) {
        Realm realm = RealmManager.getDefaultRealm();

        int stepPeriod = currentTraining.getGeneratedStepsPeriod();
        boolean generateStepsDuringWeekEnd = currentTraining.isGenerateStepsDuringWeekEnd();

        int position = 0;
        int dayOffset = 0;
        Set<Coaching> coachings = new HashSet<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.getOnlyDate(new Date()));
        Map<String, Sequence> sequencesById = new HashMap<>();
        Collections.reverse(sortedSequenceProfiles);

        for (SequenceProfile sequenceProfile : sortedSequenceProfiles) {
            //Creating steps for sequences
            List<Sequence> sequences = sequenceProfile.getProfile().getSequences().list();

            for (Sequence sequence : sequences) {
                // Uids are compared in lower case, so a sequence reached through several profiles
                // gets one step, taken from the first profile visited after the reversal.
                if (sequencesById.containsKey(sequence.getUid().toLowerCase())) continue;
                sequencesById.put(sequence.getUid().toLowerCase(), sequence);

                Step step = (Step) EntitiesFactory.insertNewEntity("Step", realm);

                // Weekend skipping works as in addSequencesToTrainingPath: the offset grows past
                // weekend days and the grown value carries on to later steps.
                Calendar stepDate = DateUtils.addDays(calendar, dayOffset);
                while (!generateStepsDuringWeekEnd && DateUtils.isWeekend(stepDate, Locale.getDefault())) {
                    dayOffset++;
                    stepDate = DateUtils.addDays(calendar, dayOffset);
                }

                step.setTraining(currentTraining);
                step.setSequence(sequence);
                step.setPosition(position);
                step.setDate(stepDate.getTime());
                ++position;
                step.refreshStepType();

                if (sequence.getCoaching() != null)
                    coachings.add(sequence.getCoaching());

                // We add the sequence to the training path, notify the sequence
                sequence.addedToTrainingPath(realm);

                //The introductory sequence is always added to the first day
                if (sequence.sequenceType() != SequenceType.INTRODUCTION) {
                    dayOffset += stepPeriod;
                }
            }
        }

        for (Coaching coaching : coachings) {
            //We notify coachings when all the sequences have been added to the training path
            coaching.sequenceAddedToTrainingPath(realm);
        }

        //All steps have just been created, compute the training step count
        currentTraining.refreshProgress(realm);
    }

    /**
     * Gathers the uids of all sequences in all profiles of the profiling. It then deletes this
     * training's steps on those sequences and tells each sequence it has left the path.
     */
    private static void removeProfilingFromTrainingAgenda(Training currentTraining, SequenceProfiling sequenceProfiling) {
        List<Profile> profiles = new ArrayList<>();

        for (SequenceProfile sequenceProfile : sequenceProfiling.getSequenceProfiles())
            profiles.add(sequenceProfile.getProfile());

        Set<String> sequenceUids = new HashSet<>();

        for (Profile profile : profiles) {
            List<Sequence> sequenceList = profile.getSequences().list();
            for (Sequence sequence : sequenceList) {
                sequenceUids.add(sequence.getUid());
            }
        }

        Realm realm = RealmManager.getDefaultRealm();
        RealmResults steps = realm.where(Step.REALM_CLASS)
                .equalTo("training.uid", currentTraining.getUid())
                .in("sequence.uid", sequenceUids.toArray(new String[0]))
                .findAll();

        List<Step> stepsList = (List<Step>) EntitiesFactory.entitiesForRealmObjects(steps);

        for (Step step : stepsList) {
            Sequence sequence = step.getSequence();

            if (sequence != null && sequenceUids.contains(sequence.getUid())) {
                //For sequence, this triggers a "remove from training path"
                sequence.removedFromTrainingPath();

                //Removing step from realm
                step.delete();
            }
        }
    }

    // Shift given step
    public static void shiftStepsAfter(Training training, Step toBeDoneStep, Realm realm) {
        if (training.isSandbox()) return;

        // Finds the given step's index among the training's not-done, non-toolbox steps by
        // case-insensitive uid. The order returned by that query defines which steps count as
        // earlier and later.
        List<Step> steps = Step.stepsNotDoneAndNotToolboxForTraining(realm, training);

        int index = 0;
        for (Step step : steps) {
            if (step.getUid().equalsIgnoreCase(toBeDoneStep.getUid())) {
                break;
            }
            ++index;
        }

        // index equals steps.size() when the step was not found
        if (index < steps.size() - 1) {

            // When the step is not the last one, the gap back to the previous step, or to the
            // current time for the first step, is measured in whole days by truncating division.
            // Worked example: previous step Monday and this step Thursday give 3, so later steps
            // on Friday and the next Monday move back to Tuesday and Friday. For a first step at
            // midnight two days ahead with the time now 10:00, 38 hours truncate to 1 day.
            Date previousDate = (index > 0) ? (steps.get(index - 1).getDate()) : new Date();
            Date date = steps.get(index).getDate();
            int diffDays = (int) ((date.getTime() - previousDate.getTime()) / (1000 * 60 * 60 * 24));
            // Nothing shifts when the gap is zero or negative, or when the next step has exactly
            // the same date as this step.
            if (diffDays > 0 && !steps.get(index + 1).getDate().equals(toBeDoneStep.getDate())) {
                // Decrement date of all steps after index if step time is greater than previous one
                List<Step> stepsToBeShifted = steps.subList(index + 1, steps.size());
                for (Step step : stepsToBeShifted) {
                    Date shiftedDate = DateUtils.addDays(step.getDate(), -diffDays);
                    step.setDate(shiftedDate);
                }
            }
        }
    }

    // Refresh the suggested step for the provided training
    public static void refreshSuggestedStep(Training currentTraining) {
        refreshSuggestedStep(currentTraining, RealmManager.getDefaultRealm());
    }
    /**
     * Picks the first not-done step with an attached sequence after sorting, or clears the
     * suggestion when no such step is left.
     */
    public static void refreshSuggestedStep(Training currentTraining, Realm realm) {
        if (currentTraining.isSandbox()) return;

        currentTraining.setSuggestedStep(computedNextStep(currentTraining, realm));
    }

    //Refresh/Regenerate training agenda with updated generated steps period
    public static void refreshTrainingAgendaWithUpdatedPeriod(Training currentTraining, Realm realm) {
        if (currentTraining.isSandbox()) return;

        // Only steps dated today or later are regenerated; earlier steps keep their dates and
        // positions.
        Calendar now = DateUtils.todayCleanedDate();

        Date startDate = null;

        List<Sequence> sequences = new ArrayList<>();
        List<Step> steps = new ArrayList<>();

        Step lastStep = null;
        for (Step step : currentTraining.getSortedSteps()) {
            // Steps are walked in sorted order, so the first kept step gives the start date and
            // the last kept step gives the position base.
            if (step.getDate().before(now.getTime()))
                continue;

            steps.add(step);

            // A kept step with no sequence is deleted below but not recreated.
            if (step.getSequence() != null)
                sequences.add(step.getSequence());

            if (startDate == null)
                startDate = step.getDate();

            lastStep = step;
        }

        if (sequences.isEmpty())
            return;

        if (startDate == null)
            startDate = now.getTime();

        int position = 0;
        // New positions continue after the last kept step's position: with kept steps at positions
        // 4 to 6, the rebuilt steps take 7 to 9 rather than 4 to 6.
        if (lastStep != null) {
            position = lastStep.getPosition() + 1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(POSITION_KEY, position);

        // The old steps are deleted before regeneration; addSequencesToTrainingPath would also
        // delete each sequence's current step.
        for (Step step : steps) {
            step.delete();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        // Passing false rebuilds the dates with the training's current period without notifying
        // sequences or coachings and without refreshing progress.
        addSequencesToTrainingPath(currentTraining, sequences, false, calendar, params, realm);
    }

    //Computes the next step for a given training
    private static Step computedNextStep(Training training) {
        return computedNextStep(training, RealmManager.getDefaultRealm());
    }
    private static Step computedNextStep(Training training, Realm realm) {
        //Now let's compute the suggested step
        List<Step> suggestedStepCandidates = Step.stepsNotDoneForTrainingWithAttachedSequence(realm, training);

        // Sorted with the Step model's own ordering; the first candidate wins, and an empty list
        // yields null.
        Step.sortStepsList(suggestedStepCandidates);

        return suggestedStepCandidates.isEmpty() ? null : suggestedStepCandidates.get(0);
    }
}
