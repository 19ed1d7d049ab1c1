/*
 * Base screen for the casting app: each screen extends it to get an edge-to-edge layout, a
 * slide-in snackbar, Wi-Fi loss handling, device discovery and device connection. onCreate builds
 * the subclass binding, pads it for system bars, then runs the subclass setup, attaches the
 * snackbar and joins the process-wide DiscoveryManager, whose add and remove events feed a
 * DeviceAdapter. Tapping a device in the list dialog connects it and installs one listener that
 * updates the snackbar, the cast icon, Globals.mDevice and the activity result. A Wi-Fi receiver
 * is registered in onStart and unregistered in onStop, and it drives the lost-connection dialog
 * and the restored snackbar. The remaining members are shared helpers for dialogs, permissions,
 * analytics, interstitial ads, in-app review and locale.
 */
package com.lorvotro.screencast.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.mediarouter.media.MediaRouter
import androidx.viewbinding.ViewBinding
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.discovery.CapabilityFilter
import com.lorvotro.connect_sdk.discovery.DiscoveryManager
import com.lorvotro.connect_sdk.discovery.DiscoveryManagerListener
import com.lorvotro.connect_sdk.discovery.provider.CastDiscoveryProvider
import com.lorvotro.connect_sdk.discovery.provider.SSDPDiscoveryProvider
import com.lorvotro.connect_sdk.service.CastService
import com.lorvotro.connect_sdk.service.DLNAService
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.databinding.CustomSnackbarBinding
import com.lorvotro.screencast.receiver.WifiChangeCallBack
import com.lorvotro.screencast.receiver.WifiChangeReceiver
import com.lorvotro.screencast.ui.ads.InterstitialAds
import com.lorvotro.screencast.ui.dialog.CastErrorCallBack
import com.lorvotro.screencast.ui.dialog.CastErrorDialog
import com.lorvotro.screencast.ui.dialog.ConfirmExitCastCallBack
import com.lorvotro.screencast.ui.dialog.ConfirmExitCastDialog
import com.lorvotro.screencast.ui.dialog.ConnectionCallBack
import com.lorvotro.screencast.ui.dialog.ConnectionDialog
import com.lorvotro.screencast.ui.dialog.ListDeviceCallBack
import com.lorvotro.screencast.ui.dialog.ListDeviceDialog
import com.lorvotro.screencast.ui.dialog.WifiLoseConnectionDialog
import com.lorvotro.screencast.ui.home.DeviceAdapter
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.home.OnItemClickListener
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.Utils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.delay
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Generic over the subclass's view binding; a subclass supplies createBinding and initControls,
 * and it receives the Wi-Fi, device-list, connection and exit-cast dialog callbacks implemented
 * below.
 */
