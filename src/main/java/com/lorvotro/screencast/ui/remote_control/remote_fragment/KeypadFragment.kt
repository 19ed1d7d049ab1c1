/*
 * Shows a keypad of ten digit buttons that send 0–9 to the TV held in Globals.mDevice. onAttach
 * keeps the host as a ConnectDevices callback, and initControls turns it into the shared
 * RemoteControlViewModel before wiring the buttons, so the view model exists before any click.
 * Each click first runs checkConnect, which opens the device picker or starts a Google TV or
 * Samsung connection as needed. It then hands the digit to setTypeButtonRemoteClick in three
 * forms: an Android TV key code, a Samsung digit call and a KeyControl key code.
 */
package com.lorvotro.screencast.ui.remote_control.remote_fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvotro.connect_sdk.service.capability.KeyControl
import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV
import com.lorvotro.screencast.base.BaseFragment
import com.lorvotro.screencast.databinding.FragmentKeypadBinding
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage.RemoteKeyCode
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlViewModel
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals

class KeypadFragment : BaseFragment<FragmentKeypadBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentKeypadBinding {
        return FragmentKeypadBinding.inflate(inflater, container, false)
    }

    /**
     * Stays null until initControls runs, or if no callback was attached; the connect calls in
     * checkConnect use ?. and so do nothing while it is null.
     */
    private var viewModel: RemoteControlViewModel? = null
    /**
     * Set from the host context in onAttach and cleared in onDetach, so it is only non-null while
     * the fragment is attached.
     */
    private var callback: RemoteControlViewModel.ConnectDevices? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement ConnectDevices; any other host fails the cast and
            // is rethrown as a RuntimeException, so the fragment cannot attach to it.
            callback = context as RemoteControlViewModel.ConnectDevices
        } catch (e: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement MyCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }
    override fun initControls(view: View, savedInstanceState: Bundle?) {
        // Builds the view model from the callback and the context; with a null callback the let
        // block is skipped and viewModel stays null.
        viewModel = callback?.let { RemoteControlViewModel.getInstance(it, requireContext()) }
        setOnClick()
    }
    private fun setOnClick() {

        binding.apply {
            // Every digit button follows the same steps: check or start the connection, then pass
            // matching key forms for that digit, e.g. btn0 gives KEYCODE_0, digit("0") and NUM_0.
            btn0.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_0, {
                    SamsungTV.getInstance().digit("0")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_0, null)
                }
            }
            btn1.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_1, {
                    SamsungTV.getInstance().digit("1")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_1, null)
                }
            }
            btn2.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_2, {
                    SamsungTV.getInstance().digit("2")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_2, null)
                }
            }
            btn3.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_3, {
                    SamsungTV.getInstance().digit("3")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_3, null)

                }
            }
            btn4.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_4, {
                    SamsungTV.getInstance().digit("4")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_4, null)

                }
            }
            btn5.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_5, {
                    SamsungTV.getInstance().digit("5")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_5, null)
                }
            }
            btn6.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_6, {
                    SamsungTV.getInstance().digit("6")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_6, null)
                }
            }
            btn7.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_7, {
                    SamsungTV.getInstance().digit("7")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_7, null)
                }
            }
            btn8.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_8, {
                    SamsungTV.getInstance().digit("8")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_8, null)
                }
            }
            btn9.setOnClickListener {
                checkConnect()
                setTypeButtonRemoteClick(RemoteKeyCode.KEYCODE_9, {
                    SamsungTV.getInstance().digit("9")
                }) {
                    Globals.mDevice?.keyControl?.sendKeyCode(KeyControl.KeyCode.NUM_9, null)
                }
            }

        }
    }
    /**
     * Runs before each key send. It does not wait for a connection to finish.
     */
    private fun checkConnect() {
        if (Globals.mDevice == null) {
            // With no device chosen, opens DeviceCastActivity for a result tagged
            // REQUEST_CODE_SMART_TV and starts no connection.
            startActivityForResult(Intent(requireContext(), DeviceCastActivity::class.java), Constants.REQUEST_CODE_SMART_TV)
        } else {
            // The system type is checked against Google TV first, then Samsung; for a device of
            // any other type neither branch runs and nothing is connected.
            if (checkOperatingSystem(Globals.mDevice!!) == Constants.google_tv) {
                // Connects only when the IS_GOOGLE flag is false, so repeated clicks on a linked
                // Google TV do not reconnect.
                if (!Globals.IS_GOOGLE) {
                    viewModel?.connectAndroidTV(requireContext())
                }
            } else if (checkOperatingSystem(Globals.mDevice!!) == Constants.samsung_tv) {
                // Same rule for Samsung: a Samsung device with IS_SAMSUNG false triggers
                // connectSamsungTV, while with IS_SAMSUNG true the click goes straight to sending
                // the key.
                if (!Globals.IS_SAMSUNG) {
                    viewModel?.connectSamsungTV(requireContext())
                }
            }
        }
    }
}
