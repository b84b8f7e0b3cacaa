/*
 * Helpers for styled text that accept null input: one colours a Spannable in place, and the other
 * returns a trimmed Spanned whose spans are cut to the kept range.
 */
package com.cylelix.lom.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpannableUtils {

    private SpannableUtils() {
    }

    /**
     * Colours the whole text, over any colour its markup set.
     */
    public static void addColorSpan(Spannable spannable, int color) {
        if (spannable == null) {
            return;
        }
        // SPAN_INCLUSIVE_INCLUSIVE makes the span grow over text later inserted at either end, so
        // added characters are coloured too.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Drops the white space (line breaks included) at both ends and keeps the spans of the rest.
     */
    public static Spanned trimSpannable(Spanned spanned) {
        if (spanned == null) {
            return new SpannableStringBuilder();
        }
        int start = 0;
        int end = spanned.length();
        while (start < end && Character.isWhitespace(spanned.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        // A text made only of white space leaves start equal to end and gives an empty result; "
        // hi\n" gives start 2 and end 4, so "hi".
        return (Spanned) spanned.subSequence(start, end);
    }
}
