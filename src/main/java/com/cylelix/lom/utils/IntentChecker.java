/*
 * Starts activities only when the platform helper finds an app that can handle the intent, so a
 * missing handler yields false instead of a failed start.
 */
package com.cylelix.lom.utils;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.cylelix.framework.platform.IntentUtils;

public class IntentChecker {

    private IntentChecker() {
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return IntentUtils.isIntentAvailable(context, intent);
    }

    /**
     * Starts the intent from the fragment when an app can handle it; returns whether it did.
     */
    public static boolean startIntentIfAvailable(Fragment fragment, Intent intent) {
        // A detached fragment has no context to check with or start from, so it counts as
        // unavailable.
        if (fragment.getContext() == null || !isIntentAvailable(fragment.getContext(), intent)) {
            return false;
        }
        fragment.startActivity(intent);
        return true;
    }
}
