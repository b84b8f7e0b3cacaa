/*
 * Extends the simple card binding with answersLayout; unbind clears that field before the
 * superclass clears its own.
 */
package com.cylelix.lom.cards.question;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.cards.simple.CardSimpleView_ViewBinding;

public class CardQuestionLinesView_ViewBinding extends CardSimpleView_ViewBinding {
  private CardQuestionLinesView target;

  public CardQuestionLinesView_ViewBinding(CardQuestionLinesView target) {
    // Uses the card view itself as the root for the lookup.
    this(target, target);
  }

  public CardQuestionLinesView_ViewBinding(CardQuestionLinesView target, View source) {
    super(target, source);

    this.target = target;

    // Fails with an error naming this field if the id is missing or the view is not a
    // LinearLayout.
    target.answersLayout = Utils.findRequiredViewAsType(source, R.id.answers_layout, "field 'answersLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardQuestionLinesView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answersLayout = null;

    super.unbind();
  }
}
