/*
 * A read-only view of a block's content and layout that the block views query, so they behave the
 * same for stored and code-built blocks. The value and subtitles are ArchivableObject, so they can
 * be archived through ObjectArchiver.
 */
package com.cylelix.lom.data.blockUtils;

import android.graphics.Rect;
import android.text.SpannableString;

import com.cylelix.lom.data.archive.ArchivableObject;
import com.cylelix.lom.data.types.BlockType;

/**
 * What the block views display, whether the block is stored (Block) or built in code
 * (BlockElement).
 */
public interface BlockInterface {

    BlockType blockType();

    String getUid();

    String getFile();

    int getPosition();

    boolean isZoomable();

    boolean isRight();

    ArchivableObject getValue();

    String getImage();

    double getGap();

    boolean isFitWidth();

    String getAction();

    int backgroundColor();

    Rect backgroundInsetsValue();

    String getUrl();

    ArchivableObject getSubtitles();

    boolean hasSubtitles();

    String trainingID();

    String trainingDescription();

    String getText();

    SpannableString spannableText();

    int getPictoColor();

    int getPictoRes();

    boolean is360Video();

    boolean is3DVideo();

    double getImageWidth();

    double getImageHeight();
}
