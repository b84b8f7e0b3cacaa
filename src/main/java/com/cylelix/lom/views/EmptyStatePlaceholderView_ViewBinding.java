/*
 * Wires an EmptyStatePlaceholderView's picture, title and button fields to child views found by id
 * under a source view, and clears them again on unbind. The one-argument constructor searches the
 * target itself. A missing view, or one of the wrong type, makes the lookup throw, so the layout
 * must contain all three ids.
 */
package com.cylelix.lom.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.cylelix.lom.R;

public final class EmptyStatePlaceholderView_ViewBinding implements Unbinder {
  private EmptyStatePlaceholderView target;

  public EmptyStatePlaceholderView_ViewBinding(EmptyStatePlaceholderView target) {
    this(target, target);
  }

  public EmptyStatePlaceholderView_ViewBinding(EmptyStatePlaceholderView target, View source) {
    this.target = target;

    target.emptyStatePicto = Utils.findRequiredViewAsType(source, R.id.emptyStatePicto, "field 'emptyStatePicto'", ImageView.class);
    target.emptyStateTitle = Utils.findRequiredViewAsType(source, R.id.emptyStateTitle, "field 'emptyStateTitle'", TextView.class);
    target.emptyStateButton = Utils.findRequiredViewAsType(source, R.id.emptyStateButton, "field 'emptyStateButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    EmptyStatePlaceholderView target = this.target;
    // Unbinding works once only: the target reference is dropped first, so a second call throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStatePicto = null;
    target.emptyStateTitle = null;
    target.emptyStateButton = null;
  }
}
