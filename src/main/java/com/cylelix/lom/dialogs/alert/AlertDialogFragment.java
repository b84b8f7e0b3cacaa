/*
 * Builds an alert from core_dialog_alert. configure stores the icon, texts and both buttons'
 * captions and actions, and createContentView binds them through the base class when the view is
 * built, so configure must be called before the dialog is shown.
 */
package com.cylelix.lom.dialogs.alert;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.lom.R;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;

/**
 * A message with up to two buttons.
 */
public class AlertDialogFragment extends AbstractDialogContainerFragment {

    private String title;
    private String message;
    private String positiveCaption;
    private View.OnClickListener positiveAction;
    private String negativeCaption;
    private View.OnClickListener negativeAction;

    public static AlertDialogFragment newInstance() {
        return new AlertDialogFragment();
    }

    /**
     * A null or empty caption hides that button; a caption with a null action gives a button that
     * only closes the dialog.
     */
    public void configure(int iconResLottie, int iconResVector, String iconStaticPath, Drawable iconDrawable, String title, String message,
                          String positiveCaption, View.OnClickListener positiveAction, String negativeCaption, View.OnClickListener negativeAction) {
        configureIcon(iconResLottie, iconResVector, iconStaticPath, iconDrawable);
        this.title = title;
        this.message = message;
        this.positiveCaption = positiveCaption;
        this.positiveAction = positiveAction;
        this.negativeCaption = negativeCaption;
        this.negativeAction = negativeAction;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View content = inflater.inflate(R.layout.core_dialog_alert, container, false);
        bindTexts(content, title, message);
        // Both buttons are in the same layout, so an alert with neither caption shows no button at
        // all.
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", positiveCaption, positiveAction);
        bindButton(content, R.id.core_dialog_negative, "dialog.negative.button", negativeCaption, negativeAction);
        return content;
    }
}
