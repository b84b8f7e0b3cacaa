/*
 * Quiz screen for the player who starts a duel. It runs the base quiz flow with a
 * QuizManagerDuelCreation that carries the opponent's JSON, and shows that opponent's card until
 * the challenge starts. newInstance stores the opponent JSON as a string argument, and onCreate
 * parses it back before building the manager, because buildQuizManager reads opponentData. When
 * the quiz ends, displayResult posts a navigation event on EventBus that pushes a message fragment
 * configured with the same manager.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.os.Bundle;
import android.view.View;

import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.data.quizManager.QuizManagerDuelCreation;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.sequences.quiz.message.QuizMessageFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QuizDuelCreationFragment extends QuizFragment {

    private static final String OPPONENT_DATA = "opponentData";
    private JSONObject opponentData;

    public static QuizDuelCreationFragment newInstance(final SequenceQuiz sequence, JSONObject duelData, String backstackCodeToGoBackTo) {
        QuizDuelCreationFragment fragment = new QuizDuelCreationFragment();

        Bundle args = new Bundle();
        // duelData must be non-null; it is stored as a string because the JSON object is not put
        // in the Bundle directly.
        args.putString(OPPONENT_DATA, duelData.toString());
        args.putString("arg_backstack_code", backstackCodeToGoBackTo);
        // Without a sequence, the sequence and training uid keys are left out of the arguments.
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

        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                // If the key is missing or the string is not valid JSON, the error is only printed
                // and opponentData stays null; that null then reaches the manager and the opponent
                // view.
                opponentData = new JSONObject(bundle.getString(OPPONENT_DATA));
            }catch (Exception exception){
                exception.printStackTrace();
            }
        }

        // A manager is built only when none exists yet, so an existing one keeps its progress.
        if(quizManager == null) {
            quizManager = buildQuizManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The opponent card is shown only before the challenge starts; the countdown hides it
        // again at its last tick.
        if(!quizManager.isChallengeStarted()) {
            configureOpponentViewForDuelCreation(opponentData);
        }
    }

    @Override
    protected QuizManager buildQuizManager(){
        // The duration is given in seconds and converted to milliseconds, e.g. 60 becomes 60000;
        // the question count is the success threshold, as in the base class.
        return new QuizManagerDuelCreation(sequenceQuiz(), sequenceQuiz().getSuccessThreshold(), sequenceQuiz().getDuration() * 1000, opponentData, this);
    }

    @Override
    protected void displayResult() {
        QuizMessageFragment fragment = QuizMessageFragment.newInstance(sequenceQuiz(), backstackCodeToGoBackTo);
        // The cast relies on the manager having been built by buildQuizManager above.
        fragment.configureWithQuizManager((QuizManagerDuelCreation) getQuizManager());
        NavigationEvent navigationEvent = NavigationEvent.Companion.pushNavigationEvent(fragment);
        EventBus.getDefault().post(navigationEvent);
    }

    private void configureOpponentViewForDuelCreation(JSONObject duelData){
        opponentView.bind(style, sequenceQuiz(), duelData);
        opponentView.setVisibility(View.VISIBLE);
    }
}
