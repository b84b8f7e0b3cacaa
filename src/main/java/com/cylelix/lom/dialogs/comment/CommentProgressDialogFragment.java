/*
 * newInstanceSendMedia sets the title and message, and setLottiePicto and setOnClickListener add
 * the animation and the cancel action. createContentView turns them into an alert layout with one
 * localized cancel button, so all three must be set before the view is built.
 */
package com.cylelix.lom.dialogs.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylelix.lom.R;
import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * Shown while a comment's media is sent; its button cancels the sending.
 */
public class CommentProgressDialogFragment extends AbstractDialogContainerFragment {

    private String title;
    private String message;
    private View.OnClickListener cancelAction;

    public static CommentProgressDialogFragment newInstanceSendMedia(String title, String message) {
        CommentProgressDialogFragment fragment = new CommentProgressDialogFragment();
        fragment.title = title;
        fragment.message = message;
        return fragment;
    }

    public void setLottiePicto(int lottieRes) {
        // Fills only the Lottie slot; the -1 and nulls leave the other icon sources empty.
        configureIcon(lottieRes, -1, null, null);
    }

    public void setOnClickListener(View.OnClickListener cancelAction) {
        this.cancelAction = cancelAction;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View content = inflater.inflate(R.layout.core_dialog_alert, container, false);
        bindTexts(content, title, message);
        // A null caption hides the positive button and leaves cancel as the only one; pressing it
        // dismisses the dialog before cancelAction runs.
        bindButton(content, R.id.core_dialog_positive, "dialog.positive.button", null, null);
        bindButton(content, R.id.core_dialog_negative, "dialog.negative.button",
                LocalizationManager.localizedString("globals.cancel"), cancelAction);
        return content;
    }
}
