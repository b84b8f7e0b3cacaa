/*
 * Resolves CONTENT_LANGUAGE from the most specific source passed in: the sequence first, then the
 * training, and only when both are null the app-wide current language from LocalizationManager.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class ContentLanguage extends PlaceholderStrategy {

    public ContentLanguage() {
        placeholder = "CONTENT_LANGUAGE";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        // A non-null sequence wins even when a training is also passed, and its value is returned
        // as is, with no fallback if it is null.
        if (sequence != null) {
            return sequence.getTrainingLanguage();
        }
        if (training != null) {
            return training.getCurrentLanguageCode();
        }
        return LocalizationManager.INSTANCE.getCurrentLanguageCode();
    }

}
