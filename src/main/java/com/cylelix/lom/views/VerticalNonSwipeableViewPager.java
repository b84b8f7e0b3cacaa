/*
 * Extends ViewPager with a swipe flag, an orientation and a page scroll duration set by
 * reflection. In vertical mode, touch coordinates are swapped and rescaled before ViewPager sees
 * them, so vertical drags read as horizontal ones. A page transformer then cancels the horizontal
 * slide and moves each page vertically instead. Any value other than VERTICAL for orientation acts
 * as horizontal.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A ViewPager that may refuse swipes, page vertically (orientation 1) and move between pages with
 * a given duration and interpolator.
 */
public class VerticalNonSwipeableViewPager extends ViewPager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private boolean isSwipeable = true;
    private int orientation = HORIZONTAL;

    public VerticalNonSwipeableViewPager(Context context) {
        super(context);
    }

    public VerticalNonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsSwipeable(boolean isSwipeable) {
        this.isSwipeable = isSwipeable;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // ViewPager's edge effects sit on the left and right edges, which do not match vertical
        // movement, so vertical mode turns them off.
        setOverScrollMode(orientation == VERTICAL ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
        // A null transformer removes the vertical one when switching back to horizontal.
        setPageTransformer(true, orientation == VERTICAL ? new VerticalPageTransformer() : null);
    }

    /** The pager's own scroller is replaced by one that takes the given time. */
    public void configurePageTransition(final int durationMs, Interpolator interpolator) {
        try {
            // Gets ViewPager's private mScroller field by reflection so it can be replaced with
            // the timed scroller below.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The duration ViewPager asks for is replaced by durationMs for every scroll,
                    // including setCurrentItem moves.
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (ReflectiveOperationException e) {
            // If the reflection fails, the trace is printed and the pager keeps its default
            // timing.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // swapped changes the incoming event in place rather than copying it.
        return isSwipeable && super.onInterceptTouchEvent(swapped(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeable && super.onTouchEvent(swapped(event));
    }

    private MotionEvent swapped(MotionEvent event) {
        if (orientation == VERTICAL) {
            // Swaps the axes and rescales each into the other's range. On a 1000×2000 view, a
            // touch at x 250, y 1800 becomes x 900 (1800/2000 × 1000) and y 500 (250/1000 × 2000).
            event.setLocation(event.getY() / getHeight() * getWidth(), event.getX() / getWidth() * getHeight());
        }
        return event;
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages a full page or more away are hidden; the current page and the neighbours
            // sliding in are opaque.
            page.setAlpha(position <= -1 || position >= 1 ? 0 : 1);
            // Cancels ViewPager's own horizontal offset so the page stays in place sideways.
            page.setTranslationX(page.getWidth() * -position);
            // Then moves the page by its position in heights, so position -1 puts the previous
            // page one full height above.
            page.setTranslationY(position * page.getHeight());
        }
    }
}
