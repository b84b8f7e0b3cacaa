/*
 * Binding helper for the live session view: it finds each child by id, stores it in the view's
 * fields and connects the content layout's clicks to onCellClick. unbind clears the fields and
 * removes that click listener, and a second call throws.
 */
package com.cylelix.lom.trainingDetail.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

public class TrainingDetailContentLiveSessionView_ViewBinding implements Unbinder {
  private TrainingDetailContentLiveSessionView target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View contentLayoutView;

  public TrainingDetailContentLiveSessionView_ViewBinding(TrainingDetailContentLiveSessionView target) {
    this(target, target);
  }

  public TrainingDetailContentLiveSessionView_ViewBinding(final TrainingDetailContentLiveSessionView target,
      View source) {
    this.target = target;

    target.dotView = Utils.findRequiredView(source, R.id.training_detail_content_live_session_dot, "field 'dotView'");
    target.triangleView = Utils.findRequiredView(source, R.id.training_detail_content_live_session_triangle, "field 'triangleView'");
    View view;
    // A single lookup serves both the field and the click handler; castView then throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.training_detail_content_live_session_layout, "field 'contentLayout' and method 'onCellClick'");
    target.contentLayout = Utils.castView(view, R.id.training_detail_content_live_session_layout, "field 'contentLayout'", LinearLayout.class);
    contentLayoutView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so one quick double tap does not
    // open two dialogs or two code prompts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCellClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.training_detail_content_live_session_title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.training_detail_content_live_session_subtitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainingDetailContentLiveSessionView target = this.target;
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotView = null;
    target.triangleView = null;
    target.contentLayout = null;
    target.titleTextView = null;
    target.subtitleTextView = null;

    // Removing the listener stops the layout from keeping a reference to the view through the
    // click handler once it is unbound.
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
