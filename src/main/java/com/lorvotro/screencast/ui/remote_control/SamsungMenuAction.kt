/*
 * Sends a menu command to the SamsungTV instance that getInstance returns on each press.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV

object SamsungMenuAction : () -> Unit {
    override fun invoke() {
        SamsungTV.getInstance().menu()
    }
}
