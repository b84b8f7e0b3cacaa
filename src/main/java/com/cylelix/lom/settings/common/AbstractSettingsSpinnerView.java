/*
 * Settings row that shows a dropdown of display strings and hides its action button once the
 * dropdown is configured. Subclasses fill valueNames and valueCodes, then call configureSpinner.
 * That call builds an ArrayAdapter over valueNames from the two layout resources and attaches the
 * caller's selection listener. The layout setters only affect later configureSpinner calls.
 */
package com.cylelix.lom.settings.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.BindView;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractSettingsSpinnerView extends AbstractSettingsView {

    @BindView(com.loreal.air.R.id.button)
    protected Button actionButton;

    @BindView(com.loreal.air.R.id.spinner)
    protected Spinner spinner;

    /**
     * These lists have no field initializers because init, which creates them, runs inside the
     * superclass constructor; an initializer here would run afterwards and replace the lists init
     * made.
     */
    protected List<String> valueNames;
    protected List<String> valueCodes;

    /**
     * These initializers run after the superclass constructor, and therefore after init; the
     * values are read only in configureSpinner.
     */
    protected int spinnerLayout = R.layout.view_spinner;
    protected int itemLayout = R.layout.view_spinner_dropdown_item;

    public AbstractSettingsSpinnerView(Context context) {
        super(context);
    }

    public AbstractSettingsSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractSettingsSpinnerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        valueNames = new ArrayList<>();
        valueCodes = new ArrayList<>();
        // Fresh ids keep several of these rows on one screen from sharing the layout's fixed ids,
        // which Android uses when saving and restoring view state.
        spinner.setId(View.generateViewId());
        actionButton.setId(View.generateViewId());
    }

    @Override
    protected void configureStyle(StyleManager styleManager) {
        super.configureStyle(styleManager);
    }

    public void setSpinnerLayout(int layout) {
        spinnerLayout = layout;
    }

    public void setItemLayout(int layout) {
        itemLayout = layout;
    }

    public void setButton(String text) {
        actionButton.setText(text);
    }

    /**
     * initialIndex must be a valid position in valueNames, since setSelection applies it to the
     * adapter built from that list.
     */
    public void configureSpinner(boolean removeFirstTrigger, int initialIndex, AdapterView.OnItemSelectedListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), spinnerLayout, valueNames);
        adapter.setDropDownViewResource(itemLayout);
        spinner.setAdapter(adapter);
        spinner.setSelection(initialIndex);

        // Attaching the listener after layout skips the selection event fired for the initial index
        if (removeFirstTrigger) {
            spinner.post(() -> spinner.setOnItemSelectedListener(listener));
        } else {
            spinner.setOnItemSelectedListener(listener);
        }

        // This checks valueCodes while the adapter shows valueNames, so both lists must be filled
        // before this call; a single code disables the spinner.
        if (valueCodes.size() == 1) {
            spinner.setEnabled(false);
        }

        actionButton.setVisibility(GONE);
    }
}
