/*
 * Binds AbstractSettingsValueView's value text view to its layout after the parent binding runs,
 * and nulls it on unbind.
 */
package com.cylelix.lom.settings.common;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.loreal.air.R;

public class AbstractSettingsValueView_ViewBinding extends AbstractSettingsView_ViewBinding {
  private AbstractSettingsValueView target;

  public AbstractSettingsValueView_ViewBinding(AbstractSettingsValueView target) {
    this(target, target);
  }

  public AbstractSettingsValueView_ViewBinding(AbstractSettingsValueView target, View source) {
    super(target, source);

    this.target = target;

    // A missing value view makes this lookup fail rather than leave the field null.
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.value, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AbstractSettingsValueView target = this.target;
    // Clearing twice throws; after this field is nulled, super.unbind clears the base fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueTextView = null;

    super.unbind();
  }
}
