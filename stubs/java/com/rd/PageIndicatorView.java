/*
 * Stand-in for PageIndicatorView (com.rd, not served): a row of dots, one per page, the selected
 * page's dot filled with the selected colour.
 */
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius and colours are fixed, and the piv_ XML attributes that the library reads are
        // ignored here.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        unselectedPaint.setColor(0xFFBDBDBD);
        selectedPaint.setColor(0xFF424242);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = radius * 3;
        float x = (getWidth() - spacing * (count - 1)) / 2f;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * spacing, y, radius, i == selection ? selectedPaint : unselectedPaint);
        }
    }
}
