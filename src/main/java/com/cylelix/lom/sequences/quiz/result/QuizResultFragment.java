/*
 * Shows the duel-creation end card for a finished quiz, then navigates when the user leaves. Its
 * arguments and lifecycle match the other result fragments, but sendSessionBeforeExiting is empty.
 * None of the exit callbacks record or upload a session; each one only queues navigation through
 * waitForMessageQueueEmptiness. configureWithQuizManager must be called before the view is
 * created, because the card is configured from it.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cylelix.lom.cards.end.CardEndDuelCreationQuizGameView;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.NavigationUtils;

public class QuizResultFragment extends SequenceFragment {

    protected static final String ARG_BACKSTACK_CODE = "arg_backstack_code";

    @BindView(com.loreal.air.R.id.mainLayout)
    protected FrameLayout mainLayout;

    private String backstackCodeToGoBackTo;
    private QuizManager quizManager;

    public static QuizResultFragment newInstance(SequenceQuiz sequence, String backstackCodeToGoBackTo) {
        Bundle args = new Bundle();
        args.putString(ARG_BACKSTACK_CODE, backstackCodeToGoBackTo);
        if (sequence != null) {
            args.putString(ARG_SEQUENCE_UID, sequence.getUid());
            args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        }
        QuizResultFragment fragment = new QuizResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backstackCodeToGoBackTo = getArguments().getString(ARG_BACKSTACK_CODE);
    }

    @Override
    protected int getLayoutResource() {
        return com.cylelix.lom.R.layout.fragment_quiz_result_new;
    }

    @Override
    protected void configureStyle() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardEndDuelCreationQuizGameView cardView = new CardEndDuelCreationQuizGameView(getContext());
        // The manager is passed without a cast, so any QuizManager type is accepted here,
        // including null if it was never set.
        cardView.configureWithQuizManager(this.quizManager);
        cardView.bind(sequence);
        mainLayout.addView(cardView, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void configureWithQuizManager(QuizManager quizManager) {
        this.quizManager = quizManager;
    }

    /**
     * Records nothing; the exit callbacks below do not call it either, so leaving this screen
     * uploads no session data.
     */
    @Override
    public void sendSessionBeforeExiting() {
    }

    @Override
    public void onBackToTrainingPath() {
        waitForMessageQueueEmptiness(() -> {
            NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
        });
    }

    @Override
    public void onGoToNextActivity() {
        waitForMessageQueueEmptiness(() -> {
            // With no next sequence nothing happens; otherwise it pops to the stored code, pops
            // once more non-immediately, then opens the next sequence.
            if (getNextSequence() != null) {
                NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
                NavigationUtils.INSTANCE.goBackNonImmediate();
                NavigationUtils.INSTANCE.showSequence(requireContext(), getNextSequence());
            }
        });
    }

    @Override
    public void onRetry() {
        // Retry only pops back to the stored backstack code and does not reopen the sequence,
        // unlike the solo fragment.
        waitForMessageQueueEmptiness(() -> {
            NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
        });
    }
}
