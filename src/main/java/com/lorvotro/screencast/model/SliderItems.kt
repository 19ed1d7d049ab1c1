package com.lorvotro.screencast.model

/**
 * path is the file that gets cast; thumb is the content uri the pager and thumbnails load.
 */
data class SliderItems(
    val path: String,
    val thumb: String
)
