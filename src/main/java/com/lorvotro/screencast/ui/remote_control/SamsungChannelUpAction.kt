/*
 * Sends a channel up command to the SamsungTV instance that getInstance returns on each press.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.remotecontrol.cast_manager.samsungtv.SamsungTV

object SamsungChannelUpAction : () -> Unit {
    override fun invoke() {
        SamsungTV.getInstance().channelUp()
    }
}
