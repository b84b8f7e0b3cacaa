/*
 * A fragment for reviewing a challenge: a ViewPager pages through the questions together with the
 * answers given. configure must supply both lists before onViewCreated, which builds the pager
 * adapter from them. A SequenceScrollProgressView follows the current page, and its next and
 * previous callbacks move the pager one page at a time.
 */
package com.cylelix.lom.sequences.challenge.correction;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.SequenceChallenge;
import com.cylelix.lom.players.audio.SoundEffectManager;
import com.cylelix.lom.sequences.SequenceFragment;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressView;

import java.util.List;

public class ChallengeCorrectionFragment extends SequenceFragment implements SequenceScrollProgressView.Listener
{

    // region Properties
    // ---------------------------------------------------
    @BindView(R.id.fragment_correction_viewPager) ViewPager viewPager;
    @BindView(R.id.scroll_progress_view) SequenceScrollProgressView scrollProgressView;
    private List<Card> questions;
    private List<BlockInterface> answers;
    // ---------------------------------------------------
    // endregion

    // region Lifecycle
    // ---------------------------------------------------
    public static ChallengeCorrectionFragment newInstance(SequenceChallenge sequence)
    {
        // Only the sequence and training uids go into the arguments; with a null sequence the
        // bundle stays empty.
        ChallengeCorrectionFragment fragment = new ChallengeCorrectionFragment();
        final Bundle bundle = new Bundle();
        if (sequence != null)
        {
            bundle.putString(ARG_SEQUENCE_UID, sequence.getUid());
            bundle.putString(ARG_TRAINING_UID, sequence.getTraining().getUid());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_quiz_correction;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // If configure has not been called, the adapter receives null lists.
        viewPager.setAdapter(new ChallengeCorrectionPagerAdapter(questions, answers));

        // No end card and no progression; the item count comes from the adapter, so it matches the
        // number of pages.
        scrollProgressView.setHasEndCard(false);
        scrollProgressView.showProgression(false);
        scrollProgressView.setPosition(0);
        scrollProgressView.setItemsCount(viewPager.getAdapter().getCount());
        scrollProgressView.setListener(this);
    }
    // ---------------------------------------------------
    // endregion

    // region Public
    // ---------------------------------------------------
    public void configure(List<Card> questions, List<BlockInterface> answers)
    {
        this.questions = questions;
        this.answers = answers;
    }
    // ---------------------------------------------------
    // endregion

    // region Private
    // ---------------------------------------------------
    @Override
    protected void configureStyle() {
        scrollProgressView.setBackgroundColor(styleManager.colorForKey("sequence.progress.support"));

        // The position is updated only when the scroll state changes, that is when a swipe starts
        // or settles, not on each scroll offset.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollProgressView.setPosition(viewPager.getCurrentItem());
            }
        });
    }

    /**
     * Casts the base class's sequence; it assumes a SequenceChallenge was loaded.
     */
    private SequenceChallenge sequenceChallenge()
    {
        return (SequenceChallenge) sequence;
    }
    // ---------------------------------------------------
    // endregion

    // region Scroll Progress Listener
    // ---------------------------------------------------
    @Override
    public void nextCard() {
        // The button sound plays even on the last page, where the pager does not move.
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        if(viewPager.getCurrentItem()<viewPager.getAdapter().getCount()-1)
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
        }
    }

    @Override
    public void previousCard() {
        SoundEffectManager.sharedInstance().playSound(SoundEffectManager.SoundEffect.Button);
        // Stops at the first page, so position never goes below zero.
        if(viewPager.getCurrentItem()>0)
        {
            viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
        }
    }
    // ---------------------------------------------------
    // endregion
}
