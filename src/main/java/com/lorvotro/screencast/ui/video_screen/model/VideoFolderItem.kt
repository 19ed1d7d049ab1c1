/*
 * Holds one folder's videos together with its name, path and bucket id.
 */
package com.lorvotro.screencast.ui.video_screen.model

data class VideoFolderItem(
    val videoFiles: ArrayList<VideoItem>,
    val folderName: String,
    val folderPath: String,
    val bucketId: Int
)
