/*
 * Extends the image block binding with the play button of a video block. The parent constructor
 * binds the three shared fields first, then this class binds the button. Unbind clears the button
 * and then hands off to the parent, so each binding level clears only its own fields.
 */
package com.cylelix.lom.blocksList.blocks;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.cylelix.lom.R;

public final class BlockVideoView_ViewBinding extends BlockImageView_ViewBinding {
  private BlockVideoView target;

  public BlockVideoView_ViewBinding(BlockVideoView target) {
    this(target, target);
  }

  public BlockVideoView_ViewBinding(BlockVideoView target, View source) {
    // Passing the video view here requires it to be a BlockImageView subtype; the parent keeps its
    // own reference for its own unbind.
    super(target, source);

    this.target = target;

    target.blockPlayButton = Utils.findRequiredViewAsType(source, R.id.blockPlayButton, "field 'blockPlayButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BlockVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockPlayButton = null;

    // Runs after this level's null check, so a repeated unbind fails here before the parent is
    // reached.
    super.unbind();
  }
}
