/*
 * Declares the action reported when the user chooses to disconnect from the current device.
 */
package com.lorvotro.screencast.ui.dialog

interface ConnectionCallBack{
    fun onClickDisconnect()
}
