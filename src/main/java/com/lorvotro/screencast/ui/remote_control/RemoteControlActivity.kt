/*
 * Turns the screen into a TV remote that sends each button press to one of three back ends, chosen
 * by shared Globals flags: the SamsungTV singleton, an Android TV key sent on an IO coroutine, or
 * a fallback action on Globals.mDevice. Before any press, checkConnect either opens the device
 * picker or asks the view model to connect. A bottom bar swaps among three control fragments. A
 * six-box panel collects a pairing code, checks that it is hexadecimal and hands it to
 * AndroidRemoteTv on a background thread. The ConnectDevices callbacks wrap every view change in
 * runOnUiThread.
 */
package com.lorvotro.screencast.ui.remote_control

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityRemoteControlBinding
import com.lorvotro.screencast.remote_control.androidtv.RunUtil
import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.dialog.UnableToConnectCallBack
import com.lorvotro.screencast.ui.dialog.UnableToConnectDialog
import com.lorvotro.screencast.ui.faq.FaqActivity
import com.lorvotro.screencast.ui.remote_control.remote_fragment.KeypadFragment
import com.lorvotro.screencast.ui.remote_control.remote_fragment.SamsungtvFragment
import com.lorvotro.screencast.ui.remote_control.remote_fragment.TouchPadFragment
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements ConnectDevices so the view model can drive the connecting overlay, the code panel and
 * the toasts, and implements UnableToConnectCallBack so it can be passed to
 * UnableToConnectDialog.newInstance.
 */
