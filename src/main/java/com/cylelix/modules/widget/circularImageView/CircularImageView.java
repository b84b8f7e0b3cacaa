// The maker's widget module's CircularImageView: a round image with a gap ring and a border ring
// around it.
package com.cylelix.modules.widget.circularImageView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Size setters re-pad the image through updateInset, and color setters only redraw. onDraw clips
 * the image to a circle and then strokes the gap and border rings over it.
 */
public class CircularImageView extends AppCompatImageView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderSize;
    private int gapSize;
    private boolean needInsetDrawable = true;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        gapPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // A transparent gap paint draws nothing, so until a gap color is set, the gap shows
        // whatever is drawn beneath it.
        gapPaint.setColor(Color.TRANSPARENT);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderSize(int size) {
        borderSize = size;
        updateInset();
    }

    public void setGapColor(int color) {
        gapPaint.setColor(color);
        invalidate();
    }

    public void setGapSize(int size) {
        gapSize = size;
        updateInset();
    }

    public void setNeedInsetDrawable(boolean needInsetDrawable) {
        this.needInsetDrawable = needInsetDrawable;
        updateInset();
    }

    private void updateInset() {
        // The padding keeps the image inside both rings: a border of 4 and a gap of 2 give 6 on
        // every side. With the flag off, the rings are drawn over the image's edge.
        int inset = needInsetDrawable ? borderSize + gapSize : 0;
        setPadding(inset, inset, inset, inset);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (gapSize > 0) {
            gapPaint.setStrokeWidth(gapSize);
            // Strokes are centred on the circle. With radius 40, border 4 and gap 2, the border
            // circle at 38 covers 36 to 40, and the gap circle at 35 covers 34 to 36, just inside
            // it.
            canvas.drawCircle(cx, cy, radius - borderSize - gapSize / 2f, gapPaint);
        }
        if (borderSize > 0) {
            borderPaint.setStrokeWidth(borderSize);
            canvas.drawCircle(cx, cy, radius - borderSize / 2f, borderPaint);
        }
    }
}
