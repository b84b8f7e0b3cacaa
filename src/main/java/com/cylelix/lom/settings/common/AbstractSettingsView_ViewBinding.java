/*
 * Fills the row's picture and title fields from the source view and clears them again in unbind.
 * Subclass bindings call this constructor first and then bind their own views.
 */
package com.cylelix.lom.settings.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.loreal.air.R;

/**
 * Binds the settings row's picture and title.
 */
public class AbstractSettingsView_ViewBinding implements Unbinder {
  private AbstractSettingsView target;

  public AbstractSettingsView_ViewBinding(AbstractSettingsView target) {
    // When no other source is given, the row searches itself.
    this(target, target);
  }

  public AbstractSettingsView_ViewBinding(AbstractSettingsView target, View source) {
    this.target = target;

    target.pictoImageView = Utils.findRequiredViewAsType(source, R.id.picto, "field 'pictoImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'titleTextView'", TextView.class);
  }

  /**
   * Subclasses must call this from their own unbind so the picture and title fields are cleared
   * too.
   */
  @Override
  @CallSuper
  public void unbind() {
    AbstractSettingsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictoImageView = null;
    target.titleTextView = null;
  }
}
