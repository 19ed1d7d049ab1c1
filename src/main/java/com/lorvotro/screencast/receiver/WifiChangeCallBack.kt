package com.lorvotro.screencast.receiver

/**
 * Told on every connectivity broadcast, including the one delivered on registration.
 */
interface WifiChangeCallBack {
    fun updateWifiConnected()
    fun updateWifiDisconnected()
}
