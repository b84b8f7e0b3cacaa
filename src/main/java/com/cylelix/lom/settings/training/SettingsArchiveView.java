/*
 * Settings row that shows a localized archive caption and value next to an archive icon, and
 * passes taps on its value area to a registered listener. The styling hook fills in the icon,
 * title and value. The click handler calls Listener.onArchiveClick only when a listener has been
 * set.
 */
package com.cylelix.lom.settings.training;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.settings.common.AbstractSettingsValueView;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

public class SettingsArchiveView extends AbstractSettingsValueView {

    /**
     * Callback for the host screen. It is called each time the value view is tapped while it is
     * registered.
     */
    public interface Listener {
        void onArchiveClick();
    }

    private Listener listener;

    public SettingsArchiveView(Context context) {
        super(context);
    }

    public SettingsArchiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public SettingsArchiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        super.configureStyle(styleManager);

        // The row's content is fixed: the icon path and both localization keys are constants
        // rather than coming from a model object.
        final String iconFileName = "ui/settings/archive.png";
        this.setIcon(iconFileName);

        final String titleKey = "TrainingDetailViewController.archive.caption";
        this.setTitle(LocalizationManager.localizedString(titleKey));

        final String valueKey = "globals.archive";
        this.setValue(LocalizationManager.localizedString(valueKey));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.value)
    public void onValueClick() {
        // Taps that arrive before setListener is called, or after the listener is set to null, are
        // dropped.
        if (listener != null) {
            listener.onArchiveClick();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.view_settings_live;
    }
}
