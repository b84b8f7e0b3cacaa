/*
 * Shows a memo card as a ViewFlipper with a recto and a verso face, each a CardMemoBlockListView
 * created on first use. configure takes the blocks from the bound card when one is set, adds the
 * faces to their layouts, and sends touches from a gesture overlay to a move detector and a tap
 * detector. A drag moves the flipper sideways. On release, a drag past a third of its width
 * rotates the card away and reports a known or unknown answer to the listener. A tap on the
 * visible face flips the card.
 */
package com.cylelix.lom.cards.memo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.cylelix.framework.animation.AnimationFactory;
import com.cylelix.framework.gestures.MoveGestureDetector;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.CardView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.model.impl.Card;
import com.cylelix.lom.data.model.impl.CardMemo;
import com.cylelix.lom.utils.Consts;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.List;

public class CardMemoView extends CardView implements View.OnTouchListener {

    /**
     * Length in milliseconds of the rotation that drops the card after an answer.
     */
    private static final long FALLOUT_DURATION = 600;

    public interface Listener {
        void onPositiveAnswer(CardMemoView cardMemoView, Card card);
        void onNegativeAnswer(CardMemoView cardMemoView, Card card);
        void onFlip(CardMemoView cardMemoView, Card card, boolean displayingVerso);
    }

    /**
     * A value of -1 means not yet measured. processLimits sets both fields once, from the first
     * measured flipper width, and every later instance reuses them because they are static.
     */
    protected static int NOK_ANSWER_LIMIT = -1;
    protected static int OK_ANSWER_LIMIT = -1;

    protected List<BlockInterface> rectoBlockList;
    protected List<BlockInterface> versoBlockList;
    protected AssetsManager assetManager;

    /**
     * True while the verso face is shown. flipToVerso and flipToRecto set it, and the tap handler
     * reads it to choose which face to hit-test.
     */
    protected boolean displayingVerso;

    protected MoveGestureDetector moveDetector;
    protected GestureDetector gestureDetector;
    protected CardMemoBlockListView rectoView;
    protected CardMemoBlockListView versoView;

    @BindView(R.id.root_layout)
    protected ViewFlipper viewFlipper;
    @BindView(R.id.gesture_recognizer)
    protected View gestureRecognizer;
    @BindView(R.id.recto_layout)
    ViewGroup rectoLayout;
    @BindView(R.id.verso_layout)
    ViewGroup versoLayout;

    protected Listener listener;

    /**
     * When false, configure builds no verso face and both flip methods return early, so it must be
     * set before configure.
     */
    protected boolean isFlipEnabled = true;

    public CardMemoView(Context context) {
        super(context);
    }

