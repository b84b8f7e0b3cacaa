/*
 * Settings row that adds one styled value text to the base title and icon; setValue always shows
 * the value in upper case.
 */
package com.cylelix.lom.settings.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.loreal.air.R;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.Locale;

public abstract class AbstractSettingsValueView extends AbstractSettingsView {

    @BindView(R.id.value)
    protected TextView valueTextView;

    public AbstractSettingsValueView(Context context) {
        super(context);
    }

    public AbstractSettingsValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractSettingsValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        super.configureStyle(styleManager);
        styleManager.configureTextView(valueTextView, "settings.items.value.text");
    }

    /**
     * Upper-cases with the device locale, so "on" shows as "ON" but results can vary by locale,
     * for example i becomes İ under Turkish; a null value throws NullPointerException.
     */
    public void setValue(String value) {
        valueTextView.setText(value.toUpperCase(Locale.getDefault()));
    }


}
