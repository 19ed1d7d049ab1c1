/*
 * Declares a single reload action for a host to implement.
 */
package com.lorvotro.screencast.ui.dialog

interface ListDeviceCallBack{
    fun onClickReload()
}
