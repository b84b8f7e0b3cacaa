/*
 * Binds the training game fragment's background image and fading overlay after the super
 * constructor has bound the base scroll-fragment views, and clears them before handing the rest of
 * unbinding to the superclass.
 */
package com.cylelix.lom.sequences.trainingGame;

import android.view.View;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.sequences.scroll.SequenceScrollFragment_ViewBinding;

public class SequenceTrainingGameFragment_ViewBinding extends SequenceScrollFragment_ViewBinding {
  private SequenceTrainingGameFragment target;

  public SequenceTrainingGameFragment_ViewBinding(SequenceTrainingGameFragment target, View source) {
    super(target, source);
    this.target = target;

    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", SimpleDraweeView.class);
    target.fadingView = Utils.findRequiredView(source, R.id.fading_view, "field 'fadingView'");
  }

  @Override
  public void unbind() {
    SequenceTrainingGameFragment target = this.target;
    // Throws if unbound twice, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.fadingView = null;

    super.unbind();
  }
}
