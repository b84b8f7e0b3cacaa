/*
 * A label that falls from above the stage at a random x and checks each frame whether its bounds
 * overlap the rocket's. On the first overlap it reports the pick once to the listener on the UI
 * thread, then fades, grows and removes itself; a word that drops fully below the stage is removed
 * unpicked. Removal for either reason is passed to the game through onWordRemoved.
 */
package com.cylelix.lom.sequences.wordspicker.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;

/**
 * A falling word: caught by the rocket it is picked (right or wrong answer), else it leaves the
 * bottom of the stage unpicked.
 */
public class Word extends Label {

    /** Seconds a word takes to fall the stage's height. */
    private static final float FALL_DURATION = 6f;
    private static final float PICKED_DURATION = 0.3f;

    private final WordsPickerGame game;
    private final Stage stage;
    private final Rocket rocket;
    private final String word;
    private final boolean correct;
    private final WordsPickerGame.Listener listener;
    private boolean picked;

    public Word(WordsPickerGame game, Stage stage, Rocket rocket, String word, boolean correct, WordsPickerGame.Listener listener) {
        super(LibGDXUtils.getText(word), new WordStyle(game.getFont(), "sequence.gapfill.answer.text", "sequence.gapfill.answer.background", "sequence.gapfill.answer.border", 8));
        this.game = game;
        this.stage = stage;
        this.rocket = rocket;
        this.word = word;
        this.correct = correct;
        this.listener = listener;
        setAlignment(Align.center);
        pack();
        // y equal to the stage height puts the word just above the top edge; a word wider than the
        // stage starts at x 0.
        setPosition(MathUtils.random(0, Math.max(0, stage.getWidth() - getWidth())), stage.getHeight());
    }

    public String getWord() {
        return word;
    }

    public boolean isCorrect() {
        return correct;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A picked word stops falling and cannot be picked again while its fade runs.
        if (picked) return;
        // With stage height 1200 it falls 200 a second, about 3.3 a frame at 60 fps.
        setY(getY() - delta * stage.getHeight() / FALL_DURATION);
        // Two rectangles overlap when they overlap on both axes; touching edges do not count.
        if (getX() < rocket.getRight() && getRight() > rocket.getX() && getY() < rocket.getTop() && getTop() > rocket.getY()) {
            picked = true;
            // The callback is handed to the UI thread instead of running inside the frame loop.
            game.runOnUiThread(() -> listener.userDidSelectAnswer(game, word, correct));
            addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(PICKED_DURATION), Actions.scaleTo(1.3f, 1.3f, PICKED_DURATION)), Actions.removeActor()));
        } else if (getTop() < 0) {
            // Only once its top is below zero, so the word is fully off screen.
            addAction(Actions.removeActor());
        }
    }

    @Override
    public boolean remove() {
        // The game is told only when the actor really left its parent, so a second remove call
        // does not report it twice.
        boolean removed = super.remove();
        if (removed) game.onWordRemoved(this);
        return removed;
    }
}
