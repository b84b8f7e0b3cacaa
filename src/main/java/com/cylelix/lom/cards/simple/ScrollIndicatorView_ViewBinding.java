/*
 * Connects ScrollIndicatorView's three arrow fields to the image views with ids arrow1, arrow2 and
 * arrow3 under a source view, and nulls them on unbind(). The one-argument constructor uses the
 * indicator itself as the source, matching init()'s bind(this) after inflating its layout.
 */
package com.cylelix.lom.cards.simple;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class ScrollIndicatorView_ViewBinding implements Unbinder {
  private ScrollIndicatorView target;

  public ScrollIndicatorView_ViewBinding(ScrollIndicatorView target) {
    this(target, target);
  }

  public ScrollIndicatorView_ViewBinding(ScrollIndicatorView target, View source) {
    this.target = target;

    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow1, "field 'arrow1'", ImageView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow2, "field 'arrow2'", ImageView.class);
    target.arrow3 = Utils.findRequiredViewAsType(source, R.id.arrow3, "field 'arrow3'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScrollIndicatorView target = this.target;
    // Once the target is nulled, a second unbind() throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arrow1 = null;
    target.arrow2 = null;
    target.arrow3 = null;
  }
}
