/*
 * Shows the end-of-game card for a solo quiz, records the quiz as an activity when the user
 * leaves, and then navigates. newInstance stores the backstack code and uids, onCreate reads the
 * code back, and configureWithQuizManager must run before onViewCreated and before any exit
 * callback. Each exit callback sends the session first, then queues navigation through
 * waitForMessageQueueEmptiness. Unlike the duel result, retry reopens the same sequence and moving
 * to the next sequence does not pop an extra entry.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cylelix.lom.cards.end.CardEndQuizGameView;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;

public class QuizSoloResultFragment extends SequenceFragment {

    protected static final String ARG_BACKSTACK_CODE = "arg_backstack_code";

    @BindView(com.loreal.air.R.id.mainLayout)
    protected FrameLayout mainLayout;

    private String backstackCodeToGoBackTo;
    private QuizManager quizManager;

    public static QuizSoloResultFragment newInstance(SequenceQuiz sequence, String backstackCodeToGoBackTo) {
        Bundle args = new Bundle();
        args.putString(ARG_BACKSTACK_CODE, backstackCodeToGoBackTo);
        if (sequence != null) {
            args.putString(ARG_SEQUENCE_UID, sequence.getUid());
            args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        }
        QuizSoloResultFragment fragment = new QuizSoloResultFragment();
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
        CardEndQuizGameView cardView = new CardEndQuizGameView(getContext());
        // The manager is passed without a cast, so this works with any QuizManager; a null manager
        // only fails later, in sendSessionBeforeExiting.
        cardView.configureWithQuizManager(this.quizManager);
        cardView.bind(sequence);
        mainLayout.addView(cardView, FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void configureWithQuizManager(QuizManager quizManager) {
        this.quizManager = quizManager;
    }

    private SequenceQuiz sequenceQuiz() {
        return (SequenceQuiz) this.sequence;
    }

    @Override
    public void sendSessionBeforeExiting() {
        // The total duration is divided by 1000.0, so 45500 gives 45.5; the uploadable argument is
        // true only when the sequence is not live-enabled.
        ActivitiesTracker.INSTANCE.insertActivity(null, sequenceQuiz(), quizManager.getStartDate(),
                quizManager.getTotalQuizDuration() / 1000.0, !sequenceQuiz().isLiveEnabled(),
                new ActivitiesTracker.SessionBlock() {
                    @Override
                    public void configureSession(Session session) {
                        quizManager.configureSession(session);
                        // Non-live sessions are flagged uploadable so the upload below can send
                        // them; live sessions rely on the sync instead.
                        if (!sequence.isLiveEnabled()) {
                            session.setCanBeUploaded(true);
                        }
                    }
                });

        // Live sequences sync through the live-session path; all others start the general upload
        // of stored data.
        if (sequence.isLiveEnabled()) {
            LiveSessionUtils.syncLiveSession(getContext());
        } else {
            SessionDataManager.INSTANCE.uploadData();
        }
    }

    @Override
    public void onBackToTrainingPath() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
        });
    }

    @Override
    public void onGoToNextActivity() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            // When there is no next sequence, only the session is sent and the user stays on this
            // screen.
            if (getNextSequence() != null) {
                NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
                // Opens the next sequence directly after popping to the stored code, without the
                // extra non-immediate pop used in the duel fragment.
                NavigationUtils.INSTANCE.showSequence(requireContext(), getNextSequence());
            }
        });
    }

    @Override
    public void onRetry() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            // Pops back to the stored code, then shows the same sequence again so the quiz
            // restarts from its beginning.
            NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
            NavigationUtils.INSTANCE.showSequence(requireContext(), this.sequence);
        });
    }
}
