/*
 * Builds a label style for answer words from three StyleManager colour keys, for the font colour,
 * the background fill and the border.
 */
package com.cylelix.lom.sequences.gapFill.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylelix.lom.sequences.gdx.RectangleDrawable;
import com.cylelix.lom.utils.configuration.StyleManager;

public class WordStyle extends Label.LabelStyle {
    public Color backgroundColor;

    public WordStyle(BitmapFont font, String fontColorStyleKey, String backgroundColorStyleKey, String borderColorStyleKey) {
        super();
        this.font = font;

        // Fresh Color objects are made for every style, so a label that recolours its fontColor
        // affects no other label.
        Color fontColor = new Color();
        Color backgroundColor = new Color();
        Color borderColor = new Color();

        Color.argb8888ToColor(fontColor, StyleManager.sharedInstance().colorForKey(fontColorStyleKey));
        Color.argb8888ToColor(backgroundColor, StyleManager.sharedInstance().colorForKey(backgroundColorStyleKey));
        Color.argb8888ToColor(borderColor, StyleManager.sharedInstance().colorForKey(borderColorStyleKey));

        this.fontColor = fontColor;
        this.backgroundColor = backgroundColor;
        // The drawn background combines the border and fill colours, and the fill colour also
        // stays exposed through the public backgroundColor field.
        this.background = new RectangleDrawable(borderColor, backgroundColor);
    }

    /**
     * Casts the inherited background, which the constructor sets to a RectangleDrawable.
     */
    public RectangleDrawable getBackground() {
        return (RectangleDrawable) background;
    }
}
