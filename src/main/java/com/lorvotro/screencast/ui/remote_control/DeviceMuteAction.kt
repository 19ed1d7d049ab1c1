/*
 * Always asks the device to mute and never to unmute, returning null if the device or its volume
 * control is null.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.utils.extensions.Globals

object DeviceMuteAction : () -> Unit? {
    override fun invoke(): Unit? {
        return Globals.mDevice?.volumeControl?.setMute(true, null)
    }
}
