/*
 * Binds the tag cloud result fragment's question text, its tab strip and its pager into the
 * fragment's fields. A missing view or a wrong type throws at binding time. unbind nulls all three
 * fields, and a second call throws.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cylelix.lom.R;
import com.cylelix.lom.views.NonSwipeableViewPager;
import com.google.android.material.tabs.TabLayout;

public class SequenceTagCloudResultFragment_ViewBinding implements Unbinder {
  private SequenceTagCloudResultFragment target;

  public SequenceTagCloudResultFragment_ViewBinding(SequenceTagCloudResultFragment target, View source) {
    this.target = target;

    target.questionTextView = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTextView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'tabLayout'", TabLayout.class);
    // The view at view_pager must be a NonSwipeableViewPager, not just any ViewPager, or the cast
    // check fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudResultFragment target = this.target;
    // The null check on the saved target is what detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTextView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
