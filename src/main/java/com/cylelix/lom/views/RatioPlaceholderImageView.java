/*
 * Fresco image view set up in one call: an aspect ratio, a tinted placeholder drawn centre-inside,
 * and a plain background colour behind the image.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/** An image of a given width to height ratio that shows a tinted placeholder until it is loaded. */
public class RatioPlaceholderImageView extends SimpleDraweeView {

    public RatioPlaceholderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configure(float ratio, int placeholderRes, int placeholderColor, int backgroundColor) {
        // The ratio is width over height. For example, 1.5 on a view 300 px wide gives a height of
        // 200 px.
        setAspectRatio(ratio);
        // mutate gives this view its own drawable state, so the tint does not change other users
        // of the same resource.
        Drawable placeholder = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), placeholderRes).mutate());
        DrawableCompat.setTint(placeholder, placeholderColor);
        // CENTER_INSIDE centres the placeholder and scales it down only when it is too big, so it
        // is never cropped.
        getHierarchy().setPlaceholderImage(placeholder, ScalingUtils.ScaleType.CENTER_INSIDE);
        getHierarchy().setBackgroundImage(new ColorDrawable(backgroundColor));
    }
}
