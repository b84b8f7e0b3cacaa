/*
 * Settings row with an on/off switch and an optional subtitle, both styled from StyleManager keys.
 * setChecked updates the switch without firing checkedListener, then reattaches that listener for
 * later user toggles.
 */
package com.cylelix.lom.settings.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.loreal.air.R;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import javax.annotation.Nullable;

public abstract class AbstractSettingsSwitchView extends AbstractSettingsView {
    /**
     * Stays null when the subclass layout has no subtitle view, so configureStyle checks it before
     * styling.
     */
    @BindView(R.id.subtitle)
    @Nullable
    protected TextView subtitleTextView;

    @BindView(com.cylelix.lom.R.id.switch_view)
    public SwitchCompat switchView;

    /**
     * Attached to the switch only inside setChecked, so user toggles reach it only after
     * setChecked has run at least once.
     */
    protected CompoundButton.OnCheckedChangeListener checkedListener;

    public AbstractSettingsSwitchView(Context context) {
        super(context);
    }

    public AbstractSettingsSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractSettingsSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        super.configureStyle(styleManager);
        if (subtitleTextView != null) {
            styleManager.configureTextView(subtitleTextView, "settings.items.value.text");
        }
        // Tints the switch with separate colors for its default and selected states.
        DrawableUtils.tintSwitchCompat(switchView, styleManager.colorForKey("settings.items.switch.default"), styleManager.colorForKey("settings.items.switch.selected"));
    }

    public void setChecked(boolean checked) {
        // Detaching first keeps this programmatic change from being reported to checkedListener.
        switchView.setOnCheckedChangeListener(null);
        switchView.setChecked(checked);
        switchView.setOnCheckedChangeListener(checkedListener);
    }
}
