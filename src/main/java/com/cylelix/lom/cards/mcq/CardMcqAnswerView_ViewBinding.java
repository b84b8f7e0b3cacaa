/*
 * Puts the answer card's views into the fields of a CardMcqAnswerView and clears them again. The
 * constructor finds each view under a source view and casts it to the field's type. unbind sets
 * the same five fields back to null, and it can run only once.
 */
package com.cylelix.lom.cards.mcq;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;
import com.cylelix.lom.blocksList.BaseBlockList;

public final class CardMcqAnswerView_ViewBinding implements Unbinder {
  private CardMcqAnswerView target;

  public CardMcqAnswerView_ViewBinding(CardMcqAnswerView target) {
    this(target, target);
  }

  /**
   * Each lookup throws if its id is missing or its view has a different type, so the layout must
   * contain all five views. The ids come from two different R classes.
   */
  public CardMcqAnswerView_ViewBinding(CardMcqAnswerView target, View source) {
    this.target = target;

    target.blockList = Utils.findRequiredViewAsType(source, R.id.blockList, "field 'blockList'", BaseBlockList.class);
    target.falseAnswerButton = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.falseAnswer, "field 'falseAnswerButton'", CardMcqAnswerButtonView.class);
    target.trueAnswerButton = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.trueAnswer, "field 'trueAnswerButton'", CardMcqAnswerButtonView.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.answerLayout, "field 'answerLayout'", RadioGroup.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    CardMcqAnswerView target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockList = null;
    target.falseAnswerButton = null;
    target.trueAnswerButton = null;
    target.answerLayout = null;
    target.separator = null;
  }
}
