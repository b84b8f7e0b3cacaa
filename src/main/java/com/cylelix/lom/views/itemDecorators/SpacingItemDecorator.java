/*
 * Works out per-cell insets so that a grid of spanCount columns gets equal gaps between its
 * columns and a gap under every row. Each column's left and right insets are fractions of spacing,
 * chosen so that two neighbouring insets add up to one full spacing.
 */
package com.cylelix.lom.views.itemDecorators;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns; includeEdge also spaces the
 * outer left and right sides, includeTop the top of the first row.
 */
public class SpacingItemDecorator extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;
    private final boolean includeEdge;
    private final boolean includeTop;

    public SpacingItemDecorator(int spacing, int spanCount, boolean includeEdge, boolean includeTop) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
        this.includeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Every item is assumed to take one span, so its column is the position modulo spanCount.
        // spanCount must be positive or this throws.
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right insets of 12/4,
            // 8/8 and 4/12. Each inner gap is 4+8 = 12, and both outer edges get 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // The same example without edges gives 0/8, 4/4 and 8/0, so the inner gaps stay 12.
            // Integer division can shift a pixel when spacing is not a multiple of spanCount.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        if (position < spanCount && includeTop) outRect.top = spacing;
        outRect.bottom = spacing;
    }
}
