/*
 * Settings value row for a training's live session. It shows the session code if one is set, or a
 * localized prompt to enter one, and passes taps on the value to a listener. For trainings without
 * live mode, configureWithTraining returns before setting the value, icon or title.
 */
package com.cylelix.lom.settings.training;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.settings.common.AbstractSettingsValueView;
import com.cylelix.lom.utils.localization.LocalizationManager;

public class SettingsLiveView extends AbstractSettingsValueView {

    public interface Listener {
        void onLiveCodeClick();
    }

    private Listener listener;

    public SettingsLiveView(Context context) {
        super(context);
    }

    public SettingsLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public SettingsLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configureWithTraining(Training training) {
        if (!training.isLiveEnabled()) {
            return;
        }

        // TextUtils.isEmpty treats both a null code and an empty code as not set, so either one
        // shows the entry prompt instead.
        boolean codeSet = !TextUtils.isEmpty(training.getLiveSessionCode());
        String text;
        if(codeSet) {
            text = training.getLiveSessionCode();
        } else {
            text = LocalizationManager.localizedString("TrainingDetailViewController.enterLiveSessionCode.button");
        }
        this.setValue(text);

        final String iconFileName = "ui/settings/live_mode.png";
        this.setIcon(iconFileName);

        final String titleKey = "TrainingDetailViewController.live.caption";
        this.setTitle(LocalizationManager.localizedString(titleKey));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.value)
    public void onValueClick() {
        // Taps are ignored when no listener is registered.
        if (listener != null) {
            listener.onLiveCodeClick();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_settings_live;
    }
}
