package com.lorvotro.screencast

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.discovery.DiscoveryManager
import com.lorvotro.connect_sdk.service.DLNAService
import com.lorvotro.screencast.model.PhotoItemWrapper
import com.lorvotro.screencast.service.LocalFileService
import com.lorvotro.screencast.ui.audio_screen.AudioActivity
import com.lorvotro.screencast.ui.audio_screen.audio_preview.AudioPreviewActivity
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.photo_screen.PhotoActivity
import com.lorvotro.screencast.ui.preview_photo.PreviewPhotoActivity
import com.lorvotro.screencast.ui.setting.SettingActivity
import com.lorvotro.screencast.ui.video_screen.VideoActivity
import com.lorvotro.screencast.ui.video_screen.video_preview_screen.VideoPreviewActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaPlayer
import standin.tv.TvStandIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** J6-J9: find and connect a TV, cast photos, a video and audio, from a later run (Splash -> Home), unpaid. */
@RunWith(RobolectricTestRunner::class)
class CastingTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var phone: Phone
    private lateinit var tv: TvStandIn
    private val tvName = "Cast TV " + System.nanoTime() % 100000
    private val media = File(app.filesDir, "Media")
    private val store = MediaRows()
    /**
     * Sizes differ per file (photos 100 to 107 bytes, videos 2000 and 2001, tracks 3000 and 3001),
     * so the byte count tvShows waits for also tells the files apart.
     */
    private val photos = (0..7).map { file("p$it.jpg", 100 + it) }
    private val videos = (0..1).map { file("v$it.mp4", 2000 + it) }
    private val tracks = (0..1).map { file("a$it.mp3", 3000 + it) }

    @Before
    fun laterRun() {
        // The TV on this machine, and the app's search and file server pointed at it.
        tv = TvStandIn("127.0.0.21", 19021, 0, tvName, "Acme", "Renderer 1").apply { start() }
        System.setProperty("connectsdk.ssdp.address", "127.0.0.21")
        System.setProperty("connectsdk.ssdp.port", "19021")
        System.setProperty("connectsdk.ssdp.interval", "500")
        // The screens build their file URLs from this field and url() reads it as well, so the URI
        // the TV gets and the one the test expects use the same port.
        Utils.PORT_LISTEN_DEFAULT = 15021
        // The phone's media store (the host's part): rows for real files in the app's storage.
        photos.forEachIndexed { i, f -> store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(f, i + 1L, "datetaken" to 1000L - i)) }
        videos.forEachIndexed { i, f -> store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row(f, i + 1L, "resolution" to "1280x720")) }
        tracks.forEachIndexed { i, f -> store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row(f, i + 1L, "album_id" to 1L, "artist" to "A")) }
        // Queries to the media authority now reach this store, which answers only from the rows
        // added to it.
        ShadowContentResolver.registerProviderInternal("media", store)
        // Every file the phone's MediaPlayer opens reports 600_000 ms, the same as row()'s
        // duration column, so the seek test can take the bar's midpoint as 300_000 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", true).commit()
        phone = Phone()
        phone.launch()
        // Each test starts on Home; Splash gets up to 20 s to get there.
        phone.until(20_000) { phone.top is HomeActivity }
    }

    @After
    fun end() {
        // The device object outlives the test in the process-wide discovery: leave it disconnected.
        Globals.mDevice?.disconnect()
        phone.close()
        tv.stop()
        // Sets the port back to 5050, so a later test that does not set it starts from that value.
        Utils.PORT_LISTEN_DEFAULT = 5050
        // The search thread keeps running; the properties stay on this machine rather than fall
        // back to the real multicast group.
    }

    /**
     * Writes size bytes counting up from 0; toByte wraps past 127, so byte 128 is stored as -128.
     */
    private fun file(name: String, size: Int) = File(media, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size) { it.toByte() }) }

    /**
     * Every media row starts with these columns. Map plus keeps the right side on a clash, so
     * entries in more replace a default, and a key subtracted from the result leaves that column
     * null in MediaRows' cursor.
     */
    private fun row(f: File, id: Long, vararg more: Pair<String, Any>) = mapOf("_data" to f.path, "_id" to id,
        "_display_name" to f.name, "_size" to f.length(), "duration" to 600_000L, "bucket_display_name" to "Media",
        "bucket_id" to 7, "relative_path" to "Media/", "datetaken" to 1000L) + more

    private fun <T : View> view(id: Int): T = phone.top.findViewById(id)
    private fun tap(id: Int) = view<View>(id).performClick()

    /** The preview's controls act on the finger's lift, not on a click. */
    private fun press(id: Int, x: Float = 1f) {
        val v = view<View>(id)
        val t = SystemClock.uptimeMillis()
        // DOWN at t and UP 50 ms later at the same x make one lift at x; y stays at 1.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1f, 0))
        // 300 ms lets the screen act on the lift before the caller checks anything.
        phone.run(300)
    }

    /** The screens put "/" (photo, video) or nothing (audio) between the servlet key and the absolute path. */
    private fun url(f: File, slash: String = "/") = "http://127.0.0.1:${Utils.PORT_LISTEN_DEFAULT}/clingLocaleFile$slash${f.path}"

    /** Waits until the TV was told to play [f] and fetched all its bytes. */
    private fun tvShows(f: File, slash: String = "/") = phone.until(15_000) {
        // Both must match: the URI shows what the TV was told to play, and lastFetchedBytes shows
        // that it read the whole file from the app's server.
        tv.currentUri == url(f, slash) && tv.lastFetchedBytes == f.length()
    }

    /**
     * Only rows attached as children are searched, so the TV's row has to be among those laid out.
     */
    private fun tvRow(): View? = view<RecyclerView>(R.id.rvListDevice).children
        .firstOrNull { it.findViewById<TextView>(R.id.tvDeviceName).text == tvName }

    /** Home > cast icon > the TV's row; back on Home. */
    private fun connect() {
        tap(R.id.imgCast)
        phone.until { phone.top is DeviceCastActivity }
        phone.until(15_000) { tvRow() != null }
        tvRow()!!.performClick()
        // Waits until the app's global device is this TV before going back to Home.
        phone.until { Globals.mDevice?.friendlyName == tvName }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
    }

    /**
     * Tells the connected icon from the other by the resource its drawable was made from.
     */
    private fun isBlue(id: Int) = shadowOf(view<ImageView>(id).drawable).createdFromResId == R.drawable.ic_cast_blue

    private fun pick(list: Int, position: Int) {
        val rv = view<RecyclerView>(list)
        // getChildAt indexes attached child views, so the wait makes sure the row at that index
        // has been laid out.
        phone.until { rv.childCount > position }
        rv.getChildAt(position).performClick()
    }

    /**
     * The cast error dialogs are added with their message text as tag, so null means that dialog
     * is not showing.
     */
    private fun castError(message: Int) =
        (phone.top as AppCompatActivity).supportFragmentManager.findFragmentByTag(app.getString(message))

    @Test
    fun j6_deviceListShowsTheTvAndConnectsAndDisconnects() {
        tap(R.id.imgCast)
        phone.until { phone.top is DeviceCastActivity }
        phone.until(15_000) { tvRow() != null }
        assertEquals("DLNA", tvRow()!!.findViewById<TextView>(R.id.tvDeviceType).text.toString())
        tvRow()!!.performClick()
        phone.until { Globals.mDevice != null }
        assertEquals(tvName, Globals.mDevice!!.friendlyName)
        // The connect is confirmed by a snack bar that names the TV.
        assertEquals("Connected to $tvName", view<TextView>(R.id.tvTitleSnackBar).text.toString())
        phone.until { tvRow()!!.findViewById<View>(R.id.tvConnected).visibility == View.VISIBLE }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        // Home's cast icon is the blue one while a device is connected.
        assertTrue(isBlue(R.id.imgCast))

        // Tapping the connected TV again offers Disconnect, which drops it.
        tap(R.id.imgCast)
        phone.until { phone.top is DeviceCastActivity }
        phone.until { tvRow() != null }
        tvRow()!!.performClick()
        phone.run(300)
        // The dialog that offers Disconnect is found by its fragment tag.
        val dialog = (phone.top as AppCompatActivity).supportFragmentManager.findFragmentByTag("ConnectionDialog")
            as androidx.fragment.app.DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.btDisConnect).performClick()
        phone.run(500)
        assertNull(Globals.mDevice)
        // The row loses its Connected mark once the device is dropped.
        assertEquals(View.GONE, tvRow()!!.findViewById<View>(R.id.tvConnected).visibility)
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        assertTrue(!isBlue(R.id.imgCast))
    }

    @Test
    fun j7_photoPickedIsShownByTheTvAndEachPageIsCast() {
        connect()
        tap(R.id.btPhoto)
        phone.until { phone.top is PhotoActivity }
        pick(R.id.recyclerPhoto, 0)
        phone.until { phone.top is PreviewPhotoActivity }
        tvShows(photos[0])
        // The photo is not just loaded: the TV's transport reaches PLAYING.
        phone.until { tv.transportState == "PLAYING" }
        // Next and previous each cast the page they turn to.
        tap(R.id.imgNext)
        tvShows(photos[1])
        tap(R.id.imgPrevious)
        tvShows(photos[0])
        // The slideshow turns the page after 2 s, and the TV follows.
        tap(R.id.imgPlay)
        tvShows(photos[1])
        assertEquals(1, view<ViewPager2>(R.id.viewPagerImageSlider).currentItem)
    }

    @Test
    fun j8_videoPickedPlaysOnTheTvAndEachControlReachesIt() {
        connect()
        tap(R.id.btVideo)
        phone.until { phone.top is VideoActivity }
        pick(R.id.videoRecycler, 0)
        phone.until { phone.top is VideoPreviewActivity }
        tvShows(videos[0])
        // This screen has seek buttons, so the ±10 s checks run too.
        controlsReachTheTv(R.id.iv_seek_next, R.id.ivSeekPrevious)
        // press, not tap, because the preview's controls act on the finger's lift.
        press(R.id.ivNextVideo)
        tvShows(videos[1])
        press(R.id.ivPreviousVideo)
        tvShows(videos[0])
        // The play-state check 5 s after the launch finds the TV playing: no error dialog.
        phone.run(6000)
        assertNull(castError(R.string.txt_can_t_cast_this_video))
        press(R.id.ivStop)
        // Stop halts the TV and takes the phone back to the video list.
        phone.until { tv.transportState == "STOPPED" && phone.top is VideoActivity }
    }

    /** How many listeners the screens keep on [o], the TV's device object or the discovery. */
    private fun listeners(o: Any?) = (o!!.javaClass.getDeclaredField("listeners")
        .apply { isAccessible = true }.get(o) as List<*>).size

    @Test
    fun videoScreensLeaveNoListenerOnTheTvAndAPreviewLeftAtOnceCastsNothing() {
        connect()
        // The listener count on the TV's device object before any video screen opens.
        val before = listeners(Globals.mDevice)
        tap(R.id.btVideo)
        phone.until { phone.top is VideoActivity }
        // Left within the 2 s before its cast, twice: the list screen resumes each time.
        repeat(2) {
            pick(R.id.videoRecycler, 0)
            phone.until { phone.top is VideoPreviewActivity }
            tap(R.id.imgBack)
            phone.until { phone.top is VideoActivity }
        }
        // 2.5 s is longer than the 2 s each abandoned preview waited before its cast, so a
        // leftover timer would have cast by now.
        phone.run(2500)
        // SetAVTransportURI is the UPnP AVTransport action that tells the renderer what to play;
        // none means neither abandoned preview cast.
        assertTrue(tv.log.none { it.startsWith("SetAVTransportURI") })
        pick(R.id.videoRecycler, 0)
        phone.until { phone.top is VideoPreviewActivity }
        tvShows(videos[0])
        press(R.id.ivNextVideo)
        tvShows(videos[1])
        tap(R.id.imgBack)
        phone.until { phone.top is VideoActivity }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        // All the screens opened here are closed, so the count must match the one taken before.
        assertEquals(before, listeners(Globals.mDevice))
    }

    @Test
    fun aVideoPlayedAgainAfterItsEndResumesAfterAPause() {
        connect()
        tap(R.id.btVideo)
        phone.until { phone.top is VideoActivity }
        pick(R.id.videoRecycler, 0)
        phone.until { phone.top is VideoPreviewActivity }
        phone.until { tv.transportState == "PLAYING" }
        // A second for the launch to settle before the phone's player is made to finish.
        phone.run(1000)
        // The preview reaches its end (the phone's player): play casts the video again from the start.
        shadowOf(view<android.widget.VideoView>(R.id.vid_zone)).onCompletionListener.onCompletion(null)
        press(R.id.ivPlayVideo)
        // A second SetAVTransportURI shows that play cast the video again from the start instead
        // of resuming it.
        phone.until { tv.log.count { it.startsWith("SetAVTransportURI") } == 2 && tv.transportState == "PLAYING" }
        phone.run(1000)
        press(R.id.ivPlayVideo)
        phone.until { tv.transportState == "PAUSED_PLAYBACK" }
        press(R.id.ivPlayVideo)
        phone.until { tv.transportState == "PLAYING" }
        // Pausing and playing after that only resumes, so the count stays at 2.
        assertEquals(2, tv.log.count { it.startsWith("SetAVTransportURI") })
    }

    @Test
    fun videosLoadOnReturnFromSettingsWhereAccessWasGrantedEvenWithABucketNotInThePath() {
        // A video whose folder is not named as its bucket (the media store's part).
        store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row(file("w.mp4", 10), 3, "bucket_display_name" to "Clips", "bucket_id" to 8))
        // Video access starts refused.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putInt("count_permission_video", 2).commit()
        tap(R.id.btVideo)
        phone.until { phone.top is VideoActivity }
        // Twice refused: Allow opens the app's settings, where access is granted.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnAllowAccess).performClick()
        // Robolectric records the started app-details settings screen instead of showing it.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // The screen goes through pause, stop, restart and resume, as on return from settings,
        // without being recreated.
        phone.stack.last().pause().stop().restart().resume()
        // Three videos: v0, v1 and w.mp4.
        phone.until { view<RecyclerView>(R.id.videoRecycler).adapter?.itemCount == 3 }
        assertEquals(View.GONE, view<View>(R.id.layoutEmpty).visibility)
        // Its album lists it alone.
        pick(R.id.recyclerMenuType, 2)
        phone.run(300)
        // Only w.mp4 has bucket id 8, so the album picked at index 2 lists just that one.
        assertEquals(1, view<RecyclerView>(R.id.videoRecycler).adapter?.itemCount)
    }

    @Test
    fun j9_trackPickedPlaysOnTheTvAndEachControlReachesIt() {
        connect()
        tap(R.id.btAudio)
        phone.until { phone.top is AudioActivity }
        pick(R.id.audioRecycler, 0)
        phone.until { phone.top is AudioPreviewActivity }
        // Audio URLs have no extra slash after the servlet key.
        tvShows(tracks[0], "")
        // This screen has no seek buttons, so only play/pause and volume are checked.
        controlsReachTheTv(null, null)
        // Seeking is a tap on the seek bar here: halfway into the 10-minute track.
        press(R.id.seeker, view<View>(R.id.seeker).width / 2f)
        phone.until { tv.log.any { it.startsWith("Seek") } }
        // Half of the 600_000 ms duration is 300_000; the window allows 180_000 either side.
        assertTrue(tv.positionMs in 120_000..480_000)
        press(R.id.ivNextVideo)
        tvShows(tracks[1], "")
        press(R.id.ivPreviousVideo)
        tvShows(tracks[0], "")
        // 6 s also covers a play-state check 5 s after the launch, as in the video test; no format
        // error dialog may be showing.
        phone.run(6000)
        assertNull(castError(R.string.txt_your_tv_doesn_t_support_this_audio_format))
        press(R.id.ivStop)
        // Stop halts the TV and takes the phone back to the track list.
        phone.until { tv.transportState == "STOPPED" && phone.top is AudioActivity }
    }

    @Test
    fun audioScreensLeaveNoListenerOnTheTvAndAPreviewLeftAtOnceCastsNothing() {
        connect()
        val before = listeners(Globals.mDevice)
        tap(R.id.btAudio)
        phone.until { phone.top is AudioActivity }
        repeat(2) {
            pick(R.id.audioRecycler, 0)
            phone.until { phone.top is AudioPreviewActivity }
            tap(R.id.imgBack)
            phone.until { phone.top is AudioActivity }
        }
        // 2.5 s covers the 2 s before a preview's cast, so no abandoned preview may have reached
        // the TV.
        phone.run(2500)
        assertTrue(tv.log.none { it.startsWith("SetAVTransportURI") })
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        // Both previews and the list are closed, so the TV's device object holds as many listeners
        // as before.
        assertEquals(before, listeners(Globals.mDevice))
    }

    @Test
    fun aRepeatedTrackReleasesTheFinishedPlayer() {
        connect()
        tap(R.id.btAudio)
        phone.until { phone.top is AudioActivity }
        pick(R.id.audioRecycler, 0)
        phone.until { phone.top is AudioPreviewActivity }
        tvShows(tracks[0], "")
        // Repeat is switched on, then the current player is finished by hand.
        press(R.id.ivRepeat)
        val finished = (phone.top as AudioPreviewActivity).mediaPlayer!!
        shadowOf(finished).invokeCompletionListener()
        // 2.5 s for the screen to start the track over.
        phone.run(2500)
        assertTrue((phone.top as AudioPreviewActivity).mediaPlayer !== finished)
        // The screen uses a new player, and the finished one was released: MediaPlayer.release
        // puts a player in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(finished).state)
    }

    @Test
    fun audioFoldersListTheirOwnTracksAndAReloadWithFewerKeepsTheScreen() {
        // Media store rows: no name; a second "Media" folder elsewhere; a folder not named as its bucket.
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row(file("n.mp3", 10), 3) - "_display_name")
        // Only b.mp3's row exists, not its file; it keeps the default bucket name Media but has
        // bucket id 8.
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row(File(app.filesDir, "Other/Media/b.mp3"), 4, "bucket_id" to 8))
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row(file("c.mp3", 10), 5, "bucket_display_name" to "Songs", "bucket_id" to 9))
        tap(R.id.btAudio)
        phone.until { phone.top is AudioActivity }
        val albums = view<RecyclerView>(R.id.recyclerMenuType)
        // Four album entries are awaited, with bucket ids 7, 8 and 9 among the rows.
        phone.until { albums.adapter?.itemCount == 4 }
        pick(R.id.recyclerMenuType, 3)
        phone.run(300)
        // The album at index 3 lists c.mp3 first, shown as c.MP3.
        assertEquals("c.MP3", view<RecyclerView>(R.id.audioRecycler).getChildAt(0)
            .findViewById<TextView>(R.id.tvAudioName).text.toString())
        // Every track is gone when the screen is made again (the phone turned) with "Songs" picked.
        ShadowContentResolver.registerProviderInternal("media", MediaRows())
        // recreate rebuilds the screen as on a turn; the reload finds no tracks and must show the
        // empty layout.
        phone.stack.last().recreate()
        phone.run(300)
        assertEquals(View.VISIBLE, view<View>(R.id.layoutEmpty).visibility)
    }

    /** Play/pause, seek +/-10 s (video only) and volume +/- as the TV receives them. */
    private fun controlsReachTheTv(seekNext: Int?, seekPrevious: Int?) {
        phone.until { tv.transportState == "PLAYING" }
        // The screen takes its controls from the launch's answer, which follows the TV's Play.
        phone.run(1000)
        // Play toggles: the first press pauses the TV and the second resumes it.
        press(R.id.ivPlayVideo)
        phone.until { tv.transportState == "PAUSED_PLAYBACK" }
        press(R.id.ivPlayVideo)
        phone.until { tv.transportState == "PLAYING" }
        if (seekNext != null && seekPrevious != null) {
            // +10 s from the start gives 0:00:10, and -10 s goes back to 0:00:00, in the H:MM:SS
            // form that the Seek entries end with.
            press(seekNext)
            phone.until { tv.log.any { it.startsWith("Seek") && it.endsWith("to 0:00:10") } }
            press(seekPrevious)
            phone.until { tv.log.any { it.startsWith("Seek") && it.endsWith("to 0:00:00") } }
        }
        tap(R.id.ivVolumeUp)
        // One step each way: 50 to 51 and back to 50.
        phone.until { tv.volume == 51 }
        tap(R.id.ivVolumeDown)
        phone.until { tv.volume == 50 }
    }

    @Test
    fun discoveryListsOnlyTvsThatPassTheAppsFilters() {
        // Renderers as SSDP discovery reports them: only an image renderer, only volume, no maker.
        val av = "http://127.0.0.22:9/AVTransport/control"
        val rc = "http://127.0.0.22:9/RenderingControl/control"
        // Each device has one DLNAService with an AVTransport URL, a RenderingControl URL or both;
        // the third reports its maker and model as Unknown.
        val found = listOf(
            ConnectableDevice("127.0.0.22", "Image Only TV", "Acme", "P1", "u-img", DLNAService(av, null)),
            ConnectableDevice("127.0.0.22", "Volume Only TV", "Acme", "V1", "u-vol", DLNAService(null, rc)),
            ConnectableDevice("127.0.0.22", "Nameless TV", "Unknown", "Unknown", "u-unk", DLNAService(av, rc)))
        tap(R.id.imgCast)
        phone.until { phone.top is DeviceCastActivity }
        try {
            // The devices go to the process-wide DiscoveryManager directly, as if a search had
            // found them.
            found.forEach { DiscoveryManager.getInstance().onDeviceFound(it) }
            phone.until(15_000) { tvRow() != null }
            phone.run(500)
            val names = view<RecyclerView>(R.id.rvListDevice).children
                .map { it.findViewById<TextView>(R.id.tvDeviceName).text.toString() }.toSet()
            assertTrue(names.contains("Image Only TV"))
            // A renderer that has only volume control, or an Unknown maker, is filtered out.
            assertTrue(!names.contains("Volume Only TV") && !names.contains("Nameless TV"))
        } finally {
            // Removed in finally so that the device lists of later tests do not carry them.
            found.forEach { DiscoveryManager.getInstance().onDeviceLost(it) }
        }
    }

    @Test
    fun aCastTheTvCannotFetchBringsUpTheCastErrorDialog() {
        // Media store rows whose files are gone: the TV's fetch fails and its transport stays stopped.
        store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row(File(media, "gone.mp4"), 3))
        store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row(File(media, "gone.mp3"), 3, "album_id" to 1L, "artist" to "A"))
        connect()
        tap(R.id.btVideo)
        phone.until { phone.top is VideoActivity }
        // Index 2 is the third video row, gone.mp4 after v0 and v1.
        pick(R.id.videoRecycler, 2)
        phone.until { phone.top is VideoPreviewActivity }
        phone.until(15_000) { castError(R.string.txt_can_t_cast_this_video) != null }
        assertEquals(-1L, tv.lastFetchedBytes)
        (castError(R.string.txt_can_t_cast_this_video) as androidx.fragment.app.DialogFragment)
            .dialog!!.findViewById<View>(R.id.btCancel).performClick()
        // Cancel closes the preview and returns to the video list.
        phone.until { phone.top is VideoActivity }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        tap(R.id.btAudio)
        phone.until { phone.top is AudioActivity }
        pick(R.id.audioRecycler, 2)
        phone.until { phone.top is AudioPreviewActivity }
        phone.until(15_000) { castError(R.string.txt_your_tv_doesn_t_support_this_audio_format) != null }
        // The TV never left STOPPED, which the audio screen reports as an unsupported format.
        assertEquals("STOPPED", tv.transportState)
    }

    @Test
    fun aCastErrorStillShowsAfterThePreviewWasLeftAndResumed() {
        store.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row(File(media, "gone.mp4"), 3))
        connect()
        tap(R.id.btVideo)
        phone.until { phone.top is VideoActivity }
        pick(R.id.videoRecycler, 2)
        phone.until { phone.top is VideoPreviewActivity }
        // Away and back before the TV answers: the state is saved, the screen is not recreated.
        phone.stack.last().pause().saveInstanceState(Bundle()).stop().restart().resume()
        // The error still comes up after the resume, within 15 s.
        phone.until(15_000) { castError(R.string.txt_can_t_cast_this_video) != null }
    }

    @Test
    fun closedScreensLeaveNoListenersOnTheTvOrTheDiscovery() {
        connect()
        val device = Globals.mDevice
        // Listener counts on the device and on the discovery, taken together before the screens
        // open.
        val before = listeners(device) to listeners(DiscoveryManager.getInstance())
        repeat(2) {
            tap(R.id.ivMenu)
            phone.until { phone.top is SettingActivity }
            tap(R.id.imgBack)
            phone.until { phone.top is HomeActivity }
        }
        tap(R.id.imgCast)
        phone.until { phone.top is DeviceCastActivity && tvRow() != null }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        // Settings, opened twice, and the device list have been closed, so both counts match
        // again.
        assertEquals(before, listeners(device) to listeners(DiscoveryManager.getInstance()))
    }

    @Test
    fun photoTappedAfterAnAdSlotIsTheOnePreviewed() {
        connect()
        tap(R.id.btPhoto)
        phone.until { phone.top is PhotoActivity }
        val grid = view<RecyclerView>(R.id.recyclerPhoto)
        phone.until { grid.adapter?.itemCount == 8 }
        // A native ad arrives (the ad service's part): its slot goes in after the sixth photo.
        val photo = phone.top as PhotoActivity
        // One native ad slot, added by hand.
        photo.listNativeAds = mutableListOf(PhotoItemWrapper.NativeAdItem(null, false))
        photo.refactorList(photo.photoViewModel!!.listPhoto!!)
        // Adapter positions: photos 0 to 5 at 0 to 5, the ad at 6, photo 6 at 7; the scroll makes
        // sure position 7 is laid out.
        grid.scrollToPosition(7)
        phone.run(300)
        grid.findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        phone.until { phone.top is PreviewPhotoActivity }
        tvShows(photos[6])
        // The tap on adapter position 7 must preview photos[6], and the preview's pager, which
        // holds photos only, stands at 6.
        assertEquals(6, view<ViewPager2>(R.id.viewPagerImageSlider).currentItem)
    }

    @Test
    fun photoScreensLeaveNoListenerOnTheTv() {
        connect()
        // The listener count before the photo screens open.
        val before = listeners(Globals.mDevice)
        tap(R.id.btPhoto)
        phone.until { phone.top is PhotoActivity }
        // Each return from the preview resumes the photo grid.
        repeat(3) {
            pick(R.id.recyclerPhoto, 0)
            phone.until { phone.top is PreviewPhotoActivity }
            tap(R.id.imgBack)
            phone.until { phone.top is PhotoActivity }
        }
        tap(R.id.imgBack)
        phone.until { phone.top is HomeActivity }
        // Three previews and the grid have closed, so the count is back to where it was.
        assertEquals(before, listeners(Globals.mDevice))
    }

    @Test
    fun aPhotoWithoutAFolderLeavesTheOtherFoldersListed() {
        // A photo at the storage root: the media store gives it no bucket name.
        store.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            row(File(app.filesDir, "root.jpg").apply { writeBytes(ByteArray(50)) }, 9) - "bucket_display_name")
        tap(R.id.btPhoto)
        phone.until { phone.top is PhotoActivity }
        // Nine photos: the eight in Media plus root.jpg.
        phone.until { view<RecyclerView>(R.id.recyclerPhoto).adapter?.itemCount == 9 }
        // "All photo" and "Media".
        assertEquals(2, view<RecyclerView>(R.id.recyclerMenuType).adapter!!.itemCount)
    }

    @Test
    fun localFileServiceServesByteRangesOfTheFile() {
        // A port of its own, apart from the one the other tests cast through.
        Utils.PORT_LISTEN_DEFAULT = 15022
        // buildService creates the service and delivers one start with startId 1.
        val service = Robolectric.buildService(LocalFileService::class.java).create().startCommand(0, 1)
        // A repeated start (each cast starts it) keeps the one server.
        service.startCommand(0, 2)
        // 100 bytes valued 0 to 99, under a name that holds a space.
        val f = file("clip one.mp4", 100)
        // Answer: status, Content-Range (or Content-Type without a range) and body.
        fun get(range: String?): Triple<Int, String?, List<Byte>> {
            val c = URL(url(f)).openConnection() as HttpURLConnection
            range?.let { c.setRequestProperty("Range", it) }
            try {
                // HttpURLConnection's inputStream throws for 4xx and 5xx codes, so the body is
                // read only below 400.
                val body = if (c.responseCode < 400) c.inputStream.readBytes().toList() else emptyList()
                // The header checked is Content-Type for a plain GET and Content-Range for a
                // ranged one.
                return Triple(c.responseCode, c.getHeaderField(if (range == null) "Content-Type" else "Content-Range"), body)
            } finally {
                c.disconnect()
            }
        }
        // Each byte of the file equals its offset, so a range expects its own numbers.
        fun bytes(r: IntRange) = r.map { it.toByte() }
        try {
            assertEquals(Triple(200, "video/mp4", bytes(0..99)), get(null))
            // bytes=10-19 gives start 10, end 19: a 206 with the ten bytes 10 to 19.
            assertEquals(Triple(206, "bytes 10-19/100", bytes(10..19)), get("bytes=10-19"))
            // bytes=-5 asks for the last five: start 100 - 5 = 95, end 99.
            assertEquals(Triple(206, "bytes 95-99/100", bytes(95..99)), get("bytes=-5"))
            // With no end, the range runs to the last byte, 99.
            assertEquals(Triple(206, "bytes 90-99/100", bytes(90..99)), get("bytes=90-"))
            assertEquals(Triple(416, "bytes */100", emptyList<Byte>()), get("bytes=150-"))
        } finally {
            // destroy closes the server socket.
            service.destroy()
        }
        // An accept already under way when the socket closes may still take one connection.
        Thread.sleep(500)
        val after = runCatching { get(null) }
        // A new connection after the stop must fail, for example refused, which runCatching
        // records as a failure.
        assertTrue("stopped service still answers: $after", after.isFailure)
    }
}

/** The phone's media store: rows per table, answered with the columns asked for. */
class MediaRows : ContentProvider() {
    /**
     * Rows keyed by the table URI's string, each row a map from column to value.
     */
    private val rows = mutableMapOf<String, MutableList<Map<String, Any>>>()

    fun add(table: Uri, row: Map<String, Any>) {
        // The first row added for a table creates its list.
        rows.getOrPut(table.toString()) { mutableListOf() }.add(row)
    }

    /**
     * Selection, args and sort are ignored: every row of the table comes back, in the order it was
     * added.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // The URI must match the table's string exactly; any other URI gets an empty cursor.
        val table = rows[uri.toString()].orEmpty()
        // Without a projection, the columns come from the first row's keys, or just _id for an
        // empty table.
        val columns = projection ?: table.firstOrNull()?.keys?.toTypedArray() ?: arrayOf("_id")
        // A column missing from a row gives null in that cell, which is how rows with a key
        // removed reach the app.
        return MatrixCursor(columns).apply { table.forEach { r -> addRow(columns.map { r[it] }) } }
    }

    /**
     * true tells the resolver the provider loaded.
     */
    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * Writes are not supported: insert gives no URI, and delete and update change zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
