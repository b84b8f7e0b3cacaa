/*
 * Runs a multiple choice quiz as a pager of question cards that cannot be swiped, moving forward
 * only when an answer event arrives for this sequence. The cards it builds are also stored as the
 * view model's questions, so page positions, the pagination count and the later correction list
 * all index the same list. The view model tracks the session from view creation and pauses and
 * resumes with the fragment. The exit path either saves a finished session or cancels an
 * unfinished one.
 */
package com.cylelix.lom.sequences.mcq;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.mcq.CardMcqQuestionView;
import com.cylelix.lom.data.SessionDataManager;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceMultipleChoice;
import com.cylelix.lom.sequences.challenge.SequenceChallengeStatusView;
import com.cylelix.lom.sequences.mcq.correction.list.MultipleChoiceCorrectionListFragment;
import com.cylelix.lom.sequences.scroll.SequenceScrollFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceMultipleChoiceViewModel;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;
import com.cylelix.lom.views.NonSwipeableViewPager;
import com.cylelix.lom.views.progress.PaginationProgressView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Multiple choice quiz: its questions one a page, each answered and validated before the next;
 * after the last one the quiz ends on its correction list, which shows the score.
 */
public class SequenceMultipleChoiceQuizFragment extends SequenceScrollFragment {

    @BindView(R.id.paginationView) PaginationProgressView paginationView;

    public static SequenceMultipleChoiceQuizFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * The options bundle is stored under its own key only when one is given; the one-argument form
     * passes none.
     */
    public static SequenceMultipleChoiceQuizFragment newInstance(Sequence sequence, Bundle options) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) args.putBundle("arg_options", options);
        SequenceMultipleChoiceQuizFragment fragment = new SequenceMultipleChoiceQuizFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_multiple_choice;
    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceMultipleChoice";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The next question comes once the current one is answered.
        ((NonSwipeableViewPager) viewPager).allowSwipe(false);
        // The count comes from the view model's questions, which generateCards fills, and the
        // indicator always starts on the first page.
        paginationView.setItemsCount(viewModel().getQuestions().size());
        paginationView.setPosition(0);
        // Keeps the progress indicator in step with the page, including the moves made by the
        // answer handler.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                paginationView.setPosition(position);
            }
        });
        // Tracking starts once per created view; the resume and pause below bracket it with the
        // fragment's lifecycle, and sendSessionBeforeExiting ends it.
        getViewModel().startTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().resumeTracking();
    }

    @Override
    public void onPause() {
        getViewModel().pauseTracking();
        super.onPause();
    }

    @Override
    protected void configureStyle() {
        SequenceChallengeStatusView.Configuration configuration = sequenceMultipleChoice().configurationForChallenge();
        paginationView.setColors(configuration.progressBarTrackColor, configuration.progressBarProgressColor);
    }

    @Override
    protected List<Card> generateCards() {
        List<Card> questions = sequenceMultipleChoice().generateCards();
        // The list is emptied before it is refilled, so building the cards again never leaves
        // stale or duplicated questions.
        viewModel().getQuestions().clear();
        viewModel().getQuestions().addAll(questions);
        return questions;
    }

    /** A quiz that reached its end is saved and sent, as the solo quiz's is; one left before is not. */
    @Override
    public void sendSessionBeforeExiting() {
        // Only a quiz whose correction was reached stops tracking with a save; otherwise tracking
        // is cancelled and nothing is sent.
        if (!getConclusionIsDisplayed()) {
            getViewModel().cancelTracking();
            return;
        }
        getViewModel().stopTracking(true);
        // A live session is synchronised instead of the stored data being uploaded.
        if (sequence.isLiveEnabled()) LiveSessionUtils.syncLiveSession(getContext());
        else SessionDataManager.INSTANCE.uploadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardMcqQuestionView.UserDidAnswerEvent event) {
        // Answer events reach every subscribed quiz, so answers to cards of another sequence are
        // ignored here.
        if (!event.card.getSequence().getUid().equals(sequence.getUid())) return;
        viewModel().processUserAnswer(event);
        // With five questions, an answer on page 3 moves to page 4, and an answer on page 4 (4 + 1
        // is not below 5) opens the correction.
        if (viewPager.getCurrentItem() + 1 < viewModel().getQuestions().size()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        } else {
            showCorrection();
        }
    }

    /** The quiz ends: its session is saved as it closes, and its correction list takes its place. */
    private void showCorrection() {
        // The flag is set before leaving, so sendSessionBeforeExiting, when it is reached on the
        // way out, saves the session instead of cancelling it.
        setConclusionIsDisplayed(true);
        MultipleChoiceCorrectionListFragment correction = MultipleChoiceCorrectionListFragment.newInstance(sequenceMultipleChoice());
        // The correction list reads the score, questions and choices from this view model when its
        // view is created, so the view model must be handed over before the list is shown.
        correction.configure(viewModel());
        NavigationUtils.INSTANCE.goBack();
        NavigationUtils.INSTANCE.showFragment(correction);
    }

    private SequenceMultipleChoice sequenceMultipleChoice() {
        return (SequenceMultipleChoice) sequence;
    }

    private SequenceMultipleChoiceViewModel viewModel() {
        return (SequenceMultipleChoiceViewModel) getViewModel();
    }
}
