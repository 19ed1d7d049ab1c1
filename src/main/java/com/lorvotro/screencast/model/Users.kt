package com.lorvotro.screencast.model

/**
 * One review row on the premium screen.
 */
data class Users(
    val userName: String,
    val contentReview: String
)
