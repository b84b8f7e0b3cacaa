/*
 * Builds and shows dialog fragments through a fluent builder, and shows or hides one spinner
 * progress dialog at a time. A DialogBuilder gathers icon, text, button and dismiss settings in
 * its fields. buildAndShow then picks an edit or a plain alert fragment, configures it and hands
 * it to NavigationUtils for display. The progress methods share one ProgressDialog field on the
 * shared instance, so each show call first hides the dialog stored before. The blocking variants
 * also disable and re-enable user interaction on the activity passed in.
 */
package com.cylelix.framework.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cylelix.lom.dialogs.AbstractDialogContainerFragment;
import com.cylelix.lom.dialogs.alert.AlertDialogFragment;
import com.cylelix.lom.dialogs.alert.EditDialogFragment;
import com.cylelix.lom.dialogs.views.EditDialogView;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.localization.LocalizationManager;

/**
 * Utility class to show dialogs and progress dialogs.
 */
public class DialogUtils {

    /* Singleton management */
    private static DialogUtils sharedInstance;
    /**
     * Creates the instance on the first call and returns the same one afterwards. The progress
     * dialog field lives on this instance, so hide calls must reach the same instance that stored
     * the dialog.
     */
    public static DialogUtils sharedInstance(){
        if(sharedInstance==null) sharedInstance=new DialogUtils();
        return sharedInstance;
    }

    /* Creates a dialog builder */
    public static DialogBuilder Builder() {
        // Returns a new builder on each call, so settings never carry over from one dialog to the
        // next.
        return new DialogBuilder();
    }

    /* Inner builder for dialogs */
    public static class DialogBuilder {

        /**
         * -1 means no resource id was given. All four icon fields are passed to configure as they
         * stand, whichever of them were set.
         */
        private int iconResLottie = -1;
        private int iconResVector = -1;
        private String iconStaticPath = null;
        private Drawable iconDrawable = null;

        /**
         * Selects the fragment type in buildAndShow. Only the edit fragment receives editHint and
         * the EditDialogView.Action callbacks. The alert fragment receives the
         * View.OnClickListener callbacks instead, so callbacks of the other kind are dropped for
         * the chosen type.
         */
        private boolean withEditText = false;

        private String title = null;
        private String message = null;
        private String editHint = null;

        private String positiveCaption = null;
        private View.OnClickListener positiveAction = null;
        private EditDialogView.Action positiveEditAction = null;

        private String negativeCaption = null;
        private View.OnClickListener negativeAction = null;
        private EditDialogView.Action negativeEditAction = null;

        /**
         * Defaults to true and is applied to the fragment on every build.
         */
        private boolean isCancelable = true;

        private DialogInterface.OnDismissListener dismissListener = null;


        public DialogBuilder iconLottie(int iconResLottie) { this.iconResLottie = iconResLottie; return this; }
        public DialogBuilder iconVector(int iconResVector) { this.iconResVector = iconResVector; return this; }
        public DialogBuilder iconPath(String iconStaticPath) { this.iconStaticPath = iconStaticPath; return this; }
        public DialogBuilder iconDrawable(Drawable iconDrawable) { this.iconDrawable = iconDrawable; return this; }

        public DialogBuilder editText() { this.withEditText=true; return this; }

        public DialogBuilder titleText(String title) { this.title = title; return this; }
        /**
         * Key-based setters resolve the text through LocalizationManager when they are called,
         * while the ...Text setters store the string as given. Since both write the same field,
         * the last call wins.
         */
        public DialogBuilder title(String titleKey) { this.title = LocalizationManager.localizedString(titleKey); return this; }
        public DialogBuilder title(String titleKey, String languageCode) { this.title = LocalizationManager.localizedString(titleKey, languageCode); return this; }

        public DialogBuilder messageText(String message) { this.message = message; return this; }
        public DialogBuilder message(String messageKey) { this.message = LocalizationManager.localizedString(messageKey); return this; }
        public DialogBuilder message(String messageKey, String languageCode) { this.message = LocalizationManager.localizedString(messageKey, languageCode); return this; }

        public DialogBuilder editHintText(String editHint) { this.editHint = editHint; return this; }
        public DialogBuilder editHint(String editHintKey) { this.editHint = LocalizationManager.localizedString(editHintKey); return this; }
        public DialogBuilder editHint(String editHintKey, String languageCode) { this.editHint = LocalizationManager.localizedString(editHintKey, languageCode); return this; }

