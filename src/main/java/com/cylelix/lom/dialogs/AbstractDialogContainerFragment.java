/*
 * Hosts a dialog card. onCreateView inflates core_dialog_container, shows at most one icon, and
 * puts the view that the subclass builds in createContentView into core_dialog_content. Subclasses
 * set their fields and call configureIcon before the view is created, then fill the title, message
 * and buttons on their content with bindTexts and bindButton. A button click dismisses the dialog
 * before running its action, and onDismiss passes the event on to the listener set through
 * setOnDismissListener.
 */
package com.cylelix.lom.dialogs;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.configuration.StyleManager;

/**
 * A dialog shown over the screen: a card with an optional icon (a Lottie animation, a vector
 * resource, an asset image or a drawable) above the content its subclass gives.
 */
public abstract class AbstractDialogContainerFragment extends DialogFragment {

    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * -1 means no resource; a Lottie id takes priority over every other icon source.
     */
    private int iconResLottie = -1;
    private int iconResVector = -1;
    private String iconStaticPath;
    private Drawable iconDrawable;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    protected void configureIcon(int iconResLottie, int iconResVector, String iconStaticPath, Drawable iconDrawable) {
        this.iconResLottie = iconResLottie;
        this.iconResVector = iconResVector;
        this.iconStaticPath = iconStaticPath;
        this.iconDrawable = iconDrawable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame and a translucent theme without a title bar, so only the layout's own card
        // shows over the screen.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.core_dialog_container, container, false);
        // Priority order: Lottie animation, then vector resource, then drawable, then asset path;
        // e.g. configureIcon(-1, someVectorId, path, drawable) shows only the vector. With no icon
        // set, neither icon view is touched.
        if (iconResLottie != -1) {
            LottieAnimationView lottie = root.findViewById(R.id.core_dialog_icon_lottie);
            lottie.setVisibility(View.VISIBLE);
            lottie.setAnimation(iconResLottie);
            lottie.playAnimation();
        } else if (iconResVector != -1 || iconDrawable != null || !TextUtils.isEmpty(iconStaticPath)) {
            ImageView image = root.findViewById(R.id.core_dialog_icon_image);
            image.setVisibility(View.VISIBLE);
            if (iconResVector != -1) {
                image.setImageResource(iconResVector);
            } else if (iconDrawable != null) {
                image.setImageDrawable(iconDrawable);
            } else {
                image.setImageDrawable(AssetsManager.Companion.sharedInstance().imageForFile(iconStaticPath));
            }
        }
        ViewGroup content = root.findViewById(R.id.core_dialog_content);
        // createContentView must return a view with no parent; addView throws
        // IllegalStateException for a view that is already attached.
        content.addView(createContentView(inflater, content));
        return root;
    }

    /** Shows the title and message in the content (R.layout.core_dialog_alert), each hidden when empty. */
    protected void bindTexts(View content, String title, String message) {
        StyleManager style = StyleManager.sharedInstance();
        TextView titleView = content.findViewById(R.id.core_dialog_title);
        TextView messageView = content.findViewById(R.id.core_dialog_message);
        style.configureTextView(titleView, "dialog.title.text", "title");
        style.configureTextView(messageView, "dialog.message.text", "body");
        titleView.setText(title);
        messageView.setText(message);
        // TextUtils.isEmpty treats null and "" alike, so a missing title or message is set to GONE
        // and takes no layout space.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /** A button with that caption closes the dialog then runs the action; without caption it is hidden. */
    protected void bindButton(View content, int buttonId, String styleKey, String caption, View.OnClickListener action) {
        TextView button = content.findViewById(buttonId);
        // This branch is the only one that changes visibility, so a later call with a caption does
        // not show a button hidden earlier; the caller must make it visible again.
        if (TextUtils.isEmpty(caption)) {
            button.setVisibility(View.GONE);
            return;
        }
        StyleManager.sharedInstance().configureButton(button, caption, styleKey);
        button.setOnClickListener(v -> {
            // dismiss() runs first, so the action always runs after the dialog has been asked to
            // close; a null action only closes it.
            dismiss();
            if (action != null) {
                action.onClick(v);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called after the framework's own handling; the listener is a single field, so only the
        // last one set receives the event.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }
}
