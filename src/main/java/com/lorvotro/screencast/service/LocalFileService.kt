package com.lorvotro.screencast.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.lorvotro.screencast.utils.extensions.Utils
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

/**
 * Serves this device's files over HTTP so the TV (and the preview player) can fetch them. The
 * screens build the URLs themselves: "http://<Wi-Fi IP>:" + Utils.PORT_LISTEN_DEFAULT +
 * "/clingLocaleFile" + "/" or "//" + an absolute path, unescaped. Started and stopped with plain
 * intents; nothing is read back.
 */
class LocalFileService : Service() {

    private var serverSocket: ServerSocket? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every cast starts the service again; the first start keeps the one server on the port.
        if (serverSocket == null) {
            try {
                // All interfaces, because the screens advertise the Wi-Fi address or 127.0.0.1.
                val server = ServerSocket()
                server.reuseAddress = true
                server.bind(InetSocketAddress(Utils.PORT_LISTEN_DEFAULT))
                serverSocket = server
                thread(isDaemon = true, name = "LocalFileService") {
                    while (!server.isClosed) {
                        try {
                            val socket = server.accept()
                            thread(isDaemon = true) { serve(socket) }
                        } catch (e: IOException) {
                            // Closed by onDestroy.
                        }
                    }
                }
            } catch (e: IOException) {
                Log.e("LocalFileService", "cannot listen on " + Utils.PORT_LISTEN_DEFAULT, e)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        serverSocket?.close()
        serverSocket = null
        super.onDestroy()
    }

    /**
     * One GET or HEAD per connection. A "Range: bytes=a-b" header gets a 206 with just those bytes,
     * which the TV and VideoView use to seek.
     */
    private fun serve(socket: Socket) {
        socket.use {
            try {
                val reader = it.getInputStream().bufferedReader(Charsets.UTF_8)
                val requestLine = reader.readLine() ?: return
                var range: String? = null
                while (true) {
                    val line = reader.readLine()
                    if (line.isNullOrEmpty()) break
                    if (line.startsWith("Range:", true)) range = line.substring(6).trim()
                }
                // The path may hold spaces, so it is everything between the method and the version.
                val method = requestLine.substringBefore(' ')
                val target = requestLine.substringAfter(' ').substringBeforeLast(" HTTP/")
                val out = it.getOutputStream()
                val prefix = "/" + Utils.HTTP_SERVLET_KEY
                if (!target.startsWith(prefix)) return respond(out, "404 Not Found", null, 0, null)
                val path = target.substring(prefix.length)
                // Callers send paths unescaped; a client that escaped one anyway is answered too.
                var file = File(path)
                if (!file.isFile) file = File(URLDecoder.decode(path.replace("+", "%2B"), "UTF-8"))
                if (!file.isFile) return respond(out, "404 Not Found", null, 0, null)

                val length = file.length()
                var start = 0L
                var end = length - 1
                val match = range?.let { r -> Regex("bytes=(\\d*)-(\\d*)").find(r) }
                if (match != null) {
                    val (from, to) = match.destructured
                    if (from.isEmpty()) {
                        // "bytes=-N" asks for the last N bytes.
                        start = maxOf(0, length - (to.toLongOrNull() ?: 0))
                    } else {
                        start = from.toLong()
                        if (to.isNotEmpty()) end = minOf(to.toLong(), length - 1)
                    }
                    if (start > end) {
                        return respond(out, "416 Range Not Satisfiable", null, 0, "Content-Range: bytes */$length")
                    }
                }
                val count = end - start + 1
                val contentRange = if (match != null) "Content-Range: bytes $start-$end/$length" else null
                respond(out, if (match != null) "206 Partial Content" else "200 OK", Utils.getContentType(file.path), count, contentRange)
                if (method == "HEAD") return

                RandomAccessFile(file, "r").use { raf ->
                    raf.seek(start)
                    val buffer = ByteArray(64 * 1024)
                    var left = count
                    while (left > 0) {
                        val n = raf.read(buffer, 0, minOf(left, buffer.size.toLong()).toInt())
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        left -= n
                    }
                }
                out.flush()
            } catch (e: IOException) {
                // The client went away, e.g. a player that closes after reading a range.
            }
        }
    }

    private fun respond(out: OutputStream, status: String, type: String?, length: Long, extra: String?) {
        val head = StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
        if (type != null) head.append("Content-Type: ").append(type).append("\r\n")
        if (extra != null) head.append(extra).append("\r\n")
        head.append("Accept-Ranges: bytes\r\nContent-Length: ").append(length).append("\r\nConnection: close\r\n\r\n")
        out.write(head.toString().toByteArray(Charsets.UTF_8))
        out.flush()
    }
}
