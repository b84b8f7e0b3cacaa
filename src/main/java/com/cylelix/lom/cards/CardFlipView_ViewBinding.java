/*
 * Wires the flipper and the two face containers of a flip card view by id, and nulls them on
 * unbind. The fields must be bound before configure adds the face views to the containers. The
 * lookups are required and typed, so a missing id or a wrong view type throws while binding
 * instead of leaving a null field. Unbinding twice throws.
 */
package com.cylelix.lom.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class CardFlipView_ViewBinding implements Unbinder {
  private CardFlipView target;

  public CardFlipView_ViewBinding(CardFlipView target) {
    // With only a target, the search starts from the card view itself.
    this(target, target);
  }

  public CardFlipView_ViewBinding(CardFlipView target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'viewFlipper'", ViewFlipper.class);
    target.rectoLayout = Utils.findRequiredViewAsType(source, R.id.recto_layout, "field 'rectoLayout'", ViewGroup.class);
    target.versoLayout = Utils.findRequiredViewAsType(source, R.id.verso_layout, "field 'versoLayout'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CardFlipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the check above.
    this.target = null;

    target.viewFlipper = null;
    target.rectoLayout = null;
    target.versoLayout = null;
  }
}
