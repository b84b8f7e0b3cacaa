/*
 * Wires a CardSituationCorrectionView to its layout: the constructor looks up the block list and
 * continue view by id and stores them in the target's fields. It then attaches a debounced click
 * listener to the continue button that calls continueTrainingGame. unbind reverses this once,
 * nulling the fields and detaching the listener.
 */
package com.cylelix.lom.cards.situation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.blocksList.BlocksList;

public class CardSituationCorrectionView_ViewBinding implements Unbinder {
  private CardSituationCorrectionView target;

  private View view7f090129;

  /**
   * Uses the target itself as the root to search, so the target's layout must already be inflated
   * when this runs.
   */
  public CardSituationCorrectionView_ViewBinding(CardSituationCorrectionView target) {
    this(target, target);
  }

  public CardSituationCorrectionView_ViewBinding(final CardSituationCorrectionView target,
      View source) {
    this.target = target;

    View view;
    target.blockList = Utils.findRequiredViewAsType(source, R.id.block_list, "field 'blockList'", BlocksList.class);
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
    CardSituationCorrectionView target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockList = null;
    target.continueView = null;

    view7f090129.setOnClickListener(null);
    view7f090129 = null;
  }
}
