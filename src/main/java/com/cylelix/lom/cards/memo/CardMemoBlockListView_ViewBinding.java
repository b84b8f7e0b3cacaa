/*
 * Finds the blocks_list view, casts it to BlocksList and stores it in the target's blocksList
 * field. unbind clears that field and the stored target, and it throws if it is called a second
 * time.
 */
package com.cylelix.lom.cards.memo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BlocksList;

public class CardMemoBlockListView_ViewBinding implements Unbinder {
  private CardMemoBlockListView target;

  public CardMemoBlockListView_ViewBinding(CardMemoBlockListView target) {
    this(target, target);
  }

  public CardMemoBlockListView_ViewBinding(CardMemoBlockListView target, View source) {
    this.target = target;

    // Throws if blocks_list is missing from the source view or is not a BlocksList.
    target.blocksList = Utils.findRequiredViewAsType(source, R.id.blocks_list, "field 'blocksList'", BlocksList.class);
  }

  @Override
  public void unbind() {
    CardMemoBlockListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blocksList = null;
  }
}
