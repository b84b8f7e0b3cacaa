package com.cylelix.lom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The sample content the app ships (assets shared/applicationData, the folder DatabaseGeneration
 * reads): the trainings list, the categories, and per training its folder of files and database
 * JSON (coachings, sequences, toolbox).
 */
public class Content {

    final File dataDir;
    /** Root of the files served under /content/: the assets folder holding applicationData. */
    final File filesRoot;
    final List<JsonObject> trainings = new ArrayList<>();
    final JsonArray categories;

    Content(File dataDir) {
        this.dataDir = dataDir;
        File assets = new File(dataDir, "../..");
        try {
            filesRoot = dataDir.getCanonicalPath().endsWith("shared" + File.separator + "applicationData") ? assets.getCanonicalFile() : dataDir.getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JsonArray list = readArray(new File(dataDir, "DatabaseGen/trainings.json"));
        for (JsonElement element : list) {
            trainings.add(element.getAsJsonObject());
        }
        categories = readArray(new File(dataDir, "DatabaseGen/trainingCategories.json"));
    }

    /**
     * The applicationData folder: the system property lom.server.data, else the first
     * src/main/assets/shared/applicationData found from the working directory upwards.
     */
    static File locateDataDir() {
        String property = System.getProperty("lom.server.data");
        if (property != null) {
            return new File(property);
        }
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File candidate = new File(dir, "src/main/assets/shared/applicationData");
            if (candidate.isDirectory()) {
                return candidate;
            }
            dir = dir.getParentFile();
        }
        return new File("src/main/assets/shared/applicationData");
    }

    JsonObject training(String id) {
        for (JsonObject training : trainings) {
            if (id.equals(Json.str(training, "id"))) {
                return training;
            }
        }
        return null;
    }

    /**
     * A training's folder: applicationData/ID, or ID next to DatabaseGen, or ID at the assets root.
     */
    File trainingDir(String id) {
        File[] candidates = {new File(dataDir, id), new File(dataDir, "DatabaseGen/" + id), new File(dataDir, "../../" + id)};
        for (File candidate : candidates) {
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * One of the training's database files (e.g. "sequences.json") in its default language.
     */
    JsonArray database(String trainingId, String fileName) {
        JsonObject training = training(trainingId);
        File dir = trainingDir(trainingId);
        if (training == null || dir == null) {
            return new JsonArray();
        }
        return readArray(new File(dir, "database/" + Json.str(training, "defaultLanguageCode") + "/" + fileName));
    }

    List<String> sequenceIds(String trainingId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement sequence : database(trainingId, "sequences.json")) {
            ids.add(Json.str(sequence.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /**
     * Relative path to file, for every file of the training's folder.
     */
    Map<String, File> files(String trainingId) {
        Map<String, File> files = new LinkedHashMap<>();
        File dir = trainingDir(trainingId);
        if (dir == null) {
            return files;
        }
        Path root = dir.toPath();
        try (Stream<Path> paths = Files.walk(root)) {
            paths.filter(Files::isRegularFile).sorted()
                    .forEach(path -> files.put(root.relativize(path).toString().replace(File.separatorChar, '/'), path.toFile()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    /**
     * The folder's path relative to the files root, which the content URLs start with.
     */
    String contentPath(String trainingId) throws IOException {
        return filesRoot.toPath().relativize(trainingDir(trainingId).getCanonicalFile().toPath())
                .toString().replace(File.separatorChar, '/');
    }

    static String md5(File file) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonArray readArray(File file) {
        if (!file.isFile()) {
            return new JsonArray();
        }
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
