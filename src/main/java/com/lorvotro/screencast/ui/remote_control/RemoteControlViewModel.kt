/*
 * Connects the phone to a selected TV as a remote control, over either an Android TV link or a
 * Samsung link, and records each TV it has reached. Both connect methods read the shared selected
 * device from Globals, run inside RunUtil's background block, and choose a first-time or
 * known-device path from a per-serviceUUID boolean kept by SharedPreferencesManager. On a
 * first-time success the device's name, host, port and, for Samsung, token go into a map keyed by
 * serviceUUID, and the boolean is set to true, so later calls take the known-device path.
 * Connection state is shared through the Globals flags IS_GOOGLE, IS_SAMSUNG and inConnectRemote,
 * and progress is reported to the screen through ConnectDevices. One instance is handed out by
 * getInstance.
 */
package com.lorvotro.screencast.ui.remote_control

import android.content.Context
import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV
import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV.SamsungTVCallback
import com.lorvotro.screencast.remote_control.androidtv.RunUtil
import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidTvListener
import com.lorvotro.screencast.remote_control.androidtv.kunal52.exception.PairingException
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Globals.Companion.IS_GOOGLE
import com.lorvotro.screencast.utils.extensions.Globals.Companion.IS_SAMSUNG
import com.lorvotro.screencast.utils.extensions.Globals.Companion.connectOnlyWhenReady
import com.lorvotro.screencast.utils.extensions.Globals.Companion.flag_google
import com.lorvotro.screencast.utils.extensions.Globals.Companion.inConnectRemote
import com.lorvotro.screencast.utils.extensions.Globals.Companion.mDevice
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager.DeviceInfo
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.HashMap

