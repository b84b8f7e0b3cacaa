/*
 * Attaches a CardSituationView to its layout: the constructor finds each child by id, casts it to
 * its field's type and stores it on the target. The question layout serves twice, as the
 * questionLayout field and as the view whose debounced clicks call onQuestionClick, so it is also
 * kept in view7f090338. unbind clears every field and that listener, and throws if called a second
 * time.
 */
package com.cylelix.lom.cards.situation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;
import com.cylelix.lom.views.LockableScrollView;

public class CardSituationView_ViewBinding implements Unbinder {
  private CardSituationView target;

  private View view7f090338;

  /**
   * Searches the target's own hierarchy, so its layout must be inflated before this binding is
   * created.
   */
  public CardSituationView_ViewBinding(CardSituationView target) {
    this(target, target);
  }

  public CardSituationView_ViewBinding(final CardSituationView target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", LockableScrollView.class);
    target.situationTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'situationTextView'", TextView.class);
    target.arrowsView = Utils.findRequiredViewAsType(source, R.id.arrows, "field 'arrowsView'", CardSituationArrowsView.class);
    // One lookup serves both the field and the click method; castView then checks that the view is
    // a LinearLayout and throws if the layout holds another type.
    view = Utils.findRequiredView(source, R.id.question_layout, "field 'questionLayout' and method 'onQuestionClick'");
    target.questionLayout = Utils.castView(view, R.id.question_layout, "field 'questionLayout'", LinearLayout.class);
    view7f090338 = view;
    // Debouncing ignores clicks that arrive right after another one, so a rapid double tap is less
    // likely to toggle the scroll position twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuestionClick();
      }
    });
    target.imageImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageImageView'", SimpleDraweeView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.answersView = Utils.findRequiredViewAsType(source, R.id.answers_view, "field 'answersView'", CardSituationAnswersView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", CardSituationResultView.class);
    target.correctionView = Utils.findRequiredViewAsType(source, R.id.correction_view, "field 'correctionView'", CardSituationCorrectionView.class);
  }

  @Override
  public void unbind() {
    CardSituationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.situationTextView = null;
    target.arrowsView = null;
    target.questionLayout = null;
    target.imageImageView = null;
    target.imageLayout = null;
    target.flipper = null;
    target.answersView = null;
    target.resultView = null;
    target.correctionView = null;

    // Removing the listener stops the kept question layout from calling onQuestionClick on a
    // target whose fields are now null.
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
  }
}
