/*
 * Draws the conveyor belt as a strip spanning the full stage width. Its height is a fixed fraction
 * of stage height, and its bottom edge sits at a fixed fraction of stage height.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;

public class Conveyor extends Actor {

    private static final float Y_ANCHOR_PERCENTAGE = 0.52554744f;
    private static final float CONVEYOR_HEIGHT = 0.31873480f;

    private Sprite sprite;
    private SushiGame sushiGame;


    public Conveyor(SushiGame sushiGame, TextureRegion textureRegion) {
        this.sushiGame = sushiGame;
        sprite = new Sprite(textureRegion);
        LibGDXUtils.forceHeightAsPercentageOfStageHeight(this, sprite, sushiGame.getStageHeight(), CONVEYOR_HEIGHT);
        // Width is set after the height helper, so the strip spans the stage width whatever width
        // that helper may have left.
        setWidth(sushiGame.getStageWidth());
        // The bottom edge is at Y_ANCHOR_PERCENTAGE of stage height, e.g. about 525.5 on a
        // 1000-high stage. This is the same ratio as HalfBackground's bottom band height, so the
        // belt starts where that band ends.
        setPosition(LibGDXUtils.getXPositioncenterHorizontallyInStage(sushiGame.getStageWidth(), getWidth()), sushiGame.getStageHeight() * Y_ANCHOR_PERCENTAGE);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(sprite, getX(), getY(), getWidth(), getHeight());
    }
}
