package com.cylelix.lom.data.dataUpdate.steps;

import android.text.TextUtils;

import com.cylelix.framework.utils.LogUtils;
import com.cylelix.lom.data.AssetsManager;
import com.cylelix.lom.data.download.FileDescription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sorts manifest entries into download lists and size totals, and exposes them read-only through
 * getters; instances come only from the static downloadsDescription factories.
 */
public class DownloadsDescription {
    private static final String TAG = DownloadsDescription.class.getSimpleName();

    /*
     * Light Archive key in API JSON manifest
     */
    private static final String LIGHT_ARCHIVE_KEY = "light";

    /*
     * Files to be downloaded - No media
     */
    private List<FileDescription> filesToBeDownloaded;

    /*
     * Medias to be downloaded
     */
    private List<FileDescription> mediasToBeDownloaded;

    /*
     * Archive to be downloaded
     */
    private FileDescription archiveToBeDownloaded;

    /*
     * Archive download size (compressed files)
     */
    private long archiveDownloadSize;

    /*
     * All files to be downloaded here
     */
    private List<FileDescription> allFilesToBeDownloaded;

    /*
     * all medias are present here
     */
    private List<FileDescription> allMedias;

    /*
     * Total download size (allFilesToBeDownloaded)
     */
    private long totalDownloadSize;

    /*
     * Download size for simple files
     */
    private long filesDownloadSize;

    /*
     * Download size for medias
     */
    private long mediasDownloadSize;

    /*
     * Download size for all medias
     */
    private long allMediasSize;

    /*
     * List of files that should not be encoded based on JSON manifest
     */
    private List<String> filesThatShouldNotBeEncoded;

    /**
     * Entry point for DownloadsDescription class
     * This method will prepare every Download that need to be done
     *
     * @param filesManifest
     *        assets manifest entries
     * @param assetsManager
     *        AssetsManager instance
     * @return DownloadsDescription instance
     */
    public static DownloadsDescription downloadsDescription(final List filesManifest, final AssetsManager assetsManager, final File tempDownloadFolder) {
        // Passes a null archive manifest, so no archive is ever planned, and encodes filenames on
        // disk by default.
        return downloadsDescription(filesManifest, null, assetsManager, tempDownloadFolder, true);
    }

    /**
     * Entry point for DownloadsDescription class, including archive files
     * This method will prepare every Download that need to be done
     *
     * @param filesManifest
     *        assets manifest entries
     * @param archiveManifest
     *        archive manifest
     * @param assetsManager
     *        AssetsManager instance
     * @return DownloadsDescription instance
     */
    public static DownloadsDescription downloadsDescription(final List filesManifest, final Map<String,Object> archiveManifest, final AssetsManager assetsManager, final File tempDownloadFolder) {
        // Same as the full factory with filename encoding forced on.
        return downloadsDescription(filesManifest, archiveManifest, assetsManager, tempDownloadFolder, true);
    }

    /**
     * Entry point for DownloadsDescription class, including archive files
     * This method will prepare every Download that need to be done
     *
     * @param filesManifest
     *        assets manifest entries
     * @param archiveManifest
     *        archive manifest
     * @param assetsManager
     *        AssetsManager instance
     * @return DownloadsDescription instance
     */
    public static DownloadsDescription downloadsDescription(final List<Map<String,Object>> filesManifest, final Map<String,Object> archiveManifest, final AssetsManager assetsManager, final File tempDownloadFolder, final boolean encodeFilenameOnDisk) {
        // A null filesManifest is treated as empty: every list stays empty and every size stays 0.
        final DownloadsDescription description = new DownloadsDescription();

        if (filesManifest != null) {
            for (final Map<String, Object> fileManifest : filesManifest) {
                final FileDescription fileDescription = new FileDescription(fileManifest, tempDownloadFolder, assetsManager, encodeFilenameOnDisk);

                final String filePath = fileDescription.getFullPathNotEncoded();
                final long size = fileDescription.getSize();
                final String md5 = fileDescription.getMd5();
                LogUtils.v(TAG, "Processing file: " + filePath);

                final boolean isMedia = fileDescription.isDownloadableMedia();

                // A copy already in the temp download folder needs no download, but a media there
                // still counts toward allMedias and allMediasSize so the final media set is
                // complete.
                if (fileDescription.downloadedFile().exists()) {
                    LogUtils.v(TAG, "-> file already in temp download folder: Do not download");
                    LogUtils.v(TAG, LogUtils.SEPARATOR);

                    if (isMedia) {
                        // Medias should be kept
                        description.allMediasSize += size;
                        description.allMedias.add(fileDescription);
                    }
                    continue;
                }

                // Decides which check applies below: a plain path under the assets folder, or the
                // AssetsManager lookup for encoded names.
                final boolean shouldNotBeEncoded = fileDescription.shouldNotBeEncoded(encodeFilenameOnDisk);

                if (shouldNotBeEncoded) {
                    if (!new File(assetsManager.assetsFolder(), filePath).exists()) {
                        LogUtils.v(TAG, "-> file not in training folder (not encoded): Added to download");
                        LogUtils.v(TAG, LogUtils.SEPARATOR);
                        description.addFileToDownloadList(fileDescription, isMedia, size);
                        continue;
                    }
                } else if (!assetsManager.fileExists(fileDescription.getFullPathNotEncoded())) {
                    LogUtils.v(TAG, "-> file not in training folder (encoded): Added to download");
                    LogUtils.v(TAG, LogUtils.SEPARATOR);
                    description.addFileToDownloadList(fileDescription, isMedia, size);
                    continue;
                }

                // Checks run cheapest first (existence, then size, then MD5), and the first
                // mismatch queues the file and skips the rest.
                if (size != assetsManager.sizeForFile(filePath, !shouldNotBeEncoded)) {
                    LogUtils.v(TAG, "-> size not matching: Added to download");
                    LogUtils.v(TAG, LogUtils.SEPARATOR);
                    description.addFileToDownloadList(fileDescription, isMedia, size);
                    continue;
                }

                // Compared case-insensitively because the manifest MD5 and the computed one may
                // differ only in hex letter case.
                if (!md5.equalsIgnoreCase(assetsManager.md5ForFile(filePath, !shouldNotBeEncoded))) {
                    LogUtils.v(TAG, "-> MD5 not matching: Added to download");
                    LogUtils.v(TAG, LogUtils.SEPARATOR);
                    description.addFileToDownloadList(fileDescription, isMedia, size);
                    continue;
                }

                LogUtils.v(TAG, "-> Nothing to do");
                LogUtils.v(TAG, LogUtils.SEPARATOR);
            }
        }

        if (archiveManifest != null) {
            // Only the "light" entry is read; any other archive key is ignored, and if it is
            // missing the archive stays null with size 0.
            final Map lightArchive = (Map)archiveManifest.get(LIGHT_ARCHIVE_KEY);
            if (lightArchive != null) {
                final FileDescription fileDescription = new FileDescription(lightArchive, tempDownloadFolder, assetsManager, encodeFilenameOnDisk);
                // Flagged both in the raw map and on the object, so code reading either sees it as
                // an archive.
                fileDescription.getMap().put("isArchive", true);
                fileDescription.setArchive(true);
                description.archiveToBeDownloaded = fileDescription;
                // The archive size is kept apart and is never added to totalDownloadSize.
                description.archiveDownloadSize = fileDescription.getSize();
            }
        }

        // Must run after all files are sorted, since it builds the combined list and total from
        // the finished per-kind lists.
        description.completeConfiguration();

        return description;
    }

