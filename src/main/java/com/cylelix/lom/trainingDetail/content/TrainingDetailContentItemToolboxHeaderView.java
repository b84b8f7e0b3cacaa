/*
 * A row view made of three round bubbles inflated from a layout, each painted in the timeline
 * colour from the style manager.
 */
package com.cylelix.lom.trainingDetail.content;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.utils.configuration.StyleManager;

public class TrainingDetailContentItemToolboxHeaderView extends LinearLayout {

    @BindView(R.id.bubble1) View bubble1;
    @BindView(R.id.bubble2) View bubble2;
    @BindView(R.id.bubble3) View bubble3;

    public TrainingDetailContentItemToolboxHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TrainingDetailContentItemToolboxHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrainingDetailContentItemToolboxHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {

        // The layout must be inflated before binding, so the bubble ids exist when ButterKnife
        // looks them up.
        inflate(context, R.layout.view_training_detail_content_toolbox_header, this);

        ButterKnife.bind(this);

        drawBubble(bubble1);
        drawBubble(bubble2);
        drawBubble(bubble3);
    }

    /**
     * Builds an oval with equal width and height, set from the timeline bullet dimension and
     * filled with the "trainingPath.timeline" colour.
     */
    protected void drawBubble(View bubble) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        int size = getResources().getDimensionPixelSize(R.dimen.multi_training_path_timeline_bullet_size);
        gradientDrawable.setSize(size, size);
        gradientDrawable.setColor(StyleManager.sharedInstance().colorForKey("trainingPath.timeline"));
        bubble.setBackground(gradientDrawable);
    }

    /**
     * Returns the same layout that init inflates. init does not call it.
     */
    protected int getLayout()
    {
        return R.layout.view_training_detail_content_toolbox_header;
    }

}
