// Part of the stand-in backend: the learner's notifications, made from the replies, reactions and mentions on
// the learner's comments (Backend.notify), newest first.
package com.cylelix.lom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

final class NotificationsBackend {

    private NotificationsBackend() {
    }

    /** Comments of the seed, oldest first: a reply notifies the author of the comment it answers. */
    static void seedComments(Backend backend, JsonArray seeded) {
        for (JsonElement element : seeded) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comment.add("attachments", new JsonArray());
            comment.addProperty("revision", 1);
            comment.add("mentions", new JsonArray());
            backend.comments.put(Json.str(comment, "identifier"), comment);
            String parent = Json.str(comment, "parentId");
            if (parent != null) {
                backend.notify(Json.str(backend.comments.get(parent), "authorId"), "Reply", parent, Json.str(comment, "authorId"));
            }
        }
    }

    /** A page of the caller's notifications; offset and limit slice the list. */
    static JsonElement page(Backend backend, Backend.Call call) {
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        List<JsonObject> mine = backend.notifications.stream().filter(n -> call.accountId().equals(Json.str(n, "accountId")))
                .collect(Collectors.toCollection(ArrayList::new));
        Collections.reverse(mine);
        List<JsonObject> page = mine.subList(Math.min(offset, mine.size()), Math.min(offset + limit, mine.size()));
        return Backend.envelope(Json.obj("offset", offset, "limit", limit, "totalCount", mine.size(),
                "items", Json.array(page.stream().map(n -> view(backend, call, n)).collect(Collectors.toList()))));
    }

    private static JsonObject view(Backend backend, Backend.Call call, JsonObject notification) {
        String type = Json.str(notification, "notificationType");
        JsonObject sender = backend.author(Json.str(notification, "sender"));
        JsonObject comment = backend.comments.get(Json.str(notification, "subject"));
        String activity = Json.str(comment, "activityId");
        String link = "http://" + call.host + "/deeplink/v2/" + (activity.startsWith("training:")
                ? "trainings/" + activity.substring("training:".length()) + "/communities/" + activity
                : "communications/" + activity) + "/comments/" + Json.str(comment, "identifier");
        String action = "Reply".equals(type) ? "replied to your comment" : "Mention".equals(type) ? "mentioned you" : "reacted to your comment";
        return Json.obj("identifier", Json.str(notification, "identifier"), "message", Json.str(sender, "fullName") + " " + action,
                "creationDate", Json.str(notification, "creationDate"), "notificationType", type, "senders", Json.array(List.of(sender)),
                "subject", Json.obj("identifier", Json.str(comment, "identifier"), "subjectType", "Comment"),
                "read", Json.bool(notification, "read"), "deepLink", link);
    }
}
