/*
 * Builds a dialog whose content is an EditDialogView instead of an inflated layout. configure
 * stores the icon, texts, hint and the two actions, and createContentView binds them once the view
 * is built. The view's onClick wraps each action into a click listener, which bindButton runs
 * after dismissing the dialog.
 */
package com.cylelix.lom.dialogs.alert;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.lom.R;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.lom.dialogs.views.EditDialogView;

/**
 * A message with a text field; each button hands the text typed to its action.
 */
public class EditDialogFragment extends AbstractDialogContainerFragment {

    private String title;
    private String message;
    private String editHint;
    private String positiveCaption;
    private EditDialogView.Action positiveAction;
    private String negativeCaption;
    private EditDialogView.Action negativeAction;

    public static EditDialogFragment newInstance() {
        return new EditDialogFragment();
    }

    /**
     * Must be called before the dialog is shown, because the fields are read only in
     * createContentView; a null or empty caption hides that button.
     */
    public void configure(int iconResLottie, int iconResVector, String iconStaticPath, Drawable iconDrawable, String title, String message, String editHint,
                          String positiveCaption, EditDialogView.Action positiveAction, String negativeCaption, EditDialogView.Action negativeAction) {
        configureIcon(iconResLottie, iconResVector, iconStaticPath, iconDrawable);
        this.title = title;
        this.message = message;
        this.editHint = editHint;
        this.positiveCaption = positiveCaption;
        this.positiveAction = positiveAction;
        this.negativeCaption = negativeCaption;
        this.negativeAction = negativeAction;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        EditDialogView content = new EditDialogView(inflater.getContext());
        content.setHint(editHint);
        // bindTexts and bindButton look up core_dialog_title, core_dialog_message and both button
        // ids inside this view, so EditDialogView has to contain them.
        bindTexts(content, title, message);
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", positiveCaption, content.onClick(positiveAction));
        bindButton(content, R.id.core_dialog_negative, "dialog.negative.button", negativeCaption, content.onClick(negativeAction));
        return content;
    }
}
