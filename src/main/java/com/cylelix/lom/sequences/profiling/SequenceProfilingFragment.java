/*
 * Runs a profiling sequence as paged question cards and ends it with a profile result card. Each
 * resume resets the pager and the progress display. It then covers the cards with the introduction
 * view or, when a previous result exists, with a card showing that result, and hides the progress
 * control until the introduction completes or a retry event removes the cover and starts tracking.
 * Answer events for this sequence feed the profiling view model, and the answer on the last card
 * builds the result into the end card before the pager advances. On exit the session is stopped or
 * cancelled depending on whether that conclusion was shown.
 */
package com.cylelix.lom.sequences.profiling;

import android.os.Bundle;

import com.cylelix.lom.cards.end.CardEndProfilingView;
import com.cylelix.lom.cards.end.CardEndView;
import com.cylelix.lom.cards.question.CardQuestionView;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceProfiling;
import com.cylelix.lom.events.SequenceProfilingRetryEvent;
import com.cylelix.lom.sequences.introduction.SequenceIntroductionView;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment;
import com.cylelix.lom.sequences.viewmodels.SequenceProfilingViewModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SequenceProfilingFragment extends SequenceScrollProgressFragment implements SequenceIntroductionView.Listener {

    public static final String RESULT_PROFILE_KEY = "resultProfile";
    public static final String PROFILES_DATA_KEY = "profilesData";
    public static final String PROFILES_DATA_PROGRESS_KEY = "progress";

    /**
     * Created on the first resume that has a previous result and reused on later resumes.
     */
    private CardEndProfilingView introView;

    public static SequenceProfilingFragment newInstance(Sequence sequence) {
        return newInstance(sequence, null);
    }

    /**
     * Only the two uids and the optional options bundle go into the arguments. A null options
     * bundle just leaves "arg_options" absent.
     */
    public static SequenceProfilingFragment newInstance(Sequence sequence, Bundle options) {
        SequenceProfilingFragment fragment = new SequenceProfilingFragment();
        Bundle args = new Bundle();

        args.putString(ARG_SEQUENCE_UID, sequence.getUid());
        args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        if (options != null)
            args.putBundle("arg_options", options);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return com.cylelix.lom.R.layout.fragment_sequence_profiling;
    }

    /**
     * Profiling is reinitialised on every resume, not only on creation, so returning to the
     * fragment puts the pager back on the first card.
     */
    @Override
    public void onResume() {
        super.onResume();

        initProfiling();
    }

    @Override
    protected CardEndView generateEndCard() {
        return new CardEndProfilingView(requireContext());
    }

    private SequenceProfiling sequenceProfiling() {
        return (SequenceProfiling) sequence;
    }

    private void initProfiling() {
        profilingViewModel().initialize();

        viewPager.setCurrentItem(0, false);
        scrollProgressView.resetProgress();
        // With no previous result the introduction is shown, and its completion callback is what
        // later starts tracking.
        if (sequenceProfiling().getPreviousResult() == null) {
            sequenceIntroView.configureWithProfiling(sequenceProfiling());
            // The parent check stops the view from being added again on a later resume, since
            // adding a view that already has a parent throws.
            if (sequenceIntroView.getParent() == null) {
                cardSupportFrameLayout.addView(sequenceIntroView);
            }
            sequenceIntroView.setListener(this);
        } else {
            if (introView == null)
                introView = new CardEndProfilingView(requireContext());
            introView.bind(sequenceProfiling());
            // Both flags are true here, unlike the false, false passed for the end card in
            // configureEndSequence.
            introView.configureWithResults((ArchivableMap) sequenceProfiling().getPreviousResult(), true, true);
            if (introView.getParent() == null) {
                cardSupportFrameLayout.addView(introView);
            }
        }
        // These run in both branches, so the progress control stays hidden until the introduction
        // completes or a retry event shows it.
        disableUserScroll();
        hideProgressControl();
    }

    /**
     * Removing the finished introduction uncovers the cards, and tracking starts only from this
     * point.
     */
    @Override
    public void sequenceIntroductionCompleted(SequenceIntroductionView sequenceIntroduction) {
        cardSupportFrameLayout.removeView(sequenceIntroduction);
        getViewModel().startTracking();
        showProgressControl();
    }

    /**
     * Builds the result from the accumulated profile points and passes it to the end card. It then
     * marks the conclusion as displayed, which is the flag sendSessionBeforeExiting checks.
     */
    private void configureEndSequence(Map<String, Integer> mapProfilesPoints) {
        profilingViewModel().generateProfilingResult(mapProfilesPoints);
        ((CardEndProfilingView) getEndCardView()).configureWithResults(profilingViewModel().getProfilingResult(), false, false);
        setConclusionIsDisplayed(true);
    }

    @Override
    protected void configureStyle() {

    }

    @Override
    protected String analyticsScreenViewName() {
        return "SequenceProfiling";
    }

    /**
     * Tracking is stopped with true only once the conclusion has been displayed, and cancelled in
     * every other case.
     */
    @Override
    public void sendSessionBeforeExiting() {
        if (getConclusionIsDisplayed()) {
            getViewModel().stopTracking(true);
        } else {
            getViewModel().cancelTracking();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CardQuestionView.UserDidAnswerEvent event) {
        // Answers from cards of another sequence are ignored, because every subscriber receives
        // each answer event.
        if (!event.card.getSequence().getUid().equals(sequence.getUid())) return;

        profilingViewModel().processUserAnswer(event);

        // The pager index is zero-based, so adding one gives the card number. With 5 cards, an
        // answer on item 4 gives 5 == 5, so the result is built before the pager moves one
        // further.
        int currentSequence = viewPager.getCurrentItem() + 1;
        int totalSequence = sequenceProfiling().getCardsCount();
        if (currentSequence == totalSequence)
            configureEndSequence(profilingViewModel().getMapProfilesPoints());
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Handles a retry the same way as a completed introduction: it removes the view carried by the
     * event, starts tracking and shows the progress control.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SequenceProfilingRetryEvent event) {
        cardSupportFrameLayout.removeView(event.getView());
        getViewModel().startTracking();
        showProgressControl();
    }

    private SequenceProfilingViewModel profilingViewModel() {
        return (SequenceProfilingViewModel) getViewModel();
    }
}
