/*
 * Draws one answer as a table with a rocket image above a styled label, moves itself up the stage
 * each frame and reacts to one touch only. A touch recolours the label and tells the game through
 * onRocketTouched. The correct answer then flies off the top; a wrong one swaps to the parachute
 * image and drops below the bottom. However the rocket leaves the stage, the overridden remove
 * reports it to the game through onRocketRemoved.
 */
package com.cylelix.lom.sequences.gapFill.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;
import com.cylelix.lom.sequences.gdx.RectangleDrawable;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.configuration.StyleManager;

public class GapFillRocket extends Table {
    private static final float WRONG_ANSWER_ANIMATION_DURATION = 2;
    private static final float CORRECT_ANSWER_ANIMATION_DURATION = 0.5f;
    private static final float DURATION_FADE_OUT = 0.5f;

    /**
     * Seconds the rocket takes to climb one stage height, read from configuration. It is set to 0
     * once touched, so act stops moving the rocket and leaves removal to the animations.
     */
    private float speed;
    private final float stageHeight;
    private final GapFillGame game;
    private final Image image;
    private final Label label;
    private final String answer;
    private final boolean correct;
    private final Cell<Image> imageCell;

    /**
     * Set by the first touch or by fadeOutAndRemove, so each rocket reacts to at most one touch
     * and fading rockets ignore touches.
     */
    private boolean isAlreadySelected = false;

    public GapFillRocket(GapFillGame game, String answer, final boolean correct) {
        super();

        this.correct = correct;
        this.speed = ValuesUtils.floatFromObject(ConfigurationManager.get().getGames().getGapFill().getSpeed());
        this.game = game;
        this.stageHeight = game.getStageHeight();
        this.image = new Image(game.rocketSprite);
        this.answer = answer;
        // Each rocket gets its own WordStyle, so recolouring fontColor in the animations changes
        // only this rocket's label.
        WordStyle style = new WordStyle(game.getFont(), "sequence.gapfill.answer.text", "sequence.gapfill.answer.background", "sequence.gapfill.answer.border");
        this.label = new Label("" + LibGDXUtils.getText(answer), style);

        this.label.setAlignment(Align.center);

        // The image cell is kept so that playWrongAnimation can resize it to the parachute sprite.
        imageCell = add(image).height(game.rocketSprite.getRegionHeight()).width(game.rocketSprite.getRegionWidth());
        row();
        add(label);

        addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!isAlreadySelected) {
                    isAlreadySelected = true;
                    if (correct)
                        playCorrectAnimation();
                    else
                        playWrongAnimation();
                }
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The rocket climbs stageHeight / speed units per second; with speed 8 and a stage 800
        // high that is 100 per second, or about 1.7 per frame at 60 fps.
        if (speed > 0)
            setY(getY() + delta * stageHeight / speed);

        // A rising rocket is removed once it is a full min height above the top, and a negative
        // speed removes it when it is below zero; speed 0 triggers neither check.
        if (speed > 0 && getY() - getMinHeight() > stageHeight)
            this.addAction(Actions.removeActor());
        else if (speed < 0 && getY() < 0)
            this.addAction(Actions.removeActor());
    }

    @Override
    public boolean remove() {
        boolean onRemove = super.remove();

        // The game is notified on every call, whatever super.remove returns.
        game.onRocketRemoved(this);

        return onRemove;
    }

    // **********************************************************************************************************
    // region Animations
    // **********************************************************************************************************

    private void playCorrectAnimation() {
        speed = 0;

        // Overwrites, in place, the colour object the label draws with.
        Color.argb8888ToColor(((WordStyle) label.getStyle()).fontColor, StyleManager.sharedInstance().colorForKey("sequence.gapfill.rightAnswer"));

        // Notifying the game first makes it fade the other rockets and mark the wave answered
        // before this rocket removes itself.
        game.onRocketTouched(this);

        this.addAction(Actions.sequence(
                Actions.moveTo(getX(), stageHeight, CORRECT_ANSWER_ANIMATION_DURATION),
                Actions.removeActor()
        ));
    }

    private void playWrongAnimation() {
        speed = 0;

        Color.argb8888ToColor(((WordStyle) label.getStyle()).fontColor, StyleManager.sharedInstance().colorForKey("sequence.gapfill.wrongAnswer"));

        game.onRocketTouched(this);

        // Swaps the rocket image for the parachute and resizes its cell to the parachute region;
        // invalidate makes the table lay out again.
        image.setDrawable(new TextureRegionDrawable(game.parachuteSprite));
        imageCell
                .width(game.parachuteSprite.getRegionWidth())
                .height(game.parachuteSprite.getRegionHeight());
        invalidate();

        // Falls to just below the bottom over 2 seconds, then removes itself, which reports to the
        // game.
        this.addAction(Actions.sequence(
                Actions.moveTo(getX(), -getMinHeight(), WRONG_ANSWER_ANIMATION_DURATION),
                Actions.removeActor()
        ));
    }

    public void fadeOutAndRemove() {
        // Blocks any later touch while the fade runs.
        isAlreadySelected = true;


        // Fades the rocket and, in parallel, the label background from its current alpha, then
        // removes the rocket. The cast assumes the background is the RectangleDrawable set by
        // WordStyle.
        this.addAction(Actions.sequence(
                Actions.parallel(
                        com.cylelix.lom.sequences.gdx.Actions.fadeOut(DURATION_FADE_OUT),
                        com.cylelix.lom.sequences.gdx.Actions.fadeOut(((RectangleDrawable) label.getStyle().background).getAlpha(), DURATION_FADE_OUT)
                ),
                Actions.removeActor()
        ));
    }

    // endregion

    public String getAnswer() {
        return answer;
    }

    public boolean isCorrect() {
        return correct;
    }
}
