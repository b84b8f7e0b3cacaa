/*
 * Shows quiz corrections as pages in a ViewPager, with a scroll progress view that follows the
 * current page and drives next and previous. The manager passed to configureWithQuizManager
 * reaches the pages only through the adapter built in onViewCreated, so it must be set before the
 * view is created. The progress view is set with no end card and no progression, and its item
 * count comes from the adapter.
 */
package com.cylelix.lom.sequences.quiz.correction;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.SequenceQuiz;
import com.cylelix.lom.data.quizManager.QuizManager;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.quiz.AbstractQuizFragment;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressView;
import com.cylelix.lom.utils.configuration.StyleManager;

public class QuizCorrectionFragment extends AbstractQuizFragment implements SequenceScrollProgressView.Listener {

    private QuizManager quizManager;
    @BindView(R.id.scroll_progress_view) SequenceScrollProgressView scrollProgressView;
    @BindView(R.id.fragment_correction_viewPager)
    ViewPager viewPager;

    /**
     * A null sequence leaves both uids out of the arguments, though an empty arguments bundle is
     * still set.
     */
    public static QuizCorrectionFragment newInstance(SequenceQuiz sequence) {

        QuizCorrectionFragment fragment = new QuizCorrectionFragment();
        Bundle args = new Bundle();
        if(sequence != null) {
            args.putString(ARG_SEQUENCE_UID, sequence.getUid());
            args.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.setAdapter(new QuizCorrectionAdapter(getActivity(), quizManager, sequenceQuiz()));
        scrollProgressView.setHasEndCard(false);
        scrollProgressView.showProgression(false);
        scrollProgressView.setPosition(0);
        // The count is taken from the adapter set just above, so the indicator has one position
        // per correction page.
        scrollProgressView.setItemsCount(viewPager.getAdapter().getCount());
        scrollProgressView.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quiz_correction;
    }

    public void configureWithQuizManager(QuizManager quizManager) {
        this.quizManager = quizManager;
    }


    @Override
    protected void configureStyle() {
        scrollProgressView.setBackgroundColor(StyleManager.styleManagerForSequence(sequenceQuiz()).colorForKey("sequence.progress.support"));
        // Updating on each scroll state change keeps the indicator in step with swipes as well as
        // with the button-driven moves.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollProgressView.setPosition(viewPager.getCurrentItem());
            }
        });
    }

    @Override
    public void nextCard() {
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        // The bound check keeps the pager on the last page: with 3 pages, item 2 stays put. The
        // click sound plays even when the pager does not move.
        if (viewPager.getCurrentItem() < viewPager.getAdapter().getCount() -1) viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

    }

    @Override
    public void previousCard() {
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        // On the first page the pager stays put, but the sound still plays.
        if (viewPager.getCurrentItem() > 0) viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

}
