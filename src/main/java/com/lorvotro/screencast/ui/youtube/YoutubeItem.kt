/*
 * Bundles a video's title, thumbnail and list of selectable streams.
 */
package com.lorvotro.screencast.ui.youtube

data class YoutubeItem(
    val title: String,
    val thumbnail: String,
    val urls: List<VideoStream>
)
