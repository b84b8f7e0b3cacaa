/*
 * Binds the suggestions result fragment's list and no-data view into its fields, and releases them
 * on unbind. Both ids must be in the layout with matching types, or binding throws with the
 * field's name.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cylelix.lom.R;
import com.cylelix.lom.views.NoDataView;

public class SequenceTagCloudResultSuggestionsFragment_ViewBinding implements Unbinder {
  private SequenceTagCloudResultSuggestionsFragment target;

  public SequenceTagCloudResultSuggestionsFragment_ViewBinding(SequenceTagCloudResultSuggestionsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudResultSuggestionsFragment target = this.target;
    // A second unbind throws because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noDataView = null;
  }
}
