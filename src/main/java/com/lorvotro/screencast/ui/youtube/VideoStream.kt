/*
 * Describes one playable stream of a video: resolution, MIME type and url.
 */
package com.lorvotro.screencast.ui.youtube

data class VideoStream(
    val resolution: String,
    val mimeType: String,
    val url: String
)
