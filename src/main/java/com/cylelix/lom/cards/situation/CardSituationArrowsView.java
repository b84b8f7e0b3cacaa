/*
 * Shows the arrows image from the assets and runs two animations on it: a short vertical bounce
 * and a half turn.
 */
package com.cylelix.lom.cards.situation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.Consts;

/**
 * The arrows beside a situation's question, which tell that a tap on it shows the answers (or the
 * question again): they bounce a few times to draw the eye, and turn over at each tap.
 */
public class CardSituationArrowsView extends AppCompatImageView
{
    private static final int BOUNCES = 3;

    public CardSituationArrowsView(Context context)
    {
        super(context);
    }

    public CardSituationArrowsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void configure(AssetsManager assetsManager)
    {
        setImageDrawable(assetsManager.imageForFile("ui/gameTrainingGame/arrows.png"));
    }

    public void startAnimation()
    {
        // Moves 6dp down (density times 6). With REVERSE and a repeat count of BOUNCES * 2 - 1 =
        // 5, it runs six halves, three down and three up. It ends where it began after three
        // bounces of SLIDE_ANIMATION_DURATION each.
        ObjectAnimator bounce = ObjectAnimator.ofFloat(this, "translationY", 0, getResources().getDisplayMetrics().density * 6);
        bounce.setDuration(Consts.SLIDE_ANIMATION_DURATION / 2);
        bounce.setRepeatMode(ValueAnimator.REVERSE);
        bounce.setRepeatCount(BOUNCES * 2 - 1);
        bounce.start();
    }

    public void rotate()
    {
        // Adds 180 to the current rotation, so each tap flips the arrows from wherever they stand,
        // and two taps bring them back.
        animate().rotation(getRotation() + 180).setDuration(Consts.SLIDE_ANIMATION_DURATION).start();
    }
}
