/*
 * Draws itemsCount equal bars across the padded width, separated by a fixed gap. Bars whose index
 * is at most position get the progress colour and the rest the track colour. Each setter stores
 * its value and invalidates, so onDraw always reads the latest count, position and colours.
 */
package com.cylelix.lom.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pages of a sequence as a row of segments, those up to the current page filled.
 */
public class PaginationProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private int itemsCount;
    private int position;

    public PaginationProgressView(Context context) {
        this(context, null);
    }

    public PaginationProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4 dp gap is converted to pixels with the display density, so it is 8 px at density
        // 2.
        gap = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setColor(0xFF1E88E5);
    }

    public void setColors(int trackColor, int progressColor) {
        trackPaint.setColor(trackColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
        invalidate();
    }

    /** The page shown, from 0. */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no items nothing is drawn, and the width division below never sees zero.
        if (itemsCount == 0) return;
        // Each bar gets an equal share of the width left after padding and the itemsCount - 1
        // gaps. A 300 px view with no padding, 5 items and an 8 px gap gives bars of (300 - 32) /
        // 5 = 53.6 px.
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (itemsCount - 1)) / itemsCount;
        for (int i = 0; i < itemsCount; i++) {
            float left = getPaddingLeft() + i * (width + gap);
            // Position 0 fills only the first bar; a negative position fills none, and one at or
            // beyond itemsCount fills all.
            canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), i <= position ? progressPaint : trackPaint);
        }
    }
}
