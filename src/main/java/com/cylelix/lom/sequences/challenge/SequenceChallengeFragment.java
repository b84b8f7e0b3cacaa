/*
 * Runs a question challenge inside a scrolling card sequence. Each resume resets the challenge
 * state, the pager and the progress bar, and shows an introduction view with user scrolling turned
 * off. When the introduction completes, the status view starts with the challenge configuration
 * and the view model starts tracking. Answer events update the view model and the status view,
 * then move to the next question. When the status view reports challengeOver, the pager jumps to
 * the end card and the end card is filled from the view model. On exit, tracking is stopped if the
 * conclusion was shown and cancelled otherwise.
 */
package com.cylelix.lom.sequences.challenge;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.end.CardEndChallengeView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceChallenge;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceChallengeViewModel;
import com.cylelix.lom.utils.liveSession.LiveSessionUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SequenceChallengeFragment
    extends SequenceScrollProgressFragment implements SequenceIntroductionView.Listener, SequenceChallengeStatusView.Listener {

    @BindView(R.id.challenge_status_view) protected SequenceChallengeStatusView challengeStatusView;

    /**
     * Holds the uid of the last card whose answer was processed. initChallenge resets it to an
     * empty string on every resume.
     */
    private String lastCardAnswered;

    public SequenceChallengeFragment() {
        super();
    }

    public static SequenceChallengeFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * The sequence must have a training, since its uid is read at once. Options are stored under
     * "arg_options" only when they are not null.
     */
    public static SequenceChallengeFragment newInstance(Sequence sequence, Bundle options) {
        Bundle args = new Bundle();
        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null) {
            args.putBundle("arg_options", options);
        }

        SequenceChallengeFragment fragment = new SequenceChallengeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // MARK: - Fragment flow

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set on every start and cleared in onStop, so the status view has no
        // listener between a stop and the next start.
        challengeStatusView.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        initChallenge();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The challenge is stopped before the listener is removed.
        challengeStatusView.stopChallenge(false, false);
        challengeStatusView.setListener(null);
    }

    @Override
    public void sendSessionBeforeExiting() {
        // Tracking is finished only when the end card was reached. stopTracking gets true exactly
        // when live mode is off, and the live session is synced only when it is on.
        if (getConclusionIsDisplayed()) {
            getViewModel().stopTracking(!sequenceChallenge().isLiveEnabled());
            if(sequenceChallenge().isLiveEnabled()) {
                  LiveSessionUtils.syncLiveSession(getContext());
            }
        }
        else {
            getViewModel().cancelTracking();
        }
    }

    // MARK: - SequenceScrollFragment abstract methods implementation

    @Override
    protected List<Card> generateCards() {
        List<Card> questions = sequenceChallenge().generateCards();
        ((SequenceChallengeViewModel) getViewModel()).getQuestions().addAll(questions);
        return questions;
    }

    @Override
    protected CardEndView generateEndCard() {
        return new CardEndChallengeView(getContext());
    }

    @Override
    protected int getItemsCount() {
        // Questions fill pager indexes 0 to count-1, and challengeOver uses this same count as the
        // end card's index.
        return sequenceChallenge().getQuestionsCount();
    }

    // MARK: - Challenge

    private void initChallenge() {
        ((SequenceChallengeViewModel) getViewModel()).initChallenge();
        this.lastCardAnswered = "";
        // The jump back to the first question is not animated, so a resumed challenge starts from
        // the start right away.
        this.viewPager.setCurrentItem(0,false );
        this.scrollProgressView.resetProgress();

        sequenceIntroView.configureWithChallenge(sequenceChallenge());
        // The check skips addView when the intro view is already attached; Android throws if a
        // view that already has a parent is added again.
        if (sequenceIntroView.getParent() == null) {
            cardSupportFrameLayout.addView(sequenceIntroView);
        }
        sequenceIntroView.setListener(this);
        setIntroductionIsDisplayed(true);
        // User scrolling stays off while the introduction is shown, so the user cannot swipe past
        // it to the questions.
        disableUserScroll();
        hideProgressControl();
    }

    private SequenceChallenge sequenceChallenge() {
        return (SequenceChallenge) sequence;
    }

    // MARK: - SequenceIntroductionView.Listener

    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroductionView) {
        if(cardSupportFrameLayout != null) {
            cardSupportFrameLayout.removeView(sequenceIntroductionView);
        }
        setIntroductionIsDisplayed(false);

        showProgressControl();

        // The countdown and tracking start only after the introduction is closed, not on resume.
        this.challengeStatusView.startWithConfiguration(styleManager, sequenceChallenge().configurationForChallenge());
        getViewModel().startTracking();
    }

    // MARK: - SequenceChallengeStatusView.Listener

    @Override
    public void challengeOver(SequenceChallengeStatusView challengeStatusView, int userScore, boolean wasRunningBeforeRemove) {
        this.challengeStatusView.setVisibility(View.GONE);

        // With 5 questions this moves to index 5, the end card, and animates the move only if the
        // challenge was still running.
        this.viewPager.setCurrentItem(sequenceChallenge().getQuestionsCount(), wasRunningBeforeRemove);

        if(!wasRunningBeforeRemove) {
            this.hideProgressControl();
        }

        this.configureEndSequence();
    }

    // MARK: - Configure end sequence
    private void configureEndSequence() {
        setConclusionIsDisplayed(true);
        getEndCardView().configureWithViewModel(getViewModel());
    }

    // MARK: - UserEvents

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardQuestionView.UserDidAnswerEvent event) {
        // Answer events from cards of other sequences on the same bus are ignored.
        if (!event.card.getSequence().getUid().equals(sequence.getUid())) {
            return;
        }

        // to avoid extra events for the same card
        if(lastCardAnswered.equalsIgnoreCase(event.card.getUid())) {
            return;
        }
        this.lastCardAnswered = event.card.getUid();

        ((SequenceChallengeViewModel) getViewModel()).processUserAnswer(event);
        this.challengeStatusView.refreshProgressView(event.userAnswer.isRight());

        // Go to next question
        if(this.viewPager.getCurrentItem() + 1 < sequenceChallenge().getQuestionsCount()) {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem()+1, true);
        }
    }

    // MARK: - Analytics
    @Override
    protected String analyticsScreenViewName() {
        return "SequenceChallenge";
    }

    @Override
    protected void configureStyle() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sequence_challenge;
    }
}
