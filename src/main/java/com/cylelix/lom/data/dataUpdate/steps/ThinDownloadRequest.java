/*
 * Wraps a download-manager request around one FileDescription, building the request URI from the
 * root URL and keeping the description attached for later lookup.
 */
package com.cylelix.lom.data.dataUpdate.steps;

import android.net.Uri;

import com.cylelix.lom.data.download.FileDescription;
import com.thin.downloadmanager.DownloadRequest;

public class ThinDownloadRequest extends DownloadRequest {

    public FileDescription fileDescription;
    public Uri downloadUrl;
    public String downloadedFilePath;

    public ThinDownloadRequest(String rootURL, FileDescription fileDescription) {
        super(fileDescription.getDownloadUri(rootURL));
        this.fileDescription = fileDescription;
    }

}
