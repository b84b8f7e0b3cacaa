/*
 * Describes a pending update of a training's assets: where its files are downloaded, how much
 * space they need and how the download is dropped. The download folder is built from the
 * training's uid and the update's version. Both assetsUpdateFile and the sizes in
 * requiredAvailableSpace resolve against that folder. Status is stored as an integer and read and
 * written through TrainingUpdateStatus.
 */
package com.cylelix.lom.data.model.impl;

import com.cylelix.framework.utils.FileUtils;
import com.cylelix.lom.LOMCoreApplication;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.download.FileDescription;
import com.cylelix.lom.data.model.definition.AbstractTrainingUpdate;
import com.cylelix.lom.data.model.realm.RealmTrainingUpdate;
import com.cylelix.lom.data.types.TrainingUpdateStatus;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingUpdate extends AbstractTrainingUpdate {

    private static final String ASSETS_UPDATE_FILE_NAME = "assets.json";

    public TrainingUpdate(RealmTrainingUpdate realmObject) {
        super(realmObject);
    }

    @Override
    public Map<String, Object> willConfigureWithMap(Map<String, Object> map, Realm realm) {
        return new HashMap<>(map);
    }

    @Override
    public void didConfigureWithMap(Map<String, Object> map, Realm realm) {
    }

    @Override
    public void didConvertObjectToMap(Map<String, Object> map) {
    }

    /**
     * An update has no uid of its own; it is reached through its training.
     */
    @Override
    public String getUid() {
        return null;
    }

    public TrainingUpdateStatus getUpdateStatus() {
        // Status is kept as TrainingUpdateStatus's integer value and turned back with fromInteger.
        return TrainingUpdateStatus.fromInteger(getStatus());
    }

    public void setUpdateStatus(TrainingUpdateStatus updateStatus) {
        setStatus(updateStatus.getValue());
    }

    /**
     * Files are downloaded into a folder of their own per training and version, which then takes
     * the place of the training's assets folder.
     */
    public File downloadFolder() {
        // Different versions of the same training get different folder names, so their downloads
        // do not share files; getTraining must be set, since its uid is read here.
        return new File(LOMCoreApplication.get().getFilesDir(), "assets-tmp-training-update-folder-" + getTraining().getUid() + "-" + getVersion());
    }

    /**
     * The assets data written for the new files, where the training's assets manager reads it once
     * the folder has replaced the old one.
     */
    public File assetsUpdateFile() {
        return new File(downloadFolder(), ASSETS_UPDATE_FILE_NAME);
    }

    /**
     * Bytes of the manifest's files, medias only when asked, plus the archive's.
     */
    public long requiredAvailableSpace(Training training, boolean includeMedias) {
        long size = 0;
        AssetsManager assetsManager = AssetsManager.Companion.forTraining(training);
        // A manifest that is not a list adds nothing. Each entry is sized through a
        // FileDescription rooted in the download folder, using the passed training's assets
        // manager.
        if (getAssetsManifest() instanceof List) {
            for (Map<String, Object> fileManifest : (List<Map<String, Object>>) getAssetsManifest()) {
                FileDescription description = new FileDescription(fileManifest, downloadFolder(), assetsManager, true);
                // Entries that FileDescription marks as downloadable media count only when
                // includeMedias is true.
                if (includeMedias || !description.isDownloadableMedia()) {
                    size += description.getSize();
                }
            }
        }
        if (getArchiveManifest() instanceof Map) {
            // Only the archive under "light" is counted; other entries of the archive manifest
            // stay out of the total.
            Object lightArchive = ((Map) getArchiveManifest()).get("light");
            if (lightArchive instanceof Map) {
                size += new FileDescription((Map<String, Object>) lightArchive, downloadFolder(), assetsManager, true).getSize();
            }
        }
        // Zero when neither manifest has the expected shape.
        return size;
    }

    /**
     * Drops the files downloaded so far.
     */
    public void cancelUpdate() {
        // Deletes the whole download folder, assets.json included.
        FileUtils.deleteFile(downloadFolder());
    }
}
