/*
 * load makes one ThinDownloadRequest per file, all sharing one listener, and keeps their ids in
 * downloadIds under the FileDownloadRequest. The listener counts ended files, and the last one to
 * end removes the request and calls its success or error listener. cancel removes the request
 * first, so any callback that still arrives finds nothing to forget and calls no listener.
 */
package com.cylelix.lom.data.download

import android.net.Uri
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.dataUpdate.steps.ThinDownloadRequest
import com.cylelix.lom.events.UpdateManagerEvent
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.thin.downloadmanager.ThinDownloadManager
import org.greenrobot.eventbus.EventBus

/**
 * Runs the downloads of FileDownloadRequests, each file into its place in the download folder.
 * Each downloaded file is announced to the UpdateManager; the request's success or error listener
 * is called once all its files have ended.
 */
object DownloadManager {

    private const val TAG = "DownloadManager"
    /**
     * Three downloads at most run at once, across every request.
     */
    private const val THREADS = 3

    private val manager = ThinDownloadManager(THREADS)
    private val downloadIds = HashMap<FileDownloadRequest, List<Int>>()

    @Synchronized
    fun load(request: FileDownloadRequest) {
        // A snapshot: files added after load are neither downloaded nor counted.
        val files = request.files.toList()
        if (files.isEmpty()) {
            // An empty request succeeds at once and never enters downloadIds.
            request.successListener?.invoke()
            return
        }
        // Taken from manifest sizes, while progress adds real file lengths, so the two may not
        // match.
        val totalBytes = files.sumOf { it.size }
        val listener = object : DownloadStatusListenerV1 {
            var downloadedBytes = 0L
            var remaining = files.size
            var failed = false

            override fun onDownloadComplete(downloadRequest: DownloadRequest) {
                val file = (downloadRequest as ThinDownloadRequest).fileDescription.downloadedFile()
                EventBus.getDefault().post(UpdateManagerEvent(UpdateManagerEvent.EventType.FileDownloaded, null, file))
                val downloaded = synchronized(this) { downloadedBytes += file.length(); downloadedBytes }
                // E.g. with totalBytes 300, a first 100-byte file reports (id, 300, 100).
                request.progressListener?.invoke(request.id, totalBytes, downloaded)
                ended(false)
            }

            override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String?) {
                LogUtils.e(TAG, "Download of <" + downloadRequest.uri + "> failed (" + errorCode + "): " + errorMessage)
                ended(true)
            }

            override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {
            }

            private fun ended(error: Boolean) {
                val last = synchronized(this) {
                    failed = failed || error
                    // Each file ends once, failed or not; e.g. with three files and one failure,
                    // the third end sees remaining reach 0 and failed true, so errorListener runs.
                    --remaining == 0
                }
                if (!last || !forget(request)) return
                if (failed) request.errorListener?.invoke() else request.successListener?.invoke()
            }
        }
        downloadIds[request] = files.map { description ->
            val download = ThinDownloadRequest(request.rootURL, description)
            download.downloadUrl = download.uri
            download.downloadedFilePath = description.downloadedFile().path
            download.setDestinationURI(Uri.fromFile(description.downloadedFile())).setStatusListener(listener)
            manager.add(download)
        }
    }

    @Synchronized
    fun cancel(request: FileDownloadRequest?) {
        // A null or unknown request does nothing.
        downloadIds.remove(request ?: return)?.forEach { manager.cancel(it) }
    }

    @Synchronized
    private fun forget(request: FileDownloadRequest): Boolean = downloadIds.remove(request) != null
}
