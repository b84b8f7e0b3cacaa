/*
 * Connects a NoDataView's image, title, subtitle and button fields to the views with the no_data
 * ids under a source view, which defaults to the target itself. All four lookups are required, so
 * construction throws if any id is absent or holds another view type.
 */
package com.cylelix.lom.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;

public final class NoDataView_ViewBinding implements Unbinder {
  private NoDataView target;

  public NoDataView_ViewBinding(NoDataView target) {
    this(target, target);
  }

  public NoDataView_ViewBinding(NoDataView target, View source) {
    this.target = target;

    target.noDataImageView = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImageView'", ImageView.class);
    target.noDataTitleTextView = Utils.findRequiredViewAsType(source, R.id.no_data_title, "field 'noDataTitleTextView'", TextView.class);
    target.noDataSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.no_data_subtitle, "field 'noDataSubtitleTextView'", TextView.class);
    target.noDataButton = Utils.findRequiredViewAsType(source, R.id.no_data_button, "field 'noDataButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    NoDataView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes a repeated unbind fail fast rather
    // than quietly succeed.
    this.target = null;

    target.noDataImageView = null;
    target.noDataTitleTextView = null;
    target.noDataSubtitleTextView = null;
    target.noDataButton = null;
  }
}
