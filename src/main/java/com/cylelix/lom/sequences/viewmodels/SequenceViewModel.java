package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.TrackingData;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What a sequence screen records while it is played: its tracking (timed by ActivitiesTracker),
 * the learner's answers and score; stopping the tracking stores them as the session.
 */
public class SequenceViewModel {

    protected final Sequence sequence;
    private final String trackingID;
    private final List<Map<String, Object>> sequenceTrackingData = new ArrayList<>();
    private final List<Map<String, Object>> userAnswersTrackingData = new ArrayList<>();
    protected int userScore;

    public SequenceViewModel(Sequence sequence, String trackingID) {
        this.sequence = sequence;
        this.trackingID = trackingID;
    }

    /** The view model of the sequence's type. */
    public static SequenceViewModel forSequence(Sequence sequence, String trackingID) {
        switch (sequence.sequenceType()) {
            case GAP_FILL:
                return new SequenceGapFillViewModel(sequence, trackingID);
            case SUSHI_GAME:
                return new SequenceSushiGameViewModel(sequence, trackingID);
            case WORDS_POOL:
                return new SequenceWordsPoolViewModel(sequence, trackingID);
            case WORDS_PICKER:
                return new SequenceWordsPickerViewModel(sequence, trackingID);
            default:
                return new SequenceViewModel(sequence, trackingID);
        }
    }

    public String getTrackingID() {
        return trackingID;
    }

    public void startTracking() {
        ActivitiesTracker.INSTANCE.startTracking(trackingID, TrackingData.Type.SEQUENCE, sequence);
    }

    public void pauseTracking() {
        ActivitiesTracker.INSTANCE.pauseTracking(trackingID);
    }

    public void resumeTracking() {
        ActivitiesTracker.INSTANCE.resumeTracking(trackingID);
    }

    public void cancelTracking() {
        ActivitiesTracker.INSTANCE.cancelTracking(trackingID);
    }

    /** Ends the tracking; with saveSession, the answers and the score become a session. */
    public void stopTracking(boolean saveSession) {
        ActivitiesTracker.INSTANCE.stopTracking(trackingID, saveSession, this::configureSession);
    }

    protected void configureSession(Session session) {
        session.updateDataSubKey("session", new ArrayList<>(sequenceTrackingData));
        session.updateDataSubKey("answers", new ArrayList<>(userAnswersTrackingData));
        session.setPoints(userScore);
        session.setProgress(100);
    }

    /** Clears what an earlier play recorded. */
    protected void reset() {
        sequenceTrackingData.clear();
        userAnswersTrackingData.clear();
        userScore = 0;
    }

    /** Records the answer; the score follows the rule of the sequence's game. */
    public void processUserAnswer(Map<String, Object> answer, boolean right) {
        userAnswersTrackingData.add(answer);
        userScore = scoreAfterAnswer(userScore, right);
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
