/*
 * Serves as an abstract base for screens built on a view binding. onCreateView asks the subclass
 * for the binding and stores it, then onViewCreated hands control to the subclass's initControls,
 * so binding is already set when that runs. setTypeButtonRemoteClick routes one remote-button
 * press to a brand-specific path chosen from global flags. checkOperatingSystem turns a device's
 * manufacturer and model name into a platform label.
 */
package com.lorvotro.screencast.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage
import com.lorvotro.screencast.utils.extensions.Globals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFragment<V : ViewBinding> : Fragment() {


    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    protected lateinit var binding: V

    abstract fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater, container)
        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initControls(view, savedInstanceState)
    }

    /**
     * Does nothing unless Globals.inConnectRemote is true. IS_SAMSUNG is checked before IS_GOOGLE,
     * so if both are true only channelSamsung runs; when neither is true, channelOther runs.
     */
    fun setTypeButtonRemoteClick(keyAndroid: Remotemessage.RemoteKeyCode,channelSamsung: () -> Unit,channelOther: () -> Unit){
        if (Globals.inConnectRemote) {
            if (Globals.IS_SAMSUNG) {
                channelSamsung.invoke()
            } else if (Globals.IS_GOOGLE) {
                // The key goes as a short press on an IO coroutine created per call and not tied
                // to this fragment's lifecycle; any exception is printed and dropped, so callers
                // see no failure.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        AndroidRemoteTv.getInstance().sendCommand(keyAndroid, Remotemessage.RemoteDirection.SHORT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                channelOther.invoke()
            }
        }
    }

    abstract fun initControls(view: View, savedInstanceState: Bundle?)

    /**
     * Checks run top to bottom as case-insensitive substring matches, and the first hit wins, so a
     * manufacturer containing LG with a model name containing Android yields Google TV or Android
     * TV.
     */
    fun checkOperatingSystem(device: ConnectableDevice): String {
        return when {
            device.manufacturer.contains("Sony", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("TCL", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("Casper", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("AQUA", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("Sharp", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("iFFALCON", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("Toshiba", ignoreCase = true) -> "Google TV or Android TV"
            device.modelName.contains("Google", ignoreCase = true) -> "Google TV or Android TV"
            device.modelName.contains("Android", ignoreCase = true) -> "Google TV or Android TV"
            device.manufacturer.contains("LG", ignoreCase = true) -> "WebOS TV"
            device.modelName.contains("WebOS", ignoreCase = true) -> "WebOS TV"
            device.manufacturer.contains("Samsung", ignoreCase = true) -> "Samsung TV"
            device.manufacturer.contains("Roku", ignoreCase = true) -> "Roku TV"
            device.modelName.contains("Roku", ignoreCase = true) -> "Roku TV"
            else -> "Unknown OS"
        }
    }

}
