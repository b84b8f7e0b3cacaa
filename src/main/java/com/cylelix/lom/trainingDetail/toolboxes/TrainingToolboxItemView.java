/*
 * Builds one row of the training toolbox list: each constructor inflates the row layout into this
 * LinearLayout, binds the image, title and subtitle views, then styles them from StyleManager
 * keys. Styling happens once, at construction, and gives the image a round background and a
 * tinted, inset placeholder. configureWithCoachingToolbox is then called for each item to fill the
 * views, so a recycled row only has its content replaced.
 */
package com.cylelix.lom.trainingDetail.toolboxes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.framework.utils.UIUtils;
import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.CoachingToolbox;
import com.cylelix.lom.utils.DrawableUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

public class TrainingToolboxItemView extends LinearLayout
{
    @BindView(R.id.image)
    SimpleDraweeView imageView;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.subtitle)
    TextView subtitleTextView;

    public TrainingToolboxItemView(Context context)
    {
        super(context);
        init();
    }

    public TrainingToolboxItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public TrainingToolboxItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        // Inflating into this view must come before ButterKnife.bind, which looks the three
        // annotated fields up among the inflated children; configureStyle in turn needs those
        // fields bound, or it would dereference null views.
        inflate(getContext(), R.layout.view_toolbox_list_item, this);

        ButterKnife.bind(this);

        this.configureStyle();
    }

    private void configureStyle()
    {
        StyleManager styleManager = StyleManager.sharedInstance();

        styleManager.configureTextView(this.titleTextView, "badges.item.title.text");
        styleManager.configureTextView(this.subtitleTextView, "badges.item.description.text");

        Drawable imageBackground = DrawableUtils.getRoundDrawable(styleManager.colorForKey("training.image.background"));
        this.imageView.setBackground(imageBackground);

        // The placeholder icon is shrunk by this padding on every side through InsetDrawable, so
        // it sits inside the round background instead of filling it; CENTER_CROP then scales the
        // inset drawable as a whole.
        int padding = getResources().getDimensionPixelSize(R.dimen.toolboxes_placeholder_padding);

        Drawable placeholderImage = ContextCompat.getDrawable(getContext(), R.drawable.ic_training_toolbox);

        InsetDrawable insetDrawable = new InsetDrawable(placeholderImage,
                padding);
        DrawableUtils.tintDrawable(insetDrawable, styleManager.colorForKey("training.image.picto"));
        this.imageView.getHierarchy()
                .setPlaceholderImage(insetDrawable,
                        ScalingUtils.ScaleType.CENTER_CROP);

    }

    public void configureWithCoachingToolbox(CoachingToolbox coachingToolbox)
    {
        // The image file is resolved through the AssetsManager of the toolbox's own training;
        // until Fresco delivers the image, the placeholder set in configureStyle is shown.
        AssetsManager.Companion.forTraining(coachingToolbox.getTraining()).setImageFromFileFresco(coachingToolbox.getImage(), this.imageView);
        this.titleTextView.setText(coachingToolbox.getTitle());
        UIUtils.fillOrHideTextView(this.subtitleTextView, coachingToolbox.getCoachingDescription());
    }


}
