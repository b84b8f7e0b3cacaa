/*
 * A drop target for one category. It draws the category image at a horizontal anchor taken from
 * its CategoryModel, with the category name centred under it near the bottom of the stage.
 * SortableElement finds these actors on the stage when an item is released and compares
 * getCategoryID with the item's category.
 */
package com.cylelix.lom.sequences.sushi.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.cylelix.lom.sequences.gdx.LibGDXUtils;

public class Receiver extends Actor {


    private static final float WIDTH_SCREEN_RATIO = 0.25f;
    private static final float ANCHOR_Y = 0.3f;
    private GlyphLayout layout;

    private Sprite sprite;
    private BitmapFont font;
    private SushiGame sushiGame;
    private String categoryID = "";
    private String categoryName = "";

    public Receiver(CategoryModel categoryModel, SushiGame sushiGame) {
        this.sushiGame = sushiGame;

        // The second argument is the image path passed in for use when the model's sprite URL is
        // not used.
        sprite = new Sprite(sushiGame.getTextureRegionOrDefault(categoryModel.getSpriteUrl(), "ui/gameSushiGame/category.png"));
        this.categoryID = categoryModel.getUid();
        this.categoryName = categoryModel.getName();
        this.font = sushiGame.categoryFont;
        // The wrap width is the actor's width at this point, before setWidth runs; the layout's
        // width is used in draw to centre the name.
        layout = new GlyphLayout(this.font, this.categoryName, Color.BLACK, getWidth(), 0, true);

        setWidth(sushiGame.getStageWidth() * WIDTH_SCREEN_RATIO);
        float aspectRatio = sprite.getWidth() / sprite.getHeight();
        // Height keeps the texture's aspect ratio; e.g. a 400 by 300 texture on a 1000-wide stage
        // gives 250 by 187.5.
        setHeight(getWidth() / aspectRatio);
        // Align.center puts the actor's centre at xAnchor of stage width and 30% of stage height.
        setPosition(sushiGame.getStageWidth() * categoryModel.getxAnchor(), sushiGame.getStageHeight() * ANCHOR_Y, Align.center);
        setBounds(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(sprite, getX(), getY(), getWidth(), getHeight());

        float fontPosX = getX() + (getWidth() - this.layout.width) / 2;
        // The text's y is fixed at 10% of stage height, regardless of where the receiver is drawn.
        float fontPosY = sushiGame.getStage().getHeight() * 0.10f;
        // Keeps the font's RGB and swaps in only this actor's alpha; the font object comes from
        // sushiGame, so this colour stays on it for later draws.
        font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, getColor().a);
        this.font.draw(batch, LibGDXUtils.getText(categoryName), fontPosX, fontPosY);
    }

    public String getCategoryID() {
        return categoryID;
    }
}
