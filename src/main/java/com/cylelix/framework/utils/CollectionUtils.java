/*
 * Static helpers for raw Maps, Lists and Bundles: indexing and projecting lists of maps, null-safe
 * emptiness checks, turning nested maps into nested Bundles, flattening nested maps to dotted
 * keys, building ordered maps, conditional puts and recursive merging. Several helpers recurse
 * into nested Map values. Most build new containers instead of changing their arguments; deepMerge
 * extends list values in place.
 */
package com.cylelix.framework.utils;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CollectionUtils {

    /**
     * Indexes each map by its value under key: with duplicate values the later map wins, a map
     * lacking the key is stored under null, and a null or empty list gives an empty map.
     */
    public static Map listToMapUsingKey(String key, List<Map> list) {
        Map<Object, Map> newMap = new HashMap<>();
        if (list != null && !list.isEmpty()) {
            for (Map entry : list) {
                newMap.put(entry.get(key), entry);
            }
        }
        return newMap;
    }

    /**
     * Collects each map's value under key in list order, adding null for maps without it; unlike
     * listToMapUsingKey, list must not be null.
     */
    public static List extractValuesFromMapList(String key, List<Map> list) {
        List newList = new ArrayList<>();
        for (Map entry : list) {
            newList.add(entry.get(key));
        }
        return newList;
    }

    public static boolean isEmpty(final Collection col) {
        return col == null || col.isEmpty();
    }

    public static boolean isEmpty(final Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * Null gives null and an empty map an empty Bundle. Nested maps become nested Bundles by
     * recursion, the listed boxed types go to the matching put method, and any other value, null
     * included, is left out.
     */
    public static Bundle bundleFromMap(Map<String, Object> map) {
        Bundle bundle;
        if (map == null) {
            bundle = null;
        } else if (map.isEmpty()) {
            bundle = new Bundle();
        } else {
            bundle = new Bundle();
            for (String key : map.keySet()) {
                Object value = map.get(key);
                if (value instanceof Map) {
                    Map<String, Object> secondMap = (Map<String, Object>) value;
                    bundle.putBundle(key, bundleFromMap(secondMap));
                } else if (value instanceof Integer) {
                    bundle.putInt(key, ValuesUtils.integerFromObject(value));
                } else if (value instanceof String) {
                    bundle.putString(key, ValuesUtils.stringFromObject(value));
                } else if (value instanceof Float) {
                    bundle.putFloat(key, ValuesUtils.floatFromObject(value));
                } else if (value instanceof Double) {
                    bundle.putDouble(key, ValuesUtils.doubleFromObject(value));
                } else if (value instanceof Long) {
                    bundle.putLong(key, ValuesUtils.longFromObject(value));
                } else if (value instanceof Short) {
                    bundle.putShort(key, ValuesUtils.shortFromObject(value));
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, ValuesUtils.booleanFromObject(value));
                }
            }
        }
        return bundle;
    }

    /**
     * Returns a view, so changes to either list show in the other: size 5 and maxSize 3 give
     * elements 0 to 2, and a negative maxSize makes subList throw.
     */
    public static <T> List<T> limit(List<T> inputList, int maxSize) {
        return inputList.subList(0, Math.min(inputList.size(), maxSize));
    }

    /**
     * Finds all maps in targetMap's entries and unpacks them : { "entry1" : "value1", "entry2" : {"nested1" : "value2"} } becomes { "entry1" : "value1", "entry2.nested1" : "value2"}
     * @param targetMap the Map in which to find nested entries
     * @return the flattened Map, with nested entries escaped as "name1.name2.name3..."
     */
    public static Map<String, Object> flattenMap(@Nullable Map<String, Object> targetMap) {
        Map<String, Object> result = null;
        if (targetMap != null) {
            // Works on a copy so targetMap is not changed; a nested map's dotted keys overwrite
            // any top-level key of the same name.
            result = new HashMap<>(targetMap);
            for (String key : targetMap.keySet()) { //Iterate over the input map
                Object entry = targetMap.get(key);
                if (entry instanceof Map) { // is a nested map, flatten it and add prefix
                    Map<String, Object> nestedMap = flattenMap((Map<String, Object>) entry);
                    for (String nestedKey : nestedMap.keySet()) {
                        result.put(key + "." + nestedKey, nestedMap.get(nestedKey));
                    }
                    result.remove(key); // remove initial prefix-less key now we're done
                }
            }
        }
        return result;
    }

    public static Map<String, String> orderedMapFromPairs(String... pairs) {
        // An odd count throws before anything is built. LinkedHashMap keeps argument order:
        // ("a","1","b","2") iterates a then b, and a repeated key keeps its first position with
        // its last value.
        if (pairs.length % 2 != 0) throw new IllegalStateException("Arguments should be pairs");
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i+1]);
        }
        return map;
    }

    /**
     * Skips the put when map is null or value is null or empty, so this method never adds blank
     * strings.
     */
    public static void addToMapIfNotNullOrEmpty(Map<String, Object> map, String key, String value) {
        if (map != null && !TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Same rule for map values, using the null-safe isEmpty.
     */
    public static void addToMapIfNotNullOrEmpty(Map<String, Object> map, String key, Map<String, Object> value) {
        if (map != null && !isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Starts from a shallow copy of target and applies each source entry: two maps merge
     * recursively, two lists get the source elements not already present appended, and anything
     * else takes the source value. Example: target {a:[1], b:{x:1}} with source {a:[1,2], b:{y:2},
     * c:3} gives {a:[1,2], b:{x:1,y:2}, c:3}.
     */
    public static Map deepMerge(Map target, Map source) {
        Map result = new HashMap(target);
        for (Object key : source.keySet()) {
            if ((source.get(key) instanceof Map) && (result.get(key) instanceof Map)) {
                result.put(key, deepMerge((Map) result.get(key), (Map) source.get(key)));
            } else if ((source.get(key) instanceof List) && (result.get(key) instanceof List)) {
                // This is the list object target holds, so appended elements also appear in
                // target's list.
                List resultList = (List) result.get(key);
                for (Object o : (List) source.get(key)) {
                    if (!resultList.contains(o)) {
                        resultList.add(o);
                    }
                }
            } else {
                result.put(key, source.get(key));
            }
        }
        return result;
    }
    /**
     * A null key returns defaultValue without reading map; a key present with a null value returns
     * null, not the default. The cast is unchecked, so a wrong type fails only where the caller
     * uses the value.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getOrDefault(Map map, Object key, T defaultValue) {
        if (key == null) {
            return defaultValue;
        }
        if (map.containsKey(key)) {
            return (T) map.get(key);
        }
        return defaultValue;
    }

}
