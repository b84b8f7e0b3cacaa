/*
 * Looks up the three views of a toolbox row and stores them on the row's fields; unbind nulls them
 * and may be called only once.
 */
package com.cylelix.lom.trainingDetail.toolboxes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylelix.lom.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the toolbox row's image, title and subtitle.
 */
public class TrainingToolboxItemView_ViewBinding implements Unbinder {
  private TrainingToolboxItemView target;

  /**
   * With no separate source, the row itself is searched, since it is a View holding its own
   * layout.
   */
  public TrainingToolboxItemView_ViewBinding(TrainingToolboxItemView target) {
    this(target, target);
  }

  public TrainingToolboxItemView_ViewBinding(TrainingToolboxItemView target, View source) {
    this.target = target;

    // SimpleDraweeView is Fresco's image view, and the lookup throws if the view exists with
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SimpleDraweeView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingToolboxItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
