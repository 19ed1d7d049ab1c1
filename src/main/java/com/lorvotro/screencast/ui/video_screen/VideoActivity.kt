/*
 * Lists the device's local videos by album, with a horizontal album strip above a vertical video
 * list, and sends a tapped video to a preview screen once a cast device is connected. Setup makes
 * this activity the view model's navigator. Videos load only while read access is held: directly
 * at start, after the system prompt, or on return from the app settings. The view model then
 * reports back through onLoadVideoSuccess, which fills both lists. Each resume re-attaches a
 * listener to the device kept in Globals, resets the list layouts and decides the banner. Album
 * choice and the loaded lists stay in the view model.
 */
package com.lorvotro.screencast.ui.video_screen

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityVideoBinding
import com.lorvotro.screencast.databinding.DialogPermissionPhotoVideoBinding
import com.lorvotro.screencast.model.FolderModel
import com.lorvotro.screencast.ui.ads.BannerAds
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.OnItemClickListener
import com.lorvotro.screencast.ui.photo_screen.TypeFolderAdapter
import com.lorvotro.screencast.ui.video_screen.adapter.VideoAdapter
import com.lorvotro.screencast.ui.video_screen.model.VideoFolderItem
import com.lorvotro.screencast.ui.video_screen.model.VideoItem
import com.lorvotro.screencast.ui.video_screen.video_preview_screen.VideoPreviewActivity
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.SpacesItemDecoration
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoActivity : BaseActivity<ActivityVideoBinding>(), VideoNavigator, VideoAdapter.RecyclerViewItemClickListener, TypeFolderAdapter.IFolder, OnItemClickListener {

    private var mVideoViewModel: VideoViewModel? = null
    private var folderAdapter: TypeFolderAdapter? = null
    private var videoAdapter: VideoAdapter? = null
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    private var deviceListener: ConnectableDeviceListener? = null
    /**
     * Set when the dialog sends the user to the app settings, so the return can load the videos
     * if the permission was granted there.
     */
    private var isOpenSettings = false
    override fun createBinding(): ActivityVideoBinding {
        return ActivityVideoBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // The navigator must be set before checkPermission runs, because a load reports back
        // through it.
        mVideoViewModel = ViewModelProvider(this)[VideoViewModel::class.java]
        mVideoViewModel?.setNavigator(this)
        sharedPreferencesManager = SharedPreferencesManager(this)

        if (!isPurchased()) {
            showIntersAds(this)
        }
        setClickBack()
        onClickCast()
        checkPermission()
        checkEmpty()
        // The entry event is logged only while Globals.isScreenVideo is false, so later creations
        // skip it as long as the flag stays set.
        if (!Globals.isScreenVideo) {
            logEventScreenEntry(this, "VideoScreen", Globals.previousScreen)
            Globals.isScreenVideo = true
        }

    }

    private fun showBannerAds() {

        // Returns before the banner views are made visible, so organic users keep whatever
        // visibility the layout already had.
        if (Globals.isOrganicUser) return

        binding.apply {
            lineBannerAd.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            BannerAds.showBannerVideo(
                this@VideoActivity,
                -1,
                binding.adFrame,
                progressLoading,
                binding.lineBannerAd
            )
        }
    }
    /**
     * Acts only when returningFromScreen is set and clears it first, so one return decides the
     * banner once; with no purchase and a network the banner loads, otherwise both banner views
     * are hidden.
     */
    private fun checkAdsBanner() {
        if (returningFromScreen) {
            returningFromScreen = false

            if (!isPurchased() && isNetworkAvailable()) {
                showBannerAds()
            } else {
                binding.adFrame.visibility = View.GONE
                binding.lineBannerAd.visibility = View.GONE
            }
        }
    }

    private fun showDialogRequestPermissionVideo() {
        val binding = DialogPermissionPhotoVideoBinding.inflate(layoutInflater)

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)

        dialog.window?.apply {
            // Leaves 16 dp on each side; for example, with 16 dp converting to 48 px on a 1080 px
            // wide screen, the dialog is 1080 - 96 = 984 px wide.
            val margin = convertDpToPx(16)
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            val dialogWidth = screenWidth - 2 * margin
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
            }
        }

        dialog.show()
        binding.imgClose.setOnClickListener {
            dialog.dismiss()
        }

        binding.btnDeny.setOnClickListener {
            dialog.dismiss()
        }

        binding.btnAllowAccess.setOnClickListener {
            // A missing preferences manager ends the tap without any action; the stored count is
            // the number of taps that launched the system prompt.
            val requestCount =
                sharedPreferencesManager?.getInt("count_permission_video", 0) ?: return@setOnClickListener

            // The first two taps (count 0, then 1) launch the system prompt and raise the count to
            // 1 and 2; from the third tap on, with the count at 2, the user is sent to the app
            // settings, where the grant can still be made after repeated denials.
            if (requestCount >= 2) {
                isOpenSettings = true
                openPermissionSettings()
                dialog.dismiss()

            } else {
                sharedPreferencesManager?.saveInt("count_permission_video", requestCount + 1)

                // From Android 13 video access is the READ_MEDIA_VIDEO media permission; older
                // versions use READ_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Globals.isShowingRequestPermission = true
                    requestMultiplePermission.launch(Manifest.permission.READ_MEDIA_VIDEO)
                } else {
                    Globals.isShowingRequestPermission = true
                    requestMultiplePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                }

                dialog.dismiss()
            }
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires. On a grant the videos load; on a denial only checkEmpty
     * runs, which shows the empty layout while no videos are held.
     */
    private val requestMultiplePermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            mVideoViewModel?.loadAllVideosAndAlbum(this@VideoActivity)
            checkEmpty()
        } else {
            checkEmpty()
        }
    }

    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_VIDEO
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The banner is hidden while access is missing; onLoadVideoSuccess shows it again
                // after a load.
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                showDialogRequestPermissionVideo()
            } else {
                mVideoViewModel?.loadAllVideosAndAlbum(this)
            }
        } else {
            if ((ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                showDialogRequestPermissionVideo()
            } else {
                mVideoViewModel?.loadAllVideosAndAlbum(this)
            }
        }
    }

    private fun checkInitDeviceControl() {
        // Does nothing when Globals holds no device. Otherwise the screen takes that device and
        // shows the connected state at once, then listens for later ready, disconnect and failure
        // events.
        if (Globals.mDevice != null) {
            // The listener of an earlier resume is removed first, so the screen holds one.
            mDevice?.removeListener(deviceListener)
            mDevice = Globals.mDevice
            connectionSuccess()

            deviceListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    // isDisconnected chooses between the reconnect and the connected message; both
                    // the local and the global device are updated to the ready one.
                    if (isDisconnected) {
                        val message = getString(R.string.txt_message_reconnect) + " " + device?.friendlyName
                        showSnackBar(Constants.TYPE_RECONNECT, message)
                    } else {
                        val message = getString(R.string.txt_message_connected) + " " + device?.friendlyName
                        showSnackBar(Constants.TYPE_CONNECT, message)
                    }
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()
                }

                // The device is cleared locally and globally, so no further commands target it
                // and picking a video opens device selection.
                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    isDisconnected = true
                    mDevice = null
                    Globals.mDevice = null
                    val message = getString(R.string.txt_message_disconnect) + " " + device?.friendlyName
                    showSnackBar(Constants.TYPE_DISCONNECT, message)
                    connectionFail()
                }

                // Pairing and capability events leave the screen unchanged.
                override fun onPairingRequired(
                    device: ConnectableDevice?,
                    service: DeviceService?,
                    pairingType: DeviceService.PairingType?
                ) {
                }

                override fun onCapabilityUpdated(
                    device: ConnectableDevice?,
                    added: MutableList<String>?,
                    removed: MutableList<String>?
                ) {
                }

                override fun onConnectionFailed(
                    device: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    // Unlike a disconnect, a failed connection keeps mDevice and Globals.mDevice
                    // and only shows the failed state.
                    val message = getString(R.string.txt_failed_connection_to, device?.friendlyName)

                    showSnackBar(Constants.TYPE_DISCONNECT, message)

                    connectionFail()
                }

            }
            mDevice?.addListener(deviceListener)
        }
    }

    private fun checkEmpty() {
        // A missing view model or list counts as zero videos, which shows the empty layout and
        // hides both lists.
        if ((mVideoViewModel?.listVideo?.size ?: 0) > 0) {
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerMenuType.visibility = View.VISIBLE
            binding.videoRecycler.visibility = View.VISIBLE

        } else {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.recyclerMenuType.visibility = View.GONE
            binding.videoRecycler.visibility = View.GONE
        }
    }

    private fun initRecyclerFolder() {
        // Runs on every resume and replaces the layout manager each time.
        binding.recyclerMenuType.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    private fun setClickBack() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the app settings: a permission granted there loads the videos now.
        if (isOpenSettings) {
            isOpenSettings = false
            // Uses the same version split as checkPermission to pick the permission to check.
            if (ContextCompat.checkSelfPermission(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mVideoViewModel?.loadAllVideosAndAlbum(this)
                checkEmpty()
            }
        }
        // Runs after the settings check, so a load started there comes before the lists are set up
        // again.
        checkInitDeviceControl()
        initRecycleView()
        initRecyclerFolder()
        checkAdsBanner()
        // initControls passes Globals.previousScreen as the source of a screen-entry event, so
        // this records the current screen as that source.
        Globals.previousScreen = "VideoScreen"
    }

    override fun onDestroy() {
        // The listener is removed before destruction, so the device stops calling back into this
        // activity.
        mDevice?.removeListener(deviceListener)
        super.onDestroy()
    }


    private fun fillDataRecycleAlbum(mListAlbums: ArrayList<String>) {
        // The selected album comes from the view model's currentAlbumPosition, so a rebuilt strip
        // highlights the album the list shows.
        val list = mListAlbums.map { FolderModel(it) }
        folderAdapter = TypeFolderAdapter(list, this)
        mVideoViewModel?.let { folderAdapter?.setSelectedItem(it.currentAlbumPosition) }
        binding.recyclerMenuType.adapter = folderAdapter
    }

    private fun initRecycleView() {
        binding.videoRecycler.hasFixedSize()
        binding.videoRecycler.setHasFixedSize(true)
        binding.videoRecycler.setItemViewCacheSize(20)

        binding.videoRecycler.layoutManager = LinearLayoutManager(this)
        // onResume calls this each time, so without the check spacing would stack: after three
        // resumes, three 16-spacing decorations.
        if (binding.videoRecycler.itemDecorationCount == 0) {
            binding.videoRecycler.addItemDecoration(
                SpacesItemDecoration(16)
            )
        }
    }

    override fun onLoadVideoSuccess(
        videoFolderItem: VideoFolderItem,
        mListAlbums: ArrayList<String>
    ) {
        // The guard reads the view model's listVideo, not the passed folder item; with no videos
        // both banner views are hidden and neither list is filled.
        if ((mVideoViewModel?.listVideo?.size ?: 0) > 0) {
            fillDataRecycleView(videoFolderItem.videoFiles)
            fillDataRecycleAlbum(mListAlbums)

            if (!isPurchased()) {
                showBannerAds()
            }
        } else {
            binding.lineBannerAd.visibility = View.GONE
            binding.adFrame.visibility = View.GONE
        }
    }

    private fun fillDataRecycleView(videoList: ArrayList<VideoItem>) {
        videoAdapter = VideoAdapter(videoList, this)
        binding.videoRecycler.adapter = videoAdapter
    }

    override fun onItemClick(position: Int) {
        // Without a connected device the tap opens device selection instead of a preview.
        if (Globals.mDevice != null) {
            val previewIntent = Intent(this, VideoPreviewActivity::class.java)
            mVideoViewModel ?: return
            // The preview receives the current album through Globals.listVideo and gets only an
            // index into it, so the position must refer to that album.
            Globals.listVideo = mVideoViewModel?.currentAlbum
            Globals.listVideo ?: return
            previewIntent.putExtra("KEY_DATA_POSITION", position)
            previewIntent.putExtra("KEY_VIDEO_TYPE", Constants.TYPE_VIDEO_LOCAL)
            // Request code 101 ties the preview's result to the check in onActivityResult.
            startActivityForResult(previewIntent, 101)
        } else {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    // Override function to handle activity result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the preview started with code 101 shows the interstitial, and
        // only without a purchase.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            if (!isPurchased()){
                showIntersAds(this)
            }
        }
    }


    override fun onClickItemFolder(position: Int) {
        // Changes the view model's current album, so later item positions index into the new
        // album; only the video adapter is rebuilt, while the album strip keeps its adapter.
        mVideoViewModel?.setCurrentAlbum(position)
        val listVideo = mVideoViewModel?.currentAlbum
        if (listVideo != null) {
            fillDataRecycleView(listVideo)
        }

    }
}
