/*
 * Connects a CardSituationResultView to its inflated layout. The constructor looks up the score
 * caption, caption, scale, arrow layout, arrow, score image and continue view by id, casts each to
 * its field type and stores it on the target. It then routes debounced clicks on the continue
 * button to continueTrainingGame. unbind clears these references and the listener, and can succeed
 * only once per binding.
 */
package com.cylelix.lom.cards.situation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class CardSituationResultView_ViewBinding implements Unbinder {
  private CardSituationResultView target;

  private View view7f090129;

  public CardSituationResultView_ViewBinding(CardSituationResultView target) {
    this(target, target);
  }

  /**
   * Each lookup is required, so a missing id, or a view of another type under that id, throws here
   * instead of leaving a null field.
   */
  public CardSituationResultView_ViewBinding(final CardSituationResultView target, View source) {
    this.target = target;

    View view;
    target.scoreCaptionTextView = Utils.findRequiredViewAsType(source, R.id.score_caption, "field 'scoreCaptionTextView'", TextView.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.caption, "field 'captionTextView'", TextView.class);
    target.scaleImageView = Utils.findRequiredViewAsType(source, R.id.scale, "field 'scaleImageView'", ImageView.class);
    target.arrowLayout = Utils.findRequiredViewAsType(source, R.id.arrow_layout, "field 'arrowLayout'", FrameLayout.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowImageView'", ImageView.class);
    target.scoreImageView = Utils.findRequiredViewAsType(source, R.id.score, "field 'scoreImageView'", ImageView.class);
    target.continueView = Utils.findRequiredViewAsType(source, R.id.continue_view, "field 'continueView'", CardSituationContinueView.class);
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'continueTrainingGame'");
    view7f090129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueTrainingGame();
      }
    });
  }

  @Override
  public void unbind() {
    CardSituationResultView target = this.target;
    // Guards against a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreCaptionTextView = null;
    target.captionTextView = null;
    target.scaleImageView = null;
    target.arrowLayout = null;
    target.arrowImageView = null;
    target.scoreImageView = null;
    target.continueView = null;

    // Detaching the listener stops the kept button from calling into a view whose fields are now
    // null.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
