/*
 * Shows the end-of-game card for a duel quiz. On each exit path it records the quiz as an
 * activity, uploads or syncs it, and then navigates. newInstance packs the backstack code and the
 * sequence and training uids into the arguments, and onCreate reads the code back.
 * configureWithQuizManager must be called before the view is created and before any exit callback,
 * because both read quizManager; onViewCreated also casts it to QuizManagerDuel. Each exit
 * callback calls sendSessionBeforeExiting first, then queues its navigation through
 * waitForMessageQueueEmptiness.
 */
package com.cylelix.lom.sequences.quiz.result;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.cylelix.lom.cards.end.CardEndDuelQuizGameView;
import com.cylelix.lom.data.ActivitiesTracker;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.model.impl.Session;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.data.quizManager.QuizManagerDuel;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;

public class QuizDuelResultFragment extends SequenceFragment {

    protected static final String ARG_BACKSTACK_CODE = "arg_backstack_code";

    @BindView(com.loreal.air.R.id.mainLayout)
    protected FrameLayout mainLayout;

    private String backstackCodeToGoBackTo;
    private QuizManager quizManager;

    /**
     * With a null sequence only the backstack code is stored; otherwise sequence.getTraining()
     * must be non-null, because its uid is read here.
     */
    public static QuizDuelResultFragment newInstance(SequenceQuiz sequence, String backstackCodeToGoBackTo) {
        Bundle args = new Bundle();
        args.putString(ARG_BACKSTACK_CODE, backstackCodeToGoBackTo);
        if (sequence != null) {
            args.putString(ARG_SEQUENCE_UID, sequence.getUid());
            args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        }
        QuizDuelResultFragment fragment = new QuizDuelResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle set by newInstance; the code may be null if none was
        // passed.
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
        CardEndDuelQuizGameView cardView = new CardEndDuelQuizGameView(getContext());
        // A manager that is not a QuizManagerDuel fails this cast with ClassCastException, while a
        // null manager passes it unchanged.
        cardView.configureWithQuizManager((QuizManagerDuel) this.quizManager);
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
        // The total duration is divided by 1000.0, so a total of 45500 gives 45.5 rather than a
        // truncated 45; the boolean argument is the negation of the live flag.
        ActivitiesTracker.INSTANCE.insertActivity(null, sequenceQuiz(), quizManager.getStartDate(),
                quizManager.getTotalQuizDuration() / 1000.0, !sequenceQuiz().isLiveEnabled(),
                new ActivitiesTracker.SessionBlock() {
                    @Override
                    public void configureSession(Session session) {
                        quizManager.configureSession(session);
                        // Only non-live sessions are marked uploadable here; live sessions keep
                        // whatever configureSession set.
                        if (!sequence.isLiveEnabled()) {
                            session.setCanBeUploaded(true);
                        }
                    }
                });

        // Live sequences are synced through the live-session path, and all others trigger the
        // general data upload right after the activity is inserted.
        if (sequence.isLiveEnabled()) {
            LiveSessionUtils.syncLiveSession(getContext());
        } else {
            SessionDataManager.INSTANCE.uploadData();
        }
    }

    @Override
    public void onBackToTrainingPath() {
        // The session is recorded before the navigation is queued, so it is written even though
        // the screen is about to leave.
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
        });
    }

    @Override
    public void onGoToNextActivity() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            // With no next sequence the session is still sent, but no navigation happens and this
            // screen stays shown.
            if (getNextSequence() != null) {
                NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
                // After popping back to the stored code, one further non-immediate pop runs before
                // the next sequence is shown; the solo fragment skips this extra pop.
                NavigationUtils.INSTANCE.goBackNonImmediate();
                NavigationUtils.INSTANCE.showSequence(requireContext(), getNextSequence());
            }
        });
    }

    @Override
    public void onRetry() {
        sendSessionBeforeExiting();
        waitForMessageQueueEmptiness(() -> {
            NavigationUtils.INSTANCE.goBack(backstackCodeToGoBackTo);
        });
    }
}
