package com.cylelix.lom.blocksList.blocks;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.blockUtils.BlockInterface;
import com.cylelix.lom.utils.Utils;

/**
 * Shows one content block: its text, its image (a tap reports that the image was looked at), or
 * the empty space of a gap or separator.
 */
public class BlockItemView extends FrameLayout {

    public interface BlockActionListener {
        void blockDidDisplayImage(BlockInterface block);
        void blockDidPlayVideo(BlockInterface block);
        void blockDidStartAudio(BlockInterface block);
    }

    public BlockItemView(Context context, final BlockInterface block, AssetsManager assetsManager, final BlockActionListener listener) {
        super(context);
        int padding = Utils.INSTANCE.dpToPixel(context, 16);
        switch (block.blockType()) {
            case IMAGE: {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                if (block.getPictoRes() != -1) {
                    imageView.setImageResource(block.getPictoRes());
                } else {
                    imageView.setImageDrawable(assetsManager.imageForFile(block.getImage()));
                }
                if (listener != null) imageView.setOnClickListener(v -> listener.blockDidDisplayImage(block));
                addView(imageView);
                break;
            }
            case GAP:
                break;
            case SEPARATOR:
                setBackgroundColor(block.backgroundColor());
                break;
            default: {
                TextView textView = new TextView(context);
                textView.setText(block.spannableText() != null ? block.spannableText() : block.getText());
                textView.setPadding(padding, padding / 2, padding, padding / 2);
                addView(textView);
            }
        }
    }
}
