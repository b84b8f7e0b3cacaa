/*
 * Converts org.json trees to plain Java collections and back by mutual recursion.
 * jsonObjectToJavaObject turns a JSONObject into a HashMap, a JSONArray into an ArrayList and
 * JSONObject.NULL into null, and the map and list converters call it for each child.
 * javaObjectToJSONObject does the reverse for Map and List and passes any other value through
 * unchanged.
 */
package com.cylelix.framework.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtils {

    public static Object jsonObjectToJavaObject(Object jsonObject) {
        if (jsonObject instanceof JSONObject) {
            return jsonObjectToMap((JSONObject) jsonObject);
        } else if (jsonObject instanceof JSONArray) {
            return jsonArrayToList((JSONArray) jsonObject);
        } else {
            // Maps both a Java null and the JSON null sentinel to null, so callers see one kind of
            // missing value.
            if (jsonObject == null || jsonObject == JSONObject.NULL) {
                return null;
            } else {
                return jsonObject;
            }
        }
    }

    public static List jsonArrayToList(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        } else {
            List list = new ArrayList(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                // opt returns the raw element without throwing; each element is converted
                // recursively and order is preserved.
                Object jsonSubObject = jsonArray.opt(i);
                list.add(jsonObjectToJavaObject(jsonSubObject));
            }
            return list;
        }
    }

    public static Map<String, Object> jsonObjectToMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        } else {
            Map<String, Object> map = new HashMap<String, Object>(jsonObject.length());
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                Object jsonSubObject = jsonObject.opt(key);
                map.put(key, jsonObjectToJavaObject(jsonSubObject));
            }
            return map;
        }
    }

    public static Object javaObjectToJSONObject(Object javaObject) {
        if (javaObject instanceof List) {
            return javaListToJSONArray((List) javaObject);
        } else if (javaObject instanceof Map) {
            return javaMapToJSONObject((Map) javaObject);
        }
        // Any value that is neither a List nor a Map, including null, is returned as is for the
        // caller's put.
        return javaObject;
    }

    public static JSONArray javaListToJSONArray(List list) {
        JSONArray jsonArray = new JSONArray();
        // The list must be non-null, because the for-each loop throws NullPointerException
        // otherwise.
        for (Object javaSubObject : list) {
            jsonArray.put(javaObjectToJSONObject(javaSubObject));
        }
        return jsonArray;
    }

    public static JSONObject javaMapToJSONObject(Map map) {
        JSONObject jsonObject = new JSONObject();
        try {
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // Keys become strings through toString, so an Integer key 1 and a String key "1"
                // land on the same JSON name and one overwrites the other.
                jsonObject.put(key.toString(), javaObjectToJSONObject(map.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject keyValueToJSONObject(Object key, Object value) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key.toString(), javaObjectToJSONObject(value));
        } catch (JSONException e) {
            // Unlike javaMapToJSONObject, a put failure here is rethrown unchecked, with only the
            // key in the message.
            throw new RuntimeException("Can't add value for key "+key);
        }
        return jsonObject;
    }

}
