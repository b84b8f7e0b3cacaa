/*
 * Supplies the APPLICATION_URL value from the shared AppConfig instance's share application URL,
 * read afresh on each call; the context, patch, training and sequence play no part.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.configuration.AppConfig;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class ApplicationURL extends PlaceholderStrategy {

    public ApplicationURL() {
        placeholder = "APPLICATION_URL";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        return AppConfig.sharedInstance().shareApplicationUrl();
    }

}
