/*
 * Callback for delivering a loaded list of photo items to a listener.
 */
package com.lorvotro.screencast.ui.photo_screen

import com.lorvotro.screencast.model.PhotoItem

import java.util.ArrayList

interface PhotoNavigator {
        fun getListImageSuccess(listImage: ArrayList<PhotoItem>)
    }
