/*
 * Declares the single action reported when the user confirms leaving a cast.
 */
package com.lorvotro.screencast.ui.dialog

interface ConfirmExitCastCallBack{
    fun onClickConfirmExit()
}
