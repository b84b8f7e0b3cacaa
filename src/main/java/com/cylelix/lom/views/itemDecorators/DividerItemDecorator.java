/*
 * Reserves space for dividers in getItemOffsets and draws them into that space in onDraw. Both use
 * the same position rules: an optional divider above the row at firstIndex, and one below every
 * row from firstIndex on, with the last row getting one only when showLastDivider is set. The
 * divider's thickness is the drawable's intrinsic height, and it spans the list's padded width.
 */
package com.cylelix.lom.views.itemDecorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable under the rows of a vertical list from the row at firstIndex on,
 * optionally above the first row and under the last one.
 */
public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int firstIndex;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecorator(Context context, Drawable divider, int firstIndex, boolean showFirstDivider, boolean showLastDivider) {
        this.divider = divider;
        this.firstIndex = firstIndex;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    /** With skipHeaders, the first headersCount rows get no divider. */
    public DividerItemDecorator(Context context, Drawable divider, int firstIndex, boolean showFirstDivider, boolean showLastDivider,
                                boolean skipHeaders, int headersCount) {
        // For example, firstIndex 0 with 2 headers makes the dividers start at row 2, while
        // firstIndex 3 with 2 headers stays at 3.
        this(context, divider, skipHeaders ? Math.max(firstIndex, headersCount) : firstIndex, showFirstDivider, showLastDivider);
    }

    private boolean hasDividerBelow(int position, int count) {
        // For example, with 5 rows, firstIndex 1 and showLastDivider false, rows 1, 2 and 3 get a
        // divider below, and rows 0 and 4 do not.
        return position >= firstIndex && (position < count - 1 || showLastDivider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows that have no adapter position, such as ones being removed, get no offset.
        if (position == RecyclerView.NO_POSITION) return;
        // The drawable has to report an intrinsic height, because that height sets both the
        // reserved gap and the drawn thickness.
        int height = divider.getIntrinsicHeight();
        // Only the row at firstIndex gets a top offset, which makes room for the first divider
        // drawn above it.
        outRect.set(0, showFirstDivider && position == firstIndex ? height : 0, 0,
                hasDividerBelow(position, state.getItemCount()) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Dividers span the list between its left and right padding, not the width of each child.
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skipped for the same reason as in getItemOffsets, so no divider is drawn where no
            // space was reserved.
            if (position == RecyclerView.NO_POSITION) continue;
            if (showFirstDivider && position == firstIndex) {
                // Drawn in the gap that getItemOffsets reserved above this row.
                divider.setBounds(left, child.getTop() - height, right, child.getTop());
                divider.draw(canvas);
            }
            // Uses the same rule as getItemOffsets, so each divider fills exactly the space
            // reserved below its row.
            if (hasDividerBelow(position, state.getItemCount())) {
                divider.setBounds(left, child.getBottom(), right, child.getBottom() + height);
                divider.draw(canvas);
            }
        }
    }
}
