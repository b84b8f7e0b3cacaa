/*
 * Looks up the question and open-text views of CardSurveyOpenTextView by id, assigns them to its
 * fields, and clears those fields on unbind.
 */
package com.cylelix.lom.cards.survey;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class CardSurveyOpenTextView_ViewBinding implements Unbinder {
  private CardSurveyOpenTextView target;

  public CardSurveyOpenTextView_ViewBinding(CardSurveyOpenTextView target) {
    // With a single argument the views are searched for inside the target view itself.
    this(target, target);
  }

  public CardSurveyOpenTextView_ViewBinding(CardSurveyOpenTextView target, View source) {
    this.target = target;

    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
    target.openTextEditText = Utils.findRequiredViewAsType(source, R.id.open_text, "field 'openTextEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    CardSurveyOpenTextView target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.openTextEditText = null;
  }
}
