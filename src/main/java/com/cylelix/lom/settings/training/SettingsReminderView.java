/*
 * Settings row for choosing the hour of a daily reminder notification. A spinner lists a localized
 * never entry followed by the 24 hours of the day, formatted in 24-hour or AM/PM style according
 * to the device setting. init inflates the layout and binds the views. configure fills the hour
 * list and selects the stored hour. updateState swaps the spinner for a disabled button when
 * notifications are off, and tapping that button asks NotificationManager to show its disabled
 * dialog. The listener receives the chosen hour, with -1 for never.
 */
package com.cylelix.lom.settings.training;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.framework.utils.DateUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.notifications.NotificationManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SettingsReminderView extends LinearLayout {

    public interface Listener {
        void onTimeChanged(int hour);
    }

    private Listener listener;

    @BindView(R.id.picto)
    ImageView pictoImageView;
    @BindView(R.id.button)
    Button actionButton;
    @BindView(R.id.spinner)
    Spinner spinner;

    @BindView(R.id.title)
    TextView titleTextView;

    /**
     * This field is read only in init, where it is still false, so the icon starts hidden. Calling
     * showIcon(boolean) changes the icon afterwards.
     */
    private boolean showIcon = false;

    /**
     * Spinner entries: index 0 is the never label and index h+1 is hour h, so the list holds 25
     * entries after one configure call.
     */
    private List<String> hours;

    public static final String HOUR_STRING_FORMAT = "HH:mm";
    /**
     * These are SimpleDateFormat patterns: HH gives 00 to 23, and hh with a gives 12-hour values
     * with an AM/PM marker.
     */
    public static final String HOUR_AM_PM_STRING_FORMAT = "hh:mm a";

    // Layout settings
    private int spinnerLayout = R.layout.view_spinner;
    /**
     * Layout resources used by the spinner adapter. They are read when configure builds the
     * adapter, so their setters must be called before configure.
     */
    private int itemLayout = R.layout.view_spinner_dropdown_item;


    public SettingsReminderView(Context context) {
        super(context);
        init(context);
    }

    public SettingsReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressWarnings("unused")
    public SettingsReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int layout = R.layout.view_settings_reminders;
        inflater.inflate(layout, this);
        // Binding must follow inflation so that the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);
        hours = new ArrayList<>();
        StyleManager styleManager = StyleManager.sharedInstance();
        styleManager.configureTextView(
                titleTextView,
                "training.settings.title.text",
                "cellTitle",
                "SettingsViewController.pushHour.caption");
        if(showIcon) {
            AssetsManager assetsManager = AssetsManager.Companion.sharedInstance();
            String pictoKey = "ui/settings/language.png";
            Drawable pictoDrawable = assetsManager.imageForFile(pictoKey);
            pictoImageView.setImageDrawable(pictoDrawable);
        } else {
            pictoImageView.setVisibility(View.GONE);
        }
        DrawableUtils.tintImageDrawable(pictoImageView, styleManager.colorForKey("training.settings.picto"));
    }

    public void configure(int pushHourValue) {
        boolean is24 = DateFormat.is24HourFormat(getContext());
        String dateFormatString = is24 ? HOUR_STRING_FORMAT : HOUR_AM_PM_STRING_FORMAT;
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Each of the 24 entries formats the calendar time and then advances it by one hour,
        // starting from the value that DateUtils.getOnlyDate returns for the current date.
        calendar.setTime(DateUtils.getOnlyDate(new Date()));
        hours.add(LocalizationManager.localizedString("globals.date.never"));
        for (int i = 0 ; i < 24 ; i++) {
            hours.add(dateFormat.format(calendar.getTime()));
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        // Shifts the stored hour by one to allow for the never entry. Hour 8 selects index 9, and
        // a stored -1 selects index 0.
        configureSpinner(pushHourValue + 1);
        updateState();
    }

    private void configureSpinner(int initialIndex) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), spinnerLayout, hours);
        adapter.setDropDownViewResource(itemLayout);
        spinner.setAdapter(adapter);
        spinner.setSelection(initialIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reverses the shift: position 0 (never) reports -1, and position 9 reports hour
                // 8.
                if (listener != null) listener.onTimeChanged(position - 1 );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    public void updateState() {
        NotificationManager notificationManager = NotificationManager.sharedInstance();
        boolean enabled = notificationManager.notificationsEnabled(getContext());
        // Exactly one of the two controls is visible: the spinner when notifications are enabled,
        // and the button otherwise.
        actionButton.setVisibility(enabled ? GONE : VISIBLE);
        spinner.setVisibility(enabled ? VISIBLE : GONE);
        StyleManager.sharedInstance().configureButton(actionButton, LocalizationManager.localizedString("globals.disabled"), "settings.button");
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void showIcon(boolean showing) {
        if(showing) {
            AssetsManager assetsManager = AssetsManager.Companion.sharedInstance();
            String pictoKey = "ui/settings/language.png";
            Drawable pictoDrawable = assetsManager.imageForFile(pictoKey);
            pictoImageView.setImageDrawable(pictoDrawable);
        } else {
            pictoImageView.setVisibility(View.GONE);
        }
        DrawableUtils.tintImageDrawable(pictoImageView, StyleManager.sharedInstance().colorForKey("training.settings.picto"));
    }

    public void setSpinnerLayout(int spinnerLayout) {
        this.spinnerLayout = spinnerLayout;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @OnClick(R.id.button)
    public void onButtonClick() {
        // This button is visible only when the last updateState call found notifications disabled.
        NotificationManager.sharedInstance().showNotificationDisabledDialog(getContext());
    }
}
