/*
 * Runs one level of a word-picking game on libGDX. loadLevel and startLevel post their work to the
 * render thread, which fills four stage layers and moves the state from idle to levelLoaded to
 * running. While running, every render frame calls checkAddWord, which releases one shuffled word
 * every three seconds as a Word actor flagged correct or wrong. When no words remain to release
 * and the word layer is empty, the rocket flies to the top and the listener hears levelCompleted
 * through mainHandler. create must run before loadLevel, because the setters add actors to the
 * layers it builds; pause resets the level to idle.
 */
package com.cylelix.lom.sequences.wordspicker.game;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.impl.SequenceWordsPicker;
import com.cylelix.lom.data.model.impl.SequenceWordsPickerLevel;
import com.cylelix.lom.sequences.gdx.AbstractGdxGame;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class WordsPickerGame extends AbstractGdxGame implements HelpView.ControlListener {

    /**
     * Both halves of the background crossfade use this one-second duration.
     */
    private static final float BG_FADEOUT_DURATION = 1.f;
    private static final float END_LEVEL_DURATION = .5f;
    /**
     * startLevel backdates lastWordAdded by this amount, so the first word appears 3000 − 1000 =
     * 2000 ms after start and each later one 3000 ms after the previous.
     */
    private static final long FIRST_WORD_INTERVAL = 1000;
    private static final long WORD_INTERVAL = 3000;

    private enum State {idle, levelLoaded, running}
    /* UI */
    private Group bgLayer;
    private Group wordLayer;
    private Group rocketLayer;
    private Group helpLayer;

    private InfiniteScrollBg bg;


    private Rocket rocket;
    private HelpView leftHelpView;
    private HelpView rightHelpView;

    /* behaviour */
    private Listener listener;
    private State state = State.idle;
    private long lastWordAdded;
    private SequenceWordsPicker sequenceWordsPicker;
    private LinkedList<String> remainingWords;
    /**
     * Used only for contains checks that decide whether each released word is correct.
     */
    private ArrayList correctWords;

    private int levelPosition;

    /**
     * Every character of every level's correct and wrong words, plus '*', handed to loadFont so
     * the generated font has glyphs for all of them.
     */
    private String usedCharacters;

    private String languageCode;

    public WordsPickerGame(AssetsManager assetsManager, SequenceWordsPicker sequenceWordsPicker, Listener listener) {
        super();
        this.assetsManager = assetsManager;
        this.listener = listener;
        this.sequenceWordsPicker = sequenceWordsPicker;
        this.usedCharacters = extractUsedCharacters();
        this.languageCode = sequenceWordsPicker.getTraining().getCurrentLanguageCode();
    }

    @Override
    public void create() {
        super.create();
        String fontName = StyleManager.sharedInstance().typefaceFileNameForKey("sequence.gapfill.answer.text");
        int fontSize = StyleManager.sharedInstance().applicationUIFontSizeForKey("body");
        // On tablets the size is divided by 1.3 with truncation and then halved: a body size of 40
        // becomes 30, then 15, and loadFont gets 30. On phones it gets 80.
        if (StyleManager.isTablet()) {
            fontSize = (int) (fontSize / 1.3f);
            fontSize = fontSize / 2;
        }
        this.font = LibGDXUtils.loadFont(languageCode, fontName, fontSize * 2, usedCharacters);
        // Layers are added in this order, so later ones draw above earlier ones: background,
        // words, rocket, then help controls.
        bgLayer = new Group();
        stage.addActor(bgLayer);
        wordLayer = new Group();
        stage.addActor(wordLayer);
        rocketLayer = new Group();
        stage.addActor(rocketLayer);
        helpLayer = new Group();
        stage.addActor(helpLayer);
    }

    @Override
    public void render() {
        checkAddWord();
        super.render();
    }

    @Override
    public void pause() {
        super.pause();
        // Pausing drops the loaded level; spawning stops until loadLevel and startLevel run again.
        reset();
    }

    private String extractUsedCharacters() {
        // The set removes duplicate characters, so the joined string has each one once, in the
        // set's unspecified order.
        Set<Character> characterSet = new HashSet<>();

        characterSet.add('*');

        for(SequenceWordsPickerLevel level : sequenceWordsPicker.getLevels()){
            for(String s : (ArchivableList<String>) level.getCorrectWords()) {
                for(char c : s.toCharArray()) {
                    characterSet.add(c);
                }
            }
            for(String s : (ArchivableList<String>) level.getWrongWords()) {
                for(char c : s.toCharArray()) {
                    characterSet.add(c);
                }
            }
        }

        return TextUtils.join("", characterSet);
    }

    /* Reset */

    private void reset() {
        setState(State.idle);
        wordLayer.clear();
        bgLayer.clear();
        rocketLayer.clear();
        remainingWords = null;
        correctWords = null;
    }

    /* Configuration */

    public void loadLevel(final SequenceWordsPickerLevel level, final int levelPosition) {
        // The word lists and image names are copied on the calling thread; only these copies are
        // used inside the runnable that runs later on the render thread.
        final LinkedList remainingWords = new LinkedList<>(level.allShuffledWords());
        final ArrayList correctWords = new ArrayList<>((ArchivableList<String>) level.getCorrectWords());
        final String backgroundImage = level.getBackgroundImage();
        final String cursorImage = level.getCursorImage();

        Gdx.app.postRunnable(() -> {
            setLevelPosition(levelPosition);
            setBackground(new InfiniteScrollBg(getTextureRegionOrDefault(backgroundImage, "ui/gameWordsPicker/background.jpg"), getStageWidth(), getStageHeight()));
            setRocket(new Rocket(stage, getTextureRegionOrDefault(cursorImage, "ui/gameWordsPicker/cursor.png")));
            setHelp(
                    new HelpView(stage, getTextureRegion("ui/buttons/button_go_left.png"), true, this),
                    new HelpView(stage, getTextureRegion("ui/buttons/button_go_right.png"), false, this));

            setRemainingWords(remainingWords);
            setCorrectWords(correctWords);

            setState(State.levelLoaded);
        });
    }

    public void startLevel() {
        Gdx.app.postRunnable(() -> {
            // Backdating makes the first word due sooner than the regular interval.
            lastWordAdded = System.currentTimeMillis() - FIRST_WORD_INTERVAL;
            setState(State.running);
        });
    }

    private void setBackground(InfiniteScrollBg bg) {
        // The old background fades out over one second and then removes itself, while the new one
        // starts at alpha 0 and fades in over the same second. Without setting alpha 0 first, the
        // new background would appear at once instead of fading in.
        if (this.bg != null) {
            final InfiniteScrollBg previousBg = this.bg;
            previousBg.addAction(Actions.sequence(Actions.fadeOut(BG_FADEOUT_DURATION), Actions.run(previousBg::remove)));
        }
        this.bg = bg;
        bgLayer.addActor(bg);
        bg.setColor(1, 1, 1, 0);
        bg.addAction(Actions.fadeIn(BG_FADEOUT_DURATION));
    }

    private void setRocket(Rocket rocket) {
        // Only one rocket stays on stage; the old one is detached before the new one is added.
        if (this.rocket != null) this.rocket.remove();
        this.rocket = rocket;
        rocketLayer.addActor(rocket);
    }

    private void setHelp(HelpView leftHelpView, HelpView rightHelpView) {
        if (this.leftHelpView != null) this.leftHelpView.remove();
        if (this.rightHelpView != null) this.rightHelpView.remove();
        this.leftHelpView = leftHelpView;
        this.rightHelpView = rightHelpView;
        helpLayer.addActor(leftHelpView);
        helpLayer.addActor(rightHelpView);
    }

    public void setRemainingWords(LinkedList<String> remainingWords) {
        this.remainingWords = remainingWords;
    }

    public void setCorrectWords(ArrayList correctWords) {
        this.correctWords = correctWords;
    }

    public void setState(State state) {
        this.state = state;
    }

    /* Behaviour */

    private void checkAddWord() {
        // The null check covers frames before loadLevel's runnable has run and frames after reset.
        if (state == State.running && remainingWords != null && !remainingWords.isEmpty()) {
            if (System.currentTimeMillis() - lastWordAdded >= WORD_INTERVAL) {
                // Words leave the shuffled list from its front. A word found in the correct list
                // counts as correct even if it also appears among the wrong words.
                String word = remainingWords.poll();
                boolean correct = correctWords.contains(word);
                wordLayer.addActor(new Word(this, stage, rocket, word, correct, listener));
                // The next interval is measured from this release, not from the time it was due.
                lastWordAdded = System.currentTimeMillis();
            }
        }
    }

    /* Callbacks */

    public void onWordRemoved(Word word) {
        // The level ends only when nothing is left to release and the last released word has left
        // the word layer.
        if (remainingWords.isEmpty() && !wordLayer.hasChildren()) {
            playLevelEndAnimation();
        }
    }

    private void playLevelEndAnimation() {
        // The rocket keeps its x, rises to the stage top in half a second, and then triggers the
        // completion notice.
        rocket.addAction(Actions.sequence(Actions.moveTo(rocket.getX(), getStage().getHeight(), END_LEVEL_DURATION), Actions.run(new Runnable() {
            @Override
            public void run() {
                WordsPickerGame.this.notifyLevelCompleted();
            }
        })));
    }

    private void notifyLevelCompleted() {
        // Posting to mainHandler means the listener is called on that handler's thread rather than
        // on the render thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WordsPickerGame.this.listener.levelCompleted(WordsPickerGame.this);
            }
        });
    }

    public void setLevelPosition(int levelPosition) {
        this.levelPosition = levelPosition;
    }

    public int getLevelPosition() {
        return levelPosition;
    }

    @Override
    public void onMoveTo(float x) {
        rocket.moveTo(x);
    }

    @Override
    public void onStopMoving() {
        rocket.stopMoving();
    }

    /* Listener */

    public interface Listener {
        void userDidSelectAnswer(WordsPickerGame game, String word, boolean correct);
        void levelCompleted(WordsPickerGame game);
    }

}
