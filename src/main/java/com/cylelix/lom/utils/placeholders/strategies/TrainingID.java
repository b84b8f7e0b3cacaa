/*
 * Resolves TRAINING_ID to the uid of the training passed in, or to null when no training is given;
 * a sequence argument is never used in its place.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class TrainingID extends PlaceholderStrategy {

    public TrainingID() {
        placeholder = "TRAINING_ID";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        if (training == null) {
            return null;
        }
        return training.getUid();
    }

}
