/*
 * Declares the retry and cancel actions that the cast error dialog forwards to its host.
 */
package com.lorvotro.screencast.ui.dialog

interface CastErrorCallBack {
    fun onClickRetry()
    fun onClickCancel()
}
