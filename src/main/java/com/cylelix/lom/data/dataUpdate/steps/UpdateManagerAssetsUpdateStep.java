/*
 * Rebuilds the saved assets data for a training update and writes it as JSON to the update's
 * assets file. Entries from the previous saved data are merged with the current manifest, keyed by
 * the file's non-encoded path. When a file's size and MD5 are unchanged, its copy in the assets
 * folder is copied into the temporary download folder so it sits next to the freshly downloaded
 * files. The work runs on an AsyncTask and ends with onStepCompletion or onStepFailure.
 * executeCompletion then moves the update status inside a Realm transaction.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.framework.utils.JSONUtils;
import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.download.FileDescription;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.TrainingType;
import com.cylelix.lom.data.types.TrainingUpdateStatus;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UpdateManagerAssetsUpdateStep extends UpdateManagerStep {
    private static final String TAG = UpdateManagerAssetsUpdateStep.class.getSimpleName();


    private File assetsFile;
    private List<Map<String,Object>> filesManifest;
    private File tempDownloadFolder;
    private AssetsManager assetsManager;
    private boolean encodeFilenamesOnDisk;

    public UpdateManagerAssetsUpdateStep(final TrainingUpdate trainingUpdate, AssetsManager assetsManager, boolean encodeFilenamesOnDisk) {
        super(trainingUpdate);
        assetsFile = trainingUpdate.assetsUpdateFile();
        filesManifest = (List) trainingUpdate.getAssetsManifest();
        tempDownloadFolder = trainingUpdate.downloadFolder();
        this.assetsManager = assetsManager;
        this.encodeFilenamesOnDisk = encodeFilenamesOnDisk;
    }

    /**
     * Returns an empty map when the saved data file is missing or empty; otherwise it parses the
     * JSON into a map from path to a per-file map of fields. The caller mutates the result and
     * writes it back out as the new manifest.
     */
    private Map<String, Map<String,Object>> readPreviousAssetsData() throws Exception {
        final String assetContent = assetsManager.updatedAssetsDataFile().exists() ? FileUtils.stringContent(assetsManager.updatedAssetsDataFile()) : null;
        if (TextUtils.isEmpty(assetContent)) {
            return new HashMap<>();
        } else {
            return (Map<String, Map<String,Object>>) (Map) JSONUtils.jsonObjectToMap(new JSONObject(assetContent));
        }
    }

    /**
     * Keys are getFullPathNotEncoded(), so if two manifest entries share a path, the later one
     * replaces the earlier.
     */
    private Map<String, FileDescription> readCurrentManifest() {
        final Map<String, FileDescription> descriptions = new HashMap<>();

        if (filesManifest != null) {
            for (final Map<String, Object> fileManifest : filesManifest) {
                final FileDescription fileDescription = new FileDescription(fileManifest, tempDownloadFolder, assetsManager, encodeFilenamesOnDisk);
                descriptions.put(fileDescription.getFullPathNotEncoded(), fileDescription);
            }
        }

        return  descriptions;
    }

    private void startAssetsUpdateProcess() throws Exception {
        // Removing the previous output first means that if this run fails before the final write,
        // no assets file is left in place.
        if (assetsFile.exists()) {
            assetsFile.delete();
        }

        // Old data is reused as the result map: entries for current files are overwritten below,
        // and any left over are pruned before writing.
        final Map<String, Map<String, Object>> oldAssetsData = readPreviousAssetsData(); // this is a copy, useful to delete removed files
        final Map<String, FileDescription> newAssetsManifest = readCurrentManifest();

        final Set<String> processedFiles = new HashSet<>();
        final Set<String> filesToKeep = new HashSet<>();

        FileDescription oldDescription = null;

        for (final String pathNotEncoded : newAssetsManifest.keySet()) {
            LogUtils.v(TAG, "Updating asset: " + pathNotEncoded);

            if (processedFiles.contains(pathNotEncoded)) {
                continue;
            }

            final FileDescription newDescription = newAssetsManifest.get(pathNotEncoded);
            final Map<String, Object> oldFileData = oldAssetsData.get(pathNotEncoded);
            processedFiles.add(pathNotEncoded);

            if (oldFileData != null) {
                oldDescription = new FileDescription(oldFileData, tempDownloadFolder, assetsManager, encodeFilenamesOnDisk);
            }

            String file = newDescription.getFile();
            final String newFileMd5 = newDescription.getMd5();
            final long newFileSize = newDescription.getSize();
            final String type = newDescription.getType();
            final String path = newDescription.getPath();
            // Defaults used when no previous description has been read.
            String oldFileMd5 = "";
            long oldFileSize = 0;

            if (oldDescription != null) {
                oldFileMd5 = oldDescription.getMd5();
                oldFileSize = oldDescription.getSize();
            }

            // We've got two cases possible here: either the file is encoded, or not
            // if it is not encoded, we're comparing the filesystem name and not the assets id
            if (!TextUtils.isEmpty(path)) {
                file = newDescription.getFullPathNotEncoded();
            }

            // Equal size and MD5 (case-insensitive) against the previous data means the content is
            // unchanged, so the existing copy is carried over instead of being downloaded again.
            if (oldFileSize == newFileSize && oldFileMd5.equalsIgnoreCase(newFileMd5)) { // nothing needs to be downloaded nor updated
                String fileFromTrainingName;
                // Files are stored under an encoded name only when encoding is on and the entry
                // has no path; entries with a path keep their plain name.
                if (encodeFilenamesOnDisk && TextUtils.isEmpty(path)) {
                    fileFromTrainingName = assetsManager.md5AssetsFileNameFromFile(file);
                } else {
                    fileFromTrainingName = file;
                }

                final File fileFromTraining = new File(assetsManager.assetsFolder(), fileFromTrainingName);
                // If the unchanged file is absent from the assets folder, nothing is copied, but
                // its entry is still written to the manifest below.
                if (fileFromTraining.exists()) {
                    final File fileToBeKept = new File(tempDownloadFolder, fileFromTrainingName);
                    FileUtils.copyFile(fileFromTraining, fileToBeKept);
                    LogUtils.v(TAG, "-> Copying file from training folder to temporary download folder: ");
                    LogUtils.v(TAG, "---> From: " + fileFromTraining.getPath());
                    LogUtils.v(TAG, "---> To: " + fileToBeKept.getPath());
                }
            }

            // The written entry always stores the encoded form of file, along with the new size
            // and MD5; type and path are added only when non-empty.
            final Map<String, Object> newMap = new HashMap<>();
            newMap.put("size", newFileSize);
            newMap.put("file", assetsManager.md5AssetsFileNameFromFile(file));
            newMap.put("md5", newFileMd5);

            if (!TextUtils.isEmpty(type)) {
                newMap.put("type", type);
            }

            if (!TextUtils.isEmpty(path)) {
                newMap.put("path", path);
            }

            // saving new data inside the result manifest
            oldAssetsData.put(file, newMap);
            filesToKeep.add(file);

            LogUtils.v(TAG, LogUtils.SEPARATOR);
        }

        // Drops every previous entry not written during this run. For example, old keys {a, b}
        // with this run writing {a, c} give filesToDelete {b} and a final manifest of {a, c}.
        final Set filesToDelete = new HashSet<>(oldAssetsData.keySet());
        filesToDelete.removeAll(filesToKeep);
        if (!filesToDelete.isEmpty()) {
            for (final Object key : filesToDelete) {
                oldAssetsData.remove(key);
            }
        }

        // The merged map is serialized and written to the assets file, and only then is the step
        // reported complete.
        final JSONObject manifestJSON = JSONUtils.javaMapToJSONObject(oldAssetsData);
        FileUtils.writeString(manifestJSON.toString(), assetsFile);
        onStepCompletion();
    }

    @Override
    public void startProcess() {
        // Runs the whole process off the main thread; any exception is passed to onStepFailure.
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    startAssetsUpdateProcess();
                } catch (Exception e) {
                    onStepFailure(e);
                }
                return null;
            }
        };
        asyncTask.execute();
    }

    @Override
    public void executeCompletion(TrainingUpdate trainingUpdate) {
        // The status change is made inside a Realm write transaction. Web-content trainings go
        // straight to COMPLETION and finalize their configuration; every other type moves on to
        // UPDATING_DATABASE.
        RealmManager.getDefaultRealm().beginTransaction();

        if (trainingUpdate.getTraining().getTrainingType() == TrainingType.WEB_CONTENT) {
            trainingUpdate.setUpdateStatus(TrainingUpdateStatus.COMPLETION);
            if (trainingUpdate.getTraining() != null)
                trainingUpdate.getTraining().finalizeConfiguration();
        } else {
            trainingUpdate.setUpdateStatus(TrainingUpdateStatus.UPDATING_DATABASE);
        }

        RealmManager.getDefaultRealm().commitTransaction();
    }

    @Override
    public void cancelProcess() {

    }
}
