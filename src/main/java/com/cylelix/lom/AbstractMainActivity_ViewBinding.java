/*
 * Binds AbstractMainActivity's drawer, right-panel, account-reminder and main-layout fields to
 * views looked up by id under a source view, which defaults to the window's decor view, and sets
 * them back to null on unbind. Each lookup is optional, so a layout without one of these ids
 * leaves that field null instead of failing.
 */
package com.cylelix.lom;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AbstractMainActivity_ViewBinding implements Unbinder {
    private AbstractMainActivity target;

    public AbstractMainActivity_ViewBinding(AbstractMainActivity target) {
        // The decor view spans the whole window, so any id in the activity's content layout can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    public AbstractMainActivity_ViewBinding(AbstractMainActivity target, View source) {
        this.target = target;

        target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.rightPanel = Utils.findOptionalViewAsType(source, R.id.right_panel, "field 'rightPanel'", FrameLayout.class);
        target.accountReminderLayout = Utils.findOptionalViewAsType(source, R.id.account_reminder_layout, "field 'accountReminderLayout'", FrameLayout.class);
        target.mainLayout = Utils.findOptionalViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AbstractMainActivity target = this.target;
        // Unbinding works only once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.rightPanel = null;
        target.accountReminderLayout = null;
        target.mainLayout = null;
    }
}