    public CardMemoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardMemoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_card_memo;
    }

    @Override
    protected void configure() {
        // A bound card overrides any blocks and asset manager that subclasses set earlier. Without
        // a card, those fields must already be filled. Assets are looked up by the training's uid.
        if (card != null) {
            rectoBlockList = (List<BlockInterface>) (List) cardMemo().getBlocksRecto().list();
            versoBlockList = (List<BlockInterface>) (List) cardMemo().getBlocksVerso().list();
            assetManager = AssetsManager.Companion.forID(cardMemo().getTraining().getUid());
        }

        rectoLayout.addView(rectoView());
        if (isFlipEnabled) {
            versoLayout.addView(versoView());
        }

        // The overlay consumes every touch and passes each one to both detectors.
        moveDetector = new MoveGestureDetector(getContext().getApplicationContext(), new MoveListener());
        gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
        gestureRecognizer.setOnTouchListener(this);

        processLimits();
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        this.styleManager = styleManager;
    }

    private void processLimits() {
        // The task is posted to the flipper's queue, so the width is read after configure has
        // returned.
        viewFlipper.post(new Runnable() {
            @Override
            public void run() {
                if (NOK_ANSWER_LIMIT == -1) {
                    // Integer division: a measured width of 900 px gives limits of -300 and 300,
                    // and a width of 901 also gives 300.
                    int third = viewFlipper.getMeasuredWidth() / 3;
                    NOK_ANSWER_LIMIT = -third;
                    OK_ANSWER_LIMIT = third;
                }
            }
        });
    }

    protected CardMemo cardMemo() {
        return (CardMemo) card;
    }

    // region Blocks View Management

    protected CardView rectoView(){
        // Built once and cached. configureWithBlocks modifies the passed list in place, adding a
        // centering block at each end.
        if (rectoView == null){
            rectoView = new CardMemoBlockListView(getContext());
            rectoView.configureWithBlocks(rectoBlockList, assetManager, styleManager);
        }
        return rectoView;
    }

    protected CardView versoView() {
        if (versoView == null){
            versoView = new CardMemoBlockListView(getContext());
            versoView.configureWithBlocks(versoBlockList, assetManager, styleManager);
        }
        return versoView;
    }

    // endregion

    // region Gesture

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event. Returning true keeps the overlay receiving the rest of
        // the gesture.
        moveDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {

        @Override
        public boolean onMove(MoveGestureDetector detector) {
            // The flipper's horizontal translation follows the detector's focus X value directly.
            viewFlipper.setTranslationX(detector.getFocusX());
            return true;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
            super.onMoveEnd(detector);
            // The drag is judged only on release, so crossing a limit mid-drag does nothing until
            // the gesture ends. Nothing here resets a translation that stays within the limits.
            checkCardTranslation();
        }
    }

    GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Both faces must exist, so taps are ignored when flipping is disabled and no verso
            // was built.
            if (viewFlipper != null && rectoView != null && versoView != null) {
                // The face's hit rect is shifted by the flipper's current drag offset, so the tap
                // is tested where the face appears on screen. Only the face being shown counts.
                boolean wasTappedOnRecto = !displayingVerso && rectoView.isTouchInside(e, (int)viewFlipper.getTranslationX(), 0);
                boolean wasTappedOnVerso = displayingVerso && versoView.isTouchInside(e, (int)viewFlipper.getTranslationX(), 0);
                if (wasTappedOnRecto || wasTappedOnVerso) {
                    flipCard();
                }
            }
            return super.onSingleTapConfirmed(e);
        }
    };

    private void checkCardTranslation() {
        if (viewFlipper == null) {
            return;
        }

        // The comparisons are strict: with limits of -300 and 300, a translation of -301 is an
        // unknown answer, and 300 is neither.
        if (viewFlipper.getTranslationX() < NOK_ANSWER_LIMIT) {
            answerNotKnown();
        } else if (viewFlipper.getTranslationX() > OK_ANSWER_LIMIT) {
            answerKnown();
        }
    }

    // endregion

    // region Card Interaction

    protected void answerKnown() {
        // The pivot is set before rotating so the card swings about a bottom corner. The listener
        // is told right away, not when the animation ends.
        setCardPivot(true);
        rotateCard(true);

        if (listener != null) {
            listener.onPositiveAnswer(this, cardMemo());
        }
    }

    protected void answerNotKnown() {
        setCardPivot(false);
        rotateCard(false);

        if (listener != null) {
            listener.onNegativeAnswer(this, cardMemo());
        }
    }

    /**
     * Passing true pivots at the bottom-left corner (0, height); false pivots at the bottom-right
     * corner (width, height).
     */
    protected void setCardPivot(boolean right) {
        if (right) {
            viewFlipper.setPivotX(0);
            viewFlipper.setPivotY(viewFlipper.getHeight());
        } else {
            viewFlipper.setPivotX(viewFlipper.getWidth());
            viewFlipper.setPivotY(viewFlipper.getHeight());
        }
    }

    protected void rotateCard(boolean right) {
        // A known answer turns the card 90 degrees, an unknown one -90 degrees. withLayer draws
        // the view on a hardware layer while it animates.
        ViewPropertyAnimator animator = viewFlipper.animate()
                .rotation(right? 90 : -90)
                .setDuration(FALLOUT_DURATION);
        animator.withLayer();
        animator.start();
    }

    protected void flipToVerso(boolean animate) {
        if (!isFlipEnabled) {
            return;
        }
        // The animated flip uses half of Consts.FLIP_ANIMATION_DURATION, truncated to int.
        if (animate) {
            AnimationFactory.flipTransition(
                    viewFlipper,
                    AnimationFactory.FlipDirection.RIGHT_LEFT,
                    (int) (Consts.FLIP_ANIMATION_DURATION / 2)
            );
        } else {
            viewFlipper.showPrevious();
        }
        // The state and the listener are updated whether or not the flip is animated, and the
        // listener receives the new state.
        displayingVerso = true;
        if (listener != null) {
            listener.onFlip(this, cardMemo(), displayingVerso);
        }
    }

    protected void flipToRecto(boolean animate) {
        if (!isFlipEnabled) {
            return;
        }
        if (animate) {
            AnimationFactory.flipTransition(
                    viewFlipper,
                    AnimationFactory.FlipDirection.LEFT_RIGHT,
                    (int) (Consts.FLIP_ANIMATION_DURATION / 2)
            );
        } else {
            viewFlipper.showNext();
        }
        displayingVerso = false;
        if (listener != null) {
            listener.onFlip(this, cardMemo(), displayingVerso);
        }
    }

    public void flipCard() {
        // Always animated, and it toggles according to displayingVerso. It does nothing when
        // flipping is disabled.
        if (displayingVerso) {
            flipToRecto(true);
        } else {
            flipToVerso(true);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Affects only configure calls and flips made after this call.
     */
    public void setIsFlipEnabled(boolean isFlipEnabled) {
        this.isFlipEnabled = isFlipEnabled;
    }

    // endregion
}
