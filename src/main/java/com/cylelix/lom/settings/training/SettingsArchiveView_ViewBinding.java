/*
 * Connects a SettingsArchiveView to its value view. The constructor looks up R.id.value and routes
 * its clicks through a debouncing listener to onValueClick, and unbind detaches that listener and
 * drops the references. Base-class bindings are set up first in the constructor and released last
 * in unbind.
 */
package com.cylelix.lom.settings.training;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.loreal.air.R;
import com.cylelix.lom.settings.common.AbstractSettingsValueView_ViewBinding;

public class SettingsArchiveView_ViewBinding extends AbstractSettingsValueView_ViewBinding {
    private SettingsArchiveView target;

    private View valueView;

    public SettingsArchiveView_ViewBinding(SettingsArchiveView target) {
        // Uses the view itself as the root in which the value view is searched.
        this(target, target);
    }

    public SettingsArchiveView_ViewBinding(final SettingsArchiveView target, View source) {
        super(target, source);

        this.target = target;

        View view;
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
        // A second unbind call fails here instead of touching the already cleared valueView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        valueView.setOnClickListener(null);
        valueView = null;

        super.unbind();
    }
}
