/*
 * Keeps the manifest map as given and reads it through ValuesUtils on every call. downloadedFile
 * picks the name on disk, always inside the download folder: the plain path when
 * shouldNotBeEncoded holds, otherwise the assets manager's md5-derived name. getDownloadUri always
 * uses the plain path, so the server layout and the on-disk one can differ.
 */
package com.cylelix.lom.data.download;

import android.net.Uri;
import android.text.TextUtils;

import com.cylelix.framework.utils.ValuesUtils;
import com.cylelix.lom.data.AssetsManager;

import java.io.File;
import java.util.Map;

/**
 * One entry of a training's assets manifest ("file", "size", "md5", and optionally "type" and
 * "path"). A file with a path, or any file when names are not encoded, is stored under its own
 * path; the others under the md5-derived name the assets manager reads.
 */
public class FileDescription {

    private static final String FILE_KEY = "file";
    private static final String SIZE_KEY = "size";
    private static final String MD5_KEY = "md5";
    private static final String TYPE_KEY = "type";
    private static final String PATH_KEY = "path";
    private static final String VIDEO_TYPE = "video";
    private static final String AUDIO_TYPE = "audio";

    private final Map<String, Object> map;
    private final File downloadFolder;
    private final AssetsManager assetsManager;
    private final boolean encodeFilenameOnDisk;
    /**
     * Set after construction; an archive keeps its plain path whatever the encoding choice.
     */
    private boolean archive;

    public FileDescription(Map<String, Object> map, File downloadFolder, AssetsManager assetsManager, boolean encodeFilenameOnDisk) {
        this.map = map;
        this.downloadFolder = downloadFolder;
        this.assetsManager = assetsManager;
        this.encodeFilenameOnDisk = encodeFilenameOnDisk;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public String getFile() {
        return ValuesUtils.stringFromObject(map.get(FILE_KEY));
    }

    public long getSize() {
        return ValuesUtils.longFromObject(map.get(SIZE_KEY));
    }

    public String getMd5() {
        String md5 = ValuesUtils.stringFromObject(map.get(MD5_KEY));
        return md5 == null ? "" : md5;
    }

    public String getType() {
        return ValuesUtils.stringFromObject(map.get(TYPE_KEY));
    }

    public String getPath() {
        return ValuesUtils.stringFromObject(map.get(PATH_KEY));
    }

    public String getFullPathNotEncoded() {
        // E.g. path videos and file a.mp4 give videos/a.mp4; with no path, just a.mp4.
        return TextUtils.isEmpty(getPath()) ? getFile() : new File(getPath(), getFile()).getPath();
    }

    /**
     * Videos and sounds, which the learner may leave on the server.
     */
    public boolean isDownloadableMedia() {
        // Case-sensitive; an entry with no type is not a media.
        return VIDEO_TYPE.equals(getType()) || AUDIO_TYPE.equals(getType());
    }

    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    public boolean shouldNotBeEncoded(boolean encodeFilenameOnDisk) {
        // Tests its parameter, not the field: true means the plain path is used, for an archive,
        // with encoding off, or when a path is set.
        return archive || !encodeFilenameOnDisk || !TextUtils.isEmpty(getPath());
    }

    /**
     * Where the download of this file is written.
     */
    public File downloadedFile() {
        String name = shouldNotBeEncoded(encodeFilenameOnDisk) ? getFullPathNotEncoded() : assetsManager.md5AssetsFileNameFromFile(getFile());
        return new File(downloadFolder, name);
    }

    public Uri getDownloadUri(String rootURL) {
        // Roots with or without a trailing slash both get exactly one slash before the path.
        String root = rootURL.endsWith("/") ? rootURL : rootURL + "/";
        // Segments are percent-encoded but slashes kept, so a b/c.mp4 becomes a%20b/c.mp4.
        return Uri.parse(root + Uri.encode(getFullPathNotEncoded(), "/"));
    }
}
