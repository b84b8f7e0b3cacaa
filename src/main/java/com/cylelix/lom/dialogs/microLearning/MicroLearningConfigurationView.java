/*
 * Keeps a period of at least one day and shows it, with the weekend choice, in the labels.
 * configure must be called after construction to set the starting values and the listener, and the
 * OK and cancel buttons report through that listener. Every change, whether from the plus and
 * minus buttons or the switch, goes through updateTexts, so the labels and the minus button's
 * enabled state stay in step with period and the switch.
 */
package com.cylelix.lom.dialogs.microLearning;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets the learner choose the training path's rhythm: one activity every N days, weekends
 * included or not.
 */
public class MicroLearningConfigurationView extends LinearLayout {

    public interface Listener {
        void onValidate(int period, boolean generateStepsDuringWeekEnd);

        void onCancel();
    }

    @BindView(butterknife.R.id.title)
    TextView titleTextView;
    @BindView(R.id.result)
    TextView resultTextView;
    @BindView(R.id.yes_button)
    MaterialButton positiveButton;
    @BindView(R.id.no_button)
    MaterialButton negativeButton;
    @BindView(R.id.weekend_label)
    TextView weekendTextView;
    @BindView(R.id.weekend_switch)
    SwitchCompat weekendSwitch;
    @BindView(R.id.period_label)
    TextView periodTextView;
    @BindView(R.id.period_plus_button)
    MaterialButton periodPlusButton;
    @BindView(R.id.period_minus_button)
    MaterialButton periodMinusButton;

    private Listener listener;
    /**
     * The lower bound of one is kept by the clamp in configure and the guard in the minus handler;
     * plus has no upper bound.
     */
    private int period = 1;

    public MicroLearningConfigurationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_micro_learning_configuration, this);
        ButterKnife.bind(this);

        StyleManager style = StyleManager.sharedInstance();
        style.configureTextView(titleTextView, "dialog.title.text", "title");
        style.configureTextView(resultTextView, "dialog.message.text", "body");
        titleTextView.setText(LocalizationManager.localizedString("MicroLearningPopupViewController.title"));
        weekendTextView.setText(LocalizationManager.localizedString("MicroLearningPopupViewController.weekend.caption"));
        style.configureButton(positiveButton, LocalizationManager.localizedString("globals.ok"), "dialog.positive.button");
        style.configureButton(negativeButton, LocalizationManager.localizedString("globals.cancel"), "dialog.negative.button");
        // Registered before configure runs, so the setChecked in configure also triggers
        // updateTexts whenever it changes the switch's state.
        weekendSwitch.setOnCheckedChangeListener((button, checked) -> updateTexts());
    }

    public void configure(int period, boolean generateStepsDuringWeekEnd, Listener listener) {
        // Clamps anything below one, so a stored 0 or -3 becomes 1.
        this.period = Math.max(period, 1);
        this.listener = listener;
        weekendSwitch.setChecked(generateStepsDuringWeekEnd);
        updateTexts();
    }

    private void updateTexts() {
        Map<String, String> values = new HashMap<>();
        values.put("PERIOD", String.valueOf(period));
        // Uses the singular text only for exactly 1 and the plural one otherwise, with PERIOD
        // filled in; period 3 gives the many text with PERIOD set to "3".
        periodTextView.setText(LocalizationManager.localizedStringWithPlaceholders(
                period == 1 ? "MicroLearningPopupViewController.period.one" : "MicroLearningPopupViewController.period.many", values));
        resultTextView.setText(LocalizationManager.localizedString(weekendSwitch.isChecked()
                ? "MicroLearningPopupViewController.weekend.included" : "MicroLearningPopupViewController.weekend.excluded"));
        // At period 1 the minus button is disabled, matching the guard in onDecreasePeriodClick.
        periodMinusButton.setEnabled(period > 1);
    }

    @OnClick(R.id.period_plus_button)
    void onIncreasePeriodClick() {
        period++;
        updateTexts();
    }

    @OnClick(R.id.period_minus_button)
    void onDecreasePeriodClick() {
        // The guard keeps period from dropping below one even if a click arrives while it is
        // already 1.
        if (period > 1) {
            period--;
        }
        updateTexts();
    }

    @OnClick(R.id.yes_button)
    void onValidateClick() {
        // Before configure there is no listener, so the click does nothing.
        if (listener != null) {
            listener.onValidate(period, weekendSwitch.isChecked());
        }
    }

    @OnClick(R.id.no_button)
    void onCancelClick() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
