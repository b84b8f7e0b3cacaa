/*
 * A text view driven by a Handler on the main thread and one reusable Runnable. configure styles
 * the text and stores the seconds, the go text and the listener. startCountdown resets the count,
 * shows it and schedules tick. Each tick counts down by one and shows either the number or, at
 * zero, the go text, reporting it to the listener. The tick after zero calls onCountdownOver and
 * schedules nothing more.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cylelix.lom.utils.configuration.StyleManager;

/**
 * Counts down one second at a time from the configured number of seconds, then shows the "go"
 * text for a second before telling the listener the countdown is over.
 */
public class CountdownView extends AppCompatTextView {

    public interface CountdownListener {
        void onCountdownTick(int remainingTime);
        void onCountdownOver();
    }

    private static final long TICK = 1000;

    /**
     * Posts to the main looper, so ticks and listener calls run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds;
    private int remaining;
    private String goText;
    private CountdownListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Trace for seconds = 3: "3" shows at start, then "2", "1", the go text at 0, and
            // onCountdownOver one second later at -1. That is four seconds after startCountdown.
            remaining--;
            if (remaining < 0) {
                if (listener != null) listener.onCountdownOver();
                return;
            }
            show();
            // Each tick schedules the next one, so the chain lasts only as long as ticks keep
            // running.
            handler.postDelayed(this, TICK);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configure(StyleManager styleManager, String styleKey, int seconds, String goText, CountdownListener listener) {
        styleManager.configureTextView(this, styleKey);
        configure(seconds, goText, listener);
    }

    public void configure(StyleManager styleManager, String styleKey, String uiSizeKey, int seconds, String goText, CountdownListener listener) {
        styleManager.configureTextView(this, styleKey, uiSizeKey);
        configure(seconds, goText, listener);
    }

    private void configure(int seconds, String goText, CountdownListener listener) {
        this.seconds = seconds;
        this.goText = goText;
        this.listener = listener;
        // Shows the full count before startCountdown is called. If configure is never called,
        // seconds is 0, so a start shows goText right away and ends after one second.
        setText(String.valueOf(seconds));
    }

    public void startCountdown() {
        // Drops any pending tick first, so starting again never leaves two chains running.
        handler.removeCallbacks(tick);
        remaining = seconds;
        show();
        handler.postDelayed(tick, TICK);
    }

    private void show() {
        // Zero shows goText, and onCountdownTick still receives 0.
        setText(remaining > 0 ? String.valueOf(remaining) : goText);
        if (listener != null) listener.onCountdownTick(remaining);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window cancels the pending tick, so no further tick or onCountdownOver
        // follows.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
