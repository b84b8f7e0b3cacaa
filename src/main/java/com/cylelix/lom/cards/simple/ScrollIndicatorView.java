/*
 * Draws a half-circle badge with three arrows and plays a one-off hint animation. The badge pops
 * up from its bottom centre, the arrows blink in a staggered wave, then the badge shrinks and
 * hides itself. Every delayed step goes through one Handler, so stopAnimation() and each new
 * startAnimation() can cancel all pending steps at once. configure() must be called to load the
 * arrow image, and called again after the view is detached, since detaching clears the images.
 */
package com.cylelix.lom.cards.simple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.drawables.HalfCircleDrawable;

public class ScrollIndicatorView extends LinearLayout {

    private static final long STEP_ARROW_ANIMATION_DURATION = 600;
    private static final long SCALE_ANIMATION_DURATION = 500;
    /**
     * Number of alpha toggles per arrow. Starting from the alpha 0 that startAnimation sets, an
     * even count leaves each arrow transparent at the end.
     */
    private static final int ANIMATION_REPETITIONS = 4;

    @BindView(R.id.arrow1)
    ImageView arrow1;
    @BindView(R.id.arrow2)
    ImageView arrow2;
    @BindView(R.id.arrow3)
    ImageView arrow3;

    private Handler handler;

    /**
     * Runs after the last arrow's final blink. It shrinks the badge toward its pivot in 500 ms and
     * only then makes it invisible.
     */
    private Runnable completionAction = new Runnable() {
        @Override
        public void run() {
            updatePivot();
            animate().scaleX(0).scaleY(0).setDuration(SCALE_ANIMATION_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.INVISIBLE);
                }
            }).start();
        }
    };

    public ScrollIndicatorView(Context context) {
        super(context);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        arrow1.setImageDrawable(null);
        arrow2.setImageDrawable(null);
        arrow3.setImageDrawable(null);
    }

    private void init(){
        // The no-argument Handler is tied to the looper of the thread that constructs the view, so
        // posted steps run on that thread.
        handler = new Handler();
        inflate(getContext(), R.layout.view_scroll_indicator, this);
        ButterKnife.bind(this);
        // The fill colour is read from the shared style manager once at construction, not in
        // configure().
        setBackground(new HalfCircleDrawable(StyleManager.sharedInstance().colorForKey("sequence.cards.scroll.background"), HalfCircleDrawable.Direction.TOP));
    }

    public void configure(AssetsManager assetsManager){
        // One cached drawable instance is shared by all three arrows.
        Drawable drawable = DrawableUtils.cachedDrawableForFile(assetsManager, "ui/gameTrainingGame/button_stripe.png");
        arrow1.setImageDrawable(drawable);
        arrow2.setImageDrawable(drawable);
        arrow3.setImageDrawable(drawable);
    }

    protected void fadeArrow(final ImageView arrow, final int counter, final Runnable endAction) {
        if (counter == 0) {
            if (endAction != null) {
                endAction.run();
            }
            return;
        }

        // An arrow exactly at 1 fades to 0; any other value, including a part-way alpha, fades to
        // 1.
        float alpha = (arrow.getAlpha() == 1f) ? 0 : 1;
        arrow.animate().alpha(alpha).setDuration(STEP_ARROW_ANIMATION_DURATION).start();

        Runnable nextStep = new Runnable() {
            @Override
            public void run() {
                fadeArrow(arrow, counter - 1, endAction);
            }
        };

        // The next step is posted 800 ms later, 200 ms after this fade ends. With
        // ANIMATION_REPETITIONS at 4, toggles happen at 0, 800, 1600 and 2400 ms, and endAction
        // runs at 3200 ms.
        handler.postDelayed(nextStep, STEP_ARROW_ANIMATION_DURATION + 200);
    }

    public void stopAnimation() {
        // Drops every pending blink step and delayed arrow start, so no later step can undo the
        // fade-out below.
        handler.removeCallbacksAndMessages(null);
        updatePivot();

        arrow1.animate().alpha(0).setDuration(100).start();
        arrow2.animate().alpha(0).setDuration(100).start();
        arrow3.animate().alpha(0).setDuration(100).start();

        // Shrinks faster than completionAction's 500 ms. Visibility becomes INVISIBLE only once
        // the shrink ends.
        animate().scaleX(0).scaleY(0).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    public void startAnimation() {
        updatePivot();

        // A zero-duration first pass resets state: pending steps are cleared, the arrows hidden,
        // the badge scaled to 0 and made visible. A restart therefore begins from the same point.
        animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);

                arrow1.animate().alpha(0).setDuration(0).start();
                arrow2.animate().alpha(0).setDuration(0).start();
                arrow3.animate().alpha(0).setDuration(0).start();

                setVisibility(View.VISIBLE);
            }
        }).scaleX(0).scaleY(0).setDuration(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                // Pop-in scales the badge from 0 to 1 over 500 ms with overshoot, then starts the
                // arrow wave.
                animate().scaleX(1).scaleY(1).setDuration(SCALE_ANIMATION_DURATION).setInterpolator(new OvershootInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        fadeArrow(arrow1, ANIMATION_REPETITIONS, null);

                        // Arrows start 200 ms apart. Only arrow3 carries completionAction, so the
                        // badge hides about 3600 ms after the pop-in ends (a 400 ms offset plus
                        // 3200 ms of steps).
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fadeArrow(arrow2, ANIMATION_REPETITIONS, null);
                            }
                        }, 200);

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fadeArrow(arrow3, ANIMATION_REPETITIONS, completionAction);
                            }
                        }, 400);
                    }
                }).start();
            }
        }).start();
    }

    private void updatePivot() {
        // Puts the pivot at the bottom centre so scaling grows out of and shrinks into the bottom
        // edge; for example 120×60 gives a pivot of (60, 60). A side still measuring 0 keeps its
        // previous pivot, and the width is halved with integer division.
        if (getMeasuredHeight() != 0) {
            setPivotY(getMeasuredHeight());
        }
        if (getMeasuredWidth() != 0) {
            setPivotX(getMeasuredWidth() / 2);
        }
    }
}
