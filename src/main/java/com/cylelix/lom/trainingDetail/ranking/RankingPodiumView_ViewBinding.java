/*
 * Extends the row binding with the podium's avatar container and border. The parent constructor
 * binds the four shared fields first. unbind clears the two podium fields before delegating to the
 * parent's unbind.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.modules.widget.circularImageView.CircularImageView;

public class RankingPodiumView_ViewBinding extends RankingItemView_ViewBinding {
  /**
   * Kept apart from the parent's target so the podium type is available without a cast; each class
   * clears its own reference.
   */
  private RankingPodiumView target;

  public RankingPodiumView_ViewBinding(RankingPodiumView target) {
    this(target, target);
  }

  public RankingPodiumView_ViewBinding(RankingPodiumView target, View source) {
    super(target, source);

    this.target = target;

    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatar_layout, "field 'avatarLayout'", FrameLayout.class);
    target.avatarBorder = Utils.findRequiredViewAsType(source, R.id.avatar_border, "field 'avatarBorder'", CircularImageView.class);
  }

  @Override
  public void unbind() {
    RankingPodiumView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarLayout = null;
    target.avatarBorder = null;

    super.unbind();
  }
}
