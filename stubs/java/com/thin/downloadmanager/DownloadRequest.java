// Stands in for ThinDownloadManager's DownloadRequest (library not served): a file to fetch and where to write it.
package com.thin.downloadmanager;

import android.net.Uri;

public class DownloadRequest {

    private final Uri uri;
    private Uri destinationURI;
    private DownloadStatusListenerV1 statusListener;
    int downloadId;
    volatile boolean cancelled;

    public DownloadRequest(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public Uri getDestinationURI() {
        return destinationURI;
    }

    public DownloadRequest setDestinationURI(Uri destinationURI) {
        this.destinationURI = destinationURI;
        return this;
    }

    public DownloadStatusListenerV1 getStatusListener() {
        return statusListener;
    }

    public DownloadRequest setStatusListener(DownloadStatusListenerV1 statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }
}
