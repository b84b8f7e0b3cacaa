/*
 * Chooses which files a training update must fetch and downloads them as one batch request.
 * DownloadsDescription first compares the manifest with what is already on disk. The update type
 * and includeMedias then pick the media files, the simple files or the light archive from that
 * result. The chosen files are queued, in order, on a single FileDownloadRequest handled by
 * DownloadManager.INSTANCE. Progress is posted on EventBus as UpdateEvent, and the end of the
 * batch calls onStepCompletion or onStepFailure. prepareFilesDownload must run before
 * startDownloads, because startDownloads reads the description and URL list that it fills.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.os.AsyncTask;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.archive.ArchivableList;
import com.cylelix.lom.data.dataUpdate.UpdateType;
import com.cylelix.lom.data.download.DownloadManager;
import com.cylelix.lom.data.download.FileDescription;
import com.cylelix.lom.data.download.FileDownloadRequest;
import com.cylelix.lom.data.model.impl.TrainingUpdate;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.TrainingUpdateStatus;
import com.cylelix.lom.events.UpdateEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdateManagerDownloadStep extends UpdateManagerStep {

    private static final String TAG = UpdateManagerDownloadStep.class.getSimpleName();

    /**
     * Set by prepareFilesDownload; startDownloads reads its list of names that should not be
     * encoded.
     */
    private DownloadsDescription downloadsDescription;
    private AssetsManager assetsManager;
    private UpdateType updateType;
    private String rootURL;
    private boolean includeMedias;
    private String trainingID;
    private boolean encodeFilenamesOnDisk;

    private List<Map<String, Object>> filesManifest;
    private Map<String, Object> archiveManifest;
    private File tempDownloadFolder;
    /**
     * Download URLs in the order they will be queued; filesManifestMap maps each URL back to its
     * FileDescription. If two files share a URL, the map keeps the last one, so that description
     * is queued twice.
     */
    private List<String> filesToDownload;
    private Map<String, FileDescription> filesManifestMap;

    private FileDownloadRequest trainingDownloadRequest;

    public UpdateManagerDownloadStep(TrainingUpdate trainingUpdate, UpdateType updateType, boolean includeMedias, AssetsManager assetsManager, boolean encodeFilenamesOnDisk) {
        super(trainingUpdate);
        this.encodeFilenamesOnDisk = encodeFilenamesOnDisk;
        this.updateType = updateType;
        this.includeMedias = includeMedias;
        // The cast requires a non-null manifest to be an ArchivableList, or a ClassCastException
        // is thrown here.
        this.filesManifest = (ArchivableList) trainingUpdate.getAssetsManifest();
        this.archiveManifest = (Map) trainingUpdate.getArchiveManifest();
        this.tempDownloadFolder = trainingUpdate.downloadFolder();
        this.rootURL = trainingUpdate.getRootURL();
        this.filesToDownload = new ArrayList<>();
        this.filesManifestMap = new HashMap<>();
        this.assetsManager = assetsManager;
        this.trainingID = trainingUpdate.getTraining().getUid();
    }

    @Override
    public void startProcess() {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                   // Both calls run on the same background thread in this order, and a failure in
                   // either goes to onStepFailure.
                   prepareFilesDownload();
                    startDownloads();
                } catch (Exception e) {
                   onStepFailure(e);
                }
                return null;
            }
        };
        asyncTask.execute();
    }


    @Override
    public void cancelProcess() {
        // Cancels the batch request and clears the queued URLs.
        DownloadManager.INSTANCE.cancel(trainingDownloadRequest);
        filesToDownload.clear();
    }

    @Override
    public void executeCompletion(TrainingUpdate trainingUpdate) {
        // Drops the finished request before updating the status to UPDATING_ASSETS in a Realm
        // transaction.
        trainingDownloadRequest = null;
        if (trainingUpdate == null) return;
        RealmManager.getDefaultRealm().beginTransaction();
        trainingUpdate.setUpdateStatus(TrainingUpdateStatus.UPDATING_ASSETS);
        RealmManager.getDefaultRealm().commitTransaction();
    }

    private synchronized void prepareFilesDownload() {
        downloadsDescription = DownloadsDescription.downloadsDescription(filesManifest, archiveManifest, assetsManager, tempDownloadFolder, encodeFilenamesOnDisk);
        List<FileDescription> files = null;
        // Any UpdateType other than these three leaves files null, so the loop below throws and
        // startProcess reports it through onStepFailure.
        switch (updateType) {
            case UPDATE:
                files = listFilesForUpdate(downloadsDescription);
                break;
            case DOWNLOAD:
                files = listFilesForDownload(downloadsDescription);
                break;
            case MEDIAS:
                files = listFilesForMedias(downloadsDescription);
                break;
        }
        for (FileDescription fd : files) {
            String url = fd.getDownloadUri(rootURL).toString();
            filesToDownload.add(url);
            filesManifestMap.put(url, fd);
        }
    }

    private List<FileDescription> listFilesForUpdate(DownloadsDescription description) {
        // Medias are included only if includeMedias is set; the full list puts medias before
        // simple files.
        return (includeMedias) ? description.getAllFilesToBeDownloaded() : description.getFilesToBeDownloaded();
    }

    private List<FileDescription> listFilesForDownload(DownloadsDescription description) {
        List<FileDescription> list = new ArrayList<>();
        // DOWNLOAD REQUIRED: if archive exists, download it (no medias or medias + archive), otherwise download all
        if ((description.getArchiveToBeDownloaded() != null) && !assetsManager.hasDownloadedContentFilesForTraining()) {
            if (includeMedias) {
                list.addAll(description.getMediasToBeDownloaded());
                list.add(description.getArchiveToBeDownloaded());
            } else {
                list.add(description.getArchiveToBeDownloaded());
            }
        } else {
            if (includeMedias) {
                // Download all files, medias included
                list.addAll(description.getAllFilesToBeDownloaded());
            } else {
                // Don't download medias
                list.addAll(description.getFilesToBeDownloaded());
            }
        }
        return list;
    }

    private List<FileDescription> listFilesForMedias(DownloadsDescription description) {
        // Medias-only updates ignore includeMedias and never include the archive.
        return description.getMediasToBeDownloaded();
    }

    private synchronized void startDownloads() {
        List<String> filesThatShouldNotBeEncoded = downloadsDescription.getFilesThatShouldNotBeEncoded();
        trainingDownloadRequest = new FileDownloadRequest(trainingID, rootURL, filesThatShouldNotBeEncoded);
        trainingDownloadRequest.setProgressListener((jobId, totalBytes, downloadedBytes) -> {
            // Float division, so 512 of 2048 bytes gives 25.0; a totalBytes of 0 yields NaN or
            // Infinity rather than an exception.
            float percent = (float) downloadedBytes / (float) totalBytes * 100.0f;
            EventBus.getDefault().post(UpdateEvent.Companion.updateRefreshed(null, percent, UpdateManagerDownloadStep.this.updateType));
            return null;
        });
        trainingDownloadRequest.setSuccessListener(()-> {
            LogUtils.d(TAG, "All files downloaded");
            // Success and error listeners both fire once the whole batch ends; an error reports a
            // failure with a null exception.
            onStepCompletion();
            return null;
        });
        trainingDownloadRequest.setErrorListener(()-> {
            LogUtils.d(TAG, "All downloads complete, but some errors did occur");
            onStepFailure(null);
            return null;
        });
        // Queues the descriptions in the order chosen by prepareFilesDownload before the request
        // is handed to the download manager.
        for (String url : filesToDownload) {
            trainingDownloadRequest.add(filesManifestMap.get(url));
        }
        DownloadManager.INSTANCE.load(trainingDownloadRequest);
    }
}
