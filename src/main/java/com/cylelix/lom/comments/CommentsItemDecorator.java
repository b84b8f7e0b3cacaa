/*
 * Adds vertical spacing, dividers and a left indent to a RecyclerView of comments. getItemOffsets
 * splits the given space into halves between neighbours and reserves the divider's height below
 * every item except the last. It can also add a full space above the first item and below the last
 * one. onDrawOver paints the divider into that reserved bottom strip. Both methods indent by the
 * same rule: in top-level mode items of view type -2 are indented, and otherwise every position
 * after 0 is.
 */
package com.cylelix.lom.comments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommentsItemDecorator extends RecyclerView.ItemDecoration
{
    private Drawable        mDivider;
    private int             mFullSpace;
    private int             mHalfSpace;
    private int             mOffset;
    private boolean         mShowFirstSpace = false;
    private boolean         mShowLastSpace  = false;
    private boolean         mTopLevelComments = false;

    public CommentsItemDecorator(Context context, Drawable divider, int space, boolean showFirstSpace, boolean showLastSpace, boolean topLevelComments, int horizontalOffset)
    {
        mDivider = divider;
        mTopLevelComments = topLevelComments;
        mShowFirstSpace = showFirstSpace;
        mShowLastSpace = showLastSpace;
        mFullSpace = space;
        // Integer division, so an odd space loses a pixel. For example, space 15 gives 7, so two
        // neighbours are 14 apart plus the divider.
        mHalfSpace = space/2;
        mOffset = horizontalOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view whose adapter position is gone, such as one being removed, keeps the offsets set
        // by super.
        if(position <= -1)
        {
            return;
        }
        else if(position == 0)
        {
            outRect.top = (mShowFirstSpace) ? mFullSpace : 0;
            // The divider height is reserved here because onDrawOver draws into the bottom of this
            // inset.
            outRect.bottom = (mHalfSpace + ((mDivider == null) ? 0 : mDivider.getIntrinsicHeight()));
        }
        else if(position == (state.getItemCount() -1))
        {
            // The last item gets no divider space. A single-item list takes the position-0 branch
            // instead, so it keeps the divider space.
            outRect.top = mHalfSpace;
            outRect.bottom = (mShowLastSpace) ? mFullSpace : 0;
        }
        else
        {
            outRect.top = mHalfSpace;
            outRect.bottom = (mHalfSpace + ((mDivider == null) ? 0 : mDivider.getIntrinsicHeight()));
        }

        if(shouldOffsetView(parent, position))
        {
            outRect.left = mOffset;
        }
        else
        {
            outRect.left = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        if(mDivider == null)
        {
            super.onDrawOver(c, parent, state);
            return;
        }

        final int childCount = parent.getChildCount();

        Rect decoratorBounds  = new Rect();
        // The drawable's padding is read into decoratorBounds and later shrinks the drawn bounds
        // on each side.
        mDivider.getPadding(decoratorBounds);
        final int decoratorHeight = mDivider.getIntrinsicHeight();
        // Stops one short, so the last attached child gets no divider. That child is not always
        // the adapter's last item.
        for (int i = 0; i < childCount -1; i++)
        {
            final View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            // Places the divider at the bottom of the child's decorated area, inside the space
            // reserved by getItemOffsets.
            final int top = parent.getLayoutManager().getDecoratedBottom(child) - decoratorHeight;
            final int bottom = top + decoratorHeight;

            final int left = parent.getLayoutManager().getDecoratedLeft(child);
            final int right = parent.getLayoutManager().getDecoratedRight(child);

            // The divider is shifted by mOffset when the rule below says so, so it lines up with
            // indented items.
            if(shouldOffsetDivider(parent, position))
            {
                mDivider.setBounds(left + decoratorBounds.left + mOffset, top + decoratorBounds.top, right - decoratorBounds.right, bottom - decoratorBounds.bottom);
            }
            else
            {
                mDivider.setBounds(left + decoratorBounds.left, top + decoratorBounds.top, right - decoratorBounds.right, bottom - decoratorBounds.bottom);
            }
            mDivider.draw(c);
        }
    }

    // View type -2 marks items that get the horizontal offset in top-level mode
    private boolean     shouldOffsetView(RecyclerView parent, int position)
    {
        if(mTopLevelComments) return (parent.getAdapter().getItemViewType(position) != -2) ? false : true;
        else return (position <= 0) ? false : true;
    }

    /**
     * In top-level mode the divider under an item is indented only when a next item exists and has
     * view type -2. Otherwise it follows the same position-above-0 rule as the views.
     */
    private boolean     shouldOffsetDivider(RecyclerView parent, int position)
    {
        if(mTopLevelComments) return ((position >= parent.getAdapter().getItemCount() - 1) || (parent.getAdapter().getItemViewType(position + 1) != -2)) ? false : true;
        else return (position <= 0) ? false : true;
    }
}
