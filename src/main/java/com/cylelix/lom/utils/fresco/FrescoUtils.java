/*
 * Static helpers that change the hierarchy of a Fresco SimpleDraweeView in place. The private
 * constructor keeps the class from being instantiated.
 */
package com.cylelix.lom.utils.fresco;

import android.graphics.PointF;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoUtils {

    private FrescoUtils() {
    }

    /**
     * Crops the image to fill the view while keeping its bottom edge in sight.
     */
    public static void setBottomTop(SimpleDraweeView view) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
        // The focus point (0.5, 1) is the horizontal centre of the bottom edge, and FOCUS_CROP
        // keeps that point inside the view when cropping.
        hierarchy.setActualImageFocusPoint(new PointF(0.5f, 1f));
    }

    /**
     * Draws a border of the given colour and width (px) round the image, keeping its rounding
     * (a circle when it had none).
     */
    public static void addBorder(SimpleDraweeView view, int color, int width) {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        RoundingParams roundingParams = hierarchy.getRoundingParams();
        if (roundingParams == null) {
            roundingParams = RoundingParams.asCircle();
        }
        roundingParams.setBorder(color, width);
        // Setting the params back on the hierarchy is what applies the border to the drawn image.
        hierarchy.setRoundingParams(roundingParams);
    }
}
