/*
 * Binds the gallery fragment's root layout, zoomable image view and close button from the inflated
 * view, and routes close-button clicks to onCloseClick; unbind clears those fields, the listener
 * and the target.
 */
package com.cylelix.lom.players.image;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  private View view7f09010b;

  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, quoting the field description, when the id is missing or has
    // another view type, so a layout mismatch fails at bind time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageViewTouch.class);
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onCloseClick'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageButton.class);
    view7f09010b = view;
    // Butter Knife's debouncing listener drops a click that follows another too closely, so a
    // double tap navigates back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.imageView = null;
    target.closeButton = null;

    view7f09010b.setOnClickListener(null);
    view7f09010b = null;
  }
}
