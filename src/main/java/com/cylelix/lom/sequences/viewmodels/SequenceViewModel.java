/*
 * Base view model of every sequence screen: it maps a sequence type to its subclass, holds the
 * sequence and its tracking id, and delegates timing to the shared ActivitiesTracker keyed by that
 * id. Answers pass through processUserAnswer, which applies the overridable scoring rule. Stopping
 * the tracking hands configureSession to the tracker, which fills the session from the recorded
 * lists, the score and the subclass's configureSessionData. configure must run before any tracking
 * call, since each reads the id and the sequence.
 */
package com.cylelix.lom.sequences.viewmodels;

import androidx.lifecycle.ViewModel;

import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.TrackingData;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A sequence screen's state: the tracking of the time spent (ActivitiesTracker), of what happened
 * and of the learner's answers, and the score; stopping the tracking stores them as the sequence's
 * session, to which subclasses add their results.
 */
public class SequenceViewModel extends ViewModel {

    /**
     * Null until configure; subclasses cast it to their own sequence type.
     */
    protected Sequence sequence;
    private String trackingID;
    /**
     * Events of the play, appended by callers through the returned list; they follow the answers
     * in the session data.
     */
    private final List<Map<String, Object>> sequenceTrackingData = new ArrayList<>();
    /**
     * One map per answer, in the order received.
     */
    private final List<Map<String, Object>> userAnswersTrackingData = new ArrayList<>();
    protected int userScore;
    /**
     * Set once an answer is processed; only then does the base class write points and full
     * progress to the session.
     */
    private boolean scored;

    /** The view model of the sequence's type. */
    public static Class<? extends SequenceViewModel> classForSequence(Sequence sequence) {
        // Types without a dedicated view model fall back to the base class, which counts one point
        // a right answer and adds nothing to the session.
        switch (sequence.sequenceType()) {
            case SURVEY:
                return SequenceSurveyViewModel.class;
            case CHALLENGE:
                return SequenceChallengeViewModel.class;
            case PROFILING:
                return SequenceProfilingViewModel.class;
            case GAP_FILL:
                return SequenceGapFillViewModel.class;
            case SUSHI_GAME:
                return SequenceSushiGameViewModel.class;
            case WORDS_POOL:
                return SequenceWordsPoolViewModel.class;
            case WORDS_PICKER:
                return SequenceWordsPickerViewModel.class;
            case MULTIPLE_CHOICE:
                return SequenceMultipleChoiceViewModel.class;
            case TRAINING_GAME:
                return SequenceTrainingGameViewModel.class;
            default:
                return SequenceViewModel.class;
        }
    }

    /** A configured view model of the sequence's type, for a screen that keeps its own. */
    public static SequenceViewModel forSequence(Sequence sequence, String trackingID) {
        try {
            // Each class needs an accessible no-argument constructor; a reflective failure is
            // rethrown unchecked below.
            SequenceViewModel viewModel = classForSequence(sequence).getDeclaredConstructor().newInstance();
            viewModel.configure(sequence, trackingID);
            return viewModel;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void configure(Sequence sequence, String trackingID) {
        this.sequence = sequence;
        this.trackingID = trackingID;
    }

    public String getTrackingID() {
        return trackingID;
    }

    public void startTracking() {
        ActivitiesTracker.INSTANCE.startTracking(trackingID, TrackingData.Type.SEQUENCE, sequence);
    }

    public void resumeTracking() {
        ActivitiesTracker.INSTANCE.resumeTracking(trackingID);
    }

    public void pauseTracking() {
        ActivitiesTracker.INSTANCE.pauseTracking(trackingID);
    }

    public void cancelTracking() {
        ActivitiesTracker.INSTANCE.cancelTracking(trackingID);
    }

    /** Ends the tracking; saved, it becomes a session holding the answers, the score and the results. */
    public void stopTracking(boolean saveSession) {
        // configureSession is handed to the tracker as the callback that fills the session it
        // builds.
        ActivitiesTracker.INSTANCE.stopTracking(trackingID, saveSession, this::configureSession);
    }

    private void configureSession(Session session) {
        // Answers come first, then the sequence events, in a new list so neither field changes.
        List<Map<String, Object>> tracked = new ArrayList<>(userAnswersTrackingData);
        tracked.addAll(sequenceTrackingData);
        Map<String, Object> data = new HashMap<>();
        data.put("session", tracked);
        // Without any answer the session keeps its own points and progress; configureSessionData
        // runs afterwards, so values a subclass sets win.
        if (scored) {
            session.setPoints(userScore);
            session.setProgress(100);
        }
        configureSessionData(session, data);
        // Each key becomes a sub-key of the session's data, so a subclass can add keys or replace
        // "session" before this loop.
        for (Map.Entry<String, Object> entry : data.entrySet()) session.updateDataSubKey(entry.getKey(), entry.getValue());
    }

    /** Adds the sequence's results to its session and to the session's data. */
    protected void configureSessionData(Session session, Map<String, Object> data) {
    }

    /** Clears what an earlier play recorded. */
    protected void reset() {
        // The lists are cleared in place rather than replaced, since the getters hand out these
        // same objects, for example to a TrainingGameManager.
        sequenceTrackingData.clear();
        userAnswersTrackingData.clear();
        userScore = 0;
        scored = false;
    }

    /** Records the answer; the score follows the rule of the sequence's game. */
    public void processUserAnswer(Map<String, Object> answer, boolean right) {
        userAnswersTrackingData.add(answer);
        // With the base rule, answers right, wrong, right from 0 give 1, 1, 2.
        userScore = scoreAfterAnswer(userScore, right);
        scored = true;
    }

    /** One point a right answer; a wrong one costs nothing. */
    protected int scoreAfterAnswer(int score, boolean right) {
        return right ? score + 1 : score;
    }

    public List<Map<String, Object>> getSequenceTrackingData() {
        return sequenceTrackingData;
    }

    public List<Map<String, Object>> getUserAnswersTrackingData() {
        return userAnswersTrackingData;
    }

    public int getUserScore() {
        return userScore;
    }
}
