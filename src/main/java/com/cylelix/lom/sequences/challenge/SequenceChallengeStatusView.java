/*
 * A status bar for a timed card challenge. startWithConfiguration resets the score and card count,
 * styles the views from a Configuration and a StyleManager, places a threshold marker on the
 * progress bar and starts an optional countdown. Each answer goes through refreshProgressView,
 * which changes the score, flashes the bar colors, animates the progress and ends the challenge
 * after challengeCount answers. stopChallenge runs once per start, guarded by challengeOver; it
 * cancels the timer and can report the score to the Listener. startWithConfiguration must be
 * called before refreshProgressView, which reads config.
 */
package com.cylelix.lom.sequences.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.AppCompatProgressBar;

import java.util.Locale;

public class SequenceChallengeStatusView extends LinearLayout
{

    // region Configuration
    // ----------------------------------
    public static class Configuration
    {
        /**
         * When challengeDuration equals this value, the timer text is hidden and no countdown is
         * started.
         */
        public final static int NO_DURATION = -1;
        /**
         * When successThreshold equals this value, the target marker is hidden.
         */
        public final static int NO_THRESHOLD = -1;

        /**
         * Given in seconds; multiplied by 1000 to get the countdown length in milliseconds.
         */
        public int challengeDuration;
        /**
         * Used as the progress bar maximum, as the number of refreshProgressView calls that end
         * the challenge, and as the divisor for the marker position and the percentage.
         */
        public int challengeCount;
        public boolean showPercentage;
        /**
         * The score at which the bar settles on successColor after an answer, and the point on the
         * bar where the target marker is placed.
         */
        public int successThreshold;

        public int challengeStatusLayoutBackgroundColor;

        public int progressBarTrackColor;
        public int progressBarProgressColor;
        public int progressBarBorderColor;

        public int progressTimerBackgroundColor;
        public int progressTimerProgressColor;
        public int progressTimerStrokeColor;

        public int targetProgressViewBackgroundColor;

        public int successColor;
        public int wrongAnswerColor;
        public int rightAnswerColor;

        /**
         * When true, a wrong answer takes one point off the score, but never below zero.
         */
        public boolean decreaseWithWrongAnswer = false;

        /**
         * Style keys passed to the StyleManager; the near-finished style's color is used once ten
         * seconds or less remain.
         */
        public String timerTextNormalStyle;
        public String timerTextNearFinishedStyle;
    }
    // ----------------------------------
    // endregion

    // region Fields
    // ----------------------------------
    @BindView(R.id.challenge_view_background) protected LinearLayout challengeStatusLayout;
    @BindView(R.id.progress_time) protected TextView progressTimer;
    @BindView(R.id.progress_bar) protected AppCompatProgressBar progressBar;
    @BindView(R.id.target_progress_view) protected View targetProgressView;
    @BindView(R.id.progress_text_view) protected TextView progressTextView;

    /**
     * Kept so that a restart or stopChallenge can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;
    private int userScore;
    /**
     * Counts the answers reported through refreshProgressView and is compared with challengeCount.
     */
    private int displayCardCount;
    private Configuration config;
    private int normalTextColor;
    private int finishedSoonTextColor;
    /**
     * Set by the first stopChallenge call so later calls return early and the listener is told
     * only once.
     */
    private boolean challengeOver;
    private Listener listener;
    // ----------------------------------
    // endregion

