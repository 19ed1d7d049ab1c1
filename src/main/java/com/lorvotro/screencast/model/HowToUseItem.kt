/*
 * Pairs an Int image value with a title string.
 */
package com.lorvotro.screencast.model

data class HowToUseItem(
    val imgItem: Int,
    val titleItem: String
)
