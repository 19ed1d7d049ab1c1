/*
 * Lets the video sheet pass a chosen video's URL and title to its host.
 */
package com.lorvotro.screencast.ui.browser

interface BottomSheetCallBack {
    fun onClickVideoItem(url: String, title: String)

}
