/*
 * Turns a WebView page into a source of castable videos. It watches every resource the page loads
 * for a video_id parameter and asks the embedded Python module "youtube_downloader" for that
 * video's streams. It parses the returned JSON into a YoutubeItem and arms a bottom sheet that
 * lists the streams. Picking a stream while Globals.mDevice is set downloads it into the cache
 * directory behind a progress dialog, starts LocalFileService, and opens VideoPreviewActivity with
 * an http URL on this device's Wi-Fi address. Two pieces of state tie the steps together. The
 * volatile isCanceled flag is shared between the cancel button on the main thread and the download
 * loop on an IO thread. The bottom-sheet field is written by the page watcher and read when an
 * item is picked.
 */
package com.lorvotro.screencast.ui.youtube

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaquo.python.Python
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityYoutubeBinding
import com.lorvotro.screencast.databinding.DialogTooltipBinding
import com.lorvotro.screencast.receiver.WifiChangeCallBack
import com.lorvotro.screencast.service.LocalFileService
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.OnItemClickListener
import com.lorvotro.screencast.ui.video_screen.video_preview_screen.VideoPreviewActivity
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Utils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The activity is its own item listener, Wi-Fi callback and bottom-sheet callback, and it passes
 * itself into each VideoYtbBottomSheetFragment it builds.
 */
