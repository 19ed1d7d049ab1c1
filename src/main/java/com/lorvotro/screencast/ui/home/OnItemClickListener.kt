/*
 * Callback that DeviceAdapter rows invoke with the tapped device.
 */
package com.lorvotro.screencast.ui.home

import com.lorvotro.connect_sdk.device.ConnectableDevice

interface OnItemClickListener {
    fun onItemClick(device: ConnectableDevice)
}
