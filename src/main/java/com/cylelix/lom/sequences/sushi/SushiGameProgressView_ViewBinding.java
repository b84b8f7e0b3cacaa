/*
 * Finds the progress view's timer text and segment row by id and assigns them to its fields.
 * unbind sets both fields back to null, and a second call throws.
 */
package com.cylelix.lom.sequences.sushi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SushiGameProgressView_ViewBinding implements Unbinder {
  private SushiGameProgressView target;

  public SushiGameProgressView_ViewBinding(SushiGameProgressView target) {
    // The view itself is the lookup root, since its layout is inflated into it.
    this(target, target);
  }

  public SushiGameProgressView_ViewBinding(SushiGameProgressView target, View source) {
    this.target = target;

    target.timerTextView = Utils.findRequiredViewAsType(source, R.id.sushi_game_progress_timer, "field 'timerTextView'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.sushi_game_progress_layout, "field 'progressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SushiGameProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timerTextView = null;
    target.progressLayout = null;
  }
}
