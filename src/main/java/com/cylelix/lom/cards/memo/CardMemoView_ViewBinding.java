/*
 * Finds the flipper, the touch overlay and the two face containers in a source view and stores
 * them in a CardMemoView's fields. unbind sets the four fields to null, and it works only once.
 */
package com.cylelix.lom.cards.memo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class CardMemoView_ViewBinding implements Unbinder {
  private CardMemoView target;

  public CardMemoView_ViewBinding(CardMemoView target) {
    this(target, target);
  }

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of the
   * wrong type, throws here. configure uses all four fields.
   */
  public CardMemoView_ViewBinding(CardMemoView target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'viewFlipper'", ViewFlipper.class);
    target.gestureRecognizer = Utils.findRequiredView(source, R.id.gesture_recognizer, "field 'gestureRecognizer'");
    target.rectoLayout = Utils.findRequiredViewAsType(source, R.id.recto_layout, "field 'rectoLayout'", ViewGroup.class);
    target.versoLayout = Utils.findRequiredViewAsType(source, R.id.verso_layout, "field 'versoLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CardMemoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
    target.gestureRecognizer = null;
    target.rectoLayout = null;
    target.versoLayout = null;
  }
}
