/*
 * Binds the three required child views of a block image view (its layout, its placeholder image
 * and its zoom icon) into the view's fields, and clears them on unbind. Each view is looked up by
 * id under the source view and cast to its expected type. Unbind can only run once.
 */
package com.cylelix.lom.blocksList.blocks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;
import com.cylelix.lom.views.RatioPlaceholderImageView;

public class BlockImageView_ViewBinding implements Unbinder {
  private BlockImageView target;

  /**
   * Uses the target view itself as the root to search for the child views.
   */
  public BlockImageView_ViewBinding(BlockImageView target) {
    this(target, target);
  }

  public BlockImageView_ViewBinding(BlockImageView target, View source) {
    this.target = target;

    target.blockLayout = Utils.findRequiredViewAsType(source, R.id.blockLayout, "field 'blockLayout'", RelativeLayout.class);
    target.blockImage = Utils.findRequiredViewAsType(source, R.id.blockImage, "field 'blockImage'", RatioPlaceholderImageView.class);
    target.blockZoom = Utils.findRequiredViewAsType(source, R.id.blockZoom, "field 'blockZoom'", ImageView.class);
  }

  @Override
  public void unbind() {
    BlockImageView target = this.target;
    // A second unbind fails here, because the first call nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockLayout = null;
    target.blockImage = null;
    target.blockZoom = null;
  }
}
