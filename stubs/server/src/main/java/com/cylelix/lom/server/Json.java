package com.cylelix.lom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers over Gson's tree.
 */
final class Json {

    private Json() {
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    static long num(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonPrimitive() ? 0 : (long) value.getAsDouble();
    }

    static boolean bool(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    /**
     * Text of a field that is either a string or a map from language code to string.
     */
    static String text(JsonObject object, String key, String language) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonObject()) {
            JsonObject texts = value.getAsJsonObject();
            if (language != null && texts.has(language)) {
                return texts.get(language).getAsString();
            }
            return texts.entrySet().isEmpty() ? "" : texts.entrySet().iterator().next().getValue().getAsString();
        }
        return value.isJsonPrimitive() ? value.getAsString() : "";
    }

    static List<String> strings(JsonObject object, String key) {
        List<String> list = new ArrayList<>();
        JsonElement value = object == null ? null : object.get(key);
        if (value != null && value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    static JsonArray array(Iterable<? extends Object> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            if (item instanceof JsonElement) {
                array.add((JsonElement) item);
            } else if (item instanceof Number) {
                array.add(new JsonPrimitive((Number) item));
            } else {
                array.add(item == null ? null : new JsonPrimitive(item.toString()));
            }
        }
        return array;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            } else {
                object.add(key, null);
            }
        }
        return object;
    }
}
