/*
 * Shows the pin prompt with the condition's lock reason and checks the entry against the
 * condition's code, read through the host. A match unlocks through the host, which closes the
 * dialog and opens the sequence. A miss clears the field and replaces the lock reason with the
 * wrong-pin message. Cancel only dismisses the host.
 */
package com.cylelix.lom.dialogs.nearable;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.google.android.material.button.MaterialButton;

import butterknife.ButterKnife;

/**
 * Asks for the condition's pin code: the right one unlocks the condition, a wrong one leaves it
 * locked and says so.
 */
public class NearablePinView extends LinearLayout {

    TextView titleTextView;
    TextView descriptionTextView;
    MaterialButton cancelButton;
    MaterialButton actionButton;

    private final EditText pinField;
    private final NearableDialogFragment host;

    NearablePinView(Context context, NearableDialogFragment host) {
        super(context);
        this.host = host;
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_nearable_pin, this);
        ButterKnife.bind(this);
        pinField = findViewById(R.id.pin_code);
        titleTextView.setText(LocalizationManager.localizedString("UnlockConditionStrategyPinHandler.title"));
        descriptionTextView.setText(host.lockReason());
        pinField.setHint(LocalizationManager.localizedString("UnlockConditionStrategyPinHandler.placeholder"));
        actionButton.setText(LocalizationManager.localizedString("globals.ok"));
        cancelButton.setText(LocalizationManager.localizedString("globals.cancel"));
    }

    void onActionButtonClick() {
        // Trimmed first, so " 1234 " matches a stored "1234"; an empty entry is always rejected,
        // even when the condition has no code.
        String pin = pinField.getText().toString().trim();
        if (!TextUtils.isEmpty(pin) && pin.equals(host.conditionData(NearableDialogFragment.CODE_KEY))) {
            host.unlock();
        } else {
            // Clearing the field lets the learner type the next attempt straight away.
            pinField.setText(null);
            descriptionTextView.setText(LocalizationManager.localizedString("UnlockConditionStrategyPinHandler.wrongPin.message"));
        }
    }

    void onCancelButtonClick() {
        host.dismiss();
    }
}
