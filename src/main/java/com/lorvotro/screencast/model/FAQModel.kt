/*
 * Title and content pair with a mutable visibility flag, false by default.
 */
package com.lorvotro.screencast.model

data class FAQModel(
    val title: String,
    val content: String,
    var isContentVisible: Boolean = false
)
