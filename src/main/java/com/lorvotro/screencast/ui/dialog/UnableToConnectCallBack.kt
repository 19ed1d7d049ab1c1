/*
 * Lets UnableToConnectDialog tell its host that the user closed it.
 */
package com.lorvotro.screencast.ui.dialog

interface UnableToConnectCallBack {
    fun onClickUnableConnect()
}
