/*
 * Quiz screen for the player who answers a duel. The question count and duration come from the
 * host's quizConfiguration inside the duel JSON, and a QuizManagerDuel reports the opponent's
 * progress through the two listener methods, which move the opponent cursor. onCreate parses the
 * JSON, extracts the host block, then builds the manager; this order matters because
 * buildQuizManager reads quizConfiguration. displayResult stops the opponent timer before pushing
 * the duel result screen through an EventBus navigation event.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.os.Bundle;
import android.view.View;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.data.quizManager.QuizManagerDuel;
import com.cylelix.lom.data.quizManager.listeners.QuizManagerDuelListener;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.sequences.quiz.result.QuizDuelResultFragment;
import com.cylelix.lom.utils.configuration.StyleManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QuizDuelFragment extends QuizFragment implements QuizManagerDuelListener {
    private static final String DUEL_DATA_KEY = "duelData";
    private static final String HOST_KEY = "host";
    private static final String OPPONENT_KEY = "opponent";
    private JSONObject duelData;
    private JSONObject opponentDuelData;
    private JSONObject quizConfiguration;
    private QuizManagerDuel quizManagerDuel;

    public static QuizDuelFragment newInstance(JSONObject duelData, final SequenceQuiz sequence, String backStackCodeToGoBackTo) {
        QuizDuelFragment fragment = new QuizDuelFragment();

        Bundle args = new Bundle();
        args.putString(DUEL_DATA_KEY, duelData.toString());
        args.putString("arg_backstack_code", backStackCodeToGoBackTo);
        if(sequence!=null) {
            args.putString("arg_sequence_uid", sequence.getUid());
            args.putString("arg_training_uid", sequence.getTraining().getUid());
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null){
            try {
                // A parse error is printed, not rethrown, and leaves duelData as it was.
                duelData = new JSONObject(getArguments().getString(DUEL_DATA_KEY));
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }
        // This must run before buildQuizManager, which reads the quizConfiguration set here.
        configureWithDuelData(duelData);

        if(quizManager == null) {
            quizManager = buildQuizManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(!quizManager.isChallengeStarted()) {
            // The card shows the "opponent" object of the duel JSON, not the host block read in
            // configureWithDuelData.
            configureOpponentViewForDuelResponse(duelData.optJSONObject(OPPONENT_KEY));
        }
    }

    @Override
    protected QuizManager buildQuizManager() {
        // optInt gives 0 when the key is missing.
        int questionsCount = quizConfiguration.optInt("questionsCount");
        // quizDuration is in seconds, possibly fractional: 45.5 becomes 45500 ms. If the key is
        // missing, optDouble gives NaN, and casting NaN to int gives 0.
        long duration = (int) (quizConfiguration.optDouble("quizDuration") * 1000.0);
        // The manager is also kept in its own typed field, so duel-only calls such as
        // stopOpponentTimer need no cast.
        quizManagerDuel = new QuizManagerDuel(duelData, sequenceQuiz(), questionsCount, duration, this);
        return quizManagerDuel;
    }

    @Override
    protected void buildProgressView() {
        JSONObject opponent = duelData.optJSONObject(OPPONENT_KEY);
        // Both avatar keys have the form user/<id>/avatar: the opponent's uses its guid and the
        // user's uses the current learner's uid.
        String opponentKey = "user/"+opponent.optString("guid")+"/avatar";
        String opponentProfileUrl = Learner.getAvatarRankingImageDownloadUrl(opponentKey);
        String userProfileUrl = Learner.getAvatarRankingImageDownloadUrl("user/"+ Learner.currentLearner().getUid()+"/avatar");
        progressView.configureWithStyleManager(StyleManager.styleManagerForSequence(sequenceQuiz()));
        progressView.configureForDuel(assetsManager,quizManager.getQuestionsCount(),sequenceQuiz().getCursorImage(),userProfileUrl,sequenceQuiz().getOpponentCursorImage(),opponentProfileUrl, sequenceQuiz().getTargetImage(), opponent);
        progressView.resetCursors();
    }

    private void configureWithDuelData(JSONObject data){
        duelData = data;
        // Despite its name, opponentDuelData holds the "host" object found under data, then
        // duelData.
        opponentDuelData = duelData.optJSONObject("data").optJSONObject("duelData").optJSONObject(HOST_KEY);
        quizConfiguration = opponentDuelData.optJSONObject("quizConfiguration");
    }

    //QuizManagerDuelListener
    @Override
    public void quizManagerOpponentDidChooseWrongAnswer(QuizManagerDuel aManager) {
        // Each opponent answer moves the opponent cursor one step, down when wrong and up when
        // correct, with animation. progressView is checked because these callbacks can arrive
        // while it is null.
        if(null != progressView) {
            progressView.setCurrentOpponentStep(progressView.getCurrentOpponentStep() - 1, true);
        }
    }

    @Override
    public void quizManagerOpponentDidChooseCorrectAnswer(QuizManagerDuel aManager) {
        if(null != progressView) {
            progressView.setCurrentOpponentStep(progressView.getCurrentOpponentStep() + 1, true);
        }
    }

    //QuizFragment
    @Override
    protected void displayResult() {
        // The opponent timer is stopped first, so the opponent's progress is halted before the
        // result screen takes over.
        quizManagerDuel.stopOpponentTimer();
        QuizDuelResultFragment fragment = QuizDuelResultFragment.newInstance(sequenceQuiz(), backstackCodeToGoBackTo);
        fragment.configureWithQuizManager(quizManagerDuel);
        NavigationEvent navigationEvent = NavigationEvent.Companion.pushNavigationEvent(fragment);
        EventBus.getDefault().post(navigationEvent);
    }

    private void configureOpponentViewForDuelResponse(JSONObject duelData){
        opponentView.bind(style, sequenceQuiz(), duelData);
        opponentView.setVisibility(View.VISIBLE);
    }
}
