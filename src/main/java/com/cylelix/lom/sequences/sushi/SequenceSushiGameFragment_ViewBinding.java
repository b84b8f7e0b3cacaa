/*
 * Looks up each bound view of the fragment by id inside the given root view and assigns it
 * straight to the fragment's field. unbind sets every one of those fields back to null.
 */
package com.cylelix.lom.sequences.sushi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.CountdownView;

public class SequenceSushiGameFragment_ViewBinding implements Unbinder {
  private SequenceSushiGameFragment target;

  public SequenceSushiGameFragment_ViewBinding(SequenceSushiGameFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type, and the
    // message names the field.
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", ViewGroup.class);
    target.countdownView = Utils.findRequiredViewAsType(source, com.loreal.air.R.id.countDownView, "field 'countdownView'", CountdownView.class);
    target.countdownLayout = Utils.findRequiredViewAsType(source, R.id.countDownLayout, "field 'countdownLayout'", FrameLayout.class);
    target.cardSupportFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_support_layout, "field 'cardSupportFrameLayout'", FrameLayout.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.sushi_game_progress_view, "field 'progressView'", SushiGameProgressView.class);
  }

  @Override
  public void unbind() {
    SequenceSushiGameFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameContainer = null;
    target.countdownView = null;
    target.countdownLayout = null;
    target.cardSupportFrameLayout = null;
    target.progressView = null;
  }
}
