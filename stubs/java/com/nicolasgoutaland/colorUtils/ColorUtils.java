// Stand-in for ColorUtils (com.nicolasgoutaland), which is not served: parses the colour strings of
// the style and content files.
package com.nicolasgoutaland.colorUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorUtils {

    private static final Pattern FUNCTION = Pattern.compile("rgba?\\(\\s*([^)]*)\\)");
    private static final Map<String, Integer> NAMES = new HashMap<>();

    static {
        NAMES.put("black", 0xFF000000);
        NAMES.put("white", 0xFFFFFFFF);
        NAMES.put("red", 0xFFFF0000);
        NAMES.put("green", 0xFF00FF00);
        NAMES.put("blue", 0xFF0000FF);
        NAMES.put("yellow", 0xFFFFFF00);
        NAMES.put("cyan", 0xFF00FFFF);
        NAMES.put("magenta", 0xFFFF00FF);
        NAMES.put("orange", 0xFFFFA500);
        NAMES.put("purple", 0xFF800080);
        NAMES.put("brown", 0xFFA52A2A);
        NAMES.put("gray", 0xFF808080);
        NAMES.put("grey", 0xFF808080);
        NAMES.put("lightgray", 0xFFD3D3D3);
        NAMES.put("darkgray", 0xFFA9A9A9);
        NAMES.put("transparent", 0x00000000);
        NAMES.put("clear", 0x00000000);
    }

    private ColorUtils() {
    }

    /**
     * The colour the string stands for, or defaultColor when it is missing or not a colour.
     * Accepted: a name (black, white, red... transparent/clear), #RGB, #RRGGBB, #AARRGGBB (the
     * '#' may be left out), rgb(r, g, b) and rgba(r, g, b, a) with r, g, b from 0 to 255 and a
     * from 0 to 1.
     */
    public static int representedColorWithDefault(String string, int defaultColor) {
        Integer color = parse(string);
        return color == null ? defaultColor : color;
    }

    /**
     * As representedColorWithDefault, with transparent (0) for what is not a colour.
     */
    public static int representedColorProtected(String string) {
        return representedColorWithDefault(string, 0);
    }

    private static Integer parse(String string) {
        if (string == null) {
            return null;
        }
        String value = string.trim().toLowerCase(Locale.ROOT);
        Integer named = NAMES.get(value);
        if (named != null) {
            return named;
        }
        Matcher function = FUNCTION.matcher(value);
        if (function.matches()) {
            return parseFunction(value.startsWith("rgba"), function.group(1).split(","));
        }
        String hex = value.startsWith("#") ? value.substring(1) : value;
        if (!hex.matches("[0-9a-f]+")) {
            return null;
        }
        switch (hex.length()) {
            case 3:
                return 0xFF000000 | (int) Long.parseLong(
                        "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2), 16);
            case 6:
                return 0xFF000000 | (int) Long.parseLong(hex, 16);
            case 8:
                return (int) Long.parseLong(hex, 16);
            default:
                return null;
        }
    }

    private static Integer parseFunction(boolean withAlpha, String[] parts) {
        if (parts.length != (withAlpha ? 4 : 3)) {
            return null;
        }
        try {
            int red = channel(parts[0]);
            int green = channel(parts[1]);
            int blue = channel(parts[2]);
            int alpha = 255;
            if (withAlpha) {
                float a = Float.parseFloat(parts[3].trim());
                if (a < 0 || a > 1) {
                    return null;
                }
                alpha = Math.round(a * 255);
            }
            return (alpha << 24) | (red << 16) | (green << 8) | blue;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int channel(String part) {
        int value = Integer.parseInt(part.trim());
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException(part);
        }
        return value;
    }
}
