/*
 * Wires a SettingsLiveView's value view to its onValueClick handler through a debouncing click
 * listener, on top of the base bindings, and undoes this in unbind. The single-argument
 * constructor searches within the target view itself.
 */
package com.cylelix.lom.settings.training;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loreal.air.R;
import com.cylelix.lom.settings.common.AbstractSettingsValueView_ViewBinding;

public class SettingsLiveView_ViewBinding extends AbstractSettingsValueView_ViewBinding {
    private SettingsLiveView target;

    private View valueView;

    public SettingsLiveView_ViewBinding(SettingsLiveView target) {
        this(target, target);
    }

    public SettingsLiveView_ViewBinding(final SettingsLiveView target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The lookup is required, so a layout without an R.id.value view fails at bind time rather
        // than on click.
        view = Utils.findRequiredView(source, R.id.value, "method 'onValueClick'");
        valueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onValueClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a double unbind, which would otherwise dereference the cleared valueView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        valueView.setOnClickListener(null);
        valueView = null;

        super.unbind();
    }
}
