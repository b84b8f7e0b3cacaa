/*
 * The base of the placeholder resolvers. Each subclass sets placeholder and works out its value
 * from the context, patch, training and sequence it is given.
 */
package com.cylelix.lom.utils.placeholders;

import android.content.Context;

import com.cylelix.lom.data.model.impl.Sequence;
import com.cylelix.lom.data.model.impl.Training;

/**
 * Gives the value of one $(NAME) placeholder; placeholder is the NAME it answers for.
 */
public abstract class PlaceholderStrategy {

    protected String placeholder;

    public abstract String getValue(Context context, String patch, Training training, Sequence sequence);
}