class YoutubeActivity : BaseActivity<ActivityYoutubeBinding>(), OnItemClickListener,
    WifiChangeCallBack, BottomSheetCallBack {

    /**
     * A new fragment is assigned each time a matched video's info fetch succeeds, so the extract
     * button always shows the latest one. Reading the field before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoYtbBottomSheetFragment: VideoYtbBottomSheetFragment
    /**
     * The cancel button writes this flag on the main thread and the download loop reads it on an
     * IO thread. Volatile makes the write visible to the loop at its next buffer read.
     */
    @Volatile private var isCanceled = false
    override fun createBinding(): ActivityYoutubeBinding {
        return ActivityYoutubeBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        checkWifiConnected()
        onClickReloadDevice()
        initRecycleViewDevice()
        onClickCast()
        onClickBgDialog()
        onClickCancel()
        customActionBar()
        configureWebViewSetting()
        setUpClick()
        setClickBack()
        checkInitDeviceControl()
        showDialogToolTip()
        setClickCloseDownload()
        // The entry event is logged only while the flag is false. Nothing sets it back to false.
        if (!Globals.isScreenYoutube) {
            logEventScreenEntry(this, "YoutubeScreen", Globals.previousScreen)
            Globals.isScreenYoutube = true
        }
    }

    private fun setClickCloseDownload() {
        binding.ivCancelDownload.setOnClickListener {
            // The flag is set before the dialog closes. The running loop then sees it on its next
            // read, deletes the partial file and returns null.
            isCanceled = true
            closeDialogDownload()
        }
    }

    override fun onResume() {
        super.onResume()
        // Recording the name on every resume lets the next screen report this one as its previous
        // screen.
        Globals.previousScreen = "YoutubeScreen"
    }

    private fun showDialogToolTip() {
        val binding = DialogTooltipBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.apply {
            // The dialog leaves a convertDpToPx(50) margin on each side of the full screen width.
            // For example, a 1080 px screen where that call returns 150 gives 1080 - 300 = 780 px.
            val width = Resources.getSystem().displayMetrics.widthPixels - convertDpToPx(50) * 2
            setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes
        }
        dialog.show()
        // The listener is attached after show(). It only dismisses, so the order has no effect.
        binding.txtOK.setOnClickListener {
            dialog.dismiss()
        }
    }

    private fun checkInitDeviceControl() {
    }

    private fun initRecycleViewDevice() {
        // Nested scrolling is turned off so the device list does not start its own nested scroll
        // inside the surrounding layout.
        binding.rvListDevice.isNestedScrollingEnabled = false
        binding.rvListDevice.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun onClickCancel() {
        binding.btCancel.setOnClickListener {
            closeConnectDeviceDialog()
        }
    }

    private fun onClickReloadDevice() {
        binding.ivReloadDevice.setOnClickListener {
        }
    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    private fun onClickBgDialog() {
        // Both close helpers hide the shared backdrop, so a tap on it clears whichever device
        // dialog is open.
        binding.bgDialog.setOnClickListener {
            closeDeviceDialog()
            closeConnectDeviceDialog()
        }
    }

    private fun closeConnectDeviceDialog() {
        binding.bgDialog.visibility = View.GONE
        binding.csDialogConnected.visibility = View.GONE
    }

    private fun closeDeviceDialog() {
        binding.bgDialog.visibility = View.GONE
        binding.csDialog.visibility = View.GONE
    }

    private fun showDialogDownload() {
        // The text is reset to 0 so a percentage left from an earlier download is not shown when
        // the dialog opens again.
        binding.dialogDownloadContent.text = getString(R.string.loading, 0)
        binding.bgDialog.visibility = View.VISIBLE
        binding.csDialogDownload.visibility = View.VISIBLE
    }

    private fun closeDialogDownload() {
        binding.bgDialog.visibility = View.GONE
        binding.csDialogDownload.visibility = View.GONE
    }

    private fun setClickBack() {
        binding.imgBack.setOnClickListener {
            // The interstitial is shown only for users without a purchase, and the screen finishes
            // in both cases.
            if (!isPurchased()) {
                showIntersAds(this)
            }
            finish()
        }
    }

    private fun setUpClick() {
        val animationDown: Animation =
            AnimationUtils.loadAnimation(this@YoutubeActivity, R.anim.scale_down)
        val animationUp: Animation =
            AnimationUtils.loadAnimation(this@YoutubeActivity, R.anim.scale_up)
        setAnimationAndEvent(binding.btBackWard, this::actionBackward, animationDown, animationUp)
        setAnimationAndEvent(
            binding.btForward,
            this::actionForward,
            animationDown,
            animationUp
        )
        setAnimationAndEvent(binding.btHome, this::actionHome, animationDown, animationUp)
        setAnimationAndEvent(binding.btReload, this::actionReload, animationDown, animationUp)

    }

    private fun setAnimationAndEvent(
        btn: LinearLayout,
        function: () -> Unit,
        animationDown: Animation,
        animationUp: Animation
    ) {
        // Returning false leaves the touch unconsumed. The action runs on ACTION_UP rather than
        // through a click listener, and the scale-down animation starts on ACTION_DOWN.
        btn.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    btn.startAnimation(animationDown)
                }

                MotionEvent.ACTION_UP -> {
                    btn.startAnimation(animationUp)
                    function.invoke()
                }
            }
            return@setOnTouchListener false
        }
    }

    internal fun actionReload() {
        binding.webView.reload()
    }

    internal fun actionHome() {
        binding.webView.loadUrl(getString(R.string.youtube_url))
    }

    internal fun actionForward() {
        // canGoForward and canGoBack guard the navigation so a press with no history does nothing.
        if (binding.webView.canGoForward())
            binding.webView.goForward()
    }

    internal fun actionBackward() {
        if (binding.webView.canGoBack())
            binding.webView.goBack()
    }

    private fun customActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.txt_youtube)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun configureWebViewSetting() {

        binding.webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // The client is installed before the first loadUrl, so resources of the very first page
        // also pass through onLoadResource.
        binding.webView.webViewClient = MWebViewClient()
        // Loads the web page
        binding.webView.loadUrl(getString(R.string.youtube_url))
    }

    inner class MWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        override fun onPageFinished(view: WebView?, url: String?) {
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
            // This runs for every resource the page requests, so one video can match many times.
            // Each match starts its own fetch and, on success, builds a fresh fragment. For
            // example, "...&video_id=abc_12-X&..." yields "abc_12-X".
            val videoId = url?.let {
                extractVideoIdFromMobileYouTubeUrl(it)
            }

            if (!videoId.isNullOrEmpty()) {
                // This starts on Main so the views can be touched afterwards, and ends with the
                // screen. fetchVideoInfo switches to IO for the Python call.
                lifecycleScope.launch {
                    // Only the extracted id is reused, so every match is turned into the same
                    // watch URL form before it goes to Python.
                    val urlYtb =
                        "https://www.youtube.com/watch?v=$videoId"
                    val youtubeItem = fetchVideoInfo(urlYtb)
                    if (youtubeItem != null) {
                        videoYtbBottomSheetFragment =
                            VideoYtbBottomSheetFragment(
                                youtubeItem,
                                this@YoutubeActivity
                            )
                        binding.ivExtractVideo.setImageDrawable(
                            AppCompatResources.getDrawable(
                                this@YoutubeActivity,
                                R.drawable.ic_extract_on
                            )
                        )
                        // Each success replaces the click listener. The isAdded check keeps a
                        // second tap from showing the sheet while it is already attached.
                        binding.btExtractVideo.setOnClickListener {
                            if (!videoYtbBottomSheetFragment.isAdded) {
                                videoYtbBottomSheetFragment.show(
                                    supportFragmentManager,
                                    videoYtbBottomSheetFragment.tag
                                )
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * The Python call and the parsing both run on IO. Any exception, including a JSONException
     * from parseVideoInfo, becomes null, which the caller treats as no info found.
     */
    suspend fun fetchVideoInfo(videoUrl: String): YoutubeItem? = withContext(Dispatchers.IO) {
        try {
            val py = Python.getInstance()
            val module = py.getModule("youtube_downloader")
            val result = module.callAttr("get_download_urls", videoUrl).toString()
            return@withContext parseVideoInfo(result)
        } catch (e: Exception) {
            return@withContext null
        }
    }

    internal fun parseVideoInfo(jsonString: String): YoutubeItem {
        // The JSON must contain "title", "thumbnail" and a "urls" array whose objects each hold
        // "resolution", "mime_type" and "url". getString and getJSONArray throw if a key is
        // missing, so one incomplete entry fails the whole parse.
        val jsonObject = JSONObject(jsonString)
        val title = jsonObject.getString("title")
        val thumbnail = jsonObject.getString("thumbnail")

        val urlsArray = jsonObject.getJSONArray("urls")
        val streams = mutableListOf<VideoStream>()

        // Streams keep the array's order. An empty array gives a YoutubeItem with no streams, not
        // null.
        for (i in 0 until urlsArray.length()) {
            val urlObj = urlsArray.getJSONObject(i)
            val resolution = urlObj.getString("resolution")
            val mimeType = urlObj.getString("mime_type")
            val url = urlObj.getString("url")
            streams.add(VideoStream(resolution, mimeType, url))
        }

        return YoutubeItem(title, thumbnail, streams)
    }

    fun extractVideoIdFromMobileYouTubeUrl(url: String): String? {
        // The character class ends the id at the first other character, such as '&'. find returns
        // only the first match, and a URL without "video_id=" gives null.
        val regex = Regex("video_id=([A-Za-z0-9_-]+)")
        val matchResult = regex.find(url)
        return matchResult?.groupValues?.get(1)
    }

    /**
     * Connect and disconnect events both rerun the same status check.
     */
    override fun updateWifiConnected() {
        checkWifiConnected()
    }

    override fun updateWifiDisconnected() {
        checkWifiConnected()
    }

    private fun checkWifiConnected() {
        val nameWifi = ""
        if (nameWifi.isNotEmpty()) {
            binding.tvNameWifiStatus.text = getString(R.string.txt_wifi_connected) + " "
        }
    }

    override fun onClickVideoItem(url: String, title: String) {
        // An empty url is ignored. Without a selected device the user is sent to pick one, and the
        // download starts only while the bottom sheet is attached and not being removed.
        if (url.isNotEmpty()) {
            if (Globals.mDevice == null) {
                startActivity(DeviceCastActivity::class.java)
            } else {
                if (videoYtbBottomSheetFragment.isAdded && !videoYtbBottomSheetFragment.isRemoving) {
                    videoYtbBottomSheetFragment.dismiss()
                    showDialogDownload()
                    // The download runs in a standalone IO scope that is not tied to the activity
                    // lifecycle. Progress and completion reach the views through runOnUiThread.
                    CoroutineScope(Dispatchers.IO).launch {
                        val videoPath = downloadVideoWithProgress(url, this@YoutubeActivity) {
                            runOnUiThread {
                                binding.dialogDownloadContent.text =
                                    getString(R.string.loading, it)
                            }
                        }
                        // A null path, from cancellation or failure, leads to no navigation and
                        // closes the download dialog.
                        if (videoPath == null) runOnUiThread { closeDialogDownload() }
                        videoPath?.let { path ->
                            runOnUiThread {
                                closeDialogDownload()
                                initLocalFileService()
                                // Navigate to video preview screen with local video path
                                val playVideoUrl = "http://" + Utils.getWiFiIpAddress(this@YoutubeActivity) + ":" + Utils.PORT_LISTEN_DEFAULT + "/clingLocaleFile/"
                                navigatePreviewScreen(
                                    playVideoUrl + path,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initLocalFileService() {
        // The service is started before navigation so the local path is being served when the
        // preview screen opens the URL.
        val serviceIntent = Intent(this, LocalFileService::class.java)
        startService(serviceIntent)
    }

    private fun downloadVideoWithProgress(
        urlString: String,
        context: Context,
        onProgressUpdate: (Int) -> Unit
    ): String? {
        // Clearing the flag here keeps an earlier cancel from aborting this new download.
        isCanceled = false
        try {
            val url = java.net.URL(urlString)
            val connection = url.openConnection() as java.net.HttpURLConnection
            connection.connect()

            // A response other than 200 returns null before any file is created.
            if (connection.responseCode != java.net.HttpURLConnection.HTTP_OK) return null

            // contentLength is -1 when the server sends no length. The fileLength check below then
            // skips every progress update, leaving the dialog at its last value.
            val fileLength = connection.contentLength
            val input = connection.inputStream
            // The file name is fixed, so each download overwrites the previous one in the cache
            // directory.
            val outputFile = File(context.cacheDir, "temp_video.mp4")
            val output = FileOutputStream(outputFile)

            val buffer = ByteArray(4096)
            var total: Long = 0
            var count: Int

            // The also block stores the byte count before comparing it, so count is valid inside
            // the loop. Cancellation is checked after each read, not during a blocking read.
            while (input.read(buffer).also { count = it } != -1) {
                if (isCanceled) {
                    output.close()
                    input.close()
                    outputFile.delete()
                    return null
                }
                total += count
                output.write(buffer, 0, count)
                if (fileLength > 0) {
                    // total is a Long, so total * 100 does not overflow for large files. For
                    // example, 2,048,000 of 4,096,000 bytes gives 204,800,000 / 4,096,000 = 50.
                    val progress = (total * 100 / fileLength).toInt()
                    onProgressUpdate(progress)
                }
            }

            output.close()
            input.close()
            return outputFile.absolutePath

        } catch (e: Exception) {
            // Any connection or I/O error is logged and falls through to the null return, which
            // the caller handles like a cancel.
            e.printStackTrace()
        }
        return null
    }

    private fun navigatePreviewScreen(videoPlayUrl: String, videoName: String) {
        // The extras mark the video as remote, pass the http URL and title, and send false under
        // KEY_STOP_LOCAL_SERVICE so the preview screen receives that value with the started
        // service.
        val intent = Intent(this, VideoPreviewActivity::class.java)
        intent.putExtra(
            "KEY_VIDEO_TYPE",
            Constants.TYPE_VIDEO_REMOTE
        )
        intent.putExtra("KEY_VIDEO_REMOTE_DATA", videoPlayUrl)
        intent.putExtra("KEY_VIDEO_REMOTE_TITLE", videoName)
        intent.putExtra("KEY_STOP_LOCAL_SERVICE", false)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // super.onBackPressed() runs first. The interstitial then shows only for users without a
        // purchase, followed by an explicit finish().
        super.onBackPressed()
        if (!isPurchased())
            showIntersAds(this)
        finish()
    }
}
