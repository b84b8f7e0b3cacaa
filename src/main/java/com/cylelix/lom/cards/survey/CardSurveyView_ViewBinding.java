/*
 * Looks up CardSurveyView's six views by id and assigns them to its fields. It routes clicks on
 * the no-answer checkbox to onNoAnswerClicked through a debouncing click listener. unbind nulls
 * the fields and detaches that listener, and may be called only once.
 */
package com.cylelix.lom.cards.survey;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.views.SegmentedSeekbar;

public class CardSurveyView_ViewBinding implements Unbinder {
  private CardSurveyView target;

  /**
   * Kept so unbind can still remove the click listener after the target's checkbox field is
   * cleared.
   */
  private View noAnswerView;

  public CardSurveyView_ViewBinding(CardSurveyView target) {
    this(target, target);
  }

  public CardSurveyView_ViewBinding(final CardSurveyView target, View source) {
    this.target = target;

    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerTextView'", TextView.class);
    target.segmentedSeekbar = Utils.findRequiredViewAsType(source, R.id.segmented_seekbar, "field 'segmentedSeekbar'", SegmentedSeekbar.class);
    target.answerLayout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answerLayout'", LinearLayout.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, convalida.ktx.R.id.image, "field 'imageView'", SimpleDraweeView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // receive the click listener.
    View view = Utils.findRequiredView(source, R.id.no_answer, "field 'noAnswerCheckbox' and method 'onNoAnswerClicked'");
    target.noAnswerCheckbox = Utils.castView(view, R.id.no_answer, "field 'noAnswerCheckbox'", AppCompatCheckBox.class);
    noAnswerView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap leads to one onNoAnswerClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoAnswerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardSurveyView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerTextView = null;
    target.segmentedSeekbar = null;
    target.answerLayout = null;
    target.questionTextView = null;
    target.imageView = null;
    target.noAnswerCheckbox = null;

    // Removing the listener stops later clicks from calling onNoAnswerClicked on the unbound view.
    noAnswerView.setOnClickListener(null);
    noAnswerView = null;
  }
}
