/*
 * Listeners must be set before DownloadManager.load, which calls successListener at once when
 * there are no files; load copies the file list, so files added afterwards are not fetched.
 */
package com.cylelix.lom.data.download

/**
 * The files of one job (a training's update) fetched from rootURL, with listeners told of the
 * bytes downloaded and, once every file has ended, of success or of a failure.
 */
class FileDownloadRequest(val id: String, val rootURL: String, val filesThatShouldNotBeEncoded: List<String>) {

    var progressListener: ((jobId: String, totalBytes: Long, downloadedBytes: Long) -> Unit)? = null
    var successListener: (() -> Unit)? = null
    var errorListener: (() -> Unit)? = null

    internal val files = mutableListOf<FileDescription>()

    fun add(file: FileDescription) {
        files.add(file)
    }
}
