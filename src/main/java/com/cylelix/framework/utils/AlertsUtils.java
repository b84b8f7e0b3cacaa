/*
 * Turns alert requests into AlertEvent objects posted on the default EventBus, and renders such
 * events as Alerter banners on an activity. The four typed helpers each pick a fixed icon marked
 * with a dot whose colour comes from a StyleManager key, then send it through alert with no action
 * or hide listener. Posting separates raising an alert from displaying it: activityShowAlert or
 * fragmentShowAlert take the event and build a banner with styled colours and typeface, an
 * optional action button and a display time that depends on whether that button is present.
 */
package com.cylelix.framework.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.loreal.air.R;
import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;
import com.cylelix.lom.events.AlertEvent;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import org.greenrobot.eventbus.EventBus;

public class AlertsUtils {

    /**
     * Display time in milliseconds for a banner without a button; the banner with a button stays
     * twice as long.
     */
    private static final long PUSH_BANNER_DURATION = 3000;
    private static final long PUSH_BANNER_DURATION_WITH_BUTTON = 6000;

    /**
     * Private so the class cannot be instantiated; all members are static.
     */
    private AlertsUtils() {

    }

    public static void alertInfo(String message) {
        Drawable draw = DrawableUtils.getIconWithPoint(R.drawable.ic_alert_info, StyleManager.sharedInstance().colorForKey("alert.dot.info"), Color.WHITE);
        alert(draw, message, null, null, null);
    }
    public static void alertError(String message) {
        Drawable draw = DrawableUtils.getIconWithPoint(R.drawable.ic_alert_fail, StyleManager.sharedInstance().colorForKey("alert.dot.error"), Color.WHITE);
        alert(draw, message, null, null, null);
    }

    public static void alertWarning(String message) {
        Drawable draw = DrawableUtils.getIconWithPoint(R.drawable.ic_alert_warning, StyleManager.sharedInstance().colorForKey("alert.dot.warning"), Color.WHITE);
        alert(draw, message, null, null, null);
    }

    public static void alertCheck(String message) {
        Drawable draw = DrawableUtils.getIconWithPoint(R.drawable.ic_alert_check, StyleManager.sharedInstance().colorForKey("alert.dot.check"), Color.WHITE);
        alert(draw, message, null, null, null);
    }

    /**
     * A null actionText or actionListener leads to a banner without a button when it is shown.
     */
    public static void alert(Drawable icon, String message, String actionText, View.OnClickListener actionListener, OnHideAlertListener onHideAlertListener) {
        EventBus.getDefault().post(new AlertEvent(icon, message, actionText, actionListener, onHideAlertListener));
    }

    /**
     * Shows the localized network error message with the error icon and colour.
     */
    public static void networkError() {
        alertError(LocalizationManager.localizedString("globals.standard.network.error.message"));
    }

    /**
     * Does nothing when activity is null. A button is added only when the action text is non-empty
     * and the action listener exists; otherwise the shorter duration applies.
     */
    public static void activityShowAlert(Activity activity, final AlertEvent alert) {
        if (activity == null) {
            return;
        }
        Alerter alerter = Alerter.create(activity)
                .setText(alert.getMessage())
                .setIconColorFilter(0) // optional - removes white tint
                .setBackgroundColorInt(StyleManager.sharedInstance().colorForKey("alert.background"))
                .setTextTypeface(StyleManager.sharedInstance().typefaceForKey("alert.text"))
                ;
        if (alert.getIcon() != null) {
            alerter.setIcon(alert.getIcon());
        }
        if (!TextUtils.isEmpty(alert.getActionText()) && alert.getActionListener() != null) {
            alerter.setDuration(PUSH_BANNER_DURATION_WITH_BUTTON);
            // A click first hides the banner, then runs the hide listener, then the action
            // listener.
            alerter.addButton(alert.getActionText(), R.style.AlerterButton, view -> {
                Alerter.hide();
                if (alert.getHideListener() != null) {
                    alert.getHideListener().onHide();
                }
                if (alert.getActionListener() != null) {
                    alert.getActionListener().onClick(view);
                }
            });
        } else {
            alerter.setDuration(PUSH_BANNER_DURATION);
        }
        if (alert.getHideListener() != null) {
            alerter.setOnHideListener(alert.getHideListener());
        }
        alerter.show();
    }

    /**
     * Skips fragments that are null or not attached to an activity, since the banner needs an
     * Activity.
     */
    public static void fragmentShowAlert(Fragment fragment, final AlertEvent alert) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        activityShowAlert(fragment.getActivity(), alert);
    }
}
