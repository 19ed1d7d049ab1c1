/*
 * Drives the settings screen: each row in the bound layout opens another screen, an email or share
 * chooser, or an in-app review, and the screen also mirrors the state of a cast device held in
 * Globals. initControls wires the click handlers and logs the screen entry only while
 * Globals.isScreenSettings is unset. It also attaches a listener when Globals.mDevice is present.
 * onResume refreshes the language label and the premium row each time the screen returns, and
 * onDestroy detaches the listener. Device callbacks write to both Globals.mDevice and the
 * inherited mDevice, so other screens see the same connection.
 */
package com.lorvotro.screencast.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.connect_sdk.device.ConnectableDeviceListener
import com.lorvotro.connect_sdk.service.DeviceService
import com.lorvotro.connect_sdk.service.command.ServiceCommandError
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivitySettingBinding
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.leaguage.LanguageActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.ui.privacy_policy.PrivacyPolicyActivity
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Kept so onDestroy removes the same instance that was added; it stays null when no device
     * existed at creation.
     */
    private var deviceListener: ConnectableDeviceListener? = null

    override fun createBinding(): ActivitySettingBinding {
        return ActivitySettingBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        onClickBack()
        onClickLanguage()
        onClickShareApp()
        onClickRateApp()
        onClickPrivacy()
        onClickCast()
        onClickPremium()
        onClickFeedback()
        checkInitDeviceControl()
        // The flag lives in Globals, so it outlasts this activity: reopening Settings later in the
        // same process logs no second entry.
        if (!Globals.isScreenSettings) {
            logEventScreenEntry(this, "SettingsScreen", previousScreenName = Globals.previousScreen)
            Globals.isScreenSettings = true
        }
    }

    private fun onClickFeedback() {
        binding.layoutFeedback.setOnClickListener {
            try {
                // ACTION_SENDTO with a bare mailto: URI matches only apps that handle mailto
                // links, and the recipient and subject travel as extras. When no app can take it,
                // startActivity throws ActivityNotFoundException and a toast is shown instead.
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf(getString(R.string.email_feedback))
                )
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.title_feedback))
                startActivity(Intent.createChooser(emailIntent, ""))
                Globals.isResumeAds = true
            } catch (e: ActivityNotFoundException) {
                val message =  getString(R.string.gmail_app_not_found)
                showToast(message)
            }
        }
    }

    private fun onClickPremium() {
        binding.layoutPremiumSetting.setOnClickListener {
            startActivity(PremiumActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()

        // Set Label Language
        val sharedPreferencesManager = SharedPreferencesManager(this)
        val languageName = sharedPreferencesManager.getString(
            "name_language",
            "English"
        )
        binding.tvCurrentLanguage.text = languageName


        // The row shows only when the app is both unpurchased and online; a purchased or offline
        // state hides it. It is rechecked on each resume, so the row reflects any purchase made
        // before returning.
        if (!isPurchased() && isNetworkAvailable()) {
            binding.layoutPremiumSetting.visibility = View.VISIBLE
        } else {
            binding.layoutPremiumSetting.visibility = View.GONE
        }

        Globals.previousScreen = "SettingsScreen"
    }


    private fun checkInitDeviceControl() {
        // Only a device already present when the screen is created gets a listener here.
        if (Globals.mDevice != null) {
            mDevice = Globals.mDevice
            connectionSuccess()
            deviceListener = object : ConnectableDeviceListener {
                override fun onDeviceReady(device: ConnectableDevice?) {
                    // isDisconnected is set by onDeviceDisconnected and picks the reconnect
                    // message over the plain connected one.
                    if (isDisconnected) {
                        showSnackBar(Constants.TYPE_RECONNECT, "${getString(R.string.txt_message_reconnect)} ${device!!.friendlyName}")
                    } else {
                        showSnackBar(Constants.TYPE_CONNECT, "${getString(R.string.txt_message_connected)} ${device!!.friendlyName}")
                    }
                    // Both references are updated so screens reading Globals.mDevice get the ready
                    // device.
                    Globals.mDevice = device
                    mDevice = device
                    isDisconnected = false
                    connectionSuccess()
                }

                override fun onDeviceDisconnected(device: ConnectableDevice?) {
                    isDisconnected = true
                    // Only this screen's reference is cleared; Globals.mDevice is left as it was.
                    mDevice = null
                    showSnackBar(Constants.TYPE_DISCONNECT, "${getString(R.string.txt_message_disconnect)} ${device!!.friendlyName}")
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
                    added: List<String>?,
                    removed: List<String>?
                ) {

                }

                override fun onConnectionFailed(
                    device: ConnectableDevice?,
                    error: ServiceCommandError?
                ) {
                    // Unlike a disconnect, this leaves mDevice and isDisconnected unchanged.
                    showSnackBar(Constants.TYPE_DISCONNECT, getString(R.string.txt_failed_connection_to, device!!.friendlyName))
                    connectionFail()
                }

            }
            mDevice!!.addListener(deviceListener)
        }
    }

    override fun onDestroy() {
        // The device outlives this screen: its listener goes with the screen.
        mDevice?.removeListener(deviceListener)
        super.onDestroy()
    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    private fun onClickPrivacy() {
        binding.layoutPrivacyPolicy.setOnClickListener {
            startActivity(Intent(this, PrivacyPolicyActivity::class.java).apply {
                // The address travels under the link_url extra key, which the receiving screen
                // must read under the same key.
                putExtra("link_url", getString(R.string.privacyPolicyURL))
            })
        }
    }

    private fun onClickRateApp() {
        binding.layoutRateApp.setOnClickListener {
            showInAppReview()
        }
    }

    private fun onClickShareApp() {
        binding.layoutShareApp.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, getString(R.string.link_app))
            }
            // The chooser starts only when some app can take a plain-text share; otherwise the tap
            // does nothing and shows no message.
            if (sendIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(sendIntent,  getString(R.string.title_share_app)))
                Globals.isResumeAds = true
            }
        }
    }

    private fun onClickLanguage() {
        binding.layoutLanguage.setOnClickListener {
            startActivity(LanguageActivity::class.java)
        }
    }


    private fun onClickBack() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }
}
