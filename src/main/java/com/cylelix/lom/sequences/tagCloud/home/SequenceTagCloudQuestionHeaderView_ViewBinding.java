/*
 * Binds the question header view's title text and separator into its fields, with the view itself
 * as the place the ids are looked up. unbind nulls both fields and may run only once.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceTagCloudQuestionHeaderView_ViewBinding implements Unbinder {
  private SequenceTagCloudQuestionHeaderView target;

  public SequenceTagCloudQuestionHeaderView_ViewBinding(SequenceTagCloudQuestionHeaderView target) {
    // The target is itself a View, so it also serves as the root to search.
    this(target, target);
  }

  public SequenceTagCloudQuestionHeaderView_ViewBinding(SequenceTagCloudQuestionHeaderView target, View source) {
    this.target = target;

    // The title id comes from butterknife.R, not from the app's R, so the layout must use that id.
    target.titleTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleTextView'", TextView.class);
    // findRequiredView keeps the separator as a plain View, with no cast.
    target.separatorView = Utils.findRequiredView(source, R.id.separator, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    SequenceTagCloudQuestionHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.separatorView = null;
  }
}
