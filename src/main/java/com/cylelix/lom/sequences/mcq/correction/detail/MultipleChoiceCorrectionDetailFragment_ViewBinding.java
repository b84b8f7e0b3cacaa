/*
 * Looks up the correction detail fragment's question block list and recycler view in the given
 * root view and assigns them to the fragment's fields; unbind nulls both fields and the stored
 * target.
 */
package com.cylelix.lom.sequences.mcq.correction.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BaseBlockList;

public final class MultipleChoiceCorrectionDetailFragment_ViewBinding implements Unbinder {
  private MultipleChoiceCorrectionDetailFragment target;

  public MultipleChoiceCorrectionDetailFragment_ViewBinding(MultipleChoiceCorrectionDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source hierarchy or the view has another
    // type.
    target.questionBlockList = Utils.findRequiredViewAsType(source, R.id.questionBlockList, "field 'questionBlockList'", BaseBlockList.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.loreal.air.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceCorrectionDetailFragment target = this.target;
    // Unbinding twice throws, because the first call clears the stored target before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionBlockList = null;
    target.recyclerView = null;
  }
}
