/*
 * Base LinearLayout for settings rows. Every constructor inflates the subclass layout into this
 * view, binds the annotated views, then applies StyleManager styling, in that order. Subclass
 * overrides of init and configureStyle call super before touching their own bound views. After the
 * children draw, a separator line is painted along the bottom unless it is switched off.
 */
package com.cylelix.lom.settings.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loreal.air.R;
import com.cylelix.lom.utils.configuration.StyleManager;

public abstract class AbstractSettingsView extends LinearLayout {

    @BindView(R.id.picto)
    protected ImageView pictoImageView;

    @BindView(butterknife.R.id.title)
    protected TextView titleTextView;

    public AbstractSettingsView(Context context) {
        super(context);
        init(context);
    }

    public AbstractSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbstractSettingsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Called from the constructor before subclass field initializers have run, so implementations
     * must not depend on subclass instance fields.
     */
    protected abstract int getLayout();

    protected void init(Context context) {
        // Inflation comes first because binding and styling both need the layout's views.
        inflate(context, getLayout(), this);
        ButterKnife.bind(this);
        configureStyle(StyleManager.sharedInstance());
    }

    protected void configureStyle(StyleManager styleManager) {
        styleManager.configureTextView(titleTextView, "settings.items.title.text");
        // Forces plain line spacing: 0 extra pixels and a multiplier of 1.
        titleTextView.setLineSpacing(0, 1);

        separatorPaint.setStrokeWidth(SEPARATOR_THICKNESS);
        separatorPaint.setColor(styleManager.colorForKey("settings.separator"));
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * The icon argument is not used; the picto is hidden on every call.
     */
    public void setIcon(String icon) {
        pictoImageView.setVisibility(View.GONE);
    }

    /**
     * Initialized before the constructor body runs, so configureStyle can set the paint's width
     * and color during init.
     */
    private Paint separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBottomSeparator = true;

    private static final float SEPARATOR_THICKNESS = 2;

    /**
     * Drawing after super puts the separator on top of the children.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawBottomSeparator) {
            drawSeparator(canvas);
        }
    }

    // Draws the line along the bottom edge, inset by the first child's horizontal padding
    private void drawSeparator(Canvas canvas) {
        // Centers the stroke half a thickness above the bottom edge: with a measured height of 100
        // and thickness 2, y is 99 and the line covers 98 to 100.
        int y = (int) (getMeasuredHeight() - SEPARATOR_THICKNESS / 2);

        // Relies on the inflated layout providing at least one child.
        View firstChild = getChildAt(0);
        int xMin = getLeft() + firstChild.getPaddingLeft();
        int xMax = getRight() - firstChild.getPaddingRight();
        canvas.drawLine(xMin, y, xMax, y, separatorPaint);
    }

    /**
     * Does not invalidate the view, so the change appears on the next draw.
     */
    public void setDrawBottomSeparator(boolean drawBottomSeparator) {
        this.drawBottomSeparator = drawBottomSeparator;
    }
}
