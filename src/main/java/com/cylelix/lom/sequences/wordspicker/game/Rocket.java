/*
 * A cursor image that starts centred near the bottom of the stage and, each frame, slides
 * horizontally at a fixed speed towards the target set by moveTo, until it arrives or stopMoving
 * clears the target.
 */
package com.cylelix.lom.sequences.wordspicker.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** The learner's cursor at the bottom of the stage: it glides towards where it is sent, and stops. */
public class Rocket extends Image {

    /** Stage widths crossed in a second. */
    private static final float SPEED = 0.8f;

    private final Stage stage;
    private Float targetX;

    public Rocket(Stage stage, TextureRegion region) {
        super(region);
        this.stage = stage;
        setPosition((stage.getWidth() - getWidth()) / 2, stage.getHeight() * 0.05f);
    }

    /** Glides until its centre is at x. */
    public void moveTo(float x) {
        // The target is the left edge that centres it on x, kept inside the stage: with stage 1000
        // and width 100, x 20 gives 0 and x 990 gives 900.
        targetX = Math.max(0, Math.min(stage.getWidth() - getWidth(), x - getWidth() / 2));
    }

    public void stopMoving() {
        targetX = null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (targetX != null) {
            float step = SPEED * stage.getWidth() * delta;
            float distance = targetX - getX();
            // Snapping once within one step stops it overshooting the target and jittering around
            // it; on a 1000-wide stage at 60 fps a step is about 13.3.
            setX(Math.abs(distance) <= step ? targetX : getX() + Math.signum(distance) * step);
        }
    }
}
