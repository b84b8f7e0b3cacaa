// Stands in for the Estimote SDK's BeaconManager (a Bluetooth device, not served): while discovery
// runs, each scan cycle reports the nearables in range to the listener on the main thread. No radio
// here: the nearables in range are the ones placed there with setNearablesInRange (by a test).
package com.estimote.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeaconManager {

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface NearableListener {
        void onNearablesDiscovered(List<Nearable> nearables);
    }

    private static final long SCAN_PERIOD_MS = 1000;

    private static final List<Nearable> inRange = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private NearableListener nearableListener;
    private boolean discovering;

    private final Runnable scanCycle = new Runnable() {
        @Override
        public void run() {
            if (!discovering) return;
            if (nearableListener != null) nearableListener.onNearablesDiscovered(nearablesInRange());
            handler.postDelayed(this, SCAN_PERIOD_MS);
        }
    };

    /**
     * The context is ignored; the Estimote SDK's manager uses it to reach its scanning service.
     */
    public BeaconManager(Context context) {
    }

    public static synchronized void setNearablesInRange(List<Nearable> nearables) {
        inRange.clear();
        inRange.addAll(nearables);
    }

    private static synchronized List<Nearable> nearablesInRange() {
        return EstimoteSDK.isInitialized() ? new ArrayList<>(inRange) : Collections.emptyList();
    }

    public void connect(ServiceReadyCallback callback) {
        // Always reports ready on the next main-loop turn, with no service bound.
        handler.post(callback::onServiceReady);
    }

    public void setNearableListener(NearableListener listener) {
        this.nearableListener = listener;
    }

    public void startNearableDiscovery() {
        if (discovering) return;
        discovering = true;
        handler.postDelayed(scanCycle, SCAN_PERIOD_MS);
    }

    public void stopNearableDiscovery() {
        discovering = false;
        handler.removeCallbacks(scanCycle);
    }

    public void disconnect() {
        stopNearableDiscovery();
        nearableListener = null;
    }
}
