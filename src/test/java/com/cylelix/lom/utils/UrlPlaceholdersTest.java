/*
 * Checks StringUtils' placeholder resolving and escaping. Known placeholders are filled in, and
 * unknown or private ones are left as written. Each escaping method is checked on a value it
 * changes.
 */
package com.cylelix.lom.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlPlaceholdersTest {

    @Test
    public void knownPlaceholdersAreReplacedAndOthersKept() {
        String url = StringUtils.resolvedStringPlaceholders(
                "https://h/p?os=$(USER_OS)&t=$(TRAINING_ID)&x=$(NOT_KNOWN)&k=$(AUTH_TOKEN)",
                StringUtils.EscapingMethod.URLEncode, false);
        // Without a training, TRAINING_ID keeps its own name; AUTH_TOKEN is private.
        assertEquals("https://h/p?os=Android&t=TRAINING_ID&x=$(NOT_KNOWN)&k=$(AUTH_TOKEN)", url);
    }

    @Test
    public void valuesAreEscapedForTheirPlace() {
        // A space becomes "+", "&" becomes "%26" and "=" becomes "%3D".
        assertEquals("a+b%26c%3D", StringUtils.escapeString("a b&c=", StringUtils.EscapingMethod.URLEncode));
        // A quote and a backslash are each escaped with a backslash.
        assertEquals("a\\\"b\\\\", StringUtils.escapeString("a\"b\\", StringUtils.EscapingMethod.JSEscaping));
        assertEquals("a b", StringUtils.escapeString("a b", StringUtils.EscapingMethod.NoEscaping));
    }
}
