/*
 * Shows the device's audio tracks grouped by album, and sends a chosen track to a preview screen,
 * or to device selection when no device is connected. During setup it checks the audio-read
 * permission that fits the running Android version. If the permission is granted, AudioViewModel
 * loads the audio and reports back through onLoadAudioSuccess, which fills the album strip and the
 * track list. If it is missing, a custom dialog leads to the system request, or to app settings
 * after two requests. Each resume picks up the globally connected device and attaches a listener
 * that shows connection snack bars, and ads appear only for users who have not purchased.
 */
package com.lorvotro.screencast.ui.audio_screen

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.app.Activity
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
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.RotateAnimation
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
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityAudioBinding
import com.lorvotro.screencast.databinding.DialogPermissionPhotoVideoBinding
import com.lorvotro.screencast.model.FolderModel
import com.lorvotro.screencast.ui.ads.BannerAds
import com.lorvotro.screencast.ui.audio_screen.adapter.AudioAdapter
import com.lorvotro.screencast.ui.audio_screen.audio_preview.AudioPreviewActivity
import com.lorvotro.screencast.ui.audio_screen.model.AudioFolderItem
import com.lorvotro.screencast.ui.audio_screen.model.AudioItem
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.OnItemClickListener
import com.lorvotro.screencast.ui.photo_screen.TypeFolderAdapter
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.SpacesItemDecoration
import dagger.hilt.android.AndroidEntryPoint

/**
 * Receives load results as AudioNavigator, album taps as TypeFolderAdapter.IFolder, and track taps
 * through the adapter click interfaces, all routed back into the same AudioViewModel.
 */
