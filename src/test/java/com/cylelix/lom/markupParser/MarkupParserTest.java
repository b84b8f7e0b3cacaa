/*
 * Checks MarkupParser.spannedString on mixed markup: b and u become a bold StyleSpan and an
 * UnderlineSpan, &amp; is unescaped, br becomes a newline, and the unknown x tag stays as literal
 * text.
 */
package com.cylelix.lom.markupParser;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.cylelix.lom.utils.configuration.StyleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkupParserTest {

    @Test
    public void markupsBecomeSpansAndOtherTagsStay() {
        // StyleManager has to be initialized before its shared instance is passed to the parser.
        StyleManager.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        Spanned text = MarkupParser.INSTANCE.spannedString(null,
                "a <b>bold <u>and</u></b> &amp; <x>kept</x><br/>end", StyleManager.sharedInstance(), false, null);
        assertEquals("a bold and & <x>kept</x>\nend", text.toString());

        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        // The bold span covers "bold and", including the nested underline, while the underline
        // covers only "and".
        assertEquals("bold and", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString());
        UnderlineSpan underline = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        assertEquals("and", text.subSequence(text.getSpanStart(underline), text.getSpanEnd(underline)).toString());
    }
}
