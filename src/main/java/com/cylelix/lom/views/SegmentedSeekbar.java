/*
 * A custom View that keeps a segment count and a selected index and draws itself from them.
 * indexAt maps a touch x to an index, and xOf maps an index back to x, with both ends set in by
 * the selector radius (a quarter of the height). A press only reports the touch. A move reports a
 * new index only when it changes, and a release sets the index and reports the selection. Setters
 * and touches all invalidate, so the next draw shows the current index.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider over a number of segments: the track is filled up to the selected one, where the
 * selector stands. Touching, dragging and releasing the selector tell the listener the segment
 * under the finger.
 */
public class SegmentedSeekbar extends View {

    public interface OnSlideListener {
        void onSelection(int index);

        void onDraggingSelectionChanged(int index);

        void onSelectorTouch();
    }

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlideListener onSlideListener;
    private int rangeCount;
    /**
     * Set by setInitialIndex and by touches; it is not clamped when set through setInitialIndex.
     */
    private int currentIndex;

    public SegmentedSeekbar(Context context) {
        this(context, null);
    }

    public SegmentedSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        filledPaint.setColor(Color.DKGRAY);
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public void setEmptyColor(int color) {
        emptyPaint.setColor(color);
        invalidate();
    }

    public void setFilledColor(int color) {
        filledPaint.setColor(color);
        invalidate();
    }

    public void setRangeCount(int rangeCount) {
        this.rangeCount = rangeCount;
        invalidate();
    }

    public void setInitialIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** The segment under x, from 0 to rangeCount - 1. */
    private int indexAt(float x) {
        // With zero or one segment, or before layout when the width is 0, every x maps to 0. This
        // also avoids dividing by a zero width.
        if (rangeCount <= 1 || getWidth() == 0) return 0;
        // Rounds to the nearest segment across the full width. For example, width 400, five
        // segments and x 130 give 1.3, so index 1; x 150 gives 1.5, which rounds to 2.
        int index = Math.round(x / getWidth() * (rangeCount - 1));
        // Clamps drags beyond the edges: x -20 gives 0, and x past the width gives rangeCount - 1.
        return Math.max(0, Math.min(rangeCount - 1, index));
    }

    private float xOf(int index) {
        // The ends are set in by the selector radius so the circle stays inside the view at either
        // end.
        float radius = getHeight() / 4f;
        // For example, height 40 (radius 10), width 400, five segments and index 2 give 10 + 380 ×
        // 2 / 4 = 200, the middle.
        return rangeCount <= 1 ? radius : radius + (getWidth() - 2 * radius) * index / (rangeCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener or no segments, touches are not consumed, so a parent may handle them.
        if (onSlideListener == null || rangeCount == 0) return false;
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press only reports the touch. Returning true claims the gesture, so the move
                // and release events come to this view.
                onSlideListener.onSelectorTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                // While dragging, only real segment changes are reported, not every move event.
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    onSlideListener.onDraggingSelectionChanged(index);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release always reports, even when the index has not changed.
                currentIndex = index;
                invalidate();
                onSlideListener.onSelection(index);
                return true;
            default:
                // Other actions, such as cancel, are consumed without a report, and the index
                // stays where the last move left it.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // The selector radius is a quarter of the height, so the circle spans half of it. The
        // track is two thirds of the radius thick: height 30 gives radius 7.5 and a 5 px track.
        float radius = getHeight() / 4f;
        canvas.drawRect(radius, y - radius / 3, getWidth() - radius, y + radius / 3, emptyPaint);
        // With no segments, only the empty track is drawn, with no fill and no selector.
        if (rangeCount == 0) return;
        // A negative index draws at the first segment.
        float selected = xOf(Math.max(0, currentIndex));
        canvas.drawRect(radius, y - radius / 3, selected, y + radius / 3, filledPaint);
        canvas.drawCircle(selected, y, radius, filledPaint);
    }
}
