/*
 * Normalizes strings for display and tests whether text reads as a number. cleanMapStrings applies
 * cleanedString to every String value in place, and isNumber normalizes separators before a
 * whole-string match.
 */
package com.cylelix.framework.utils;

import java.util.HashSet;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataUtils {

    private static final String NBSP_STR = "&nbsp;";
    private static final String NBSP_CHAR = "\u00a0";

    public static Map<String, Object> cleanMapStrings(Map<String, Object> map) {
        // Iterates a snapshot of the keys so values can be replaced during the loop.
        for (String key : new HashSet<String>(map.keySet())) {
            Object value = map.get(key);
            if (value instanceof String) {
                map.put(key, cleanedString((String) value));
            }
        }
        return map;
    }

    public static String cleanedString(String string) {
        // Non-breaking space entities are added first, then turned into the actual character
        return StringUtils.stringByAddingNonBreakingSpaceCharacters(string.trim()).replace(NBSP_STR, NBSP_CHAR);
    }

    /**
     * Optional sign, digits, then either a dot with digits or more digits, so "5." and ".5" do not
     * match.
     */
    private static final String NUMBER_REGEX = "[-+]?[0-9]+(\\.[0-9]+|[0-9]*)";

    private static Pattern numberRegex = Pattern.compile(NUMBER_REGEX);

    private static String cleanedNumber(String number) {
        number = number.replaceAll(" ", "");
        number = number.replaceAll(",", ".");
        number = number.replaceAll("%%", "");
        return number;
    }

    /**
     * find plus the length check demand a whole-text match: "1 234,5" becomes "1234.5" and passes,
     * "12a" fails.
     */
    public static boolean isNumber(String string){
        String cleaned = cleanedNumber(string);
        Matcher matcher = numberRegex.matcher(cleaned);
        return matcher.find() && matcher.group().length() == cleaned.length();
    }
}
