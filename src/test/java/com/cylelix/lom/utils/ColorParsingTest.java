/*
 * Checks how ColorUtils turns colour strings into ARGB ints. It covers names, three-, six- and
 * eight-digit hex, and rgb and rgba forms. It also checks that the default is returned for null or
 * malformed input.
 */
package com.cylelix.lom.utils;

import static org.junit.Assert.assertEquals;

import com.nicolasgoutaland.colorUtils.ColorUtils;

import org.junit.Test;

/**
 * The colours of the style and content files, as StyleManager and the blocks read them.
 */
public class ColorParsingTest {

    @Test
    public void readsTheWrittenForms() {
        assertEquals(0xFF000000, ColorUtils.representedColorWithDefault("black", 1));
        // The short form repeats each digit: f, a, 0 give FF, AA, 00, with alpha FF.
        assertEquals(0xFFFFAA00, ColorUtils.representedColorWithDefault("#fa0", 1));
        assertEquals(0xFF12AB34, ColorUtils.representedColorWithDefault("#12AB34", 1));
        // Eight digits without "#" are read with alpha first, so 80 is the alpha.
        assertEquals(0x8012AB34, ColorUtils.representedColorWithDefault("8012ab34", 1));
        assertEquals(0xFF0A141E, ColorUtils.representedColorWithDefault("rgb(10, 20, 30)", 1));
        // An alpha of 0.5 becomes 0x80, which is 128 out of 255.
        assertEquals(0x800A141E, ColorUtils.representedColorWithDefault("rgba(10,20,30,0.5)", 1));
    }

    @Test
    public void fallsBackOnWhatIsNotAColour() {
        assertEquals(7, ColorUtils.representedColorWithDefault(null, 7));
        // Five hex digits match no accepted length, so the default 7 is returned.
        assertEquals(7, ColorUtils.representedColorWithDefault("#12345", 7));
        // A channel of 300 is outside 0 to 255, so the default is returned.
        assertEquals(7, ColorUtils.representedColorWithDefault("rgb(300, 0, 0)", 7));
        // The protected variant returns 0 for a name that starts with "$".
        assertEquals(0, ColorUtils.representedColorProtected("$primary"));
    }
}
