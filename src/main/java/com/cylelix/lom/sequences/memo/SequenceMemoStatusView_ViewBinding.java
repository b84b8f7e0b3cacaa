/*
 * Fills the status view's three bound fields by looking up each ID in a root view, each lookup
 * requiring the view to exist with the expected type; unbind nulls them and drops the target.
 */
package com.cylelix.lom.sequences.memo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AppCompatProgressBar;

public class SequenceMemoStatusView_ViewBinding implements Unbinder {
  private SequenceMemoStatusView target;

  public SequenceMemoStatusView_ViewBinding(SequenceMemoStatusView target) {
    // With one argument, the status view is its own root, because its bound children are inflated
    // into it.
    this(target, target);
  }

  public SequenceMemoStatusView_ViewBinding(SequenceMemoStatusView target, View source) {
    this.target = target;

    target.challengeStatusLayout = Utils.findRequiredViewAsType(source, R.id.challenge_view_background, "field 'challengeStatusLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppCompatProgressBar.class);
    target.progressTextView = Utils.findRequiredViewAsType(source, R.id.progress_text_view, "field 'progressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceMemoStatusView target = this.target;
    // Calling unbind twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challengeStatusLayout = null;
    target.progressBar = null;
    target.progressTextView = null;
  }
}
