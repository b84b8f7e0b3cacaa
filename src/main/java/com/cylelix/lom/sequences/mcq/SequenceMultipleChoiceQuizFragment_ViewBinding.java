/*
 * Binds the quiz fragment's pagination progress view on top of the bindings made by
 * SequenceScrollFragment_ViewBinding, and clears that field on unbind before the parent unbind
 * clears its own.
 */
package com.cylelix.lom.sequences.mcq;

import android.view.View;

import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.sequences.scroll.SequenceScrollFragment_ViewBinding;
import com.cylelix.lom.views.progress.PaginationProgressView;

public final class SequenceMultipleChoiceQuizFragment_ViewBinding extends SequenceScrollFragment_ViewBinding {
  private SequenceMultipleChoiceQuizFragment target;

  public SequenceMultipleChoiceQuizFragment_ViewBinding(SequenceMultipleChoiceQuizFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.paginationView = Utils.findRequiredViewAsType(source, R.id.paginationView, "field 'paginationView'", PaginationProgressView.class);
  }

  @Override
  public void unbind() {
    SequenceMultipleChoiceQuizFragment target = this.target;
    // A second unbind call throws, because the first call nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paginationView = null;

    super.unbind();
  }
}
