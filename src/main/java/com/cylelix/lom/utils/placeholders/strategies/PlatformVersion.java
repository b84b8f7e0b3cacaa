/*
 * Answers PLATFORM_VERSION with a fixed integer written into the code, converted to its decimal
 * string form, so no argument changes the result.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class PlatformVersion extends PlaceholderStrategy {

    public PlatformVersion() {
        placeholder = "PLATFORM_VERSION";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        return String.valueOf(13);
    }

}
