/*
 * Unit checks of the text and date helpers in both utils packages, run under Robolectric with a
 * bare Application.
 */
package com.cylelix.framework.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextAndDateFormattingTest {

    @Test
    public void namesAndInitials() {
        assertEquals("John", StringUtils.capitalizeFirstLetter("john"));
        assertEquals("", StringUtils.capitalizeFirstLetter(null));
        // The inner call turns "" and "john" into "J"; the outer call appends the uppercased first
        // letter of "doe", giving "JD". An empty second string adds nothing.
        assertEquals("JD", StringUtils.concatFirstLetter(StringUtils.concatFirstLetter("", "john"), "doe"));
        assertEquals("J", StringUtils.concatFirstLetter("J", ""));
    }

    @Test
    public void cleanedContentKeepsPunctuationWithItsWord() {
        // Leading and trailing spaces are removed, and the spaces before ?, : and » and after «
        // become no-break spaces, so a line never breaks between a word and its mark.
        assertEquals("Quoi\u00a0? «\u00a0Oui\u00a0»\u00a0: non", DataUtils.cleanedString("  Quoi ? « Oui » : non "));
        assertEquals("a & b <c> é\u00a0!", StringUtils.stringByCleaningHTMLEntities("a &amp; b &lt;c&gt; &#233;&nbsp;!"));
    }

    @Test
    public void daysAreCountedWithoutTouchingTheGivenDate() {
        Calendar start = Calendar.getInstance();
        // 1 March 2024 is a Friday, so two days later is Sunday 3 March, a weekend day in France.
        start.set(2024, Calendar.MARCH, 1, 15, 30, 0);
        Calendar later = DateUtils.addDays(start, 2);
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(3, later.get(Calendar.DAY_OF_MONTH));
        assertTrue(DateUtils.isWeekend(later, Locale.FRANCE));
        assertFalse(DateUtils.isWeekend(start, Locale.FRANCE));

        Calendar midnight = Calendar.getInstance();
        midnight.setTime(DateUtils.getOnlyDate(start.getTime()));
        // None of the three fields can be negative, so a sum of zero means the time is exactly
        // midnight.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND));
        assertTrue(DateUtils.isToday(new Date()));
    }

    @Test
    public void utcDayIsInSecondsAtMidnight() {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(2024, Calendar.JANUARY, 2, 23, 59, 59);
        // 1704153600 is 2 January 2024 at 00:00 UTC in seconds, so the time of day, here 23:59:59,
        // is dropped.
        assertEquals(1704153600L, DateUtils.getCurrentDayUTC(utc.getTime()));
    }

    @Test
    public void datesAreReformattedOrNull() {
        assertEquals("02/01/2024", DateUtils.getFormattedDateFromString("2024-01-02T10:00:00+01:00", "yyyy-MM-dd'T'HH:mm:ssXXX", "dd/MM/yyyy", Locale.FRANCE));
        assertNull(DateUtils.getFormattedDateFromString("yesterday", "yyyy-MM-dd'T'HH:mm:ssXXX", "dd/MM/yyyy", Locale.FRANCE));
    }

    @Test
    public void countsAndDurations() {
        Locale.setDefault(Locale.US);
        assertEquals("999", com.cylelix.lom.utils.StringUtils.getHumanReadableNumber(999));
        // 1234 becomes 1.2k with one decimal; 125 seconds are 2 minutes and 5 seconds, padded to
        // 02:05.
        assertEquals("1.2k", com.cylelix.lom.utils.StringUtils.getHumanReadableNumber(1234));
        assertEquals("02:05", com.cylelix.lom.utils.StringUtils.convertSecondsToMinuteSeconds(125));
    }
}
