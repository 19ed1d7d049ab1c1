/*
 * Holds one audio entry's name, path, duration, URI, artist and content type, and is Serializable
 * for Java serialization.
 */
package com.lorvotro.screencast.ui.audio_screen.model

import java.io.Serializable

class AudioItem(
    val audioName: String,
    var audioPath: String,
    val audioDuration: Long,
    val audioUri: String,
    val audioArtist: String,
    val contentType: String,
) :Serializable
