/*
 * Points the connecting view's progress bar and title fields at views found by id, and clears
 * those fields again on unbind.
 */
package com.cylelix.lom.sequences.tagCloud.suggestions;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceTagCloudConnectingView_ViewBinding implements Unbinder {
  private SequenceTagCloudConnectingView target;

  @UiThread
  public SequenceTagCloudConnectingView_ViewBinding(SequenceTagCloudConnectingView target) {
    // The view serves as its own lookup root, so both ids must be among its children.
    this(target, target);
  }

  @UiThread
  public SequenceTagCloudConnectingView_ViewBinding(SequenceTagCloudConnectingView target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving the field null.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.view_connecting_progress, "field 'progressBar'", ProgressBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.view_connecting_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudConnectingView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.titleTextView = null;
  }
}
