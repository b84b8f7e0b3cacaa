/*
 * Works out a circle centred on the bottom or top edge of the bounds and draws half of it as a
 * filled wedge with one paint. Alpha and colour filter changes go to that paint and redraw the
 * drawable.
 */
package com.cylelix.lom.views.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A filled half disc over the width of its bounds, its round side toward the given direction.
 */
public class HalfCircleDrawable extends Drawable {

    public enum Direction { TOP, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Direction direction;

    public HalfCircleDrawable(int color, Direction direction) {
        paint.setColor(color);
        this.direction = direction;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is capped by half the width and by the full height, so the half disc fits.
        // Bounds of 200×60 give a radius of 60; bounds of 200×150 give 100.
        float radius = Math.min(bounds.width() / 2f, bounds.height());
        float centerX = bounds.exactCenterX();
        // TOP centres the circle on the bottom edge, so the round side faces up; BOTTOM centres it
        // on the top edge.
        float centerY = direction == Direction.TOP ? bounds.bottom : bounds.top;
        RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Angles run clockwise from the right, so 180 plus 180 covers the upper half and 0 plus
        // 180 the lower half. useCenter true fills the wedge to the centre, which makes a solid
        // half disc.
        canvas.drawArc(oval, direction == Direction.TOP ? 180 : 0, 180, true, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
