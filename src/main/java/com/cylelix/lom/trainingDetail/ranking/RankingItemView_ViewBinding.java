/*
 * Connects RankingItemView's four child-view fields to the views with matching ids under a source
 * view, and clears them again on unbind. The single-argument constructor searches inside the
 * target view itself.
 */
package com.cylelix.lom.trainingDetail.ranking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.views.AvatarLettersView;

public class RankingItemView_ViewBinding implements Unbinder {
  private RankingItemView target;

  public RankingItemView_ViewBinding(RankingItemView target) {
    this(target, target);
  }

  public RankingItemView_ViewBinding(RankingItemView target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view found has another type.
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionTextView'", TextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatarImageView'", AvatarLettersView.class);
  }

  @Override
  public void unbind() {
    RankingItemView target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTextView = null;
    target.pointsTextView = null;
    target.nameTextView = null;
    target.avatarImageView = null;
  }
}
