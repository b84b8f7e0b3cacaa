/*
 * Binds a nearable unlock view's title and description labels and three buttons. PIN code, cancel
 * and retry clicks are routed to onPinCodeButtonClick, onCancelButtonClick and onRetryButtonClick
 * on the target. The three clickable views are also kept in private fields so that unbind can
 * remove their listeners after nulling the five target fields. A second unbind throws.
 */
package com.cylelix.lom.dialogs.nearable;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public final class NearableUnlockView_ViewBinding implements Unbinder {
  private NearableUnlockView target;

  private View view7f0902fd;

  private View view7f0900d2;

  private View view7f090357;

  /**
   * Uses the view itself as the lookup root, so its children must exist when this runs.
   */
  public NearableUnlockView_ViewBinding(NearableUnlockView target) {
    this(target, target);
  }

  public NearableUnlockView_ViewBinding(final NearableUnlockView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is absent,
    // so the view must contain all five ids.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.description, "field 'descriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.pincode_button, "field 'pinCodeButton' and method 'onPinCodeButtonClick'");
    target.pinCodeButton = Utils.castView(view, com.cylelix.lom.R.id.pincode_button, "field 'pinCodeButton'", MaterialButton.class);
    view7f0902fd = view;
    // The debouncing listener ignores a second tap delivered before clicks are re-enabled on the
    // main thread, so a quick double tap on PIN, cancel or retry reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinCodeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.cancel_button, "field 'cancelButton' and method 'onCancelButtonClick'");
    target.cancelButton = Utils.castView(view, com.cylelix.lom.R.id.cancel_button, "field 'cancelButton'", MaterialButton.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.retry_button, "field 'retryButton' and method 'onRetryButtonClick'");
    target.retryButton = Utils.castView(view, com.cylelix.lom.R.id.retry_button, "field 'retryButton'", MaterialButton.class);
    view7f090357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearableUnlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.pinCodeButton = null;
    target.cancelButton = null;
    target.retryButton = null;

    // Listeners are detached in the order they were added, and each removal releases the captured
    // target.
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f090357.setOnClickListener(null);
    view7f090357 = null;
  }
}
