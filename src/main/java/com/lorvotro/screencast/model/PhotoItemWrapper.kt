package com.lorvotro.screencast.model

import com.google.android.gms.ads.nativead.NativeAd

/**
 * One cell of the photo grid. The grid mixes photos with native-ad slots, so the adapter picks
 * the view type from the subclass.
 */
sealed class PhotoItemWrapper {
    data class Image(val photo: PhotoItem) : PhotoItemWrapper()

    /**
     * A slot reserved before its ad arrives: isLoading stays true until an ad fills it, and
     * slots still loading when every request has returned are dropped.
     */
    data class NativeAdItem(val ad: NativeAd?, val isLoading: Boolean) : PhotoItemWrapper()
}
