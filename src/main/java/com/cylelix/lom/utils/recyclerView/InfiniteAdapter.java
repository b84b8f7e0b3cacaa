/*
 * Base adapter for an endless RecyclerView list. Subclasses supply the items, view types and
 * holders, and this class adds a loading row. It asks a listener for more data when binding comes
 * near the end of the list, or near the start when scrolling is reversed. A load request sets a
 * flag that blocks further requests until moreDataLoaded clears it.
 */
package com.cylelix.lom.utils.recyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class InfiniteAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    /**
     * Subclass view types must avoid this value; getItemViewType throws when getViewType returns
     * it for a normal row.
     */
    private static final int VIEW_TYPE_LOADING = 0;

    private OnLoadMoreListener mLoadMoreListener;
    private boolean mShouldLoadMore = true;
    private boolean mIsLoading = false;
    private boolean mIsReversedScrolling = false;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING)
            return getLoadingViewHolder(parent);
        else
            return onCreateView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mShouldLoadMore && !mIsLoading) {
            int visibleLimit = getVisibleThreshold();
            // With 20 items and the default threshold of 5, forward binding triggers a load at
            // position 15 or later, and reversed binding triggers at positions 0 to 5.
            boolean thresholdReached = mIsReversedScrolling ? position <= visibleLimit : position >= getCount() - visibleLimit;
            if (thresholdReached) {
                // The flag is set even when no listener is registered, so no further request fires
                // until moreDataLoaded runs.
                mIsLoading = true;
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        int count = getCount();

        if (count == 0)
            return count;

        // The loading row sits at index getCount(). An empty list shows no loading row, and
        // reversed mode adds no extra row.
        if (mShouldLoadMore && !mIsReversedScrolling)
            count++;

        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        if (isLoadingView(position))
            return VIEW_TYPE_LOADING;
        else {
            int viewType = getViewType(position);
            if (viewType == VIEW_TYPE_LOADING) {
                throw new IndexOutOfBoundsException("0 index is reserved for the loading view");
            }

            return viewType;
        }
    }

    private boolean isLoadingView(int position) {
        return position == (mIsReversedScrolling ? 0 : getCount()) && mShouldLoadMore;
    }

    // purely abstract
    public abstract RecyclerView.ViewHolder getLoadingViewHolder(ViewGroup parent);
    public abstract VH onCreateView(ViewGroup parent, int viewType);

    public abstract int getViewType(int position);
    public abstract int getCount();

    public int getVisibleThreshold() {
        return 5;
    }

    public void setShouldLoadMore(boolean shouldLoadMore) {
        mShouldLoadMore = shouldLoadMore;
    }

    public void setIsReversedScrolling(boolean isReversed) {
        mIsReversedScrolling = isReversed;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    /**
     * Reports the loading row at insertedStartPos as removed, then reports the new items as
     * inserted starting at that same index.
     */
    public void moreDataLoaded(int insertedStartPos, int insertedCount) {
        mIsLoading = false;
        notifyItemRemoved(insertedStartPos);
        notifyItemRangeInserted(insertedStartPos, insertedCount);
    }
}
