/*
 * Connects the three bubble fields to their views by id, and sets them back to null on unbind.
 */
package com.cylelix.lom.trainingDetail.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class TrainingDetailContentItemToolboxHeaderView_ViewBinding implements Unbinder {
  private TrainingDetailContentItemToolboxHeaderView target;

  public TrainingDetailContentItemToolboxHeaderView_ViewBinding(
      TrainingDetailContentItemToolboxHeaderView target) {
    // The view is also used as the lookup source, since init inflates the bubbles into the view
    // itself.
    this(target, target);
  }

  public TrainingDetailContentItemToolboxHeaderView_ViewBinding(
      TrainingDetailContentItemToolboxHeaderView target, View source) {
    this.target = target;

    target.bubble1 = Utils.findRequiredView(source, R.id.bubble1, "field 'bubble1'");
    target.bubble2 = Utils.findRequiredView(source, R.id.bubble2, "field 'bubble2'");
    target.bubble3 = Utils.findRequiredView(source, R.id.bubble3, "field 'bubble3'");
  }

  @Override
  public void unbind() {
    TrainingDetailContentItemToolboxHeaderView target = this.target;
    // A second unbind throws. Clearing target first stops this binding from being used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bubble1 = null;
    target.bubble2 = null;
    target.bubble3 = null;
  }
}
