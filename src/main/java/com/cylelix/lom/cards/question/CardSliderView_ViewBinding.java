/*
 * Binds CardSliderView's answer text, seekbar and validation button, and sends taps on the button
 * to onValidateClick. unbind clears those fields and removes the click listener, then lets the
 * simple card binding clear its own.
 */
package com.cylelix.lom.cards.question;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;
import com.cylelix.lom.cards.simple.CardSimpleView_ViewBinding;
import com.cylelix.lom.views.SegmentedSeekbar;

public class CardSliderView_ViewBinding extends CardSimpleView_ViewBinding {
  private CardSliderView target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View validationView;

  public CardSliderView_ViewBinding(CardSliderView target) {
    this(target, target);
  }

  public CardSliderView_ViewBinding(final CardSliderView target, View source) {
    super(target, source);

    this.target = target;

    target.answerTextView = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerTextView'", TextView.class);
    target.segmentedSeekbar = Utils.findRequiredViewAsType(source, R.id.segmented_seekbar, "field 'segmentedSeekbar'", SegmentedSeekbar.class);
    // The button is found once and serves both as the typed field and as the click source; a
    // missing id fails with a message naming both.
    View view = Utils.findRequiredView(source, com.loreal.air.R.id.button, "field 'validationButton' and method 'onValidateClick'");
    target.validationButton = Utils.castView(view, com.loreal.air.R.id.button, "field 'validationButton'", MaterialButton.class);
    validationView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive in quick succession, so a
    // fast double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onValidateClick();
      }
    });
  }

  @Override
  public void unbind() {
    CardSliderView target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerTextView = null;
    target.segmentedSeekbar = null;
    target.validationButton = null;

    validationView.setOnClickListener(null);
    validationView = null;

    super.unbind();
  }
}
