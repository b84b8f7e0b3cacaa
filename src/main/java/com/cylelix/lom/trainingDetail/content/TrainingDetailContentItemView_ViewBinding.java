/*
 * Binding helper for the content item view: its constructor looks up each child by id and stores
 * it in the view's fields, and unbind clears those fields again.
 */
package com.cylelix.lom.trainingDetail.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class TrainingDetailContentItemView_ViewBinding implements Unbinder {
  private TrainingDetailContentItemView target;

  public TrainingDetailContentItemView_ViewBinding(TrainingDetailContentItemView target) {
    // With a single argument the target view is also the root that is searched for the children.
    this(target, target);
  }

  public TrainingDetailContentItemView_ViewBinding(TrainingDetailContentItemView target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is missing; the quoted text names the field in that
    // error.
    target.dotView = Utils.findRequiredView(source, R.id.training_detail_content_item_dot, "field 'dotView'");
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.training_detail_content_item_title, "field 'titleTextView'", TextView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.training_detail_content_item_type, "field 'typeTextView'", TextView.class);
    target.trophyImageView = Utils.findRequiredViewAsType(source, R.id.training_detail_content_item_trophy, "field 'trophyImageView'", ImageView.class);
    target.separatorView = Utils.findRequiredView(source, R.id.training_detail_content_item_separator, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    TrainingDetailContentItemView target = this.target;
    // A cleared target means unbind has already run, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotView = null;
    target.titleTextView = null;
    target.typeTextView = null;
    target.trophyImageView = null;
    target.separatorView = null;
  }
}
