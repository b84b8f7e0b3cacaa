/*
 * Reads both folders from the TrainingUpdate once, at construction, then does all the file work in
 * one task on AsyncTask's thread pool, ending it through the base step's completion or failure.
 * cancelProcess and executeCompletion are empty, so a queued move runs to its end and the update's
 * status is left as it is.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.os.AsyncTask;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.model.impl.TrainingUpdate;

import java.io.File;

/**
 * Puts the downloaded files in place: a download folder holding new assets data (written by the
 * assets step) takes the place of the training's assets folder; otherwise it is only removed.
 */
public class UpdateManagerCompletionStep extends UpdateManagerStep {

    private final File downloadFolder;
    private final File assetsUpdateFile;
    private final AssetsManager assetsManager;

    public UpdateManagerCompletionStep(TrainingUpdate trainingUpdate, AssetsManager assetsManager) {
        super(trainingUpdate);
        this.downloadFolder = trainingUpdate.downloadFolder();
        this.assetsUpdateFile = trainingUpdate.assetsUpdateFile();
        this.assetsManager = assetsManager;
    }

    @Override
    public void startProcess() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                if (assetsUpdateFile.exists()) {
                    File assetsFolder = assetsManager.assetsFolder();
                    // The old folder goes first because renaming onto an existing, non-empty
                    // folder can fail.
                    FileUtils.deleteFile(assetsFolder);
                    // Creates the parent the rename needs, e.g. when no assets folder existed
                    // before.
                    assetsFolder.getParentFile().mkdirs();
                    // renameTo reports failure by returning false rather than throwing, so the
                    // false is turned into an exception here.
                    if (!downloadFolder.renameTo(assetsFolder)) {
                        throw new IllegalStateException("Cannot move " + downloadFolder + " to " + assetsFolder);
                    }
                } else {
                    FileUtils.deleteFile(downloadFolder);
                }
                onStepCompletion();
            } catch (Exception e) {
                onStepFailure(e);
            }
        });
    }

    @Override
    public void cancelProcess() {
    }

    @Override
    public void executeCompletion(TrainingUpdate trainingUpdate) {
    }
}
