/*
 * Describes one video's metadata as text and numbers; being Serializable, it can be passed whole
 * through Java serialization.
 */
package com.lorvotro.screencast.ui.video_screen.model

import java.io.Serializable

class VideoItem(
    val videoName: String,
    val videoPath: String,
    val videoId: Int,
    val videoDuration: Long,
    val videoSize: Long,
    val videoUri: String,
    val videoAlbum: String,
    val videoArtist: String,
    val contentType: String,
    val resolution: String
) : Serializable
