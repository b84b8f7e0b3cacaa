/*
 * Connects AbstractSettingsSwitchView's annotated fields to views in its inflated layout after the
 * parent binding has bound the base fields, and clears them again on unbind.
 */
package com.cylelix.lom.settings.common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

import com.loreal.air.R;

public class AbstractSettingsSwitchView_ViewBinding extends AbstractSettingsView_ViewBinding {
  private AbstractSettingsSwitchView target;

  public AbstractSettingsSwitchView_ViewBinding(AbstractSettingsSwitchView target) {
    // Uses the view itself as the root in which the child views are looked up.
    this(target, target);
  }

  public AbstractSettingsSwitchView_ViewBinding(AbstractSettingsSwitchView target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup leaves the subtitle null when the layout lacks it, while the required
    // switch lookup fails if that view is missing.
    target.subtitleTextView = Utils.findOptionalViewAsType(source, R.id.subtitle, "field 'subtitleTextView'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.switch_view, "field 'switchView'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    AbstractSettingsSwitchView target = this.target;
    // A second unbind throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitleTextView = null;
    target.switchView = null;

    // The parent's fields are cleared after this class's fields.
    super.unbind();
  }
}
