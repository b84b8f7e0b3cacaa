/*
 * An Image that shows a texture region with Scaling.fill, keeping its aspect ratio while covering
 * the whole actor; the alignment, centred by default, picks which part of any overflow stays
 * visible.
 */
package com.cylelix.lom.sequences.gdx;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public class Background extends Image {
    public Background (TextureRegion bg) {
        super(new TextureRegionDrawable(bg), Scaling.fill, Align.center);
    }

    public Background (TextureRegion bg, int alignment) {
        super(new TextureRegionDrawable(bg), Scaling.fill, alignment);
    }
}
