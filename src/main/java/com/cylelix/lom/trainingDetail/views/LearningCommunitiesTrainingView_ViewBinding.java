/*
 * Connects a LearningCommunitiesTrainingView to its two MaterialButtons: the constructor looks up
 * the toolbox and comments buttons by id in the source view and writes them into the target's
 * fields, and unbind sets those fields back to null.
 */
package com.cylelix.lom.trainingDetail.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;

public final class LearningCommunitiesTrainingView_ViewBinding implements Unbinder {
  private LearningCommunitiesTrainingView target;

  public LearningCommunitiesTrainingView_ViewBinding(LearningCommunitiesTrainingView target) {
    this(target, target);
  }

  public LearningCommunitiesTrainingView_ViewBinding(LearningCommunitiesTrainingView target,
      View source) {
    this.target = target;

    target.toolboxButton = Utils.findRequiredViewAsType(source, R.id.toolbox_button, "field 'toolboxButton'", MaterialButton.class);
    target.commentsButton = Utils.findRequiredViewAsType(source, R.id.comments_button, "field 'commentsButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    LearningCommunitiesTrainingView target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolboxButton = null;
    target.commentsButton = null;
  }
}
