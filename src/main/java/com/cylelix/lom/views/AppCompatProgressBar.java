/*
 * Builds a progress drawable from three rounded GradientDrawables and keeps them as fields, so the
 * colour setters can recolour one layer in place and then invalidate. The background layer is
 * drawn whole. The secondary and primary layers are wrapped in horizontal ClipDrawables that start
 * at the leading edge, so ProgressBar shows only the part that matches the current level. The
 * layer ids tell ProgressBar which layer plays which role.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar whose background, secondary progress (track) and progress colours are set
 * from code, as the style colours of the screens ask.
 */
public class AppCompatProgressBar extends ProgressBar {

    private final GradientDrawable backgroundShape = new GradientDrawable();
    private final GradientDrawable secondaryShape = new GradientDrawable();
    private final GradientDrawable progressShape = new GradientDrawable();
    /**
     * Kept in a field so getProgressColor can return it, because the colour is not read back from
     * the shape. Dark grey until it is changed.
     */
    private int progressColor = Color.DKGRAY;

    public AppCompatProgressBar(Context context) {
        this(context, null);
    }

    public AppCompatProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public AppCompatProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels. For example, at density 3 the corners round by 12 px.
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (GradientDrawable shape : new GradientDrawable[]{backgroundShape, secondaryShape, progressShape}) {
            shape.setCornerRadius(radius);
        }
        backgroundShape.setColor(Color.LTGRAY);
        // Transparent by default, so secondary progress stays invisible until
        // setSecondaryProgressColor is called.
        secondaryShape.setColor(Color.TRANSPARENT);
        progressShape.setColor(progressColor);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{backgroundShape,
                new ClipDrawable(secondaryShape, Gravity.START, ClipDrawable.HORIZONTAL),
                new ClipDrawable(progressShape, Gravity.START, ClipDrawable.HORIZONTAL)});
        // ProgressBar looks up its layers by these ids. Without them the clip levels would not
        // follow progress and secondaryProgress.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        // The progress drawable, not an indeterminate animation, is what this bar shows.
        setIndeterminate(false);
        setProgressDrawable(layers);
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int color) {
        progressColor = color;
        progressShape.setColor(color);
        invalidate();
    }

    public void setSecondaryProgressColor(int color) {
        secondaryShape.setColor(color);
        invalidate();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundShape.setColor(color);
        invalidate();
    }
}
