/*
 * Draws a background band as wide as the stage. The topBg flag pins it to the top of the stage or
 * sets it at the bottom, and picks its height as a fixed fraction of stage height.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;

public class HalfBackground extends Actor {

    private static final float TOP_BACKGROUND_HEIGHT_RATIO = 0.15571776f;
    private static final float BOTTOM_BACKGROUND_HEIGHT_RATIO = 0.52554744f;

    private final Sprite sprite;

    public HalfBackground(SushiGame sushiGame, TextureRegion textureRegion, boolean topBg) {
        sprite = new Sprite(textureRegion);
        LibGDXUtils.forceHeightAsPercentageOfStageHeight(this, sprite, sushiGame.getStageHeight(), topBg ? TOP_BACKGROUND_HEIGHT_RATIO : BOTTOM_BACKGROUND_HEIGHT_RATIO);
        setWidth(sushiGame.getStageWidth());
        // The top band sits at stage height minus its own height, so it touches the stage top; the
        // bottom band starts at y 0. On a 1000-high stage that gives a band about 155.7 high at y
        // 844.3, or one about 525.5 high at y 0.
        setPosition(LibGDXUtils.getXPositioncenterHorizontallyInStage(sushiGame.getStageWidth(), getWidth()), topBg ? sushiGame.getStageHeight() - getHeight() : 0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(sprite, getX(), getY(), getWidth(), getHeight());
    }
}
