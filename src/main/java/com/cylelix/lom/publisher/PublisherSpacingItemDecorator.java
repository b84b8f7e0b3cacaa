/*
 * Sets the spacing around each item in a sectioned RecyclerView grid of publisher entries. Section
 * headers, and on phones the items whose base view type is -2, get no side insets and a full
 * bottom gap. They also get a full top gap when they sit at position 0. All other items are inset
 * by grid column: each outer edge gets a full space and each inner edge a half space, so two
 * neighbours together form one gutter.
 */
package com.cylelix.lom.publisher;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PublisherSpacingItemDecorator extends RecyclerView.ItemDecoration {

        private int mHalfSpace;
        private int mFullSpace;
        private GridLayoutManager mGridLayoutManager;
        private PublisherSectionedAdapter mSectionedAdapter;
        private boolean mIsTablet;

        public PublisherSpacingItemDecorator(boolean isTablet, int space, PublisherSectionedAdapter sectionedAdapter, GridLayoutManager gridLayoutManager) {
            mIsTablet = isTablet;
            mFullSpace = space;
            // Integer division rounds down: with space 15 the half space is 7, so the gutter
            // between two columns is 14, not 15.
            mHalfSpace = space / 2;
            mSectionedAdapter = sectionedAdapter;
            mGridLayoutManager = gridLayoutManager;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This is the position in the sectioned adapter, with headers counted, and it goes to
            // the adapter unchanged.
            int position = parent.getChildAdapterPosition(view);

            if (mSectionedAdapter.isSectionHeaderPosition(position)) {
                outRect.right = 0;
                outRect.left = 0;
                outRect.bottom = mFullSpace;
                if(position == 0) {
                    outRect.top = mFullSpace;
                }
                return;
            }

            PublisherSectionedAdapter sectionedAdapter = mSectionedAdapter;
            // The sectioned position is mapped back to the base adapter's index before asking for
            // the view type, because headers have no entry in the base adapter.
            int itemViewType = sectionedAdapter.getBaseAdapter().getItemViewType(sectionedAdapter.sectionedPositionToPosition(position));
            boolean selectFirst = itemViewType == -2;

            if (selectFirst && !mIsTablet) {
                outRect.right = 0;
                outRect.left = 0;
                outRect.bottom = mFullSpace;
                if(position == 0) {
                    outRect.top = mFullSpace;
                }
                return;
            }

            // The cast requires the RecyclerView to be laid out by a GridLayoutManager; other
            // layout params would throw ClassCastException.
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            // With 3 spans and space 16, column 0 gets left 16 and right 8, column 1 gets 8 and 8,
            // and column 2 gets 8 and 16. With a single span, index 0 takes this first branch, so
            // the right side gets only half.
            if (lp.getSpanIndex() == 0) {
                outRect.right = mHalfSpace;
                outRect.left = mFullSpace;
            } else if (lp.getSpanIndex() == mGridLayoutManager.getSpanCount() - 1) {
                outRect.left = mHalfSpace;
                outRect.right = mFullSpace;
            } else {
                outRect.left = mHalfSpace;
                outRect.right = mHalfSpace;
            }
            // Non-header items never set a top offset, so vertical gaps between rows come only
            // from the bottom offsets.
            outRect.bottom = mFullSpace;
        }
    }
