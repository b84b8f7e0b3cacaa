// Stand-in for Alerter (com.tapadoo.alerter), which is not served: a banner laid over the top of the
// activity with an icon, a text and buttons, hidden after its duration or by hide(), which then
// calls its hide listener.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class Alerter {

    private static final long DEFAULT_DURATION = 3000;

    private static WeakReference<Alerter> current;

    private final Activity activity;
    private final LinearLayout view;
    private final LinearLayout content;
    private final ImageView iconView;
    private final TextView textView;
    private long duration = DEFAULT_DURATION;
    private OnHideAlertListener onHideListener;
    private final Runnable hideRunnable = this::remove;

    private Alerter(Activity activity) {
        this.activity = activity;
        int padding = dp(16);
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(padding, padding, padding, padding);
        view.setClickable(true);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(activity);
        iconView.setVisibility(View.GONE);
        content.addView(iconView, new LinearLayout.LayoutParams(dp(40), dp(40)));
        textView = new TextView(activity);
        textView.setPadding(padding, 0, 0, 0);
        content.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.addView(content);
        view.setOnClickListener(v -> hide());
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    /**
     * Hides the alert on screen, if any, and calls its hide listener.
     */
    public static void hide() {
        Alerter alerter = current == null ? null : current.get();
        if (alerter != null) {
            alerter.remove();
        }
    }

    public Alerter setText(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
        return this;
    }

    public Alerter setBackgroundColorInt(int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public Alerter setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 0 leaves the icon in its own colours.
     */
    public Alerter setIconColorFilter(int color) {
        if (color == 0) {
            iconView.clearColorFilter();
        } else {
            iconView.setColorFilter(color);
        }
        return this;
    }

    public Alerter setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public Alerter addButton(CharSequence text, int style, View.OnClickListener listener) {
        Button button = new Button(activity, null, 0, style);
        button.setText(text);
        button.setOnClickListener(listener);
        view.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener listener) {
        this.onHideListener = listener;
        return this;
    }

    /**
     * Replaces the alert on screen, if any, by this one.
     */
    public Alerter show() {
        hide();
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Added at once, without the enter animation that Alerter plays.
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        current = new WeakReference<>(this);
        view.postDelayed(hideRunnable, duration);
        return this;
    }

    /**
     * Takes the view off at once, with none of Alerter's exit animation.
     */
    private void remove() {
        view.removeCallbacks(hideRunnable);
        if (view.getParent() == null) {
            return;
        }
        ((ViewGroup) view.getParent()).removeView(view);
        if (current != null && current.get() == this) {
            current = null;
        }
        if (onHideListener != null) {
            onHideListener.onHide();
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }
}
