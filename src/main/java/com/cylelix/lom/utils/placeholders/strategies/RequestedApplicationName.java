/*
 * Resolves REQUESTED_APPLICATION_NAME to the Android requested application name stored on an
 * open-URL sequence.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.SequenceOpenURL;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class RequestedApplicationName extends PlaceholderStrategy {

    public RequestedApplicationName() {
        placeholder = "REQUESTED_APPLICATION_NAME";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        // Only a SequenceOpenURL carries this value. Any other sequence type yields null, and so
        // does a null sequence, because instanceof is false for null.
        if (sequence instanceof SequenceOpenURL) {
            return ((SequenceOpenURL)sequence).getAndroidRequestedApplicationName();
        }
        return null;
    }

}
