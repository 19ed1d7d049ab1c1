/*
 * Drives the app end to end under Robolectric, starting from a later run that lands on
 * HomeActivity, to cover web-page casting, YouTube stream extraction and casting to a TV. Before
 * each test, laterRun starts a SiteStandIn web server and uses system properties to point the
 * Python YouTube module and the connect SDK's SSDP discovery at local addresses. It then moves the
 * file-server port and launches Phone until Home is on top. tearDown closes the phone, stops the
 * server, restores the port and clears two of the properties. The helpers chain user steps:
 * connect picks a TvStandIn from the device list, loadPage replays the WebView client's callbacks
 * over a fetched page, and lift, sheet and sheetRows drive and read the extract sheet.
 */
package com.lorvotro.screencast

import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chaquo.python.Python
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.screencast.ui.browser.BrowserActivity
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.video_screen.video_preview_screen.VideoPreviewActivity
import com.lorvotro.screencast.ui.youtube.YoutubeActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.Utils
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.site.SiteStandIn
import standin.tv.TvStandIn
import java.io.File
import java.net.URL

/** J10 Cast a web video and J11 Cast a YouTube video (issue 10), from a later run (Splash -> Home). */
@RunWith(RobolectricTestRunner::class)
class WebCastTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var phone: Phone
    private lateinit var site: SiteStandIn
    /**
     * Captured when the instance is built, before laterRun overwrites Utils.PORT_LISTEN_DEFAULT,
     * so tearDown can put the original value back.
     */
    private val port = Utils.PORT_LISTEN_DEFAULT

    @Before
    fun laterRun() {
        site = SiteStandIn.start("127.0.0.40", 0)
        // Points the youtube_downloader module at the site server;
        // aFailedFetchLeavesTheExtractButtonOff later overrides it with a path that does not
        // exist.
        System.setProperty("chaquopy.env.YOUTUBE_BASE_URL", site.baseUrl())
        System.setProperty("connectsdk.ssdp.address", "127.0.0.41")
        System.setProperty("connectsdk.ssdp.port", "19041")
        System.setProperty("connectsdk.ssdp.interval", "500")
        // A port of its own, so other classes' file servers on this machine do not answer the TV.
        Utils.PORT_LISTEN_DEFAULT = 19045
        // commit() writes first_run synchronously, so the value is stored before launch reads it
        // and startup takes the Splash to Home path.
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", true).commit()
        phone = Phone()
        phone.launch()
        // Allows up to 20 s for the splash to hand over; run(300) then lets Home settle before the
        // test taps anything.
        phone.until(20_000) { phone.top is HomeActivity }
        phone.run(300)
    }

    @After
    fun tearDown() {
        phone.close()
        site.stop()
        // The SSDP address and YouTube base URL properties stay set, and laterRun sets them again
        // before the next test.
        Utils.PORT_LISTEN_DEFAULT = port
        listOf("connectsdk.ssdp.port", "connectsdk.ssdp.interval")
            .forEach { System.clearProperty(it) }
    }

    /**
     * Looks the id up on whichever activity is on top; an id that screen lacks gives a
     * NullPointerException on performClick.
     */
    private fun tap(id: Int) = phone.top.findViewById<View>(id).performClick()

    // Test code only: the user has bought premium (billing's answer at start was unpaid).
    private fun pay() = SharedPreferencesManager(app).saveBoolean("purchase", true)

    /** Home > cast icon > taps the stand-in TV in the list, as the user connects; back on Home. */
    private fun connect(tv: TvStandIn) {
        tap(R.id.tapToConnect)
        phone.until { phone.top is DeviceCastActivity }
        val list = phone.top.findViewById<RecyclerView>(R.id.rvListDevice)
        // A lambda rather than a value, so each poll rescans the rows the RecyclerView has bound
        // so far as discovery finds devices, matching on the name shown in tvDeviceName.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvDeviceName).text == tv.friendlyName } }
        phone.until(15_000) { row() != null }
        row()!!.performClick()
        // Connecting is complete once Globals.mDevice carries this TV's name; later steps and
        // browserLeavesNoListenerOnTheTv read that global directly.
        phone.until { Globals.mDevice?.friendlyName == tv.friendlyName }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
    }

    /** The browser engine's part: the page at [url] starts and each resource it names loads. */
    private fun loadPage(url: String) {
        val web = phone.top.findViewById<WebView>(R.id.webView)
        // Robolectric's WebView loads nothing, so the test calls the app's WebViewClient itself in
        // browser order: started, one onLoadResource per resource, then finished.
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, url, null)
        Regex("src=\"([^\"]+)\"").findAll(URL(url).readText())
            .forEach { client.onLoadResource(web, URL(URL(url), it.groupValues[1]).toString()) }
        client.onPageFinished(web, url)
        phone.run(200)
    }

    /** The extract button acts on the finger lifting, not on a click. */
    private fun lift(id: Int) {
        val button = phone.top.findViewById<View>(id)
        val now = SystemClock.uptimeMillis()
        // Both events share one timestamp and the point (1, 1) in the button's coordinates,
        // forming a zero-length tap sent straight to the view.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { button.dispatchTouchEvent(MotionEvent.obtain(now, now, it, 1f, 1f, 0)) }
        phone.run(300)
    }

    /** The extract sheet, while it shows. */
    private fun sheet() = (phone.top as AppCompatActivity).supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    private fun sheetRows(): List<View> {
        // Returns an empty list while no sheet shows, so callers can poll with isNotEmpty; only
        // rows the RecyclerView has laid out are included.
        val list = sheet()?.dialog?.findViewById<RecyclerView>(R.id.rvVideoYoutube) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun webCastPlaysThePagesVideoOnTheTv() {
        val tv = TvStandIn("127.0.0.41", 19041, 0, "Web TV", "Samsung", "Samsung QE55").apply { start() }
        try {
            pay()
            connect(tv)
            tap(R.id.btWebCast)
            phone.until { phone.top is BrowserActivity }
            val page = site.baseUrl() + "/page.html"
            // Setting the text and firing IME_ACTION_SEARCH navigates like the keyboard's search
            // key; loadPage then uses the URL the WebView was given, not the typed text.
            phone.top.findViewById<TextView>(R.id.edtSearch).apply { text = page }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            loadPage(phone.top.findViewById<WebView>(R.id.webView).url!!)
            lift(R.id.btExtractVideo)
            phone.until { sheetRows().isNotEmpty() }
            val clip = site.baseUrl() + "/videos/clip.mp4"
            // The sheet must hold exactly one row: the clip's URL with the MIME type derived from
            // its extension.
            assertEquals(listOf(clip to "video/mp4"), sheetRows().map { it.text(R.id.tvName) to it.text(R.id.tvType) })

            sheetRows()[0].performClick()
            phone.until { phone.top is VideoPreviewActivity }
            // The preview must receive 2 in KEY_VIDEO_TYPE; because 0 is the default, a missing
            // extra also fails this check.
            assertEquals(2, phone.top.intent.getIntExtra("KEY_VIDEO_TYPE", 0))
            // The TV must both switch to the clip's URL and fetch some of its bytes, so a URI that
            // is set but never read does not pass.
            phone.until(15_000) { tv.currentUri == clip && tv.lastFetchedBytes > 0 }
        } finally {
            tv.stop()
        }
    }

    /** Back on the browser's home panel asks whether to exit; Yes. */
    private fun leaveBrowser() {
        tap(R.id.imgBack)
        // The back tap opens a confirmation dialog, and btnYes on it closes the browser.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnYes).performClick()
        phone.until { phone.top is HomeActivity }
    }

    /** YouTube > a video page (its page loads the stats image carrying video_id) > extract: the two streams listed. */
    private fun extractYoutubeStreams() {
        tap(R.id.btYoutube)
        phone.until { phone.top is YoutubeActivity }
        // The v value abc123 is the id that later assertions expect in the title and in the stream
        // file names.
        loadPage(site.baseUrl() + "/watch?v=abc123")
        val extract = phone.top.findViewById<View>(R.id.btExtractVideo)
        // The extract button gets a click listener only after the page's fetch succeeds, so
        // clicking any earlier would do nothing.
        phone.until { extract.hasOnClickListeners() }
        extract.performClick()
        phone.until { sheetRows().size == 2 }
    }

    @Test
    fun browserLeavesNoListenerOnTheTv() {
        val tv = TvStandIn("127.0.0.41", 19041, 0, "Browse TV", "Samsung", "Samsung QE55").apply { start() }
        try {
            pay()
            connect(tv)
            // Reads the device's private listeners list by reflection; the count must be the same
            // after three browser visits, so each BrowserActivity must remove what it adds.
            val listeners = ConnectableDevice::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            val before = (listeners.get(Globals.mDevice) as List<*>).size
            repeat(3) {
                tap(R.id.btWebCast)
                phone.until { phone.top is BrowserActivity }
                leaveBrowser()
            }
            assertEquals(before, (listeners.get(Globals.mDevice) as List<*>).size)
        } finally {
            tv.stop()
        }
    }

    @Test
    fun extractSheetsOutliveARecreatedScreen() {
        pay()
        tap(R.id.btWebCast)
        phone.until { phone.top is BrowserActivity }
        loadPage(site.baseUrl() + "/page.html")
        lift(R.id.btExtractVideo)
        phone.until { sheetRows().isNotEmpty() }
        // The phone turns: the screen and the sheet it shows are made again.
        phone.stack.last().recreate()
        phone.run(300)
        assertTrue(phone.top is BrowserActivity)
        leaveBrowser()

        extractYoutubeStreams()
        phone.stack.last().recreate()
        phone.run(300)
        assertTrue(phone.top is YoutubeActivity)
    }

    @Test
    fun youtubeDownloadsThePickedStreamAndTheTvPlaysItFromThePhone() {
        val tv = TvStandIn("127.0.0.41", 19041, 0, "Tube TV", "Samsung", "Samsung QE55").apply { start() }
        try {
            pay()
            connect(tv)
            extractYoutubeStreams()
            assertEquals(listOf("360p", "720p"), sheetRows().map { it.text(R.id.tvResolution) })
            assertEquals("Stand-in video abc123", sheetRows()[0].text(R.id.tvName))

            sheetRows()[0].performClick()
            phone.until { phone.top is VideoPreviewActivity }
            val file = File(app.cacheDir, "temp_video.mp4")
            // The entry below the preview is the YouTube screen, whose download dialog must read
            // the loading text for 100 once the download has finished.
            val youtube = phone.stack[phone.stack.size - 2].get()
            assertEquals(app.getString(R.string.loading, 100), youtube.findViewById<TextView>(R.id.dialogDownloadContent).text.toString())
            // Row 0 is the 360p stream, so the cached temp_video.mp4 must equal that file byte for
            // byte.
            assertTrue(file.readBytes().contentEquals(URL(site.baseUrl() + "/videos/abc123-360.mp4").readBytes()))
            // The TV fetches the file from the app's own server on port 19045, set in laterRun;
            // because the absolute path starts with a slash, a path such as
            // /x/cache/temp_video.mp4 gives clingLocaleFile//x/cache/temp_video.mp4.
            val served = "http://127.0.0.1:19045/clingLocaleFile/" + file.absolutePath
            assertEquals(served, phone.top.intent.getStringExtra("KEY_VIDEO_REMOTE_DATA"))
            // A fetched byte count equal to the file length shows the TV read the whole file.
            phone.until(15_000) { tv.currentUri == served && tv.lastFetchedBytes == file.length() }
        } finally {
            tv.stop()
        }
    }

    @Test
    fun onlyVideoUrlsCount() {
        val base = "http://127.0.0.40/a/"
        // The type comes from the path's final extension, ignoring letter case, query and
        // fragment; .m3u8 and .ism/Manifest map to streaming types, while mp4 anywhere other than
        // the final extension gives null.
        assertEquals("video/mp4", Utils.getVideoMimeType(base + "clip.mp4"))
        assertEquals("video/mp4", Utils.getVideoMimeType(base + "clip.mp4?token=1#t"))
        assertEquals("video/quicktime", Utils.getVideoMimeType(base + "Clip.MOV"))
        assertEquals("application/x-mpegURL", Utils.getVideoMimeType(base + "live/index.m3u8"))
        assertEquals("application/vnd.ms-sstr+xml", Utils.getVideoMimeType(base + "s.ism/Manifest"))
        assertNull(Utils.getVideoMimeType(base + "page.html"))
        assertNull(Utils.getVideoMimeType(base + "clip.mp4.jpg"))
        assertNull(Utils.getVideoMimeType(base + "mp4/thumb"))

        // A page with no video leaves the extract button doing nothing, even after a page with one.
        pay()
        tap(R.id.btWebCast)
        phone.until { phone.top is BrowserActivity }
        loadPage(site.baseUrl() + "/page.html")
        loadPage(site.baseUrl() + "/watch?v=novideo")
        lift(R.id.btExtractVideo)
        assertNull(sheet())
    }

    @Test
    fun downloaderReturnsDirectStreamsOnly() {
        // Calls the Python module directly through Chaquopy; its JSON result holds title,
        // thumbnail and a urls array of objects with resolution, url and mime_type.
        val json = JSONObject(Python.getInstance().getModule("youtube_downloader")
            .callAttr("get_download_urls", "https://www.youtube.com/watch?v=xyz").toString())
        assertEquals("Stand-in video xyz", json.getString("title"))
        assertEquals(site.baseUrl() + "/vi/xyz/hqdefault.png", json.getString("thumbnail"))
        val urls = json.getJSONArray("urls")
        // The ciphered 1080p format has no direct URL and is left out.
        assertEquals(listOf("360p|${site.baseUrl()}/videos/xyz-360.mp4", "720p|${site.baseUrl()}/videos/xyz-720.mp4"),
            (0 until urls.length()).map { urls.getJSONObject(it).let { u -> u.getString("resolution") + "|" + u.getString("url") } })
        // A prefix check, so parameters written after video/mp4 in the value still pass.
        assertTrue(urls.getJSONObject(0).getString("mime_type").startsWith("video/mp4"))
    }

    @Test
    fun youtubeCastIconOpensTheDeviceList() {
        pay()
        tap(R.id.btYoutube)
        phone.until { phone.top is YoutubeActivity }
        // The YouTube screen's own cast icon opens the same device list as Home's tapToConnect.
        tap(R.id.imgCast)
        phone.until { phone.top is DeviceCastActivity }
    }

    @Test
    fun aFailedFetchLeavesTheExtractButtonOff() {
        // The watch page is not where the module looks, so the fetch fails.
        System.setProperty("chaquopy.env.YOUTUBE_BASE_URL", site.baseUrl() + "/gone")
        pay()
        tap(R.id.btYoutube)
        phone.until { phone.top is YoutubeActivity }
        loadPage(site.baseUrl() + "/watch?v=abc123")
        // There is no success condition to poll for, so the test waits a fixed 4 s for the failing
        // fetch to finish.
        phone.run(4000)
        val extract = phone.top.findViewById<View>(R.id.btExtractVideo)
        assertFalse(extract.hasOnClickListeners())
        // With no listener attached the click does nothing, and the 300 ms run confirms no sheet
        // opens.
        extract.performClick()
        phone.run(300)
        assertNull(sheet())
    }
}
