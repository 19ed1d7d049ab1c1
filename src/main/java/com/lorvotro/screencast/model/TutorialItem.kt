package com.lorvotro.screencast.model

/**
 * image is a drawable resource id; title and content are already resolved strings.
 */
data class TutorialItem(
    val image: Int,
    val title: String,
    val content: String
)
