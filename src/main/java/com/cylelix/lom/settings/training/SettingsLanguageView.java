/*
 * Settings spinner row that lists a training's available languages by localized name and reports a
 * user's choice of a different language to a listener. configureWithTraining fills the inherited
 * valueCodes and valueNames lists in parallel, picks the initial selection and installs the item
 * listener. The listener compares against the training kept in a field, so configuration must come
 * before any selection event.
 */
package com.cylelix.lom.settings.training;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.cylelix.lom.R;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.settings.common.AbstractSettingsSpinnerView;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.Locale;

public class SettingsLanguageView extends AbstractSettingsSpinnerView {

    public interface Listener {
        void onLanguageChanged(int languageIndex, String languageCode, String languageTitle);
    }

    private Listener listener;

    private Training training;

    public SettingsLanguageView(Context context) {
        super(context);
    }

    public SettingsLanguageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public SettingsLanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void configureWithTraining(Training training, boolean downloadMode, boolean forceUppercase, boolean bypassFirstEvent) {
        this.training = training;

        // Both lists are cleared so that a repeated configuration replaces the entries rather than
        // appending to them, keeping each code and its name at the same index.
        valueNames.clear();
        valueCodes.clear();
        for (String code : (ArchivableList<String>) (ArchivableList) training.getAvailableLanguagesCodes()) {
            valueCodes.add(code);
            String name = LocalizationManager.INSTANCE.nameForLanguageCode(code);
            // With forceUppercase, names are uppercased in the device's default locale. Only the
            // display names change; the codes are kept as given.
            valueNames.add(
                    forceUppercase
                            ? name.toUpperCase(Locale.getDefault())
                            : name
            );
        }

        // In download mode the learner's default language wins, with the training's default as the
        // fallback. For example, codes [en, fr] with learner default de and training default fr
        // give index 1. Otherwise the training's current language is selected. Any code that is
        // not in the list yields -1.
        int selected;
        if (downloadMode) {
            selected = valueCodes.indexOf(Learner.currentLearner().getDefaultLanguageCode());
            if (selected == -1) {
                selected = valueCodes.indexOf(training.getDefaultLanguageCode());
            }
        } else {
            selected = valueCodes.indexOf(training.getCurrentLanguageCode());
        }

        configureSpinner(bypassFirstEvent, selected, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the language that is already current (compared ignoring case, so EN
                // matches en) does not notify the listener.
                if (listener != null && !SettingsLanguageView.this.training.getCurrentLanguageCode().equalsIgnoreCase(valueCodes.get(position))) {
                    listener.onLanguageChanged(position, valueCodes.get(position), valueNames.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        final String iconFileName = "ui/settings/language.png";
        this.setIcon(iconFileName);

        final String titleKey = "TrainingDetailViewController.languages.caption";
        this.setTitle(LocalizationManager.localizedString(titleKey));
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_settings_switch;
    }
}
