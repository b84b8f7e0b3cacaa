/*
 * Builds the label style used for game words. Each of the three style keys is resolved through
 * StyleManager to a packed ARGB8888 int and unpacked into a Color for the text, the fill and the
 * border. The fill and border, with the given corner radius, make a rounded-rectangle background.
 */
package com.cylelix.lom.sequences.wordspicker.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.cylelix.lom.sequences.gdx.RectangleDrawable;
import com.cylelix.lom.sequences.gdx.RoundedRectangleDrawable;
import com.cylelix.lom.utils.configuration.StyleManager;

public class WordStyle extends Label.LabelStyle {
    public WordStyle(BitmapFont font, String fontColor, String backgroundColor, String borderColor, float cornerRadius) {
        this.font = font;

        Color textColor = new Color();
        Color fillColor = new Color();
        Color strokeColor = new Color();

        Color.argb8888ToColor(textColor, StyleManager.sharedInstance().colorForKey(fontColor));
        Color.argb8888ToColor(fillColor, StyleManager.sharedInstance().colorForKey(backgroundColor));
        Color.argb8888ToColor(strokeColor, StyleManager.sharedInstance().colorForKey(borderColor));

        this.fontColor = textColor;
        this.background = new RoundedRectangleDrawable(strokeColor, fillColor, cornerRadius);
    }

    /**
     * Callers get the background as a RectangleDrawable. The cast throws ClassCastException if the
     * public background field has since been given a drawable of another type.
     */
    public RectangleDrawable getBackground() {
        return (RectangleDrawable) background;
    }
}
