/*
 * Sends one short media pause key press to the Android TV remote. Any exception from getInstance
 * or sendCommand is only printed, so the caller never learns whether the pause was sent.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage

suspend fun pauseAndroidTvMedia() {
    try {
        AndroidRemoteTv.getInstance()
            .sendCommand(
                Remotemessage.RemoteKeyCode.KEYCODE_MEDIA_PAUSE,
                Remotemessage.RemoteDirection.SHORT
            )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
