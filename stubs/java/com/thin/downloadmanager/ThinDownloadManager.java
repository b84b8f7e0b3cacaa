// Stands in for ThinDownloadManager (library not served): downloads each request over HTTP on a pool of threads,
// writing to a temporary file renamed to the destination once complete; callbacks come on the download thread.
package com.thin.downloadmanager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager {

    public static final int ERROR_DOWNLOAD_CANCELLED = 1008;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_FILE_ERROR = 1001;

    private final ExecutorService executor;
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public ThinDownloadManager(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "ThinDownloadManager");
            thread.setDaemon(true);
            return thread;
        });
    }

    public int add(DownloadRequest request) {
        request.downloadId = ids.incrementAndGet();
        requests.put(request.downloadId, request);
        executor.execute(() -> run(request));
        return request.downloadId;
    }

    public int cancel(int downloadId) {
        DownloadRequest request = requests.remove(downloadId);
        if (request == null) {
            return 0;
        }
        request.cancelled = true;
        return 1;
    }

    private void run(DownloadRequest request) {
        DownloadStatusListenerV1 listener = request.getStatusListener();
        File destination = new File(request.getDestinationURI().getPath());
        File partial = new File(destination.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            if (request.cancelled) {
                throw new DownloadException(ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
            }
            connection = (HttpURLConnection) new URL(request.getUri().toString()).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloadException(ERROR_UNHANDLED_HTTP_CODE, "HTTP " + code + " for " + request.getUri());
            }
            long total = connection.getContentLengthLong();
            destination.getAbsoluteFile().getParentFile().mkdirs();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[16384];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (request.cancelled) {
                        throw new DownloadException(ERROR_DOWNLOAD_CANCELLED, "Download cancelled");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (listener != null) {
                        listener.onProgress(request, total, done, total > 0 ? (int) (done * 100 / total) : 0);
                    }
                }
            }
            if (!partial.renameTo(destination)) {
                throw new DownloadException(ERROR_FILE_ERROR, "Cannot write " + destination);
            }
            requests.remove(request.downloadId);
            if (listener != null) {
                listener.onDownloadComplete(request);
            }
        } catch (DownloadException e) {
            fail(request, partial, e.code, e.getMessage());
        } catch (IOException e) {
            fail(request, partial, ERROR_FILE_ERROR, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(DownloadRequest request, File partial, int code, String message) {
        partial.delete();
        requests.remove(request.downloadId);
        if (request.getStatusListener() != null) {
            request.getStatusListener().onDownloadFailed(request, code, message);
        }
    }

    private static class DownloadException extends Exception {
        final int code;

        DownloadException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
