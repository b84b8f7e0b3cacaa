/*
 * Runs a training game through a TrainingGameManager that is rebuilt on every configure or
 * initialize and given the view model's own answers list. When the saved session is built, the
 * manager's points, percentage and success replace the base class's scoring.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceTrainingGame;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.sequences.trainingGame.TrainingGameManager;

import java.util.Map;

/**
 * A training game's run: its TrainingGameManager plays the situations; the session keeps the
 * answers, the points, the score in percent of the maximum points and whether the game was won.
 */
public class SequenceTrainingGameViewModel extends SequenceViewModel {

    private TrainingGameManager trainingGameManager;

    @Override
    public void configure(Sequence sequence, String trackingID) {
        super.configure(sequence, trackingID);
        // super.configure must come first, since initialize casts the sequence it sets.
        initialize();
    }

    /** A new game from the first situation. */
    public void initialize() {
        reset();
        // The manager receives the live answers list, not a copy, just emptied by reset.
        trainingGameManager = new TrainingGameManager((SequenceTrainingGame) sequence, getUserAnswersTrackingData());
    }

    public TrainingGameManager getTrainingGameManager() {
        return trainingGameManager;
    }

    @Override
    protected void configureSessionData(Session session, Map<String, Object> data) {
        // Replaces the points the base class wrote just before this call whenever an answer had
        // been processed.
        userScore = trainingGameManager.getUserScore();
        data.put(Session.SESSION_SCORE_SERVER_KEY, trainingGameManager.getScorePercentage());
        data.put(Session.SESSION_SUCCESS_SERVER_KEY, trainingGameManager.hasSucceeded());
        session.setPoints(userScore);
        session.setProgress(100);
        // Keeps the best percentage over plays: an earlier 80 stays when this play scores 60.
        // Success is only ever set here, never cleared.
        sequence.setUserScore(Math.max(sequence.getUserScore(), trainingGameManager.getScorePercentage()));
        if (trainingGameManager.hasSucceeded()) sequence.setSucceeded(true);
    }
}
