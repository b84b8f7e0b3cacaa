/*
 * Base card that lays out a scrollable list of content blocks supplied by a subclass and reports
 * media interactions from those blocks on the event bus. configure() registers this view as the
 * block listener and hands the list the blocks, a background colour, the assets for the card's
 * training and the style manager. The scroll indicator animates when a page event selects this
 * card or all cards. Subclasses can turn the indicator off by overriding
 * shouldShowScrollIndicator().
 */
package com.cylelix.lom.cards.simple;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BlocksList;
import com.cylelix.lom.blocksList.blocks.BlockItemView;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.events.ViewPagerPageEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerAudioEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerImageEvent;
import com.cylelix.lom.events.activities.ActivitiesTrackerVideoEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CardSimpleView extends CardView implements BlockItemView.BlockActionListener {

    @BindView(R.id.blocks_list)
    protected BlocksList blocksList;

    public CardSimpleView(Context context) {
        super(context);
    }

    public CardSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSimpleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void configure() {
        // Registers this view for the blockDid* callbacks below, which turn block media actions
        // into tracking events.
        blocksList.setBlockActionListener(this);
        blocksList.configureWithBlocks(listOfBlocks(),cellsBackgroundColor(), AssetsManager.Companion.forTraining(card.getTraining()), styleManager, false);
        blocksList.setScrollIndicatorEnabled(shouldShowScrollIndicator());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(ViewPagerPageEvent event){
        // An event number of -2 matches every card regardless of its own number. Otherwise this
        // card's number must be other than -1 and equal to the event's. Example: cardNumber 3
        // reacts to events 3 and -2 only, while cardNumber -1 reacts to -2 only.
        if(event.getCardNumber() == -2){
            showScrollIndicatorIfNeeded();
        } else if(cardNumber != -1 && cardNumber == event.getCardNumber()){
            showScrollIndicatorIfNeeded();
        }
    }

    /**
     * Supplied by each subclass and passed unchanged to the blocks list on configure().
     */
    protected abstract List<? extends BlockInterface> listOfBlocks();

    /**
     * Read both when configuring the list and on each show or hide, so an override returning false
     * disables the indicator throughout.
     */
    protected boolean shouldShowScrollIndicator() {
        return true;
    }

    protected int cellsBackgroundColor() {
        return styleManager.colorForKey("sequence.cards.content");
    }

    public void showScrollIndicatorIfNeeded() {
        // The bound list is null before binding and after unbinding, in which case nothing
        // happens.
        if(blocksList == null){
            return;
        }
        if(shouldShowScrollIndicator()) {
            blocksList.animateScrollIndicator();
        }
    }

    public void hideScrollIndicatorIfNeeded() {
        if(blocksList == null){
            return;
        }
        if (shouldShowScrollIndicator()) {
            blocksList.stopAnimateScrollIndicator();
        }
    }

    @Override
    public void blockDidDisplayImage(BlockInterface block) {
        // Tracking events need both the block and the card, so callbacks arriving with either one
        // null are dropped.
        if (block != null && card != null) {
            EventBus.getDefault().post(new ActivitiesTrackerImageEvent(block, card));
        }
    }

    @Override
    public void blockDidPlayVideo(BlockInterface block) {
        if (block != null && card != null) {
            EventBus.getDefault().post(new ActivitiesTrackerVideoEvent(block, card));
        }
    }

    @Override
    public void blockDidStartAudio(BlockInterface block) {
        if (block != null && card != null) {
            EventBus.getDefault().post(new ActivitiesTrackerAudioEvent(block, card));
        }
    }
}
