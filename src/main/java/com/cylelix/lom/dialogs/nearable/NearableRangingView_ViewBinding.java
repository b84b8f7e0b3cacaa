/*
 * Binds a nearable ranging view's title, description, three circle views, their enclosing frame
 * layout, an OK image and one button whose clicks call onCancelButtonClick. Only the button gets a
 * listener, so only one View is kept for unbind to detach. unbind nulls all eight fields and can
 * succeed once.
 */
package com.cylelix.lom.dialogs.nearable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public final class NearableRangingView_ViewBinding implements Unbinder {
  private NearableRangingView target;

  private View view7f0900cd;

  /**
   * This constructor binds the view to its own hierarchy.
   */
  public NearableRangingView_ViewBinding(NearableRangingView target) {
    this(target, target);
  }

  public NearableRangingView_ViewBinding(final NearableRangingView target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.description, "field 'descriptionTextView'", TextView.class);
    // The circles are bound as plain Views with no type check, so any view class works at those
    // ids.
    target.circle1 = Utils.findRequiredView(source, com.cylelix.lom.R.id.circle1, "field 'circle1'");
    target.circle2 = Utils.findRequiredView(source, com.cylelix.lom.R.id.circle2, "field 'circle2'");
    target.circle3 = Utils.findRequiredView(source, com.cylelix.lom.R.id.circle3, "field 'circle3'");
    // The button id comes from the R class of com.loreal.air, while the others use
    // com.cylelix.lom.R or butterknife.R.
    view = Utils.findRequiredView(source, com.loreal.air.R.id.button, "field 'button' and method 'onCancelButtonClick'");
    target.button = Utils.castView(view, com.loreal.air.R.id.button, "field 'button'", MaterialButton.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    // circlesLayout and okImage are bound after the button, but every lookup runs before the
    // constructor returns, so a missing id anywhere stops the whole binding.
    target.circlesLayout = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.circles_layout, "field 'circlesLayout'", FrameLayout.class);
    target.okImage = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.ok_image, "field 'okImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NearableRangingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.circle1 = null;
    target.circle2 = null;
    target.circle3 = null;
    target.button = null;
    target.circlesLayout = null;
    target.okImage = null;

    // This releases the target captured by the only listener; the other fields had no listener to
    // remove.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
  }
}
