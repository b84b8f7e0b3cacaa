/*
 * Binds the answer text view of a QuizAnswerItemView in ButterKnife's generated form: the
 * constructor finds the required view in source and assigns it to the target's field, and unbind
 * clears it. A second unbind throws IllegalStateException.
 */
package com.cylelix.lom.sequences.quiz.game;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class QuizAnswerItemView_ViewBinding implements Unbinder {
  private QuizAnswerItemView target;

  public QuizAnswerItemView_ViewBinding(QuizAnswerItemView target) {
    // With one argument, the view itself is the root searched for the text view.
    this(target, target);
  }

  public QuizAnswerItemView_ViewBinding(QuizAnswerItemView target, View source) {
    this.target = target;

    target.textview = Utils.findRequiredViewAsType(source, R.id.cell_fragment_quiz_answer_textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    QuizAnswerItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
  }
}
