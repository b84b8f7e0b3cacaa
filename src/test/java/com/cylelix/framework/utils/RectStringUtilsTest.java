/*
 * Checks the string form of a Rect, which lists top before left, and checks that malformed strings
 * are read as null.
 */
package com.cylelix.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectStringUtilsTest {

    @Test
    public void writesTopFirstAndReadsItBack() {
        Rect rect = new Rect(1, 2, 3, 4); // left, top, right, bottom
        String string = RectStringUtils.stringFromRect(rect);
        // Rect(1, 2, 3, 4) has left 1, top 2, right 3 and bottom 4, which is written as top, left,
        // bottom, right.
        assertEquals("{2,1,4,3}", string);
        assertEquals(rect, RectStringUtils.rectFromString(string));
    }

    @Test
    public void refusesShortOrIncompleteStrings() {
        assertNull(RectStringUtils.rectFromString(null));
        assertNull(RectStringUtils.rectFromString("{0,0,0}"));
        assertNull(RectStringUtils.rectFromString("{10,20,30}"));
    }
}
