/*
 * Runs the libGDX scene for one gap-fill exercise, in which each answer of the current sentence
 * rides a rocket that rises across the stage and the player picks one by touching it. The
 * constructor gathers every character used by the sequence's answers. create then loads a font for
 * those characters and builds the background and rocket layer, and loadSentence schedules
 * reloadRockets on the render thread to spawn a wave. Rockets report back through onRocketTouched
 * and onRocketRemoved, and the shared state decides whether an emptied wave respawns or ends, with
 * each outcome passed to the Listener through runOnUiThread.
 */
package com.cylelix.lom.sequences.gapFill.game;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.model.impl.SequenceGapFill;
import com.cylelix.lom.data.model.impl.SequenceGapFillSentence;
import com.cylelix.lom.sequences.gdx.AbstractGdxGame;
import com.cylelix.lom.sequences.gdx.Background;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;
import com.cylelix.lom.utils.configuration.StyleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Random;
import java.util.Set;

public class GapFillGame extends AbstractGdxGame {
    /**
     * Each callback is delivered through runOnUiThread. rocketsLoop fires when a wave empties
     * while still running and a new wave has already been spawned, rocketExit fires when the last
     * rocket is gone in any other state, and userDidSelectAnswer fires as soon as a rocket is
     * touched.
     */
    public interface Listener {
        void rocketsLoop(GapFillGame game);
        void rocketExit(GapFillGame game);
        void userDidSelectAnswer(GapFillGame game, String word, boolean isCorrectAnswer);
    }

    /**
     * Margin, in stage units, kept free at each side when the rockets are spread horizontally.
     */
    private static final double X_GAP = 10;
    /**
     * Shared by every game instance for the random horizontal and vertical jitter.
     */
    private static Random random = new Random();

    /**
     * idle holds before a wave and after reset, running while a wave flies untouched, and answered
     * once a rocket is touched; only running makes an emptied wave respawn.
     */
    private enum State {
        idle, running, answered
    }

    private Group rocketLayer;
    /**
     * GapFillRocket reads these when it builds its image and when it swaps to the parachute, so
     * create must set them before any rocket exists.
     */
    protected TextureRegion rocketSprite;
    protected TextureRegion parachuteSprite;
    /**
     * Rockets of the current wave; each one leaves the list through onRocketRemoved, and an empty
     * list is what ends or restarts a wave.
     */
    private LinkedList<GapFillRocket> rockets;
    private Listener listener;
    private State state = State.idle;
    private final String backgroundImage;
    private final String rocketImage;
    private final String parachuteImage;
    private SequenceGapFill sequenceGapFill;
    private ArrayList<String> otherAnswers;
    private String rightAnswer;
    /**
     * Every distinct character of all answers in the sequence, plus '*', computed once and handed
     * to the font loader in create.
     */
    private String usedCharacters;
    private String languageCode;

    public GapFillGame(AssetsManager assetsManager, Listener listener, SequenceGapFill sequenceGapFill) {
        super();
        this.assetsManager = assetsManager;
        this.listener = listener;
        this.backgroundImage = sequenceGapFill.getBackgroundImage();
        this.rocketImage = sequenceGapFill.getCursorImage();
        this.parachuteImage = sequenceGapFill.getFallingImage();

        rockets = new LinkedList<>();
        this.sequenceGapFill = sequenceGapFill;

        // This needs sequenceGapFill already assigned, since extractUsedCharacters reads its
        // sentences.
        usedCharacters = extractUsedCharacters();
        languageCode = sequenceGapFill.getTraining().getCurrentLanguageCode();
    }

    @Override
    public void create() {
        super.create();

        String fontFileName = StyleManager.sharedInstance().typefaceFileNameForKey("sequence.gapfill.answer.text");
        int fontSize = StyleManager.sharedInstance().applicationUIFontSizeForKey("body");

        // On tablets the body size is divided by 1.3 and then halved, and the load below doubles
        // it again; for example 26 becomes 20, then 10, and the font is loaded at 20, while a
        // phone loads it at 52.
        if (StyleManager.isTablet()){
            fontSize = (int) ((float)fontSize / 1.3f);
            fontSize = fontSize / 2;
        }

        this.font = LibGDXUtils.loadFont(languageCode, fontFileName, fontSize*2, usedCharacters);

        // Setup base scene
        configureBackground();

        // Setup rockets layer
        configureRockets();
    }

    @Override
    public void pause() {
        super.pause();

        // Pausing drops the whole wave, so rockets do not resume mid-flight.
        reset();
    }

    public void reset() {
        // rocketLayer only exists after create, so reset can run before the scene is built.
        if (rocketLayer != null)
            rocketLayer.clearChildren();
        rockets.clear();
        setState(State.idle);
    }

    // **********************************************************************************************************
    // region Configuration
    // **********************************************************************************************************

    private void configureBackground() {
        // The sequence's own image is passed together with a fallback asset path; when no region
        // comes back, the stage gets no background.
        TextureRegion background = getTextureRegionOrDefault(backgroundImage, "ui/gameGapfill/background.jpg");

        if (background != null) {
            Background actor = new Background(background, 4);
            actor.setSize(this.stage.getWidth(), this.stage.getHeight());
            stage.addActor(actor);
        }
    }

    private void configureRockets() {
        this.rocketLayer = new Group();
        stage.addActor(rocketLayer);

        this.rocketSprite = getTextureRegionOrDefault(rocketImage, "ui/gameGapfill/rocket.png");
        this.parachuteSprite = getTextureRegionOrDefault(parachuteImage, "ui/gameGapfill/parachute.png");
    }

    // endregion

    // **********************************************************************************************************
    // region Data configuration
    // **********************************************************************************************************

