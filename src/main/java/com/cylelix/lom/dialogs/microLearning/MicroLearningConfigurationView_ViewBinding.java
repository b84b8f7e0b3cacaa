/*
 * Binds a micro-learning configuration view's title and result labels, yes and no buttons, weekend
 * label and switch, and a period label with plus and minus buttons. The yes, no, plus and minus
 * buttons get debouncing listeners that forward to onValidateClick, onCancelClick,
 * onIncreasePeriodClick and onDecreasePeriodClick. The binding attaches no listener to the weekend
 * switch. unbind nulls all nine fields, removes the four listeners and throws if called twice.
 */
package com.cylelix.lom.dialogs.microLearning;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

public final class MicroLearningConfigurationView_ViewBinding implements Unbinder {
  private MicroLearningConfigurationView target;

  /**
   * The four View fields hold the clickable views so unbind can detach their listeners.
   */
  private View view7f0904ac;

  private View view7f0902a0;

  private View view7f0902dd;

  private View view7f0902dc;

  /**
   * For a view that holds its own layout, the view is both the object that receives the fields and
   * the root searched for ids, so call this after its children exist.
   */
  public MicroLearningConfigurationView_ViewBinding(MicroLearningConfigurationView target) {
    this(target, target);
  }

  public MicroLearningConfigurationView_ViewBinding(final MicroLearningConfigurationView target,
      View source) {
    this.target = target;

    View view;
    // title is looked up through butterknife.R while the other ids use com.cylelix.lom.R, so
    // the two must agree on the id.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.resultTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.result, "field 'resultTextView'", TextView.class);
    // findRequiredView throws when the id is missing, and castView then throws if the found view
    // is not a MaterialButton, so both the id and the type must match the layout.
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.yes_button, "field 'positiveButton' and method 'onValidateClick'");
    target.positiveButton = Utils.castView(view, com.cylelix.lom.R.id.yes_button, "field 'positiveButton'", MaterialButton.class);
    view7f0904ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onValidateClick();
      }
    });
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.no_button, "field 'negativeButton' and method 'onCancelClick'");
    target.negativeButton = Utils.castView(view, com.cylelix.lom.R.id.no_button, "field 'negativeButton'", MaterialButton.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.weekendTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.weekend_label, "field 'weekendTextView'", TextView.class);
    // The switch is bound as a SwitchCompat, so the layout must use that class or a subclass at
    // weekend_switch.
    target.weekendSwitch = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.weekend_switch, "field 'weekendSwitch'", SwitchCompat.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, com.cylelix.lom.R.id.period_label, "field 'periodTextView'", TextView.class);
    // This binding puts no limit on the period; a click only calls onIncreasePeriodClick on the
    // target.
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.period_plus_button, "field 'periodPlusButton' and method 'onIncreasePeriodClick'");
    target.periodPlusButton = Utils.castView(view, com.cylelix.lom.R.id.period_plus_button, "field 'periodPlusButton'", MaterialButton.class);
    view7f0902dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncreasePeriodClick();
      }
    });
    view = Utils.findRequiredView(source, com.cylelix.lom.R.id.period_minus_button, "field 'periodMinusButton' and method 'onDecreasePeriodClick'");
    target.periodMinusButton = Utils.castView(view, com.cylelix.lom.R.id.period_minus_button, "field 'periodMinusButton'", MaterialButton.class);
    view7f0902dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecreasePeriodClick();
      }
    });
  }

  @Override
  public void unbind() {
    MicroLearningConfigurationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second call hits the null check and throws.
    this.target = null;

    target.titleTextView = null;
    target.resultTextView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.weekendTextView = null;
    target.weekendSwitch = null;
    target.periodTextView = null;
    target.periodPlusButton = null;
    target.periodMinusButton = null;

    // Each listener holds the target captured by the constructor, so removing the listeners lets
    // the view be released after unbind.
    view7f0904ac.setOnClickListener(null);
    view7f0904ac = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0902dd.setOnClickListener(null);
    view7f0902dd = null;
    view7f0902dc.setOnClickListener(null);
    view7f0902dc = null;
  }
}
