/*
 * Binds the four views the gap-fill fragment uses and clears them on unbind. All four are
 * required, so binding throws, naming the field, if the layout lacks any of these ids.
 */
package com.cylelix.lom.sequences.gapFill;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.sequences.challenge.SequenceChallengeStatusView;

public class SequenceGapFillFragment_ViewBinding implements Unbinder {
  private SequenceGapFillFragment target;

  public SequenceGapFillFragment_ViewBinding(SequenceGapFillFragment target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
    target.challengeStatusView = Utils.findRequiredViewAsType(source, R.id.challenge_status_view, "field 'challengeStatusView'", SequenceChallengeStatusView.class);
    target.cardSupportFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_support_layout, "field 'cardSupportFrameLayout'", FrameLayout.class);
    target.gameContainer = Utils.findRequiredViewAsType(source, R.id.gameContainer, "field 'gameContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SequenceGapFillFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw. After this, code reading these fields
    // sees null, which the fragment checks for viewFlipper and challengeStatusView.
    this.target = null;

    target.viewFlipper = null;
    target.challengeStatusView = null;
    target.cardSupportFrameLayout = null;
    target.gameContainer = null;
  }
}
