/*
 * Shows the result message under the micro-learning title, with OK and edit buttons styled from
 * the dialog style keys at construction. configure supplies the text and the listener. OK reports
 * onClose and edit reports onModify. Clicks before configure do nothing because the listener is
 * still null.
 */
package com.cylelix.lom.dialogs.microLearning;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;
import com.google.android.material.button.MaterialButton;

/**
 * Tells the learner the training path that was made; the positive button closes, the negative one
 * goes back to the configuration.
 */
public class MicroLearningResultView extends LinearLayout {

    public interface Listener {
        void onClose();

        void onModify();
    }

    @BindView(butterknife.R.id.title)
    TextView titleTextView;
    @BindView(R.id.description)
    TextView messageTextView;
    /**
     * The no button carries the edit action and the yes button closes; the listener's method names
     * follow that mapping, not the ids.
     */
    @BindView(R.id.no_button)
    MaterialButton negativeButton;
    @BindView(R.id.yes_button)
    MaterialButton positiveButton;

    private Listener listener;

    public MicroLearningResultView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_micro_learning_result, this);
        ButterKnife.bind(this);

        StyleManager style = StyleManager.sharedInstance();
        style.configureTextView(titleTextView, "dialog.title.text", "title");
        style.configureTextView(messageTextView, "dialog.message.text", "body");
        titleTextView.setText(LocalizationManager.localizedString("MicroLearningPopupViewController.title"));
        style.configureButton(positiveButton, LocalizationManager.localizedString("globals.ok"), "dialog.positive.button");
        // The negative slot holds the edit label, so in this view the negative style marks the way
        // back to the configuration rather than a cancel.
        style.configureButton(negativeButton, LocalizationManager.localizedString("globals.edit"), "dialog.negative.button");
    }

    public void configure(String message, Listener listener) {
        messageTextView.setText(message);
        this.listener = listener;
    }

    @OnClick(R.id.no_button)
    void onNegativeButtonClick() {
        // A null listener, before configure, makes the click do nothing.
        if (listener != null) {
            listener.onModify();
        }
    }

    @OnClick(R.id.yes_button)
    void onPositiveButtonClick() {
        if (listener != null) {
            listener.onClose();
        }
    }
}
