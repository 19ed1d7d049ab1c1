/*
 * Stops the pairing parser first, then disconnects the Android TV remote and sets
 * connectOnlyWhenReady. Any exception is printed and swallowed, so a failed step leaves the flag
 * unchanged.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.utils.extensions.Globals

suspend fun disconnectAndroidTv() {
    try {
        AndroidRemoteTv.getInstance().stopPairingParser()
        AndroidRemoteTv.getInstance().disconnect()
        Globals.connectOnlyWhenReady = true
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
