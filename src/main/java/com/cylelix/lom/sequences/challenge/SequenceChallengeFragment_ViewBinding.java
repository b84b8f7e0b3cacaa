/*
 * Adds the challenge status view to the base sequence scroll bindings. The parent constructor
 * binds the inherited views first. unbind() clears this class's reference and field before calling
 * super.unbind(), and throws IllegalStateException if it is called a second time.
 */
package com.cylelix.lom.sequences.challenge;

import android.view.View;

import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressFragment_ViewBinding;

public class SequenceChallengeFragment_ViewBinding extends SequenceScrollProgressFragment_ViewBinding {

  private SequenceChallengeFragment target;

  public SequenceChallengeFragment_ViewBinding(SequenceChallengeFragment target, View source) {
    super(target, source);
    this.target = target;

    // The lookup is required, so a layout without this id, or with the wrong view class, throws
    // during construction.
    target.challengeStatusView = Utils.findRequiredViewAsType(source,
        R.id.challenge_status_view, "field 'challengeStatusView'", SequenceChallengeStatusView.class);
  }

  @Override
  public void unbind() {
    SequenceChallengeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.challengeStatusView = null;

    super.unbind();
  }
}
