/*
 * Static helpers for libGDX game screens. The font path loads a typeface from the app assets,
 * falling back to the default typeface. It draws each requested character once with an Android
 * Paint into a single row of a bitmap, copies the pixels into a libGDX texture, and describes each
 * character's cell as a glyph of a BitmapFont. The other helpers strip markup from label text,
 * unpack a packed ARGB int into a libGDX Color, and size or centre actors against the stage.
 */
package com.cylelix.lom.sequences.gdx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylelix.lom.LOMCoreApplication;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Helpers of the libGDX games: bitmap fonts drawn from the app's font files with Android's text
 * renderer (only the characters a game shows), text and colour conversions, actor layout.
 */
public final class LibGDXUtils {

    private static final String SHARED_FOLDER = "shared/";

    private LibGDXUtils() {
    }

    /** The text as a game label shows it: without its markup. */
    public static String getText(String text) {
        if (text == null) return "";
        // fromHtml parses the markup, toString drops the styling spans, and trim removes
        // surrounding whitespace.
        return android.text.Html.fromHtml(text).toString().trim();
    }

    public static Color colorFromIntegerRepresentation(int argb) {
        Color color = new Color();
        // argb8888ToColor unpacks the alpha, red, green and blue bytes into the Color's 0 to 1
        // float channels.
        Color.argb8888ToColor(color, argb);
        return color;
    }

    /** Sizes the actor (and its sprite) to the percentage of the stage height, keeping the sprite's ratio. */
    public static void forceHeightAsPercentageOfStageHeight(Actor actor, Sprite sprite, float stageHeight, float percentage) {
        float height = stageHeight * percentage;
        // percentage is a fraction, not 0 to 100. For example, stage height 800 and percentage
        // 0.25 turn a 200 by 100 sprite into 400 by 200. A zero-height sprite gets width 0 rather
        // than a division by zero.
        float width = sprite.getHeight() == 0 ? 0 : sprite.getWidth() * height / sprite.getHeight();
        sprite.setSize(width, height);
        actor.setSize(width, height);
    }

    public static float getXPositioncenterHorizontallyInStage(float stageWidth, float width) {
        // For example, stage width 800 and width 200 give x = 300.
        return (stageWidth - width) / 2f;
    }

    /**
     * The font file (under shared/) if it draws every character, else the default typeface, in
     * the colour given.
     */
    public static BitmapFont findFontWithAllCharacters(String languageCode, String fontFileName, int fontSize, Color color, String characters) {
        Typeface typeface = typeface(fontFileName);
        Paint paint = paint(typeface, fontSize);
        for (int i = 0; i < characters.length(); i++) {
            // Whitespace never forces the fallback, but a single missing visible glyph switches
            // the whole font to the default typeface.
            if (!Character.isWhitespace(characters.charAt(i)) && !paint.hasGlyph(String.valueOf(characters.charAt(i)))) {
                typeface = Typeface.DEFAULT;
                break;
            }
        }
        BitmapFont font = createFont(typeface, fontSize, characters);
        // A null colour leaves the BitmapFont's own default colour in place.
        if (color != null) font.setColor(color);
        return font;
    }

    public static BitmapFont loadFont(String languageCode, String fontFileName, int fontSize, String characters) {
        return createFont(typeface(fontFileName), fontSize, characters);
    }

    private static Typeface typeface(String fontFileName) {
        if (TextUtils.isEmpty(fontFileName)) return Typeface.DEFAULT;
        try {
            // Typeface.createFromAsset throws a RuntimeException when the asset cannot be loaded;
            // the catch turns that into the default typeface.
            return Typeface.createFromAsset(LOMCoreApplication.get().getAssets(), SHARED_FOLDER + fontFileName);
        } catch (RuntimeException missingFont) {
            return Typeface.DEFAULT;
        }
    }

    private static Paint paint(Typeface typeface, int fontSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        paint.setTextSize(fontSize);
        // Glyphs are drawn in white so that the libGDX font colour, which multiplies the texture,
        // can tint them any colour.
        paint.setColor(android.graphics.Color.WHITE);
        return paint;
    }

    /** Draws each character once in a row of cells, and makes the font's glyphs of those cells. */
    private static BitmapFont createFont(Typeface typeface, int fontSize, String characters) {
        Paint paint = paint(typeface, fontSize);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The line height is at least 1 px so that the bitmap is never zero pixels tall.
        int lineHeight = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        // ascent is negative, so its negation is the distance from the top of a cell to the
        // baseline.
        int baseline = (int) Math.ceil(-metrics.ascent);

        Set<Character> chars = new LinkedHashSet<>();
        // The space is always present and comes first, because spaceXadvance is read from its
        // glyph below.
        chars.add(' ');
        // The LinkedHashSet drops duplicates and keeps the order in which characters first appear:
        // "abca" gives space, a, b, c.
        for (char c : characters.toCharArray()) chars.add(c);
        int[] widths = new int[chars.size()];
        int totalWidth = 0;
        int index = 0;
        for (char c : chars) {
            widths[index] = Math.max(1, (int) Math.ceil(paint.measureText(String.valueOf(c))));
            // A 1 px gap follows every cell so that neighbouring glyphs do not bleed into each
            // other when sampled. For example, widths 3, 5 and 7 give a total width of 18.
            totalWidth += widths[index++] + 1;
        }

        Bitmap bitmap = Bitmap.createBitmap(totalWidth, lineHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData();
        int x = 0;
        index = 0;
        for (char c : chars) {
            canvas.drawText(String.valueOf(c), x, baseline, paint);
            BitmapFont.Glyph glyph = new BitmapFont.Glyph();
            glyph.id = c;
            glyph.srcX = x;
            glyph.srcY = 0;
            glyph.width = widths[index];
            glyph.height = lineHeight;
            // Each glyph advances by its own cell width, with no kerning between characters.
            glyph.xadvance = widths[index];
            glyph.yoffset = -lineHeight;
            data.setGlyph(c, glyph);
            x += widths[index++] + 1;
        }

        int[] pixels = new int[totalWidth * lineHeight];
        bitmap.getPixels(pixels, 0, totalWidth, 0, 0, totalWidth, lineHeight);
        Pixmap pixmap = new Pixmap(totalWidth, lineHeight, Pixmap.Format.RGBA8888);
        for (int py = 0; py < lineHeight; py++) {
            for (int px = 0; px < totalWidth; px++) {
                int argb = pixels[py * totalWidth + px];
                // This reorders Android's ARGB int to libGDX's RGBA layout: the left shift moves
                // RGB up and drops alpha, and >>> 24 brings alpha down to the low byte, so
                // 0xAARRGGBB becomes 0xRRGGBBAA.
                pixmap.drawPixel(px, py, (argb << 8) | (argb >>> 24));
            }
        }
        Texture texture = new Texture(pixmap);
        // The pixmap and the bitmap are released once the texture holds the pixels; the texture
        // stays alive for the font.
        pixmap.dispose();
        bitmap.recycle();

        data.lineHeight = lineHeight;
        // down is negative because each new line of text moves down the screen by one line height.
        data.down = -lineHeight;
        data.capHeight = baseline;
        data.xHeight = baseline * 0.7f;
        data.ascent = 0;
        data.descent = -(int) Math.ceil(metrics.descent);
        // The space advance is the measured width of the space cell created above.
        data.spaceXadvance = data.getGlyph(' ').xadvance;
        return new BitmapFont(data, new TextureRegion(texture), true);
    }
}
