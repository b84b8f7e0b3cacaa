// Stands in for the Estimote SDK (a beacon device SDK, not served): keeps the application's
// credentials; discovery reports nearables only once they are set.
package com.estimote.sdk;

import android.content.Context;

public final class EstimoteSDK {

    static String appId;
    static String appToken;

    private EstimoteSDK() {
    }

    /**
     * The context is ignored; only the two credentials are kept.
     */
    public static void initialize(Context context, String appId, String appToken) {
        EstimoteSDK.appId = appId;
        EstimoteSDK.appToken = appToken;
    }

    static boolean isInitialized() {
        return appId != null && appToken != null;
    }
}
