package com.cylelix.lom.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app sends a session's results (progress, points, time, score) inside its "data" map; the
 * server reads them on the session itself, so a received session takes them from there when it
 * does not carry them.
 */
final class SessionData {

    private static final String[] RESULTS = {"progress", "points", "time", "score", "created"};

    private SessionData() {
    }

    static void lift(JsonObject session) {
        JsonElement data = session.get("data");
        if (data == null || !data.isJsonObject()) return;
        for (String key : RESULTS) {
            JsonElement value = data.getAsJsonObject().get(key);
            if (!session.has(key) && value != null && value.isJsonPrimitive()) session.add(key, value);
        }
    }
}
