/*
 * Groups audio items under one folder's name, path and bucket ID.
 */
package com.lorvotro.screencast.ui.audio_screen.model

class AudioFolderItem(
    val audioFiles: ArrayList<AudioItem>,
    val folderName: String,
    val folderPath: String,
    val bucketId: Int
)
