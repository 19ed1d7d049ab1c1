/*
 * Plays a video muted on the phone while casting the same video to a connected device, and keeps
 * the two in step through shared play, pause, seek and stop controls. initControls runs
 * initVideoData to pick the URL and wire the local VideoView and seek bar, then
 * checkInitDeviceControl schedules startCastVideo two seconds later. startCastVideo launches the
 * media on Globals.mDevice and, on success, stores the MediaControl that the control actions need;
 * most of them return early while it is null. A main-looper runnable copies the VideoView position
 * into the seek bar every second. Error dialogs raised while the app is in the background are held
 * in pending flags until onResume, and onDestroy stops remote playback, the update loop and the
 * file service and detaches the device listener.
 */
package com.lorvotro.screencast.ui.video_screen.video_preview_screen

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri

import com.lorvotro.connect_sdk.core.MediaInfo
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.capability.MediaControl
import com.lorvotro.connect_sdk.service.capability.MediaPlayer.LaunchListener
import com.lorvotro.connect_sdk.service.capability.MediaPlayer.MediaLaunchObject
import com.lorvotro.connect_sdk.service.capability.VolumeControl
import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityVideoPreviewBinding
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.service.LocalFileService
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.dialog.CastErrorCallBack
import com.lorvotro.screencast.ui.video_screen.model.VideoItem
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Utils
import com.lorvotro.screencast.utils.extensions.toFormattedDurationHour
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoPreviewActivity : BaseActivity<ActivityVideoPreviewBinding>() {

    /**
     * Copy of Globals.listVideo, cleared and refilled on every initVideoData call; position
     * indexes into it for the local type.
     */
    private val mListVideo = ArrayList<VideoItem>()
    /**
     * Assigned only by initVideoData; startCastVideo and the delayed casts read it, and a lateinit
     * read before assignment throws.
     */
    private lateinit var mVideoUrl: String
    /**
     * Index of the current item in mListVideo. nextVideo and previousVideo also write it into the
     * intent, because initVideoData reloads it from there.
     */
    private var position = 0
    /**
     * VideoView position saved by onPause. Zero means nothing is saved, so onResume restarts
     * playback only when this is non-zero.
     */
    private var stopPosition = 0
    private var audioManager: AudioManager? = null
    /**
     * Both this and mSeekbarPositionUpdateTask are null while the seek bar update loop is stopped.
     * startUpdatingCallbackWithPosition creates them and stopUpdatingCallbackWithPosition clears
     * them.
     */
    private var mHandler: Handler? = null
    /**
     * Read by the completion listener in setUpVidPlay: when true the same item is recast instead
     * of stopping on the play icon.
     */
    private var mIsLooping = false
    /**
     * Only actionShuffle reads or writes this flag, and it changes nothing but the icon tint.
     */
    private var mIsShuffle = false
    /**
     * Set from the launch result in startCastVideo. While it is null, play, seek, rewind, stop and
     * remote seeking do nothing.
     */
    private var mMediaControl: MediaControl? = null
    private var mSeekbarPositionUpdateTask: Runnable? = null
    /**
     * Set when a non-looping video completes, so the next tap on play relaunches the media instead
     * of sending play.
     */
    private var isVideoCompleted = false
    /**
     * These flags hold a cast error that arrived while Globals.isAppBackground was true. onResume
     * shows the matching dialog and then clears the flag.
     */
    private var isPhoneErrorPending = false
    var isTVErrorPending = false

    /**
     * Read from the KEY_VIDEO_TYPE extra. It chooses between the local list path and the single
     * remote URL path in most methods.
     */
    private var mType = Constants.TYPE_VIDEO_LOCAL

    /**
     * Set from the device mute query in checkMute and cleared after each successful volume change.
     */
    var isMute: Boolean = false

    /**
     * The one listener this screen keeps on the device; each cast replaces it and onDestroy
     * removes it.
     */
    private var deviceListener: ConnectableDeviceListener? = null

    override fun createBinding(): ActivityVideoPreviewBinding {
        return ActivityVideoPreviewBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: initVideoData must assign mVideoUrl before checkInitDeviceControl
     * schedules the cast that reads it. setResult(RESULT_OK) is set up front, so the caller gets
     * OK whichever path later calls finish.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        // Ads show only for users who have not purchased, are online and are not organic. onResume
        // repeats this test but loads nothing new.
        if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE
            showNativeAds()
        } else {
            binding.layoutAds.visibility = View.GONE
        }
        initAudioManager()
        initVideoData()
        setUpAnimClick()
        onClickBack()
        onClickCast()
        checkMute()
        checkInitDeviceControl()
        setResult(RESULT_OK)
        // The screen-entry event is logged only while Globals.isScreenVideoPreview is false, and
        // this block then sets it true.
        if (!Globals.isScreenVideoPreview) {
            logEventScreenEntry(this, "VideoPreviewScreen", Globals.previousScreen)
            Globals.isScreenVideoPreview = true
        }
    }

    private fun showNativeAds() {
        // The first lambda reveals the ad frame and hides the loader. The second hides the whole
        // ad area.
        NativeAds.loadNativeAdsVideoPreview(this, {
            binding.adFrame.visibility = View.VISIBLE
            binding.loadingNativeAds.visibility = View.GONE
            if (NativeAds.getNativeAdVideoPreview() != null) {
                val adViewBinding = AdUnifiedBinding.inflate(layoutInflater)
                NativeAds.showNativeAdVideoPreview(binding.adFrame, adViewBinding)
            }
        }, {
            binding.layoutAds.visibility = View.GONE
        })
    }

    /**
     * Without a global device this returns at once and schedules no cast. Otherwise it swaps in a
     * fresh listener, removing the old one first so callbacks are not doubled.
     */
    private fun checkInitDeviceControl() {
        if (Globals.mDevice == null) {
            return
        }
        mDevice?.removeListener(deviceListener)
        mDevice = Globals.mDevice
        connectionSuccess()
        deviceListener = object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice?) {
                // isDisconnected chooses between the reconnect and the connect message. Then both
                // the global and screen device are set to the ready one, so a later startCastVideo
                // uses it.
                if (isDisconnected) {
                    showSnackBar(
                        Constants.TYPE_RECONNECT, getString(R.string.txt_message_reconnect) + " " + device?.friendlyName
                    )
                } else {
                    showSnackBar(
                        Constants.TYPE_CONNECT, getString(R.string.txt_message_connected) + " " + device?.friendlyName
                    )
                }
                Globals.mDevice = device
                mDevice = device
                isDisconnected = false
                connectionSuccess()
            }

            // Unlike the listener in startCastVideo, this one neither stops remote media nor
            // clears Globals.mDevice on disconnect.
            override fun onDeviceDisconnected(device: ConnectableDevice?) {
                isDisconnected = true
                mDevice = null
                showSnackBar(
                    Constants.TYPE_DISCONNECT, getString(R.string.txt_message_disconnect) + " " + device?.friendlyName
                )
                connectionFail()
            }

            override fun onPairingRequired(
                device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?
            ) {

            }

            override fun onCapabilityUpdated(
                device: ConnectableDevice?, added: List<String>?, removed: List<String>?
            ) {

            }

            override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                showSnackBar(
                    Constants.TYPE_DISCONNECT, getString(R.string.txt_failed_connection_to, device?.friendlyName)
                )
                connectionFail()
            }
        }
        mDevice?.addListener(deviceListener)
        // Runs even if connection callbacks have not fired yet. startCastVideo checks
        // Globals.mDevice itself. A screen already destroyed casts nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed) startCastVideo(mVideoUrl)
        }, 2000)

    }

    /**
     * Opens the device picker. Whatever device is chosen is seen through Globals.mDevice.
     */
    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    private fun initAudioManager() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Both animations are loaded once and shared by all eight buttons. Each button runs its action
     * when the finger is lifted.
     */
    private fun setUpAnimClick() {
        val scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down)
        val scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up)

        setAnimationAndEvent(binding.ivPlayVideo, this::actionPlayVideo, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivPreviousVideo, this::previousVideo, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivNextVideo, this::nextVideo, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivSeekPrevious, this::actionRewind, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivSeekNext, this::actionSeek, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivStop, this::actionStop, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivRepeat, this::actionLoop, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivShuffle, this::actionShuffle, scaleDown, scaleUp)
    }

    /**
     * Steps back 10,000 from the VideoView's current position, clamping at zero, and seeks both
     * the phone view and the device. For example, 25,000 becomes 15,000, while 7,500 gives -2,500
     * and is clamped to 0.
     */
    fun actionRewind() {
        if (mMediaControl == null) return
        var newPosition = binding.vidZone.currentPosition - 10000
        if (newPosition <= 0) newPosition = 0
        binding.vidZone.seekTo(newPosition)
        mMediaControl?.seek(newPosition.toLong(), null)
    }

    /**
     * Works from the seek bar progress rather than the VideoView. With max 60,000, a progress of
     * 45,000 becomes 55,000, while 52,000 is not below 50,000 and jumps to 60,000. Setting the
     * progress also refreshes the elapsed-time label through the seek bar listener.
     */
    fun actionSeek() {
        if (mMediaControl == null) {
            return
        }
        if (binding.seeker.progress < binding.seeker.max - 10000) {
            binding.seeker.progress = binding.seeker.progress + 10000
        } else {
            binding.seeker.progress = binding.seeker.max
        }
        binding.vidZone.seekTo(binding.seeker.progress)
        mMediaControl?.seek(binding.seeker.progress.toLong(), null)
    }

    /**
     * A pure toggle that tints the icon for the new state; the looping behaviour itself lives in
     * setUpVidPlay.
     */
    fun actionLoop() {
        if (!mIsLooping) {
            mIsLooping = true
            binding.ivRepeat.setColorFilter(ContextCompat.getColor(this, R.color.colorMainsPrimary))
        } else {
            mIsLooping = false
            binding.ivRepeat.setColorFilter(ContextCompat.getColor(this, R.color.colorNeutral0))
        }
    }

    fun actionShuffle() {
        if (!mIsShuffle) {
            mIsShuffle = true
            binding.ivShuffle.setColorFilter(ContextCompat.getColor(this, R.color.colorMainsPrimary))
        } else {
            mIsShuffle = false
            binding.ivShuffle.setColorFilter(ContextCompat.getColor(this, R.color.colorNeutral0))
        }
    }

    /**
     * The device is commanded first, and the local view pauses or starts only in the success
     * callback. A failed command therefore leaves both sides and the icon unchanged.
     */
    fun actionPlayVideo() {
        if (mMediaControl == null) {
            return
        }
        if (binding.vidZone.isPlaying) {
            mMediaControl?.pause(object : ResponseListener<Any> {
                override fun onError(error: ServiceCommandError?) {
                }

                override fun onSuccess(`object`: Any?) {
                    binding.vidZone.pause()
                    binding.ivPlayVideo.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_play_video, theme)
                    )
                }
            })
        } else {
            // After completion the media is relaunched. initVideoData re-reads the intent and
            // rebuilds the view, then startCastVideo casts the same URL again.
            if (isVideoCompleted) {
                isVideoCompleted = false
                initVideoData()
                startCastVideo(mVideoUrl)
            } else {
                mMediaControl?.play(object : ResponseListener<Any> {
                    override fun onError(error: ServiceCommandError?) {
                    }

                    override fun onSuccess(`object`: Any?) {
                        binding.vidZone.start()
                        binding.ivPlayVideo.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_video, theme)
                        )
                    }
                })
            }
        }
    }

    private fun getVolume() {
        if (!(Globals.mDevice ?: return).hasCapability("VolumeControl.Get")) return
        Globals.mDevice?.getCapability(VolumeControl::class.java)?.getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(`object`: Float?) {
            }

            override fun onError(error: ServiceCommandError?) {
            }
        })
    }

    private fun checkMute() {
        // The elvis return exits when there is no global device. The mute state is queried only if
        // the device reports the Mute.Set capability.
        if (!(Globals.mDevice ?: return).hasCapability("VolumeControl.Mute.Set")) return
        Globals.mDevice?.getCapability(VolumeControl::class.java)?.getMute(object : VolumeControl.MuteListener {
            override fun onError(error: ServiceCommandError?) {

            }

            override fun onSuccess(`object`: Boolean?) {
                // A null answer counts as not muted.
                isMute = `object` ?: false
            }

        })
    }

    /**
     * Does nothing until a launch has produced a MediaControl. Otherwise it stops the remote
     * media, deletes the temporary video and closes the screen.
     */
    fun actionStop() {
        if (mMediaControl != null) {
            mMediaControl?.stop(null)
            deleteTempVideo()
            finish()
        }
    }

    /**
     * The callback runs on ACTION_UP, wherever the finger is lifted, and not on ACTION_CANCEL.
     * Returning false leaves the event unconsumed for the view's own handling.
     */
    private fun setAnimationAndEvent(
        button: ImageView, callback: () -> Unit, scaleDown: Animation, scaleUp: Animation
    ) {
        button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> button.startAnimation(scaleDown)
                MotionEvent.ACTION_UP -> {
                    button.startAnimation(scaleUp)
                    callback.invoke()
                }
            }
            false
        }
    }

    /**
     * The system back action and the back icon both just finish. Remote stop and service cleanup
     * happen in onDestroy.
     */
    private fun onClickBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        binding.imgBack.setOnClickListener { finish() }
    }

    /**
     * Rebuilds the state from the intent extras every time it is called. The unchecked casts of
     * KEY_VIDEO_TYPE, KEY_DATA_POSITION and KEY_VIDEO_REMOTE_DATA throw if the extra needed for
     * the chosen type is missing.
     */
    private fun initVideoData() {
        mType = intent.getSerializableExtra("KEY_VIDEO_TYPE") as Int

        if (mType == Constants.TYPE_VIDEO_LOCAL) {
            val listVideo = Globals.listVideo
            mListVideo.clear()
            // addAll returns a Boolean, so finish() runs only when Globals.listVideo is null. The
            // list then stays empty and the check below skips setting a URL.
            listVideo?.let { mListVideo.addAll(it) } ?: finish()
            position = (intent.getSerializableExtra("KEY_DATA_POSITION") as Int?)!!
            if (mListVideo.isNotEmpty()) {
                if (position in 0 until mListVideo.size) {
                    // Local videos are served over Wi-Fi by LocalFileService
                    initLocalFileService()
                    mVideoUrl = "http://" + Utils.getWiFiIpAddress(this) + ":" + Utils.PORT_LISTEN_DEFAULT + "/clingLocaleFile/" + mListVideo[position].videoPath
                }
            }
        } else {
            // The remote type has a single URL. Next and previous return early for it, so their
            // icons are greyed out.
            mVideoUrl = (intent.getSerializableExtra("KEY_VIDEO_REMOTE_DATA") as String?)!!
            binding.ivNextVideo.setColorFilter(Color.parseColor("#C4C4CF"))
            binding.ivPreviousVideo.setColorFilter(Color.parseColor("#C4C4CF"))
        }
        setUpView()
    }

    /**
     * Points the local VideoView at the URL and casts only when a global device exists. On success
     * it stores the MediaControl, starts the local view, and five seconds later checks the
     * device's play state. A null or Finished state then means the device could not play the
     * video.
     */
    private fun startCastVideo(url: String) {
        binding.vidZone.setVideoURI(Uri.parse(url))
        if (Globals.mDevice != null) {
            // Each call replaces the screen's listener on the device.
            mDevice?.removeListener(deviceListener)
            mDevice = Globals.mDevice
            connectionSuccess()
            deviceListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    if (isDisconnected) {
                        showSnackBar(
                            Constants.TYPE_RECONNECT,
                            getString(R.string.txt_message_reconnect) + " " + device?.friendlyName
                        )
                    } else {
                        showSnackBar(
                            Constants.TYPE_CONNECT,
                            getString(R.string.txt_message_connected) + " " + device?.friendlyName
                        )
                    }
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()
                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    // Unlike the listener in checkInitDeviceControl, a disconnect here also stops
                    // remote media, deletes the temporary video and clears Globals.mDevice.
                    if (mMediaControl != null) {
                        mMediaControl?.stop(null)
                        deleteTempVideo()
                    }
                    isDisconnected = true
                    mDevice = null
                    Globals.mDevice = null
                    showSnackBar(
                        Constants.TYPE_DISCONNECT,
                        getString(R.string.txt_message_disconnect) + " " + device?.friendlyName
                    )
                    connectionFail()
                }

                override fun onPairingRequired(
                    device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?
                ) {

                }

                override fun onCapabilityUpdated(
                    device: ConnectableDevice?, added: List<String>?, removed: List<String>?
                ) {

                }

                override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                    showSnackBar(Constants.TYPE_DISCONNECT, getString(R.string.txt_failed_connection_to, device?.friendlyName))
                    connectionFail()
                }
            }
            mDevice?.addListener(deviceListener)
            // The media is always sent as video/mp4 under a fixed title, whatever the source.
            val mediaInfo = MediaInfo.Builder(mVideoUrl, "video/mp4").setTitle("Video Remote").build()
            mDevice?.mediaPlayer?.playMedia(mediaInfo, false, object : LaunchListener {
                override fun onError(error: ServiceCommandError?) {
                    // A launch error that arrives in the background is dropped rather than
                    // deferred.
                    if (Globals.isAppBackground) return
                    showDialogCastError(Constants.TYPE_ERROR_VIDEO, false, "", object : CastErrorCallBack {
                        override fun onClickCancel() {
                            closeDialogCastError()
                            finish()
                        }

                        override fun onClickRetry() {
                        }
                    })
                }

                override fun onSuccess(`object`: MediaLaunchObject?) {
                    // A launch result without a media control leaves mMediaControl null, so the
                    // controls stay inert.
                    mMediaControl = `object`?.mediaControl
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The field is read when the delayed task runs, not when it was posted.
                        val mediaControl = mMediaControl ?: return@postDelayed
                        mediaControl.getPlayState(object : MediaControl.PlayStateListener {
                            override fun onError(error: ServiceCommandError?) {

                            }

                            override fun onSuccess(state: MediaControl.PlayStateStatus?) {
                                // The state is matched by its enum name, so only a constant named
                                // exactly Finished counts, besides null.
                                if (state == null || state.name == "Finished") {
                                    // In the background the error is deferred through
                                    // isTVErrorPending. Once the screen is destroyed,
                                    // Globals.isVideoPreviewFinish suppresses the dialog.
                                    if (Globals.isAppBackground) {
                                        isTVErrorPending = true
                                        return
                                    }
                                    if (!Globals.isVideoPreviewFinish) {
                                        showDialogCastError(
                                            title = Constants.TYPE_ERROR_VIDEO,
                                            isShowRight = false,
                                            message = getString(R.string.txt_can_t_cast_this_video),
                                            object : CastErrorCallBack {
                                                override fun onClickCancel() {
                                                    closeDialogCastError()
                                                    finish()
                                                }

                                                override fun onClickRetry() {
                                                }
                                            })
                                    }
                                }
                            }
                        })
                    }, 5000)
                    // The phone preview starts together with the remote playback. Its audio is
                    // silenced by the prepared listener set in playVideo.
                    binding.vidZone.start()
                    binding.ivPlayVideo.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources, R.drawable.ic_pause_video, theme
                        )
                    )
                }
            })
        }
    }

    private fun initLocalFileService() {
        startService(Intent(this, LocalFileService::class.java))
    }

    /**
     * The finish flag is set first, so a pending five-second play-state check shows no dialog. The
     * local type always stops LocalFileService. The remote type stops it, and deletes the
     * temporary video, only when KEY_STOP_LOCAL_SERVICE is true. Removing the listener keeps
     * device callbacks away from the destroyed screen.
     */
    override fun onDestroy() {
        Globals.isVideoPreviewFinish = true
        if (mMediaControl != null) {
            mMediaControl?.stop(null)
        }
        stopUpdatingCallbackWithPosition()
        if (mType == Constants.TYPE_VIDEO_LOCAL) {
            stopService(Intent(this, LocalFileService::class.java))
        } else {
            val data = intent?.extras
            if (data != null && data.getBoolean("KEY_STOP_LOCAL_SERVICE", false)) {
                deleteTempVideo()
                stopService(Intent(this, LocalFileService::class.java))
            }
        }
        if (nativeAdVideo != null) nativeAdVideo?.destroy()
        mDevice?.removeListener(deviceListener)
        super.onDestroy()
    }

    /**
     * The local type takes its duration from the list item and gets a seek bar that only updates
     * its label. The remote type learns its duration when the player is prepared and gets a seek
     * bar that seeks on release. playVideo runs last, so all listeners are in place first.
     */
    private fun setUpView() {
        setVideoName()
        setUpPlay()
        if (mType == Constants.TYPE_VIDEO_LOCAL) {
            setDuration()
            setUpSeeker()
        } else {
            setUpSeekerRemote()
        }
        setUpSeekerVolume()
        setUpVidPlay()
        playVideo()
    }

    private fun setVideoName() {
        if (mType == Constants.TYPE_VIDEO_REMOTE) {
            binding.tvName.text = intent?.extras?.getString("KEY_VIDEO_REMOTE_TITLE")
        } else {
            if (mListVideo.isNotEmpty()) {
                binding.tvName.text = mListVideo[position].videoName
            }
        }
    }

    /**
     * Saves the local position and pauses both the phone view and the device, so onResume can
     * continue from the same point.
     */
    override fun onPause() {
        super.onPause()
        stopPosition = binding.vidZone.currentPosition
        binding.vidZone.pause()
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources, R.drawable.ic_play_video, theme
            )
        )
        if (mMediaControl != null) {
            mMediaControl?.pause(null)
        }
    }

    override fun onResume() {
        super.onResume()
        Globals.previousScreen = "VideoPreviewScreen"
        Globals.isVideoPreviewFinish = false
        // The view is started before seeking. The seek bar, icon and device playback are restored
        // with it, and stopPosition is reset so the next resume does not repeat this.
        if (stopPosition != 0) {
            binding.vidZone.start()
            binding.seeker.progress = stopPosition
            binding.vidZone.seekTo(stopPosition)
            stopPosition = 0
            binding.ivPlayVideo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources, R.drawable.ic_pause_video, theme
                )
            )
            mMediaControl?.play(null)
        }
        if (isPhoneErrorPending) {
            showDialogCastError(
                title = Constants.TYPE_ERROR_VIDEO,
                isShowRight = false,
                message = getString(R.string.txt_can_t_cast_this_video),
                object : CastErrorCallBack {
                    override fun onClickCancel() {
                        closeDialogCastError()
                        finish()
                    }

                    override fun onClickRetry() {
                    }
                })
            isPhoneErrorPending = false
        }
        if (isTVErrorPending) {
            showDialogCastError(
                title = Constants.TYPE_ERROR_VIDEO,
                isShowRight = false,
                message = getString(R.string.txt_your_tv_doesn_t_support_this_video_format),
                object : CastErrorCallBack {
                    override fun onClickCancel() {
                        closeDialogCastError()
                        finish()
                    }

                    override fun onClickRetry() {
                    }
                })
            isTVErrorPending = false
        }
        if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE
        } else {
            binding.layoutAds.visibility = View.GONE
        }
    }

    /**
     * Returning true marks the error as handled, so the VideoView shows no dialog of its own and
     * does not go on to its completion listener.
     */
    private val dialogErrorCallBack = MediaPlayer.OnErrorListener { _, _, _ ->
        if (Globals.isAppBackground) {
            isPhoneErrorPending = true
        } else {
            showDialogCastError(
                title = Constants.TYPE_ERROR_VIDEO,
                isShowRight = false,
                message = getString(R.string.txt_can_t_cast_this_video),
                object : CastErrorCallBack {
                    override fun onClickCancel() {
                        closeDialogCastError()
                        finish()
                    }

                    override fun onClickRetry() {
                    }
                })
        }
        true
    }

    /**
     * Both paths mute the phone player with setVolume(0f, 0f). For the remote type the duration
     * comes from the prepared player and playback is started elsewhere. The local type uses the
     * item's stored duration and starts at once. Only IndexOutOfBoundsException is caught and
     * reported to Crashlytics; any other exception propagates.
     */
    private fun playVideo() {
        try {
            if (mType == Constants.TYPE_VIDEO_REMOTE) {
                binding.vidZone.setVideoURI(mVideoUrl.toUri())
                binding.vidZone.setOnErrorListener(dialogErrorCallBack)
                binding.vidZone.setOnPreparedListener { mp ->
                    val duration = mp.duration
                    binding.duration.text = duration.toLong().toFormattedDurationHour()
                    binding.seeker.max = duration
                    binding.seeker.progress = 0
                    binding.vidZone.visibility = View.VISIBLE

                    mp.setVolume(0f, 0f)
                }
            } else {
                if (mListVideo.isNotEmpty()) {
                    if (position in 0 until mListVideo.size) {
                        binding.vidZone.setVideoURI(mListVideo[position].videoUri.toUri())
                        binding.vidZone.setOnPreparedListener { mp -> mp.setVolume(0f, 0f) }
                        binding.seeker.max = mListVideo[position].videoDuration.toInt()
                        binding.seeker.progress = 0

                        binding.duration.text = mListVideo[position].videoDuration.toFormattedDurationHour()
                        binding.vidZone.visibility = View.VISIBLE
                        binding.vidZone.start()
                        binding.vidZone.setOnErrorListener(dialogErrorCallBack)
                    }
                }
            }
            // Calling this on every reload is harmless, because the loop is created only when no
            // task exists.
            startUpdatingCallbackWithPosition()
        } catch (e: IndexOutOfBoundsException) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * On completion, playVideo reloads the current item and resets the seek bar to 0. Without
     * looping, playback is paused straight away and the next play tap relaunches the media. With
     * looping, the same position is recast after 2,000, unless the screen has been destroyed by
     * then.
     */
    private fun setUpVidPlay() {
        binding.vidZone.setOnCompletionListener {
            playVideo()
            if (!mIsLooping) {
                binding.vidZone.pause()
                binding.ivPlayVideo.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_play_video, theme)
                )
                isVideoCompleted = true
            } else {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (isDestroyed) return@postDelayed
                    initVideoData()
                    startCastVideo(mVideoUrl)
                }, 2000)
            }
        }
    }

    /**
     * Removes the pending task and clears both fields, so the next start builds a fresh handler
     * and runnable.
     */
    private fun stopUpdatingCallbackWithPosition() {
        if (mHandler != null) {
            if (mSeekbarPositionUpdateTask != null && mHandler != null) mHandler!!.removeCallbacks(mSeekbarPositionUpdateTask!!)
            mHandler = null
            mSeekbarPositionUpdateTask = null
        }
    }

    /**
     * For the local type, this listener only updates the elapsed-time label. Moving through the
     * video is left to the skip buttons.
     */
    private fun setUpSeeker() {
        binding.seeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var userSelectedPosition = 0

            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                if (fromUser) {
                    userSelectedPosition = progress
                }
                binding.progress.text = progress.toLong().toFormattedDurationHour()
                if (seekBar.progress != progress) seekBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * currentVolume is a 0 to 100 step count shared by the async getVolume callback and both click
     * handlers. It stays 0 until the device answers. For example, a reported 0.37 becomes 37, and
     * one tap up sends 0.38.
     */
    private fun setUpSeekerVolume() {
        if (Globals.mDevice == null) {
            return
        }
        var currentVolume = 0
        Globals.mDevice?.volumeControl?.getVolume(object : VolumeControl.VolumeListener {
            override fun onSuccess(`object`: Float?) {
                if (`object` != null) {
                    currentVolume = (`object` * 100).toInt()
                }
            }

            override fun onError(error: ServiceCommandError?) {

            }
        })
        binding.ivVolumeUp.setOnClickListener {
            // Stops at 100 so no volume above 1.0 is sent.
            if (currentVolume < 100) currentVolume += 1
            // The change is sent only when the global device supports UpDown and the screen's
            // device supports Mute.Set. The step counter moves even when nothing is sent.
            if (Globals.mDevice?.hasCapability("VolumeControl.UpDown") == true && mDevice?.hasCapability("VolumeControl.Mute.Set") == true) {
                Globals.mDevice?.getCapability(VolumeControl::class.java)?.setVolume((currentVolume.toFloat() / 100),
                    object : ResponseListener<Any?> {
                        override fun onSuccess(`object`: Any?) {
                            isMute = false
                        }

                        override fun onError(error: ServiceCommandError) {
                        }
                    })
            }
        }
        binding.ivVolumeDown.setOnClickListener {
            // Zero is the floor, so a tap at 0 sends nothing.
            if (currentVolume == 0) {
                return@setOnClickListener
            }
            currentVolume -= 1
            if (Globals.mDevice?.hasCapability("VolumeControl.UpDown") == true && mDevice?.hasCapability("VolumeControl.Mute.Set") == true) {
                Globals.mDevice?.getCapability(VolumeControl::class.java)?.setVolume((currentVolume.toFloat() / 100),
                    object : ResponseListener<Any?> {
                        override fun onSuccess(`object`: Any?) {
                            isMute = false
                        }

                        override fun onError(error: ServiceCommandError) {
                        }
                    })
            }
        }
    }

    /**
     * Only drags by the user change the target position. On release, the phone view and the device
     * both seek to it; for example, a drag to 90,000 sends seekTo(90000) and seek(90000).
     */
    private fun setUpSeekerRemote() {
        binding.seeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var userSelectedPosition = 0

            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                if (fromUser) {
                    userSelectedPosition = progress
                }
                binding.progress.text = progress.toLong().toFormattedDurationHour()
                seekBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Without a MediaControl the release is ignored, while the thumb stays where the user
            // left it.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (mMediaControl != null) {
                    binding.vidZone.seekTo(userSelectedPosition)
                    mMediaControl!!.seek(userSelectedPosition.toLong(), null)
                }
            }
        })
    }

    /**
     * Shows the stored duration of the current list item. It is guarded by the same bounds check
     * as initVideoData.
     */
    private fun setDuration() {
        if (mListVideo.isNotEmpty()) {
            if (position in 0 until mListVideo.size) {
                binding.duration.text = mListVideo[position].videoDuration.toFormattedDurationHour()
            }
        }
    }

    /**
     * Starts with the pause icon, because playback is expected to begin right after setup.
     */
    private fun setUpPlay() {
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_video, theme)
        )
    }

    fun nextVideo() {
        // Only type 1 steps and recasts: a remote URL (type 2) has no list, so nothing changes.
        if (mType != Constants.TYPE_VIDEO_LOCAL) return
        // The index wraps around: with four items, position 3 moves to 0.
        if (position == mListVideo.size - 1) {
            position = 0
        } else {
            position++
        }
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_video, theme)
        )
        // The view stays hidden until playVideo makes it visible again for the new item.
        binding.vidZone.visibility = View.INVISIBLE
        // initVideoData reads the position from the intent, so the new one goes there first.
        intent.putExtra("KEY_DATA_POSITION", position)
        initVideoData()
        startCastVideo(mVideoUrl)
    }

    /**
     * Mirrors nextVideo in the other direction: with four items, position 0 wraps to 3.
     */
    fun previousVideo() {
        if (mType != Constants.TYPE_VIDEO_LOCAL) return
        if (position == 0) {
            position = mListVideo.size - 1
        } else {
            position--
        }
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pause_video, theme)
        )
        binding.vidZone.visibility = View.INVISIBLE
        intent.putExtra("KEY_DATA_POSITION", position)
        initVideoData()
        startCastVideo(mVideoUrl)
    }

    /**
     * The runnable reposts itself every 1,000 while mHandler is non-null, and
     * stopUpdatingCallbackWithPosition ends the loop. A second call while a task exists posts
     * nothing new.
     */
    private fun startUpdatingCallbackWithPosition() {
        if (mHandler == null) mHandler = Handler(Looper.getMainLooper())
        if (mSeekbarPositionUpdateTask == null) {
            mSeekbarPositionUpdateTask = object : Runnable {
                override fun run() {
                    updateProgressCallbackTask()
                    if (mHandler != null) mHandler!!.postDelayed(this, 1000)
                }
            }
            if (mHandler != null) mHandler!!.post(mSeekbarPositionUpdateTask!!)
        }
    }

    /**
     * Setting the progress here also fires the seek bar listener, which refreshes the elapsed-time
     * label. Because fromUser is false, the remote seek target stays untouched.
     */
    private fun updateProgressCallbackTask() {
        val progress = binding.vidZone.currentPosition
        binding.seeker.progress = progress
    }

    /**
     * The action bar home button closes the screen the same way the back icon does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
