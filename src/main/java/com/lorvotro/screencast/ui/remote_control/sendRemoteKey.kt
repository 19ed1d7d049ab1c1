/*
 * Sends the given key as one short press to the Android TV remote. A null key goes straight to
 * sendCommand without a check, and any exception is printed, not rethrown.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage

suspend fun sendRemoteKey(keyAndroid: Remotemessage.RemoteKeyCode?) {
    try {
        AndroidRemoteTv.getInstance()
            .sendCommand(keyAndroid, Remotemessage.RemoteDirection.SHORT)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
