package com.cylelix.lom.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The files of a web content sequence's root folder ("rootPath" in sequences.json) are listed in a
 * training's manifest with their folder as "path", so that the app keeps them under their own
 * names in that folder, where it opens the index file.
 */
final class WebContentFiles {

    private WebContentFiles() {
    }

    static void keepFolder(Content content, String trainingId, JsonObject asset) {
        String file = Json.str(asset, "file");
        for (JsonElement element : content.database(trainingId, "sequences.json")) {
            JsonObject sequence = element.getAsJsonObject();
            String root = Json.str(sequence, "rootPath");
            if ("webContent".equals(Json.str(sequence, "type")) && root != null && file.startsWith(root + "/")) {
                asset.addProperty("path", root);
                asset.addProperty("file", file.substring(root.length() + 1));
                return;
            }
        }
    }
}
