/*
 * Looks up the fragment's card support FrameLayout in the inflated view, failing if the id is
 * missing or the view has another type, and clears that field on unbind. Because the target
 * reference is nulled on the first unbind, a second call throws IllegalStateException.
 */
package com.cylelix.lom.sequences.quiz.solo;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceQuizSoloFragment_ViewBinding implements Unbinder {
  private SequenceQuizSoloFragment target;

  public SequenceQuizSoloFragment_ViewBinding(SequenceQuizSoloFragment target, View source) {
    this.target = target;

    target.cardSupportFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_support_layout, "field 'cardSupportFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SequenceQuizSoloFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSupportFrameLayout = null;
  }
}
