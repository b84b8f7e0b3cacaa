package com.cylelix.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

public class UIUtils {

    /**
     * The orientation an activity asked for before it was forced, restored by resetOrientation.
     */
    private static final Map<Activity, Integer> orientationsBeforeForce = new WeakHashMap<>();

    private UIUtils() {
    }

    public static void colorNavigationBar(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }

    public static void disableUserInteraction(Activity activity) {
        if (activity != null) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static void enableUserInteraction(Activity activity) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static void fillOrHideTextView(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideViewsOnCondition(boolean hide, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(hide ? View.GONE : View.VISIBLE);
            }
        }
    }

    public static void forceFragmentOrientationToPortrait(Activity activity) {
        forceOrientation(activity, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void forceFragmentOrientationToPortrait(Fragment fragment) {
        forceOrientation(fragment.getActivity(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void forceFragmentOrientationToLandscape(Fragment fragment) {
        forceOrientation(fragment.getActivity(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public static void forceFragmentOrientationToWhatever(Fragment fragment) {
        forceOrientation(fragment.getActivity(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    public static void resetOrientation(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Integer previous = orientationsBeforeForce.remove(activity);
        if (previous != null) {
            activity.setRequestedOrientation(previous);
        }
    }

    private static void forceOrientation(Activity activity, int orientation) {
        if (activity == null) {
            return;
        }
        if (!orientationsBeforeForce.containsKey(activity)) {
            orientationsBeforeForce.put(activity, activity.getRequestedOrientation());
        }
        activity.setRequestedOrientation(orientation);
    }

    public static int getScreenWidth(Activity activity) {
        return displayMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return displayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics displayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftkeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Runs the runnable once, at the next layout pass of the view.
     */
    public static void postOnGlobalLayout(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }

    /**
     * Runs the runnable once, just before the view is next drawn.
     */
    public static void postOnPreDraw(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                return true;
            }
        });
    }
}
