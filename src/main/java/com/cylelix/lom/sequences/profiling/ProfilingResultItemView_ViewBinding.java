/*
 * Looks up a profiling result row's title, description and progress bar by id and stores them in
 * the row's fields, then clears those fields when unbound.
 */
package com.cylelix.lom.sequences.profiling;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AppCompatProgressBar;

/**
 * Binds the title, description and progress bar of a profile's result row.
 */
public class ProfilingResultItemView_ViewBinding implements Unbinder {
  private ProfilingResultItemView target;

  public ProfilingResultItemView_ViewBinding(ProfilingResultItemView target) {
    // The row itself is the view that is searched when no separate source is given.
    this(target, target);
  }

  public ProfilingResultItemView_ViewBinding(ProfilingResultItemView target, View source) {
    this.target = target;

    // Each lookup fails at once if its view is missing or is of another type.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppCompatProgressBar.class);
  }

  @Override
  public void unbind() {
    ProfilingResultItemView target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
    target.titleTextView = null;
    target.progressBar = null;
  }
}
