/*
 * Shows the list of discovered cast devices, along with a Wi-Fi status line and a native ad slot.
 * When the base activity's discovery hook fires, the base listener is swapped for this screen's
 * own listener. That listener adds or removes devices in the base adapter, updates the count label
 * and switches between the list and the empty view. After each add or remove event, the ad layout
 * is shown and an ad load started only while devices exist and the user is neither purchased nor
 * organic. The listener is detached in onDestroy.
 */
package com.lorvotro.screencast.ui.device_cast

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.discovery.DiscoveryManager
import com.lorvotro.connect_sdk.discovery.DiscoveryManagerListener
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityDeviceCastBinding
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Utils

@Suppress("DEPRECATION")
class DeviceCastActivity : BaseActivity<ActivityDeviceCastBinding>() {

    override fun createBinding(): ActivityDeviceCastBinding {
        return ActivityDeviceCastBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        initClick()
        // The entry event is logged only while the global flag is false; setting it here makes
        // later entries skip logging.
        if (!Globals.isScreenDeviceCast) {
            logEventScreenEntry(this, "DeviceCastScreen", Globals.previousScreen)
            Globals.isScreenDeviceCast = true
        }
    }

    override fun onResume() {
        super.onResume()
        Globals.previousScreen = "DeviceCastScreen"
        // Resume only ever hides the ad layout; it becomes visible only through the discovery
        // listener's add and remove handling.
        if (isPurchased() || !isNetworkAvailable() || Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.GONE
        }
    }
    private fun showNativeAd() {
        // The first callback reveals the frame, hides the spinner and inflates the ad view only
        // when an ad is held; the second callback hides the whole ad layout.
        NativeAds.loadNativeAdsListDevice(this, {
            binding.adFrame.visibility = View.VISIBLE
            binding.loadingNativeAds.visibility = View.GONE
            if (NativeAds.getNativeAdListDevice() != null) {
                val adBinding = AdUnifiedBinding.inflate(layoutInflater)
                NativeAds.showNativeAdListDevice(binding.adFrame, adBinding)
            }
        }, {
            binding.layoutAds.visibility = View.GONE
        })
    }

    private fun initClick() {
        setClickBack()
    }

    override fun customDiscoveryListener() {
        super.customDiscoveryListener()
        initRecycleViewDevice()
    }

    private fun initRecycleViewDevice() {
        binding.rvListDevice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvListDevice.adapter = mDeviceAdapter
        // If mDeviceAdapter is null, itemCount is null and null == 0 is false, so the list branch
        // runs instead of the empty view.
        if (mDeviceAdapter?.itemCount == 0) {
            binding.csNoDevice.visibility = View.VISIBLE
            binding.rvListDevice.visibility = View.GONE
        } else {
            binding.csNoDevice.visibility = View.GONE
            binding.rvListDevice.visibility = View.VISIBLE
        }

        // Replace the base discovery listener with this screen's own
        mDiscoveryManager?.removeListener(discoveryManagerListener)
        mDiscoveryManager?.addListener(customDiscoveryManagerListener)
    }
    override fun onDestroy() {
        // Detaching before super.onDestroy stops discovery events from reaching this activity's
        // views after it is gone.
        mDiscoveryManager?.removeListener(customDiscoveryManagerListener)
        super.onDestroy()
    }

    private fun setClickBack() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    override fun updateWifiConnected() {
        super.updateWifiConnected()
        updateUIWifiConnection()
    }

    override fun updateWifiDisconnected() {
        super.updateWifiDisconnected()
        updateUIWifiConnection()
    }
    private fun updateUIWifiConnection() {
        // Any non-empty SSID counts as connected; an empty string selects the disconnected text
        // and icon.
        val ssidNetWork = Utils.getIsConnectAndWifiName(applicationContext)
        if (ssidNetWork.isNotEmpty()) {
            binding.tvWifiStatus.text = getString(R.string.txt_wi_fi_connected)
            binding.ivWifiStatus.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_wifi_connected
                )
            )
        } else {
            binding.tvWifiStatus.text = getString(R.string.txt_wi_fi_disconnected)
            binding.ivWifiStatus.setImageDrawable(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_wifi_not_connected
                )
            )
        }
    }

    private val customDiscoveryManagerListener = object : DiscoveryManagerListener {

        override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}

        @SuppressLint("SetTextI18n")
        override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
            // Null devices and devices whose manufacturer is exactly "Unknown" are skipped, so
            // they never enter the list or the count.
            if (device != null && device.manufacturer != "Unknown") {
                binding.csNoDevice.visibility = View.GONE
                binding.rvListDevice.visibility = View.VISIBLE
                mDeviceAdapter?.addDevice(device)

                // The count comes from the adapter after the add; for example, a third accepted
                // device formats the label with 3.
                binding.tvAvailableDevice.text =
                    String.format(getString(R.string.txt_available_devices), mDeviceAdapter?.itemCount)
            }
            // This check runs even for a skipped device, so ad visibility is re-evaluated on every
            // add event, and each qualifying event starts another ad load.
            if (!mDeviceAdapter?.deviceList.isNullOrEmpty() && !isPurchased() && !Globals.isOrganicUser) {
                binding.layoutAds.visibility = View.VISIBLE
                showNativeAd()
            } else {
                binding.layoutAds.visibility = View.GONE
            }
        }

        override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {}

        @SuppressLint("SetTextI18n")
        override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
            if (device != null) {
                mDeviceAdapter?.removeDevice(device)
                binding.tvAvailableDevice.text =
                    String.format(getString(R.string.txt_available_devices), mDeviceAdapter?.itemCount)
                // The broadcast is sent only when a removal leaves the adapter empty; it is not
                // sent while any device remains.
                if (mDeviceAdapter?.itemCount == 0) {
                    binding.csNoDevice.visibility = View.VISIBLE
                    binding.rvListDevice.visibility = View.GONE
                    sendBroadcast(Intent("device_remove"))
                }
            }
            // The ad rule is the same as for additions, so removing the last device hides the ad
            // layout.
            if (!mDeviceAdapter?.deviceList.isNullOrEmpty() && !isPurchased() && !Globals.isOrganicUser) {
                binding.layoutAds.visibility = View.VISIBLE
                showNativeAd()
            } else {
                binding.layoutAds.visibility = View.GONE
            }
        }
    }
}
