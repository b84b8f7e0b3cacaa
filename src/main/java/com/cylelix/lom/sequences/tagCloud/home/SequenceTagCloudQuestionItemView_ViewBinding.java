/*
 * Connects SequenceTagCloudQuestionItemView's four protected fields to the views with matching ids
 * in its layout, and clears them in unbind. The constructor fails if any id is missing.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceTagCloudQuestionItemView_ViewBinding implements Unbinder {
  private SequenceTagCloudQuestionItemView target;

  public SequenceTagCloudQuestionItemView_ViewBinding(SequenceTagCloudQuestionItemView target) {
    // Without a separate source, the item view itself is searched for the child views.
    this(target, target);
  }

  public SequenceTagCloudQuestionItemView_ViewBinding(SequenceTagCloudQuestionItemView target,
      View source) {
    this.target = target;

    // Each lookup fails with the given field description if the id is absent or the view has the
    // wrong type.
    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTextView'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
    target.suggestionsLayout = Utils.findRequiredViewAsType(source, R.id.suggestions, "field 'suggestionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudQuestionItemView target = this.target;
    // A second call throws, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.dateTextView = null;
    target.rootLayout = null;
    target.suggestionsLayout = null;
  }
}
