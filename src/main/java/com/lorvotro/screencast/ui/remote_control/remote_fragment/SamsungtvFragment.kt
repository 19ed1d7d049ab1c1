/*
 * A remote-control screen with five navigation buttons: up, down, left, right and OK. Each tap
 * first runs checkConnect, which makes sure a device is chosen and connected. It then passes
 * setTypeButtonRemoteClick a key code and two actions: one sends through SamsungTV, the other
 * through the selected device's keyControl. The host activity must implement
 * RemoteControlViewModel.ConnectDevices, and initControls uses it to obtain the view model.
 */
package com.lorvotro.screencast.ui.remote_control.remote_fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV
import com.lorvotro.screencast.base.BaseFragment
import com.lorvotro.screencast.databinding.FragmentSamsungtvBinding
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlViewModel
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals

class SamsungtvFragment : BaseFragment<FragmentSamsungtvBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSamsungtvBinding {
        return FragmentSamsungtvBinding.inflate(inflater, container, false);
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is only non-null while the fragment is
     * attached.
     */
    private var callback: RemoteControlViewModel.ConnectDevices? = null
    private var viewModel: RemoteControlViewModel? = null
    override fun initControls(view: View, savedInstanceState: Bundle?) {
        // If callback is null, viewModel stays null and the connect calls in checkConnect are
        // silently skipped through their safe calls.
        viewModel = callback?.let { RemoteControlViewModel.getInstance(it, requireContext()) }
        setOnClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RemoteControlViewModel.ConnectDevices) {
            callback = context
        } else {
            // Attaching to a host that does not implement ConnectDevices fails immediately instead
            // of leaving callback null.
            throw RuntimeException("$context must implement MyCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private fun setOnClick() {
        binding.btnUp.setOnClickListener {
            // The key is still dispatched right after checkConnect returns, even when that call
            // only launched the device picker.
            checkConnect()
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_UP,
                { SamsungTV.getInstance().up() }) { Globals.mDevice?.keyControl?.up(null) }
        }
        binding.btnDown.setOnClickListener {
            checkConnect()
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_DOWN,
                { SamsungTV.getInstance().down() }) { Globals.mDevice?.keyControl?.down(null) }
        }
        binding.btnLeft.setOnClickListener {
            checkConnect()
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_LEFT,
                { SamsungTV.getInstance().left() }) { Globals.mDevice?.keyControl?.left(null) }
        }
        binding.btnRight.setOnClickListener {
            checkConnect()
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_DPAD_RIGHT,
                { SamsungTV.getInstance().right() }) { Globals.mDevice?.keyControl?.right(null) }
        }
        binding.btnOK.setOnClickListener {
            checkConnect()
            setTypeButtonRemoteClick(Remotemessage.RemoteKeyCode.KEYCODE_ENTER,
                { SamsungTV.getInstance().enter() }) { Globals.mDevice?.keyControl?.ok(null) }
        }
    }

    private fun checkConnect() {
        if (Globals.mDevice == null) {
            // No device selected yet: let the user pick one first
            startActivityForResult(Intent(requireContext(), DeviceCastActivity::class.java), Constants.REQUEST_CODE_SMART_TV)
        } else {
            // Only Google TV and Samsung TV devices start a connection here; any other operating
            // system value does nothing. The IS_GOOGLE and IS_SAMSUNG flags skip the connect call
            // when they are already true.
            if (checkOperatingSystem(Globals.mDevice!!) == Constants.google_tv) {
                if (!Globals.IS_GOOGLE) {
                    viewModel?.connectAndroidTV(requireContext())
                }
            } else if (checkOperatingSystem(Globals.mDevice!!) == Constants.samsung_tv) {
                if (!Globals.IS_SAMSUNG) {
                    viewModel?.connectSamsungTV(requireContext())
                }
            }
        }
    }
}
