/*
 * Runs a timed libGDX sorting game in which sushi elements are matched to categories, keeping
 * score between zero and the success threshold. The constructor copies settings from the sequence
 * details and resolves colours, font sizes and the characters the fonts must cover, which create()
 * then uses to build the category and item fonts. start() loads the spawner with the categories
 * and, on the render thread, rebuilds the stage with backgrounds, conveyor, clock and the first
 * spawn. Elements report results through onAnswered, and the clock reports through the
 * Clock.Listener callbacks; both are relayed to the Listener on the UI thread.
 */
package com.cylelix.lom.sequences.sushi.game;

import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.archive.ArchivableMap;
import com.cylelix.lom.data.model.impl.SequenceSushiGame;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategory;
import com.cylelix.lom.data.model.impl.SequenceSushiGameCategoryItem;
import com.cylelix.lom.sequences.gdx.AbstractGdxGame;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;
import com.cylelix.lom.utils.configuration.ConfigurationManager;
import com.cylelix.lom.utils.configuration.StyleManager;
import com.cylelix.lom.utils.localization.LocalizationManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SushiGame extends AbstractGdxGame implements Clock.Listener {

    public static final String TAG = "SushiGame";

    public interface Listener {
        void onAnswered(SushiGame game, String categoryID, SortableElement sushi, boolean success);
        void onScoreUpdated(int newScore, boolean goodAnswer);
        void onTimeTick(float secondsLeft, boolean nearCompleted);
        void onMaxScoreReached(SushiGame game);
        void onAllWordsAnswered(SushiGame game);
        void onTimeElapsed(SushiGame game);
    }

    // region Game Params
    private StyleManager style;
    private Listener listener;
    private String backgroundImageMiddle;
    private String backgroundImageTop;
    private String backgroundImageBottom;
    private int duration;
    private int maxPoint;
    private String languageCode;
    private List<String> sushisDefaultImages;
    private List<SequenceSushiGameCategory> categories;
    /**
     * Set on the first wrong answer and never cleared by this class, including by start().
     */
    private boolean userDidMiss;
    // endregion

    // region UI Params
    public Color categoryColor;
    public BitmapFont categoryFont;
    public String categoryFontPath;
    public int categoryFontSize;

    public Color itemColor;
    public BitmapFont itemFont;
    public String itemFontPath;
    public int itemFontSize;

    private String usedCharacters;
    private String clockCharacters;
    // endregion

    // region Game Processes
    private Clock clock;
    // endregion

    // region Gameplay logic
    private ElementSpawner spawner;
    private int score = 0;
    /**
     * Counts elements not yet answered; it only means something after setElementsCount has been
     * called for the current round.
     */
    private int remainingElements;
    // endregion

    public SushiGame(AssetsManager assetsManager, Listener listener, SequenceSushiGame details) {
        super();
        // The style is resolved first because configureCategories below reads colours, sizes and
        // typefaces from it.
        style = StyleManager.styleManagerForSequence(details);

        this.assetsManager = assetsManager;
        this.listener = listener;
        this.backgroundImageMiddle = details.getBackgroundMiddleImage();
        this.backgroundImageTop = details.getBackgroundTopImage();
        this.backgroundImageBottom = details.getBackgroundBottomImage();
        this.duration = details.getDuration();
        this.maxPoint = details.getSuccessThreshold();
        this.languageCode = details.getTraining().getCurrentLanguageCode();
        this.sushisDefaultImages = (ArchivableList) details.getItemsImages();
        this.categories = details.getSushiGameCategories().list();
        this.userDidMiss = false;
        // This must run before create(), which builds fonts from the paths, sizes and colours set
        // here.
        this.configureCategories();
        this.usedCharacters = this.extractUsedCharacters();
        this.clockCharacters = this.extractClockCharacters(details.getTraining().getCurrentLanguageCode());
    }

    @Override
    public void create() {
        super.create();

        // Both fonts are built from the same character set, drawn from category names and text
        // items, so that either font can render any of them.
        this.categoryFont = LibGDXUtils.findFontWithAllCharacters(this.languageCode, this.categoryFontPath, this.categoryFontSize, this.categoryColor, this.usedCharacters);
        this.itemFont = LibGDXUtils.findFontWithAllCharacters(this.languageCode, this.itemFontPath, this.itemFontSize, this.itemColor, this.usedCharacters);
    }

    public void start() {
        // Only the score is reset; userDidMiss and remainingElements keep their values from an
        // earlier round.
        this.score = 0;

        // One spawner is created lazily and reused on later starts, with load() refreshing its
        // categories each time.
        if (this.spawner == null) {
            this.spawner = new ElementSpawner(this);
        }

        this.spawner.load(this.categories);

        // Stage changes are posted to the libGDX render thread. The bottom and top backgrounds are
        // added before the conveyor, so the conveyor is drawn over them, and the clock is created
        // just before the first spawn.
        Gdx.app.postRunnable(() -> {
            stage.clear();

            stage.addActor(new HalfBackground(this, this.getTextureRegionOrDefault(this.backgroundImageBottom, "ui/gameSushiGame/background_bottom.jpg"), false));
            stage.addActor(new HalfBackground(this, this.getTextureRegionOrDefault(this.backgroundImageTop, "ui/gameSushiGame/background_top.jpg"), true));
            stage.addActor(new Conveyor(this, this.getTextureRegionOrDefault(this.backgroundImageMiddle, "ui/gameSushiGame/background_middle.jpg")));
            this.addClock();
            this.spawner.spawn();
        });
    }

    @Override
    public void pause() {
        // A null clock means start() has not yet run its posted setup, so there is nothing to
        // reset or clear.
        if (this.clock != null) {
            this.clock.reset();
            this.spawner.stop();
            this.stage.clear();
        }
    }

    public void stop() {
        // Posted to the render thread, like the setup in start(), so teardown does not race a
        // frame being drawn.
        Gdx.app.postRunnable(() -> {
            this.clock.reset();
            this.spawner.stop();
            this.stage.clear();
        });
    }

    private void configureCategories() {
        this.categoryColor = LibGDXUtils.colorFromIntegerRepresentation(this.style.colorForKey("sequence.sushiGame.categories.text"));

        // Phones get twice the style's font size. For example, a style size of 18 renders at 18 on
        // a tablet and at 36 on a phone.
        if (ConfigurationManager.isTablet()) {
            this.categoryFontSize = this.style.applicationUIFontSizeForKey("sushiGameCategories");
            this.itemFontSize = this.style.applicationUIFontSizeForKey("sushiGameItems");
        }
        else {
            this.categoryFontSize = this.style.applicationUIFontSizeForKey("sushiGameCategories") * 2;
            this.itemFontSize = this.style.applicationUIFontSizeForKey("sushiGameItems") * 2;
        }

        this.categoryFontPath = this.style.typefaceFileNameForKey("sequence.sushiGame.categories.text");

        this.itemColor = LibGDXUtils.colorFromIntegerRepresentation(this.style.colorForKey("sequence.sushiGame.items.text"));
        this.itemFontPath = this.style.typefaceFileNameForKey("sequence.sushiGame.items.text");
    }

    private void addClock() {
        // The clock label uses categoryFont, so create() must have run before start() posts this
        // setup.
        this.clock = new Clock(this.duration, new Label.LabelStyle(this.categoryFont, this.categoryColor), this);
        this.clock.setAlignment(Align.center);
        this.clock.setWidth(this.stage.getWidth());
        this.clock.setHeight(50);
        // The label spans the stage width, with its y position set to the stage height.
        this.clock.setPosition(0, this.stage.getHeight());
        this.stage.addActor(this.clock);
        this.clock.start();
    }

    // region Getters
    public List<String> getDefaultSushisImages() {
        return this.sushisDefaultImages;
    }

    public int getScore() { return this.score; }

    public boolean userDidMiss() { return this.userDidMiss; }

    @Override
    public BitmapFont getFont() { return this.font; }

    public void setElementsCount(int value) { this.remainingElements = value; }

    public ElementSpawner getSpawner() { return this.spawner; }
    // endregion

    private String extractUsedCharacters() {
        Set<Character> characters = new HashSet<>();

        // A set removes duplicates, so each distinct character appears once in the joined string,
        // in no guaranteed order.
        for(SequenceSushiGameCategory category : this.categories) {
            // Category
            for (char chr : category.getName().toCharArray()) {
                characters.add(chr);
            }

            // Items
            for (SequenceSushiGameCategoryItem item : category.getItems()) {
                // Only items of type "text" add characters. Their value is a map keyed by the type
                // name, so the text is read from the "text" entry.
                if ("text".equals(item.getType())) {
                    for (char chr : ValuesUtils.stringFromObject(((ArchivableMap) item.getValue()).get(item.getType())).toCharArray()) {
                        characters.add(chr);
                    }
                }
            }
        }

        return TextUtils.join("", characters);
    }

    private String extractClockCharacters(String languageCode) {
        Set<Character> characters = new HashSet<>();

        // Covers the digits and separators a countdown can show, plus the localised "time's up"
        // caption, in a per-language set apart from the content characters.
        for (char chr : "0123456789,.".toCharArray()) {
            characters.add(chr);
        }

        for (char chr : LocalizationManager.localizedString("SequenceSushiGameViewController.timesUp.caption", languageCode).toCharArray()) {
            characters.add(chr);
        }

        return TextUtils.join("", characters);
    }

    /**
     * Score changes run on the UI thread, but the remaining count is decremented right away on the
     * calling thread.
     */
    public void onAnswered(final SortableElement sushi, final String categoryID, final boolean success) {
        this.runOnUiThread(() -> {
            if (success) {
                // Score is capped at maxPoint. With a threshold of 10, a correct answer at 10
                // keeps it at 10, yet onMaxScoreReached fires again because the check below still
                // holds.
                if (this.score < this.maxPoint) {
                    this.score++;
                }

                this.listener.onScoreUpdated(this.score, true);

                if (this.score >= this.maxPoint) {
                    this.listener.onMaxScoreReached(this);
                }
            } else {
                // Score never goes below zero, but every miss still marks userDidMiss and reports
                // a non-good update.
                if (this.score > 0) {
                    this.score--;
                }

                this.userDidMiss = true;

                this.listener.onScoreUpdated(this.score, false);
            }

            this.listener.onAnswered(this, categoryID, sushi, success);
        });
        this.onElementVanish();
    }

    private void onElementVanish() {
        // Pre-decrement: with a count of 3, the third answer brings it to 0 and fires
        // onAllWordsAnswered once. The callback fires only on the exact step to zero.
        if (--this.remainingElements == 0) {
            this.runOnUiThread(() -> this.listener.onAllWordsAnswered(this));
        }
    }

    @Override
    public void onTimeTick(final float secondsLeft, final boolean nearCompleted) {
        this.runOnUiThread(() -> this.listener.onTimeTick(secondsLeft, nearCompleted));
    }

    @Override
    public void onTimeElapsed(Clock clock) {
        this.runOnUiThread(() -> this.listener.onTimeElapsed(this));
    }
}
