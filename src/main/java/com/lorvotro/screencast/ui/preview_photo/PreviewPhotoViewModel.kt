/*
 * Holds two lists for the photo preview screen, both starting empty. listPhoto can be replaced,
 * and listSlider can only change in place.
 */
package com.lorvotro.screencast.ui.preview_photo

import com.lorvotro.screencast.base.BaseViewModel
import com.lorvotro.screencast.model.PhotoItem
import com.lorvotro.screencast.model.SliderItems
import javax.inject.Inject

class PreviewPhotoViewModel @Inject constructor() : BaseViewModel() {
    var listPhoto: ArrayList<PhotoItem> = ArrayList()
    val listSlider: ArrayList<SliderItems> = ArrayList()
}
