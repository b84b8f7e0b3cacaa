/*
 * Assigns the correction detail item view's block list and its learner-answer and expected-answer
 * text views from a source view, and nulls them in unbind. The one-argument constructor lets the
 * item view serve as its own lookup root.
 */
package com.cylelix.lom.sequences.mcq.correction.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BaseBlockList;

public final class MultipleChoiceCorrectionDetailItemView_ViewBinding implements Unbinder {
  private MultipleChoiceCorrectionDetailItemView target;

  public MultipleChoiceCorrectionDetailItemView_ViewBinding(
      MultipleChoiceCorrectionDetailItemView target) {
    // Passing the target as the source searches the ids inside the item view itself rather than in
    // a separate root.
    this(target, target);
  }

  public MultipleChoiceCorrectionDetailItemView_ViewBinding(
      MultipleChoiceCorrectionDetailItemView target, View source) {
    this.target = target;

    target.blockList = Utils.findRequiredViewAsType(source, R.id.blocks, "field 'blockList'", BaseBlockList.class);
    target.learnerAnswerTextView = Utils.findRequiredViewAsType(source, R.id.learnerAnswer, "field 'learnerAnswerTextView'", TextView.class);
    target.expectedAnswerTextView = Utils.findRequiredViewAsType(source, R.id.expectedAnswer, "field 'expectedAnswerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceCorrectionDetailItemView target = this.target;
    // A second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockList = null;
    target.learnerAnswerTextView = null;
    target.expectedAnswerTextView = null;
  }
}
