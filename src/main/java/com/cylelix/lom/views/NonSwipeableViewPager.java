/*
 * Makes both touch entry points depend on a flag, so while it is off the ViewPager neither steals
 * a drag from its pages nor moves on one. setCurrentItem still changes pages.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages the user may be kept from swiping; the code still moves between them.
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * Starts allowed, so the pager swipes normally until allowSwipe(false) is called.
     */
    private boolean swipeAllowed = true;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void allowSwipe(boolean swipeAllowed) {
        this.swipeAllowed = swipeAllowed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves touches to the page's own views.
        return swipeAllowed && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeAllowed && super.onTouchEvent(event);
    }
}