        public DialogBuilder positiveText(String positiveText) { this.positiveCaption = positiveText; return this; }
        public DialogBuilder positive(String positiveTextKey) { this.positiveCaption = LocalizationManager.localizedString(positiveTextKey); return this; }
        public DialogBuilder positive(String positiveTextKey, String languageCode) { this.positiveCaption = LocalizationManager.localizedString(positiveTextKey, languageCode); return this; }
        public DialogBuilder positiveAction(View.OnClickListener positiveAction) { this.positiveAction = positiveAction; return this; }
        public DialogBuilder positiveEditAction(EditDialogView.Action positiveEditAction) { this.positiveEditAction = positiveEditAction; return this; }

        public DialogBuilder negativeText(String negativeText) { this.negativeCaption = negativeText; return this; }
        public DialogBuilder negative(String negativeTextKey) { this.negativeCaption = LocalizationManager.localizedString(negativeTextKey); return this; }
        public DialogBuilder negative(String negativeTextKey, String languageCode) { this.negativeCaption = LocalizationManager.localizedString(negativeTextKey, languageCode); return this; }
        public DialogBuilder negativeAction(View.OnClickListener negativeAction) { this.negativeAction = negativeAction; return this; }
        public DialogBuilder negativeEditAction(EditDialogView.Action negativeEditAction) { this.negativeEditAction = negativeEditAction; return this; }

        public DialogBuilder dismissListener(DialogInterface.OnDismissListener dismissListener) { this.dismissListener = dismissListener; return this; }

        public DialogBuilder cancelable(boolean isCancelable){ this.isCancelable = isCancelable; return this; }

        /**
         * The edit and alert paths cast the new fragment back to its concrete type only to reach
         * configure. Both paths then share the common dismiss, cancelable and show steps on the
         * abstract type.
         */
        public void buildAndShow(){
            AbstractDialogContainerFragment dialogFragment;

            if(withEditText) {
                dialogFragment = EditDialogFragment.newInstance();
                ((EditDialogFragment)dialogFragment).configure(iconResLottie, iconResVector, iconStaticPath, iconDrawable, title, message, editHint, positiveCaption, positiveEditAction, negativeCaption, negativeEditAction);
            } else {
                dialogFragment = AlertDialogFragment.newInstance();
                ((AlertDialogFragment)dialogFragment).configure(iconResLottie, iconResVector, iconStaticPath, iconDrawable, title, message, positiveCaption, positiveAction, negativeCaption, negativeAction);
            }

            // The listener is set only when one was given, so the fragment keeps its own default
            // otherwise.
            if(dismissListener != null){
                dialogFragment.setOnDismissListener(dismissListener);
            }

            // Cancelable and the dismiss listener are set before the fragment is handed over for
            // display.
            dialogFragment.setCancelable(isCancelable);
            NavigationUtils.INSTANCE.showDialogFragment(dialogFragment);
        }

    }

    /* ProgressDialog */
    private ProgressDialog progressDialog = null;

    /**
     * Any dialog this instance still shows is dismissed before a new one is created, so only one
     * is tracked at a time. The new dialog is not cancelable, so a hide call is needed to remove
     * it.
     */
    public ProgressDialog showProcessing(Context context, String message){
        hideProcessing();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * The context is cast to Activity, so any other Context throws ClassCastException. Calling
     * hideBlockingProcessing first re-enables interaction and dismisses an earlier dialog before
     * interaction is disabled again.
     */
    public ProgressDialog showBlockingProcessing(Context context, String message){
        hideBlockingProcessing(context);
        UIUtils.disableUserInteraction((Activity) context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Nothing happens when no dialog is stored or the stored one is no longer showing; in that
     * case the field keeps its old dialog. The field is cleared only after dismiss returns, and
     * any exception is swallowed.
     */
    public void hideProcessing(){
        try {
            if(progressDialog!=null && progressDialog.isShowing()){
                progressDialog.dismiss();
                progressDialog=null;
            }
        } catch (Exception e){ /* Silent catch */ }
    }

    public void hideBlockingProcessing(Context context){
        // Interaction is re-enabled before the dialog is dismissed. As in showBlockingProcessing,
        // an Activity context is required.
        UIUtils.enableUserInteraction((Activity) context);
        hideProcessing();
    }

}
