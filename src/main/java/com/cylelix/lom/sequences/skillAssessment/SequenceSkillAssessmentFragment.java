/*
 * Runs a skill-assessment sequence: question cards are paged one at a time, the per-skill points
 * from each answer are summed, and after the last card an end card shows an average score and its
 * result. initProfiling runs on every resume; it resets state and shows either an introduction or
 * a digest of the previous result. Completing the introduction, or a retry event, starts tracking
 * and shows the progress control. Leaving from the end card, or a completion event, saves the
 * result, stops tracking with the session data and uploads it. SessionDataUploadedEvent then
 * refreshes trainings and plugins, shows a dialog and navigates back.
 */
package com.cylelix.lom.sequences.skillAssessment;

import android.os.Bundle;
import android.view.View;

import com.cylelix.framework.utils.DialogUtils;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndSkillAssessmentView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.TrackingData;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceSkill;
import com.cylelix.lom.data.model.impl.SequenceSkillAssessment;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.model.impl.Skill;
import com.cylelix.lom.data.model.impl.SkillAssessmentResult;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.events.SequenceSkillAssessmentCompletedEvent;
import com.cylelix.lom.events.SequenceSkillAssessmentRetryEvent;
import com.cylelix.lom.events.SessionDataUploadedEvent;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.SortUtils;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.messages.MessageQueue;
import com.cylelix.lom.wsTom.services.api.Home;
import com.cylelix.lom.wsTom.services.api.Trainings;
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SequenceSkillAssessmentFragment extends SequenceScrollProgressFragment implements SequenceIntroductionView.Listener {
    private final static String SKILL_KEY = "skill";
    private final static String POINTS_KEY = "points";
    /**
     * Summed points per skill uid from every answer; replaced with an empty map by initProfiling,
     * by the introduction callback and by retry.
     */
    private Map<String, Integer> mapSkillsPoints;
    private CardEndSkillAssessmentView introView;
    /**
     * Built by configureEndView, so it is null until the last question is answered; saved as
     * previousResult when uploading.
     */
    private Map<String, Object> profilingResult;
    /**
     * Also built by configureEndView; holds the profiling result, per-skill session scores and the
     * answer list.
     */
    private Map<String, Object> sessionData;
    /**
     * One entry per answered question (question uid, answer uid, raw value); only initProfiling
     * resets it.
     */
    private List<Map<String, Object>> userAnswersTrackingData;

    public static SequenceSkillAssessmentFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * Stores only the sequence and training uids in the arguments, plus options under arg_options
     * when options is not null.
     */
    public static SequenceSkillAssessmentFragment newInstance(Sequence sequence, Bundle options) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_SEQUENCE_UID, sequence.getUid());
        bundle.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            bundle.putBundle("arg_options", options);
        }
        SequenceSkillAssessmentFragment fragment = new SequenceSkillAssessmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On the last page, which is the end card, back uploads the session and result instead of
        // leaving; on any other page it simply navigates back.
        onBackAction = new Runnable() {
            @Override
            public void run() {
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                    uploadSessionAndWaitForRecommendations(sessionData, profilingResult);
                } else {
                    NavigationUtils.INSTANCE.goBack();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to the fragment restarts the assessment
        // at the first card with empty points.
        initProfiling();
    }

    @Override
    public void onStop() {
        ActivitiesTracker.INSTANCE.cancelTracking(trackingID);
        super.onStop();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_profiling;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceSkillAssessment";
    }

    //region setup
    @Override
    protected void configureStyle() {

    }

    @Override
    protected CardEndView generateEndCard() {
        return new CardEndSkillAssessmentView(getContext());
    }
    //endregion

    //region skill assessment
    private SequenceSkillAssessment sequenceSkillAssessment() {
        // Throws ClassCastException if the loaded sequence is not a SequenceSkillAssessment.
        return (SequenceSkillAssessment) sequence;
    }

    //region setup
    private void initProfiling() {
        // With user scrolling off, pages advance only when an answer event moves the pager.
        disableUserScroll();
        mapSkillsPoints = new HashMap<>();
        userAnswersTrackingData = new ArrayList<>();
        viewPager.setCurrentItem(0, false);
        scrollProgressView.resetProgress();

        // With no stored result the introduction is shown, and its completion callback starts the
        // run; otherwise the end view is reused as a digest of the previous result.
        if (sequenceSkillAssessment().getPreviousResult() == null) {
            sequenceIntroView.configureWithSkillAssessment(sequenceSkillAssessment());
            // The parent check stops the view being added twice when resume runs again.
            if (sequenceIntroView.getParent() == null) {
                cardSupportFrameLayout.addView(sequenceIntroView);
            }
            sequenceIntroView.setListener(this);
        } else {
            //show intro with result score digest
            if (introView == null) {
                introView = new CardEndSkillAssessmentView(getContext());
            }

            introView.bind(sequenceSkillAssessment());
            introView.configureAsIntroForResult((ArchivableMap<Object>) sequenceSkillAssessment().getPreviousResult(), sequenceSkillAssessment().isMultipleLaunchesEnabled());
            if (introView.getParent() == null) {
                cardSupportFrameLayout.addView(introView);
            }

        }

        // The progress control stays hidden until the introduction completes or a retry event
        // arrives.
        hideProgressControl();
    }

    @Override
    public void sequenceIntroductionCompleted(final SequenceIntroductionView sequenceIntroduction) {
        cardSupportFrameLayout.removeView(sequenceIntroduction);

        //tracking
        ActivitiesTracker.INSTANCE.startTracking(trackingID, TrackingData.Type.SEQUENCE, sequenceSkillAssessment());

        mapSkillsPoints = new HashMap<>();
        showProgressControl();
    }
    //endregion

    //region computing
    private List<String> computeRecommendedTrainingsUIDs() {
        // Raw summed points, not a percentage, go to skillMastered here; a training recommended by
        // several unmastered skills is added once for each of them.
        List<String> trainingUids = new ArrayList<>();
        for (SequenceSkill sequenceSkill : sequenceSkillAssessment().getSequencesSkills()) {
            // A skill absent from the map (no answers scored it) counts as zero points.
            Integer skillPoints = mapSkillsPoints.get(sequenceSkill.getSkill().getUid());
            if (!sequenceSkill.skillMastered(skillPoints == null ? 0 : skillPoints)) {
                trainingUids.addAll((ArchivableList) sequenceSkill.getRecommendedTrainings());
            }
        }
        return trainingUids;
    }

    private int sessionPoints() {
        // Uses first-time or repeat completion points from configuration, floored to an int; for
        // example 12.7 becomes 12.
        return (int) Math.floor(ValuesUtils.doubleFromObject(sequence.isFirstSession() ? ConfigurationManager.get().getScore().getSequence().getCompletedFirstTimePoints() : ConfigurationManager.get().getScore().getSequence().getCompletedPoints()));
    }
    //endregion

    //region generating
    private List<Map<String, Object>> generateSkillsSessionData() {
        List<Map<String, Object>> skills = new ArrayList<>();
        for (SequenceSkill sequenceSkill : sequenceSkillAssessment().getSequencesSkills()) {
            Skill skill = sequenceSkill.getSkill();
            Map<String, Object> map = new HashMap<>();
            map.put("skillId", skill.getUid());
            Integer skillPoints = mapSkillsPoints.get(skill.getUid());

            // A skill that no answer touched counts as zero points here, as in
            // configureEndView.
            if (skillPoints == null) {
                skillPoints = 0;
            }

            // Example: 3 points with maxPoints 4 gives 75.0. A maxPoints of 0 yields Infinity or
            // NaN through double division rather than an exception.
            double percent = (double) skillPoints / sequenceSkill.getMaxPoints() * 100;
            map.put("score", percent);
            map.put("success", sequenceSkill.skillMastered(percent));
            // Recommended trainings are attached only to skills that were not mastered.
            if (!sequenceSkill.skillMastered(percent)) {
                map.put("recommendedTrainings", sequenceSkill.getRecommendedTrainings());
            }
            skills.add(map);
        }
        return skills;
    }

    private void uploadSessionAndWaitForRecommendations(final Map<String, Object> sessionData, final Map<String, Object> profilingResult) {

        // This blocking dialog stays up until the SessionDataUploadedEvent handler below hides it.
        DialogUtils.sharedInstance().showBlockingProcessing(getActivity(), LocalizationManager.localizedString("SequenceSkillAssessmentViewController.recommendationsUpdate"));
        // Saving the result first makes the next initProfiling show the result digest instead of
        // the introduction.
        RealmManager.getDefaultRealm().beginTransaction();
        sequenceSkillAssessment().setPreviousResult(new ArchivableMap<>(profilingResult));
        RealmManager.getDefaultRealm().commitTransaction();

        ActivitiesTracker.SessionBlock sessionBlock = new ActivitiesTracker.SessionBlock() {
            @Override
            public void configureSession(Session session) {
                session.setProgress(100d);
                session.setPoints(sessionPoints());
                session.setData(new ArchivableMap<>(sessionData));
            }
        };
        // Stopping tracking fills the session through the block: 100% progress, sessionPoints and
        // the session data map.
        ActivitiesTracker.INSTANCE.stopTracking(trackingID, true, sessionBlock);
        SessionDataManager.INSTANCE.uploadData();
    }

    //region event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardQuestionView.UserDidAnswerEvent event) {
        // Answers from cards of other sequences are ignored, because every subscribed fragment
        // receives the event.
        if (!event.card.getSequence().getUid().equals(sequence.getUid())) {
            return;
        }

        // The answer value is treated as a list of maps, each holding a skill uid and a points
        // value; the cast through raw List allows the unchecked conversion.
        List<Map> questionPoints = (List<Map>) (List) event.userAnswer.getValue();

        for (Map points : questionPoints) {
            int newPoint = ValuesUtils.integerFromObject(points.get(POINTS_KEY));
            String skillUid = ValuesUtils.stringFromObject(points.get(SKILL_KEY));
            // Example: a skill already at 2 that receives 3 points is stored as 5; a skill seen
            // for the first time stores its points as is.
            if (mapSkillsPoints.get(skillUid) != null) {
                newPoint += mapSkillsPoints.get(skillUid);
            }
            mapSkillsPoints.put(skillUid, newPoint);
        }

        Map<String, Object> uploadQuestionMap = new HashMap<>();
        uploadQuestionMap.put("question", event.card.getUid());
        uploadQuestionMap.put("answer", event.userAnswer.getUid());
        uploadQuestionMap.put("value", event.userAnswer.getValue());
        userAnswersTrackingData.add(uploadQuestionMap);

        //Show End Card View
        if (viewPager.getCurrentItem() + 1 == sequenceSkillAssessment().getCardsCount()) {
            configureEndView();
        }
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    private void configureEndView() {
        // Every card of the sequence is marked as displayed inside a single Realm transaction.
        RealmManager.getDefaultRealm().beginTransaction();
        for (Card card : sequenceSkillAssessment().getCards()) {
            card.markAsDisplayed();
        }
        RealmManager.getDefaultRealm().commitTransaction();
        double score = 0;
        for (SequenceSkill skill : sequenceSkillAssessment().getSequencesSkills()) {
            // A skill with no points entry counts as zero points.
            Integer skillPoints = mapSkillsPoints.get(skill.getSkill().getUid());
            double percent = (double) (skillPoints == null ? 0 : skillPoints) / skill.getMaxPoints() * 100;
            score = score + percent;
        }
        // Calculate average percent amongst all skills
        score /= sequenceSkillAssessment().getSequencesSkills().size();

        // scores below 99 are rounded up to the next integer
        if (score < 99) {
            // For example 62.5 becomes 63, while 99.4 keeps its fraction.
            score = Math.ceil(score);
        }

        SkillAssessmentResult result = sequenceSkillAssessment().resultForScore(score);

        profilingResult = new HashMap<>();
        profilingResult.put("type", sequenceSkillAssessment().sequenceType().getValue());
        // The timestamp is stored in seconds since the epoch.
        profilingResult.put("timestamp", new Date().getTime() / 1000);
        profilingResult.put("trainings", computeRecommendedTrainingsUIDs());
        profilingResult.put("totalScore", score);
        profilingResult.put("resultSkill", result.convertToMap());
        profilingResult.put("skills", generateSkillsData(mapSkillsPoints));

        Map<String, Object> sessionData = new HashMap<>();
        sessionData.put("previousResult", profilingResult);
        sessionData.put("skills", generateSkillsSessionData());
        sessionData.put("answers", userAnswersTrackingData);

        // Kept for onBackAction, which uploads this map if the user leaves from the end card.
        this.sessionData = sessionData;

        ((CardEndSkillAssessmentView) getEndCardView()).bind(sequence);
        ((CardEndSkillAssessmentView) getEndCardView()).configureWithResult(profilingResult, sessionPoints(), sessionData, score);
    }

    private List<Map<String, Object>> generateSkillsData(Map<String, Integer> skillResults) {
        List<Map<String, Object>> skills = new ArrayList<>();
        String trainingLanguage = sequenceSkillAssessment().getTrainingLanguage();
        for (SequenceSkill skill : sequenceSkillAssessment().getSequencesSkills()) {
            Map<String, Object> map = skill.convertToMap();
            // Here the percentage, not raw points, is what skillMastered receives below.
            double percentPoints = ValuesUtils.doubleFromObject(skillResults.get(skill.getSkill().getUid()));
            double percent = (percentPoints / skill.getMaxPoints()) * 100;
            map.put("score", percent);
            if (skill.skillMastered(percent)) {
                map.put("description", skill.getSuccessText());
                map.put("mastered", true);
            } else {
                map.put("description", skill.getFailureText());
                map.put("mastered", false);
            }
            map.put("title", skill.getSkill().getTitleForLanguageCode(trainingLanguage));
            skills.add(map);
        }
        // Passing second before first reverses SortUtils.compare's order, so this sort runs
        // opposite to that method's natural order on score.
        Collections.sort(skills, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> firstSkill, Map<String, Object> secondSkill) {
                double firstScore = ValuesUtils.doubleFromObject(firstSkill.get("score"));
                double secondScore = ValuesUtils.doubleFromObject(secondSkill.get("score"));
                return SortUtils.compare(secondScore, firstScore);
            }
        });
        return skills;
    }

    private void back() {
        // A completed training leads to home and then the catalog; otherwise one step back. Either
        // way a forced message event is posted afterwards.
        if (!(sequence.getTraining().isCompleted())) {
            NavigationUtils.INSTANCE.goBack();
        } else {
            NavigationUtils.INSTANCE.goBackToHome();
            NavigationUtils.INSTANCE.showCatalog();
        }
        EventBus.getDefault().post(new MessageQueue.ForceMessageEnqueuedEvent());
    }
    //endregion

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SequenceSkillAssessmentCompletedEvent event) {
        uploadSessionAndWaitForRecommendations(event.getSessionData(), event.getProfilingResult());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SequenceSkillAssessmentRetryEvent event) {
        // Mirrors sequenceIntroductionCompleted, but removes the view named by the event.
        cardSupportFrameLayout.removeView(event.getView());

        //tracking
        ActivitiesTracker.INSTANCE.startTracking(trackingID, TrackingData.Type.SEQUENCE, sequenceSkillAssessment());

        mapSkillsPoints = new HashMap<>();
        showProgressControl();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionDataUploadedEvent event) {
        // Reacts only while the end card is shown (its index equals the card count), so uploads
        // started from other screens are ignored here.
        if (viewPager.getCurrentItem() != sequenceSkillAssessment().getCardsCount()) {
            return;
        }
        if (event.getSuccess()) {
            // Trainings and then plugins are refreshed before the blocking dialog closes, so
            // recommendations are up to date; the dialog closes on completion or on error.
            manageObservable(Trainings.refreshAllTrainings().flatMap(trainingsResult -> Home.INSTANCE.refreshPlugins()).subscribeWith(new SimpleDisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    DialogUtils.sharedInstance().hideBlockingProcessing(getActivity());
                    DialogUtils.Builder().iconLottie(R.raw.animation_formation_reco).title("MicroLearningPopupViewController.title").message("SequenceSkillAssessmentViewController.recommendationsUpdateCompleted").positive("globals.ok").positiveAction(v -> back()).buildAndShow();
                }

                @Override
                public void onError(Throwable e) {
                    DialogUtils.sharedInstance().hideBlockingProcessing(getActivity());
                    DialogUtils.Builder().message("SequenceSkillAssessmentViewController.recommendationsUpdateFailed").positive("globals.ok").positiveAction(v -> back()).buildAndShow();
                }
            }));
        } else {
            // A failed upload closes the dialog and offers the same back navigation as the success
            // path.
            DialogUtils.sharedInstance().hideBlockingProcessing(getActivity());
            DialogUtils.Builder().message("SequenceSkillAssessmentViewController.recommendationsUpdateFailed").positive("globals.ok").positiveAction(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    back();
                }
            }).buildAndShow();
        }
    }
    //endregion
    //endregion
    //endregion
}
