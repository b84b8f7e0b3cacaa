/*
 * FrameLayout that reads selectableItemBackground from the theme and sets it as its foreground, so
 * the pressed feedback draws over its children. It makes itself clickable so that touches reach
 * that pressed state.
 */
package com.cylelix.lom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A clickable row that shows the theme's ripple over its content when touched. */
public class BaseRippleView extends FrameLayout {

    public BaseRippleView(Context context) {
        this(context, null);
    }

    public BaseRippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(new int[] { android.R.attr.selectableItemBackground });
        setForeground(attributes.getDrawable(0));
        // The TypedArray has to be recycled once the drawable has been read from it.
        attributes.recycle();
        setClickable(true);
    }
}
