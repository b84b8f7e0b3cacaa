/*
 * Offers three ways out after a failed search. Retry asks the host for a new ranging view, the pin
 * button switches to the pin view, and cancel dismisses the dialog. The pin button is hidden when
 * the condition has no code, since the pin view could then never match.
 */
package com.cylelix.lom.dialogs.nearable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.google.android.material.button.MaterialButton;

import butterknife.ButterKnife;

/**
 * The beacon was not found: search again, enter the condition's pin code instead (when it has
 * one), or give up.
 */
public class NearableUnlockView extends LinearLayout {

    TextView titleTextView;
    TextView descriptionTextView;
    MaterialButton pinCodeButton;
    MaterialButton cancelButton;
    MaterialButton retryButton;

    private final NearableDialogFragment host;

    NearableUnlockView(Context context, NearableDialogFragment host) {
        super(context);
        this.host = host;
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_nearable_unlock, this);
        ButterKnife.bind(this);
        titleTextView.setText(LocalizationManager.localizedString("UnlockConditionStrategyNearableHandler.notFound.title"));
        descriptionTextView.setText(LocalizationManager.localizedString("UnlockConditionStrategyNearableHandler.notFound.message"));
        retryButton.setText(LocalizationManager.localizedString("globals.retry"));
        pinCodeButton.setText(LocalizationManager.localizedString("UnlockConditionStrategyNearableHandler.pinCode.caption"));
        // Hidden when conditionData returns null or empty, for example when the condition's data
        // is not a map.
        pinCodeButton.setVisibility(TextUtils.isEmpty(host.conditionData(NearableDialogFragment.CODE_KEY)) ? GONE : VISIBLE);
        cancelButton.setText(LocalizationManager.localizedString("globals.cancel"));
    }

    void onPinCodeButtonClick() {
        host.showPin();
    }

    void onCancelButtonClick() {
        host.dismiss();
    }

    void onRetryButtonClick() {
        // Each retry builds a fresh ranging view, which starts a new search and a new timer.
        host.showRanging();
    }
}
