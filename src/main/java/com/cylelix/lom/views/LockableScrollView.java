/*
 * Makes both touch entry points depend on a flag. While the flag is off, the ScrollView neither
 * takes a gesture from its children nor scrolls on one itself.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling by the user may be turned off; the code still scrolls it.
 */
public class LockableScrollView extends ScrollView {

    /**
     * Starts enabled, so the view behaves like a plain ScrollView until it is locked.
     */
    private boolean scrollingEnabled = true;

    public LockableScrollView(Context context) {
        super(context);
    }

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingEnabled(boolean scrollingEnabled) {
        this.scrollingEnabled = scrollingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false while locked leaves the touches to the children, so they can still be
        // used.
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollingEnabled && super.onTouchEvent(event);
    }
}
