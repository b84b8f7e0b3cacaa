/*
 * Draws a region twice, one copy above the other, and shifts both down every frame by an offset
 * that wraps at the actor's height, so the image seems to scroll without end.
 */
package com.cylelix.lom.sequences.wordspicker.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The level's background, scrolling down endlessly (two copies one above the other). */
public class InfiniteScrollBg extends Actor {

    /** Heights scrolled in a second. */
    private static final float SPEED = 0.1f;

    private final TextureRegion region;
    private float offset;

    public InfiniteScrollBg(TextureRegion region, float width, float height) {
        this.region = region;
        setSize(width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // With height 800 and 0.5 s since the last frame the offset grows by 40; the modulo wraps
        // it back into [0, 800).
        offset = (offset + SPEED * getHeight() * delta) % getHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Without a region nothing is drawn.
        if (region == null) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY() - offset, getWidth(), getHeight());
        // The second copy fills the gap above the first as it slides down.
        batch.draw(region, getX(), getY() - offset + getHeight(), getWidth(), getHeight());
    }
}