    /*
     * Private instanciation
     */
    private DownloadsDescription() {
        filesToBeDownloaded = new ArrayList<>();
        mediasToBeDownloaded = new ArrayList<>();
        allMedias = new ArrayList<>();
        filesThatShouldNotBeEncoded = new ArrayList<>();

        filesDownloadSize = 0;
        mediasDownloadSize = 0;
        allMediasSize = 0;
    }

    /*
     * Updating some internal values, not specific to download steps
     */
    private void completeConfiguration() {
        allFilesToBeDownloaded = new ArrayList<>();
        // Medias first, then simple files
        allFilesToBeDownloaded.addAll(mediasToBeDownloaded);
        allFilesToBeDownloaded.addAll(filesToBeDownloaded);

        // Example: medias 300 bytes plus files 50 bytes gives 350; files already in the temp
        // folder add nothing.
        totalDownloadSize = mediasDownloadSize + filesDownloadSize;
    }


    /*
     * Adds a FileDescription to list based on media or files, and increases size accordingly
     */
    private void addFileToDownloadList(final FileDescription fileDescription, final boolean isMedia, final long size) {
        // Only entries with a non-empty path are recorded, as their full unencoded path, for the
        // downloader to store under their real names.
        if (!TextUtils.isEmpty(fileDescription.getPath())) {
            filesThatShouldNotBeEncoded.add(fileDescription.getFullPathNotEncoded());
        }

        if (isMedia) {
            mediasToBeDownloaded.add(fileDescription);
            // A queued media also joins allMedias, which together with already-present medias
            // gives the full media set.
            allMedias.add(fileDescription);
            mediasDownloadSize += size;
            allMediasSize += size;
        } else {
            filesToBeDownloaded.add(fileDescription);
            filesDownloadSize += size;
        }
    }

    /**
     * Returns list of all files to be downloaded
     *
     * @return List of FileDescription
     */
    public List<FileDescription> getAllFilesToBeDownloaded() {
        return allFilesToBeDownloaded;
    }

    /**
     * Returns list of simple files to be downloaded
     *
     * @return List of FileDescription
     */
    public List<FileDescription> getFilesToBeDownloaded() {
        return filesToBeDownloaded;
    }

    /**
     * Returns list of medias to be downloaded
     *
     * @return List of FileDescription
     */
    public List<FileDescription> getMediasToBeDownloaded() {
        return mediasToBeDownloaded;
    }

    /**
     * Returns archive to be downloaded
     *
     * @return FileDescription
     */
    public FileDescription getArchiveToBeDownloaded() {
        return archiveToBeDownloaded;
    }

    /**
     * Returns archive download size (compressed size)
     *
     * @return long
     */
    public long getArchiveDownloadSize() {
        return archiveDownloadSize;
    }

    /**
     * Returns list of all medias (including the ones already present in temp dir)
     *
     * @return List of FileDescription
     */
    public List<FileDescription> getAllMedias() {
        return allMedias;
    }


    /**
     * Returns total download size, all files
     *
     * @return long
     */
    public long getTotalDownloadSize() {
        return totalDownloadSize;
    }


    /**
     * Returns total download size, simple files
     *
     * @return long
     */
    public long getFilesDownloadSize() {
        return filesDownloadSize;
    }


    /**
     * Returns total download size, medias
     *
     * @return long
     */
    public long getMediasDownloadSize() {
        return mediasDownloadSize;
    }


    /**
     * Returns total download size, all medias (including the ones already present in temp dir)
     *
     * @return long
     */
    public long getAllMediasSize() {
        return allMediasSize;
    }


    /**
     * Returns list of files that should not be encoded as filenames
     *
     * @return List of String
     */
    public List<String> getFilesThatShouldNotBeEncoded() {
        return filesThatShouldNotBeEncoded;
    }
}
