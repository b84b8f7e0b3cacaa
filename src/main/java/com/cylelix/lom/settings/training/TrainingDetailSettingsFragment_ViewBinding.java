/*
 * Sets the fragment's rootLayout from the fragment's inflated view and clears it again in unbind,
 * which throws on a second call.
 */
package com.cylelix.lom.settings.training;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;

/**
 * Binds the layout the settings sections are added to.
 */
public class TrainingDetailSettingsFragment_ViewBinding implements Unbinder {
  private TrainingDetailSettingsFragment target;

  /**
   * Only the two-argument form exists, since a fragment is not a View and the source must be its
   * inflated view.
   */
  public TrainingDetailSettingsFragment_ViewBinding(TrainingDetailSettingsFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDetailSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
  }
}
