/*
 * Interface through which AudioViewModel reports loaded audio and album names back to its screen.
 */
package com.lorvotro.screencast.ui.audio_screen

import com.lorvotro.screencast.ui.audio_screen.model.AudioFolderItem

interface AudioNavigator {
    fun onLoadAudioSuccess(
        audioFolderItem: AudioFolderItem,
        mListAlbums: ArrayList<String>
    )
}
