/*
 * Stores everything a banner needs when built, and creates the banner only when show runs, using
 * the icon, or else an asset image, as the drawable.
 */
package com.cylelix.lom.utils.messages;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.cylelix.framework.utils.AlertsUtils;
import com.cylelix.lom.data.AssetsManager;

/**
 * A banner alert: an icon (or an image of the app's assets), a title and an optional button.
 */
public class MessageDescriptionAlerter extends MessageDescription {

    private final Drawable icon;
    private final String image;
    private final String title;
    private final String actionTitle;
    private final View.OnClickListener action;

    public MessageDescriptionAlerter(Drawable icon, String image, String title, String actionTitle, View.OnClickListener action) {
        this.icon = icon;
        this.image = image;
        this.title = title;
        this.actionTitle = actionTitle;
        this.action = action;
    }

    /**
     * A web image (a remote avatar) is not fetched for a banner: the alert shows without it.
     */
    @Override
    public void show(Activity activity) {
        Drawable drawable = icon;
        // An icon passed in always wins. The image is looked up in the assets only when there is
        // no icon and the image name is non-empty.
        if (drawable == null && !TextUtils.isEmpty(image) && !image.startsWith("http")) {
            drawable = AssetsManager.Companion.sharedInstance().imageForFile(image);
        }
        // The title, action title and action are passed to AlertsUtils exactly as they were given.
        AlertsUtils.alert(drawable, title, actionTitle, action, null);
    }
}
