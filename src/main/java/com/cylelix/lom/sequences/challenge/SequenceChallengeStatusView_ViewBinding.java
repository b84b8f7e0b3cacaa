/*
 * Fills SequenceChallengeStatusView's five view fields by looking up their ids in a source view,
 * and sets them back to null on unbind. The one-argument constructor uses the view itself as the
 * source.
 */
package com.cylelix.lom.sequences.challenge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AppCompatProgressBar;

public class SequenceChallengeStatusView_ViewBinding implements Unbinder {
  private SequenceChallengeStatusView target;

  public SequenceChallengeStatusView_ViewBinding(SequenceChallengeStatusView target) {
    this(target, target);
  }

  public SequenceChallengeStatusView_ViewBinding(SequenceChallengeStatusView target, View source) {
    this.target = target;

    target.challengeStatusLayout = Utils.findRequiredViewAsType(source, R.id.challenge_view_background, "field 'challengeStatusLayout'", LinearLayout.class);
    target.progressTimer = Utils.findRequiredViewAsType(source, R.id.progress_time, "field 'progressTimer'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppCompatProgressBar.class);
    // targetProgressView is declared as a plain View, so the lookup needs no type check.
    target.targetProgressView = Utils.findRequiredView(source, R.id.target_progress_view, "field 'targetProgressView'");
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceChallengeStatusView target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challengeStatusLayout = null;
    target.progressTimer = null;
    target.progressBar = null;
    target.targetProgressView = null;
    target.progressTextView = null;
  }
}
