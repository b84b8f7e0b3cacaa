/*
 * Shows a brief feedback icon centred on a given point. It stays hidden for a short delay, then
 * grows, slides left and fades out over the same duration. Finally it removes itself from the
 * stage. Its width is a fraction of stage width, and its height uses a ratio derived from the
 * screen's aspect ratio, so it comes out square when the stage has the screen's proportions.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class FloatingImage extends Actor {
    private final Sprite sprite;
    private static final float WIDTH_SCREEN_RATIO = 0.07f;
    /**
     * Read once when the class loads; e.g. 1920 by 1080 gives 0.5625 here, and a height ratio of
     * about 0.1244.
     */
    private static final float ASPECT_RATIO = Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
    private static final float HEIGHT_SCREEN_RATIO = WIDTH_SCREEN_RATIO / ASPECT_RATIO;
    private static final float SCALE_FACTOR = 2f;
    private static final float FADING_DURATION = 0.6f;
    private static final float DELAY_DURATION = 0.3f;

    public FloatingImage(float posX, float posY, Sprite sprite, SushiGame sushiGame) {
        setWidth(sushiGame.getStageWidth() * WIDTH_SCREEN_RATIO);
        setHeight(HEIGHT_SCREEN_RATIO * sushiGame.getStageHeight());
        setPosition(posX, posY, Align.center);
        setBounds(getX(), getY(), getWidth(), getHeight());

        this.sprite = sprite;

        // fadeOut(0) hides it immediately, and fadeIn(0) after the delay shows it at full alpha
        // before the animated phase.
        addAction(Actions.sequence(
                Actions.fadeOut(0),
                Actions.delay(DELAY_DURATION),
                Actions.fadeIn(0),
                Actions.parallel(
                        Actions.scaleBy(SCALE_FACTOR, SCALE_FACTOR, FADING_DURATION),
                        Actions.moveBy(-getWidth(), 0, FADING_DURATION),
                        Actions.fadeOut(FADING_DURATION)
                ),
                Actions.removeActor()));
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        sprite.setPosition(getX(), getY());
        // Scale is applied by resizing the sprite from its bottom-left corner, so the icon grows
        // up and to the right while the actor moves left.
        sprite.setSize(getWidth() * getScaleX(), getHeight() * getScaleY());
        // Only the actor's alpha is passed to the sprite, which is what makes the fades visible.
        sprite.draw(batch, getColor().a);
    }
}
