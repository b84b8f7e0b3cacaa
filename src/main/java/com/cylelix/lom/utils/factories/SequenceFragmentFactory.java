/*
 * Builds the fragment for a sequence by reflection: the sequence type names a fragment class, and
 * that class's static newInstance factory is looked up and called.
 */
package com.cylelix.lom.utils.factories;

import android.os.Bundle;

import com.cylelix.lom.data.model.impl.Sequence;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;

public class SequenceFragmentFactory {

    private static final String FRAGMENT_NEW_INSTANCE_METHOD_NAME = "newInstance";

    public static Fragment fragmentForSequence(Sequence sequence) {
        Fragment fragment = null;
        try {
            Class<?> clazz = sequence.sequenceType().getFragmentClass();
            Method method = clazz.getMethod(FRAGMENT_NEW_INSTANCE_METHOD_NAME, Sequence.class);
            // getMethod only finds public methods, and invoke with a null receiver needs
            // newInstance to be static. Any reflection failure is printed, and null is returned.
            fragment = (Fragment) method.invoke(null, sequence);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public static Fragment fragmentForSequence(Sequence sequence, Bundle options) {
        // A null bundle falls back to the one-argument factory, so classes without a (Sequence,
        // Bundle) overload still work.
        if (options == null)
            return fragmentForSequence(sequence);
        Fragment fragment = null;
        try {
            Class<?> clazz = sequence.sequenceType().getFragmentClass();
            Method method = clazz.getMethod(FRAGMENT_NEW_INSTANCE_METHOD_NAME, Sequence.class, Bundle.class);
            fragment = (Fragment) method.invoke(null, sequence, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }


}
