package com.cylelix.lom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The stand-in backend's data and rules. The seed (accounts, applications, live sessions,
 * communications, publishers, registration codes, settings, earlier sessions) comes from seed.json; trainings and
 * their files from the Content. Everything a call answers is computed from what is stored and what
 * the call sends.
 */
public class Backend {

    /** Error codes of the "meta" part of error answers. */
    public static final int WRONG_CREDENTIALS = 101;
    public static final int ACCESS_EXPIRED = 102;
    public static final int INVALID_TOKEN = 103;

    static class Call {
        String method;
        String path;
        String host;
        Headers headers;
        Map<String, String> query;
        JsonElement body;
        JsonObject account;

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String accountId() {
            return Json.str(account, "id");
        }
    }

    static class ApiError extends RuntimeException {
        final int status;
        final int errorCode;
        JsonObject content;

        ApiError(int status, int errorCode, String message) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    private interface Handler {
        JsonElement handle(Call call, Matcher match) throws IOException;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final boolean needsLearner;
        final Handler handler;

        Route(String method, String pattern, boolean needsLearner, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.needsLearner = needsLearner;
            this.handler = handler;
        }
    }

    public final Content content;
    final JsonObject settings;
    final List<JsonObject> accounts = new ArrayList<>();
    public final List<JsonObject> applications = new ArrayList<>();
    final List<JsonObject> liveSessions = new ArrayList<>();
    final List<JsonObject> communications = new ArrayList<>();
    final List<JsonObject> externalContents = new ArrayList<>();
    final JsonArray publishers;
    final JsonArray homeSections;
    final JsonObject termsOfService;
    final Map<String, String> registrationCodes = new HashMap<>();
    final Set<String> hooks = new HashSet<>();

    final Map<String, String> authTokens = new HashMap<>();
    final Map<String, Object[]> accessTokens = new HashMap<>();
    final Map<String, Object[]> identityTokens = new HashMap<>();
    final List<JsonObject> sessions = new ArrayList<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Map<String, Map<String, Set<String>>> reactions = new HashMap<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final Map<String, Boolean> subscriptions = new HashMap<>();
    final Map<String, Long> pokes = new HashMap<>();
    final List<JsonObject> analytics = new ArrayList<>();
    final List<JsonObject> hookCalls = new ArrayList<>();
    final Map<String, Set<String>> pushTokens = new HashMap<>();

    private final List<Route> mainRoutes = new ArrayList<>();
    private final List<Route> oauthRoutes = new ArrayList<>();

    public Backend(Content content, InputStream seedStream) {
        this.content = content;
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(seedStream, StandardCharsets.UTF_8)).getAsJsonObject();
        settings = seed.getAsJsonObject("settings");
        seed.getAsJsonArray("accounts").forEach(a -> accounts.add(a.getAsJsonObject()));
        seed.getAsJsonArray("applications").forEach(a -> applications.add(a.getAsJsonObject()));
        seed.getAsJsonArray("communications").forEach(c -> communications.add(c.getAsJsonObject()));
        seed.getAsJsonArray("externalContents").forEach(c -> externalContents.add(c.getAsJsonObject()));
        publishers = seed.getAsJsonArray("publishers");
        homeSections = seed.getAsJsonArray("homeSections");
        termsOfService = seed.getAsJsonObject("termsOfService");
        seed.getAsJsonArray("hooks").forEach(h -> hooks.add(h.getAsString()));
        seed.getAsJsonArray("sessions").forEach(session -> sessions.add(session.getAsJsonObject()));
        for (JsonObject account : accounts) {
            if (Json.str(account, "trainings") != null) {
                account.add("trainings", Json.array(content.trainings.stream().map(t -> Json.str(t, "id")).collect(Collectors.toList())));
            }
        }
        for (Map.Entry<String, JsonElement> code : seed.getAsJsonObject("registrationCodes").entrySet()) {
            String training = trainingRef(code.getValue());
            if (training != null) {
                registrationCodes.put(code.getKey(), training);
            }
        }
        for (JsonElement element : seed.getAsJsonArray("liveSessions")) {
            JsonObject live = element.getAsJsonObject();
            String training = trainingRef(live.get("training"));
            if (training == null) {
                continue;
            }
            List<String> sequences = content.sequenceIds(training);
            List<String> opened = new ArrayList<>();
            live.getAsJsonArray("openedActivities").forEach(a -> opened.add(a.getAsJsonPrimitive().isNumber()
                    ? (a.getAsInt() < sequences.size() ? sequences.get(a.getAsInt()) : "") : a.getAsString()));
            live.addProperty("training", training);
            live.add("openedActivities", Json.array(opened));
            live.add("participants", new JsonArray());
            liveSessions.add(live);
        }
        if (seed.has("comments")) {
            NotificationsBackend.seedComments(this, seed.getAsJsonArray("comments"));
        }
        defineRoutes();
    }

    /** A training named in the seed by its id or by its index in the content's list. */
    private String trainingRef(JsonElement reference) {
        if (reference.getAsJsonPrimitive().isNumber()) {
            int index = reference.getAsInt();
            return index < content.trainings.size() ? Json.str(content.trainings.get(index), "id") : null;
        }
        return reference.getAsString();
    }

    // ---------------------------------------------------------------- entry points

    synchronized JsonElement mainApi(Call call) throws IOException {
        JsonObject application = checkApplication(call);
        String token = call.headers.getFirst("X-Auth-Token");
        if (token != null && authTokens.containsKey(token)) {
            call.account = account(authTokens.get(token));
            checkAccess(call.account);
        }
        callApplication = application;
        return dispatch(mainRoutes, call);
    }

    synchronized JsonElement oauthApi(Call call) throws IOException {
        String authorization = call.headers.getFirst("Authorization");
        Object[] access = authorization != null && authorization.startsWith("Bearer ") ? accessTokens.get(authorization.substring(7)) : null;
        if (access == null || (long) access[1] < System.currentTimeMillis()) {
            throw new ApiError(401, INVALID_TOKEN, "Invalid or expired access token");
        }
        call.account = account((String) access[0]);
        checkAccess(call.account);
        return dispatch(oauthRoutes, call);
    }

    private JsonObject callApplication;

