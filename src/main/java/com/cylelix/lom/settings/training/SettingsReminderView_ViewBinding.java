/*
 * Built with the row, which is its own source when no other view is given, it looks up every view
 * at once and fails fast if one is missing. unbind undoes all of it and may run only once.
 */
package com.cylelix.lom.settings.training;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylelix.lom.R;

/**
 * Binds the reminder row's picture, button, spinner and title, and wires the button to
 * onButtonClick.
 */
public class SettingsReminderView_ViewBinding implements Unbinder {
  private SettingsReminderView target;

  /**
   * Kept apart from target.actionButton so unbind can still detach the listener after the target's
   * fields are nulled.
   */
  private View buttonView;

  public SettingsReminderView_ViewBinding(SettingsReminderView target) {
    this(target, target);
  }

  public SettingsReminderView_ViewBinding(final SettingsReminderView target, View source) {
    this.target = target;

    target.pictoImageView = Utils.findRequiredViewAsType(source, R.id.picto, "field 'pictoImageView'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.button, "field 'actionButton' and method 'onButtonClick'");
    target.actionButton = Utils.castView(view, R.id.button, "field 'actionButton'", Button.class);
    buttonView = view;
    // The debouncing listener lets only the first of several quick taps through, so a double tap
    // doesn't run onButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsReminderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictoImageView = null;
    target.actionButton = null;
    target.spinner = null;
    target.titleTextView = null;

    // Removing the listener drops the anonymous class's hold on target, so the row can be
    // collected.
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
