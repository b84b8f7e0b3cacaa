/*
 * Fills ChallengeCorrectionFragment's pager and scroll progress view fields by looking up their
 * ids in the given source view, and sets both back to null on unbind.
 */
package com.cylelix.lom.sequences.challenge.correction;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.cylelix.lom.sequences.scroll.SequenceScrollProgressView;

public class ChallengeCorrectionFragment_ViewBinding implements Unbinder {
  private ChallengeCorrectionFragment target;

  public ChallengeCorrectionFragment_ViewBinding(ChallengeCorrectionFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_correction_viewPager, "field 'viewPager'", ViewPager.class);
    target.scrollProgressView = Utils.findRequiredViewAsType(source, R.id.scroll_progress_view, "field 'scrollProgressView'", SequenceScrollProgressView.class);
  }

  @Override
  public void unbind() {
    ChallengeCorrectionFragment target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.scrollProgressView = null;
  }
}
