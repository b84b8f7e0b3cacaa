/*
 * Attaches the friends list fragment's list, loading bar, empty-state view and pull-to-refresh
 * layout to its fields from the inflated view, and detaches them on unbind.
 */
package com.cylelix.lom.sequences.quiz.friends;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The generated binding: finds the bound views in the inflated layout and clears them on unbind.
 */
public class SequenceQuizFriendsFragment_ViewBinding implements Unbinder {
  private SequenceQuizFriendsFragment target;

  /**
   * This is the only constructor, so the caller must pass the fragment's inflated view as the
   * source to search.
   */
  public SequenceQuizFriendsFragment_ViewBinding(SequenceQuizFriendsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or has another type, so the layout must define all
    // four ids.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.recycler_view, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.loading_bar, "field 'loadingBar'", android.widget.ProgressBar.class);
    target.noDataView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.no_data, "field 'noDataView'", com.cylelix.lom.views.NoDataView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.swipe_refresh, "field 'swipeRefreshLayout'", androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SequenceQuizFriendsFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingBar = null;
    target.noDataView = null;
    target.swipeRefreshLayout = null;
  }
}
