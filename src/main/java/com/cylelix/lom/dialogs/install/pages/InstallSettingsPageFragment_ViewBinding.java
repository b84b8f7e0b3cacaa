/*
 * Binds the install settings page's root layout, continue button and download image into fields of
 * the fragment. Clicks on both the button and the image are routed to the fragment's
 * onContinueClick. The constructor must run against the inflated view before those fields are
 * read. unbind reverses it by clearing the fields and removing both listeners, and it can succeed
 * only once.
 */
package com.cylelix.lom.dialogs.install.pages;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public final class InstallSettingsPageFragment_ViewBinding implements Unbinder {
  private InstallSettingsPageFragment target;

  /**
   * These two fields keep the clickable views so that unbind can detach their listeners after the
   * fragment's own fields are cleared.
   */
  private View view7f0900cd;

  private View view7f090163;

  public InstallSettingsPageFragment_ViewBinding(final InstallSettingsPageFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from source, so a layout missing any of these views fails here instead of later.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // This lookup uses the R class of com.loreal.air, while the other ids come from
    // com.cylelix.lom.R, so the id must exist in that package's resources.
    view = Utils.findRequiredView(source, com.loreal.air.R.id.button, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = Utils.castView(view, com.loreal.air.R.id.button, "field 'continueButton'", Button.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_image, "field 'downloadImageView' and method 'onContinueClick'");
    target.downloadImageView = Utils.castView(view, R.id.download_image, "field 'downloadImageView'", ImageView.class);
    view7f090163 = view;
    // Tapping the image does the same as tapping the continue button; the debouncing listener
    // ignores a second tap that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    InstallSettingsPageFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.continueButton = null;
    target.downloadImageView = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the fragment reachable.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
  }
}
