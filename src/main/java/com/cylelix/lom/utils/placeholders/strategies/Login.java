/*
 * Resolves LOGIN to the login of the current learner, read through Learner.currentLearner() at
 * each call, independent of the training or sequence passed in.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class Login extends PlaceholderStrategy {

    public Login() {
        placeholder = "LOGIN";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        Learner currentLearner = Learner.currentLearner();
        // Without a current learner the placeholder resolves to null.
        if (currentLearner == null) {
            return null;
        }
        return currentLearner.getLogin();
    }

}
