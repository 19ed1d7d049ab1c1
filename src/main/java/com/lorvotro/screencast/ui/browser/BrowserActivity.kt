/*
 * Runs an in-app web browser whose loaded resources are scanned for video URLs that can be sent to
 * a cast device. Typed text, shortcut buttons and the navigation bar all drive one WebView, and
 * MWebViewClient reacts to each load: "about:blank" counts as the home state, which shows the home
 * panel and hides the WebView, and any other page does the reverse. Each new page empties the
 * bottom sheet's video list, and every resource URL is then passed through processURL, which adds
 * the ones with a video MIME type. A video picked in the sheet comes back to onClickVideoItem,
 * which opens device selection or the preview screen depending on Globals.mDevice. A
 * ConnectableDeviceListener keeps Globals.mDevice and the inherited mDevice in step while the
 * activity is alive, and onDestroy removes it.
 */
package com.lorvotro.screencast.ui.browser

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityBrowserBinding
import com.lorvotro.screencast.databinding.DialogExitWebCastBinding
import com.lorvotro.screencast.databinding.DialogHowToUseBinding
import com.lorvotro.screencast.databinding.DialogTooltipBinding
import com.lorvotro.screencast.model.HowToUseItem
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.OnItemClickListener
import com.lorvotro.screencast.ui.video_screen.video_preview_screen.VideoPreviewActivity
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Utils
import java.util.ArrayList

/**
 * The bottom sheet is built with this activity as its second argument, and video picks come back
 * through onClickVideoItem.
 */
