/*
 * Binds the question number, question text and question status text views of a correction list
 * item, either from the item view itself or from a given source view, and clears all three on
 * unbind.
 */
package com.cylelix.lom.sequences.mcq.correction.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public final class MultipleChoiceCorrectionListItemView_ViewBinding implements Unbinder {
  private MultipleChoiceCorrectionListItemView target;

  public MultipleChoiceCorrectionListItemView_ViewBinding(
      MultipleChoiceCorrectionListItemView target) {
    // Uses the item view as both target and lookup root, so the three ids must exist within its
    // own hierarchy.
    this(target, target);
  }

  public MultipleChoiceCorrectionListItemView_ViewBinding(
      MultipleChoiceCorrectionListItemView target, View source) {
    this.target = target;

    target.questionNumberTextView = Utils.findRequiredViewAsType(source, R.id.questionNumberTextView, "field 'questionNumberTextView'", TextView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.questionTextView, "field 'questionTextView'", TextView.class);
    target.questionStatusTextView = Utils.findRequiredViewAsType(source, R.id.questionStatusTextView, "field 'questionStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceCorrectionListItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast.
    this.target = null;

    target.questionNumberTextView = null;
    target.questionTextView = null;
    target.questionStatusTextView = null;
  }
}
