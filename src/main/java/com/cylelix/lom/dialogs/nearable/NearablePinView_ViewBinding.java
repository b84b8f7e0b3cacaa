/*
 * Binds a nearable PIN view's title and description and its no and yes buttons into the fields
 * cancelButton and actionButton. Their clicks are forwarded to onCancelButtonClick and
 * onActionButtonClick. Binding happens once in the constructor, and unbind undoes it and throws if
 * repeated.
 */
package com.cylelix.lom.dialogs.nearable;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public final class NearablePinView_ViewBinding implements Unbinder {
  private NearablePinView target;

  private View view7f0902a0;

  private View view7f0904ac;

  /**
   * Binds the view to children inside itself, so its layout must already be present.
   */
  public NearablePinView_ViewBinding(NearablePinView target) {
    this(target, target);
  }

  public NearablePinView_ViewBinding(final NearablePinView target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.description, "field 'descriptionTextView'", TextView.class);
    // The layout's no_button id becomes cancelButton and yes_button becomes actionButton, so
    // renaming either id makes construction fail with an IllegalStateException.
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.no_button, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = Utils.castView(view, com.cylelix.lom.R.id.no_button, "field 'cancelButton'", MaterialButton.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.yes_button, "field 'actionButton' and method 'onActionButtonClick'");
    target.actionButton = Utils.castView(view, com.cylelix.lom.R.id.yes_button, "field 'actionButton'", MaterialButton.class);
    view7f0904ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearablePinView target = this.target;
    // target is null only after an earlier unbind, so this check turns a double unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.cancelButton = null;
    target.actionButton = null;

    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
  }
}
