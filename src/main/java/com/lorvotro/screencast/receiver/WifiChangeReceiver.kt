package com.lorvotro.screencast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Registered for CONNECTIVITY_ACTION, a sticky broadcast, so the current state arrives right
 * after registration and the callback can record it before reacting to changes.
 */
class WifiChangeReceiver(private val callBack: WifiChangeCallBack) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The broadcast's extras may describe a network other than the active one, so the state
        // is read from the active network itself.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            callBack.updateWifiConnected()
        } else {
            callBack.updateWifiDisconnected()
        }
    }
}
