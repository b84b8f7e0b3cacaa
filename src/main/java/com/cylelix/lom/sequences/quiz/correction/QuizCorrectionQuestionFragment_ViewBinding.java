/*
 * Connects the fragment's annotated fields to the views of its inflated layout by id, and routes
 * clicks on the link button to onCommentLinkClick. Each lookup fails with an exception if the id
 * is missing or the view has the wrong type; the string passed in names the field for that error.
 * unbind nulls every field and removes the click listener, so the layout no longer points to the
 * fragment.
 */
package com.cylelix.lom.sequences.quiz.correction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;
import com.cylelix.lom.sequences.quiz.game.QuizAnswerItemView;

public class QuizCorrectionQuestionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is set to null by unbind, and that null marks the bindings as
   * cleared.
   */
  private QuizCorrectionQuestionFragment target;

  /**
   * Holds the button view so unbind can remove the listener attached here.
   */
  private View commentLinkButtonView;

  public QuizCorrectionQuestionFragment_ViewBinding(final QuizCorrectionQuestionFragment target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.questionImageView = Utils.findRequiredViewAsType(source, R.id.question_image_view, "field 'questionImageView'", ImageView.class);
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question_text_view, "field 'questionTextView'", TextView.class);
    target.rightAnswerTextView = Utils.findRequiredViewAsType(source, R.id.right_answer_text_view, "field 'rightAnswerTextView'", QuizAnswerItemView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.comment_text_view, "field 'commentTextView'", TextView.class);
    target.userAnswerTextView = Utils.findRequiredViewAsType(source, R.id.user_answer_text_view, "field 'userAnswerTextView'", TextView.class);
    // The button is fetched once as a plain View so it can serve both as the field and as the
    // click source; the description names both uses.
    view = Utils.findRequiredView(source, R.id.link_button, "field 'commentLinkButton' and method 'onCommentLinkClick'");
    target.commentLinkButton = Utils.castView(view, R.id.link_button, "field 'commentLinkButton'", MaterialButton.class);
    commentLinkButtonView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // opens the link only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentLinkClick();
      }
    });
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QuizCorrectionQuestionFragment target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.questionImageView = null;
    target.questionTextView = null;
    target.rightAnswerTextView = null;
    target.commentTextView = null;
    target.userAnswerTextView = null;
    target.commentLinkButton = null;
    target.headerLayout = null;
    target.contentLayout = null;
    target.rootLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    commentLinkButtonView.setOnClickListener(null);
    commentLinkButtonView = null;
  }
}
