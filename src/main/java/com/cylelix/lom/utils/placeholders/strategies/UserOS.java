/*
 * Answers USER_OS with the constant Android, whatever context, patch, training or sequence is
 * passed.
 */
package com.cylelix.lom.utils.placeholders.strategies;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.utils.placeholders.PlaceholderStrategy;

public class UserOS extends PlaceholderStrategy {

    public UserOS() {
        placeholder = "USER_OS";
    }

    @Override
    public String getValue(Context context, String patch, Training training, Sequence sequence) {
        return "Android";
    }

}
