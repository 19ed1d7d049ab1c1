/*
 * Gathers stateless helpers in a companion object: listing image folder names from MediaStore,
 * mapping file extensions to MIME types, and reading the current Wi-Fi SSID and IPv4 address. The
 * extension table is filled once in the companion's init block and is read only by
 * tryGetContentType, reached through getContentType. getVideoMimeType does not use that table; it
 * uses its own regex instead. getIsConnectAndWifiName builds on getWiFiName and turns its disabled
 * and not-connected results into an empty string. A failed folder lookup returns null, while the
 * network lookups fall back to marker strings or the loopback address.
 */
package com.lorvotro.screencast.utils.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.lorvotro.screencast.model.FolderModel
import java.util.Hashtable
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

class Utils {

    companion object {
        const val HTTP_SERVLET_KEY = "clingLocaleFile"
        private const val UNKNOWN = "<unknown>"
        private const val WIFI_DISABLED = "<disabled>"
        private const val WIFI_NO_CONNECT = "<not connect>"
        private const val PERMISSION_DENIED = "<permission denied>"


        /**
         * Maps a lowercase extension without its dot to a MIME type; it is written only in init
         * and only read afterwards.
         */
        private var mMediaContentTypes: Hashtable<String, String>? = null

        /**
         * Runs once, when the companion is first used, so the table exists before
         * tryGetContentType dereferences it with !!.
         */
        init {
            mMediaContentTypes = Hashtable<String, String>()
            mMediaContentTypes!!["png"] = "image/png"
            mMediaContentTypes!!["jpg"] = "image/jpeg"

            // video
            mMediaContentTypes!!["mp4"] = "video/mp4"
            mMediaContentTypes!!["mov"] = "video/quicktime"
            mMediaContentTypes!!["wmv"] = "video/x-ms-wmv"
            mMediaContentTypes!!["m3u8"] = "application/x-mpegURL"

            // music
            mMediaContentTypes!!["mp3"] = "audio/mpeg"
            mMediaContentTypes!!["m4a"] = "audio/m4a"
            mMediaContentTypes!!["wav"] = "audio/wav"
            mMediaContentTypes!!["aac"] = "audio/aac"

            // other
            mMediaContentTypes!!["key"] = "application/octet-stream"
        }

        /**
         * A public var, so callers can reassign the default port at runtime.
         */
        var PORT_LISTEN_DEFAULT = 5050


        // Folder

        fun getListFolder(context: Context): ArrayList<FolderModel>? {

            // Any exception returns null rather than a partial list. An image without a bucket
            // name (e.g. at the storage root) has no folder and is skipped.
            try {
                val projection =
                    arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID)

                // The cursor returns one row per image, so the same bucket name repeats; ascending
                // order plus the first-seen order of the set makes the returned list alphabetical.
                val orderBy = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC"

                val cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    null,
                    null,
                    orderBy
                )

                val list = arrayListOf<FolderModel>()

                // Keeps each bucket name only once, in cursor order
                val linkedHashSet = LinkedHashSet<String>()

                // use closes the cursor even when the loop throws; a null cursor skips the block
                // and yields an empty list, not null.
                cursor?.use {
                    val columnIndexFolderName =
                        it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                    while (it.moveToNext()) {
                        val folderName = it.getString(columnIndexFolderName)
                        // Example: rows "Camera", "Camera", "Screenshots" give two FolderModel
                        // entries; two buckets with different ids but the same display name also
                        // collapse into one.
                        if (folderName != null && !linkedHashSet.contains(folderName)) {
                            linkedHashSet.add(folderName)
                            list.add(FolderModel(folderName))
                        }
                    }
                }
                return list
            } catch (e: NullPointerException) {
                Log.d("FOLDER_NullPointerException", "getListFolder: $e")
                return null
            } catch (e: Exception) {
                Log.d("FOLDER_Exception", "getListFolder: $e")
                return null
            }
        }


        /**
         * Returns null for a null uri or when no listed video extension is found; matching runs on
         * a lowercased copy, so ".MP4" counts as mp4.
         */
        fun getVideoMimeType(uri: String?): String? {
            var type: String? = null
            if (uri == null) {
                return null
            }

            // The extension must be followed by '?', '#' or the end of the string, so
            // "clip.mp4?x=1" gives mp4 but "clip.mp4.txt" gives no match; ".mp4v" first fails the
            // mp4 branch and then backtracks to mp4v.
            val videoPattern = Pattern.compile("\\.(mp4|mp4v|mpv|m1v|m4v|mpg|mpg2|mpeg|xvid|webm|3gp|avi|mov|mkv|ogg|ogv|ogm|m3u8|mpd|ism(?:[vc]|/manifest)?)(?:[\\?#]|$)")

            val matcher = videoPattern.matcher(uri.lowercase(Locale.getDefault()))
            if (matcher.find()) {
                val ext = matcher.group(1)
                // Several extensions share one type, e.g. mpg, mpg2, mpeg and m1v all give
                // video/mpeg; "ism/manifest" arrives here as the whole captured group.
                when (ext) {
                    "3gp" -> type = "video/3gpp"
                    "avi" -> type = "video/x-msvideo"
                    "m1v" -> type = "video/mpeg"
                    "m4v" -> type = "video/mp4"
                    "mkv" -> type = "video/x-mkv"
                    "mp4" -> type = "video/mp4"
                    "mp4v" -> type = "video/mp4"
                    "mpd" -> type = "application/dash+xml"
                    "mov" -> type = "video/quicktime"
                    "mpeg" -> type = "video/mpeg"
                    "mpg" -> type = "video/mpeg"
                    "mpg2" -> type = "video/mpeg"
                    "mpv" -> type = "video/MPV"
                    "ogg" -> type = "video/ogg"
                    "ogm" -> type = "video/ogg"
                    "ogv" -> type = "video/ogg"
                    "webm" -> type = "video/webm"
                    "xvid" -> type = "video/x-xvid"
                    "m3u8" -> type = "application/x-mpegURL"
                    "ism", "ismv", "ismc", "ism/manifest" -> type = "application/vnd.ms-sstr+xml"
                }
            }
            return type
        }

        /**
         * Returns the SSID without quotes, or one of the markers "<disabled>", "<not connect>" or
         * "<unknown>".
         */
        fun getWiFiName(context: Context): String {
            val ssid: String

            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wifiManager.isWifiEnabled) {
                return WIFI_DISABLED
            }
            // A null connectionInfo is reported as not connected.
            val wifiInfo = wifiManager.connectionInfo ?: return WIFI_NO_CONNECT
            if ("<unknown ssid>" == wifiInfo.ssid) {
                // Without location permission the SSID is hidden, so look it up among the configured networks
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && wifiManager.configuredNetworks != null
                ) {
                    // Matches the saved network by networkId; with no match, or when the
                    // permission is granted, the method falls through to "<unknown>".
                    for (existingConfig in wifiManager.configuredNetworks) {
                        if (existingConfig.networkId == wifiInfo.networkId) {
                            return existingConfig.SSID.replace(Regex("\""), "")
                        }
                    }
                }
                ssid = UNKNOWN
            } else {
                // Strip the quotation marks around the SSID
                ssid = wifiInfo.ssid.replace(Regex("\""), "")
            }

            return ssid
        }

        /**
         * Callers can test for an empty string to detect no Wi-Fi; "<unknown>" passes through
         * unchanged.
         */
        fun getIsConnectAndWifiName(context: Context): String {
            val wiFiName = getWiFiName(context)
            if (WIFI_DISABLED == wiFiName || WIFI_NO_CONNECT == wiFiName || PERMISSION_DENIED == wiFiName) {
                return ""
            }
            return wiFiName
        }


        /**
         * On Q and newer the address comes from the active network's transport info, so a
         * non-Wi-Fi active network leaves address at 0; older versions ask WifiManager directly.
         */
        fun getWiFiIpAddress(context: Context): String? {
            var address = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val connectivityManager =
                    context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val wifiInfo =
                        connectivityManager.getNetworkCapabilities(activeNetwork)?.transportInfo as? WifiInfo
                    if (wifiInfo != null) {
                        address = wifiInfo.ipAddress
                    }
                }
            } else {
                address =
                    (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo.ipAddress
            }
            // Zero means no Wi-Fi address was found, so loopback is returned. Example of the byte
            // order used below: 0x0101A8C0 becomes 192.168.1.1.
            if (address == 0) {
                return "127.0.0.1"
            }
            // The address is stored with the first octet in the lowest byte
            return (address and 0xFF).toString() + "." +
                    (address shr 8 and 0xFF) + "." +
                    (address shr 16 and 0xFF) + "." +
                    (address shr 24 and 0xFF)
        }

        /**
         * Unknown or missing extensions fall back to octet-stream, so this never actually returns
         * null.
         */
        internal fun getContentType(path: String): String? {
            return tryGetContentType(path) ?: "application/octet-stream"
        }

        /**
         * Takes the text after the last dot and lowercases it with Locale.ROOT, so the device
         * locale cannot change the key; e.g. "a/B.JPG" gives "jpg" and image/jpeg.
         */
        private fun tryGetContentType(path: String): String? {
            var i = path.lastIndexOf(".")
            if (i != -1) {
                // Skips the dot itself; a trailing dot leaves an empty extension, and
                // "dir.v2/file" yields "v2/file", neither of which is in the table.
                i++
                val ext = path.substring(i)
                val type = mMediaContentTypes!![ext.lowercase(Locale.ROOT)]
                if (type != null) {
                    return type
                }
            }

            return null
        }
    }
}
