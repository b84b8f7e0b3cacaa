package com.cylelix.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private DateUtils() {
    }

    /**
     * Returns a new calendar, days after the given one (before it when negative); the given one is
     * left unchanged.
     */
    public static Calendar addDays(Calendar calendar, int days) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_YEAR, days);
        return result;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return addDays(calendar, days).getTime();
    }

    /**
     * Seconds since the epoch at the start (00:00 UTC) of the UTC day the date falls in.
     */
    public static long getCurrentDayUTC(Date date) {
        long seconds = date.getTime() / 1000;
        return seconds - Math.floorMod(seconds, 86400L);
    }

    /**
     * Parses the date with the input pattern and formats it with the output pattern in the given
     * locale; null when the date is missing or does not match the input pattern.
     */
    public static String getFormattedDateFromString(String date, String inputFormat, String outputFormat, Locale locale) {
        if (date == null) {
            return null;
        }
        try {
            Date parsed = new SimpleDateFormat(inputFormat, Locale.US).parse(date);
            return new SimpleDateFormat(outputFormat, locale).format(parsed);
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The same day at 00:00:00.000 local time.
     */
    public static Date getOnlyDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        clearTime(calendar);
        return calendar.getTime();
    }

    public static Calendar todayCleanedDate() {
        Calendar calendar = Calendar.getInstance();
        clearTime(calendar);
        return calendar;
    }

    public static boolean isToday(Date date) {
        return date != null && getOnlyDate(date).equals(getOnlyDate(new Date()));
    }

    public static boolean isWeekend(Calendar calendar, Locale locale) {
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
