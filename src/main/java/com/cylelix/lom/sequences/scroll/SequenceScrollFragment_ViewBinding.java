/*
 * Binds the scroll fragment's view pager and card support frame into the fragment's fields, and
 * clears them again on unbind. Each lookup fails with an exception naming the field if the view is
 * missing or has another type.
 */
package com.cylelix.lom.sequences.scroll;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceScrollFragment_ViewBinding implements Unbinder {
  private SequenceScrollFragment target;

  public SequenceScrollFragment_ViewBinding(SequenceScrollFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.cardSupportFrameLayout = Utils.findRequiredViewAsType(source, R.id.card_support_layout, "field 'cardSupportFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SequenceScrollFragment target = this.target;
    // Clearing target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.cardSupportFrameLayout = null;
  }
}
