/*
 * Starts beacon discovery on construction and arms a five-second timer. The first discovery batch
 * holding the condition's identifier stops both, shows the ok image in place of the circles and
 * unlocks through the host. If the timer fires first, it stops the search and asks the host for
 * the not-found view. stop is shared by every exit, detaching from the window included, so neither
 * the timer nor the connection outlives the view.
 */
package com.cylelix.lom.dialogs.nearable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Nearable;
import com.google.android.material.button.MaterialButton;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Searches for the beacon the condition names: found, it unlocks the condition; not found within
 * the search time, the host offers a retry or the pin code.
 */
public class NearableRangingView extends LinearLayout implements BeaconManager.NearableListener {

    /**
     * After 5000 ms without a match, the not-found runnable runs.
     */
    private static final long SEARCH_DURATION_MS = 5000;

    TextView titleTextView;
    TextView descriptionTextView;
    View circle1;
    View circle2;
    View circle3;
    MaterialButton button;
    FrameLayout circlesLayout;
    ImageView okImage;

    private final NearableDialogFragment host;
    private final BeaconManager beaconManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable notFound;

    NearableRangingView(Context context, NearableDialogFragment host) {
        super(context);
        this.host = host;
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_nearable_ranging, this);
        ButterKnife.bind(this);
        titleTextView.setText(LocalizationManager.localizedString("UnlockConditionStrategyNearableHandler.ranging.title"));
        descriptionTextView.setText(LocalizationManager.localizedString("UnlockConditionStrategyNearableHandler.ranging.message"));
        button.setText(LocalizationManager.localizedString("globals.cancel"));

        notFound = () -> {
            stop();
            host.showNotFound();
        };
        beaconManager = new BeaconManager(context);
        beaconManager.setNearableListener(this);
        // Discovery begins only when the connection callback runs, while the timer below starts
        // counting at once.
        beaconManager.connect(beaconManager::startNearableDiscovery);
        handler.postDelayed(notFound, SEARCH_DURATION_MS);
    }

    @Override
    public void onNearablesDiscovered(List<Nearable> nearables) {
        String identifier = host.conditionData(NearableDialogFragment.IDENTIFIER_KEY);
        for (Nearable nearable : nearables) {
            // Matching ignores case; a null identifier from the host matches nothing.
            if (nearable.identifier.equalsIgnoreCase(identifier)) {
                stop();
                circle1.setVisibility(GONE);
                circle2.setVisibility(GONE);
                circle3.setVisibility(GONE);
                okImage.setVisibility(VISIBLE);
                host.unlock();
                return;
            }
        }
    }

    void onCancelButtonClick() {
        stop();
        host.dismiss();
    }

    private void stop() {
        // Removing the callback keeps the not-found swap from firing after a match or a cancel.
        handler.removeCallbacks(notFound);
        beaconManager.disconnect();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
