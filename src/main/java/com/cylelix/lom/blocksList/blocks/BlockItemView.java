/*
 * Picks a child view for a block by its type: a centred picto or a BlockImageView for images, a
 * BlockVideoView for video, nothing for a gap, a background colour for a separator and a padded
 * TextView for any other type. Sizing is left to the container, and BlocksList sets the height of
 * gaps and separators.
 */
package com.cylelix.lom.blocksList.blocks;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.data.blockUtils.BlocksActionsManager;
import com.cylelix.lom.utils.Utils;

/**
 * Shows one content block: its text, its image or video, or the empty space of a gap or separator.
 */
public class BlockItemView extends FrameLayout {

    /**
     * Receives media events from image and video blocks; callers may pass null instead of a
     * listener.
     */
    public interface BlockActionListener {
        void blockDidDisplayImage(BlockInterface block);
        void blockDidPlayVideo(BlockInterface block);
        void blockDidStartAudio(BlockInterface block);
    }

    public BlockItemView(Context context, final BlockInterface block, AssetsManager assetsManager, final BlockActionListener listener) {
        super(context);
        int padding = Utils.INSTANCE.dpToPixel(context, 16);
        switch (block.blockType()) {
            case IMAGE:
                // -1 marks a block without a picto resource.
                if (block.getPictoRes() != -1) {
                    // A picto keeps its own size and colour, centred.
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(block.getPictoRes());
                    imageView.setColorFilter(block.getPictoColor());
                    // Here the image width and height are used directly as pixel sizes, whereas a
                    // full image block uses only their ratio.
                    addView(imageView, new LayoutParams((int) block.getImageWidth(), (int) block.getImageHeight(), Gravity.CENTER_HORIZONTAL));
                } else {
                    addView(new BlockImageView(context, block, assetsManager, listener));
                }
                break;
            case VIDEO:
                addView(new BlockVideoView(context, block, assetsManager, listener));
                break;
            case GAP:
                break;
            case SEPARATOR:
                setBackgroundColor(block.backgroundColor());
                break;
            default: {
                TextView textView = new TextView(context);
                // The styled spannable text is used over the plain text whenever it is present.
                textView.setText(block.spannableText() != null ? block.spannableText() : block.getText());
                // This gives 16 dp on the sides and 8 dp above and below.
                textView.setPadding(padding, padding / 2, padding, padding / 2);
                addView(textView);
            }
        }
        // A block whose action names a registered action runs it when tapped.
        BlocksActionsManager.Action action = BlocksActionsManager.INSTANCE.actionForCode(block.getAction());
        if (action != null) setOnClickListener(v -> action.executeAction(context, block, assetsManager));
    }
}
