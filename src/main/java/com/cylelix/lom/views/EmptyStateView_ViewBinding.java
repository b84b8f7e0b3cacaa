/*
 * Fills an EmptyStateView's image and title fields from the views with the empty_state ids under a
 * source view, which defaults to the target itself, and nulls them on unbind. Each lookup throws
 * if its id is missing or holds another view type.
 */
package com.cylelix.lom.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public final class EmptyStateView_ViewBinding implements Unbinder {
  private EmptyStateView target;

  public EmptyStateView_ViewBinding(EmptyStateView target) {
    this(target, target);
  }

  public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
    this.target = target;

    target.noDataImageView = Utils.findRequiredViewAsType(source, R.id.empty_state_picto, "field 'noDataImageView'", ImageView.class);
    target.noDataTitleTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_title, "field 'noDataTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EmptyStateView target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataImageView = null;
    target.noDataTitleTextView = null;
  }
}
