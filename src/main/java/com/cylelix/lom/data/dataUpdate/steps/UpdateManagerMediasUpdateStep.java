/*
 * moveMedias runs on AsyncTask's thread pool: it reads the updated assets data as a map, moves
 * each downloaded video or audio file to the same relative path under the assets folder, records
 * it in the map, and writes the map back once after the loop. executeCompletion is what moves the
 * update on, by setting its status to COMPLETION in a write transaction.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.download.FileDescription;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.TrainingUpdateStatus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Medias-only run: moves the downloaded medias into the training's assets folder and adds them to
 * its assets data, the training's content staying as it is; the update then goes to completion.
 */
public class UpdateManagerMediasUpdateStep extends UpdateManagerStep {

    private final List<Map<String, Object>> filesManifest;
    private final File downloadFolder;
    private final AssetsManager assetsManager;

    public UpdateManagerMediasUpdateStep(TrainingUpdate trainingUpdate, AssetsManager assetsManager) {
        super(trainingUpdate);
        // Raw cast: an entry that is not a map of strings fails only when the loop reaches it,
        // inside the try, and so fails the step.
        this.filesManifest = (List) trainingUpdate.getAssetsManifest();
        this.downloadFolder = trainingUpdate.downloadFolder();
        this.assetsManager = assetsManager;
    }

    @Override
    public void startProcess() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                moveMedias();
                onStepCompletion();
            } catch (Exception e) {
                onStepFailure(e);
            }
        });
    }

    private void moveMedias() throws Exception {
        File dataFile = assetsManager.updatedAssetsDataFile();
        String content = dataFile.exists() ? FileUtils.stringContent(dataFile) : null;
        // A missing or empty data file starts an empty map, so the first medias run creates the
        // file.
        Map<String, Object> assetsData = TextUtils.isEmpty(content) ? new HashMap<>() : JSONUtils.jsonObjectToMap(new JSONObject(content));

        for (Map<String, Object> fileManifest : filesManifest) {
            // true asks for encoded names, so an entry without a path is looked for under its
            // md5-derived name.
            FileDescription description = new FileDescription(fileManifest, downloadFolder, assetsManager, true);
            File downloaded = description.downloadedFile();
            if (!description.isDownloadableMedia() || !downloaded.isFile()) {
                continue;
            }
            // The +1 drops the separator: folder /d and file /d/videos/a.mp4 give videos/a.mp4.
            String name = downloaded.getPath().substring(downloadFolder.getPath().length() + 1);
            File target = new File(assetsManager.assetsFolder(), name);
            target.getParentFile().mkdirs();
            if (!FileUtils.moveFile(downloaded, target)) {
                throw new IllegalStateException("Cannot move " + downloaded + " to " + target);
            }
            // A copy, so setting "file" to the on-disk name leaves the manifest entry as it was.
            Map<String, Object> entry = new HashMap<>(description.getMap());
            entry.put("file", name);
            // Keyed by the plain path; an entry from an earlier run or a repeated path is
            // overwritten.
            assetsData.put(description.getFullPathNotEncoded(), entry);
        }
        FileUtils.writeString(JSONUtils.javaMapToJSONObject(assetsData).toString(), dataFile);
    }

    @Override
    public void cancelProcess() {
    }

    @Override
    public void executeCompletion(TrainingUpdate trainingUpdate) {
        RealmManager.getDefaultRealm().beginTransaction();
        trainingUpdate.setUpdateStatus(TrainingUpdateStatus.COMPLETION);
        RealmManager.getDefaultRealm().commitTransaction();
    }
}
