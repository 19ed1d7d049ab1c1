/*
 * Raises the volume one step through Globals.mDevice, returning null if the device or its volume
 * control is null.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.utils.extensions.Globals

object DeviceVolumeUpAction : () -> Unit? {
    override fun invoke(): Unit? {
        return Globals.mDevice?.volumeControl?.volumeUp(null)
    }
}
