/*
 * Connects the tag cloud fragment's fields to the views in its layout: a loading bar, an empty
 * state view, a list, the root frame and a swipe-to-refresh container. The constructor looks each
 * view up by id and casts it to the field's type. unbind nulls the same fields so the fragment no
 * longer points at those views.
 */
package com.cylelix.lom.sequences.tagCloud;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cylelix.lom.R;
import com.cylelix.lom.views.EmptyStateView;

public class SequenceTagCloudFragment_ViewBinding implements Unbinder {
  private SequenceTagCloudFragment target;

  public SequenceTagCloudFragment_ViewBinding(SequenceTagCloudFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // absent from source or the view has another type.
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loadingBar'", ProgressBar.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", EmptyStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudFragment target = this.target;
    // A binding can be unbound only once. The second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingBar = null;
    target.noDataView = null;
    target.recyclerView = null;
    target.rootLayout = null;
    target.swipeRefreshLayout = null;
  }
}
