/*
 * Binds AnswerView's two view fields from the inflated layout and clears them again on unbind.
 */
package com.cylelix.lom.cards.question;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class AnswerView_ViewBinding implements Unbinder {
  private AnswerView target;

  public AnswerView_ViewBinding(AnswerView target) {
    // With one argument, the view itself is the root searched for the child views.
    this(target, target);
  }

  public AnswerView_ViewBinding(AnswerView target, View source) {
    this.target = target;

    target.cell = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'cell'", LinearLayout.class);
    target.answerButton = Utils.findRequiredViewAsType(source, R.id.answer_button, "field 'answerButton'", Button.class);
  }

  @Override
  public void unbind() {
    AnswerView target = this.target;
    // A second unbind is rejected because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cell = null;
    target.answerButton = null;
  }
}
