/*
 * Supplies the APP_NAME value by reading the app_name_override string resource through the given
 * context; the patch, training and sequence arguments are ignored, and a null context fails at
 * that call.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.R;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class ApplicationName extends PlaceholderStrategy {

    public ApplicationName() {
        placeholder = "APP_NAME";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        return context.getString(R.string.app_name_override);
    }

}
