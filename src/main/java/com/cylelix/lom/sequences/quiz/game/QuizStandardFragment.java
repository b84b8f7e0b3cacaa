/*
 * Runs a standard solo quiz. newInstance stores the back-stack code and, when given a sequence,
 * its uid and its training's uid in the fragment arguments. onCreate builds a QuizManager from the
 * sequence's success threshold and duration if none exists yet. displayResult hands that same
 * manager to a solo result fragment, which is pushed through the event bus.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.os.Bundle;

import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.events.NavigationEvent;
import com.cylelix.lom.sequences.quiz.result.QuizSoloResultFragment;

import org.greenrobot.eventbus.EventBus;

public class QuizStandardFragment extends QuizFragment {

    public static QuizStandardFragment newInstance(SequenceQuiz sequence, String backStackCodeToGoBackTo) {
        QuizStandardFragment fragment = new QuizStandardFragment();
        Bundle arguments = new Bundle();
        arguments.putString("arg_backstack_code", backStackCodeToGoBackTo);
        // With a null sequence, only the back-stack code is stored, and both uid arguments are
        // left absent.
        if (sequence != null) {
            arguments.putString("arg_sequence_uid", sequence.getUid());
            arguments.putString("arg_training_uid", sequence.getTraining().getUid());
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A manager is built only when none is set yet, so an existing one keeps its state instead
        // of being replaced.
        if (quizManager == null) {
            quizManager = buildQuizManager();
        }
    }

    @Override
    protected QuizManager buildQuizManager() {
        // The duration is multiplied by 1000 before it reaches the manager; for example, 90
        // becomes 90000.
        return new QuizManager(sequenceQuiz(), sequenceQuiz().getSuccessThreshold(),
                sequenceQuiz().getDuration()*1000, this);
    }

    @Override
    protected void displayResult() {
        QuizSoloResultFragment result = QuizSoloResultFragment.newInstance(sequenceQuiz(), backstackCodeToGoBackTo);
        // The result screen reads its outcome from the same manager that ran the quiz.
        result.configureWithQuizManager(quizManager);
        NavigationEvent navigationEvent = NavigationEvent.Companion.pushNavigationEvent(result);
        EventBus.getDefault().post(navigationEvent);
    }

}
