/*
 * Serves media over plain HTTP on the loopback address. encodeMediaUri wraps a media address into
 * a /media?url= link and starts the server on first use. port() keeps one instance, and that
 * instance's accept loop runs on a daemon thread. Each connection reads only its request line and
 * answers once, then is closed. A remote address is fetched with the shared OkHttp client; a local
 * path is streamed from the downloaded media's folder.
 */
package com.cylelix.lom.players.browser

import android.net.Uri
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.AssetsManager
import com.cylelix.lom.wsTom.OkHttpProvider
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLConnection
import kotlin.concurrent.thread

/**
 * A small HTTP server on 127.0.0.1 through which the web content shown in the in-app browser loads
 * the media of the learner and trainings: GET /media?url=<url or file> answers with the file's
 * content, a remote one fetched with the application's headers, a local one only from the
 * downloaded media's folder.
 */
class TOMLocalServer private constructor(private val socket: ServerSocket) {

    private val client = OkHttpProvider.configureForFresco(OkHttpProvider.safeOkHttpClientBuilder())

    private fun serve() {
        while (!socket.isClosed) {
            val connection = try {
                socket.accept()
            } catch (e: Exception) {
                return
            }
            // Each connection is answered on its own daemon thread, so a slow remote fetch does
            // not hold up later requests.
            thread(isDaemon = true) { connection.use { answer(it) } }
        }
    }

    private fun answer(connection: Socket) {
        val output = connection.getOutputStream()
        try {
            val requestLine = connection.getInputStream().bufferedReader().readLine() ?: return
            // The second space-separated token is the request target. For "GET /media?url=a.mp4
            // HTTP/1.1" that is "/media?url=a.mp4", which is prefixed with an origin so Uri can
            // parse it. A line with no target becomes "/", which gets a 404.
            val uri = Uri.parse("http://127.0.0.1" + requestLine.split(" ").getOrElse(1) { "/" })
            val media = uri.getQueryParameter(URL_PARAMETER)
            if (uri.path != MEDIA_PATH || media.isNullOrEmpty()) {
                write(output, "404 Not Found", "text/plain", null, 0)
            } else if (media.startsWith("http://") || media.startsWith("https://")) {
                client.newCall(Request.Builder().url(media).build()).execute().use { response ->
                    val body = response.body()
                    val type = body?.contentType()?.toString() ?: "application/octet-stream"
                    // contentLength is -1 when the remote length is unknown, and write then sends
                    // no Content-Length header. A missing body gives 0.
                    write(output, response.code().toString() + " " + response.message(), type, body?.byteStream(), body?.contentLength() ?: 0)
                }
            } else {
                // A file: URI gives its path, and a bare path is used as it is. canonicalFile
                // resolves .. and links, so a path such as folder/../other cannot pass the prefix
                // check.
                val file = File(Uri.parse(media).path ?: media).canonicalFile
                // The trailing separator keeps a sibling such as /data/media2 from matching
                // /data/media.
                val folder = AssetsManager.defaultInstance().updatedAssetsFolder().canonicalPath + File.separator
                if (file.isFile && file.path.startsWith(folder)) {
                    val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
                    FileInputStream(file).use { write(output, "200 OK", type, it, file.length()) }
                } else {
                    write(output, "404 Not Found", "text/plain", null, 0)
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Local server: " + e.message)
        }
    }

    private fun write(output: OutputStream, status: String, type: String, content: InputStream?, length: Long) {
        val headers = StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(type).append("\r\n")
                .append("Access-Control-Allow-Origin: *\r\n")
                .append("Connection: close\r\n")
        // When no length is sent, Connection: close lets the client read up to the end of the
        // stream.
        if (length >= 0) headers.append("Content-Length: ").append(length).append("\r\n")
        output.write(headers.append("\r\n").toString().toByteArray())
        content?.copyTo(output)
        output.flush()
    }

    companion object {
        private const val TAG = "TOMLocalServer"
        private const val MEDIA_PATH = "/media"
        private const val URL_PARAMETER = "url"

        private var server: TOMLocalServer? = null

        @Synchronized
        private fun port(): Int {
            val running = server ?: TOMLocalServer(ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))).also {
                server = it
                thread(isDaemon = true, name = TAG) { it.serve() }
            }
            return running.socket.localPort
        }

        /** The address of the media through the local server; an empty one stays as it is. */
        fun encodeMediaUri(uri: String?): String? {
            // Null and empty addresses return before port(), so they never start the server.
            if (uri.isNullOrEmpty()) return uri
            return Uri.parse("http://127.0.0.1:" + port() + MEDIA_PATH).buildUpon()
                    .appendQueryParameter(URL_PARAMETER, uri).build().toString()
        }
    }
}
