/*
 * A draggable sushi item that rides the conveyor from left to right, showing either an image or a
 * text label over a randomly chosen default sushi image. While untouched, act moves it at a speed
 * that crosses the stage width in the configured crossing time. If it passes the right edge, it is
 * requeued in the spawner and removed. A touch on the sprite takes it off automatic movement. On
 * release it is tested against each Receiver's circle; a hit is reported through
 * sushiGame.onAnswered, followed by a shrink-away. Otherwise it is either marked wrong past the
 * right edge or snapped back to the belt with an elastic move, after which automatic movement
 * resumes.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;
import com.cylelix.lom.utils.configuration.ConfigurationManager;

public class SortableElement extends Actor {

    private static final float ELASTIC_MOVEMENT_DURATION = 0.3f;
    private static final float DEFAULT_SUSHI_WIDTH = 0.35f;
    private static final float DEFAULT_SUSHI_RATIO = 1.8f;
    private static final float Y_ANCHOR = 0.55f;
    private static final float FONT_Y_ANCHOR = 0.09f;
    private ItemModel itemModel;

    private SushiGame sushiGame;
    private ElementType type;
    private String elementValue;

    private GlyphLayout fontLayout;
    private BitmapFont font;
    private float fontPosX;
    private float fontPosY;
    private Sprite sushiSprite;
    private float yPosOnTouch;
    /**
     * True while the conveyor moves the element; false from touchDown until the elastic return
     * finishes.
     */
    private boolean isAutomatic = true;
    /**
     * The conveyor position advances every frame even while the element is dragged, so a released
     * element rejoins where it would have been.
     */
    private float lastXPosition = 0f, newXPosition = 0f;
    /**
     * Seconds for a full stage-width crossing; replaced in the constructor by the configured
     * value, read once per element.
     */
    private float crossingTime = 8f;

    private static final float FADE_DURATION = 0.3f;
    private Label textLabel;
    private Container textContainer;
    /**
     * Sprite size after fitting, plus its x offset inside the actor. The offset is computed before
     * the actor is positioned, so it is local and matches the touch coordinates.
     */
    private float spriteWidth, spriteHeight, spriteXPosition;

    public SortableElement(final ItemModel itemModel, SushiGame sushiGame) {
        this.itemModel = itemModel;
        this.crossingTime = ValuesUtils.floatFromObject(ConfigurationManager.get().getGames().getSushiGame().getCrossingTime());
        this.sushiGame = sushiGame;
        this.type = itemModel.getElementType();
        this.elementValue = itemModel.getElementValue();
        this.font = sushiGame.itemFont;

        setWidth(sushiGame.getStageWidth() * DEFAULT_SUSHI_WIDTH);
        // E.g. a 1000-wide stage gives 350 by about 194.4.
        setHeight(getWidth() / DEFAULT_SUSHI_RATIO);

        if (type == ElementType.IMAGE) {
            sushiSprite = new Sprite(sushiGame.getTextureRegion(elementValue));
        } else {
            // MathUtils.random(int, int) includes both ends, so every default image can be picked.
            String sushiPath = (String) sushiGame.getDefaultSushisImages().get(MathUtils.random(0, sushiGame.getDefaultSushisImages().size() - 1));
            sushiSprite = new Sprite(sushiGame.getTextureRegion(sushiPath));
            String itemValue = LibGDXUtils.getText(elementValue);
            // The layout wraps at the actor width and is used only to size the text container and
            // centre it.
            fontLayout = new GlyphLayout(this.font, itemValue, Color.BLACK, getWidth(), 0, true);
            textLabel = new Label(itemValue, new Label.LabelStyle(sushiGame.itemFont, sushiGame.itemColor));
            textContainer = new Container(textLabel);
            textContainer.setTransform(true);
            textContainer.setSize(fontLayout.width, fontLayout.height);
        }

        float originRatio = sushiSprite.getWidth() / sushiSprite.getHeight();
        // Fits the sprite to the actor width first, keeping the texture's aspect ratio.
        sushiSprite.setSize(getWidth(), getWidth() / originRatio);

        // Caps the height at about 40% of stage height. On a 1000 by 600 stage a square texture
        // would be 350 high, above the 240 cap, so it becomes 240 by 240.
        float maxHeight = sushiGame.getStageHeight() * 0.39999998f;
        if (sushiSprite.getHeight() > maxHeight) {
            sushiSprite.setSize(getWidth() * maxHeight / sushiSprite.getHeight(), maxHeight);
        }

        spriteWidth = sushiSprite.getWidth();
        spriteHeight = sushiSprite.getHeight();
        spriteXPosition = getX() + (getWidth() - this.spriteWidth) / 2f;

        setOrigin(getWidth() / 2f, getHeight() / 2f);
        // Starts one actor width left of the stage at 55% height, so it slides in from the left
        // edge.
        setPosition(-getWidth(), sushiGame.getStageHeight() * Y_ANCHOR);
        setBounds(getX(), getY(), getWidth(), getHeight());

        lastXPosition = getX();

        addListener(new DragListener() {

            @Override
            public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
                // Touches beside the sprite or above its top return false, so only the sushi image
                // picks the element up.
                if (x > spriteXPosition + spriteWidth
                        || x < spriteXPosition
                        || y > spriteHeight)
                    return false;

                toFront();
                // The y at touch time is where the element returns if it is dropped on no
                // receiver.
                yPosOnTouch = getY();
                isAutomatic = false;
                return super.touchDown(e, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent e, float dx, float dy, int pointer) {
                toFront();
                // The arguments are actor-local touch coordinates, so subtracting half the size
                // keeps the actor's centre under the finger.
                moveBy(dx - getWidth() / 2f, dy - getHeight() / 2f);
            }

            @Override
            public void touchUp(InputEvent e, float dx, float dy, int pointer, int button) {
                super.touchUp(e, dx, dy, pointer, button);
                for (final Actor actor : getStage().getActors()) {
                    if (actor instanceof Receiver) {
                        // The hit area is a circle at the receiver's centre with a radius of 0.75
                        // times its width, and the element's centre must fall inside; a 250-wide
                        // receiver accepts within 187.5 units.
                        Circle circle = new Circle(actor.getX() + actor.getWidth() / 2f, actor.getY() + actor.getHeight() / 2f, actor.getWidth() * 0.75f);
                        if (circle.contains(getX() + getWidth() / 2, getY() + getHeight() / 2)) {

                            // Category ids are compared case-insensitively.
                            boolean isSuccess = itemModel.getCategoryID().equalsIgnoreCase(((Receiver) actor).getCategoryID());
                            getStage().addActor(new FloatingImage(
                                    actor.getX() + actor.getWidth() / 2f,
                                    actor.getY() + actor.getHeight() / 2f,
                                    new Sprite(sushiGame.getTextureRegion(isSuccess ? "ui/gameSushiGame/right.png" : "ui/gameSushiGame/wrong.png")),
                                    sushiGame
                            ));
                            // The game is told about the answer before the exit animation starts.
                            sushiGame.onAnswered(SortableElement.this, ((Receiver) actor).getCategoryID(), isSuccess);
                            addAction(Actions.sequence(
                                    Actions.parallel(
                                            Actions.fadeOut(FADE_DURATION),
                                            Actions.scaleTo(0.01f, 0.01f, FADE_DURATION),
                                            Actions.moveBy(getWidth() / 2, getHeight() / 2, FADE_DURATION)
                                    ),
                                    Actions.removeActor()
                            ));
                            // Returns on the first receiver that matches, so one drop is scored
                            // once even where circles overlap.
                            return;
                        }
                    }
                }

                // If the advancing conveyor position has passed the right edge, the element is
                // shown as wrong and removed without being requeued.
                if (newXPosition > sushiGame.getStageWidth()) {
                    getStage().addActor(new FloatingImage(
                            getX() + getWidth() / 2,
                            getY() + getHeight() / 2,
                            new Sprite(sushiGame.getTextureRegion("ui/gameSushiGame/wrong.png")),
                            sushiGame
                    ));

                    removeActorWithScaling();

                    return;
                }

                // Targets where the belt will be at the end of the 0.3 s move; e.g. a 1000-wide
                // stage and 8 s crossing puts it 37.5 units ahead of the current conveyor x.
                float nextXPosition = sushiGame.getStageWidth() * 0.3f / crossingTime + newXPosition;
                addAction(
                        new SequenceAction(
                                Actions.moveTo(
                                        nextXPosition,
                                        yPosOnTouch,
                                        ELASTIC_MOVEMENT_DURATION,
                                        new Interpolation.ElasticOut(4, 6, 7, 0.5f)
                                ),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Once this runs, the next act jumps the element to the
                                        // conveyor position, which kept advancing during the move.
                                        isAutomatic = true;
                                    }
                                })
                        )
                );
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // Speed is stage width per crossingTime; e.g. 1000 wide over 8 s is 125 units per second,
        // about 2.08 per frame at 60 fps.
        newXPosition = lastXPosition + delta * sushiGame.getStageWidth() / crossingTime;
        if (isAutomatic) {
            setPosition(newXPosition, getY());
            // Only checked while automatic, so a dragged element beyond the edge is handled by
            // touchUp instead.
            checkVisibilityAndReset();
        }

        lastXPosition = newXPosition;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Resizing by the actor's scale each frame is what makes the shrink-on-exit animation
        // visible.
        sushiSprite.setSize(spriteWidth * getScaleX(), spriteHeight * getScaleY());
        sushiSprite.setPosition(getX() + (getWidth() - this.spriteWidth) / 2f * getScaleX(), getY());
        sushiSprite.draw(batch, getColor().a);

        if (type == ElementType.TEXT) {
            fontPosX = getX() + (getWidth() - this.fontLayout.width) / 2f * getScaleX();
            // Text sits 9% of the actor's height above its bottom, scaled along with it.
            fontPosY = getY() + getHeight() * FONT_Y_ANCHOR * getScaleY();

            textContainer.setPosition(fontPosX, fontPosY);
            textContainer.setScale(getScaleX(), getScaleY());
            textContainer.draw(batch, getColor().a);
        }
    }

    private void checkVisibilityAndReset() {
        if (getX() > sushiGame.getStageWidth()) {
            // An element that leaves the screen unanswered goes back to the end of the spawner's
            // queue for another pass.
            sushiGame.getSpawner().queueElement(itemModel);
            remove();
        }
    }

    private void removeActorWithScaling() {
        addAction(Actions.sequence(
                Actions.parallel(
                        Actions.fadeOut(FADE_DURATION),
                        Actions.scaleTo(0.01f, 0.01f, FADE_DURATION),
                        Actions.moveBy(getWidth() / 2, getHeight() / 2, FADE_DURATION)
                ),
                Actions.removeActor()
        ));
    }

    public ItemModel getItemModel() {
        return itemModel;
    }
}
