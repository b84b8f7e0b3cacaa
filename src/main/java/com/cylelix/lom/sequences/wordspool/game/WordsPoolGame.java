/*
 * Builds a libGDX stage with a background, one pool per category across the upper part and a
 * draggable puck, then plays timed rounds. start shuffles the words on the frame thread, render
 * counts the time down, and dropping the puck inside a pool answers the current word with that
 * pool's category. Each answer moves the score by one, never below zero, and the round stops when
 * the time runs out, the words run out or the success threshold is reached. Every change is
 * reported to the listener through runOnUiThread.
 */
package com.cylelix.lom.sequences.wordspool.game;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.SequenceWordsPool;
import com.cylelix.lom.data.model.impl.SequenceWordsPoolCategory;
import com.cylelix.lom.sequences.gdx.AbstractGdxGame;
import com.cylelix.lom.sequences.gdx.Background;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;
import com.cylelix.lom.sequences.gdx.RoundedRectangleDrawable;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Words pool: the current word rides on a puck that the learner drags into one of the categories'
 * pools. A word dropped in its own pool earns a point, in another pool it costs one (down to
 * zero); the game ends when the time runs out, every word is placed or the success threshold is
 * reached.
 */
public class WordsPoolGame extends AbstractGdxGame {

    /**
     * All callbacks are posted to the UI thread; onTick gets the remaining time as m:ss and
     * whether ten seconds or fewer remain.
     */
    public interface Listener {
        void onTimeElapsed(WordsPoolGame game);
        void onTick(String time, boolean nearFinished);
        void onAnswered(WordsPoolGame game, SequenceWordsPoolCategory category, String word, boolean rightAnswer, int wordsAnsweredSinceReboot);
        void onAllWordsAnswered(WordsPoolGame game);
        void onMaxScoreReached(WordsPoolGame game);
        void onCurrentWordUpdated(String word);
        void onScoreUpdated(int newScore, boolean rightAnswer);
    }

    /**
     * Seconds left at or below which onTick flags the time as nearly over.
     */
    private static final float NEAR_FINISHED_SECONDS = 10;
    private static final float PUCK_RETURN_DURATION = 0.3f;

    private final Listener listener;
    private final SequenceWordsPool sequenceWordsPool;
    private final List<SequenceWordsPoolCategory> categories;
    /**
     * The distinct characters of the category names, from which the font's glyphs are built.
     */
    private final String usedCharacters;
    /**
     * In category order; a drop is checked against them in this order and the first pool
     * containing it wins.
     */
    private final List<Pool> pools = new ArrayList<>();
    private Image puck;
    /**
     * Home position the puck returns to after every drop.
     */
    private float puckX;
    private float puckY;

    /**
     * False before start and after the round ends; while false the clock stops and drops answer
     * nothing.
     */
    private boolean running;
    private LinkedList<String> remainingWords = new LinkedList<>();
    private String currentWord;
    private int score;
    private int wordsAnswered;
    private float timeLeft;
    /**
     * The whole seconds last reported; -1 at start makes the first frame always report.
     */
    private int shownSeconds;

    public WordsPoolGame(AssetsManager assetsManager, Listener listener, SequenceWordsPool sequenceWordsPool) {
        super();
        this.assetsManager = assetsManager;
        this.listener = listener;
        this.sequenceWordsPool = sequenceWordsPool;
        this.categories = sequenceWordsPool.getSortedWordsPoolCategories();
        Set<Character> characters = new HashSet<>();
        for (SequenceWordsPoolCategory category : categories) {
            for (char c : category.getName().toCharArray()) characters.add(c);
        }
        // A character shared by several names is kept once; the order of the characters does not
        // matter.
        usedCharacters = TextUtils.join("", characters);
    }

