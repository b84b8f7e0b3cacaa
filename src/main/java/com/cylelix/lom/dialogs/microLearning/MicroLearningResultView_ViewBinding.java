/*
 * Binds a micro-learning result view's title and message labels and its no and yes buttons. Clicks
 * on no go to onNegativeButtonClick and clicks on yes go to onPositiveButtonClick. The
 * one-argument constructor binds a view to its own children. unbind reverses everything once and
 * throws on a repeat.
 */
package com.cylelix.lom.dialogs.microLearning;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public final class MicroLearningResultView_ViewBinding implements Unbinder {
  private MicroLearningResultView target;

  private View view7f0902a0;

  private View view7f0904ac;

  /**
   * Uses the target as its own source, so its layout must already be in place.
   */
  public MicroLearningResultView_ViewBinding(MicroLearningResultView target) {
    this(target, target);
  }

  public MicroLearningResultView_ViewBinding(final MicroLearningResultView target, View source) {
    this.target = target;

    View view;
    // title comes from butterknife.R and description from com.cylelix.lom.R, so each id must
    // resolve in its own class.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    // The layout's description id fills the field named messageTextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.description, "field 'messageTextView'", TextView.class);
    // The no button is looked up before the yes button; either lookup throws if the id is missing
    // or the view is not a MaterialButton.
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.no_button, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = Utils.castView(view, com.cylelix.lom.R.id.no_button, "field 'negativeButton'", MaterialButton.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.yes_button, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = Utils.castView(view, com.cylelix.lom.R.id.yes_button, "field 'positiveButton'", MaterialButton.class);
    view7f0904ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MicroLearningResultView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.negativeButton = null;
    target.positiveButton = null;

    // Removing the listeners drops their captured target reference, so a click after unbind
    // reaches no handler.
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
  }
}