@AndroidEntryPoint
class AudioActivity : BaseActivity<ActivityAudioBinding>(), AudioNavigator,
    TypeFolderAdapter.IFolder, AudioAdapter.RecyclerViewItemClickListener, OnItemClickListener {

    /**
     * Assigned in initControls, and every use goes through a safe call, so anything that runs
     * before setup does nothing instead of failing.
     */
    private var mAudioViewModel: AudioViewModel? = null
    private var folderAdapter: TypeFolderAdapter? = null
    private var audioAdapter: AudioAdapter? = null
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    /**
     * Holds the listener currently attached to mDevice, so the next resume and onDestroy can
     * detach exactly that instance.
     */
    private var deviceListener: ConnectableDeviceListener? = null
    /**
     * Set when the dialog sends the user to the app settings, so the return can load the audio if
     * the permission was granted there.
     */
    private var isOpenSettings = false

    /**
     * Registered at construction because the Activity Result API needs launchers registered before
     * the activity starts. Only a grant triggers loading, but both outcomes re-run checkEmpty so
     * the empty layout matches listAudio.
     */
    private val requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                mAudioViewModel?.loadAllAudiosAndAlbum(this)
                checkEmpty()
            } else {
                checkEmpty()
            }
        }

    override fun createBinding(): ActivityAudioBinding =
        ActivityAudioBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        // The provider is scoped to this activity, so the same AudioViewModel survives
        // configuration changes. The navigator is set right away so the view model can call
        // onLoadAudioSuccess.
        mAudioViewModel = ViewModelProvider(this)[AudioViewModel::class.java]
        mAudioViewModel?.setNavigator(this)
        sharedPreferencesManager = SharedPreferencesManager(this)

        // Ads are skipped entirely for purchased users, and showBannerAds adds its own check for
        // organic users.
        if (!isPurchased()) {
            showBannerAds()
            showIntersAds(this)
        }

        setClickBack()
        onClickReloadDevice()
        onClickCast()
        onClickBgDialog()
        onClickCancel()
        // checkPermission starts loading when access is already granted, and checkEmpty then sets
        // the empty or list visibility from whatever listAudio holds.
        checkPermission()
        checkEmpty()

        // The flag makes the screen-entry event fire only while isScreenAudio is still false, so
        // re-creating the activity does not log it again.
        if (!Globals.isScreenAudio) {
            logEventScreenEntry(this, "AudioScreen", Globals.previousScreen)
            Globals.isScreenAudio = true
        }
    }

    private fun showBannerAds() {
        // Organic users never see the banner, even when they have not purchased.
        if (Globals.isOrganicUser) return

        binding.lineBannerAd.visibility = View.VISIBLE
        binding.adFrame.visibility = View.VISIBLE
        BannerAds.showBannerAudio(
            this,
            -1,
            binding.adFrame,
            binding.progressLoading,
            binding.lineBannerAd
        )
    }

    private fun checkPermission() {
        // Android 13 (TIRAMISU) and later read audio through READ_MEDIA_AUDIO, while older
        // versions need READ_EXTERNAL_STORAGE. In both branches the banner area is hidden while
        // the permission dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, READ_MEDIA_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                showDialogRequestPermissionAudio()
            } else {
                mAudioViewModel?.loadAllAudiosAndAlbum(this)
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                showDialogRequestPermissionAudio()
            } else {
                mAudioViewModel?.loadAllAudiosAndAlbum(this)
            }
        }
    }

    private fun showDialogRequestPermissionAudio() {
        val dialogBinding = DialogPermissionPhotoVideoBinding.inflate(layoutInflater)
        val dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)

        dialog.window?.apply {
            val dm = Resources.getSystem().displayMetrics
            // Width is the full system screen width minus a 16 dp margin on each side. For
            // example, if convertDpToPx(16) gives 48 px, a 1080 px screen yields 1080 − 96 = 984
            // px.
            val dialogWidth = dm.widthPixels - convertDpToPx(16) * 2
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val windowAttributes = attributes
            windowAttributes.gravity = Gravity.CENTER
            attributes = windowAttributes
        }
        dialog.show()

        dialogBinding.txtContent.text = getString(R.string.allow_us_to_access_your_music)

        // Closing or denying only dismisses the dialog: no request is made and the counter is left
        // unchanged.
        dialogBinding.imgClose.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.btnDeny.setOnClickListener {
            dialog.dismiss()
        }

        dialogBinding.btnAllowAccess.setOnClickListener {
            // The request counter is stored in shared preferences, so it persists across launches.
            // Trace: the first tap reads 0, saves 1 and requests; the second reads 1, saves 2 and
            // requests; the third reads 2 and opens settings.
            val countPermission = sharedPreferencesManager?.getInt("count_permission_audio", 0)
            // The block runs only when sharedPreferencesManager is non-null, otherwise the tap
            // does nothing.
            countPermission?.let {
                // After two system requests, send the user to the app settings instead
                if (countPermission >= 2) {
                    isOpenSettings = true
                    openPermissionSettings()
                    dialog.dismiss()
                } else {
                    // The counter is increased before the system prompt opens, so a request counts
                    // even if the user dismisses it.
                    sharedPreferencesManager?.saveInt("count_permission_audio", it + 1)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Globals.isShowingRequestPermission is set before each launch so shared
                        // code can tell a system permission prompt is on screen.
                        Globals.isShowingRequestPermission = true
                        requestMultiplePermission.launch(READ_MEDIA_AUDIO)
                    } else {
                        Globals.isShowingRequestPermission = true
                        requestMultiplePermission.launch(READ_EXTERNAL_STORAGE)
                    }
                    dialog.dismiss()
                }
            }
        }
    }

    private fun checkEmpty() {
        // A null view model and an empty list both count as empty, and both show the empty layout.
        if ((mAudioViewModel?.listAudio?.size ?: 0) > 0) {
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerMenuType.visibility = View.VISIBLE
            binding.audioRecycler.visibility = View.VISIBLE
        } else {
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.recyclerMenuType.visibility = View.GONE
            binding.audioRecycler.visibility = View.GONE
        }
    }

    private fun checkWifiConnected() {
        val ssid = ""
        if (ssid.isNotEmpty()) {
            binding.tvNameWifiStatus.text =
                "${getString(R.string.txt_wifi_connected)} "
        }
    }

    /**
     * Runs on every resume. It copies the global device into mDevice, shows the connected state
     * and listens for later changes, replacing the listener of an earlier resume.
     */
    private fun checkInitDeviceControl() {
        // When no global device exists nothing changes, and any earlier mDevice and listener stay
        // as they were.
        if (Globals.mDevice != null) {
            // The old listener is detached before reassigning, so repeated resumes on the same
            // device do not stack listeners.
            mDevice?.removeListener(deviceListener)
            mDevice = Globals.mDevice
            connectionSuccess()
            deviceListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    // isDisconnected is true only after an onDeviceDisconnected, and it selects
                    // the reconnect message instead of the connect one.
                    if (isDisconnected) {
                        showSnackBar(
                            Constants.TYPE_RECONNECT,
                            "${getString(R.string.txt_message_reconnect)} ${device?.friendlyName}"
                        )
                    } else {
                        showSnackBar(
                            Constants.TYPE_CONNECT,
                            "${getString(R.string.txt_message_connected)} ${device?.friendlyName}"
                        )
                    }
                    // Both the global and the local reference are updated so code reading
                    // Globals.mDevice sees the ready device.
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()
                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    // Marks the next onDeviceReady as a reconnect. Globals.mDevice is cleared
                    // with mDevice, so picking a track opens device selection.
                    isDisconnected = true
                    mDevice = null
                    Globals.mDevice = null
                    showSnackBar(
                        Constants.TYPE_DISCONNECT,
                        "${getString(R.string.txt_message_disconnect)} ${device?.friendlyName}"
                    )
                    connectionFail()
                }

                // Pairing requests and capability changes are ignored on this screen.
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

                // Unlike a disconnect, a failed connection keeps mDevice and Globals.mDevice and
                // only shows the failure state.
                override fun onConnectionFailed(
                    device: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    showSnackBar(
                        Constants.TYPE_DISCONNECT, getString(R.string.txt_failed_connection_to, device?.friendlyName)
                    )
                    connectionFail()
                }
            }
            // The listener is attached to the newly copied device only after mDevice has been
            // reassigned.
            mDevice?.addListener(deviceListener)
        }
    }

    private fun initRecycleViewDevice() {
        // Nested scrolling is off so the device list does not take scroll gestures from its
        // parent.
        binding.rvListDevice.isNestedScrollingEnabled = false
        binding.rvListDevice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun onClickCancel() {
        binding.btCancel.setOnClickListener {
            closeConnectDeviceDialog()
        }
    }

    private fun onClickReloadDevice() {
        val rotate = RotateAnimation(
            0f,
            360f * 10,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 7000
        rotate.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun onClickCast() {
        // The cast icon always opens device selection, whatever the connection state.
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    private fun onClickBgDialog() {
        // Tapping the backdrop closes both the device list and the connected-device overlays.
        binding.bgDialog.setOnClickListener {
            closeDeviceDialog()
            closeConnectDeviceDialog()
        }
    }

    private fun closeConnectDeviceDialog() {
        binding.bgDialog.visibility = View.GONE
        binding.csDialogConnected.visibility = View.GONE
    }

    private fun openDeviceDialog() {
        binding.bgDialog.visibility = View.VISIBLE
        binding.csDialog.visibility = View.VISIBLE
    }

    private fun closeDeviceDialog() {
        binding.bgDialog.visibility = View.GONE
        binding.csDialog.visibility = View.GONE
    }

    private fun checkAdsBanner() {
        // Runs only once after returningFromScreen is set: the flag is cleared, then the banner is
        // shown for non-purchased users with a network connection and hidden otherwise.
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

    override fun onResume() {
        super.onResume()
        // Back from the app settings: a permission granted there loads the audio now.
        if (isOpenSettings) {
            isOpenSettings = false
            // Uses the same version split as checkPermission to pick which permission to check.
            if (ContextCompat.checkSelfPermission(this, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) READ_MEDIA_AUDIO else READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                mAudioViewModel?.loadAllAudiosAndAlbum(this)
                checkEmpty()
            }
        }
        // Device control is refreshed on every resume, so a device connected on another screen
        // shows here on return.
        checkInitDeviceControl()
        initRecycleView()
        initRecyclerFolder()
        checkWifiConnected()
        initRecycleViewDevice()
        checkAdsBanner()
        Globals.previousScreen = "AudioScreen"
    }

    override fun onDestroy() {
        // The listener is detached before destruction so the device stops calling back into this
        // activity.
        mDevice?.removeListener(deviceListener)
        super.onDestroy()
    }

    private fun setClickBack() {
        binding.imgBack.setOnClickListener { finish() }
    }

    private fun initRecyclerFolder() {
        binding.recyclerMenuType.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun initRecycleView() {
        binding.audioRecycler.apply {
            // Runs on every resume. The itemDecorationCount check keeps the 16-spacing decoration
            // from being added again each time.
            hasFixedSize()
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            layoutManager = LinearLayoutManager(this@AudioActivity)
            if (itemDecorationCount == 0) {
                addItemDecoration(SpacesItemDecoration(16))
            }
        }
    }

    override fun onLoadAudioSuccess(
        audioFolderItem: AudioFolderItem,
        mListAlbums: ArrayList<String>
    ) {
        // Lists render only when listAudio has items. Otherwise just the banner is hidden; the
        // empty layout is left to checkEmpty.
        if ((mAudioViewModel?.listAudio?.size ?: 0) > 0) {
            // The track list shows audioFiles from the folder item passed in, and the album strip
            // shows the album names.
            fillDataRecycleView(audioFolderItem.audioFiles)
            fillDataRecycleAlbum(mListAlbums)
            // The banner is shown again once there is content, since checkPermission hid it while
            // the permission was missing.
            if (!isPurchased()) {
                showBannerAds()
            }
        } else {
            binding.lineBannerAd.visibility = View.GONE
            binding.adFrame.visibility = View.GONE
        }
    }

    private fun fillDataRecycleAlbum(mListAlbums: ArrayList<String>) {
        // A new adapter is built on each load, and its selection is restored from the view model's
        // current album position so the highlighted tab matches the shown tracks.
        folderAdapter = TypeFolderAdapter(mListAlbums.map {
            FolderModel(it)
        }, this)
        mAudioViewModel?.let { folderAdapter?.setSelectedItem(it.getCurrentAlbumPosition()) }
        binding.recyclerMenuType.adapter = folderAdapter
    }

    private fun fillDataRecycleView(audioList: ArrayList<AudioItem>) {
        // Each call replaces the adapter, so the list is swapped rather than updated in place.
        audioAdapter = AudioAdapter(
            audioList = audioList,
            clickItem = this
        )
        binding.audioRecycler.adapter = audioAdapter
    }

    override fun onClickItemFolder(position: Int) {
        // The view model switches albums first. If currentAlbum is then null, the previous track
        // list stays on screen.
        mAudioViewModel?.setCurrentAlbum(position)
        mAudioViewModel?.currentAlbum?.let { fillDataRecycleView(it) }
    }

    override fun onItemClick(position: Int) {
        // Without a globally connected device the tap opens device selection instead of playback.
        if (Globals.mDevice == null) {
            startActivity(DeviceCastActivity::class.java)
        } else {
            val intent = Intent(this, AudioPreviewActivity::class.java)
            // The current album list is passed through Globals.listAudio, and the extra position
            // indexes into that same list.
            Globals.listAudio = mAudioViewModel?.currentAlbum
            intent.apply { putExtra("KEY_DATA_POSITION", position) }
            startActivityForResult(intent, 101)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The interstitial is shown only when the preview started with request code 101 returns
        // RESULT_OK and the user has not purchased.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (!isPurchased()) {
                showIntersAds(this)
            }
        }
    }

    private fun resetExitCount() {
        sharedPreferencesManager?.saveInt("count_of_cast_inters_ads", 0)
    }
}