    public void loadSentence(SequenceGapFillSentence sentenceGapFill) {
        // Copies the other answers into a fresh list; the cast assumes the sentence stores them as
        // an ArchivableList.
        otherAnswers = new ArrayList<>((ArchivableList<String>) sentenceGapFill.getOtherAnswers());
        rightAnswer = sentenceGapFill.getRightAnswer();

        // Rockets are rebuilt on the render thread because they change the stage; this relies on
        // create having made rocketLayer first.
        Gdx.app.postRunnable(this::reloadRockets);
    }

    // endregion

    // **********************************************************************************************************
    // region Animations
    // **********************************************************************************************************

    private void reloadRockets() {
        // Discards any previous wave, then builds one rocket per entry of otherAnswers plus one
        // for rightAnswer.
        rocketLayer.clearChildren();
        rockets.clear();
        GapFillRocket rocket;
        float rocketsWidth = 0;

        for (String answer : otherAnswers) {
            rocket = new GapFillRocket(this, answer, false);
            rockets.add(rocket);
            rocketsWidth += rocket.getMinWidth();
            rocketLayer.addActor(rocket);
        }

        rocket = new GapFillRocket(this, rightAnswer, true);
        rockets.add(rocket);
        rocketsWidth += rocket.getMinWidth();
        rocketLayer.addActor(rocket);

        // This first shuffle sets the left-to-right order, so the right answer is not always
        // placed last.
        Collections.shuffle(rockets);

        // get right space
        double freeSpace = stage.getWidth() - X_GAP * 2 - rocketsWidth;

        // startInterval is each rocket's share of the free width, clamped at 0 when the rockets
        // are wider than the stage. With stage width 800 and three rockets 100 wide, freeSpace is
        // 800 - 20 - 300 = 480, startInterval is 160 and randomStartInterval is 80.
        double startInterval = Math.max(Math.floor(freeSpace / rockets.size()), 0);

        double randomStartInterval = Math.ceil(startInterval / 2);

        double previousRightPosition = X_GAP;
        for (GapFillRocket rocket1 : rockets) {
            // Each rocket is placed half its width plus a gap between randomStartInterval and
            // twice that beyond the previous right position. In the example the first X lands
            // between 10 + 50 + 80 = 140 and 220.
            rocket1.setX((float) (previousRightPosition + (rocket1.getMinWidth() / 2) + randomStartInterval + (random.nextDouble() * randomStartInterval)));
            previousRightPosition = rocket1.getX() + rocket1.getMinWidth() / 2;
        }

        // Shuffling again separates the vertical order from the horizontal one, so the leftmost
        // rocket is not always the first to rise.
        Collections.shuffle(rockets);

        // Stagger the rockets below the screen so they appear one after another
        int i = 0;
        for (GapFillRocket rocket1 : rockets) {
            // With h as its min height, rocket i starts between i*h + h/2 and i*h + h below zero.
            // With h = 200 the first rocket lies between -100 and -200 and the second between -300
            // and -400.
            rocket1.setY((float) -((rocket1.getMinHeight() / 2) + (i * rocket1.getMinHeight()) + ((random.nextDouble() * (rocket1.getMinHeight() / 2)))));
            i++;
        }

        setState(State.running);
    }

    /**
     * GapFillRocket.remove calls this for every rocket that leaves, whether it flew off, finished
     * an answer animation or faded out.
     */
    protected void onRocketRemoved(GapFillRocket rocket) {
        rockets.remove(rocket);

        if (rockets.isEmpty()) {
            // A running wave that emptied with no touch is respawned right away on this thread,
            // and the listener is told afterwards. After a touch the state is answered, so the
            // emptied wave ends with rocketExit instead.
            if (state == State.running) {
                reloadRockets();
                runOnUiThread(() -> {
                    listener.rocketsLoop(this);
                });
            } else {
                runOnUiThread(() -> {
                    listener.rocketExit(this);
                });
            }
        }
    }

    private void setState(State state) {
        this.state = state;
    }

    // endregion

    // **********************************************************************************************************
    // region User actions
    // **********************************************************************************************************

    protected void onRocketTouched(final GapFillRocket touchedRocket) {
        // The other rockets fade out and remove themselves later through their actions. By then
        // the state is answered, so the last removal triggers rocketExit rather than a new wave.
        removeOthers(touchedRocket);
        setState(State.answered);

        runOnUiThread(() -> listener.userDidSelectAnswer(this, touchedRocket.getAnswer(), touchedRocket.isCorrect()));
    }

    private void removeOthers(GapFillRocket touchedRocket) {
        // Walks a copy so that removals reported through onRocketRemoved cannot change the list
        // being iterated.
        for (GapFillRocket rocket : new LinkedList<>(rockets)) {
            if (rocket != touchedRocket) {
                rocket.fadeOutAndRemove();
            }
        }
    }

    // endregion

    // **********************************************************************************************************
    // region Helpers
    // **********************************************************************************************************

    private String extractUsedCharacters() {
        // A set keeps each character once, and '*' is always included whatever the answers
        // contain.
        Set<Character> usedCharacters = new HashSet<>();

        // Keep fix characters
        usedCharacters.add('*');

        // Extract characters from answers
        for (SequenceGapFillSentence sentence: sequenceGapFill.getSentences()) {
            for (char c: sentence.getRightAnswer().toCharArray()) {
                usedCharacters.add(c);
            }
            // Same cast as in loadSentence: the other answers are assumed to be an ArchivableList
            // of strings.
            for (String answer: (ArchivableList<String>) sentence.getOtherAnswers()) {
                for (char c: answer.toCharArray()) {
                    usedCharacters.add(c);
                }
            }
        }

        // Joins the characters in the set's iteration order, so the resulting string has no fixed
        // order.
        return TextUtils.join("", usedCharacters);
    }

    // endregion
}