class RemoteControlActivity : BaseActivity<ActivityRemoteControlBinding>(),
    RemoteControlViewModel.ConnectDevices, UnableToConnectCallBack {

    /**
     * Holds the fragment last passed to replaceFragment. The mode buttons compare against it so
     * they do not rebuild the mode already shown. It is set before the commit, so it shows what
     * was requested even while the transaction is still pending.
     */
    private var currentFragment: Fragment? = null
    /**
     * The six one-character boxes of the pairing panel. They are lateinit and bound only in
     * initEnterCode, so reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var etDigit1: EditText
    private lateinit var etDigit2: EditText
    private lateinit var etDigit3: EditText
    private lateinit var etDigit4: EditText
    private lateinit var etDigit5: EditText
    private lateinit var etDigit6: EditText
    private lateinit var btnCancel: Button
    private lateinit var btnPairNow: Button
    /**
     * One watcher is shared by all six boxes. removeTextWatchers and addTextWatchers depend on it
     * being this same object, so they can detach and re-attach it.
     */
    private lateinit var textWatcher: TextWatcher

    private var viewModel: RemoteControlViewModel? = null
    /**
     * Built from the six boxes when Pair Now is clicked. Its value before that click holds no
     * meaning for the current entry.
     */
    var code: String = ""
    /**
     * A new dialog is created on every showDialogUnableConnect call, but it is shown only when no
     * fragment tagged "ConnectionDialog" is already present.
     */
    private var unableDialog: UnableToConnectDialog? = null

    override fun createBinding() = ActivityRemoteControlBinding.inflate(layoutInflater)

    /**
     * The view model and its callback are set up before the fragment and the listeners. That way a
     * connect started by the very first button press can report back to this screen.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        Globals.connectOnlyWhenReady = true
        viewModel = RemoteControlViewModel.getInstance(this@RemoteControlActivity, applicationContext)
        // The view model outlives a closed screen: its pairing and connect callbacks go to this one.
        viewModel?.callback = this
        // Starts in Samsung mode. Because currentFragment is set here, a first tap on the Samsung
        // mode button keeps this fragment instead of replacing it.
        replaceFragment(SamsungtvFragment())
        setOnClickChangeModeControl()
        initFaqAndConnectClick()
        initClick()
        initEnterCode()
    }

    private fun initClick() {
        // Home maps to KEYCODE_HOME on Android TV and to menu() on Samsung. The fallback branch
        // passes NoAction().
        binding.imgHome.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_HOME,
                { SamsungTV.getInstance().menu() }, { NoAction() }
            )
        }

        // Power is handled outside setTypeButtonRemoteClick because the Samsung path also closes
        // the socket and clears IS_SAMSUNG. The next press then finds IS_SAMSUNG false, and
        // checkConnect asks the view model to connect again.
        binding.imgShutDown.setOnClickListener {
            checkConnect()
            if (Globals.inConnectRemote == false) return@setOnClickListener
            if (Globals.IS_SAMSUNG) {
                SamsungTV.getInstance().power()
                SamsungTV.getInstance().close()
                Globals.IS_SAMSUNG = false
            } else if (Globals.IS_GOOGLE) {
                // Runs on a new CoroutineScope on Dispatchers.IO, so the click returns at once.
                // That scope is not tied to this activity's lifecycle.
                CoroutineScope(Dispatchers.IO).launch { powerOffAndroidTv() }
            } else {
                Globals.mDevice?.powerControl?.powerOff(null)
            }

            if (Globals.mDevice!!.isConnected) {
                showDialogConnected()
            }
        }
        binding.viewPlus.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_UP,
                { SamsungTV.getInstance().volumePlus() }, { DeviceVolumeUpAction() }
            )
        }

        binding.viewMinus.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_DOWN,
                { SamsungTV.getInstance().volumeMinus() }, { DeviceVolumeDownAction() }
            )
        }
        binding.viewUp.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_CHANNEL_UP,
                { SamsungTV.getInstance().channelUp() }, { DeviceUpAction() }
            )
        }
        binding.viewDown.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_CHANNEL_DOWN,
                { SamsungTV.getInstance().channelDown() }, { DeviceDownAction() }
            )
        }
        binding.btnMenu.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_MENU,
                { SamsungTV.getInstance().m_Menu() }, { NoAction() }
            )
        }
        binding.btnMute.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_VOLUME_MUTE,
                { SamsungTV.getInstance().mute() }, { DeviceMuteAction() }
            )
        }
        binding.btnExit.setOnClickListener {
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_BACK,
                { SamsungTV.getInstance().exit() }, { DeviceBackAction() }
            )
        }
        // Pause has its own branch chain rather than setTypeButtonRemoteClick. Samsung calls
        // pause(), and Android TV runs pauseAndroidTvMedia on the IO dispatcher.
        binding.btnPause.setOnClickListener {
            checkConnect()
            if (Globals.inConnectRemote == false) return@setOnClickListener
            if (Globals.IS_SAMSUNG) {
                SamsungTV.getInstance().pause()
            } else if (Globals.IS_GOOGLE) {
                CoroutineScope(Dispatchers.IO).launch { pauseAndroidTvMedia() }
            } else {
                Globals.mDevice?.hasCapability("MediaControl.Pause")
            }
        }
    }

    /**
     * Shared dispatch for most buttons. First checkConnect may start a connection. If
     * Globals.inConnectRemote is then false, nothing is sent. IS_SAMSUNG is tested before
     * IS_GOOGLE, so when both are set the Samsung lambda wins. Example: with IS_GOOGLE true and
     * IS_SAMSUNG false, the volume-up button launches sendRemoteKey(KEYCODE_VOLUME_UP) on
     * Dispatchers.IO, and neither lambda runs.
     */
    private fun setTypeButtonRemoteClick(keyAndroid: Remotemessage.RemoteKeyCode, channelSamsung: () -> Unit, channelOther: () -> Unit) {
        checkConnect()
        if (Globals.inConnectRemote == false) return
        if (Globals.IS_SAMSUNG) {
            channelSamsung()
        } else if (Globals.IS_GOOGLE) {
            CoroutineScope(Dispatchers.IO).launch { sendRemoteKey(keyAndroid) }
        } else {
            channelOther()
        }
    }

    /**
     * With no device chosen, it opens DeviceCastActivity for a result under REQUEST_CODE_SMART_TV,
     * and onActivityResult continues from there. With a device, checkOperatingSystem decides which
     * connect to request. A connect is requested only when the matching flag is false, so repeated
     * presses while connected do not reconnect. Devices of any other type get no connect call. The
     * caller reads inConnectRemote right after this returns, so whether the same press is sent
     * depends on that flag at that moment.
     */
    private fun checkConnect(){
        if (Globals.mDevice == null) {
            startActivityForResult(Intent(this@RemoteControlActivity, DeviceCastActivity::class.java), Constants.REQUEST_CODE_SMART_TV)
        } else {
            if (checkOperatingSystem(Globals.mDevice!!) == Constants.google_tv) {
                if (Globals.IS_GOOGLE == false) {
                    viewModel?.connectAndroidTV(this@RemoteControlActivity)
                }
            } else if (checkOperatingSystem(Globals.mDevice!!) == Constants.samsung_tv) {
                if (Globals.IS_SAMSUNG == false) viewModel?.connectSamsungTV(this)
            }
        }
    }
    /**
     * Repeats checkConnect's connect branch once the picker returns RESULT_OK. A cancelled pick
     * changes nothing. Globals.mDevice is dereferenced with !!, so the picker must have set it
     * before returning RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_CODE_SMART_TV && resultCode == Activity.RESULT_OK) {
            if (checkOperatingSystem(Globals.mDevice!!) == Constants.google_tv) {
                if (Globals.IS_GOOGLE == false) {
                    viewModel?.connectAndroidTV(this@RemoteControlActivity)
                }
            } else if (checkOperatingSystem(Globals.mDevice!!) == Constants.samsung_tv) {
                if (Globals.IS_SAMSUNG == false) viewModel?.connectSamsungTV(this)
            }
        }
    }

    /**
     * The cast icon opens the picker with plain startActivity. Its result therefore never reaches
     * onActivityResult and never triggers a connect here.
     */
    private fun initFaqAndConnectClick() {
        binding.imgCast.setOnClickListener {
            startActivity(Intent(this@RemoteControlActivity, DeviceCastActivity::class.java))
        }

        binding.imgFaq.setOnClickListener {
            startActivity(Intent(this@RemoteControlActivity, FaqActivity::class.java))
        }

        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The three touch listeners act like a radio group. ACTION_DOWN lights the pressed button,
     * dims the other two and plays scale_down. ACTION_UP or ACTION_CANCEL plays scale_up and
     * switches the fragment, so dragging off the button still changes mode. Each listener returns
     * true, so it consumes every event and no click listener on these views would fire.
     */
    private fun setOnClickChangeModeControl() {
        binding.btnSamsungTv.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.btnSamsungTv.setBackground(resources.getDrawable(R.drawable.custom_bg_circle_control))
                    binding.iconSamsungTv.setImageResource(R.drawable.control_samsungtv_on)
                    binding.btnTouchPad.setBackground(null)
                    binding.iconTouchPad.setImageResource(R.drawable.control_touchpad_off)
                    binding.btnKeypad.setBackground(null)
                    binding.iconKeypad.setImageResource(R.drawable.control_keypad_off)
                    v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.scale_down))
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.scale_up))
                    // The check is by type, not by instance. Tapping the active mode again keeps
                    // the existing fragment and its state.
                    if (currentFragment !is SamsungtvFragment) {
                        replaceFragment(SamsungtvFragment())
                    }
                }
            }
            true
        }
        binding.btnTouchPad.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.btnSamsungTv.setBackground(null)
                    binding.iconSamsungTv.setImageResource(R.drawable.control_samsungtv_off)
                    binding.btnTouchPad.setBackground(resources.getDrawable(R.drawable.custom_bg_circle_control))
                    binding.iconTouchPad.setImageResource(R.drawable.control_touchpad_on)
                    binding.btnKeypad.setBackground(null)
                    binding.iconKeypad.setImageResource(R.drawable.control_keypad_off)
                    v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.scale_down))
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.scale_up))
                    if (currentFragment !is TouchPadFragment) {
                        replaceFragment(TouchPadFragment())
                    }
                }
            }
            true
        }
        binding.btnKeypad.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.btnSamsungTv.setBackground(null)
                    binding.iconSamsungTv.setImageResource(R.drawable.control_samsungtv_off)
                    binding.btnTouchPad.setBackground(null)
                    binding.iconTouchPad.setImageResource(R.drawable.control_touchpad_off)
                    binding.btnKeypad.setBackground(resources.getDrawable(R.drawable.custom_bg_circle_control))
                    binding.iconKeypad.setImageResource(R.drawable.control_keypad_on)
                    v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.scale_down))
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.scale_up))
                    if (currentFragment !is KeypadFragment) {
                        replaceFragment(KeypadFragment())
                    }
                }
            }
            true
        }
    }

    /**
     * Replaces whatever is in frameControl. commit() is asynchronous, so the fragment manager can
     * briefly lag behind currentFragment.
     */
    private fun replaceFragment(fragment: Fragment) {
        currentFragment = fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameControl, fragment)
            .commit()
    }

    /**
     * Binds the panel views, then wires the auto-advancing text watcher, the backspace key
     * handling and the Cancel and Pair Now buttons. This must run before any ConnectDevices
     * callback touches the boxes.
     */
    private fun initEnterCode() {
        etDigit1 = binding.includeEnterCode.etDigit1
        etDigit2 = binding.includeEnterCode.etDigit2
        etDigit3 = binding.includeEnterCode.etDigit3
        etDigit4 = binding.includeEnterCode.etDigit4
        etDigit5 = binding.includeEnterCode.etDigit5
        etDigit6 = binding.includeEnterCode.etDigit6
        btnCancel = binding.includeEnterCode.btnCancel
        btnPairNow = binding.includeEnterCode.btnPairNow

        // The watchers are detached around setText so that rewriting a box does not re-enter
        // afterTextChanged on the same or the next box.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                // Example: typing "a" into an empty box 2 gives str "A" with length 1. Box 2 is
                // set to "A" and focus moves to box 3, while box 6 keeps focus. Text of any other
                // length, such as an empty box after a delete, skips the rewrite and the focus
                // move, and only the button background below is updated.
                val str = editable.toString().uppercase()
                if (str.length == 1) {
                    removeTextWatchers()
                    if (etDigit1.isFocused) {
                        etDigit1.setText(str)
                        etDigit1.setSelection(etDigit1.text.length)
                        etDigit2.requestFocus()
                    } else if (etDigit2.isFocused) {
                        etDigit2.setText(str)
                        etDigit2.setSelection(etDigit2.text.length)
                        etDigit3.requestFocus()
                    } else if (etDigit3.isFocused) {
                        etDigit3.setText(str)
                        etDigit3.setSelection(etDigit3.text.length)
                        etDigit4.requestFocus()
                    } else if (etDigit4.isFocused) {
                        etDigit4.setText(str)
                        etDigit4.setSelection(etDigit4.text.length)
                        etDigit5.requestFocus()
                    } else if (etDigit5.isFocused) {
                        etDigit5.setText(str)
                        etDigit5.setSelection(etDigit5.text.length)
                        etDigit6.requestFocus()
                    } else if (etDigit6.isFocused) {
                        etDigit6.setText(str)
                        etDigit6.setSelection(etDigit6.text.length)
                    }
                    addTextWatchers()
                    editable.clear()
                }

                // Recomputed after every edit, deletions included. The filled Pair Now style
                // appears only when all six boxes are non-empty.
                if (etDigit1.text.toString() != "" &&
                    etDigit2.text.toString() != "" &&
                    etDigit3.text.toString() != "" &&
                    etDigit4.text.toString() != "" &&
                    etDigit5.text.toString() != "" &&
                    etDigit6.text.toString() != ""
                ) {
                    binding.includeEnterCode.btnPairNow.setBackground(ContextCompat.getDrawable(this@RemoteControlActivity, R.drawable.custom_boder_r8_radius))
                } else {
                    binding.includeEnterCode.btnPairNow.setBackground(resources.getDrawable(R.drawable.button_background_entercode))
                }
            }
        }

        // Handles only DEL key-down events. A non-empty box is cleared in place, and an empty box
        // sends focus back one box. Box 1 never moves focus. Returning true consumes the DEL so
        // the box's own deletion does not also run. Every other key returns false and keeps its
        // default handling.
        val keyListener = View.OnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                if (view == etDigit6) {
                    if (etDigit6.text.isEmpty()) {
                        etDigit5.requestFocus()
                    } else {
                        etDigit6.text.clear()
                    }
                } else if (view == etDigit5) {
                    if (etDigit5.text.isEmpty()) {
                        etDigit4.requestFocus()
                    } else {
                        etDigit5.text.clear()
                    }
                } else if (view == etDigit4) {
                    if (etDigit4.text.isEmpty()) {
                        etDigit3.requestFocus()
                    } else {
                        etDigit4.text.clear()
                    }
                } else if (view == etDigit3) {
                    if (etDigit3.text.isEmpty()) {
                        etDigit2.requestFocus()
                    } else {
                        etDigit3.text.clear()
                    }
                } else if (view == etDigit2) {
                    if (etDigit2.text.isEmpty()) {
                        etDigit1.requestFocus()
                    } else {
                        etDigit2.text.clear()
                    }
                } else if (view == etDigit1) {
                    if (etDigit1.text.isNotEmpty()) {
                        etDigit1.text.clear()
                    }
                }
                true
            } else {
                false
            }
        }
        // This is the only attach outside afterTextChanged. TextView keeps its listeners in a
        // list, so attaching the same watcher twice would make it fire twice per edit.
        addTextWatchers()
        etDigit1.setOnKeyListener(keyListener)
        etDigit2.setOnKeyListener(keyListener)
        etDigit3.setOnKeyListener(keyListener)
        etDigit4.setOnKeyListener(keyListener)
        etDigit5.setOnKeyListener(keyListener)
        etDigit6.setOnKeyListener(keyListener)

        // Every path finishes the activity. The extra step applies only when flag_google is set,
        // the panel is visible and at least one box is empty: then disconnectAndroidTv is launched
        // on IO first. A full six-character code just finishes.
        btnCancel.setOnClickListener {
            if (Globals.flag_google && binding.includeEnterCode.enterCodeMain.isVisible) {
                if (etDigit1.text.toString() != "" &&
                    etDigit2.text.toString() != "" &&
                    etDigit3.text.toString() != "" &&
                    etDigit4.text.toString() != "" &&
                    etDigit5.text.toString() != "" &&
                    etDigit6.text.toString() != ""
                ) {
                    finish()
                } else {
                    CoroutineScope(Dispatchers.IO).launch { disconnectAndroidTv() }
                    finish()
                }
            } else {
                finish()
            }
        }

        // Any non-hex character shows a toast, clears every box, refocuses box 1 and aborts. The
        // code is sent only when it is exactly six characters long. For example, "1A2B3" passes
        // the hex loop but fails the length check, so nothing happens and no message is shown. An
        // empty code skips both steps. When sending, the keyboard is hidden first, then sendSecret
        // runs through RunUtil.runInBackground.
        btnPairNow.setOnClickListener {
            code =
                etDigit1.text.toString() + etDigit2.text.toString() + etDigit3.text.toString() + etDigit4.text.toString() + etDigit5.text.toString() + etDigit6.text.toString()

            for (i in code.indices) {
                if (!isHexCharacter(code[i])) {
                    Toast.makeText(this@RemoteControlActivity, "Please enter try again", Toast.LENGTH_SHORT).show()
                    clearEnterCode()
                    return@setOnClickListener
                }
            }

            if (code.length == 6) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                RunUtil.runInBackground {
                    AndroidRemoteTv.getInstance().sendSecret(code)
                }
            }
        }
    }

    /**
     * Each clear fires the attached watcher. An empty box has length 0, so focus does not jump,
     * but the Pair Now background resets to its unfilled style. Focus then returns to box 1.
     */
    private fun clearEnterCode() {
        etDigit1.text.clear()
        etDigit2.text.clear()
        etDigit3.text.clear()
        etDigit4.text.clear()
        etDigit5.text.clear()
        etDigit6.text.clear()
        etDigit1.requestFocus()
    }

    /**
     * Accepts both letter cases, even though the watcher already uppercases input. For example,
     * 'c' and '7' pass and 'G' fails.
     */
    private fun isHexCharacter(c: Char): Boolean {
        return (c in '0'..'9') || (c in 'A'..'F') || (c in 'a'..'f')
    }

    private fun removeTextWatchers() {
        etDigit1.removeTextChangedListener(textWatcher)
        etDigit2.removeTextChangedListener(textWatcher)
        etDigit3.removeTextChangedListener(textWatcher)
        etDigit4.removeTextChangedListener(textWatcher)
        etDigit5.removeTextChangedListener(textWatcher)
        etDigit6.removeTextChangedListener(textWatcher)
    }

    private fun addTextWatchers() {
        etDigit1.addTextChangedListener(textWatcher)
        etDigit2.addTextChangedListener(textWatcher)
        etDigit3.addTextChangedListener(textWatcher)
        etDigit4.addTextChangedListener(textWatcher)
        etDigit5.addTextChangedListener(textWatcher)
        etDigit6.addTextChangedListener(textWatcher)
    }

    /**
     * Shows the custom_toast layout with the given text at the bottom of the screen, raised by a y
     * offset of 100 pixels, for the short duration.
     */
    private fun showCustomToast(message: String) {
        val layout: View = layoutInflater.inflate(R.layout.custom_toast, findViewById<ViewGroup>(R.id.toast_layout_root))
        val text = layout.findViewById<TextView>(R.id.toast_text)
        text.text = message
        val toast = Toast(applicationContext)
        toast.setGravity(Gravity.BOTTOM, 0, 100)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = layout
        toast.show()
    }

    /**
     * The scrim is raised first and the dialog second, so the dialog draws above the scrim and
     * both draw above the fragment container.
     */
    override fun showDialogConnecting() {
        runOnUiThread {
            binding.view.bringToFront()
            binding.diaLogSD.bringToFront()
            binding.view.visibility = View.VISIBLE
            binding.diaLogSD.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the scrim and the dialog together, matching showDialogConnecting.
     */
    override fun hideDialogConnecting() {
        runOnUiThread {
            binding.view.visibility = View.GONE
            binding.diaLogSD.visibility = View.GONE
        }
    }

    /**
     * The Cancel button reads this visibility to decide whether a disconnect is needed before
     * finishing.
     */
    override fun showEnterCode() {
        runOnUiThread {
            binding.includeEnterCode.enterCodeMain.visibility = View.VISIBLE
        }
    }

    override fun hideEnterCode() {
        runOnUiThread {
            binding.includeEnterCode.enterCodeMain.visibility = View.GONE
        }
    }

    /**
     * Lets the view model reset the panel from any thread. The clear runs on the UI thread, where
     * the watcher and focus changes must happen.
     */
    override fun clearEnterCodeVM() {
        runOnUiThread {
            clearEnterCode()
        }
    }

    /**
     * Reports a wrong code with the custom toast. Clearing the boxes is a separate callback,
     * clearEnterCodeVM.
     */
    override fun showToastInCorrect() {
        runOnUiThread {
            showCustomToast(getString(R.string.code_is_incorrect))
        }
    }

    /**
     * The tag lookup keeps repeated failure callbacks from stacking a second dialog while one is
     * already shown.
     */
    override fun showDialogUnableConnect() {
        runOnUiThread {
            unableDialog = UnableToConnectDialog.newInstance(this)
            if (supportFragmentManager.findFragmentByTag("ConnectionDialog") == null) {
                unableDialog?.show(supportFragmentManager, "ConnectionDialog")
            }
        }
    }

    /**
     * Uses the same custom toast as the wrong-code message, posted on the UI thread.
     */
    override fun showToastConnectSuccess() {
        runOnUiThread {
            showCustomToast(getString(R.string.connect_success_you_can_control))
        }
    }

    override fun onClickUnableConnect() {
    }
}
