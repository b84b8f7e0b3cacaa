/*
 * Answers the APPLICATION_VERSION key with a version string written into the code, so the result
 * is identical for every context, patch, training and sequence passed in.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class ApplicationVersion extends PlaceholderStrategy {

    public ApplicationVersion() {
        placeholder = "APPLICATION_VERSION";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        return "1.15.15";
    }

}
