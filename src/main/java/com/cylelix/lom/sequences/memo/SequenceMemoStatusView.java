/*
 * Shows the memo sequence's progress bar and optional percentage text. startWithConfiguration must
 * run first, since refreshProgressView reads config. Each refresh stores a 0–100 score and either
 * sets the bar at once or flashes the bar and track in the answer color. It then fades to the
 * final colors while the progress value animates to the new score.
 */
package com.cylelix.lom.sequences.memo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.AppCompatProgressBar;

public class SequenceMemoStatusView extends LinearLayout {

    /**
     * Colors are ARGB ints, read by startWithConfiguration and refreshProgressView.
     */
    public static class Configuration {
        public int challengeStatusLayoutBackgroundColor;
        public int progressBarBorderColor;
        public int progressBarTrackColor;
        public int progressBarProgressColor;
        public boolean showPercentage;
        public int rightAnswerColor;
        public int wrongAnswerColor;
        public int successColor;
    }

    @BindView(R.id.challenge_view_background)
    protected LinearLayout challengeStatusLayout;

    @BindView(R.id.progress_bar)
    protected AppCompatProgressBar progressBar;

    @BindView(R.id.progress_text_view)
    protected TextView progressTextView;

    private Configuration config;
    private int userScore;

    /**
     * Inflates the layout into this view and binds the fields, so the bound views exist once
     * construction ends.
     */
    public SequenceMemoStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sequence_memo_status_view, this, true);
        ButterKnife.bind(this);
    }

    public void startWithConfiguration(final Configuration config) {
        this.config = config;
        challengeStatusLayout.setBackgroundColor(config.challengeStatusLayoutBackgroundColor);
        progressBar.setProgressBackgroundColor(config.progressBarBorderColor);
        progressBar.setSecondaryProgressColor(config.progressBarTrackColor);
        progressBar.setProgressColor(config.progressBarProgressColor);
        progressTextView.setVisibility(config.showPercentage ? View.VISIBLE : View.GONE);
        StyleManager.sharedInstance().configureTextView(progressTextView, "sequence.memoCards.progress.title.text", "body");
        // The maximum of 100 matches percentage scores. A full secondary progress fills the track
        // with the track color, which the answer flash also animates.
        progressBar.setMax(100);
        progressBar.setSecondaryProgress(100);
        // Starts at 0 without animation.
        setUserScore(0);
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        // Never animated and never shows the answer color.
        refreshProgressView(userScore, false, false);
    }

    public void refreshProgressView(int userScore, boolean isAnswerRight, boolean animated) {
        final int previousUserScore = this.userScore;
        this.userScore = userScore;
        if (config.showPercentage) progressTextView.setText(this.userScore + "%");

        final int colorToApply = isAnswerRight ? config.rightAnswerColor : config.wrongAnswerColor;
        // The bar ends in the success color once the score reaches 100, otherwise in the normal
        // progress color.
        final int colorToApplyAfterAnimation = this.userScore >= 100 ? config.successColor : config.progressBarProgressColor;
        // The flash starts from the bar's current color, which may be mid-animation from an
        // earlier refresh.
        final Integer colorFrom = progressBar.getProgressColor();
        final Integer colorTo = colorToApply;
        final Integer colorBaseForSecondary = config.progressBarTrackColor;

        if (animated) {
            // First phase: over 500 ms, both bar and track move to the answer color. When it ends,
            // a second pair of animators returns the bar to its final color and the track to its
            // base color.
            final ValueAnimator colorAnimationProgress = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            final ValueAnimator colorAnimationSecondaryProgress = ValueAnimator.ofObject(new ArgbEvaluator(), colorBaseForSecondary, colorTo);
            colorAnimationProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    progressBar.setProgressColor((int)animator.getAnimatedValue());
                }
            });
            colorAnimationSecondaryProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    progressBar.setSecondaryProgressColor((int)animator.getAnimatedValue());
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.playTogether(colorAnimationProgress, colorAnimationSecondaryProgress);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ValueAnimator colorAnimationProgress = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorToApplyAfterAnimation);
                    colorAnimationProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            progressBar.setProgressColor((int)animator.getAnimatedValue());
                        }
                    });
                    final ValueAnimator colorAnimationSecondaryProgress = ValueAnimator.ofObject(new ArgbEvaluator(), colorTo, colorBaseForSecondary);
                    colorAnimationSecondaryProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            progressBar.setSecondaryProgressColor((int)animator.getAnimatedValue());
                        }
                    });
                    colorAnimationProgress.start();
                    colorAnimationSecondaryProgress.start();
                }
            });
            set.start();
            // Runs alongside the color flash, animating the value over 400 ms from the previous
            // score to the new one, e.g. 40 to 60.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(progressBar, "progress", previousUserScore, this.userScore);
            objectAnimator.setDuration(400);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.start();
        } else {
            // Without animation, the final value and colors are applied at once.
            progressBar.setProgress(this.userScore);
            progressBar.setProgressColor(colorToApplyAfterAnimation);
            progressBar.setSecondaryProgressColor(colorBaseForSecondary);
        }
    }
}
