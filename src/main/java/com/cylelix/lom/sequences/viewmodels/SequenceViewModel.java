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
 * A sequence screen's state: the tracking of the time spent and of the user's answers, which
 * become the sequence's session when the tracking stops; subclasses add their results to it.
 */
public class SequenceViewModel extends ViewModel {

    protected Sequence sequence;
    private String trackingID;
    private final List<Map<String, Object>> userAnswersTrackingData = new ArrayList<>();

    /** The view model of the sequence's type. */
    public static Class<? extends SequenceViewModel> classForSequence(Sequence sequence) {
        switch (sequence.sequenceType()) {
            case SURVEY:
                return SequenceSurveyViewModel.class;
            case CHALLENGE:
                return SequenceChallengeViewModel.class;
            case PROFILING:
                return SequenceProfilingViewModel.class;
            default:
                return SequenceViewModel.class;
        }
    }

    public void configure(Sequence sequence, String trackingID) {
        this.sequence = sequence;
        this.trackingID = trackingID;
    }

    public String getTrackingID() {
        return trackingID;
    }

    public List<Map<String, Object>> getUserAnswersTrackingData() {
        return userAnswersTrackingData;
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

    /** Ends the tracking; saved, it becomes a session holding the answers and the results. */
    public void stopTracking(boolean saveSession) {
        ActivitiesTracker.INSTANCE.stopTracking(trackingID, saveSession, new ActivitiesTracker.SessionBlock() {
            @Override
            public void configureSession(Session session) {
                Map<String, Object> data = new HashMap<>();
                data.put("session", userAnswersTrackingData);
                configureSessionData(session, data);
                for (Map.Entry<String, Object> entry : data.entrySet()) session.updateDataSubKey(entry.getKey(), entry.getValue());
            }
        });
    }

    /** Adds the sequence's results to its session and to the session's data. */
    protected void configureSessionData(Session session, Map<String, Object> data) {
    }
}
