/*
 * Serialises a Rect to a "{top,left,bottom,right}" string and parses that same field order back.
 */
package com.cylelix.framework.utils;

import android.graphics.Rect;

public class RectStringUtils {
    public static String stringFromRect(Rect rect) {
        return "{" + rect.top + "," + rect.left + "," + rect.bottom + "," + rect.right + "}";
    }

    public static Rect rectFromString(String string) {
        // Nine characters is the shortest valid form, e.g. top 1, left 2, bottom 3, right 4 gives
        // "{1,2,3,4}". Shorter or null input yields null, and a non-integer field throws
        // NumberFormatException.
        if (string != null && string.length() >= 9) {

            // Strip the surrounding braces
            String withoutAccolade = string.substring(1, string.length() - 1);
            String[] values = withoutAccolade.split(",");
            if (values.length != 4) { return null;}

            Rect rect = new Rect();
            rect.top = Integer.parseInt(values[0]);
            rect.left = Integer.parseInt(values[1]);
            rect.bottom = Integer.parseInt(values[2]);
            rect.right = Integer.parseInt(values[3]);
            return rect;
        }
        return null;
    }
}
