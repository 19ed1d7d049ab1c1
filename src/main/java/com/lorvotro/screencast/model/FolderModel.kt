/*
 * Groups photo items under one string, starting with an empty list.
 */
package com.lorvotro.screencast.model

import java.util.ArrayList

data class FolderModel(
    val content: String,
    var listImage: ArrayList<PhotoItem> = arrayListOf(),
)
