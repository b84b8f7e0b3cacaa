// Stands in for the app's backend (web services and content server), which can't be had here.
package com.cylelix.lom.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * HTTP front of the stand-in backend on 127.0.0.1: /api/v3/ (the main API, signed with the
 * application's keys, learner token in X-Auth-Token), /_/api/ (OAuth2 bearer tokens) and
 * /content/ (the files of the assets folder that holds applicationData). The port is 8765 unless the first argument or the
 * lom.server.port property says otherwise.
 */
public class StandInServer {

    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;
    public final Backend backend;

    public StandInServer(int port, Backend backend) throws IOException {
        this.backend = backend;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer standIn = new StandInServer(port, new Backend(new Content(Content.locateDataDir()), Backend.class.getResourceAsStream("/seed.json")));
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("lom.server.port", DEFAULT_PORT);
        StandInServer standIn = start(port);
        System.out.println("Stand-in server on http://127.0.0.1:" + standIn.port() + " serving " + standIn.backend.content.dataDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/content/")) {
                serveFile(exchange, URLDecoder.decode(path.substring("/content/".length()), StandardCharsets.UTF_8));
                return;
            }
            Backend.Call call = new Backend.Call();
            call.method = exchange.getRequestMethod();
            call.headers = exchange.getRequestHeaders();
            call.query = query(exchange.getRequestURI().getRawQuery());
            call.host = exchange.getRequestHeaders().getFirst("Host");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            call.body = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            JsonElement answer;
            if (path.startsWith("/api/v3/")) {
                call.path = path.substring("/api/v3/".length());
                answer = backend.mainApi(call);
            } else if (path.startsWith("/_/api/")) {
                call.path = path.substring("/_/api/".length());
                answer = backend.oauthApi(call);
            } else {
                throw new Backend.ApiError(404, 0, "Unknown path " + path);
            }
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Backend.ApiError error) {
            JsonObject content = error.content == null ? new JsonObject() : error.content;
            content.add("meta", Json.obj("code", error.status, "errorCode", error.errorCode, "message", error.getMessage()));
            send(exchange, error.status, content.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException error) {
            error.printStackTrace();
            JsonObject content = Json.obj("meta", Json.obj("code", 400, "message", String.valueOf(error.getMessage())));
            send(exchange, 400, content.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private void serveFile(HttpExchange exchange, String relativePath) throws IOException {
        File root = backend.content.filesRoot;
        File file = new File(root, relativePath).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, Files.readAllBytes(file.toPath()), type == null ? "application/octet-stream" : type);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
