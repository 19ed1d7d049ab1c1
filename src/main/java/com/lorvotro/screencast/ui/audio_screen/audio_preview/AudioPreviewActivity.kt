/*
 * Plays a list of audio tracks on a connected cast device while a silent local MediaPlayer follows
 * along and drives the seek bar and time labels. initControls loads Globals.listAudio and the
 * position extra, fills the view and starts LocalFileService; if Globals.mDevice is set, it
 * attaches one shared device listener and starts the local player and the cast 2 s later.
 * startCastAudio builds an HTTP URL from the phone's Wi-Fi IP and port, launches it on the device,
 * and 5 s later checks the play state. A failure shows an error dialog, or waits in
 * isCastErrorPending until onResume while the app is in the background. The buttons keep the local
 * player and the remote MediaControl in step, the completion listener picks the next track, and
 * onDestroy tears everything down.
 */
package com.lorvotro.screencast.ui.audio_screen.audio_preview

import android.content.Intent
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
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
import com.lorvotro.screencast.databinding.ActivityAudioPreviewBinding
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.service.LocalFileService
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.audio_screen.model.AudioItem
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.dialog.CastErrorCallBack
import com.lorvotro.screencast.utils.extensions.toFormattedDurationHour
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Utils
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class AudioPreviewActivity : BaseActivity<ActivityAudioPreviewBinding>() {


    /**
     * Local player for the current track. initMediaPlayer creates it at volume 0, so it only keeps
     * time. It is null from cleanUpPlayer until the next initMediaPlayer, and every use checks for
     * null.
     */
    var mediaPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    private var mIsShuffle = false
    /**
     * mHandler and mSeekbarPositionUpdateTask are set together by
     * startUpdatingCallbackWithPosition and cleared together by stopUpdatingCallbackWithPosition.
     * A non-null task means the 10 ms refresh loop is already posted.
     */
    private var mHandler: Handler? = null
    private var mSeekbarPositionUpdateTask: Runnable? = null
    /**
     * Read only by the completion listener; true makes a finished track reload and recast at the
     * same position instead of advancing.
     */
    private var isLooping = false
    /**
     * Set from the device's getMute answer in checkMute, and reset to false after any successful
     * setVolume from the volume buttons.
     */
    var isMute = false
    /**
     * Holds a copy of Globals.listAudio taken in initAudioData; position indexes into it.
     */
    private val mListAudio = ArrayList<AudioItem>()

    /**
     * Index into mListAudio. It starts from the "KEY_DATA_POSITION" extra, and nextAudio and
     * previousAudio keep it within 0..size-1.
     */
    private var position: Int = 0
    /**
     * Set when a cast failure is detected while Globals.isAppBackground is true, so the dialog is
     * not shown over a backgrounded app; onResume shows it and clears the flag.
     */
    private var isCastErrorPending = false

    /**
     * Remote playback handle taken from the launch result. It is null until a launch succeeds, and
     * play/pause, stop and seek do nothing while it is null.
     */
    var mMediaControl: MediaControl? = null


    /**
     * Each return to the foreground sets Globals.isAudioPreviewFinish back to false so cast error
     * dialogs may appear again. It shows any error deferred while in the background, and the ad
     * area is shown or hidden again on each resume.
     */
    override fun onResume() {
        super.onResume()
        Globals.isAudioPreviewFinish = false
        if (isCastErrorPending) {
            showDialogCastError(
                title = Constants.TYPE_ERROR_AUDIO,
                isShowRight = false,
                message = getString(R.string.txt_can_t_cast_this_audio),
                object : CastErrorCallBack {
                    // Cancel closes the dialog and the whole screen; retry does nothing.
                    override fun onClickCancel() {
                        closeDialogCastError()
                        finish()
                    }

                    override fun onClickRetry() {

                    }

                })
            // Cleared after showing so a deferred failure produces one dialog, not one per resume.
            isCastErrorPending = false
        }
        Globals.previousScreen = "AudioPreviewScreen"
        // Ads show only for a non-purchased, non-organic user with network, the same condition
        // initControls uses.
        if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE
        } else {
            binding.layoutAds.visibility = View.GONE
        }
    }

    override fun createBinding(): ActivityAudioPreviewBinding =
        ActivityAudioPreviewBinding.inflate(layoutInflater)

    /**
     * Order matters: initAudioData must fill mListAudio and position before
     * checkInitDeviceControl, whose delayed task indexes mListAudio[position]. checkMute and
     * setUpSeekerVolume run after checkInitDeviceControl because they return at once unless
     * mDevice is already set.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE
            showNativeAds()
        } else {
            binding.layoutAds.visibility = View.GONE
        }
        initLocalFileService()
        initAudioData()
        initAudioManager()
        setUpAnimClick()
        onClickBack()
        initButtonMute()
        onClickCast()
        checkInitDeviceControl()
        checkMute()
        setUpSeekerVolume()
        // Set before any user action, so however this screen closes, the caller receives RESULT_OK
        // unless a later call replaces it.
        setResult(RESULT_OK)
        // The entry event is logged only while Globals.isScreenAudioPreview is false; setting it
        // true suppresses the event on later openings until that flag is reset elsewhere.
        if (!Globals.isScreenAudioPreview) {
            logEventScreenEntry(this, "AudioPreviewScreen", Globals.previousScreen)
            Globals.isScreenAudioPreview = true
        }
    }

    /**
     * The first lambda runs when the ad loads: it reveals adFrame, hides the spinner, and inflates
     * the ad layout only if an ad is actually held. The second lambda hides the whole ad area.
     */
    private fun showNativeAds() {
        NativeAds.loadNativeAdsAudioPreview(this, {
            binding.adFrame.visibility = View.VISIBLE
            binding.loadingNativeAds.visibility = View.GONE
            if (NativeAds.getNativeAdAudioPreview() != null) {
                val unifiedAd = AdUnifiedBinding.inflate(layoutInflater)
                NativeAds.showNativeAdAudioPreview(binding.adFrame, unifiedAd)
            }
        }, {
            binding.layoutAds.visibility = View.GONE
        })

    }

    private fun setSingerName() {
    }

    /**
     * currentVolume is a local captured by both click listeners, so they share one counter in
     * percent, kept in 0..100. It is seeded when the async getVolume answer arrives, scaled by
     * 100: a device volume of 0.5 gives 50. One up click then makes 51 and sends setVolume(0.51f).
     */
    private fun setUpSeekerVolume() {
        if (mDevice == null) return

        var currentVolume = 0

        if (mDevice != null) {
            mDevice!!.volumeControl?.getVolume(object : VolumeControl.VolumeListener {
                override fun onSuccess(volume: Float?) {
                    if (volume != null) {
                        currentVolume = (volume * 100).toInt()
                    }
                }

                override fun onError(error: ServiceCommandError?) {
                }

            })
        }

        binding.ivVolumeUp.setOnClickListener {
            // Stops at 100 so no volume above 1.0 is sent.
            if (currentVolume < 100) currentVolume += 1
            // The command goes only to Globals.mDevice, and only when Globals.mDevice reports
            // "VolumeControl.UpDown" and mDevice reports "VolumeControl.Mute.Set". If either check
            // fails, the counter has still moved but nothing is sent.
            if (Globals.mDevice != null && Globals.mDevice!!.hasCapability("VolumeControl.UpDown") && mDevice != null && mDevice!!.hasCapability(
                    "VolumeControl.Mute.Set"
                )
            ) {
                Globals.mDevice?.getCapability(VolumeControl::class.java)
                    ?.setVolume(currentVolume / 100f,
                        object : ResponseListener<Any?> {
                            override fun onSuccess(`object`: Any?) {
                                // A successful volume change is taken to mean the device is no
                                // longer muted.
                                isMute = false
                            }

                            override fun onError(error: ServiceCommandError) {}
                        })
            }
        }

        binding.ivVolumeDown.setOnClickListener {
            // The value stops at 0 going down, as it stops at 100 going up.
            if (currentVolume == 0) return@setOnClickListener
            currentVolume -= 1
            if (Globals.mDevice != null && Globals.mDevice!!.hasCapability("VolumeControl.UpDown") && mDevice != null && mDevice!!.hasCapability(
                    "VolumeControl.Mute.Set"
                )
            ) {
                Globals.mDevice?.getCapability(VolumeControl::class.java)
                    ?.setVolume(currentVolume / 100f,
                        object : ResponseListener<Any?> {
                            override fun onSuccess(`object`: Any?) {
                                isMute = false
                            }

                            override fun onError(error: ServiceCommandError) {}
                        })
            }
        }

    }

    /**
     * Asks the device once for its mute state, and only if it reports "VolumeControl.Mute.Set".
     * The answer arrives asynchronously, and a null answer counts as not muted.
     */
    private fun checkMute() {
        if (mDevice == null) return
        if (mDevice != null && mDevice!!.hasCapability("VolumeControl.Mute.Set")) {
            mDevice?.getCapability(VolumeControl::class.java)?.getMute(object :
                VolumeControl.MuteListener {
                override fun onSuccess(`object`: Boolean?) {
                    isMute = `object` == true
                }

                override fun onError(error: ServiceCommandError?) {
                }

            })
        }
    }


    /**
     * Adopts the globally selected device as mDevice and registers the shared listener before any
     * playback. With no global device, this screen never starts the local player or the cast.
     */
    private fun checkInitDeviceControl() {
        if (Globals.mDevice != null) {
            mDevice = Globals.mDevice
            connectionSuccess()
            mDevice?.addListener(connectableDeviceListener)
            // The local player and the cast start 2000 ms after attaching to the device. Without a
            // device in Globals.mDevice at this point, or once the screen is destroyed, nothing
            // plays.
            Handler(Looper.getMainLooper()).postDelayed({
                // Covers the case where the user leaves within the 2 s delay, so no player is
                // created for a destroyed screen.
                if (isDestroyed) return@postDelayed
                initMediaPlayer()
                startCastAudio()
            }, 2000)
        }
    }


    private fun startCastAudio() {
        val url =
            "http://" + Utils.getWiFiIpAddress(this) + ":" + Utils.PORT_LISTEN_DEFAULT + "/clingLocaleFile"
        val musicPath = url + mListAudio[position].audioPath
        val musicTitle = mListAudio[position].audioName
        val musicDescription = mListAudio[position].audioArtist
        val musicIconURI = url + mListAudio[position].audioUri
        // The listener is removed before mDevice is reassigned and added back afterwards, so the
        // same device never holds it twice and a previous device keeps no copy.
        if (Globals.mDevice != null) {
            mDevice?.removeListener(connectableDeviceListener)
            mDevice = Globals.mDevice
            connectionSuccess()
            mDevice?.addListener(connectableDeviceListener)
            val mediaInfo = MediaInfo.Builder(musicPath, "audio/*")
                .setTitle(musicTitle)
                .setDescription(musicDescription)
                .build()
            // Both outcomes end in the same check. After 5 s the play state is read, and a state
            // that is null, "Buffering" or "Finished", or an error while reading it, counts as a
            // failure. A failure shows the format error dialog, or only marks isCastErrorPending
            // while the app is in the background.
            val launchListener: LaunchListener = object : LaunchListener {
                // If a launch fails but an earlier launch left an mMediaControl, that control is
                // polled after 5 s instead of reporting failure at once. With no control at all,
                // failure is reported immediately.
                override fun onError(error: ServiceCommandError?) {
                    if (mMediaControl != null) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mMediaControl?.getPlayState(object : MediaControl.PlayStateListener {
                                override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
                                    if (playState == null || playState.name == "Buffering" || playState.name == "Finished") {
                                        if (Globals.isAppBackground) {
                                            isCastErrorPending = true
                                            return
                                        }
                                        // Globals.isAudioPreviewFinish is set true in onDestroy,
                                        // so a check that lands after the screen is gone shows no
                                        // dialog.
                                        if (!Globals.isAudioPreviewFinish) {
                                            showDialogCastError(
                                                title = Constants.TYPE_ERROR_AUDIO,
                                                isShowRight = false,
                                                message = getString(R.string.txt_your_tv_doesn_t_support_this_audio_format),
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

                                override fun onError(error: ServiceCommandError?) {
                                    if (Globals.isAppBackground) {
                                        isCastErrorPending = true
                                        return
                                    }
                                    if (!Globals.isAudioPreviewFinish) {
                                        showDialogCastError(
                                            title = Constants.TYPE_ERROR_AUDIO,
                                            isShowRight = false,
                                            message = getString(R.string.txt_your_tv_doesn_t_support_this_audio_format),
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

                            })
                        }, 5000)
                    } else {
                        if (Globals.isAppBackground) {
                            isCastErrorPending = true
                            return
                        }
                        if (!Globals.isAudioPreviewFinish) {
                            showDialogCastError(
                                title = Constants.TYPE_ERROR_AUDIO,
                                isShowRight = false,
                                message = getString(R.string.txt_your_tv_doesn_t_support_this_audio_format),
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

                // Keeps the new control for play/pause, seek and stop, then checks 5 s later that
                // the device actually left the buffering state.
                override fun onSuccess(`object`: MediaLaunchObject?) {
                    mMediaControl = `object`?.mediaControl
                    Handler(Looper.getMainLooper()).postDelayed({
                        mMediaControl?.getPlayState(object : MediaControl.PlayStateListener {
                            override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
                                // If the device is still buffering after 5 s, has already
                                // finished, or reports no state at all, the track is treated as
                                // unplayable on the TV.
                                if (playState == null || playState.name == "Buffering" || playState.name == "Finished") {
                                    if (Globals.isAppBackground) {
                                        isCastErrorPending = true
                                        return
                                    }
                                    if (!Globals.isAudioPreviewFinish) {
                                        showDialogCastError(
                                            title = Constants.TYPE_ERROR_AUDIO,
                                            isShowRight = false,
                                            message = getString(R.string.txt_your_tv_doesn_t_support_this_audio_format),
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

                            override fun onError(error: ServiceCommandError?) {
                                if (Globals.isAppBackground) {
                                    isCastErrorPending = true
                                    return
                                }
                                if (!Globals.isAudioPreviewFinish) {
                                    showDialogCastError(
                                        title = Constants.TYPE_ERROR_AUDIO,
                                        isShowRight = false,
                                        message = getString(R.string.txt_your_tv_doesn_t_support_this_audio_format),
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

                        })
                    }, 5000)
                }
            }

            if (mDevice != null) {
                mDevice!!.mediaPlayer?.playMedia(mediaInfo, false, launchListener)
            }
            // The silent local player starts together with the launch request, before its result
            // is known, and the seek bar loop starts alongside it. The bar therefore follows the
            // local clock, not the device.
            mediaPlayer?.start()
            startUpdatingCallbackWithPosition()
        }
    }

    private fun initButtonMute() {
    }

    private fun actionMute() {
    }


    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    /**
     * Started once per screen; onDestroy stops the same service with a matching intent.
     */
    private fun initLocalFileService() {
        val intentService = Intent(this@AudioPreviewActivity, LocalFileService::class.java)
        startService(intentService)
    }

    /**
     * Globals.isAudioPreviewFinish is set first so any 5 s play-state check still pending shows no
     * dialog. The refresh loop stops before the player is released, then remote playback, the
     * service, the ad and the device listener are shut down in turn.
     */
    override fun onDestroy() {
        Globals.isAudioPreviewFinish = true
        stopUpdatingCallbackWithPosition()
        cleanUpPlayer()
        if (mMediaControl != null && this.mMediaControl != null) {
            this.mMediaControl?.stop(null)
        }

        val intentService = Intent(this@AudioPreviewActivity, LocalFileService::class.java)
        stopService(intentService)
        if (nativeAdAudio != null) nativeAdAudio?.destroy()
        mDevice?.removeListener(connectableDeviceListener)
        super.onDestroy()
    }

    /**
     * One listener instance serves the whole screen, which lets startCastAudio remove and re-add
     * it without duplicates, and onDestroy remove it.
     */
    private val connectableDeviceListener = object : ConnectableDeviceListener {
        // The message reads "reconnect" or "connected" depending on isDisconnected from an earlier
        // drop. The ready device then becomes both the global and the local device.
        override fun onDeviceReady(device: ConnectableDevice?) {
            if (isDisconnected) {
                showSnackBar(
                    type = Constants.TYPE_RECONNECT,
                    message = getString(R.string.txt_message_reconnect) + " " + device?.friendlyName,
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

        // Remote playback stops and both device references are cleared, so the volume buttons and
        // startCastAudio skip their device work until a device is ready again.
        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            mMediaControl?.let {
                mMediaControl?.stop(null)
            }
            isDisconnected = true
            mDevice = null
            Globals.mDevice = null
            showSnackBar(
                type = Constants.TYPE_DISCONNECT,
                message = getString(R.string.txt_message_disconnect) + " " + device?.friendlyName,
            )
            connectionFail()
        }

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

        // Only reports the failure; mDevice and Globals.mDevice are left as they were.
        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
            showSnackBar(
                type = Constants.TYPE_DISCONNECT,
                message = getString(R.string.txt_failed_connection_to, device?.friendlyName)
            )
            connectionFail()
        }
    }

    /**
     * MediaPlayer.create returns an already prepared player, or null if creation fails; with null
     * nothing below runs, and later calls treat the screen as having no player. The seek bar max
     * is the duration in milliseconds, so bar progress, the user's drag value and seekTo all use
     * milliseconds. Volume 0 leaves the cast device as the only one heard.
     */
    private fun initMediaPlayer() {
        mediaPlayer =
            MediaPlayer.create(this@AudioPreviewActivity, Uri.parse(mListAudio[position].audioPath))
        mediaPlayer?.let {
            it.setOnPreparedListener { mp -> binding.duration.text = mp.duration.toLong().toFormattedDurationHour() }
            setEventPlayComplete()
            mediaPlayer?.duration?.let { duration -> binding.seeker.max = duration }
            mediaPlayer?.setVolume(0f, 0f)
        }
    }

    private fun setEventPlayComplete() {
        if (mediaPlayer != null) {
            mediaPlayer!!.setOnCompletionListener {
                // When looping, the same position is reloaded and recast after 2 s, the finished
                // player released first. Otherwise the last track goes back to its start and
                // pauses, and any other track moves to the next one.
                if (isLooping) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isDestroyed) return@postDelayed
                        cleanUpPlayer()
                        initMediaPlayer()
                        startCastAudio()
                    }, 2000)
                } else {
                    // With 3 tracks, finishing position 2 rewinds and pauses, while finishing
                    // position 0 or 1 advances to the next track.
                    if (position == mListAudio.size - 1) {
                        actionRestart()
                    } else {
                        nextAudio()
                    }
                }

            }
        }
    }

    private fun initAudioManager() {
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
    }

    /**
     * The two animations are loaded once and shared by all six transport buttons.
     */
    private fun setUpAnimClick() {
        val scaleDown: Animation = AnimationUtils.loadAnimation(this, R.anim.scale_down)
        val scaleUp: Animation = AnimationUtils.loadAnimation(this, R.anim.scale_up)

        setAnimationAndEvent(binding.ivPlayVideo, { actionPlayAudio() }, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivPreviousVideo, { previousAudio() }, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivNextVideo, { nextAudio() }, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivStop, { actionStop() }, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivRepeat, { actionLoop() }, scaleDown, scaleUp)
        setAnimationAndEvent(binding.ivShuffle, { actionShuffle() }, scaleDown, scaleUp)
    }


    /**
     * Only the local player and the UI are reset here; no command is sent to mMediaControl.
     */
    private fun actionRestart() {
        if (mediaPlayer == null) return

        binding.seeker.progress = 0
        mediaPlayer?.seekTo(0)
        mediaPlayer?.pause()
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_play_video,
                theme
            )
        )
    }


    /**
     * Ignored while there is no local player. The repeat icon turns the primary colour when
     * looping is on and neutral when it is off.
     */
    private fun actionLoop() {
        if (mediaPlayer == null) return

        if (!isLooping) {
            isLooping = true
            binding.ivRepeat.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorMainsPrimary
                )
            )
        } else {
            isLooping = false
            binding.ivRepeat.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorNeutral0
                )
            )
        }
    }

    /**
     * Toggles mIsShuffle and tints the shuffle icon to match, using the same colours as repeat.
     */
    private fun actionShuffle() {

        if (!mIsShuffle) {
            mIsShuffle = true
            binding.ivShuffle.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorMainsPrimary
                )
            )
        } else {
            mIsShuffle = false
            binding.ivShuffle.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorNeutral0
                )
            )
        }
    }

    /**
     * Stops remote playback and closes the screen, but only after a launch has produced
     * mMediaControl; otherwise the tap does nothing.
     */
    private fun actionStop() {
        if (mMediaControl != null) {
            mMediaControl!!.stop(null)
            finish()
        }
    }

    /**
     * Needs both the local player and the remote control. The local isPlaying flag decides the
     * direction, and the device gets the same pause or play with no listener, so remote failures
     * are not reported. The icon shows the action the next tap will perform.
     */
    fun actionPlayAudio() {
        if (mediaPlayer == null || this.mMediaControl == null) return

        if (mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            binding.ivPlayVideo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_play_video,
                    theme
                )
            )
            mMediaControl?.pause(null)

        } else {
            mediaPlayer?.start()
            binding.ivPlayVideo.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.ic_pause_video,
                    theme
                )
            )
            mMediaControl?.play(null)
        }
    }

    /**
     * Scales down on press, and on release scales back and runs the action; a release outside the
     * button still counts. Returning false leaves the event to the view's own handling.
     */
    private fun setAnimationAndEvent(
        button: ImageView,
        callback: () -> Unit,
        scaleDown: Animation,
        scaleUp: Animation
    ) {
        button.setOnTouchListener { _: View?, event: MotionEvent ->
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
     * System back and the toolbar arrow both call finish directly, leaving all cleanup to
     * onDestroy.
     */
    private fun onClickBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The view is filled only when the extra gives an index inside the list; out of range, the
     * labels stay empty, and an IndexOutOfBoundsException from setup is caught.
     */
    private fun initAudioData() {
        val listAudio = Globals.listAudio
        mListAudio.clear()
        if (listAudio != null) mListAudio.addAll(listAudio) else finish()
        try {
            position = intent.getSerializableExtra("KEY_DATA_POSITION") as Int
            if (!mListAudio.isEmpty() && position >= 0 && position < mListAudio.size)
                setUpView()
        } catch (e: IndexOutOfBoundsException) {
        }

    }

    /**
     * Each setup step reads mListAudio[position], so it runs only after initAudioData has checked
     * the index.
     */
    private fun setUpView() {
        setUpSeeker()
        setAudioName()
        setImageArt()
        setUpPlay()
        setDuration()
        setSingerName()
    }

    /**
     * Skipped once the activity is finishing, so no image load starts for a screen being closed.
     * The art is centre-cropped, then given 12 px rounded corners, and the disc drawable shows
     * while loading and on failure.
     */
    private fun setImageArt() {
        if (!isFinishing)
            Glide.with(this)
                .load(mListAudio[position].audioUri)
                .placeholder(R.drawable.ic_music_disc)
                .error(R.drawable.ic_music_disc)
                .transform(
                    CenterCrop(),
                    RoundedCorners(12)
                )
                .into(binding.ivArt)
    }

    private fun setAudioName() {
        binding.tvName.text = mListAudio[position].audioName
    }

    /**
     * Removes the pending run and nulls both fields, so the next start builds a fresh handler and
     * task.
     */
    private fun stopUpdatingCallbackWithPosition() {
        if (mHandler != null) {
            mSeekbarPositionUpdateTask?.let { mHandler!!.removeCallbacks(it) }
            mHandler = null
            mSeekbarPositionUpdateTask = null
        }
    }

    /**
     * userSelectedPosition remembers the last value the user dragged to. On release, the device
     * seeks first and the local player follows only if the device confirms. Dragging to 90000
     * sends seek(90000), then seekTo(90000) on success. The 10 ms loop keeps overwriting progress,
     * and the label updates for both kinds of change.
     */
    private fun setUpSeeker() {
        binding.progress.text = 0.toLong().toFormattedDurationHour()
        binding.seeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var userSelectedPosition = 0
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) userSelectedPosition = progress
                binding.progress.text = progress.toLong().toFormattedDurationHour()
                seekBar.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (mediaPlayer == null || mMediaControl == null) {
                    return
                }
                mMediaControl?.seek(userSelectedPosition.toLong(), object :
                    ResponseListener<Any?> {
                    override fun onSuccess(`object`: Any?) {
                        mediaPlayer?.seekTo(userSelectedPosition)
                    }

                    override fun onError(error: ServiceCommandError) {
                        // do nothing
                    }
                })
            }
        })
    }

    /**
     * First value comes from the item's stored audioDuration; the local player's prepared listener
     * may later replace it with its own.
     */
    private fun setDuration() {
        binding.duration.text = mListAudio[position].audioDuration.toFormattedDurationHour()
    }


    /**
     * Shows the pause icon at start, since playback begins on its own once a device is attached.
     */
    private fun setUpPlay() {
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_video,
                theme
            )
        )
    }

    /**
     * At the last index, position stays put, so the same track is reloaded and recast. With 3
     * tracks, position 2 stays 2. Each call releases the old local player and creates a new one,
     * then sends a fresh launch to the device.
     */
    fun nextAudio() {
        if (position < mListAudio.size - 1) position++
        setAudioName()
        setImageArt()
        setSingerName()
        cleanUpPlayer()
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_video,
                theme
            )
        )
        initMediaPlayer()
        startCastAudio()
    }

    /**
     * At index 0, position stays 0, so the current track restarts from the beginning through the
     * same reload and recast path.
     */
    fun previousAudio() {
        if (position == 0) position = 0
        else {
            position--
        }
        setAudioName()
        setImageArt()
        setSingerName()
        cleanUpPlayer()
        binding.ivPlayVideo.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_pause_video,
                theme
            )
        )
        initMediaPlayer()
        startCastAudio()
    }

    /**
     * The task posts itself again every 10 ms until stopUpdatingCallbackWithPosition removes it.
     * startCastAudio calls this on every track, and the null checks keep a single loop running.
     */
    private fun startUpdatingCallbackWithPosition() {
        if (mHandler == null) mHandler = Handler(Looper.getMainLooper())
        if (mSeekbarPositionUpdateTask == null) {
            mSeekbarPositionUpdateTask = object : Runnable {
                override fun run() {
                    updateProgressCallbackTask()
                    mHandler?.postDelayed(this, 10)
                }
            }
            mHandler?.post(mSeekbarPositionUpdateTask!!)
        }
    }

    /**
     * Copies the local position in milliseconds into the bar. That fires onProgressChanged with
     * fromUser false, which refreshes the time label.
     */
    private fun updateProgressCallbackTask() {
        if (mediaPlayer == null) return
        val currentPosition = mediaPlayer?.currentPosition
        if (currentPosition != null) {
            binding.seeker.progress = currentPosition
        }
    }

    /**
     * The action bar home button closes the screen the same way back does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * stop is called only while playing, then the player is released and nulled, so the null
     * checks elsewhere see no player until initMediaPlayer runs again.
     */
    private fun cleanUpPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer?.stop()
            }
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
}