    private JsonElement dispatch(List<Route> routes, Call call) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher match = route.pattern.matcher(call.path);
            if (!match.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            if (route.needsLearner && call.account == null) {
                throw new ApiError(401, INVALID_TOKEN, "Authentication token required");
            }
            return route.handler.handle(call, match);
        }
        throw new ApiError(pathKnown ? 405 : 404, 0, "No " + call.method + " " + call.path);
    }

    /** The API key, the signature of the timestamp and the API version of the main API. */
    private JsonObject checkApplication(Call call) {
        String apiKey = call.headers.getFirst("X-Api-Key");
        JsonObject application = applications.stream().filter(a -> Json.str(a, "apiKey").equals(apiKey)).findFirst()
                .orElseThrow(() -> new ApiError(403, 0, "Unknown API key"));
        String timestamp = String.valueOf(call.headers.getFirst("X-Timestamp"));
        if (!sign(Json.str(application, "secretKey"), apiKey + timestamp).equals(call.headers.getFirst("X-Signature"))) {
            throw new ApiError(403, 0, "Bad signature");
        }
        String version = call.headers.getFirst("X-Api-Version");
        if (version == null || Integer.parseInt(version) < Json.num(application, "minimumApiVersion")) {
            ApiError outdated = new ApiError(426, 0, "This version of the application is no longer supported");
            outdated.content = Json.obj("download", application.get("download"));
            throw outdated;
        }
        return application;
    }

    static String sign(String secretKey, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 401 with error code 102 once the account's accessExpires date has passed. */
    private void checkAccess(JsonObject account) {
        String expires = Json.str(account, "accessExpires");
        if (expires != null && Instant.parse(expires).isBefore(Instant.now())) {
            throw new ApiError(401, ACCESS_EXPIRED, "Access to the application has expired");
        }
    }

    JsonObject account(String id) {
        return accounts.stream().filter(a -> Json.str(a, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject accountOr404(String id) {
        JsonObject account = account(id);
        if (account == null) {
            throw new ApiError(404, 0, "Unknown learner " + id);
        }
        return account;
    }

    /** The learner named in the path must be the one the token belongs to. */
    private JsonObject self(Call call, String learnerId) {
        if (!learnerId.equals(call.accountId())) {
            throw new ApiError(403, 0, "Not your data");
        }
        return call.account;
    }

    static JsonObject envelope(JsonElement response) {
        return Json.obj("meta", Json.obj("code", 200), "response", response);
    }

    private static String now() {
        return Instant.now().toString();
    }

    private void route(List<Route> routes, String method, String pattern, boolean needsLearner, Handler handler) {
        routes.add(new Route(method, pattern, needsLearner, handler));
    }

    // ---------------------------------------------------------------- routes

    private void defineRoutes() {
        List<Route> m = mainRoutes;
        route(m, "POST", "device/auth", false, (c, g) -> login(c));
        route(m, "POST", "device/auth/scorm", false, (c, g) -> loginWith("scormToken", Json.str(c.json(), "token")));
        route(m, "GET", "device/auth/wechat", false, (c, g) -> loginWith("weChatCode", c.query.get("code")));
        route(m, "GET", "device/auth/saml", false, (c, g) -> envelope(Json.obj("authConfig", callApplication.get("saml"))));
        route(m, "POST", "device/oauth2/token", false, (c, g) -> accessToken(c));
        route(m, "GET", "device/trainings/identify/([^/]+)", false, (c, g) -> identifyTraining(g.group(1)));
        route(m, "POST", "device/trainings/register", true, (c, g) -> register(c));
        route(m, "GET", "device/trainings", false, (c, g) -> trainings(c, c.query.get("learnerId"), null));
        route(m, "GET", "device/trainings/([^/]+)", false, (c, g) -> trainings(c, c.query.get("learnerId"), g.group(1)));
        route(m, "GET", "device/training/([^/]+)/configuration", false, (c, g) -> envelope(trainingOr404(g.group(1)).deepCopy()));
        route(m, "GET", "device/training/([^/]+)/progress/([^/]+)", true, (c, g) -> envelope(progress(self(c, g.group(2)), g.group(1))));
        route(m, "GET", "device/training/([^/]+)/manifest", false, (c, g) -> manifest(c, g.group(1)));
        route(m, "GET", "device/training/([^/]+)/summary", false, (c, g) -> summary(g.group(1)));
        route(m, "GET", "device/training/([^/]+)/ranking/([^/]+)", true, (c, g) -> ranking(self(c, g.group(2)), g.group(1)));
        route(m, "GET", "device/training/([^/]+)/([^/]+)/report/([^/]+)/([^/]+)", true, (c, g) -> activityResult(c, g.group(1), g.group(2)));
        route(m, "GET", "device/profile/([^/]+)", true, (c, g) -> profile(self(c, g.group(1))));
        route(m, "POST", "device/sessions", true, (c, g) -> uploadSessions(c));
        route(m, "GET", "device/search", false, (c, g) -> legacySearch(c));
        route(m, "GET", "device/tos/([^/]+)", true, (c, g) -> termsOfService(self(c, g.group(1)), c.query.get("lang")));
        route(m, "POST", "device/tos/([^/]+)", true, (c, g) -> acceptTermsOfService(self(c, g.group(1)), c.json()));
        route(m, "GET", "device/publishers", false, (c, g) -> envelope(Json.obj("publishers", publishers.deepCopy())));
        route(m, "GET", "device/themes/([^/]+)", true, (c, g) -> { throw new ApiError(404, 0, "Unknown theme " + g.group(1)); });
        route(m, "GET", "device/home/communications", false, (c, g) -> envelope(Json.obj("communications", Json.array(
                communications.stream().filter(x -> Json.bool(x, "featured")).map(x -> communication(c, x)).collect(Collectors.toList())))));
        route(m, "GET", "device/home/plugins", false, (c, g) -> plugins(c));
        route(m, "GET", "device/communications/([^/]+)", false, (c, g) -> communicationById(c, g.group(1)));
        // before the duels list, whose pattern would take "start" for a training
        route(m, "GET", "device/duels/([^/]+)/start/([^/]+)", true, (c, g) -> startDuel(self(c, g.group(1)), g.group(2)));
        route(m, "GET", "device/duels/([^/]+)/([^/]+)/([^/]+)", true, (c, g) -> duels(self(c, g.group(1)), g.group(2), g.group(3)));
        route(m, "GET", "device/duels/([^/]+)/([^/]+)/([^/]+)/opponent", true, (c, g) -> randomOpponent(self(c, g.group(1)), g.group(2)));
        route(m, "POST", "device/duels/([^/]+)/poke", true, (c, g) -> poke(self(c, g.group(1)), c.json()));
        route(m, "GET", "device/friends/([^/]+)", true, (c, g) -> friends(self(c, g.group(1)), c.query.get("trainingId")));
        route(m, "DELETE", "device/friends/([^/]+)/([^/]+)", true, (c, g) -> removeFriend(self(c, g.group(1)), g.group(2)));
        route(m, "GET", "device/live/([^/]*)/activities/([^/]+)", true, (c, g) -> envelope(Json.obj("opened",
                Json.strings(liveSession(g.group(1)), "openedActivities").contains(g.group(2)))));
        route(m, "POST", "device/live/register", true, (c, g) -> registerLive(c));
        route(m, "DELETE", "device/push/([^/]+)/([^/]+)", true, (c, g) -> envelope(Json.obj("removed",
                pushTokens.getOrDefault(self(c, g.group(1)).get("id").getAsString(), new HashSet<>()).remove(g.group(2)))));
        route(m, "GET", "device/credentials/([^/]+)/identity-token", true, (c, g) -> identityToken(self(c, g.group(1))));
        route(m, "POST", "device/hooks/([^/]+)", true, (c, g) -> hook(c, g.group(1)));
        route(m, "GET", "device/social/subscriptions/([^/]+)", true, (c, g) -> subscription(c, g.group(1)));
        route(m, "PUT", "device/social/subscriptions/([^/]+)", true, (c, g) -> {
            subscriptions.put(c.accountId() + "|" + g.group(1), Json.bool(c.json(), "notifies"));
            return subscription(c, g.group(1));
        });

        List<Route> o = oauthRoutes;
        route(o, "POST", "analytics/user-actions", true, (c, g) -> analyticsAction(c));
        route(o, "GET", "catalog/search", false, (c, g) -> search(c));
        route(o, "GET", "social/learning-objects/([^/]+)/activity", true, (c, g) -> activitySummary(c, g.group(1)));
        route(o, "GET", "social/activities/([^/]+)/comments", true, (c, g) -> commentsPage(c, g.group(1), null));
        route(o, "POST", "social/activities/([^/]+)/comments", true, (c, g) -> postComment(c, g.group(1), null));
        route(o, "GET", "social/activities/([^/]+)/counters", true, (c, g) -> envelope(counters(g.group(1), null)));
        route(o, "GET", "social/activities/([^/]+)/mentions", true, (c, g) -> mentionable(c));
        route(o, "GET", "social/comments/([^/]+)", true, (c, g) -> envelope(commentView(c, commentOr404(g.group(1)))));
        route(o, "GET", "social/comments/([^/]+)/summary", true, (c, g) -> envelope(commentView(c, commentOr404(g.group(1)))));
        route(o, "PUT", "social/comments/([^/]+)", true, (c, g) -> editComment(c, commentOr404(g.group(1))));
        route(o, "DELETE", "social/comments/([^/]+)", true, (c, g) -> deleteComment(c, commentOr404(g.group(1))));
        route(o, "GET", "social/comments/([^/]+)/replies", true, (c, g) -> commentsPage(c, Json.str(commentOr404(g.group(1)), "activityId"), g.group(1)));
        route(o, "POST", "social/comments/([^/]+)/replies", true, (c, g) -> postComment(c, Json.str(commentOr404(g.group(1)), "activityId"), g.group(1)));
        route(o, "POST", "social/comments/([^/]+)/reactions", true, (c, g) -> react(c, commentOr404(g.group(1)), Json.str(c.json(), "reactionType"), true));
        route(o, "DELETE", "social/comments/([^/]+)/reactions/([^/]+)", true, (c, g) -> react(c, commentOr404(g.group(1)), g.group(2), false));
        route(o, "PATCH", "social/notifications/subjects/([^/]+)", true, (c, g) -> markNotifications(c, g.group(1)));
        route(o, "GET", "social/notifications", true, (c, g) -> NotificationsBackend.page(this, c));
    }

    // ---------------------------------------------------------------- accounts and tokens

    private JsonElement login(Call call) {
        JsonObject body = call.json();
        JsonObject account;
        if (body.has("authToken")) {
            account = account(authTokens.get(Json.str(body, "authToken")));
        } else {
            account = accounts.stream().filter(a -> a.get("login").getAsString().equalsIgnoreCase(String.valueOf(Json.str(body, "login")))
                    && a.get("password").getAsString().equals(Json.str(body, "password"))).findFirst().orElse(null);
        }
        if (account == null) {
            throw new ApiError(401, WRONG_CREDENTIALS, "Wrong login or password");
        }
        return session(account);
    }

    private JsonElement loginWith(String field, String value) {
        JsonObject account = accounts.stream().filter(a -> value != null && value.equals(Json.str(a, field))).findFirst()
                .orElseThrow(() -> new ApiError(401, WRONG_CREDENTIALS, "Unknown " + field));
        return session(account);
    }

    /** A new authentication token for an account whose access is valid. */
    private JsonElement session(JsonObject account) {
        checkAccess(account);
        String token = UUID.randomUUID().toString();
        authTokens.put(token, Json.str(account, "id"));
        JsonObject learner = learnerData(account);
        learner.addProperty("authToken", token);
        learner.addProperty("forceEditProfile", Json.bool(account, "forceEditProfile"));
        return envelope(learner);
    }

    private JsonObject learnerData(JsonObject account) {
        return Json.obj("guid", Json.str(account, "id"), "login", Json.str(account, "login"), "firstname", Json.str(account, "firstname"),
                "lastname", Json.str(account, "lastname"), "email", Json.str(account, "email"), "lang", Json.str(account, "lang"),
                "theme", Json.str(account, "theme") == null ? "" : Json.str(account, "theme"));
    }

    private JsonElement accessToken(Call call) {
        String token = UUID.randomUUID().toString();
        long lifetime = Json.num(settings, "accessTokenLifetimeSeconds");
        accessTokens.put(token, new Object[]{call.accountId(), System.currentTimeMillis() + lifetime * 1000});
        return envelope(Json.obj("accessToken", token, "tokenType", "Bearer", "expiresIn", lifetime));
    }

    private JsonElement identityToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        identityTokens.put(token, new Object[]{Json.str(account, "id"), System.currentTimeMillis() + Json.num(settings, "identityTokenLifetimeSeconds") * 1000});
        return envelope(Json.obj("token", token));
    }

    // ---------------------------------------------------------------- trainings

    private List<String> followed(JsonObject account) {
        return account == null ? content.trainings.stream().map(t -> Json.str(t, "id")).collect(Collectors.toList()) : Json.strings(account, "trainings");
    }

    private JsonObject trainingOr404(String id) {
        JsonObject training = content.training(id);
        if (training == null) {
            throw new ApiError(404, 0, "Unknown training " + id);
        }
        return training;
    }

    private String codeOf(String trainingId) {
        return registrationCodes.entrySet().stream().filter(e -> e.getValue().equals(trainingId)).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    /** The learner's trainings (every training for a guest) with the categories. */
    /** Required while the learner has not accepted the current version; the text in the asked language, else English. */
    private JsonElement termsOfService(JsonObject learner, String lang) {
        long version = Json.num(termsOfService, "version");
        JsonObject texts = termsOfService.getAsJsonObject("content");
        String text = lang != null && texts.has(lang) ? Json.str(texts, lang) : Json.str(texts, "en");
        boolean required = !learner.has("tosVersion") || learner.get("tosVersion").getAsLong() < version;
        return envelope(Json.obj("required", required, "version", version, "content", text));
    }

    private JsonElement acceptTermsOfService(JsonObject learner, JsonObject body) {
        long version = Json.num(body, "version");
        if (version != Json.num(termsOfService, "version")) {
            throw new ApiError(409, 0, "Only the current terms of service can be accepted");
        }
        learner.addProperty("tosVersion", version);
        return termsOfService(learner, null);
    }

    private JsonElement trainings(Call call, String learnerId, String only) {
        JsonObject account = call.account != null && call.accountId().equals(learnerId) ? call.account : null;
        JsonArray list = new JsonArray();
        for (String id : followed(account)) {
            JsonObject training = content.training(id);
            if (training != null && (only == null || only.equals(id))) {
                JsonObject copy = training.deepCopy();
                copy.addProperty("code", codeOf(id));
                list.add(copy);
            }
        }
        if (only != null && list.size() == 0) {
            throw new ApiError(404, 0, "Training " + only + " is not available");
        }
        return envelope(Json.obj("trainings", list, "categories", content.categories.deepCopy()));
    }

    private JsonElement register(Call call) {
        String trainingId = registrationCodes.get(String.valueOf(Json.str(call.json(), "code")).toUpperCase(Locale.ROOT));
        if (trainingId == null) {
            throw new ApiError(404, 0, "Unknown registration code");
        }
        List<String> followed = Json.strings(call.account, "trainings");
        String status;
        if (content.trainingDir(trainingId) == null) {
            status = "no-content";
        } else if (followed.contains(trainingId)) {
            status = "duplicate";
        } else {
            followed.add(trainingId);
            call.account.add("trainings", Json.array(followed));
            status = "registered";
        }
        return envelope(Json.obj("trainingId", trainingId, "status", status));
    }

    private JsonElement identifyTraining(String codeOrGuid) {
        for (JsonObject training : content.trainings) {
            String id = Json.str(training, "id");
            String guid = Json.str(training, "guid") == null ? id : Json.str(training, "guid");
            String code = codeOf(id);
            if (codeOrGuid.equals(guid) || codeOrGuid.equals(id) || codeOrGuid.equalsIgnoreCase(String.valueOf(code))) {
                return envelope(Json.obj("code", code, "guid", guid));
            }
        }
        throw new ApiError(404, 0, "Unknown training " + codeOrGuid);
    }

    /** The training's files with their size and MD5, at the rootURL they are served from. */
    private JsonElement manifest(Call call, String trainingId) throws IOException {
        JsonObject training = trainingOr404(trainingId);
        if (content.trainingDir(trainingId) == null) {
            throw new ApiError(404, 0, "No content for training " + trainingId);
        }
        JsonArray assets = new JsonArray();
        long total = 0;
        for (Map.Entry<String, File> file : content.files(trainingId).entrySet()) {
            long size = file.getValue().length();
            total += size;
            JsonObject asset = Json.obj("file", file.getKey(), "size", size, "md5", Content.md5(file.getValue()));
            WebContentFiles.keepFolder(content, trainingId, asset);
            String type = mediaType(file.getKey());
            if (type != null) {
                asset.addProperty("type", type);
            }
            assets.add(asset);
        }
        long version = Math.max(1, Json.num(training, "version"));
        return envelope(Json.obj("version", version,
                "requiredPlatformVersion", training.has("requiredPlatformVersion") ? Json.num(training, "requiredPlatformVersion") : 13,
                "rootURL", "http://" + call.host + "/content/" + content.contentPath(trainingId) + "/",
                "assets", assets, "archives", new JsonObject(), "totalDownloadSize", total, "updateSize", total,
                "changelog", Json.str(training, "changelog") == null ? "" : Json.str(training, "changelog")));
    }

    private static String mediaType(String file) {
        String name = file.toLowerCase(Locale.ROOT);
        if (name.matches(".*\\.(mp4|m4v|webm|mov)$")) {
            return "video";
        }
        return name.matches(".*\\.(mp3|m4a|aac|wav|ogg)$") ? "audio" : null;
    }

    /** The coachings of the training, each with its sequences in order. */
    private JsonElement summary(String trainingId) {
        trainingOr404(trainingId);
        JsonArray sequences = content.database(trainingId, "sequences.json");
        JsonArray coachings = new JsonArray();
        for (JsonElement element : content.database(trainingId, "coachings.json")) {
            JsonObject coaching = element.getAsJsonObject().deepCopy();
            String id = Json.str(coaching, "id");
            coaching.addProperty("name", Json.text(coaching, "title", null));
            JsonArray own = new JsonArray();
            for (JsonElement s : sequences) {
                JsonObject sequence = s.getAsJsonObject();
                if (id != null && id.equals(Json.str(sequence, "level"))) {
                    JsonObject copy = sequence.deepCopy();
                    copy.addProperty("position", Json.num(sequence, "order"));
                    own.add(copy);
                }
            }
            coaching.add("sequences", own);
            coachings.add(coaching);
        }
        return envelope(Json.obj("coachings", coachings));
    }

    // ---------------------------------------------------------------- sessions, progress, profile

    /** Accepts one session, an array of them or {"sessions": [...]}; they are stored as the caller's. */
    private JsonElement uploadSessions(Call call) {
        JsonArray received = call.body.isJsonArray() ? call.body.getAsJsonArray()
                : call.json().has("sessions") ? call.json().getAsJsonArray("sessions") : Json.array(List.of(call.json()));
        List<String> ids = new ArrayList<>();
        for (JsonElement element : received) {
            JsonObject session = element.getAsJsonObject().deepCopy();
            if (Json.str(session, "trainingId") == null || Json.str(session, "activityId") == null) {
                throw new ApiError(400, 0, "A session needs trainingId and activityId");
            }
            // the app sends its results inside "data"
            JsonObject data = session.has("data") && session.get("data").isJsonObject() ? session.getAsJsonObject("data") : new JsonObject();
            for (String key : List.of("points", "time", "progress", "score", "created")) {
                if (!session.has(key) && data.has(key)) session.add(key, data.get(key));
            }
            String id = Json.str(session, "id") == null ? UUID.randomUUID().toString() : Json.str(session, "id");
            sessions.removeIf(s -> id.equals(Json.str(s, "id")));
            session.addProperty("id", id);
            session.addProperty("learnerId", call.accountId());
            if (!session.has("created")) {
                session.addProperty("created", System.currentTimeMillis() / 1000);
            }
            sessions.add(session);
            ids.add(id);
        }
        return envelope(Json.obj("uploaded", ids.size(), "ids", Json.array(ids)));
    }

    private List<JsonObject> sessionsOf(String learnerId, String trainingId) {
        return sessions.stream().filter(s -> (learnerId == null || learnerId.equals(Json.str(s, "learnerId")))
                && (trainingId == null || trainingId.equals(Json.str(s, "trainingId")))).collect(Collectors.toList());
    }

    /** A session's progress in percent: values up to 1 are fractions. */
    private static double percent(JsonObject session) {
        double progress = session.has("progress") ? session.get("progress").getAsDouble() : 0;
        return progress <= 1 ? progress * 100 : Math.min(100, progress);
    }

    /** Per activity: best progress and score, points and time summed, sessions counted. */
    private JsonObject progress(JsonObject account, String trainingId) {
        Map<String, JsonObject> activities = new LinkedHashMap<>();
        for (JsonObject session : sessionsOf(Json.str(account, "id"), trainingId)) {
            JsonObject activity = activities.computeIfAbsent(Json.str(session, "activityId"), id -> Json.obj("activityId", id,
                    "progress", 0, "totalPoints", 0, "totalTime", 0, "score", 0, "sessionsCount", 0));
            activity.addProperty("progress", Math.max(activity.get("progress").getAsDouble(), percent(session)));
            activity.addProperty("totalPoints", Json.num(activity, "totalPoints") + Json.num(session, "points"));
            activity.addProperty("totalTime", activity.get("totalTime").getAsDouble() + (session.has("time") ? session.get("time").getAsDouble() : 0));
            activity.addProperty("score", Math.max(activity.get("score").getAsDouble(), session.has("score") ? session.get("score").getAsDouble() : 0));
            activity.addProperty("sessionsCount", Json.num(activity, "sessionsCount") + 1);
            activity.addProperty("success", activity.get("progress").getAsDouble() >= 100);
        }
        return Json.obj("activities", Json.array(activities.values()), "steps", new JsonArray());
    }

    /** Percent of the training's sequences completed by the learner. */
    private double trainingProgress(String learnerId, String trainingId) {
        List<String> sequences = content.sequenceIds(trainingId);
        if (sequences.isEmpty()) {
            return 0;
        }
        Set<String> completed = sessionsOf(learnerId, trainingId).stream().filter(s -> percent(s) >= 100)
                .map(s -> Json.str(s, "activityId")).filter(sequences::contains).collect(Collectors.toSet());
        return Math.round(100.0 * completed.size() / sequences.size());
    }

    private long points(JsonObject account, String trainingId) {
        return Json.num(account, "seedPoints") + sessionsOf(Json.str(account, "id"), trainingId).stream().mapToLong(s -> Json.num(s, "points")).sum();
    }

    private JsonElement profile(JsonObject account) {
        String id = Json.str(account, "id");
        List<JsonObject> own = sessionsOf(id, null);
        JsonObject trainings = new JsonObject();
        long points = 0;
        int completed = 0;
        for (String trainingId : Json.strings(account, "trainings")) {
            double progress = trainingProgress(id, trainingId);
            long trainingPoints = points(account, trainingId);
            points += trainingPoints;
            completed += progress >= 100 ? 1 : 0;
            trainings.add(trainingId, Json.obj("points", trainingPoints, "progress", progress, "badges", new JsonArray()));
        }
        long unread = communications.stream().filter(c -> !Json.strings(c, "viewedBy").contains(id)).count();
        return envelope(Json.obj("learner", learnerData(account),
                "time", own.stream().mapToDouble(s -> s.has("time") ? s.get("time").getAsDouble() : 0).sum(),
                "points", points,
                "firstSession", own.stream().mapToLong(s -> Json.num(s, "created")).min().orElse(0),
                "completedTrainings", completed,
                "sessions", Json.array(own.stream().map(s -> Json.num(s, "created")).distinct().collect(Collectors.toList())),
                "trainings", trainings,
                "newCommunicationsCount", unread));
    }

    /** Learners following the training, by points, highest first; ties keep the accounts' order. */
    private JsonElement ranking(JsonObject self, String trainingId) {
        trainingOr404(trainingId);
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonObject account : accounts) {
            if (Json.strings(account, "trainings").contains(trainingId)) {
                ranked.add(Json.obj("learnerId", Json.str(account, "id"), "points", points(account, trainingId),
                        "userdata", Json.obj("firstname", Json.str(account, "firstname"), "lastname", Json.str(account, "lastname"),
                                "login", Json.str(account, "login"), "avatar", "user/" + Json.str(account, "id") + "/avatar")));
            }
        }
        ranked.sort(Comparator.comparingLong((JsonObject r) -> Json.num(r, "points")).reversed());
        for (int i = 0; i < ranked.size(); i++) {
            ranked.get(i).addProperty("rank", i + 1);
        }
        return envelope(Json.obj("podium", Json.array(ranked.subList(0, Math.min(3, ranked.size()))), "ranking", Json.array(ranked)));
    }

    /**
     * Earlier sessions of a sequence, one per live session (or per upload without one): the question
     * and the answers given, each with the number of learners who gave it.
     */
    private JsonElement activityResult(Call call, String trainingId, String sequenceId) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject session : sessionsOf(null, trainingId)) {
            if (sequenceId.equals(Json.str(session, "activityId"))) {
                String key = Json.str(session, "liveSessionId") != null ? Json.str(session, "liveSessionId") : Json.str(session, "id");
                groups.computeIfAbsent(key, k -> new ArrayList<>()).add(session);
            }
        }
        JsonArray previous = new JsonArray();
        for (List<JsonObject> group : groups.values()) {
            Map<String, JsonObject> answers = new LinkedHashMap<>();
            String question = "";
            for (JsonObject session : group) {
                JsonObject data = session.has("data") && session.get("data").isJsonObject() ? session.getAsJsonObject("data") : new JsonObject();
                question = Json.str(data, "question") == null ? question : Json.str(data, "question");
                JsonArray given = data.has("answers") ? data.getAsJsonArray("answers") : new JsonArray();
                for (JsonElement answer : given) {
                    String item = answer.isJsonObject() ? Json.str(answer.getAsJsonObject(), "item") : answer.getAsString();
                    JsonObject entry = answers.computeIfAbsent(item.toLowerCase(Locale.ROOT), k -> Json.obj("id", Json.str(session, "id") + ":" + k,
                            "item", item, "votesCount", 0, "created", Json.num(session, "created"),
                            "learner", Json.obj("avatar", "user/" + Json.str(session, "learnerId") + "/avatar")));
                    entry.addProperty("votesCount", Json.num(entry, "votesCount") + 1);
                }
            }
            previous.add(Json.obj("date", group.get(0).get("created"), "question", Json.obj("question", question), "answers", Json.array(answers.values())));
        }
        return envelope(Json.obj("previousSessions", previous));
    }

    // ---------------------------------------------------------------- duels and friends

    private JsonObject learnerCard(JsonObject account) {
        return Json.obj("guid", Json.str(account, "id"), "login", Json.str(account, "login"),
                "firstname", Json.str(account, "firstname"), "lastname", Json.str(account, "lastname"));
    }

    private boolean answered(String duelId) {
        return sessions.stream().anyMatch(s -> duelId.equals(Json.str(s, "hostSessionId")));
    }

    private boolean expired(JsonObject duel) {
        return Json.num(duel, "created") * 1000 + Json.num(settings, "duelLifetimeDays") * 86_400_000L < System.currentTimeMillis();
    }

    /** A duel is a session uploaded with an opponentId; the opponent plays it back with hostSessionId. */
    private JsonObject duelView(JsonObject session, JsonObject other) {
        JsonObject data = session.has("data") && session.get("data").isJsonObject() ? session.getAsJsonObject("data") : new JsonObject();
        long remaining = Json.num(session, "created") + Json.num(settings, "duelLifetimeDays") * 86_400L - System.currentTimeMillis() / 1000;
        return Json.obj("id", Json.str(session, "id"), "created", Json.num(session, "created"), "remaining", Math.max(0, remaining),
                "data", Json.obj("duelMessage", Json.str(data, "duelMessage"), "duelData", Json.obj("host", data)),
                "opponent", other == null ? null : learnerCard(other));
    }

    private JsonElement duels(JsonObject self, String trainingId, String sequenceId) {
        String id = Json.str(self, "id");
        JsonArray received = new JsonArray();
        JsonArray sent = new JsonArray();
        for (JsonObject session : sessionsOf(null, trainingId)) {
            if (!sequenceId.equals(Json.str(session, "activityId")) || Json.str(session, "opponentId") == null
                    || answered(Json.str(session, "id")) || expired(session)) {
                continue;
            }
            if (id.equals(Json.str(session, "opponentId"))) {
                received.add(duelView(session, account(Json.str(session, "learnerId"))));
            } else if (id.equals(Json.str(session, "learnerId"))) {
                sent.add(duelView(session, account(Json.str(session, "opponentId"))));
            }
        }
        return envelope(Json.obj("received", received, "sent", sent));
    }

    private JsonElement randomOpponent(JsonObject self, String trainingId) {
        List<JsonObject> candidates = accounts.stream().filter(a -> a != self && Json.strings(a, "trainings").contains(trainingId)
                && Json.str(a, "accessExpires") == null).collect(Collectors.toList());
        if (candidates.isEmpty()) {
            throw new ApiError(404, 0, "No opponent available");
        }
        return envelope(learnerCard(candidates.get((int) (Math.random() * candidates.size()))));
    }

    private JsonElement poke(JsonObject self, JsonObject body) {
        accountOr404(Json.str(body, "learnerId"));
        String key = Json.str(self, "id") + "|" + Json.str(body, "learnerId") + "|" + Json.str(body, "sequenceId");
        long now = System.currentTimeMillis();
        if (pokes.containsKey(key) && now - pokes.get(key) < Json.num(settings, "pokeIntervalSeconds") * 1000) {
            throw new ApiError(429, 0, "Already poked");
        }
        pokes.put(key, now);
        return envelope(Json.obj("poked", Json.str(body, "learnerId")));
    }

    private JsonElement startDuel(JsonObject self, String duelId) {
        JsonObject session = sessions.stream().filter(s -> duelId.equals(Json.str(s, "id")) && Json.str(self, "id").equals(Json.str(s, "opponentId")))
                .findFirst().orElseThrow(() -> new ApiError(404, 0, "Unknown duel"));
        if (answered(duelId)) {
            throw new ApiError(409, 0, "Duel already played");
        }
        if (expired(session)) {
            throw new ApiError(406, 0, "Duel expired");
        }
        return envelope(Json.obj("duel", duelView(session, account(Json.str(session, "learnerId")))));
    }

    private JsonElement friends(JsonObject self, String trainingId) {
        JsonArray list = new JsonArray();
        for (String friendId : Json.strings(self, "friends")) {
            JsonObject friend = account(friendId);
            if (friend != null && (trainingId == null || Json.strings(friend, "trainings").contains(trainingId))) {
                list.add(learnerCard(friend));
            }
        }
        return envelope(Json.obj("list", list));
    }

    private JsonElement removeFriend(JsonObject self, String friendId) {
        List<String> friends = Json.strings(self, "friends");
        if (!friends.remove(friendId)) {
            throw new ApiError(404, 0, "Not a friend");
        }
        self.add("friends", Json.array(friends));
        return envelope(Json.obj("removed", friendId));
    }

    // ---------------------------------------------------------------- live sessions, hooks, analytics

    private JsonObject liveSession(String id) {
        return liveSessions.stream().filter(l -> id.equals(Json.str(l, "id"))).findFirst()
                .orElseThrow(() -> new ApiError(404, 0, "Unknown live session"));
    }

    private JsonElement registerLive(Call call) {
        JsonObject body = call.json();
        JsonObject live = liveSessions.stream().filter(l -> Json.str(l, "code").equalsIgnoreCase(String.valueOf(Json.str(body, "code")))
                && Json.str(l, "training").equals(Json.str(body, "trainingId"))).findFirst()
                .orElseThrow(() -> new ApiError(404, 0, "Unknown live session code"));
        List<String> participants = Json.strings(live, "participants");
        if (!participants.contains(call.accountId())) {
            participants.add(call.accountId());
            live.add("participants", Json.array(participants));
        }
        return envelope(Json.obj("liveSessionId", Json.str(live, "id")));
    }

    private JsonElement hook(Call call, String name) {
        if (!hooks.contains(name)) {
            throw new ApiError(404, 0, "Unknown hook " + name);
        }
        JsonObject record = Json.obj("hook", name, "learnerId", call.accountId(), "parameters", call.json(), "received", now());
        hookCalls.add(record);
        return envelope(record);
    }

    /** Stores the statement; "learning-object/ID..." targets name the learning object. */
    private JsonElement analyticsAction(Call call) {
        JsonObject body = call.json();
        String target = String.valueOf(Json.str(body, "target"));
        JsonObject statement = Json.obj("learnerId", call.accountId(), "verb", Json.str(body, "verb"), "target", target,
                "result", body.get("result"), "creationDate", now());
        analytics.add(statement);
        String[] parts = target.split("/");
        return Json.obj("creationDate", Json.str(statement, "creationDate"), "verb", Json.str(statement, "verb"),
                "learningObject", Json.obj("identifier", target.startsWith("learning-object/") && parts.length > 1 ? parts[1] : target),
                "language", Json.str(call.account, "lang"));
    }

    // ---------------------------------------------------------------- communications and home

    private JsonObject communication(Call call, JsonObject stored) {
        JsonObject view = stored.deepCopy();
        view.remove("viewedBy");
        String activity = Json.str(stored, "socialActivityId");
        view.addProperty("commentsCount", comments.values().stream().filter(c -> activity.equals(Json.str(c, "activityId"))
                && Json.str(c, "parentId") == null && !Json.bool(c, "deleted")).count());
        view.addProperty("viewed", call.account != null && Json.strings(stored, "viewedBy").contains(call.accountId()));
        return view;
    }

    /** A communication by id or social activity id; reading it marks it viewed by the learner. */
    private JsonElement communicationById(Call call, String identifier) {
        JsonObject stored = communications.stream().filter(c -> identifier.equals(Json.str(c, "id")) || identifier.equals(Json.str(c, "socialActivityId")))
                .findFirst().orElseThrow(() -> new ApiError(404, 0, "Unknown communication"));
        JsonObject view = communication(call, stored);
        if (call.account != null) {
            List<String> viewedBy = Json.strings(stored, "viewedBy");
            if (!viewedBy.contains(call.accountId())) {
                viewedBy.add(call.accountId());
                stored.add("viewedBy", Json.array(viewedBy));
            }
        }
        return envelope(view);
    }

    /** The seed's sections; a "trainings" section lists the learner's trainings. */
    private JsonElement plugins(Call call) {
        JsonArray sections = new JsonArray();
        for (JsonElement element : homeSections) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            if ("trainings".equals(Json.str(section, "type"))) {
                section.add("items", Json.array(followed(call.account)));
            }
            sections.add(section);
        }
        return envelope(Json.obj("sections", sections));
    }

    // ---------------------------------------------------------------- search

    /** Each item with the launch link the app opens for its kind: the training's content, a toolbox's sequence in it, a communication. */
    private List<JsonObject> searchIndex(Call call) {
        String link = Json.str(applications.get(0), "applicationID") + "://callback?name=";
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject training : content.trainings) {
            String id = Json.str(training, "id");
            String language = Json.str(training, "defaultLanguageCode");
            items.add(Json.obj("identifier", id, "type", "TomMcTraining", "language", language,
                    "title", Json.text(training, "title", language), "description", Json.text(training, "description", language),
                    "tags", new JsonArray(), "categories", new JsonArray(), "launchUrl", link + "showcontent&training=" + id));
            for (JsonElement element : content.database(id, "toolbox.json")) {
                JsonObject toolbox = element.getAsJsonObject();
                items.add(Json.obj("identifier", Json.str(toolbox, "id"), "type", "TomMcToolbox", "language", language,
                        "title", Json.text(toolbox, "title", language), "description", Json.text(toolbox, "description", language),
                        "launchUrl", link + "showcontent&training=" + id + "&sequence=" + Json.strings(toolbox, "sequences").get(0)));
            }
        }
        for (JsonObject communication : communications) {
            items.add(Json.obj("identifier", Json.str(communication, "id"), "type", "TomMcCommunication", "language", Json.str(communication, "language"),
                    "title", Json.str(communication, "title"), "description", Json.str(communication, "description"),
                    "launchUrl", link + "showcommunication&communication=" + Json.str(communication, "id")));
        }
        for (JsonObject external : externalContents) {
            JsonObject item = external.deepCopy();
            item.addProperty("type", "ExternalWebContent");
            item.addProperty("launchUrl", "http://" + call.host + Json.str(external, "launchPath"));
            items.add(item);
        }
        return items;
    }

    /** Items whose title or description holds every word of the query; highlights name the words found. */
    private List<JsonObject> matching(Call call, String query, String type, String language) {
        String[] words = query == null || query.isBlank() ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : searchIndex(call)) {
            String text = (Json.str(item, "title") + " " + Json.str(item, "description")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all && (type == null || type.equals(Json.str(item, "type")))
                    && (language == null || Json.str(item, "language") == null || language.equals(Json.str(item, "language")))) {
                item.add("highlights", Json.array(List.of(words)));
                found.add(item);
            }
        }
        return found;
    }

    private JsonElement search(Call call) {
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        List<JsonObject> found = matching(call, call.query.get("query"), call.query.get("type"), call.query.get("language"));
        List<JsonObject> page = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
        return Json.obj("offset", offset, "limit", limit, "items", Json.array(page));
    }

    private JsonElement legacySearch(Call call) {
        int page = Math.max(1, Integer.parseInt(call.query.getOrDefault("page", "1")));
        List<JsonObject> found = matching(call, call.query.get("query"), null, null);
        int pages = (found.size() + 19) / 20;
        List<JsonObject> results = found.subList(Math.min((page - 1) * 20, found.size()), Math.min(page * 20, found.size()));
        return envelope(Json.obj("results", Json.array(results), "page", page, "pages", pages, "total", found.size()));
    }

    // ---------------------------------------------------------------- comments, reactions, mentions

    private JsonObject commentOr404(String id) {
        JsonObject comment = comments.get(id);
        if (comment == null) {
            throw new ApiError(404, 0, "Unknown comment " + id);
        }
        return comment;
    }

    private List<JsonObject> thread(String activityId, String parentId) {
        return comments.values().stream().filter(c -> activityId.equals(Json.str(c, "activityId"))
                && (parentId == null ? Json.str(c, "parentId") == null : parentId.equals(Json.str(c, "parentId")))
                && !Json.bool(c, "deleted")).collect(Collectors.toList());
    }

    JsonObject author(String accountId) {
        JsonObject account = account(accountId);
        return Json.obj("identifier", accountId, "fullName", Json.str(account, "firstname") + " " + Json.str(account, "lastname"),
                "avatarUrl", "user/" + accountId + "/avatar");
    }

    /** Reply ("Comment") and reaction counts, in that order. */
    private JsonArray counters(String activityId, String commentId) {
        JsonArray counters = new JsonArray();
        counters.add(Json.obj("reactionType", "Comment", "count", thread(activityId, commentId).size()));
        if (commentId != null) {
            reactions.getOrDefault(commentId, Map.of()).forEach((type, who) -> {
                if (!who.isEmpty()) {
                    counters.add(Json.obj("reactionType", type, "count", who.size()));
                }
            });
        }
        return counters;
    }

    private JsonObject commentView(Call call, JsonObject comment) {
        String id = Json.str(comment, "identifier");
        List<JsonObject> replies = thread(Json.str(comment, "activityId"), id);
        List<String> self = reactions.getOrDefault(id, Map.of()).entrySet().stream()
                .filter(e -> e.getValue().contains(call.accountId())).map(Map.Entry::getKey).collect(Collectors.toList());
        return Json.obj("identifier", id, "author", author(Json.str(comment, "authorId")),
                "message", Json.bool(comment, "deleted") ? null : Json.str(comment, "message"),
                "creationDate", Json.str(comment, "creationDate"), "revision", Json.num(comment, "revision"),
                "attachments", comment.get("attachments"), "counters", counters(Json.str(comment, "activityId"), id),
                "selfReactions", Json.array(self), "deleted", Json.bool(comment, "deleted"), "moderated", Json.bool(comment, "moderated"),
                "lastReplier", replies.isEmpty() ? null : author(Json.str(replies.get(replies.size() - 1), "authorId")),
                "repliersCount", replies.stream().map(r -> Json.str(r, "authorId")).distinct().count(),
                "socialActivityId", Json.str(comment, "activityId"), "mentions", comment.get("mentions"));
    }

    /** Oldest first; offset and limit slice the thread. */
    private JsonElement commentsPage(Call call, String activityId, String parentId) {
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        List<JsonObject> thread = thread(activityId, parentId);
        List<JsonObject> page = thread.subList(Math.min(offset, thread.size()), Math.min(offset + limit, thread.size()));
        return envelope(Json.obj("offset", offset, "limit", limit, "totalCount", thread.size(),
                "items", Json.array(page.stream().map(c -> commentView(call, c)).collect(Collectors.toList()))));
    }

    void notify(String accountId, String type, String subject, String sender) {
        if (!accountId.equals(sender)) {
            notifications.add(Json.obj("identifier", UUID.randomUUID().toString(), "accountId", accountId, "notificationType", type,
                    "subject", subject, "sender", sender, "read", false, "creationDate", now()));
        }
    }

    /** Mentioned learners: the "mentions" sent, and "@login" or "@Firstname Lastname" in the message. */
    private List<String> mentions(JsonObject body, String message) {
        Set<String> mentioned = new java.util.LinkedHashSet<>(Json.strings(body, "mentions"));
        String text = message.toLowerCase(Locale.ROOT);
        for (JsonObject account : accounts) {
            String fullName = Json.str(account, "firstname") + " " + Json.str(account, "lastname");
            if (text.contains("@" + Json.str(account, "login").toLowerCase(Locale.ROOT)) || text.contains("@" + fullName.toLowerCase(Locale.ROOT))) {
                mentioned.add(Json.str(account, "id"));
            }
        }
        mentioned.removeIf(id -> account(id) == null);
        return new ArrayList<>(mentioned);
    }

    private JsonElement postComment(Call call, String activityId, String parentId) {
        JsonObject body = call.json();
        String message = Json.str(body, "message") == null ? "" : Json.str(body, "message");
        JsonArray attachments = body.has("attachments") ? body.getAsJsonArray("attachments") : new JsonArray();
        if (message.isBlank() && attachments.size() == 0) {
            throw new ApiError(400, 0, "Empty comment");
        }
        String id = UUID.randomUUID().toString();
        List<String> mentioned = mentions(body, message);
        JsonObject comment = Json.obj("identifier", id, "activityId", activityId, "parentId", parentId, "authorId", call.accountId(),
                "message", message, "attachments", attachments, "creationDate", now(), "revision", 1, "mentions", Json.array(mentioned));
        comments.put(id, comment);
        if (parentId != null) {
            notify(Json.str(comments.get(parentId), "authorId"), "Reply", parentId, call.accountId());
        }
        mentioned.forEach(m -> notify(m, "Mention", id, call.accountId()));
        return envelope(commentView(call, comment));
    }

    /** Only the author edits, and only the current revision: an older one is refused with 409. */
    private JsonElement editComment(Call call, JsonObject comment) {
        if (!call.accountId().equals(Json.str(comment, "authorId"))) {
            throw new ApiError(403, 0, "Not your comment");
        }
        JsonObject body = call.json();
        if (Json.num(body, "revision") != Json.num(comment, "revision")) {
            throw new ApiError(409, 0, "The comment has changed since revision " + Json.num(body, "revision"));
        }
        comment.addProperty("message", Json.str(body, "message"));
        if (body.has("attachments")) {
            comment.add("attachments", body.get("attachments"));
        }
        comment.addProperty("revision", Json.num(comment, "revision") + 1);
        return envelope(commentView(call, comment));
    }

    private JsonElement deleteComment(Call call, JsonObject comment) {
        if (!call.accountId().equals(Json.str(comment, "authorId"))) {
            throw new ApiError(403, 0, "Not your comment");
        }
        comment.addProperty("deleted", true);
        return envelope(commentView(call, comment));
    }

    private JsonElement react(Call call, JsonObject comment, String type, boolean add) {
        if (type == null || type.isBlank()) {
            throw new ApiError(400, 0, "reactionType missing");
        }
        String id = Json.str(comment, "identifier");
        Set<String> who = reactions.computeIfAbsent(id, k -> new HashMap<>()).computeIfAbsent(type, k -> new HashSet<>());
        if (add ? who.add(call.accountId()) : who.remove(call.accountId())) {
            if (add) {
                notify(Json.str(comment, "authorId"), type, id, call.accountId());
            }
        } else if (!add) {
            throw new ApiError(404, 0, "No such reaction");
        }
        return envelope(commentView(call, comment));
    }

    private JsonElement mentionable(Call call) {
        String query = call.query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
        int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
        List<JsonObject> users = accounts.stream().filter(a -> a != call.account && Json.str(a, "accessExpires") == null)
                .filter(a -> (Json.str(a, "firstname") + " " + Json.str(a, "lastname") + " " + Json.str(a, "login")).toLowerCase(Locale.ROOT).contains(query))
                .map(a -> Json.obj("identifier", Json.str(a, "id"), "fullName", Json.str(a, "firstname") + " " + Json.str(a, "lastname"),
                        "email", Json.str(a, "email"), "avatar", Json.obj("contentType", "image/png", "url", "user/" + Json.str(a, "id") + "/avatar")))
                .collect(Collectors.toList());
        return Json.obj("offset", offset, "limit", limit, "items", Json.array(users.subList(Math.min(offset, users.size()), Math.min(offset + limit, users.size()))));
    }

    private JsonElement markNotifications(Call call, String subject) {
        boolean read = !call.json().has("read") || Json.bool(call.json(), "read");
        int updated = 0;
        for (JsonObject notification : notifications) {
            if (call.accountId().equals(Json.str(notification, "accountId")) && subject.equals(Json.str(notification, "subject"))
                    && Json.bool(notification, "read") != read) {
                notification.addProperty("read", read);
                updated++;
            }
        }
        return envelope(Json.obj("updated", updated));
    }

    private JsonElement subscription(Call call, String subject) {
        Boolean stored = subscriptions.get(call.accountId() + "|" + subject);
        return envelope(Json.obj("identifier", subject, "notifies", stored == null || stored));
    }

    /** A training's community: its comments thread and the learner's follow status. */
    private JsonElement activitySummary(Call call, String learningObject) {
        if (content.trainings.stream().noneMatch(t -> learningObject.equals(Json.str(t, "guid")) || learningObject.equals(Json.str(t, "id")))) {
            throw new ApiError(404, 0, "Unknown learning object " + learningObject);
        }
        String activity = "training:" + learningObject;
        Boolean stored = subscriptions.get(call.accountId() + "|" + activity);
        return Json.obj("identifier", activity, "activityType", "LearningCommunity", "notifies", stored == null || stored,
                "counters", counters(activity, null));
    }
}
