/*
 * Resolves LANGUAGE by looking up the localized string stored under the globals.lang key through
 * LocalizationManager, so neither the sequence nor the training affects the value.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class Language extends PlaceholderStrategy {

    public Language() {
        placeholder = "LANGUAGE";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        return LocalizationManager.localizedString("globals.lang");
    }

}
