package com.cylelix.framework.utils;

import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String NBSP_ENTITY = "&nbsp;";
    private static final Pattern SPACE_BEFORE_PUNCTUATION = Pattern.compile("[ \u00a0]+([?!:;»%])");
    private static final Pattern SPACE_AFTER_QUOTE = Pattern.compile("«[ \u00a0]+");
    private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

    private StringUtils() {
    }

    /**
     * "john" gives "John"; the rest of the string is kept as it is. Null gives "".
     */
    public static String capitalizeFirstLetter(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return string.substring(0, 1).toUpperCase(Locale.getDefault()) + string.substring(1);
    }

    /**
     * Appends the upper-cased first letter of string to prefix: ("J", "doe") gives "JD". An empty
     * string leaves prefix unchanged.
     */
    public static String concatFirstLetter(String prefix, String string) {
        String result = prefix == null ? "" : prefix;
        if (TextUtils.isEmpty(string)) {
            return result;
        }
        return result + string.substring(0, 1).toUpperCase(Locale.getDefault());
    }

    /**
     * Puts a non-breaking space entity in place of the spaces before ? ! : ; » % and after «, so
     * that such marks never start a line: "Quoi ?" gives "Quoi&nbsp;?".
     */
    public static String stringByAddingNonBreakingSpaceCharacters(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        String result = SPACE_BEFORE_PUNCTUATION.matcher(string).replaceAll(NBSP_ENTITY + "$1");
        return SPACE_AFTER_QUOTE.matcher(result).replaceAll("«" + NBSP_ENTITY);
    }

    /**
     * Turns the HTML entities of the text (named ones such as &amp;amp; and numeric ones such as
     * &amp;#233;) into the characters they stand for.
     */
    public static String stringByCleaningHTMLEntities(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }
        Matcher matcher = NUMERIC_ENTITY.matcher(string);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            int codePoint = Integer.parseInt(matcher.group(2), matcher.group(1).isEmpty() ? 10 : 16);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(codePoint))));
        }
        matcher.appendTail(sb);
        return sb.toString()
                .replace(NBSP_ENTITY, "\u00a0")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
    }
}
