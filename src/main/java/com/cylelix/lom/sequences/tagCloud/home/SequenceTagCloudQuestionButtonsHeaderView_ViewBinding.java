/*
 * Connects SequenceTagCloudQuestionButtonsHeaderView's fields and its click handler to views in
 * its inflated layout, and undoes that in unbind. The constructor looks up each required view,
 * stores it on the target, and routes start button taps to onStartClick.
 */
package com.cylelix.lom.sequences.tagCloud.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class SequenceTagCloudQuestionButtonsHeaderView_ViewBinding implements Unbinder {
  private SequenceTagCloudQuestionButtonsHeaderView target;

  /**
   * Keeps the start button so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View view2131297288;

  public SequenceTagCloudQuestionButtonsHeaderView_ViewBinding(
      SequenceTagCloudQuestionButtonsHeaderView target) {
    // With no separate source, the view itself is the root searched for child views.
    this(target, target);
  }

  public SequenceTagCloudQuestionButtonsHeaderView_ViewBinding(
      final SequenceTagCloudQuestionButtonsHeaderView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the inflated
    // layout, so a layout change surfaces at bind time.
    view = Utils.findRequiredView(source, R.id.tag_cloud_start_button, "field 'startButton' and method 'onStartClick'");
    target.startButton = Utils.castView(view, R.id.tag_cloud_start_button, "field 'startButton'", Button.class);
    view2131297288 = view;
    // A debouncing listener drops rapid repeated taps, so one burst of taps does not post several
    // start events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_header_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tag_cloud_header_description, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SequenceTagCloudQuestionButtonsHeaderView target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startButton = null;
    target.titleTextView = null;
    target.descriptionTextView = null;

    view2131297288.setOnClickListener(null);
    view2131297288 = null;
  }
}
