/*
 * Sends a home key press through Globals.mDevice, returning null if either the device or its key
 * control is null.
 */
package com.lorvotro.screencast.ui.remote_control

import com.lorvotro.screencast.utils.extensions.Globals

object DeviceHomeAction : () -> Unit? {
    override fun invoke(): Unit? {
        return Globals.mDevice?.keyControl?.home(null)
    }
}
