/*
 * Settings value row for a training's micro-learning path. It shows a localized title, an
 * uppercased localized edit label and a calendar icon, and passes taps on the value to a listener.
 * setTitle and setValue are overridden to write directly to the inherited text views, with the
 * value uppercased in the device's default locale.
 */
package com.cylelix.lom.settings.training;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.settings.common.AbstractSettingsValueView;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.Locale;

public class SettingsTrainingPathView extends AbstractSettingsValueView {

    public interface Listener {
        void onMicroLearningClick();
    }

    private Listener listener;

    private Training training;

    public SettingsTrainingPathView(Context context) {
        super(context);
    }

    public SettingsTrainingPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public SettingsTrainingPathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configureWithTraining(Training training) {
        // The training is stored, but within this class only this assignment uses the field.
        this.training = training;

        final String valueKey = "globals.edit";
        this.setValue(LocalizationManager.localizedString(valueKey));
        this.setTitle(LocalizationManager.localizedString("TrainingDetailViewController.microLearning.caption"));

        final String iconFileName = "ui/settings/calendar.png";
        this.setIcon(iconFileName);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    @Override
    public void setValue(String value) {
        // Every value shown here is uppercased, so Edit becomes EDIT. A null value throws a
        // NullPointerException.
        valueTextView.setText(value.toUpperCase(Locale.getDefault()));
    }

    @OnClick(R.id.value)
    public void onValueClick() {
        // Taps are ignored until a listener is set.
        if (listener != null) {
            listener.onMicroLearningClick();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_settings_training_path;
    }
}
