/*
 * One cell of the image grid: an image with a title over a styled background. The constructors
 * inflate the layout given by the overridable getLayoutResource and bind the fields. configure
 * styles the cell, sets the title and loads the image through the shared AssetsManager into the
 * Fresco view.
 */
package com.cylelix.lom.sequences.tagCloud.result;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.utils.configuration.StyleManager;

import convalida.ktx.R;

public class SequenceTagCloudResultImagesItemView extends LinearLayout {

    @BindView(com.cylelix.lom.R.id.root)
    protected LinearLayout rootLayout;
    @BindView(R.id.image)
    protected SimpleDraweeView imageView;
    @BindView(butterknife.R.id.title)
    protected TextView titleTextView;

    public SequenceTagCloudResultImagesItemView(Context context) {
        super(context);
        init(context);
    }

    public SequenceTagCloudResultImagesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SequenceTagCloudResultImagesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Subclasses can supply another layout through getLayoutResource, but it must hold the three
     * bound ids or binding fails.
     */
    protected void init(Context context) {
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);
    }
    protected int getLayoutResource() {
        return com.cylelix.lom.R.layout.view_tag_cloud_result_images_item;
    }

    protected void configureStyle(StyleManager styleManager) {
        int backgroundColor = styleManager.colorForKey("background");
        rootLayout.setBackgroundColor(backgroundColor);
        styleManager.configureTextView(titleTextView, "sequence.tagCloud.results.images.title.text", "mediumText");
    }

    public void configure(String imageTitle, String thumbnailUrl, StyleManager styleManager) {
        // The style is reapplied on every configure, so a recycled cell is restyled on each bind.
        configureStyle(styleManager);

        titleTextView.setText(imageTitle);

        // The image is loaded through the shared AssetsManager instance rather than one passed in.
        AssetsManager.Companion.sharedInstance().setImageFromFileFresco(thumbnailUrl, imageView);
    }

}
