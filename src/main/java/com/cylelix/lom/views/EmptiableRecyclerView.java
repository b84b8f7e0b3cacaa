/*
 * An observer registered on the current adapter checks the item count again on change, insert and
 * remove. It then shows either the list or its empty view and hides the other. setAdapter moves
 * the observer from the old adapter to the new one, and both setters check the count at once.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The RecyclerView of the lists that may come up empty: its empty view shows in its place while it has no rows. */
public class EmptiableRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only events that can change the count are observed. Range updates and moves leave the count
     * as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public EmptiableRecyclerView(Context context) {
        super(context);
    }

    public EmptiableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptiableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering before the swap keeps the old adapter from changing this view's visibility
        // after it has been replaced.
        if (getAdapter() != null) getAdapter().unregisterAdapterDataObserver(emptyObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(emptyObserver);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Without an empty view or an adapter, visibility is left untouched.
        if (emptyView == null || getAdapter() == null) return;
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // While empty, the list is GONE rather than INVISIBLE, so it takes no layout space.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
