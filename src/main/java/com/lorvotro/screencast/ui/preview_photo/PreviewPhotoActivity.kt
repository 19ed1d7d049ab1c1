/*
 * Shows the chosen photos in a swipeable pager with a horizontal thumbnail strip, keeps the two in
 * step, and casts each newly selected photo to the connected device. onGetDataIntent copies
 * Globals.listPhoto into the view model's listSlider. The pager adapter and the thumbnail adapter
 * are both given that same list, so initControls has to fill it first. The pager, the arrow
 * buttons, thumbnail taps and the slideshow runnable all move the current page, and
 * previousPagePosition records the last page. After a cast succeeds, PreviewPhotoPlayStateListener
 * checks the play state. If the app is in the background, its error dialog is deferred through
 * isPendingShowDialog until onResume.
 */
package com.lorvotro.screencast.ui.preview_photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.lorvotro.connect_sdk.core.MediaInfo
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.capability.MediaControl
import com.lorvotro.connect_sdk.service.capability.MediaPlayer
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.connect_sdk.service.sessions.LaunchSession
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityPreviewPhotoBinding
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.model.SliderItems
import com.lorvotro.screencast.service.LocalFileService
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.dialog.CastErrorCallBack
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.Utils
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class PreviewPhotoActivity : BaseActivity<ActivityPreviewPhotoBinding>(),
    PhotoPreviewAdapter.IPreview {


    /**
     * Runs the slideshow runnable on the thread that creates the activity. Pending runs are
     * removed in onPause and onStop, and when the play button pauses the slideshow.
     */
    private val sliderHandler = Handler()
    /**
     * Moves forward one page on each run and posts itself again after 5000 ms until the last page
     * is reached. Example with maxItem 4 and current page 1: the page becomes 2, and 2 < 3, so it
     * posts again. The next run makes it 3, which does not post and resets the icon to play. Each
     * page change also reaches onPageSelected, which casts the page.
     */
    private val sliderRunnable = object : Runnable {
        override fun run() {
            binding.viewPagerImageSlider.currentItem = binding.viewPagerImageSlider.currentItem + 1
            if (binding.viewPagerImageSlider.currentItem < maxItem - 1) {
                sliderHandler.postDelayed(this, 5000)
            }
            if (binding.viewPagerImageSlider.currentItem == maxItem - 1) {
                checkPlay = false
                binding.imgPlay.setImageResource(R.drawable.ic_play_video)
            }
        }
    }
    /**
     * Item count of the pager adapter, set once in customViewPager2, or 0 when there is no
     * adapter. It is the upper bound for both the slideshow and the Next button.
     */
    private var maxItem: Int = 0
    /**
     * Starting page index taken from the intent extra "position"; Bundle.getInt gives 0 when the
     * key is absent. index() hands it to the thumbnail adapter.
     */
    private var position = 0
    /**
     * Last selected page. The arrow buttons step from it, and selectItemRecyclerView compares
     * against it to pick the thumbnail scroll direction.
     */
    private var previousPagePosition: Int = 0
    /**
     * True while the slideshow is running; it decides whether the play button starts or stops it.
     */
    private var checkPlay = false
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    /**
     * Session from the last successful displayImage; onDestroy uses it to close the media on the
     * device.
     */
    private var mLaunchSession: LaunchSession? = null
    private var mMediaControl: MediaControl? = null
    var mAdapter: PhotoPreviewAdapter? = null
    var viewModel: PreviewPhotoViewModel? = null
    private var deviceListener: ConnectableDeviceListener? = null

    /**
     * Set by PreviewPhotoPlayStateListener when a failed cast is detected while the app is in the
     * background, so that onResume can show the dialog later.
     */
    var isPendingShowDialog = false

    override fun createBinding(): ActivityPreviewPhotoBinding {

        return ActivityPreviewPhotoBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()

        // Lets PreviewPhotoPlayStateListener show dialogs again; onDestroy sets it back to true.
        Globals.isPhotoPreviewFinish = false

        // Retry casts the photo that the thumbnail adapter reports as selected; nothing is cast if
        // that is null.
        if (isPendingShowDialog){
            showDialogCastError(Constants.TYPE_ERROR_IMAGE, object : CastErrorCallBack{
                override fun onClickCancel() {
                    closeDialogCastError()
                }

                override fun onClickRetry() {
                    closeDialogCastError()
                    val currentIndex = mAdapter?.getSelectedItem()
                    if (currentIndex != null) {
                        viewModel?.listSlider?.get(currentIndex)?.let { startCastImage(it.path) }
                    }
                }

            })
            // Cleared here so the deferred dialog appears only once.
            isPendingShowDialog = false
        }
        Globals.previousScreen = "PreviewPhotoScreen"

        // Recomputed on every resume because purchase state and network can change; only
        // initControls actually loads an ad.
        if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE

        } else {
            binding.layoutAds.visibility = View.GONE
        }
    }

    override fun initControls(savedInstanceState: Bundle?) {
        sharedPreferencesManager = SharedPreferencesManager(this)
        viewModel = ViewModelProvider(this)[PreviewPhotoViewModel::class.java]


        if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE
            showNativeAds()

        } else {
            binding.layoutAds.visibility = View.GONE
        }
        initLocalFileService()
        // Must run before customViewPager2 and initRecyclerViewPhotoPreview, which pass listSlider
        // to their adapters and use position for the initial page and scroll.
        onGetDataIntent()
        onClickBack()
        customViewPager2()
        initRecyclerViewPhotoPreview()
        onClickNext()
        onClickPrevious()
        onClickPlay()
        onClickCast()
        // Runs after the adapters exist, because its delayed cast reads the thumbnail adapter's
        // selected item.
        checkInitDeviceControl()
        setResult(Activity.RESULT_OK)
        // The screen-entry event is logged only while Globals.isScreenPhotoPreview is false, and
        // that flag is then set.
        if (!Globals.isScreenPhotoPreview) {
            logEventScreenEntry(
                this,
                "PreviewPhotoScreen",
                Globals.previousScreen
            )
            Globals.isScreenPhotoPreview = true
        }

    }

    private fun showNativeAds() {
        // On load, the spinner is hidden and the frame shown; an ad layout is inflated only if an
        // ad object is available. On failure the whole ads area is hidden.
        NativeAds.loadNativeAdsPhotoPreview(this, onAdLoaded = {
            binding.adFrame.visibility = View.VISIBLE
            binding.loadingNativeAds.visibility = View.GONE
            if (NativeAds.getNativeAdPhotoPreview() != null) {
                val adBinding: AdUnifiedBinding = AdUnifiedBinding.inflate(layoutInflater)
                NativeAds.showNativeAdPhotoPreview(binding.adFrame, adBinding)
            }
        }, onAdFailed = {
            binding.layoutAds.visibility = View.GONE
        })
    }


    private fun initLocalFileService() {
        startService(Intent(this, LocalFileService::class.java))
    }


    override fun onDestroy() {
        Globals.isPhotoPreviewFinish = true
        // Closes the media on the device only when both a global device and a launch session
        // exist.
        if (Globals.mDevice != null && mLaunchSession != null) {
            Globals.mDevice?.getCapability(MediaPlayer::class.java)?.closeMedia(mLaunchSession, null)
        }
        stopService(Intent(this, LocalFileService::class.java))
        nativeAdPhoto?.destroy()
        mDevice?.removeListener(deviceListener)
        super.onDestroy()

    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }


    private fun checkInitDeviceControl() {
        // Does nothing unless a device was already chosen elsewhere, in which case no listener is
        // attached and no delayed cast is scheduled.
        if (Globals.mDevice != null) {
            this.mDevice = Globals.mDevice
            connectionSuccess()
            deviceListener = object : ConnectableDeviceListener {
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

                // Shows the device name in a failure snackbar, then switches the UI to its failed
                // state.
                override fun onConnectionFailed(
                    device: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    showSnackBar(
                        type = Constants.TYPE_DISCONNECT,
                        message = getString(R.string.txt_failed_connection_to, device?.friendlyName)
                    )
                    connectionFail()
                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    // Read by onDeviceReady to choose a "reconnected" or "connected" message. The
                    // global device is cleared too, as other screens then offer device selection.
                    isDisconnected = true
                    mDevice = null
                    Globals.mDevice = null
                    showSnackBar(
                        type = Constants.TYPE_DISCONNECT,
                        message = getString(R.string.txt_message_disconnect) + " " + device?.friendlyName
                    )
                    connectionFail()
                }

                // Chooses the reconnect or connect message from isDisconnected, then stores the
                // device both globally and locally and clears the flag.
                override fun onDeviceReady(device: ConnectableDevice?) {
                    if (isDisconnected) {
                        showSnackBar(
                            type = Constants.TYPE_RECONNECT,
                            message = getString(R.string.txt_message_reconnect) + " " + device?.friendlyName
                        )
                    } else {
                        showSnackBar(
                            type = Constants.TYPE_CONNECT,
                            message = getString(R.string.txt_message_connected) + " " + device?.friendlyName
                        )
                    }
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()
                }
            }
            this.mDevice?.addListener(deviceListener)
            // Casts the currently selected photo 2000 ms later; if the adapter reports no
            // selection, nothing is sent.
            Handler(Looper.getMainLooper()).postDelayed({
                val currentIndex = mAdapter?.getSelectedItem()
                if (currentIndex != null) {
                    viewModel?.listSlider?.get(currentIndex)?.let { startCastImage(it.path) }
                }
            }, 2000)
        }
    }


    fun startCastImage(path: String) {
         val address = "http://" + Utils.getWiFiIpAddress(this) + ":" + Utils.PORT_LISTEN_DEFAULT + "/clingLocaleFile/"
        val streamURL = address + path
        // Every photo is sent with the image/jpeg MIME type, whatever its actual format.
        val mediaInfo = MediaInfo.Builder(streamURL, "image/jpeg")
            .setTitle("Image")
            .build()
        mDevice?.getCapability(MediaPlayer::class.java)?.displayImage(
            mediaInfo,
            object : MediaPlayer.LaunchListener {
                override fun onSuccess(mediaLaunchObject: MediaPlayer.MediaLaunchObject?) {
                    // Both values are kept: the control is used for the play-state check, and the
                    // session is closed in onDestroy.
                    mMediaControl = mediaLaunchObject?.mediaControl
                    mLaunchSession = mediaLaunchObject?.launchSession
                    // Check after a delay whether the device actually shows the image
                    Handler(Looper.getMainLooper()).postDelayed({
                        mMediaControl?.getPlayState(
                           PreviewPhotoPlayStateListener(this@PreviewPhotoActivity)
                        )
                    }, 5000)
                }
                override fun onError(error: ServiceCommandError?) {
                }
            })
    }

    private fun onClickPlay() {
        binding.imgPlay.setOnClickListener {
            if (!checkPlay) {
                // The first advance happens after 2000 ms; the runnable then uses 5000 ms
                // intervals.
                sliderHandler.postDelayed(sliderRunnable, 2000)
                checkPlay = true
                binding.imgPlay.setImageResource(R.drawable.ic_pause_video)
            } else {
                checkPlay = false
                binding.imgPlay.setImageResource(R.drawable.ic_play_video)
                sliderHandler.removeCallbacks(sliderRunnable)
            }
        }

    }

    private fun initRecyclerViewPhotoPreview() {
        // Shares listSlider with the pager; the activity is passed as IPreview for thumbnail taps
        // and for index().
        mAdapter = PhotoPreviewAdapter(viewModel?.listSlider, this)
        binding.recyclerViewPreview.apply {
            adapter = mAdapter
            layoutManager =
                LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
        }
        // Brings the thumbnail before the start photo into view; for example, a start of 5 scrolls
        // to 4.
        if (position > 0) {
            binding.recyclerViewPreview.scrollToPosition(position - 1)
        }

    }

    private fun customViewPager2() {
        binding.viewPagerImageSlider.apply {

            adapter = SliderAdapter(viewModel?.listSlider)
            // Jumps to the start page without animation before the page-change callback is
            // registered below, so this call does not reach that callback.
            setCurrentItem(position, false)
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2
            // Child 0 is the RecyclerView that ViewPager2 uses internally; its overscroll glow is
            // turned off.
            getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            // Records the start page and the item count that the arrows, the slideshow and the
            // scroll direction depend on.
            previousPagePosition = binding.viewPagerImageSlider.currentItem
            maxItem = binding.viewPagerImageSlider.adapter?.itemCount ?: 0
            val compositePageTransformer = CompositePageTransformer()
            compositePageTransformer.addTransformer(MarginPageTransformer(40))
            // Scales page height by 0.85 + 0.15 × (1 − |offset|). The centred page (offset 0) gets
            // 1.0, its neighbours (±1) get 0.85, and a page halfway across gets 0.925. The
            // lambda's position is the page offset, not the field.
            compositePageTransformer.addTransformer { page, position ->
                val r = 1 - abs(position)
                page.scaleY = 0.85f + r * 0.15f
            }
            setPageTransformer(compositePageTransformer)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Syncs the thumbnails first, then casts the selected page.
                    selectItemRecyclerView(position)
                    viewModel?.listSlider?.get(position)?.let { startCastImage(it.path) }
                }
            })
        }
    }

    /**
     * Highlights the thumbnail, casts the photo, then scrolls one item past it in the direction of
     * travel so the next thumbnail stays visible. Going from 3 to 4 scrolls to 5, going from 4 to
     * 3 scrolls to 2, and page 0 scrolls to 0. The direction is judged against
     * previousPagePosition, so it must be updated only at the end.
     */
    private fun selectItemRecyclerView(position: Int) {
        mAdapter?.setSelectedItem(position)
        viewModel?.listSlider?.get(position)?.let { startCastImage(it.path) }
        if (position == 0) {
            binding.recyclerViewPreview.scrollToPosition(position)
        } else {
            if (position > previousPagePosition) {
                binding.recyclerViewPreview.scrollToPosition(position + 1)
            } else {
                binding.recyclerViewPreview.scrollToPosition(position - 1)
            }

        }
        previousPagePosition = position
    }

    override fun onStop() {
        sliderHandler.removeCallbacks(sliderRunnable)
        super.onStop()
    }

    private fun onClickPrevious() {
        binding.imgPrevious.setOnClickListener {
            // Stops at page 0. setCurrentItem also triggers onPageSelected, which casts the new
            // page.
            if (previousPagePosition > 0) {
                previousPagePosition--
                binding.viewPagerImageSlider.setCurrentItem(previousPagePosition, false)
                mAdapter?.setSelectedItem(previousPagePosition)
                binding.recyclerViewPreview.scrollToPosition(previousPagePosition - 1)
            }
        }
    }

    private fun onClickNext() {
        binding.imgNext.setOnClickListener {
            // Stops at the last page; when maxItem is 0 the button does nothing.
            if (previousPagePosition < maxItem - 1) {
                previousPagePosition++
                binding.viewPagerImageSlider.setCurrentItem(previousPagePosition, false)
                mAdapter?.setSelectedItem(previousPagePosition)
                binding.recyclerViewPreview.scrollToPosition(previousPagePosition + 1)
            }
        }
    }

    private fun onClickBack() {
        // The system back gesture and the on-screen back button both just finish the activity; the
        // callback is tied to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    private fun onGetDataIntent() {
        // Cleared first so a repeated call does not duplicate items.
        viewModel?.listSlider?.clear()
        val bundle = intent.extras
        // Without extras, the list stays empty and position stays 0.
        if (bundle != null) {
            // Photos come from Globals.listPhoto rather than the intent; only each item's path and
            // uri are copied.
            val listPhoto = Globals.listPhoto
            position = bundle.getInt("position")
            if (listPhoto != null) {
                for (i in 0 until listPhoto.size) {
                    viewModel?.listSlider?.add(SliderItems(listPhoto[i].path, listPhoto[i].uri))
                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        sliderHandler.removeCallbacks(sliderRunnable)
    }

    /**
     * Jumps without animation; the page-change callback then updates the thumbnails and casts the
     * photo.
     */
    override fun onClickItemPhotoPreview(position: Int) {
        binding.viewPagerImageSlider.setCurrentItem(position, false)
    }

    /**
     * Returns the starting index from the intent, not the current page.
     */
    override fun index(): Int {
        return position
    }

}
