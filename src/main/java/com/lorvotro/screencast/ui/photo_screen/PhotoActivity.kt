/*
 * Shows the device's photos in a three-column grid with a horizontal folder filter above it, and
 * mixes native ad slots into the grid when ads apply. Loading starts in getAllPhoto or
 * onClickItemFolder, which ask the view model for images. The result comes back through
 * getListImageSuccess, which stores the photo list and calls refactorList to build listItem, the
 * mixed list the photo adapter reads through count and getPhotoItem. onResume resets the lists,
 * rebuilds both adapters and reloads each time it runs, while initControls checks the read
 * permission and starts the ads. The cast device comes from Globals.mDevice and is watched by a
 * listener that keeps the global and local references in step.
 */
package com.lorvotro.screencast.ui.photo_screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityPhotoBinding
import com.lorvotro.screencast.databinding.DialogPermissionPhotoVideoBinding
import com.lorvotro.screencast.model.FolderModel
import com.lorvotro.screencast.model.PhotoItem
import com.lorvotro.screencast.model.PhotoItemWrapper
import com.lorvotro.screencast.service.LocalFileService
import com.lorvotro.screencast.ui.ads.BannerAds
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.preview_photo.PreviewPhotoActivity
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.Utils
import com.lorvotro.screencast.utils.extensions.startActivityForResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PhotoActivity : BaseActivity<ActivityPhotoBinding>(), PhotoAdapter.IPhoto,
    TypeFolderAdapter.IFolder, PhotoNavigator {
    /**
     * Set first thing in initControls; because every use goes through a safe call, any call made
     * before then does nothing.
     */
    var photoViewModel: PhotoViewModel? = null
    /**
     * Replaced with a new adapter on every onResume; the grid's span lookup reads this field, so
     * it always asks the adapter currently in use.
     */
    private var photoAdapter: PhotoAdapter? = null
    private var folderAdapter: TypeFolderAdapter? = null
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    override fun createBinding(): ActivityPhotoBinding {
        return ActivityPhotoBinding.inflate(layoutInflater)
    }
    /**
     * Ad slots that refactorList uses in order; while this is null, refactorList inserts no ads.
     */
    var listNativeAds: MutableList<PhotoItemWrapper.NativeAdItem>? = null
    /**
     * Kept in a field so the same listener object can be removed from the old device when the
     * device changes and again in onDestroy.
     */
    private var deviceListener: ConnectableDeviceListener? = null
    override fun initControls(savedInstanceState: Bundle?) {
        photoViewModel = ViewModelProvider(this).get(PhotoViewModel::class.java)
        // Registering as navigator is what routes loaded images back into getListImageSuccess.
        photoViewModel?.setNavigator(this)
        sharedPreferencesManager = SharedPreferencesManager(this)
        if (!isPurchased()) {
            showBannerAds()
            loadNativeAds()
            showIntersAds(this)
        }
        onClickBack()
        onClickCast()
        checkPermission()
        // getListImageSuccess calls checkEmpty again once photos arrive, so the state set here is
        // only the starting one.
        checkEmpty()
        // The flag stays set after the first entry, so the screen-entry event is logged once
        // rather than on every creation.
        if (!Globals.isScreenPhoto) {
            logEventScreenEntry(this, "PhotoScreen", Globals.previousScreen)
            Globals.isScreenPhoto = true
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires; it asks for a single permission.
     */
    private val requestMultiplePermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                getAllPhoto()
                checkEmpty()

            } else {
                // On denial the list stays empty, so the empty layout is shown in place of the
                // grid and folders.
                checkEmpty()
            }
        }

    private fun getAllPhoto() {
        photoViewModel?.getAllImages(this)
    }

    private fun loadNativeAds() {
        // The ads of an earlier load leave the grid here, so they are released.
        listNativeAds?.forEach { it.ad?.destroy() }
        // Five placeholders marked isLoading reserve the ad positions in the grid while the real
        // ads load.
        listNativeAds = MutableList(5) {
            PhotoItemWrapper.NativeAdItem(null, true)
        }
        // Redraws the grid now so the placeholders appear straight away.
        photoViewModel?.listPhoto?.let {
            refactorList(
                it
            )
        }
        // Counts every callback, including ones that return no ad, so the cleanup below runs only
        // once all five requests have answered.
        var loadedCount = 0
        repeat(5) {
            NativeAds.loadNativeAdsItem(this) { ad ->
                ad?.let { nativeAd ->
                    val placeholderIndex =
                        listNativeAds?.indexOfFirst { it.isLoading == true } ?: -1
                    // Each loaded ad fills the first placeholder still loading; for example, after
                    // two ads have arrived the third goes into index 2.
                    if (placeholderIndex != -1) {
                        listNativeAds?.set(
                            placeholderIndex,
                            PhotoItemWrapper.NativeAdItem(nativeAd, false)
                        )
                    } else {
                        // Reached when no placeholder is left, so an ad with no slot is destroyed
                        // instead of kept.
                        nativeAd.destroy()
                    }
                }

                loadedCount++
                if (loadedCount == 5) {
                    // Drops placeholders whose ad never came; if 3 of 5 loaded, the list shrinks
                    // to 3 and refactorList inserts only 3 ads.
                    listNativeAds = listNativeAds?.filter { it.isLoading == false }?.toMutableList()
                    photoViewModel?.listPhoto?.let {
                        refactorList(
                            it
                        )
                    }
                }

            }
        }
    }

    private fun showBannerAds() {
        if (Globals.isOrganicUser) return
        binding.lineBannerAd.visibility = View.VISIBLE
        binding.adFrame.visibility = View.VISIBLE
        BannerAds.showBannerPhoto(
            this,
            -1,
            binding.adFrame,
            binding.progressLoading,
            binding.lineBannerAd
        )
    }

    private fun checkAdsBanner() {
        // Only hides the banner; showing it is left to showBannerAds.
        if (isPurchased() || !isNetworkAvailable() || Globals.isOrganicUser) {
            binding.adFrame.visibility = View.GONE
            binding.lineBannerAd.visibility = View.GONE
        }

    }

    override fun onResume() {
        super.onResume()
        // The device check runs before the list reload, so the connection state is current when
        // the screen refreshes.
        checkInitDeviceControl()
        // Both lists are cleared before customFolder fills listFolder, and initRecyclerFolder must
        // run after customFolder because the folder adapter takes the list reference when it is
        // constructed.
        photoViewModel?.listPhoto = arrayListOf()
        photoViewModel?.listFolder = arrayListOf()
        photoAdapter = PhotoAdapter(this)
        customFolder()
        initRecyclePhoto()
        initRecyclerFolder()
        getAllPhoto()
        checkAdsBanner()
        // Loads new ads only when returningFromScreen is set, and clears the flag so the next
        // resume does not reload again.
        reloadNative()
        Globals.previousScreen = "PhotoScreen"
    }

    private fun reloadNative() {
        if (returningFromScreen) {
            returningFromScreen = false
            if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
                loadNativeAds()
            }

        }
    }

    private fun showDialogRequestPermissionImage() {
        val dialogBinding = DialogPermissionPhotoVideoBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)
        val params = dialog.window?.attributes
        // The dialog is the full screen width minus convertDpToPx(16) on each side; if that call
        // returns 48, a 1080px-wide screen gives 984px.
        dialog.window?.setLayout(
            Resources.getSystem().displayMetrics.widthPixels - convertDpToPx(16) * 2,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        params?.gravity = Gravity.CENTER
        dialog.window?.attributes = params
        dialog.show()
        dialogBinding.imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnDeny.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.btnAllowAccess.setOnClickListener {
            // The count is stored in shared preferences, so it persists across launches; it starts
            // at 0.
            val countPermission =
                sharedPreferencesManager?.getInt("count_permission_image", 0)
            countPermission?.let {
                // After two requests, send the user to the app settings instead
                if (it >= 2) {
                    openPermissionSettings()
                    dialog.dismiss()
                } else {
                    // The count goes up before each request, so values 0 and 1 launch the system
                    // prompt and any value of 2 or more goes to settings.
                    sharedPreferencesManager?.saveInt("count_permission_image", it + 1)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Globals.isShowingRequestPermission = true
                        requestMultiplePermission.launch(Manifest.permission.READ_MEDIA_IMAGES)
                    } else {
                        Globals.isShowingRequestPermission = true
                        requestMultiplePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                    }
                    dialog.dismiss()
                }
            }

        }

    }

    private fun checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 (TIRAMISU) and later, image access is granted through
            // READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The banner stays hidden while the app has no image access.
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                showDialogRequestPermissionImage()
            } else {
                getAllPhoto()
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
                showDialogRequestPermissionImage()
            } else {
                getAllPhoto()
            }
        }
    }

    private fun checkEmpty() {
        // Elvis binds tighter than the comparison here, so this reads as (size ?: 0) > 0, and a
        // null view model or list counts as empty.
        if (photoViewModel?.listPhoto?.size ?: 0 > 0) {
            binding.layoutEmpty.visibility = View.GONE
            binding.recyclerPhoto.visibility = View.VISIBLE
            binding.recyclerMenuType.visibility = View.VISIBLE
        } else {
            binding.recyclerMenuType.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.recyclerPhoto.visibility = View.GONE
        }
    }

    private fun initLocalFileService() {
        startService(Intent(this, LocalFileService::class.java))
    }

    override fun onDestroy() {
        stopService(Intent(this, LocalFileService::class.java))
        // Detaches the listener so the device stops calling into a destroyed activity.
        mDevice?.removeListener(deviceListener)
        super.onDestroy()
    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    private fun checkInitDeviceControl() {
        // Runs only when a global device exists, and takes the listener off the previous mDevice
        // before switching, so no device is left holding the old listener.
        Globals.mDevice?.let {
            mDevice?.removeListener(deviceListener)
            mDevice = Globals.mDevice
            connectionSuccess()
            deviceListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(connectableDevice: ConnectableDevice?) {
                    // isDisconnected is set by onDeviceDisconnected, so a device that comes back
                    // after a drop gets the reconnect message.
                    if (isDisconnected) {
                        showSnackBar(
                            Constants.TYPE_RECONNECT,
                            getString(R.string.txt_message_reconnect) + " " + connectableDevice?.friendlyName
                        )
                    } else {
                        showSnackBar(
                            Constants.TYPE_CONNECT,
                            getString(R.string.txt_message_connected) + " " + connectableDevice?.friendlyName
                        )
                    }
                    // The ready device becomes both the global and the local device, which lets
                    // onClickPhoto open the preview again.
                    Globals.mDevice = connectableDevice
                    mDevice = connectableDevice
                    isDisconnected = false
                    connectionSuccess()
                }

                override fun onDeviceDisconnected(connectableDevice: ConnectableDevice?) {
                    isDisconnected = true
                    // Both references are cleared, so onClickPhoto opens device selection.
                    mDevice = null
                    Globals.mDevice = null
                    showSnackBar(
                        Constants.TYPE_DISCONNECT,
                        getString(R.string.txt_message_disconnect) + " " + connectableDevice?.friendlyName
                    )
                    connectionFail()
                }

                override fun onPairingRequired(
                    connectableDevice: ConnectableDevice?,
                    device: DeviceService?,
                    pairingType: DeviceService.PairingType?
                ) {
                }

                override fun onCapabilityUpdated(
                    connectableDevice: ConnectableDevice?,
                    addCap: MutableList<String>?,
                    removeCap: MutableList<String>?
                ) {
                }

                override fun onConnectionFailed(
                    connectableDevice: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    // Uses the same disconnect snackbar type, and updates the connection UI
                    // through connectionFail, but leaves both device references unchanged.
                    showSnackBar(
                        Constants.TYPE_DISCONNECT,
                        getString(
                            R.string.txt_failed_connection_to,
                            connectableDevice?.friendlyName
                        )
                    )
                    connectionFail()
                }

            }
            mDevice?.addListener(deviceListener)
        }
    }

    private fun initRecyclerFolder() {
        folderAdapter =
            TypeFolderAdapter(photoViewModel?.listFolder, this)
        binding.recyclerMenuType.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerMenuType.adapter = folderAdapter
    }

    private fun customFolder() {
        // The "all photos" entry is put at index 0, which onClickItemFolder treats as a request to
        // reload every image.
        val allPhotoEntry = arrayListOf<FolderModel>()
        allPhotoEntry.add(FolderModel(getString(R.string.txt_all_photo)))
        // If no folder list is returned, listFolder stays as the empty list set in onResume.
        if (Utils.getListFolder(this) != null) {
            val listFolder = Utils.getListFolder(this)
            listFolder?.addAll(0, allPhotoEntry)
            photoViewModel?.listFolder = listFolder
        }
    }

    private fun onClickBack() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclePhoto() {
        // Three columns; the span lookup below lets ad rows take all three spans while each photo
        // takes one.
        val gridManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (photoAdapter?.getItemViewType(position)) {
                    PhotoAdapter.VIEW_TYPE_AD -> 3  // full-width item
                    else -> 1
                }
            }
        }
        binding.recyclerPhoto.layoutManager = gridManager
        binding.recyclerPhoto.adapter = photoAdapter
    }

    /**
     * Counts the mixed list, so ad slots are included in the adapter's item count.
     */
    override val count: Int get() {
        return photoViewModel?.listItem?.size ?: 0
    }

    override fun getPhotoItem(position: Int): PhotoItemWrapper? {
        return photoViewModel?.listItem?.get(position)
    }

    override val context: Context get() {
        return this
    }

    override fun onClickPhoto(position: Int) {
        // With no cast device, a tap opens device selection instead of the preview.
        if (Globals.mDevice == null) {
            startActivity(DeviceCastActivity::class.java)
        } else {
            val bundle = Bundle()
            // The photo-only list is shared through Globals for the preview screen to read.
            Globals.listPhoto = photoViewModel?.listPhoto
            // The grid position counts ad slots, but the preview indexes the photo-only list.
            bundle.putInt("position", photoViewModel?.listItem?.take(position)?.count { it is PhotoItemWrapper.Image } ?: position)
            // Request code 101 is the one onActivityResult checks below.
            startActivityForResult(PreviewPhotoActivity::class.java, 101, bundle)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An interstitial is shown only after the preview returns RESULT_OK, and only for users
        // who have not purchased.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (!isPurchased()) {
                    showIntersAds(this)
                }
            }
        }
    }

    private fun resetExitCount() {
        sharedPreferencesManager?.saveInt("count_of_cast_inters_ads", 0)
    }


    override fun onClickItemFolder(position: Int) {
        val folderName = photoViewModel?.listFolder?.get(position)?.content
        // Index 0 is the "all photos" entry added by customFolder, so it reloads all images
        // instead of filtering by folder.
        if (position == 0) {
            getAllPhoto()
        } else {
            photoViewModel?.getImageOfFolder(this, folderName, position)
        }
    }

    override fun getListImageSuccess(listImage: ArrayList<PhotoItem>) {
        // Stored before checkEmpty runs, because checkEmpty reads listPhoto to decide what to
        // show.
        photoViewModel?.listPhoto = listImage
        checkEmpty()
        refactorList(listImage)
        // The banner is shown only when there are photos and the ad conditions hold; otherwise it
        // is hidden.
        if ((photoViewModel?.listPhoto?.size ?: 0) > 0) {
            if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
                showBannerAds()
            } else {
                binding.lineBannerAd.visibility = View.GONE
                binding.adFrame.visibility = View.GONE
            }
        } else {
            binding.lineBannerAd.visibility = View.GONE
            binding.adFrame.visibility = View.GONE

        }
    }

    fun refactorList(listImage: ArrayList<PhotoItem>) {
        val listRe = arrayListOf<PhotoItemWrapper>()
        var adIndex = 0

        // Insert a native ad after every sixth photo, up to five ads
        listImage.forEachIndexed { index, image ->
            listRe.add(PhotoItemWrapper.Image(image))
            // With 14 photos, ads go after the photos at index 5 and 11, so they land at positions
            // 6 and 13 of a 16-item list; adIndex moves forward only when a slot exists, so a
            // short ad list stops the insertions early.
            if ((index + 1) % 6 == 0 && adIndex < 5) {
                if (!isPurchased() && !Globals.isOrganicUser)
                    listNativeAds?.getOrNull(adIndex)?.let {
                        listRe.add(it)
                        adIndex++
                    }
            }
        }

        // The whole mixed list is rebuilt and replaced, so the adapter is told the entire data set
        // changed.
        photoViewModel?.listItem = listRe

        photoAdapter?.notifyDataSetChanged()
    }

}
