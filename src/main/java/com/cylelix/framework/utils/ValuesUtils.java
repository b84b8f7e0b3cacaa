/*
 * Coerces loosely typed values into primitives, strings, dates and maps. The converters return the
 * value directly when its boxed type already matches; otherwise they parse its toString(). On null
 * or unparsable input they fall back to 0, "", false, null or an empty map. Dates are parsed with
 * one shared "yyyy-MM-dd HH:mm:ss" formatter fixed to CET. humanReadableByteCount formats sizes
 * with localized captions.
 */
package com.cylelix.framework.utils;

import com.cylelix.lom.utils.localization.LocalizationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@SuppressWarnings("unused")
public class ValuesUtils {

    /**
     * Shared by dateFromObject and returned by dateFormatter(), so callers use the same pattern
     * and time zone as parsing does.
     */
    private static SimpleDateFormat dateFormatter;

    static {
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("CET"));
    }

    public static SimpleDateFormat dateFormatter() {
        return dateFormatter;
    }

    public static double doubleFromObject(Object object) {
        if (object == null) {
            return 0;
        } else if (object instanceof Double) {
            return (double) object;
        } else {
            try {
                return Double.parseDouble(object.toString());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static int integerFromObject(Object object) {
        if (object == null) {
            return 0;
        } else if (object instanceof Integer) {
            return (Integer) object;
        } else {
            try {
                // Parsing through Double accepts decimal strings and truncates toward zero, e.g.
                // "3.9" → 3 and "-2.7" → -2.
                return Double.valueOf(object.toString()).intValue();
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static float floatFromObject(Object object) {
        if (object == null) {
            return 0;
        } else if (object instanceof Float) {
            return (float) object;
        } else {
            try {
                return Float.parseFloat(object.toString());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static short shortFromObject(Object object) {
        if (object == null) {
            return 0;
        } else if (object instanceof Short) {
            return (short) object;
        } else {
            try {
                // Unlike integerFromObject, a decimal string such as "1.0" fails here and yields
                // 0, as does any value outside −32768..32767.
                return Short.parseShort(object.toString());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static long longFromObject(Object object) {
        if (object == null) {
            return 0;
        } else if (object instanceof Long) {
            return (long) object;
        } else {
            try {
                return Long.parseLong(object.toString());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static String stringFromObject(Object object) {
        if (object == null) {
            return "";
        } else if (object instanceof String) {
            return (String) object;
        }
        return object.toString();
    }

    public static boolean booleanFromObject(Object object) {
        return booleanFromObject(object, false);
    }

    public static boolean booleanFromObject(Object object, boolean defaultValue) {
        if (object == null) {
            return defaultValue;
        } else if (object instanceof Boolean) {
            return (boolean) object;
        } else
            if (object instanceof Long || object instanceof Integer || object instanceof Short || object instanceof Double) {
            // Any of these numeric boxes is truncated through integerFromObject, so 1.0 and 1.7
            // give true while 0, 2 and -1 give false.
            return integerFromObject(object) == 1;
        } else
            if (object instanceof String) {
            // Only "1" and "true" in any letter case count as true; "yes" and "2" are false.
            return (object.equals("1") || ((String) object).equalsIgnoreCase("true"));
        } else {
            try {
                // A Float lands here, so Float 1.0 becomes "1.0" and gives false.
                return Boolean.parseBoolean(object.toString());
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static Date dateFromObject(Object object) {
        if (object == null) {
            return null;
        } else if (object instanceof Date) {
            return (Date) object;
        } else if (object instanceof Long) {
            // A Long is taken as milliseconds since the epoch; an Integer is not, and goes to
            // string parsing instead.
            return new Date((long) object);
        } else {
            try {
                return dateFormatter.parse(object.toString());
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static Map<String, Object> mapFromObject(Object obj) {
        if (obj == null) {
            return new HashMap<>();
        } else if (obj instanceof Map) {
            // Returns the same map instance through an unchecked cast, so key types are not
            // checked here.
            return (Map<String, Object>) obj;
        }
        return new HashMap<>();
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        String byteStr = LocalizationManager.localizedString("globals.byte.caption");
        String lessThan1MBStr = LocalizationManager.localizedString("globals.lessThan1MB.caption");
        int unit = si ? 1000 : 1024;

        // Any count below one unit (1024, or 1000 when si) returns only the localized less-than
        // caption.
        if (bytes < unit) {
            return lessThan1MBStr;
        }

        // exp is the largest power of the unit not above bytes, e.g. 1536 with 1024 gives
        // log(1536)/log(1024) ≈ 1.06 → 1.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // Picks the prefix letter for exp (1 → K or k, 2 → M, and so on) and appends "i" for
        // binary units, giving "Ki" in that example.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");

        // 1536 / 1024 = 1.5, so the result is "1.5 Ki" followed by the localized byte caption;
        // %.1f uses the default locale's decimal separator.
        return String.format("%.1f %s", bytes / Math.pow(unit, exp), pre) + byteStr;
    }
}
