/*
 * Fills the fragment's four bound view fields by looking up each ID in the given root view; each
 * lookup requires the view to exist with the expected type. unbind nulls those fields and drops
 * the target.
 */
package com.cylelix.lom.sequences.memo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.VerticalNonSwipeableViewPager;

public class SequenceMemoFragment_ViewBinding implements Unbinder {
  private SequenceMemoFragment target;

  public SequenceMemoFragment_ViewBinding(SequenceMemoFragment target, View source) {
    this.target = target;

    target.cardSupportFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_support_layout, "field 'cardSupportFrameLayout'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", VerticalNonSwipeableViewPager.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status'", SequenceMemoStatusView.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SequenceMemoFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSupportFrameLayout = null;
    target.viewPager = null;
    target.status = null;
    target.backgroundImageView = null;
  }
}
