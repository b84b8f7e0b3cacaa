// Stand-in for Firebase Crashlytics (a crash-reporting service, not rebuilt here): keeps the custom
// keys and writes the logs and the recorded exceptions to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, Integer.toString(value));
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        // Only writes to the device log, while Crashlytics queues the report with its keys for
        // upload.
        Log.w(TAG, "Non-fatal, keys " + customKeys, throwable);
    }
}
