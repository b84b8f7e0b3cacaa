/*
 * Adds up profile points from a profiling run's answers and turns a points map into a ranked
 * result. processUserAnswer adds each answer's points to mapProfilesPoints and tracks the answer.
 * generateProfilingResult sorts the sequence's profiles, computes each one's share and stores the
 * result on the sequence. It can also rebuild the training path, all in one Realm transaction.
 * configureSessionData writes the stored result into the session, so it needs
 * generateProfilingResult to have run first.
 */
package com.cylelix.lom.sequences.viewmodels;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Profile;
import com.cylelix.lom.data.model.impl.SequenceProfile;
import com.cylelix.lom.data.model.impl.SequenceProfiling;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.sequences.profiling.SequenceProfilingFragment;
import com.cylelix.lom.utils.trainingPath.TrainingPathUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A profiling's run: each answer gives points to profiles (its value lists {"profile", "points"}
 * maps); the result is the profile with most points, each profile's share in percent, and the
 * training path rebuilt from the profiles, the best first.
 */
public class SequenceProfilingViewModel extends SequenceViewModel {

    private static final String PROFILE_KEY = "profile";
    private static final String POINTS_KEY = "points";

    /**
     * Points per profile uid. A profile with no points has no entry.
     */
    private final Map<String, Integer> mapProfilesPoints = new HashMap<>();
    /**
     * Null until generateProfilingResult runs, and again after initialize.
     */
    private ArchivableMap<Object> profilingResult;

    public void initialize() {
        mapProfilesPoints.clear();
        getUserAnswersTrackingData().clear();
        profilingResult = null;
    }

    public Map<String, Integer> getMapProfilesPoints() {
        return mapProfilesPoints;
    }

    public ArchivableMap<Object> getProfilingResult() {
        return profilingResult;
    }

    public void processUserAnswer(CardQuestionView.UserDidAnswerEvent event) {
        Object value = event.userAnswer.getValue();
        // A value that is not a List adds no points. Each element must be a Map, or the cast
        // throws.
        if (value instanceof List) {
            for (Object points : (List<?>) value) {
                String profileUid = ValuesUtils.stringFromObject(((Map<?, ?>) points).get(PROFILE_KEY));
                Integer current = mapProfilesPoints.get(profileUid);
                // Points add up across answers. Profile P at 2 that gets 3 more moves to 5.
                mapProfilesPoints.put(profileUid, (current == null ? 0 : current) + ValuesUtils.integerFromObject(((Map<?, ?>) points).get(POINTS_KEY)));
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put(Session.SESSION_ANSWERS_QUESTION_KEY, event.card.getUid());
        // The chosen block's uid is tracked, not the points it gave.
        answer.put(Session.SESSION_ANSWERS_ANSWER_KEY, event.userAnswer.getUid());
        getUserAnswersTrackingData().add(answer);
    }

    /** The result of the points given, kept as the profiling's last result; the training path follows it. */
    public void generateProfilingResult(Map<String, Integer> profilesPoints) {
        SequenceProfiling profiling = (SequenceProfiling) sequence;
        // fewest points first, as the training path takes them
        List<SequenceProfile> sortedProfiles = new ArrayList<>(profiling.getSequenceProfiles().list());
        sortedProfiles.sort((left, right) -> Integer.compare(pointsOf(profilesPoints, left), pointsOf(profilesPoints, right)));
        int total = 0;
        // The total adds every value in the map, including uids that match none of the sequence's
        // profiles.
        for (Integer points : profilesPoints.values()) total += points;

        List<Map<String, Object>> profilesData = new ArrayList<>();
        // Walking the ascending list backwards puts the most points first. List.sort is stable, so
        // among ties the profile listed later in the sequence comes first. For A=6 and B=2, the
        // total is 8, A gets 75.0 and B gets 25.0.
        for (int i = sortedProfiles.size() - 1; i >= 0; i--) {
            Profile profile = sortedProfiles.get(i).getProfile();
            Map<String, Object> data = new HashMap<>();
            data.put("id", profile.getUid());
            data.put("title", profile.getTitle());
            data.put("text", profile.getProfileDescription());
            // When the total is 0, every share is 0 rather than a division by zero.
            data.put(SequenceProfilingFragment.PROFILES_DATA_PROGRESS_KEY, total == 0 ? 0 : pointsOf(profilesPoints, sortedProfiles.get(i)) * 100.0 / total);
            profilesData.add(data);
        }
        Map<String, Object> result = new HashMap<>();
        result.put(Session.SESSION_PREVIOUS_RESULT_TYPE_KEY, profiling.sequenceType().getValue());
        // The timestamp is in seconds since the epoch.
        result.put(Session.SESSION_PREVIOUS_RESULT_TIMESTAMP_KEY, new Date().getTime() / 1000);
        // The top profile is the first entry, or null when the sequence has no profiles.
        result.put(SequenceProfilingFragment.RESULT_PROFILE_KEY, profilesData.isEmpty() ? null : profilesData.get(0));
        result.put(SequenceProfilingFragment.PROFILES_DATA_KEY, profilesData);
        profilingResult = new ArchivableMap<>(result);

        // The previous result and the training path change together in one Realm transaction. The
        // path receives the ascending list, with fewest points first.
        Realm realm = RealmManager.getDefaultRealm();
        realm.beginTransaction();
        profiling.setPreviousResult(new ArchivableMap<>(result));
        if (profiling.isUpdatesTrainingPath()) TrainingPathUtils.refreshTrainingAgendaWithProfiling(profiling.getTraining(), profiling, sortedProfiles);
        realm.commitTransaction();
    }

    private static int pointsOf(Map<String, Integer> profilesPoints, SequenceProfile sequenceProfile) {
        Integer points = profilesPoints.get(sequenceProfile.getProfile().getUid());
        return points == null ? 0 : points;
    }

    @Override
    protected void configureSessionData(Session session, Map<String, Object> data) {
        data.put(Session.SESSION_PREVIOUS_RESULT_KEY, profilingResult);
        // Progress is always 100, whether or not a result was generated.
        session.setProgress(100);
    }
}
