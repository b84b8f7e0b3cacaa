/*
 * Connects the fragment's annotated view fields to the views with matching ids in its layout, and
 * sets them back to null on unbind.
 */
package com.cylelix.lom.trainingDetail.content;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.trainingDetail.toolboxes.TrainingToolboxItemView;
import com.cylelix.lom.views.EmptiableRecyclerView;
import com.cylelix.lom.views.HeaderView;

public class TrainingDetailContentFragment_ViewBinding implements Unbinder {
  private TrainingDetailContentFragment target;

  /**
   * Each lookup fails straight away if the layout lacks the id or the view has the wrong type. The
   * string names the field in that error.
   */
  public TrainingDetailContentFragment_ViewBinding(TrainingDetailContentFragment target,
      View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.timelineView = Utils.findRequiredView(source, R.id.timeline, "field 'timelineView'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.toolbox_header, "field 'headerView'", HeaderView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.toolbox_description, "field 'descriptionView'", TrainingToolboxItemView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'recyclerView'", EmptiableRecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainingDetailContentFragment target = this.target;
    // A second unbind throws. Clearing target first stops this binding from being used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.timelineView = null;
    target.headerView = null;
    target.descriptionView = null;
    target.recyclerView = null;
  }
}
