/*
 * The screen set as navigator receives loaded videos and album names here.
 */
package com.lorvotro.screencast.ui.video_screen

import com.lorvotro.screencast.ui.video_screen.model.VideoFolderItem

interface VideoNavigator {
    fun onLoadVideoSuccess(videoFolderItem: VideoFolderItem, mListAlbums: ArrayList<String>)
}