class RemoteControlViewModel(
    var callback: ConnectDevices,
    var context: Context
) {
    /**
     * Built from the constructor's context, not the context passed to the connect methods. It
     * holds both the per-device boolean and the device map that later connects read back.
     */
    private var sharedPreferences: SharedPreferencesManager? = SharedPreferencesManager(context)
    /**
     * Pairing a new Android TV may ask for a code: onSecretRequested shows the code entry.
     * onConnected, onError and each caught exception hide it again, and onError and the I/O catch
     * also clear what was typed.
     */
    fun connectAndroidTV(context: Context) {
        // This flag keeps a second connect attempt from starting while one is in flight. It is set
        // back to true on success, on error, on a failed connect, with no device and, for a known
        // device, on disconnect.
        if (connectOnlyWhenReady) {
            connectOnlyWhenReady = false
            RunUtil.runInBackground {
                try {
                    // Takes a local snapshot of the Globals device. With no selected device the
                    // in-flight flag is released before returning, so a later call can still run.
                    val mDevice = mDevice
                        ?: run { connectOnlyWhenReady = true; return@runInBackground }
                    // False means this serviceUUID has not been saved yet, which selects the
                    // pairing path below. True selects the known-device path.
                    val check_do_connected = sharedPreferences?.getBoolean(mDevice.serviceUUID)
                    flag_google = true
                    // Only an explicit false selects this path. A null result, as when
                    // sharedPreferences is null, falls through to the known-device branch.
                    if (check_do_connected == false) {
                        AndroidRemoteTv.getInstance().connect(
                            context, Globals.mDevice!!.serviceUUID, Globals.mDevice!!.ipAddress,
                            object : AndroidTvListener {
                                override fun onConnected() {
                                    // IS_SAMSUNG is cleared so that, after a success, only one
                                    // platform flag is set.
                                    IS_GOOGLE = true
                                    IS_SAMSUNG = false
                                    inConnectRemote = true
                                    connectOnlyWhenReady = true
                                    callback.hideEnterCode()
                                    callback.showToastConnectSuccess()
                                    if (check_do_connected == false) {
                                        // Example: a Google TV with serviceUUID u1 adds the entry
                                        // u1 → (friendlyName, ipAddress, 6466, no token). The
                                        // boolean for u1 then becomes true, so the next call goes
                                        // to the else branch.
                                        saveDataDVConnected(
                                            mDevice.serviceUUID,
                                            mDevice.friendlyName,
                                            mDevice.ipAddress,
                                            6466,
                                            null
                                        )
                                        sharedPreferences?.saveBoolean(mDevice.serviceUUID, true)
                                    }
                                }

                                override fun onPaired() {}
                                override fun onDisconnect() {
                                    IS_GOOGLE = false
                                    inConnectRemote = false
                                }

                                // A wrong code or a failed link ends here. The flag frees the next
                                // attempt, the connected flags drop, and the typed code is cleared
                                // before the code entry is hidden.
                                override fun onError(error: String) {
                                    connectOnlyWhenReady = true
                                    IS_GOOGLE = false
                                    inConnectRemote = false
                                    callback.clearEnterCodeVM()
                                    callback.showToastInCorrect()
                                    callback.hideEnterCode()
                                }

                                override fun onSecretRequested() {
                                    callback.showEnterCode()
                                }

                                override fun onSessionCreated() {}

                                override fun onConnectingToRemote() {}
                            }
                        )
                    } else {
                        // Previously paired device: reconnect at its current address, which may
                        // differ from the host stored when it was paired
                        val tvConnectedPrefs: HashMap<String, DeviceInfo>? =
                            sharedPreferences?.getDeviceInfoList(Constants.PREFS_KEY_TV)
                        // The stored map is only checked for presence here. The connect itself
                        // uses the Globals device's serviceUUID and ipAddress, not the stored
                        // entry.
                        if (tvConnectedPrefs != null) {
                            AndroidRemoteTv.getInstance().connect(
                                context,
                                mDevice.serviceUUID,
                                mDevice.ipAddress,
                                object : AndroidTvListener {
                                    override fun onConnected() {
                                        IS_GOOGLE = true
                                        IS_SAMSUNG = false
                                        inConnectRemote = true
                                        connectOnlyWhenReady = true
                                        callback.hideEnterCode()
                                        callback.showToastConnectSuccess()
                                    }

                                    override fun onPaired() {}
                                    override fun onDisconnect() {
                                        IS_GOOGLE = false
                                        inConnectRemote = false
                                        connectOnlyWhenReady = true
                                    }

                                    override fun onError(error: String) {
                                        connectOnlyWhenReady = true
                                        IS_GOOGLE = false
                                        inConnectRemote = false
                                        callback.clearEnterCodeVM()
                                        callback.showToastInCorrect()
                                        callback.hideEnterCode()
                                    }

                                    override fun onSecretRequested() {
                                        callback.showEnterCode()
                                    }

                                    override fun onSessionCreated() {}

                                    override fun onConnectingToRemote() {}
                                }
                            )
                        }
                    }
                } catch (e: GeneralSecurityException) {
                    callback.hideEnterCode()
                    callback.showDialogUnableConnect()
                    connectOnlyWhenReady = true
                } catch (e: IOException) {
                    // Only the I/O case also stops the pairing parser timeout, disconnects the
                    // shared AndroidRemoteTv instance and clears the entered code before the
                    // dialog is shown.
                    AndroidRemoteTv.getInstance().stopPairingParserTimeOut()
                    AndroidRemoteTv.getInstance().disconnect()
                    callback.clearEnterCodeVM()
                    callback.hideEnterCode()
                    callback.showDialogUnableConnect()
                    connectOnlyWhenReady = true
                } catch (e: InterruptedException) {
                    // Interruption, pairing and security failures end the attempt as an I/O one
                    // does, on this background thread, and connecting is allowed again.
                    callback.hideEnterCode()
                    callback.showDialogUnableConnect()
                    connectOnlyWhenReady = true
                } catch (e: PairingException) {
                    callback.hideEnterCode()
                    callback.showDialogUnableConnect()
                    connectOnlyWhenReady = true
                }
            }
        }
    }

    /**
     * Unlike connectAndroidTV, this has no in-flight guard, so each call starts a new initialize.
     * A missing selected device returns without any UI callback.
     */
    fun connectSamsungTV(context: Context) {
        RunUtil.runInBackground {
            val mDevice = mDevice
                ?: return@runInBackground
            val check_do_connected = sharedPreferences?.getBoolean(mDevice.serviceUUID)
            val TV_SAMSUNG_Listener: SamsungTVCallback = object : SamsungTVCallback {
                override fun onConnectionSuccess() {
                    inConnectRemote = true
                    // The token is read from the SamsungTV instance at success, while the
                    // first-time initialize passes none. So whatever token that instance holds
                    // after this first connection is what gets stored.
                    SamsungTV.getInstance().setIsConnected(true)
                    if (check_do_connected == false) {
                        saveDataDVConnected(
                            mDevice.serviceUUID,
                            mDevice.friendlyName,
                            mDevice.ipAddress,
                            8002,
                            SamsungTV.getInstance().token
                        )
                        sharedPreferences?.saveBoolean(mDevice.serviceUUID, true)
                    }
                    callback.hideDialogConnecting()
                    callback.showToastConnectSuccess()
                }

                // This clears the IS_SAMSUNG set before initialize. IS_GOOGLE was already set
                // false, so neither platform flag is set afterwards.
                override fun onConnectionFailure() {
                    inConnectRemote = false
                    IS_SAMSUNG = false
                    callback.hideDialogConnecting()
                    callback.showDialogUnableConnect()
                }
            }
            // The connecting dialog is shown before initialize, so a callback that comes at once
            // still hides it after it was shown.
            callback.showDialogConnecting()
            // The platform flags are switched before initialize, so IS_SAMSUNG is already true
            // while connecting. onConnectionFailure sets it back.
            IS_SAMSUNG = true
            IS_GOOGLE = false
            if (check_do_connected == false) {
                // A first-time device connects under its friendly name and with no token.
                SamsungTV.initialize(
                    context,
                    Globals.mDevice!!.ipAddress,
                    name = Globals.mDevice!!.friendlyName,
                    token = null,
                    callback = TV_SAMSUNG_Listener
                )
            } else {
                // The name is asserted non-null, so this path depends on the entry that
                // saveDataDVConnected wrote for this serviceUUID on the first success.
                val tvConnectedPrefs: HashMap<String, DeviceInfo>? =
                    sharedPreferences?.getDeviceInfoList(Constants.PREFS_KEY_TV)
                // A known device is initialised at its current address, with its stored name and
                // token.
                if (tvConnectedPrefs != null) SamsungTV.initialize(
                    context,
                    mDevice.ipAddress,
                    name = tvConnectedPrefs[mDevice.serviceUUID]?.name!!,
                    token = tvConnectedPrefs[mDevice.serviceUUID]?.token,
                    callback = TV_SAMSUNG_Listener
                )
            }
            SamsungTV.getInstance()
        }
    }

    /**
     * Reads the whole map, sets one entry and writes the whole map back. An existing entry for the
     * same uuid is replaced, so re-saving a device keeps one entry with the newest host, port and
     * token. Callers pass port 6466 for Android TV and 8002 for Samsung.
     */
    internal fun saveDataDVConnected(
        uuid: String,
        name: String?,
        host: String?,
        port: Int,
        token: String?
    ) {
        var tvConnectedPrefs: HashMap<String, DeviceInfo>? =
            sharedPreferences?.getDeviceInfoList(Constants.PREFS_KEY_TV)
        // With nothing stored yet, a new empty map is started, so the first save creates the map
        // with a single entry.
        if (tvConnectedPrefs == null) {
            tvConnectedPrefs = HashMap()
        }
        tvConnectedPrefs[uuid] = DeviceInfo(name, host, port, token)
        sharedPreferences?.saveDeviceInfoList(
            Constants.PREFS_KEY_TV,
            tvConnectedPrefs
        )
    }

    /**
     * These are screen-side hooks that drive the code entry, the connecting dialog, the toasts and
     * the failure dialog. They are called from inside RunUtil.runInBackground and from the
     * connection listeners.
     */
    interface ConnectDevices {
        fun showDialogConnecting()

        fun hideDialogConnecting()

        fun clearEnterCodeVM()

        fun showToastConnectSuccess()

        fun showToastInCorrect()

        fun showEnterCode()

        fun hideEnterCode()

        fun showDialogUnableConnect()
    }

    companion object {
        /**
         * Volatile, so an instance written inside the synchronized block is seen by the unlocked
         * first read on other threads.
         */
        @Volatile
        private var instance: RemoteControlViewModel? = null
        fun getInstance(
            callback: ConnectDevices,
            context: Context
        ): RemoteControlViewModel {
            // Double-checked: the lock is taken only while no instance exists, and the check is
            // repeated inside, so two racing first calls build one instance. Once it exists, later
            // calls return it and ignore their own callback and context arguments.
            return instance ?: synchronized(this) {
                instance ?: RemoteControlViewModel(callback, context).also { instance = it }
            }
        }
    }
}