    @Override
    public void create() {
        super.create();
        StyleManager styleManager = StyleManager.sharedInstance();
        // The pool labels' font is twice the body size and limited to usedCharacters.
        font = LibGDXUtils.loadFont(sequenceWordsPool.getTraining().getCurrentLanguageCode(),
                styleManager.typefaceFileNameForKey("sequence.wordsPool.currentWord.text"),
                styleManager.applicationUIFontSizeForKey("body") * 2, usedCharacters);

        TextureRegion background = getTextureRegionOrDefault(sequenceWordsPool.getBackgroundImage(), "ui/gameWordsPool/background.jpg");
        // When no region is available, the stage gets no background.
        if (background != null) {
            Background actor = new Background(background, Align.center);
            actor.setSize(stage.getWidth(), stage.getHeight());
            stage.addActor(actor);
        }

        // The pools share the upper half of the stage, side by side.
        Color textColor = LibGDXUtils.colorFromIntegerRepresentation(styleManager.colorForKey("sequence.wordsPool.currentWord.text"));
        Color fillColor = LibGDXUtils.colorFromIntegerRepresentation(styleManager.colorForKey("sequence.wordsPool.currentWord.background"));
        // With 4 categories on a 1000-wide stage each slot is 250 wide and each pool 225, with
        // 12.5 on either side, spanning 55% to 95% of the height. Math.max avoids dividing by zero
        // when there are no categories.
        float width = stage.getWidth() / Math.max(1, categories.size());
        for (int i = 0; i < categories.size(); i++) {
            Pool pool = new Pool(categories.get(i), new Label.LabelStyle(font, textColor), fillColor);
            pool.setBounds(i * width + width * 0.05f, stage.getHeight() * 0.55f, width * 0.9f, stage.getHeight() * 0.4f);
            pools.add(pool);
            stage.addActor(pool);
        }

        puck = new Image(getTextureRegionOrDefault(sequenceWordsPool.getCursorImage(), "ui/gameWordsPool/puck.png"));
        puckX = (stage.getWidth() - puck.getWidth()) / 2;
        // The puck starts at 10% of the height, below the pools, centred horizontally.
        puckY = stage.getHeight() * 0.1f;
        puck.setPosition(puckX, puckY);
        puck.addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // The drag coordinates are relative to the puck, so moving by them minus half its
                // size keeps the touch point at its centre.
                puck.moveBy(x - puck.getWidth() / 2, y - puck.getHeight() / 2);
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                dropPuck();
            }
        });
        stage.addActor(puck);
    }

    /** Starts a round with the words shuffled, on the frame thread. */
    public void start() {
        // Posted to the frame thread so the round's fields are set where render and the drag
        // handlers read them.
        Gdx.app.postRunnable(() -> {
            remainingWords = new LinkedList<>(sequenceWordsPool.allShuffledWords());
            score = 0;
            wordsAnswered = 0;
            timeLeft = sequenceWordsPool.getDuration();
            shownSeconds = -1;
            running = true;
            // With no words the current word is null, so drops are ignored until the time runs
            // out.
            nextWord();
        });
    }

    public int getScore() {
        return score;
    }

    @Override
    public void render() {
        if (running) {
            // Clamping at zero makes the end test below exact.
            timeLeft = Math.max(0, timeLeft - Gdx.graphics.getDeltaTime());
            // Rounding up shows a full second until it has passed: 59.98 left shows as 1:00, 65 as
            // 1:05.
            int seconds = (int) Math.ceil(timeLeft);
            // Only a change of the shown second is reported, so onTick fires about once a second
            // rather than every frame.
            if (seconds != shownSeconds) {
                shownSeconds = seconds;
                String time = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
                runOnUiThread(() -> listener.onTick(time, seconds <= NEAR_FINISHED_SECONDS));
            }
            if (timeLeft == 0) {
                // running is cleared first, so onTimeElapsed is sent only once.
                running = false;
                runOnUiThread(() -> listener.onTimeElapsed(this));
            }
        }
        // The stage keeps rendering after the round ends, so the puck still returns home.
        super.render();
    }

    @Override
    public void pause() {
        super.pause();
        // Only start sets running again, so the clock and answers stay stopped after a pause.
        running = false;
    }

    private void nextWord() {
        // poll gives null once the list is empty.
        currentWord = remainingWords.poll();
        String word = currentWord;
        runOnUiThread(() -> listener.onCurrentWordUpdated(word));
    }

    private void dropPuck() {
        // The drop point is the puck's centre, taken before the return action moves it.
        float x = puck.getX() + puck.getWidth() / 2;
        float y = puck.getY() + puck.getHeight() / 2;
        // The puck always goes home, even when the drop answers nothing.
        puck.addAction(Actions.moveTo(puckX, puckY, PUCK_RETURN_DURATION));
        if (!running || currentWord == null) return;
        for (Pool pool : pools) {
            // Points on a pool's edge count as inside.
            if (x >= pool.getX() && x <= pool.getRight() && y >= pool.getY() && y <= pool.getTop()) {
                answer(pool.category);
                return;
            }
        }
    }

    private void answer(SequenceWordsPoolCategory category) {
        String word = currentWord;
        // The word must equal one of the chosen category's words; only that category is checked.
        boolean right = ((List<?>) category.getWords()).contains(word);
        // Score 0 with a wrong answer stays 0; score 3 with a right one becomes 4.
        score = right ? score + 1 : Math.max(score - 1, 0);
        wordsAnswered++;
        int newScore = score;
        int answered = wordsAnswered;
        // With threshold 5 the fifth net point ends the round even with words left.
        boolean maxScoreReached = score >= sequenceWordsPool.getSuccessThreshold();
        // The current word has already left remainingWords, so empty means this was the last word.
        boolean allAnswered = remainingWords.isEmpty();
        if (maxScoreReached || allAnswered) running = false;
        // Values are copied to locals first because the fields may change before the UI thread
        // runs these callbacks.
        runOnUiThread(() -> {
            listener.onScoreUpdated(newScore, right);
            listener.onAnswered(this, category, word, right, answered);
            // When both hold, only onMaxScoreReached is sent.
            if (maxScoreReached) listener.onMaxScoreReached(this);
            else if (allAnswered) listener.onAllWordsAnswered(this);
        });
        // The next word follows only while the round goes on, so after the end the last word stays
        // current.
        if (running) nextWord();
    }

    /** A category's pool: a rounded area with the category's name. */
    private static class Pool extends com.badlogic.gdx.scenes.scene2d.ui.Container<Label> {

        final SequenceWordsPoolCategory category;

        Pool(SequenceWordsPoolCategory category, Label.LabelStyle style, Color fillColor) {
            // The label shows the category name in the pool style's font and colour.
            super(new Label(LibGDXUtils.getText(category.getName()), style));
            this.category = category;
            // The border uses the label's text colour and the fill the given colour, with 16 as
            // corner radius.
            setBackground(new RoundedRectangleDrawable(style.fontColor, fillColor, 16));
            // fill(false) keeps the label at its own size, centred by the container's default
            // alignment.
            fill(false);
        }
    }
}
