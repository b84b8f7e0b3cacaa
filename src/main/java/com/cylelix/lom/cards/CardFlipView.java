/*
 * Shows a card with two faces, recto and verso, inside a ViewFlipper and switches between them.
 * configure builds both faces from the two abstract factory methods, gives each the card number,
 * adds them to their containers and starts on the recto. flipCard picks the flip direction from
 * displayingVerso and animates it. It then hides the scroll indicators on both faces and, once the
 * flip duration has passed, shows the indicator on the face then displayed. A FlipEvent posted on
 * the event bus flips only the card whose uid matches.
 */
package com.cylelix.lom.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.cylelix.framework.animation.AnimationFactory;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.simple.CardSimpleView;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.utils.Consts;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CardFlipView extends CardView {

    /**
     * Only the card is read here, to pick which card view reacts; the block is carried along for
     * other subscribers.
     */
    public static class FlipEvent {
        public BlockInterface block;
        public Card card;

        public FlipEvent(BlockInterface block, Card card) {
            this.block = block;
            this.card = card;
        }
    }

    @BindView(R.id.root_layout)
    protected ViewFlipper viewFlipper;
    @BindView(R.id.recto_layout)
    protected ViewGroup rectoLayout;
    @BindView(R.id.verso_layout)
    protected ViewGroup versoLayout;

    protected CardView rectoView;
    protected CardView versoView;
    /**
     * The face currently on screen; it is kept in step by the flip methods and read by the delayed
     * indicator task.
     */
    protected boolean displayingVerso;

    public CardFlipView(Context context) {
        super(context);
    }

    public CardFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardFlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void configure() {
        rectoView = rectoView();
        rectoView.setCardNumber(cardNumber);
        rectoLayout.addView(rectoView);

        versoView = versoView();
        versoView.setCardNumber(cardNumber);
        versoLayout.addView(versoView);

        displayingVerso = false;
    }

    /**
     * Subclasses supply a new face view; configure calls each once and adds the result to its
     * container.
     */
    abstract protected CardView rectoView();
    abstract protected CardView versoView();

    protected void flipToVerso(boolean animated) {
        if (animated) {
            // The animation is given half of the flip duration, for example 300 for a duration of
            // 600, while the indicator task waits for the full duration.
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.RIGHT_LEFT, (int) (Consts.FLIP_ANIMATION_DURATION / 2));
        } else {
            // Without animation the flipper changes child directly; displayingVerso is updated the
            // same way in both branches.
            viewFlipper.showPrevious();
        }
        displayingVerso = true;
    }

    protected void flipToRecto(boolean animated) {
        if (animated) {
            AnimationFactory.flipTransition(viewFlipper, AnimationFactory.FlipDirection.LEFT_RIGHT, (int) (Consts.FLIP_ANIMATION_DURATION / 2));
        } else {
            viewFlipper.showNext();
        }
        displayingVerso = false;
    }

    public void flipCard() {
        if (displayingVerso) {
            flipToRecto(true);
        } else {
            flipToVerso(true);
        }
        showScrollIndicatorOnFlip();
    }

    private void showScrollIndicatorOnFlip(){
        ((CardSimpleView) versoView).hideScrollIndicatorIfNeeded();
        ((CardSimpleView) rectoView).hideScrollIndicatorIfNeeded();
        // The task reads displayingVerso only when it runs, so it shows the indicator of whichever
        // face is displayed at that moment.
        this.viewFlipper.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (displayingVerso) {
                            if(versoView instanceof CardSimpleView)
                                ((CardSimpleView) versoView).showScrollIndicatorIfNeeded();
                        } else {
                            if(rectoView instanceof CardSimpleView)
                                ((CardSimpleView) rectoView).showScrollIndicatorIfNeeded();
                        }
                    }
                }, Consts.FLIP_ANIMATION_DURATION);

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * EventBus delivers this on the main thread, so the flip may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlipEvent flipEvent) {
        // Every subscribed card view receives each event; comparing uids keeps the other cards
        // from flipping.
        if (!flipEvent.card.getUid().equals(card.getUid())) {
            return;
        }
        flipCard();
    }
}
