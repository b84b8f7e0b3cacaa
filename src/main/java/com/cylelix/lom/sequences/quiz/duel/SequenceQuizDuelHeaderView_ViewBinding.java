/*
 * Attaches the duel header's title text and separator to its fields, searching the header itself
 * by default, and detaches them on unbind.
 */
package com.cylelix.lom.sequences.quiz.duel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The generated binding: finds the bound views in the inflated layout and clears them on unbind.
 */
public class SequenceQuizDuelHeaderView_ViewBinding implements Unbinder {
  private SequenceQuizDuelHeaderView target;

  public SequenceQuizDuelHeaderView_ViewBinding(SequenceQuizDuelHeaderView target) {
    // The header is both the target and the view that is searched.
    this(target, target);
  }

  public SequenceQuizDuelHeaderView_ViewBinding(SequenceQuizDuelHeaderView target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleTextView'", android.widget.TextView.class);
    // Each required lookup throws if its view is missing or is of another type.
    target.separatorView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.separator, "field 'separatorView'", android.view.View.class);
  }

  @Override
  public void unbind() {
    SequenceQuizDuelHeaderView target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.separatorView = null;
  }
}
