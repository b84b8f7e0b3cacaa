/*
 * Shows progress toward a point target as a row of equal coloured segments, with a countdown timer
 * text beside it. configure must run first: it reads all colours from the StyleManager and creates
 * the segments. updateScore, reset and updateTimer only recolour or rewrite these views, and
 * updateScore briefly flashes the whole row before it shows the filled count.
 */
package com.cylelix.lom.sequences.sushi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.Locale;

public class SushiGameProgressView extends LinearLayout {

    @BindView(R.id.sushi_game_progress_timer)
    TextView timerTextView;
    @BindView(R.id.sushi_game_progress_layout)
    LinearLayout progressLayout;

    /**
     * Null until configure runs, and reset and updateScore loop over it, so configure must come
     * before either.
     */
    private View[] pointViews;
    private int progressEmptyColor;
    private int progressFilledColor;
    private int animationCorrectColor;
    private int animationWrongColor;
    private int timerDefaultColor;
    private int timerNearCompletedColor;

    public SushiGameProgressView(Context context) {
        super(context);
        init();
    }

    public SushiGameProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SushiGameProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_progress_sushi_game, this);
        ButterKnife.bind(this);
    }

    public void configure(StyleManager styleManager, int points) {
        configureStyle(styleManager);
        pointViews = new View[points];
        // Width 0 with weight 1 splits the row equally among the segments, and all of them share
        // this one params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < points; i++) {
            View pointView = new View(getContext());
            pointView.setBackgroundColor(progressEmptyColor);
            progressLayout.addView(pointView, params);
            pointViews[i] = pointView;
        }
    }

    private void configureStyle(StyleManager styleManager) {
        progressEmptyColor = styleManager.colorForKey("sequence.sushiGame.points.emptyColor");
        progressFilledColor = styleManager.colorForKey("sequence.sushiGame.points.fillColor");
        animationCorrectColor = styleManager.colorForKey("sequence.sushiGame.points.correctColor");
        animationWrongColor = styleManager.colorForKey("sequence.sushiGame.points.wrongColor");

        timerDefaultColor = styleManager.colorForKey("sequence.sushiGame.timer.normal.text");
        timerNearCompletedColor = styleManager.colorForKey("sequence.sushiGame.timer.finishedSoon.text");
        styleManager.configureTextView(timerTextView, "sequence.sushiGame.timer.normal.text");

        // The view's own background uses the separator colour.
        setBackgroundColor(styleManager.colorForKey("sequence.sushiGame.points.separatorColor"));
    }

    /**
     * Every segment first flashes the correct or wrong colour; after 300 ms the first score
     * segments are filled and the rest emptied. With 5 segments and score 2, segments 0 and 1 are
     * filled. A score at or above the count fills them all.
     */
    public void updateScore(final int score, final boolean won) {
        for (View pointView : pointViews) {
            pointView.setBackgroundColor(won ? animationCorrectColor : animationWrongColor);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pointViews.length; i++) {
                    pointViews[i].setBackgroundColor(score > i ? progressFilledColor : progressEmptyColor);
                }
            }
        }, 300);

    }

    public void updateTimer(float time, boolean nearFinished) {
        // Two decimals in the default locale, so 12.5 shows as 12.50, or 12,50 where a comma is
        // the decimal mark.
        timerTextView.setText(String.format(Locale.getDefault(), "%.2f", time));
        timerTextView.setTextColor(nearFinished ? timerNearCompletedColor : timerDefaultColor);
    }

    public void reset() {
        for (View pointView : pointViews) {
            pointView.setBackgroundColor(progressEmptyColor);
        }
    }
}
