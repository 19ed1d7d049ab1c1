/*
 * Sends one short power key press, then disconnects the Android TV remote and clears IS_GOOGLE.
 * Any exception is printed rather than passed to the caller.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.remote_control.androidtv.kunal52.AndroidRemoteTv
import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage
import com.lorvotro.screencast.utils.extensions.Globals

suspend fun powerOffAndroidTv() {
    try {
        AndroidRemoteTv.getInstance()
            .sendCommand(
                Remotemessage.RemoteKeyCode.KEYCODE_POWER,
                Remotemessage.RemoteDirection.SHORT
            )
        AndroidRemoteTv.getInstance().disconnect()
        // This line is skipped if the power send or the disconnect throws, so IS_GOOGLE then keeps
        // its previous value.
        Globals.IS_GOOGLE = false
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
