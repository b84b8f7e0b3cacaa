/*
 * Builds its single title view in code, with padding converted from dp. Its colours are read from
 * the StyleManager keys once at construction, so a later style change does not reach a page that
 * already exists.
 */
package com.cylelix.lom.wall.items.featured;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylelix.lom.data.model.impl.Communication;
import com.cylelix.lom.utils.Utils;
import com.cylelix.lom.utils.configuration.StyleManager;

/**
 * One page of the home's featured carousel: a featured communication's title on the featured
 * background.
 */
public class HomeFeaturedView extends LinearLayout {

    private final TextView titleView;

    public HomeFeaturedView(Context context) {
        this(context, null);
    }

    public HomeFeaturedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Utils.INSTANCE.dpToPixel(context, 16);
        // 16 dp on the sides and top, and twice that at the bottom.
        setPadding(padding, padding, padding, padding * 2);
        setBackgroundColor(StyleManager.sharedInstance().colorForKey("wall.featured.background"));
        titleView = new TextView(context);
        // Exactly two lines are reserved, so every page has the same height whether its title is
        // short or long.
        titleView.setLines(2);
        // In scaled pixels, since TextView.setTextSize(float) uses sp.
        titleView.setTextSize(18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(StyleManager.sharedInstance().colorForKey("wall.featured.text"));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCommunication(Communication communication) {
        titleView.setText(communication.getTitle());
    }
}