    // region Lifecycle
    // ----------------------------------
    public SequenceChallengeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate and inject
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M)
        {
            // Android 6.0 (API level M) gets its own layout; both layouts must contain all five
            // ids bound below.
            inflate(context, R.layout.sequence_challenge_status_view_android6, this);
        }
        else
        {
            inflate(context, R.layout.sequence_challenge_status_view, this);
        }
        // Binding fills the @BindView fields and needs the inflated children, so it must come
        // after inflate.
        ButterKnife.bind(this);
    }
    // ----------------------------------
    // endregion

    // region Events helpers
    // ----------------------------------
    public void startWithConfiguration(final StyleManager styleManager, final Configuration configuration)
    {
        // reset state
        if(countDownTimer!=null)
        {
            // Cancelling here keeps a countdown from an earlier start from running on and calling
            // stopChallenge on the new challenge.
            countDownTimer.cancel();
        }
        userScore = 0;
        displayCardCount = 0;
        challengeOver = false;

        // reset displays
        progressTimer.setText(convertToTimeString(0));
        progressBar.setProgress(userScore);

        // configuration
        config = configuration;

        // layout background color
        challengeStatusLayout.setBackgroundColor(configuration.challengeStatusLayoutBackgroundColor);

        // progress bar
        progressBar.setProgressBackgroundColor(configuration.progressBarBorderColor);
        progressBar.setSecondaryProgressColor(configuration.progressBarTrackColor);
        progressBar.setProgressColor(configuration.progressBarProgressColor);

        // target progress view
        targetProgressView.setBackgroundColor(configuration.targetProgressViewBackgroundColor);
        // The marker is hidden if there is no threshold or if the threshold equals the count,
        // where it would sit at the very end of the bar.
        targetProgressView.setVisibility(configuration.successThreshold!=Configuration.NO_THRESHOLD && configuration.successThreshold!=configuration.challengeCount?VISIBLE:GONE);

        // progress text view
        progressTextView.setVisibility(configuration.showPercentage?VISIBLE:GONE);

        // timer text style
        normalTextColor = styleManager.colorForKey(configuration.timerTextNormalStyle);
        // These colors are stored so that each timer tick can switch between them without looking
        // them up again.
        finishedSoonTextColor = styleManager.colorForKey(configuration.timerTextNearFinishedStyle);
        styleManager.configureTextView(progressTimer, configuration.timerTextNormalStyle);

        // set progress bar max value
        progressBar.setMax(configuration.challengeCount);
        progressBar.setSecondaryProgress(configuration.challengeCount);

        // configure target progress view
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) targetProgressView.getLayoutParams();
        // The bar's measured width is known only after layout, so the marker is placed in a layout
        // callback.
        UIUtils.postOnGlobalLayout(progressBar, new Runnable() {
            @Override
            public void run() {
                // Scales the threshold to pixels and rounds up, e.g. width 300, count 10,
                // threshold 7 gives 300/10*7 = 210.
                int left = (int) Math.ceil(progressBar.getMeasuredWidth()/(double)configuration.challengeCount * configuration.successThreshold);
                // Subtracting the marker's width puts its right edge on the threshold point; with
                // a width of 4 the left margin becomes 206.
                layoutParams.setMargins(left-layoutParams.width, 0, 0, 0);
                targetProgressView.requestLayout();
            }
        });

        if(configuration.challengeDuration==Configuration.NO_DURATION)
        {
            progressTimer.setVisibility(GONE);
        }
        else
        {
            progressTimer.setVisibility(VISIBLE);
            // Shows the whole seconds, e.g. "30", until the first tick replaces it with the
            // two-decimal format.
            progressTimer.setText(String.valueOf(configuration.challengeDuration));
            // Ticks every 10 ms so the hundredths of a second in the text keep changing.
            countDownTimer = new CountDownTimer(configuration.challengeDuration*1000, 10) {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Above 10000 ms the normal color is used; from ten seconds down the
                    // near-finished color is used.
                    progressTimer.setTextColor(millisUntilFinished>10000?normalTextColor:finishedSoonTextColor);
                    progressTimer.setText(convertToTimeString(millisUntilFinished/1000f));
                }

                @Override
                public void onFinish()
                {
                    progressTimer.setTextColor(finishedSoonTextColor);
                    progressTimer.setText(convertToTimeString(0));
                    // Informs the listener without animation; if the last answer has already ended
                    // the challenge, this call has no effect.
                    stopChallenge(true, false);
                }
            }.start();
        }
    }

    public int getUserScore() {
        return userScore;
    }

    /**
     * Sets the bar directly without animation and leaves displayCardCount unchanged, so it does
     * not move the challenge toward its end.
     */
    public void setUserScore(int userScore) {
        this.userScore = userScore;
        progressBar.setProgress(userScore);
    }

    public void refreshProgressView(boolean correctAnswer)
    {
        // Kept as the start value of the progress animation below.
        final int old_score = userScore;

        int progressBarColor;
        if(correctAnswer)
        {
            userScore++;
            progressBarColor = config.rightAnswerColor;
        }
        else
        {
            if(config.decreaseWithWrongAnswer && userScore>0)
            {
                userScore--;
            }
            progressBarColor = config.wrongAnswerColor;
        }

        // Chosen from the new score; e.g. with threshold 7, the answer that brings the score to 7
        // makes the bar settle on successColor.
        final int finalColor = userScore>=config.successThreshold?config.successColor:config.progressBarProgressColor;
        // Starting from the color currently shown lets a new flash pick up where an unfinished one
        // left off.
        final Integer colorFrom = progressBar.getProgressColor();
        final Integer progressBarProgressColor = progressBarColor;
        final Integer progressBarTrackColor = config.progressBarTrackColor;

        // First phase, 500 ms: the progress color and the track color both move to the answer
        // color, so the whole bar flashes.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, progressBarProgressColor);
        ValueAnimator colorAnimationTrack = ValueAnimator.ofObject(new ArgbEvaluator(), progressBarTrackColor, progressBarProgressColor);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                progressBar.setProgressColor((Integer) animator.getAnimatedValue());
            }
        });

        colorAnimationTrack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                progressBar.setSecondaryProgressColor((Integer) animator.getAnimatedValue());
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500L);
        animatorSet.playTogether(colorAnimation, colorAnimationTrack);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Second phase, started when the first ends: the progress moves to finalColor and
                // the track back to its configured color.
                ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), progressBarProgressColor, finalColor);
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        progressBar.setProgressColor((Integer) animator.getAnimatedValue());
                    }
                });

                ValueAnimator colorAnimationTrack = ValueAnimator.ofObject(new ArgbEvaluator(), progressBarProgressColor, progressBarTrackColor);
                colorAnimationTrack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        progressBar.setSecondaryProgressColor((Integer) animator.getAnimatedValue());
                    }
                });

                colorAnimation.start();
                colorAnimationTrack.start();
            }
        });
        animatorSet.start();

        // progress animation
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", old_score, userScore);
        animation.setDuration(400);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        // Counts every call, so the end is reached after challengeCount calls.
        displayCardCount += 1;
        if(displayCardCount==config.challengeCount)
        {
            // The one-second delay lets the animations finish before the listener is told, with
            // animated set to true; if the timer has already ended the challenge, the call has no
            // effect.
            challengeStatusLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopChallenge(true, true);
                }
            }, 1000);
        }

        if(config.showPercentage)
        {
            // Rounds up, e.g. a score of 2 out of 3 gives 66.67, shown as 67%.
            int percent = (int) Math.ceil((1.f*userScore/config.challengeCount)*100.f);
            String progresssText = percent+"%";
            progressTextView.setText(progresssText);
        }

    }

    /**
     * Does nothing if the challenge is already over; informStopping false only cancels the timer
     * and marks the challenge over.
     */
    public void stopChallenge(boolean informStopping, boolean animated)
    {
        if(challengeOver)
        {
            return;
        }

        // Set before the listener runs, so a listener that calls stopChallenge again returns at
        // once.
        challengeOver = true;

        if(countDownTimer!=null)
        {
            countDownTimer.cancel();
        }

        if(informStopping)
        {
            if(listener!=null)
            {
                listener.challengeOver(this, userScore, animated);
            }
        }
    }
    // ----------------------------------
    // endregion

    // region Getters / Setters
    // ----------------------------------
    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    // ----------------------------------
    // endregion

    // region Private
    // ----------------------------------
    private String convertToTimeString(float time)
    {
        // Two decimals in the device locale, so 12.5 is shown as "12.50" or, in locales that use a
        // comma, "12,50".
        return String.format(Locale.getDefault(), "%.2f", time);
    }
    // ----------------------------------
    // endregion

    // region Interface
    // ----------------------------------
    public interface Listener
    {
        /**
         * animated is true when the last answer ended the challenge and false when the timer ran
         * out.
         */
        void challengeOver(SequenceChallengeStatusView view, final int userScore, final boolean animated);
    }
    // ----------------------------------
    // endregion
}