abstract class BaseActivity<V : ViewBinding> : AppCompatActivity(), WifiChangeCallBack, OnItemClickListener,
    ListDeviceCallBack, ConnectionCallBack, ConfirmExitCastCallBack {
    /**
     * Assigned once in onCreate from createBinding; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: V
        protected set

    /**
     * Set by onDeviceDisconnected and cleared by onDeviceReady, so the next ready event shows the
     * reconnect message instead of the connected one.
     */
    protected var isDisconnected: Boolean = false

    private var receiver: WifiChangeReceiver? = null
    /**
     * Becomes true in onSaveInstanceState and returns to false in onCreate and onStart. While true,
     * the content-based error dialog is not shown.
     */
    private var isSavingInstanceState: Boolean = false
    protected var unifiedAdBinding: AdUnifiedBinding? = null
    protected var nativeAd: NativeAd? = null
    protected var nativeAdPhoto: NativeAd? = null
    protected var nativeAdVideo: NativeAd? = null
    protected var nativeAdAudio: NativeAd? = null
    private var castErrorDialog: CastErrorDialog? = null
    private var connectedDialog: ConnectionDialog? = null
    private var listDeviceDialog: ListDeviceDialog? = null
    private var wifiLoseConnectionDialog: WifiLoseConnectionDialog? = null
    private var confirmExitCastDialog: ConfirmExitCastDialog? = null
    /**
     * Created in initSnackBar, which runs after initControls, so showSnackBar called from
     * initControls would hit an uninitialized property.
     */
    private lateinit var customSnackBarBinding : CustomSnackbarBinding
    /**
     * The pending hide task for the snackbar, kept so that a newer snackbar can cancel it.
     */
    private var hideSnackBar: Runnable? = null
    /** The device tapped last in the list and the listener this screen keeps on it. */
    private var tappedDevice: ConnectableDevice? = null
    private var connectListener: ConnectableDeviceListener? = null

    /**
     * The first Wi-Fi callback this screen receives only records the state and shows neither a
     * snackbar nor a dialog.
     */
    private var firstOpen = true
    /**
     * The last Wi-Fi state seen; the restored snackbar appears only when this goes from false to
     * true.
     */
    private var isWifiConnected = false
    private var reviewManager: ReviewManager? = null

    /**
     * Registered while the field initializes, which satisfies the Activity Result rule that
     * launchers are registered before the activity reaches STARTED.
     */
    private val requestMultiplePermission = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->

    }
    /**
     * Runs inside onCreate after setContentView and after mDeviceAdapter exists, but before the
     * snackbar is attached and before discovery starts.
     */
    abstract fun initControls(savedInstanceState: Bundle?)

    /**
     * Called once from onCreate; its root becomes the content view and must be a ViewGroup,
     * because initSnackBar casts it in order to add the snackbar.
     */
    abstract fun createBinding(): V

    override fun onStart() {
        super.onStart()
        // State saved by an earlier stop no longer holds once the screen is started again.
        isSavingInstanceState = false
        // A new receiver is registered on every start, and onStop unregisters it, so exactly one
        // is active while the screen is visible.
        initWifiBroadcast()
    }

    override fun onStop() {
        super.onStop()
        // Unregisters the receiver that the last onStart registered.
        unregisterReceiver(receiver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isSavingInstanceState = false
        reviewManager = ReviewManagerFactory.create(this)
        // Inflated before createBinding, so the subclass binding and initControls can already use
        // the ad layout.
        unifiedAdBinding = AdUnifiedBinding.inflate(layoutInflater)
        binding = createBinding()
        setContentView(binding.root)
        // Content now draws behind the system bars, so the insets listener below has to add that
        // space back as padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The home screen gets no top padding, so its content reaches under the status bar;
            // for example, insets of left 0, top 63, right 0, bottom 126 give the home padding 0,
            // 0, 0, 126, while any other screen gets all four values.
            if (this is HomeActivity) {
                view.setPadding(
                    systemBarInsets.left,
                    0,
                    systemBarInsets.right,
                    systemBarInsets.bottom
                )
            } else {
                view.setPadding(
                    systemBarInsets.left,
                    systemBarInsets.top,
                    systemBarInsets.right,
                    systemBarInsets.bottom
                )
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // The adapter must exist before initControls and before discovery, because onDeviceAdded
        // writes into it.
        initDeviceAdapter()
        initControls(savedInstanceState)
        initSnackBar()
        // Discovery starts only after the adapter and subclass setup are ready;
        // customDiscoveryListener runs last, once the manager is set.
        startDiscoveryManager()
        customDiscoveryListener()
    }
    /**
     * Holds the shared singleton from DiscoveryManager.getInstance, not a per-screen instance.
     */
    protected var mDiscoveryManager: DiscoveryManager? = null
    /**
     * The device this screen connected to; it mirrors Globals.mDevice and is cleared on disconnect
     * and reload.
     */
    protected var mDevice: ConnectableDevice? = null
    protected var mDeviceAdapter: DeviceAdapter? = null
    /**
     * Forwards discovered and lost devices to the adapter and ignores updates and failures. The
     * value present when startDiscoveryManager runs is the one registered, and onDestroy removes
     * whatever value is current, so a replacement belongs in initControls.
     */
    protected var discoveryManagerListener: DiscoveryManagerListener = object :
        DiscoveryManagerListener {
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device != null) {
                mDeviceAdapter?.addDevice(device)
            }
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        }

        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device != null) {
                mDeviceAdapter?.removeDevice(device)
            }
        }

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}
    }

    /**
     * A hook that runs at the end of onCreate, after the manager is set and the listener added; by
     * default it does nothing.
     */
    open fun customDiscoveryListener() {}

    private fun initDeviceAdapter() {
        mDeviceAdapter = DeviceAdapter(this)
    }

    /**
     * Globals.isInitDiscovery is process-wide, so only the first screen initializes, configures
     * and starts discovery; later screens just attach their listener to the running instance.
     */
    private fun startDiscoveryManager() {
        if (!Globals.isInitDiscovery) {
            DiscoveryManager.init(this)
            Globals.isInitDiscovery = true
            initDiscoveryManager()
            mDiscoveryManager?.start()
        }
        else {
            mDiscoveryManager = DiscoveryManager.getInstance()
            mDiscoveryManager?.addListener(discoveryManagerListener)
        }
    }

    /**
     * Run from the device dialog's reload button: it empties the list and forgets the connected
     * device, then fetches the singleton again. It does not call start.
     */
    private fun reloadDiscoveryManager() {
        mDeviceAdapter?.removeAll()
        mDiscoveryManager = null
        mDevice = null
        mDiscoveryManager = DiscoveryManager.getInstance()
        // Removing before adding means repeated reloads do not stack copies of this screen's
        // listener.
        mDiscoveryManager?.removeListener(discoveryManagerListener)
        mDiscoveryManager?.addListener(discoveryManagerListener)
    }

    private fun initDiscoveryManager() {
        mDiscoveryManager = DiscoveryManager.getInstance()
        // Both filters are handed to the manager together with the video, audio, control and image
        // capabilities it should look for.
        val videoFilter = CapabilityFilter("MediaPlayer.Play.Video", "MediaControl.Any", "VolumeControl.Any", "MediaPlayer.Play.Audio")
        val imageFilter = CapabilityFilter("MediaPlayer.Display.Image")
        mDiscoveryManager?.setCapabilityFilters(videoFilter, imageFilter)
        // DLNA devices are found through SSDP and Cast devices through the Cast provider; both are
        // registered before start in startDiscoveryManager.
        mDiscoveryManager?.registerDeviceService(DLNAService::class.java, SSDPDiscoveryProvider::class.java)
        mDiscoveryManager?.registerDeviceService(CastService::class.java, CastDiscoveryProvider::class.java)
        mDiscoveryManager?.addListener(discoveryManagerListener)
    }

    private fun initWifiBroadcast() {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        receiver = WifiChangeReceiver(this)
        // The receiver is given this activity as its WifiChangeCallBack, so connectivity changes
        // come back through updateWifiConnected and updateWifiDisconnected.
        registerReceiver(receiver, intentFilter)
    }

    /**
     * The bar is appended as the root's last child at full width and stays GONE until showSnackBar
     * makes it visible.
     */
    private fun initSnackBar() {
        customSnackBarBinding = CustomSnackbarBinding.inflate(layoutInflater)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        customSnackBarBinding.root.layoutParams = params
        (binding.root as ViewGroup).addView(customSnackBarBinding.root)
        customSnackBarBinding.root.visibility = View.GONE
    }

    fun showToast(content: String) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show()
    }

    /**
     * The type picks the icon, and reconnect reuses the connect icon; a type outside these four
     * keeps whatever icon was set before.
     */
    fun showSnackBar(type: Int, message: String) {
        customSnackBarBinding.root.visibility = View.VISIBLE
        when (type) {
            Constants.TYPE_WIFI -> {
                customSnackBarBinding.ivIconSnackBar.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_wifi_snackbar))
            }

            Constants.TYPE_CONNECT -> {
                customSnackBarBinding.ivIconSnackBar.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_connect_snackbar))

            }

            Constants.TYPE_DISCONNECT -> {
                customSnackBarBinding.ivIconSnackBar.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_disconnect_snackbar))

            }
            Constants.TYPE_RECONNECT -> {
                customSnackBarBinding.ivIconSnackBar.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_connect_snackbar))
            }
        }
        customSnackBarBinding.tvTitleSnackBar.text = message
        val animSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        customSnackBarBinding.root.startAnimation(animSlideDown)

        // Hide after 3.5 seconds; a newer snackbar cancels the hide still pending for an earlier one.
        customSnackBarBinding.root.removeCallbacks(hideSnackBar)
        hideSnackBar = Runnable {
            val animSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
            customSnackBarBinding.root.startAnimation(animSlideUp)
            customSnackBarBinding.root.visibility = View.GONE
        }
        // The hide task runs 3500 ms after the most recent call.
        customSnackBarBinding.root.postDelayed(hideSnackBar, 3500)
    }

    /**
     * The tag check stops a second lost-Wi-Fi dialog from stacking on one already shown.
     */
    private fun showDialogLoseWifiConnection() {
        if (supportFragmentManager.findFragmentByTag("WifiLoseConnectionDialog") == null) {
            wifiLoseConnectionDialog = WifiLoseConnectionDialog.newInstance()
            wifiLoseConnectionDialog?.show(supportFragmentManager, "WifiLoseConnectionDialog")
        }
    }

    private fun closeDialogLoseWifiConnection() {
        // Dismisses only a dialog that is attached and not already being removed, then drops the
        // reference.
        if (wifiLoseConnectionDialog != null && wifiLoseConnectionDialog!!.isAdded && !wifiLoseConnectionDialog!!.isRemoving) {
            wifiLoseConnectionDialog!!.dismiss()
            wifiLoseConnectionDialog = null
        }
    }

    fun showDialogConfirmExitCast(typeCast: Int) {
        // The type passed here is read back through getType in onClickConfirmExit to choose
        // between stopping mirroring and finishing.
        confirmExitCastDialog = ConfirmExitCastDialog.newInstance(typeCast, this)
        if (supportFragmentManager.findFragmentByTag("ConfirmExitCastDialog") == null) {
            confirmExitCastDialog?.show(supportFragmentManager, "ConfirmExitCastDialog")
        }
    }

    fun closeDialogConfirmExitCast() {
        if (confirmExitCastDialog != null && confirmExitCastDialog!!.isAdded && !confirmExitCastDialog!!.isRemoving) {
            confirmExitCastDialog!!.dismiss()
            confirmExitCastDialog = null
        }
    }

    fun showDialogListDevice() {
        // The dialog shares this screen's adapter, so discovery updates appear in it live; without
        // an adapter no dialog is created.
        listDeviceDialog = mDeviceAdapter?.let { ListDeviceDialog.newInstance(it, this, getWifiName()) }
        if (supportFragmentManager.findFragmentByTag("ListDeviceDialog") == null) {
            listDeviceDialog?.show(supportFragmentManager, "ListDeviceDialog")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Every permission result clears the flag that requestPermissions and
        // requestNotiPermissions set.
        Globals.isShowingRequestPermission = false
        if (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) && permissions.contains(
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // Indexes 0 and 1 follow the order in which the permissions were requested; once both
            // are granted, an open device dialog refreshes its Wi-Fi label.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                if (listDeviceDialog != null && !Globals.isAppBackground && supportFragmentManager.findFragmentByTag("ListDeviceDialog") != null && listDeviceDialog!!.isShowing) {
                    listDeviceDialog?.updateNameWifi(getWifiName())
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun requestPermissions() {
        // Launches the request only when either location permission is missing, and marks the app
        // as showing a permission prompt.
        if (!checkTwoPermission()) {
            Globals.isShowingRequestPermission = true
            requestMultiplePermission.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }
    }

    protected fun requestNotiPermissions() {
        if (!checkNotiPermission()) {
            // POST_NOTIFICATIONS exists only from API 33. On older versions nothing is launched,
            // so the flag is set only where a request is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Globals.isShowingRequestPermission = true
                requestMultiplePermission.launch(
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                    )
                )
            }
        }
    }

    private fun checkNotiPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True only when both the fine and coarse location permissions are granted.
     */
    private fun checkTwoPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun getWifiName(): String {
        return Utils.getIsConnectAndWifiName(applicationContext)
    }

    /**
     * Unlike the other close helpers, this one keeps the field after dismissing.
     */
    private fun closeDialogListDevice() {
        if (listDeviceDialog != null && listDeviceDialog!!.isAdded && !listDeviceDialog!!.isRemoving) {
            listDeviceDialog!!.dismiss()
        }
    }

    fun showDialogConnected() {
        // Shown when the tapped device is already connected; its reload and disconnect buttons
        // call back into onClickReload and onClickDisconnect.
        connectedDialog = ConnectionDialog.newInstance(this)
        if (supportFragmentManager.findFragmentByTag("ConnectionDialog") == null) {
            connectedDialog?.show(supportFragmentManager, "ConnectionDialog")
        }
    }

    fun convertDpToPx(dp: Int): Int {
        // Uses the system display density, for example 16 dp at density 2.75 gives 44 px.
        return (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    fun openPermissionSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
        // The flag set here is cleared by the next onResume of any screen built on this class.
        Globals.isResumeAds = true
    }

    private fun closeDialogConnected() {
        if (connectedDialog != null && connectedDialog!!.isAdded && !connectedDialog!!.isRemoving) {
            connectedDialog!!.dismiss()
            connectedDialog = null
        }
    }

    fun showDialogCastError(typeError: Int, callBack: CastErrorCallBack) {
        // Skipped while the last error dialog is still visible; the tag check also blocks a
        // duplicate.
        if (castErrorDialog == null || !castErrorDialog!!.isVisible) {
            castErrorDialog = CastErrorDialog.newInstance(typeError, callBack)
            if (supportFragmentManager.findFragmentByTag("CastErrorDialog") == null) {
                castErrorDialog?.show(supportFragmentManager, "CastErrorDialog")
            }
        }
    }
    fun showDialogCastError(title: Int, isShowRight: Boolean, message: String, callBack: CastErrorCallBack) {
        if (isSavingInstanceState) {
            return
        }
        // The message doubles as the fragment tag, so a repeat of the last message is dropped,
        // while a different message can open a second dialog: "A" then "A" shows one, "A" then "B"
        // shows two.
        if ((castErrorDialog != null && castErrorDialog?.content == message)) {
            return
        }
        castErrorDialog = CastErrorDialog.newInstance(title, isShowRight, message, callBack)
        if (supportFragmentManager.findFragmentByTag(castErrorDialog?.content) == null) {
            castErrorDialog?.show(supportFragmentManager, castErrorDialog?.content)
        }
    }

    fun closeDialogCastError() {
        // Only the most recently created error dialog is tracked, so only that one is closed here.
        if (castErrorDialog != null && castErrorDialog!!.isAdded && !castErrorDialog!!.isRemoving) {
            castErrorDialog!!.dismiss()
            castErrorDialog = null
        }
    }

    /**
     * Trace: the first callback, connected, only clears firstOpen; a later disconnect opens the
     * dialog; the next connect shows the restored snackbar and closes that dialog.
     */
    override fun updateWifiConnected() {
        if (firstOpen.not() && !isWifiConnected) {
            val content = getString(R.string.txt_message_wifi_restored)
            showSnackBar(Constants.TYPE_WIFI, content)
            closeDialogLoseWifiConnection()
        } else firstOpen = false
        isWifiConnected = true
    }

    override fun updateWifiDisconnected() {
        // A disconnect reported as the first callback is silent; any later one shows the
        // lost-Wi-Fi dialog.
        if (firstOpen) firstOpen = false
        else showDialogLoseWifiConnection()
        isWifiConnected = false
    }

    /**
     * A connected device opens the connection dialog and returns, leaving the list open; otherwise
     * the device connects, the list closes, and the listener below reports the outcome.
     */
    override fun onItemClick(device: ConnectableDevice) {
        if (device.isConnected) {
            showDialogConnected()
            return
        }
        else {
            device.connect()
            // A screen keeps one listener: the one from an earlier tap is taken off first.
            tappedDevice?.removeListener(connectListener)
            tappedDevice = device
            connectListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    if (isDisconnected) {
                        val content = getString(R.string.txt_message_reconnect) + ' ' + device?.friendlyName
                        showSnackBar(Constants.TYPE_RECONNECT, content)
                    }
                    else {
                        val content = getString(R.string.txt_message_connected) + ' ' + device?.friendlyName
                        showSnackBar(Constants.TYPE_CONNECT, content)
                    }
                    // Globals.mDevice is the connection other screens read, while mDevice is this
                    // screen's copy.
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()

                    // Hands the device name to whichever screen started this one for a result.
                    val intent = Intent()
                    intent.putExtra("device_name", device?.friendlyName)
                    setResult(RESULT_OK, intent)

                    // Redraws the rows so that the list shows the new connection state.
                    mDeviceAdapter?.notifyDataSetChanged()
                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    isDisconnected = true
                    mDevice = null
                    Globals.mDevice = null
                    val content = getString(R.string.txt_message_disconnect) + ' ' + device?.friendlyName
                    showSnackBar(Constants.TYPE_DISCONNECT, content)
                    connectionFail()
                }

                override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                    // The device name fills the string's format argument, unlike the messages
                    // above, which are joined with a space.
                    val content = getString(R.string.txt_failed_connection_to, device?.friendlyName)
                    showSnackBar(Constants.TYPE_DISCONNECT, content)
                    connectionFail()
                }

                override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {
                }

                override fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String?>?, removed: List<String?>?) {
                }
            }
            device.addListener(connectListener)
        }
        closeDialogListDevice()
    }

    /**
     * Checks run in order and the first match wins, case-insensitively; for example, manufacturer
     * "LG" with model "Android TV" gives Google TV or Android TV, because the model check comes
     * first.
     */
    fun checkOperatingSystem(device: ConnectableDevice): String {
        val manufacturer = device.manufacturer
        val modelName = device.modelName

        return if (manufacturer.contains("Sony", true) ||
            manufacturer.contains("TCL", true) ||
            manufacturer.contains("Casper", true) ||
            manufacturer.contains("AQUA", true) ||
            manufacturer.contains("Sharp", true) ||
            manufacturer.contains("iFFALCON", true) ||
            manufacturer.contains("Toshiba", true) ||
            modelName.contains("Google", true) ||
            modelName.contains("Android", true)) {
            "Google TV or Android TV"
        } else if (manufacturer.contains("LG", true) || modelName.contains("WebOS", true)) {
            "WebOS TV"
        } else if (manufacturer.contains("Samsung", true)) {
            "Samsung TV"
        } else if (manufacturer.contains("Roku", true) || modelName.contains("Roku", true)) {
            "Roku TV"
        } else {
            "Unknown OS"
        }
    }

    fun connectionFail() {
        // Screens whose layout has no imgCast view are left unchanged, because the lookup returns
        // null.
        binding.root.findViewById<ImageView>(R.id.imgCast)?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_casttv))
    }

    fun connectionSuccess() {
        binding.root.findViewById<ImageView>(R.id.imgCast)?.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_cast_blue))
    }

    override fun onClickReload() {
        reloadDiscoveryManager()
    }

    override fun onClickDisconnect() {
        // Disconnects the device shared through Globals and clears both references, so every
        // screen sees no connection.
        if (Globals.mDevice != null) {
            Globals.mDevice?.disconnect()
            Globals.mDevice = null
            mDevice = null
            mDeviceAdapter?.notifyDataSetChanged()
        }
    }

    override fun onClickConfirmExit() {
        // For screen mirroring, the active media route is released and a review is requested while
        // the screen stays open; for any other type, the screen finishes.
        if (confirmExitCastDialog != null && confirmExitCastDialog!!.getType() == Constants.TYPE_SCREEN_MIRRORING) {
            val mediaRouter = MediaRouter.getInstance(this)
            mediaRouter.unselect(MediaRouter.UNSELECT_REASON_UNKNOWN)
            showInAppReview()
        } else {
            finish()
        }
    }

    protected fun showInAppReview() {
        // Globals.isShowingRateApp stays true from the launch of the review flow until it
        // completes; a failed request shows nothing.
        reviewManager?.requestReviewFlow()?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Globals.isShowingRateApp = true
                reviewManager?.launchReviewFlow(this, reviewInfo)?.addOnCompleteListener {
                    Globals.isShowingRateApp = false
                }
            }
        }
    }

    /**
     * Applies the saved language before any resources load, since applyOverrideConfiguration only
     * works before then; without a saved value, "en" is used.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val prefsManager = newBase?.let { SharedPreferencesManager(it) }
        val languageCode = prefsManager?.getString("language", "en") ?: "en"
        val locale = Locale(languageCode)
        val configuration = newBase?.resources?.configuration
        configuration?.setLocale(locale)
        applyOverrideConfiguration(configuration)
    }

    /**
     * Reads the stored "purchase" flag.
     */
    fun isPurchased(): Boolean {
        return SharedPreferencesManager(this).getBoolean("purchase")
    }

    // Member extensions, so every screen can toggle a view without importing anything.
    fun View.visible() {
        visibility = View.VISIBLE
    }

    fun View.gone() {
        visibility = View.GONE
    }

    /**
     * A dropped billing service is retried after two seconds, as the other billing screens do.
     * establishConnection returns at once when the client is ready again.
     */
    suspend fun handleBillingDisconnected(activity: PremiumActivity) {
        delay(2000)
        activity.establishConnection()
    }

    /**
     * Pads only the bottom by the system window inset and consumes the insets, so children of this
     * view do not receive them again.
     */
    fun windowInsets(view: View) {
        view.setOnApplyWindowInsetsListener { v, insets ->
            v.updatePadding(
                bottom = insets.systemWindowInsetBottom
            )
            insets.consumeSystemWindowInsets()
        }
    }

    fun logEventFeature(activity: Activity, eventName: String, bundleName: String) {
        val bundle = Bundle()
        // The caller's label goes in as the standard item ID parameter of the named event.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, bundleName)
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle)
    }

    /**
     * Skipped for organic users. Otherwise a stored counter counts calls: with countOfCastInterAds
     * at 3, calls one and two save 1 and 2, and call three shows the ad and resets to 0 if
     * timeShowInterAds has passed since the last full-screen ad; if not, it saves 3 and tries
     * again next time.
     */
    fun showIntersAds(activity: Activity) {
        if (!Globals.isOrganicUser) {
            val context: Context = activity
            val count = SharedPreferencesManager(context).getInt("count_of_cast_inters_ads", 0)
            val timeShow = System.currentTimeMillis()
            if (count + 1 >= Globals.countOfCastInterAds && timeShow - Globals.lastTimeShowFullScreenAd >= Globals.timeShowInterAds) {
                InterstitialAds.showInterstitialAds(activity, context)
                SharedPreferencesManager(context).saveInt("count_of_cast_inters_ads", 0)
            } else SharedPreferencesManager(context).saveInt("count_of_cast_inters_ads", count + 1)
        }
    }

    fun logEventScreenEntry(
        activity: Activity, screenName: String, previousScreenName: String
    ) {
        val bundle = Bundle()
        // Each entry event records both the current and the previous screen name.
        bundle.putString("screen_name", screenName)
        bundle.putString("previous_screen_name", previousScreenName)
        FirebaseAnalytics.getInstance(activity).logEvent("screen_entry", bundle)
    }

    fun deleteTempVideo() {
        val file = File(cacheDir, "temp_video.mp4")
        // The result of delete is ignored, so a missing file is not an error.
        file.delete()
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set by openPermissionSettings.
        if (Globals.isResumeAds) {
            Globals.isResumeAds = false
        }
    }


    /**
     * Set to true by both launch helpers below and not reset anywhere in this class.
     */
    protected var returningFromScreen: Boolean = false
    protected fun startActivity(clazz: Class<*>) {
        returningFromScreen = true
        val intent = Intent(this, clazz)
        startActivity(intent)
    }

    protected fun startActivityForResult(clazz: Class<*>, requestCode: Int) {
        returningFromScreen = true
        val intent = Intent(this, clazz)
        // Uses the request-code form, so the launched screen's setResult comes back to
        // onActivityResult.
        startActivityForResult(intent, requestCode)
    }

    override fun onDestroy() {
        // The discovery manager and the device outlive this screen: it takes its listeners off.
        mDiscoveryManager?.removeListener(discoveryManagerListener)
        tappedDevice?.removeListener(connectListener)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Set after super has saved the state; onStart and onCreate clear it again.
        isSavingInstanceState = true
    }

    /**
     * Needs an active network that both offers internet and is validated, so a captive-portal
     * Wi-Fi that is not yet validated returns false, and no network also returns false.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
}
