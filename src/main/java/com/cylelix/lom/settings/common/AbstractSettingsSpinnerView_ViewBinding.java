/*
 * Extends the row binding: super binds the picture and title first, then this binds the button and
 * spinner. Its unbind clears its own fields before letting the parent clear the rest.
 */
package com.cylelix.lom.settings.common;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.loreal.air.R;

/**
 * Binds the button and the spinner after the parent bindings.
 */
public class AbstractSettingsSpinnerView_ViewBinding extends AbstractSettingsView_ViewBinding {
  private AbstractSettingsSpinnerView target;

  public AbstractSettingsSpinnerView_ViewBinding(AbstractSettingsSpinnerView target) {
    this(target, target);
  }

  public AbstractSettingsSpinnerView_ViewBinding(AbstractSettingsSpinnerView target, View source) {
    super(target, source);

    this.target = target;

    target.actionButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'actionButton'", Button.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    AbstractSettingsSpinnerView target = this.target;
    // A second unbind throws here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionButton = null;
    target.spinner = null;

    // Both bindings keep their own target field, so the parent's check still passes after this
    // one's has been nulled.
    super.unbind();
  }
}
