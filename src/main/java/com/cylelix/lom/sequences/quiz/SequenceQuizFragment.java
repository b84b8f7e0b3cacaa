/*
 * A container fragment for a quiz sequence that hosts either a duel or a solo quiz child, chosen
 * from the sequence's quiz mode. On first creation it builds that child and adds it to the
 * quiz_fragment container. After recreation it takes back the child the fragment manager has
 * restored instead of adding a second one. It reports the SEQUENCE_QUIZ back stack code and a back
 * button.
 */
package com.cylelix.lom.sequences.quiz;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.types.QuizModeType;
import com.cylelix.lom.home.ActionBarController;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.quiz.duel.SequenceQuizDuelFragment;
import com.cylelix.lom.sequences.quiz.solo.SequenceQuizSoloFragment;
import com.cylelix.lom.utils.BackstackCode;

public class SequenceQuizFragment extends SequenceFragment {
    private Fragment quizFragment;

    public static SequenceQuizFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    public static SequenceQuizFragment newInstance(Sequence sequence, Bundle options) {
        SequenceQuizFragment fragment = new SequenceQuizFragment();
        Bundle args = new Bundle();

        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null)
            args.putBundle("arg_options", options);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the child manager has already restored the quiz child, so
        // adding another would stack two children in the container.
        if (savedInstanceState == null) {
            // Only a mode that maps to DUEL picks the duel child; every other result of fromString
            // falls to solo.
            if (QuizModeType.DUEL == QuizModeType.fromString(sequenceQuiz().getQuizMode())) {
                quizFragment = SequenceQuizDuelFragment.newInstance(sequenceQuiz(), options);
            } else {
                quizFragment = SequenceQuizSoloFragment.newInstance(sequenceQuiz(), options);
            }
            // The transaction is committed, so it runs asynchronously on the main thread rather
            // than before this line returns.
            getChildFragmentManager().beginTransaction().add(com.cylelix.lom.R.id.quiz_fragment, quizFragment).setReorderingAllowed(true).commit();
        } else {
            // The field is recovered through the container id, so it is null if no restored child
            // sits there.
            quizFragment = getChildFragmentManager().findFragmentById(com.cylelix.lom.R.id.quiz_fragment);
        }
    }

    private SequenceQuiz sequenceQuiz() {
        return (SequenceQuiz) sequence;
    }

    @Override
    protected int getLayoutResource() {
        return com.cylelix.lom.R.layout.fragment_sequence_quiz;
    }

    @Override
    protected void configureStyle() {

    }

    @Override
    public String backStackCode() {
        return BackstackCode.SEQUENCE_QUIZ;
    }

    @Override
    public ActionBarController.LeftButtonMode leftButtonMode() {
        return ActionBarController.LeftButtonMode.BACK;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceQuiz";
    }

}
