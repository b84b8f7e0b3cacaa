/*
 * Inflates a layout, binds its views and configures them from the block, all in the constructor,
 * so the view is complete once built. The protected constructor takes the layout so that a
 * subclass can inflate its own, which must still contain the blockLayout, blockImage and blockZoom
 * ids the bindings expect. Tapping zoom opens the image full screen and then notifies the optional
 * listener.
 */
package com.cylelix.lom.blocksList.blocks;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cylelix.lom.R;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.NavigationUtils;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.views.RatioPlaceholderImageView;

/**
 * An image block: the image at its own width to height ratio and, when the block is zoomable, a
 * zoom button that opens it full screen.
 */
public class BlockImageView extends FrameLayout {

    @BindView(R.id.blockLayout)
    protected RelativeLayout blockLayout;
    @BindView(R.id.blockImage)
    protected RatioPlaceholderImageView blockImage;
    @BindView(R.id.blockZoom)
    protected ImageView blockZoom;

    protected final BlockInterface block;
    protected final AssetsManager assetsManager;
    protected final BlockItemView.BlockActionListener listener;

    public BlockImageView(Context context, BlockInterface block, AssetsManager assetsManager, BlockItemView.BlockActionListener listener) {
        this(context, R.layout.view_block_image, block, assetsManager, listener);
    }

    protected BlockImageView(Context context, int layout, BlockInterface block, AssetsManager assetsManager, BlockItemView.BlockActionListener listener) {
        super(context);
        this.block = block;
        this.assetsManager = assetsManager;
        this.listener = listener;
        inflate(context, layout, this);
        // Binding must follow inflation, because it looks up the views inside this view.
        ButterKnife.bind(this);

        // If either dimension is zero or negative, the ratio falls back to 16:9, about 1.78.
        float ratio = block.getImageWidth() > 0 && block.getImageHeight() > 0 ? (float) (block.getImageWidth() / block.getImageHeight()) : 16f / 9f;
        // The ratio and the placeholder are set before the image is requested: the no-image icon
        // is tinted with the "placeholders.picto" style colour over the block's background colour.
        blockImage.configure(ratio, R.drawable.ic_no_image, StyleManager.sharedInstance().colorForKey("placeholders.picto"), block.backgroundColor());
        assetsManager.setImageFromFileFresco(block.getImage(), blockImage);
        blockZoom.setVisibility(block.isZoomable() ? View.VISIBLE : View.GONE);
        blockZoom.setOnClickListener(v -> onZoomClick());
    }

    protected void onZoomClick() {
        NavigationUtils.INSTANCE.showFullScreenImage(assetsManager, block.getImage());
        // The listener may be null, and the image is shown either way.
        if (listener != null) listener.blockDidDisplayImage(block);
    }
}
