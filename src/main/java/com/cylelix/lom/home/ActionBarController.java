/*
 * Wraps the activity's support action bar so screens can set its visibility, title and up button.
 * Every call quietly does nothing when the activity has no support action bar.
 */
package com.cylelix.lom.home;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.cylelix.lom.R;

/**
 * Drives the main activity's action bar: shown or hidden, and what its top-left button is.
 */
public class ActionBarController {

    public enum LeftButtonMode {
        BACK,
        HOME,
        HIDDEN
    }

    private final AppCompatActivity activity;
    /**
     * The mode starts as HIDDEN and is recorded even when no action bar exists. getMenuMode
     * therefore reports the last requested mode, not what is on screen.
     */
    private LeftButtonMode menuMode = LeftButtonMode.HIDDEN;

    public ActionBarController(AppCompatActivity activity) {
        this.activity = activity;
    }

    public LeftButtonMode getMenuMode() {
        return menuMode;
    }

    public void setMenuMode(LeftButtonMode mode) {
        menuMode = mode;
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;
        // BACK and HOME both show the up button, but only HOME swaps in the home drawable. Passing
        // null restores the theme's default indicator.
        actionBar.setDisplayHomeAsUpEnabled(mode != LeftButtonMode.HIDDEN);
        if (mode == LeftButtonMode.HOME) {
            actionBar.setHomeAsUpIndicator(R.drawable.ui_home_button);
        } else {
            actionBar.setHomeAsUpIndicator(null);
        }
    }

    public void setVisible(boolean visible) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) return;
        if (visible) actionBar.show(); else actionBar.hide();
    }

    public void setTitle(CharSequence title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(title);
    }
}
