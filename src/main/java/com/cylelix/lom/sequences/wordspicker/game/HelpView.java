/*
 * A touch area in a bottom corner: pressing it asks the listener to move to that edge of the
 * stage, and releasing asks it to stop; it keeps no state of its own.
 */
package com.cylelix.lom.sequences.wordspicker.game;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A control in a bottom corner: while it is pressed the rocket goes to that side, released it stops. */
public class HelpView extends Image {

    public interface ControlListener {
        void onMoveTo(float x);
        void onStopMoving();
    }

    public HelpView(final Stage stage, TextureRegion region, final boolean left, final ControlListener listener) {
        super(region);
        // The right control's left edge sits one image width from the stage's right edge.
        setPosition(left ? 0 : stage.getWidth() - getWidth(), 0);
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                listener.onMoveTo(left ? 0 : stage.getWidth());
                // Returning true claims the touch, which scene2d needs to deliver the matching
                // touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                listener.onStopMoving();
            }
        });
    }
}
