/*
 * Extends the parent binding so it also looks up the progress view by its id; the super
 * constructor runs first, so the pager and card layout are bound before it. unbind clears this
 * field and then delegates, so the inherited fields are cleared too. A second unbind throws
 * IllegalStateException.
 */
package com.cylelix.lom.sequences.scroll;

import android.view.View;

import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceScrollProgressFragment_ViewBinding extends SequenceScrollFragment_ViewBinding {
  private SequenceScrollProgressFragment target;

  public SequenceScrollProgressFragment_ViewBinding(SequenceScrollProgressFragment target,
                                                    View source) {
    super(target, source);

    this.target = target;

    target.scrollProgressView = Utils.findRequiredViewAsType(source, R.id.page_support_layout, "field 'scrollProgressView'", SequenceScrollProgressView.class);
  }

  @Override
  public void unbind() {
    SequenceScrollProgressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollProgressView = null;

    super.unbind();
  }
}
