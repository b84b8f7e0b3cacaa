/*
 * Adds a progress strip with previous and next buttons that drives and follows the pager.
 * onCreateView sizes the strip from getItemsCount. For a toolbox sequence with a single item it
 * hides the strip; otherwise it listens for page changes. Reaching the end card position hides the
 * strip and clears the sequence's last displayed card in a Realm transaction, so a later resume in
 * SequenceDefaultFragment starts at index 0. The strip calls back through the Listener methods to
 * move the pager.
 */
package com.cylelix.lom.sequences.scroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.SequenceType;
import com.cylelix.lom.views.NonSwipeableViewPager;

import io.realm.Realm;

public abstract class SequenceScrollProgressFragment extends SequenceScrollFragment implements SequenceScrollProgressView.Listener {

    @BindView(R.id.page_support_layout)
    protected SequenceScrollProgressView scrollProgressView;

    //region Init
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // styleManager and sequence come from the superclass and must be ready by the time
        // onCreateView runs.
        scrollProgressView.setBackgroundColor(styleManager.colorForKey("sequence.progress.support"));
        scrollProgressView.setItemsCount(getItemsCount());
        scrollProgressView.setListener(this);

        if (scrollProgressView.getItemsCount() == 1 && sequence.sequenceType() == SequenceType.TOOLBOX) {
            hideProgressControl();
        } else {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    scrollProgressView.setPosition(viewPager.getCurrentItem());
                    // Positions from 0 to getItemsCount() - 1 are cards, and getItemsCount()
                    // itself is the end card. For example, with 5 cards, position 5 hides the
                    // strip.
                    if (viewPager.getCurrentItem() == getItemsCount()) {
                        hideProgressControl();
                        Realm realm = RealmManager.getDefaultRealm();
                        realm.beginTransaction();
                        sequence.setLastDisplayedCard(null);
                        realm.commitTransaction();
                    } else {
                        // The strip is shown again when the user goes back from the end card.
                        if (scrollProgressView.getVisibility() != View.VISIBLE) {
                            showProgressControl();
                        }
                    }
                }
            });
        }
        return view;
    }

    protected int getItemsCount() {
        return this.sequence.getCardsCount();
    }
    //endregion

    // region Management
    protected void disableUserScroll(){
        // Hides both buttons and disables swiping. The cast requires the layout's pager to be a
        // NonSwipeableViewPager.
        scrollProgressView.setHideNavigationButtons(true);
        ((NonSwipeableViewPager) viewPager).allowSwipe(false);
    }
    // endregion


    //region SequenceScrollProgressView.Listener
    @Override
    public void nextCard() {
        // Without an end card, the next button stays on the last card. For example, with 5 cards
        // at item 4 nothing happens; with an end card the pager moves to 5.
        if(viewPager.getCurrentItem() == sequence.getCardsCount() - 1 && ! scrollProgressView.hasEndCard()){
            // Do nothing
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    @Override
    public void previousCard() {
        // Going back stops at the first page instead of requesting index -1.
        if(viewPager.getCurrentItem() == 0){
            // Do nothing
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }
    //endregion

    //region Actions
    protected void hideProgressControl() {
        scrollProgressView.setVisibility(View.GONE);
    }
    protected void showProgressControl() {
        scrollProgressView.setVisibility(View.VISIBLE);
    }
    //endregion
}
