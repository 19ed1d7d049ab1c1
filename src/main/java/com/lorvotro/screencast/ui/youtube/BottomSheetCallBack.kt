/*
 * Lets a host receive the stream url and title picked in the video sheet.
 */
package com.lorvotro.screencast.ui.youtube

interface BottomSheetCallBack {
    fun onClickVideoItem(url: String, title: String)
}