@Suppress("DEPRECATION")
class BrowserActivity : BaseActivity<ActivityBrowserBinding>(), BottomSheetCallBack,
    OnItemClickListener {

    /**
     * Assigned in initBottomSheet during initControls. Reading it before then throws, and
     * MWebViewClient, the extract button and onClickVideoItem all read it.
     */
    private lateinit var videoBrsBottomSheetFragment: VideoBrsBottomSheetFragment
    /**
     * Kept in a field so onDestroy can remove the same instance it added. It stays null when no
     * device was selected before this screen opened.
     */
    private var deviceListener: ConnectableDeviceListener? = null
    override fun createBinding(): ActivityBrowserBinding {
        return ActivityBrowserBinding.inflate(layoutInflater)
    }

    /**
     * Wires every view and listener once per creation. checkInitDeviceControl runs first, so the
     * connection state is applied before the rest of the screen is set up.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        checkInitDeviceControl()
        setClickBack()
        configureWebViewSetting()
        initSearchAction()
        setUpClick()
        initClickItemHome()
        setUpClickWebView()
        initBottomSheet()
        checkWifiConnected()
        initRecycleViewDevice()
        onClickCast()
        onClickBgDialog()
        onClickCancel()

        // The entry event is logged only while Globals.isScreenBrowser is false, and the flag is
        // then set. A recreated activity therefore does not log a second entry.
        if (!Globals.isScreenBrowser) {
            logEventScreenEntry(
                this,
                "BrowserScreen",
                Globals.previousScreen
            )
            Globals.isScreenBrowser = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume. The same global is what this screen passes as the previous screen
        // when it logs its own entry.
        Globals.previousScreen = "BrowserScreen"
    }

    /**
     * Toggles the video sheet, and does nothing until the sheet reports isHasVideo. A null dialog
     * means the sheet has never been shown, so it is shown. A showing dialog is dismissed. Runs on
     * finger-up through setAnimationAndEvent.
     */
    fun actionShowExtractVideo() {
        if (!videoBrsBottomSheetFragment.isHasVideo) {
            return
        }

        if (videoBrsBottomSheetFragment.dialog == null || !videoBrsBottomSheetFragment.dialog!!.isShowing) {
            videoBrsBottomSheetFragment.show(
                supportFragmentManager, videoBrsBottomSheetFragment.tag
            )
        } else {
            videoBrsBottomSheetFragment.dismiss()
        }
    }

    private fun checkWifiConnected() {
        val wifiSsid = ""

        if (wifiSsid.isNotEmpty()) {
            binding.tvNameWifiStatus.text = getString(R.string.txt_wifi_connected) + " "
        }
    }

    /**
     * Does anything only if a device was chosen before this activity started. It then copies the
     * device, calls connectionSuccess and attaches a listener. With no device at creation, this
     * activity never attaches a listener.
     */
    private fun checkInitDeviceControl() {
        if (Globals.mDevice != null) {
            mDevice = Globals.mDevice
            connectionSuccess()
            deviceListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    // isDisconnected is set to true by onDeviceDisconnected below. A device that
                    // becomes ready after a drop therefore gets the reconnect message, and the
                    // first ready event gets the connect message.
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
                    // Both the global and the local reference take the ready device.
                    // onClickVideoItem checks Globals.mDevice, so after this a picked video opens
                    // the preview instead of device selection.
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()

                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    isDisconnected = true
                    // Both references are cleared, so picking a video opens device selection.
                    mDevice = null
                    Globals.mDevice = null
                    showSnackBar(
                        Constants.TYPE_DISCONNECT,
                        "${getString(R.string.txt_message_disconnect)} ${device?.friendlyName}"
                    )
                    connectionFail()
                }

                override fun onPairingRequired(
                    device: ConnectableDevice?,
                    service: DeviceService?,
                    pairingType: DeviceService.PairingType?
                ) {

                }

                // Unlike onDeviceDisconnected, this leaves both device references and
                // isDisconnected unchanged. It only shows a message and calls connectionFail.
                override fun onConnectionFailed(
                    device: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    showSnackBar(
                        Constants.TYPE_DISCONNECT,
                        getString(R.string.txt_failed_connection_to, device?.friendlyName)
                    )
                    connectionFail()
                }

                override fun onCapabilityUpdated(
                    device: ConnectableDevice?,
                    added: List<String>?,
                    removed: List<String>?
                ) {

                }
            }
            // Registered on the device held at creation time.
            mDevice?.addListener(deviceListener)
        }
    }

    /**
     * Detaches the listener before the activity is torn down, so the device stops calling into
     * this instance.
     */
    override fun onDestroy() {
        mDevice?.removeListener(deviceListener)
        super.onDestroy()
    }

    private fun initRecycleViewDevice() {
        binding.rvListDevice.isNestedScrollingEnabled = false
        binding.rvListDevice.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun onClickCancel() {
        binding.btCancel.setOnClickListener {
            closeConnectDeviceDialog()
        }
    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    /**
     * bgDialog is the shared backdrop behind both csDialog and csDialogConnected. A tap on it
     * closes whichever panel is open.
     */
    private fun onClickBgDialog() {
        binding.bgDialog.setOnClickListener {
            closeDeviceDialog()
            closeConnectDeviceDialog()
        }
    }


    /**
     * Hides the shared backdrop too. Closing this panel while csDialog is open would also remove
     * the backdrop behind csDialog.
     */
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

    private fun openConnectDeviceDialog() {
        binding.bgDialog.visibility = View.VISIBLE
        binding.csDialogConnected.visibility = View.VISIBLE
    }

    private fun initBottomSheet() {
        videoBrsBottomSheetFragment = VideoBrsBottomSheetFragment(ArrayList(), this)
    }

    /**
     * A tap on the home panel, or any touch on the page, dismisses the keyboard. The touch
     * listener returns false, so the WebView still receives the event for scrolling and links.
     */
    private fun setUpClickWebView() {
        binding.csHome.setOnClickListener {
            hideKeyboardAndClearFocus()
        }

        binding.webView.setOnTouchListener { _, _ ->
            hideKeyboardAndClearFocus()
            false
        }
    }

    /**
     * Along with the shortcut buttons, this shows the tooltip dialog right away. Because
     * initControls calls it, the tooltip appears on every creation of the activity.
     */
    private fun initClickItemHome() {
        initClickGoogle()
        initClickFacebook()
        initClickTiktok()
        initClickYoutube()
        initClickInstagram()
        initClickDropbox()
        initClickTwitch()
        initClickTwitter()
        showDialogToolTip()
        onClickHowToUse()
    }

    private fun onClickHowToUse() {
        binding.layoutHowToUse.setOnClickListener {
            showDialogHowToUse()
        }
    }

    /**
     * Width is the full display width minus 16 dp on each side. For example, if convertDpToPx(16)
     * returns 48, a 1080 px screen gives a 984 px dialog. The transparent background lets the
     * layout's own shape show through.
     */
    private fun showDialogHowToUse() {
        val bindingDialog: DialogHowToUseBinding = DialogHowToUseBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(bindingDialog.root)

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                Resources.getSystem().displayMetrics.widthPixels - convertDpToPx(16) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }

        dialog.show()
        // The pager is filled after show(). The dialog is already on screen when its pages are
        // bound.
        customViewPager(bindingDialog)

        bindingDialog.imgClose.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Builds three fixed pages and bounds the arrow buttons by the adapter count. With 3 pages,
     * Next moves only from pages 0 and 1, and Previous moves only from pages 1 and 2.
     */
    private fun customViewPager(binding: DialogHowToUseBinding) {
        val listDrawables = ArrayList<HowToUseItem>()
        listDrawables.add(
            HowToUseItem(
                R.drawable.img_how_1,
                getString(R.string.enter_a_url_to_visit)
            )
        )
        listDrawables.add(
            HowToUseItem(
                R.drawable.img_how_2,
                getString(R.string.play_a_video_or_audio)
            )
        )
        listDrawables.add(
            HowToUseItem(
                R.drawable.img_how_3,
                getString(R.string.select_a_resolution)
            )
        )

        val adapter = ViewPagerHowToUseAdapter(listDrawables)
        binding.viewPager.adapter = adapter
        binding.circleIndicator.setViewPager(binding.viewPager)

        binding.imgNext.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            if (currentItem < (binding.viewPager.adapter?.count ?: 0) - 1) {
                binding.viewPager.setCurrentItem(currentItem + 1, true)
            }
        }

        binding.imgPrevious.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            if (currentItem > 0) {
                binding.viewPager.setCurrentItem(currentItem - 1, true)
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // ViewPager does not call onPageSelected for the first page. The arrow icons keep
            // their layout state until the first page change.
            override fun onPageSelected(position: Int) {
                binding.imgPrevious.isEnabled = position > 0
                binding.imgNext.isEnabled = position < (binding.viewPager.adapter?.count ?: 0) - 1

                binding.imgPrevious.setImageResource(if (position > 0) R.drawable.ic_previous_on else R.drawable.ic_previous_off)
                // Next uses listDrawables.size here but the adapter count on the line above. Both
                // are 3 because the adapter is built from this list.
                binding.imgNext.setImageResource(if (position < listDrawables.size - 1) R.drawable.ic_next_on else R.drawable.ic_next_off)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Each shortcut loads a fixed home page. onPageStarted then swaps the home panel for the
     * WebView and writes the URL into the search box.
     */
    private fun initClickTwitter() {
        binding.btTwitter.setOnClickListener {
            binding.webView.loadUrl("https://www.twitter.com")
        }
    }

    private fun initClickTwitch() {
        binding.btTwitch.setOnClickListener {
            binding.webView.loadUrl("https://www.twitch.com")
        }
    }

    private fun initClickDropbox() {
        binding.btDropBox.setOnClickListener {
            binding.webView.loadUrl("https://www.dropbox.com")
        }
    }

    private fun initClickInstagram() {
        binding.btInstagram.setOnClickListener {
            binding.webView.loadUrl("https://www.instagram.com")
        }
    }

    private fun initClickYoutube() {
        binding.btYoutube.setOnClickListener {
            binding.webView.loadUrl("https://www.youtube.com")
        }
    }

    private fun initClickTiktok() {
        binding.btTiktok.setOnClickListener {
            binding.webView.loadUrl("https://www.tiktok.com")
        }
    }

    private fun initClickFacebook() {
        binding.btFacebook.setOnClickListener {
            binding.webView.loadUrl("https://www.facebook.com")
        }
    }

    private fun initClickGoogle() {
        binding.btGoogle.setOnClickListener {
            binding.webView.loadUrl("https://www.google.com")
        }
    }

    /**
     * JavaScript is enabled and the wide viewport and overview mode are on, so pages are laid out
     * at their desktop width and zoomed to fit. Loading "about:blank" last starts the screen in
     * the home state that onPageStarted recognizes.
     */
    private fun configureWebViewSetting() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        binding.webView.webViewClient = MWebViewClient()
        binding.webView.loadUrl("about:blank")
    }

    /**
     * One scaleDown and one scaleUp instance are shared by all five buttons.
     */
    private fun setUpClick() {
        val scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down)
        val scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up)

        setAnimationAndEvent(binding.btBackWard, ::actionBackward, scaleDown, scaleUp)
        setAnimationAndEvent(binding.btForward, ::actionForward, scaleDown, scaleUp)
        setAnimationAndEvent(binding.btHome, ::actionHome, scaleDown, scaleUp)
        setAnimationAndEvent(binding.btReload, ::actionReload, scaleDown, scaleUp)
        setAnimationAndEvent(
            binding.btExtractVideo,
            ::actionShowExtractVideo,
            scaleDown,
            scaleUp
        )
    }

    fun actionReload() {
        hideKeyboardAndClearFocus()
        binding.webView.reload()
    }


    /**
     * Clears the search text and loads "about:blank". onPageStarted turns that load into the home
     * panel, and the blank page becomes a history entry that actionForward can step back over.
     */
    fun actionHome() {
        hideKeyboardAndClearFocus()
        binding.edtSearch.text.clear()
        binding.webView.loadUrl("about:blank")
    }

    /**
     * Goes forward when forward history exists, and hides the home panel at once. Otherwise, on
     * the blank home page with back history, it goes back instead. For example, after google.com
     * followed by Home, nothing is ahead, the URL is blank and canGoBack is true, so Forward
     * returns to google.com.
     */
    fun actionForward() {
        hideKeyboardAndClearFocus()
        if (binding.webView.canGoForward()) {
            binding.webView.goForward()
            binding.csHome.visibility = View.GONE
        } else if (binding.webView.url != null && binding.webView.url!!
                .contains("about:blank") && binding.webView.canGoBack()
        ) {
            binding.webView.goBack()
        }
    }

    /**
     * Does nothing on the blank home page. Otherwise it steps back, or loads "about:blank" when no
     * history is left, which shows the home panel.
     */
    fun actionBackward() {
        hideKeyboardAndClearFocus()
        if (binding.webView.url != null && binding.webView.url!!.contains("about:blank")) {
            return
        }

        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            binding.webView.loadUrl("about:blank")
        }
    }

    /**
     * Scales the button down on press and back up on release, and runs the callback on ACTION_UP
     * wherever the finger lifts. ACTION_CANCEL matches neither branch, so a cancelled touch gets
     * no scaleUp and no callback.
     */
    private fun setAnimationAndEvent(
        button: LinearLayout,
        callback: () -> Unit,
        scaleDown: Animation,
        scaleUp: Animation
    ) {
        button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    button.startAnimation(scaleDown)
                }

                MotionEvent.ACTION_UP -> {
                    button.startAnimation(scaleUp)
                    callback.invoke()
                }
            }
            false
        }
    }


    /**
     * Only the keyboard's search action triggers a load. Other editor actions return false and are
     * left to the default handling.
     */
    private fun initSearchAction() {
        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch()
                true
            } else {
                false
            }
        }

        // A tap on the trailing drawable clears the search text
        binding.edtSearch.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && event.rawX >= binding.edtSearch.right - binding.edtSearch.compoundDrawables[2].bounds.width()) {
                actionClearTextSearch()
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }

    private fun actionClearTextSearch() {
        binding.edtSearch.text.clear()
    }

    private fun performSearch() {
        hideKeyboardAndClearFocus()
        val url = if (isUrlValid(binding.edtSearch.text)) {
            if (!binding.edtSearch.text.startsWith("http://") && !binding.edtSearch.text.startsWith(
                    "https://"
                )
            ) {
                "https://" + binding.edtSearch.text.toString()
            } else {
                binding.edtSearch.text.toString()
            }
        } else {
            String.format("https://www.google.com/search?q=%s", Uri.encode(binding.edtSearch.text.toString()))
        }
        binding.webView.loadUrl(url)
        binding.webView.clearHistory()
    }

    /**
     * matches() requires the whole text to be a URL. "go to example.com" fails and falls back to a
     * search. Null text also returns false.
     */
    private fun isUrlValid(text: Editable?): Boolean {
        return text != null && Patterns.WEB_URL.matcher(text).matches()
    }

    /**
     * Clears focus first so the cursor leaves the field, then hides the keyboard using the search
     * field's window token.
     */
    private fun hideKeyboardAndClearFocus() {
        binding.edtSearch.clearFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtSearch.windowToken, 0)
    }

    /**
     * The system back button and imgBack run the same steps. With the home panel visible they show
     * the exit dialog. With a page showing they step back, or load "about:blank" when no history
     * is left. If the URL is blank while the panel is hidden, the exit dialog opens and the
     * navigation step still runs.
     */
    private fun setClickBack() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                hideKeyboardAndClearFocus()
                if (binding.csHome.visibility == View.VISIBLE) {
                    showDialogExit()
                } else {
                    if (binding.webView.url != null && binding.webView.url!!.contains("about:blank")) {
                        showDialogExit()
                    }
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        binding.webView.loadUrl("about:blank")
                    }
                }
            }
        })

        binding.imgBack.setOnClickListener {
            hideKeyboardAndClearFocus()
            if (binding.csHome.visibility == View.VISIBLE) {
                showDialogExit()
            } else {
                if (binding.webView.url != null && binding.webView.url!!.contains("about:blank")) {
                    showDialogExit()
                }
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    binding.webView.loadUrl("about:blank")
                }
            }
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading keeps every link inside this WebView.
     * Returning null from shouldInterceptRequest lets each request load normally.
     */
    private inner class MWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return false
        }

        /**
         * Switches the whole screen between the two states on each load. For a blank URL it hides
         * the WebView, shows the home panel, empties the search box and swaps the home icon. For
         * any other URL it does the reverse, shows the URL in the search box and dims the home
         * icon.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (url != null && url.contains("about:blank")) {
                binding.webView.visibility = View.INVISIBLE
                binding.csHome.visibility = View.VISIBLE
                binding.edtSearch.text.clear()
                binding.ivReload.setColorFilter(Color.parseColor("#C4C4CF"))
                binding.ivBackWard.setColorFilter(Color.parseColor("#C4C4CF"))

                binding.ivHome.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@BrowserActivity, R.drawable.ic_home_ena
                    )
                )
            } else {
                binding.ivReload.setColorFilter(Color.parseColor("#515158"))
                binding.ivBackWard.setColorFilter(Color.parseColor("#515158"))

                binding.ivHome.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@BrowserActivity, R.drawable.ic_home_dis
                    )
                )

                binding.edtSearch.setText(url ?: "")
                binding.webView.visibility = View.VISIBLE
                binding.csHome.visibility = View.INVISIBLE
                hideKeyboardAndClearFocus()
            }
            // The forward tint follows actionForward's two branches. It uses the active colour
            // when forward history exists, or when a blank page has back history to return to.
            if (!binding.webView.canGoForward()) {
                val isBlankUrl =
                    binding.webView.url != null && binding.webView.url!!.contains("about:blank")
                if (isBlankUrl && binding.webView.canGoBack()) {
                    binding.ivForward.setColorFilter(Color.parseColor("#515158"))
                } else {
                    binding.ivForward.setColorFilter(Color.parseColor("#C4C4CF"))
                }
            } else {
                binding.ivForward.setColorFilter(Color.parseColor("#515158"))
            }

            // Each new page empties the detected-video list and disables the extract icon.
            // onLoadResource enables the icon again once a video URL turns up.
            videoBrsBottomSheetFragment.clearAllData()

            binding.ivExtractVideo.setImageDrawable(
                AppCompatResources.getDrawable(
                    this@BrowserActivity, R.drawable.ic_extract_video_dis
                )
            )
        }

        override fun onPageFinished(view: WebView?, url: String?) {

        }

        /**
         * Called for every sub-resource the page requests. This lets videos fetched by scripts be
         * found as well as those in the page markup. The icon is refreshed after each resource,
         * based on isHasVideo.
         */
        override fun onLoadResource(view: WebView?, url: String?) {
            processURL(url ?: "")
            if (videoBrsBottomSheetFragment.isHasVideo) {
                binding.ivExtractVideo.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@BrowserActivity, R.drawable.ic_extract_video_ena
                    )
                )
            } else {
                binding.ivExtractVideo.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this@BrowserActivity, R.drawable.ic_extract_video_dis
                    )
                )
            }

        }

        override fun shouldInterceptRequest(
            view: WebView?, request: WebResourceRequest?
        ): WebResourceResponse? {
            return null
        }
    }

    /**
     * Width is the display width minus 50 dp on each side, and height fills the screen. The window
     * attributes are written back unchanged.
     */
    private fun showDialogToolTip() {
        val dialogTooltipBinding = DialogTooltipBinding.inflate(layoutInflater)

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogTooltipBinding.root)

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                Resources.getSystem().displayMetrics.widthPixels - convertDpToPx(50) * 2,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            window.attributes = layoutParams
        }

        dialog.show()

        dialogTooltipBinding.txtOK.setOnClickListener {
            dialog.dismiss()
        }
    }


    /**
     * Close and No only dismiss. Yes dismisses, hides the keyboard, shows an interstitial when
     * isPurchased() is false, and then finishes the activity.
     */
    private fun showDialogExit() {
        val dialogExitWebCastBinding = DialogExitWebCastBinding.inflate(layoutInflater)

        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogExitWebCastBinding.root)

        val window = dialog.window
        if (window != null) {
            window.setLayout(
                Resources.getSystem().displayMetrics.widthPixels - convertDpToPx(16) * 2,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        dialog.show()

        dialogExitWebCastBinding.imgClose.setOnClickListener {
            dialog.dismiss()
        }

        dialogExitWebCastBinding.btnNo.setOnClickListener {
            dialog.dismiss()
        }

        dialogExitWebCastBinding.btnYes.setOnClickListener {
            dialog.dismiss()
            hideKeyboardAndClearFocus()
            if(!isPurchased()) showIntersAds(this)
            finish()
        }
    }

    /**
     * A URL is added only when Utils.getVideoMimeType returns a MIME type. The empty string that
     * onLoadResource passes for a null URL goes through the same check.
     */
    private fun processURL(uri: String) {
        val mimeType = Utils.getVideoMimeType(uri)
        if (mimeType != null) {
            videoBrsBottomSheetFragment.addVideoUrl(uri, mimeType)
        }
    }

    /**
     * Checks Globals.mDevice rather than the local mDevice. With no device it opens device
     * selection and leaves the sheet open. With a device it navigates only while the sheet is
     * attached and not being removed, so a pick that arrives during removal is dropped.
     */
    override fun onClickVideoItem(url: String, title: String) {
        if (Globals.mDevice == null) {
            startActivity(DeviceCastActivity::class.java)
        } else {
            if (videoBrsBottomSheetFragment.isAdded && !videoBrsBottomSheetFragment.isRemoving) {
                videoBrsBottomSheetFragment.dismiss()
                navigatePreviewScreen(url)
            }
        }
    }

    /**
     * The preview screen receives the remote video type and the picked URL under these two string
     * keys.
     */
    private fun navigatePreviewScreen(url: String) {
        val intent = Intent(this@BrowserActivity, VideoPreviewActivity::class.java)
        intent.putExtra("KEY_VIDEO_TYPE", Constants.TYPE_VIDEO_REMOTE)
        intent.putExtra("KEY_VIDEO_REMOTE_DATA", url)
        startActivity(intent)
    }
}
