/*
 * Binds a HeaderImageView's cover and blurred image, both SimpleDraweeView instances, and its left
 * and right spacers, kept as plain View, to children found by id. Every lookup throws on a missing
 * id, and the two image lookups also throw on a wrong type. Unbind nulls all four fields and can
 * run only once.
 */
package com.cylelix.lom.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.R;

public final class HeaderImageView_ViewBinding implements Unbinder {
  private HeaderImageView target;

  public HeaderImageView_ViewBinding(HeaderImageView target) {
    this(target, target);
  }

  public HeaderImageView_ViewBinding(HeaderImageView target, View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", SimpleDraweeView.class);
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.blur, "field 'blurImage'", SimpleDraweeView.class);
    // Spacers are fetched without a type check because only View is needed.
    target.leftSpacer = Utils.findRequiredView(source, R.id.spacer_left, "field 'leftSpacer'");
    target.rightSpacer = Utils.findRequiredView(source, R.id.spacer_right, "field 'rightSpacer'");
  }

  @Override
  public void unbind() {
    HeaderImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.blurImage = null;
    target.leftSpacer = null;
    target.rightSpacer = null;
  }
}
