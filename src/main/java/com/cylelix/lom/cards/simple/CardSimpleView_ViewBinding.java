/*
 * Connects CardSimpleView's blocksList field to the view with id blocks_list inside a source view,
 * and clears that field again on unbind(). The one-argument constructor searches the target view
 * itself.
 */
package com.cylelix.lom.cards.simple;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BlocksList;

public class CardSimpleView_ViewBinding implements Unbinder {
  private CardSimpleView target;

  public CardSimpleView_ViewBinding(CardSimpleView target) {
    this(target, target);
  }

  public CardSimpleView_ViewBinding(CardSimpleView target, View source) {
    this.target = target;

    target.blocksList = Utils.findRequiredViewAsType(source, R.id.blocks_list, "field 'blocksList'", BlocksList.class);
  }

  @Override
  public void unbind() {
    CardSimpleView target = this.target;
    // The target reference is nulled on the first call, so a second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blocksList = null;
  }
}
