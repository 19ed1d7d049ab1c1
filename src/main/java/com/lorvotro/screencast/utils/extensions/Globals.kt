/*
 * Holds process-wide mutable state in one companion object: screen and click flags, cached media
 * lists, billing objects, ad timing and counters, the connected device and the chosen language.
 * Each field is a plain var with a default value. Code reads and writes them directly through
 * Globals with no locking, so the values last only as long as the process and reflect whatever was
 * assigned last.
 */
package com.lorvotro.screencast.utils.extensions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.screencast.model.PhotoItem
import com.lorvotro.screencast.model.ProductDetailModel
import com.lorvotro.screencast.ui.audio_screen.model.AudioItem
import com.lorvotro.screencast.ui.video_screen.model.VideoItem

class Globals {
    companion object {
        var previousScreen = ""

        /**
         * Starts at 0L until a caller assigns a time.
         */
        var lastTimeShowFullScreenAd = 0L

        var isAppBackground = false

        var IS_SAMSUNG = false
        var IS_GOOGLE = false

        // in app billing
        var allProductDetails: ArrayList<ProductDetails>? = null
        var isClickYoutube = false
        var isAudioPreviewFinish = false
        var isVideoPreviewFinish = false
        var isPhotoPreviewFinish = false

        var isOrganicUser = false

        var isShowingRequestPermission = false

        var isResumeAds = false

        var isClickWebCast = false
        var isClickMirror = false

        var isClickVideo = false
        var isClickAudio = false
        var isClickPhoto = false

        /**
         * These lists start as null rather than empty, so readers must tell "not loaded" apart
         * from "no items".
         */
        var listVideo: ArrayList<VideoItem>? = null
        var listAudio: ArrayList<AudioItem>? = null
        var listPhoto: ArrayList<PhotoItem>? = null


        var flag_google = false

        var inConnectRemote = false

        var connectOnlyWhenReady = true
        var countOfCastInterAds = 1
        /**
         * Open and interstitial timings are separate fields with equal defaults. Changing one
         * leaves the other unchanged.
         */
        var timeShowOpenAds: Long = 15000
        var timeShowInterAds: Long = 15000
        var countShowOpenAds: Int = 1
        var countShowIntersVideo: Int = 1

        var isShowNativeOnboard = true
        var isShowNativeHome = true

        var checkFirstShowAd = true

        /**
         * Null when no device is held. A reference stored here outlives any single screen.
         */
        var mDevice: ConnectableDevice? = null
        var isInitDiscovery = false

        var name = ""
        var price = ""

        var firstOpenApp = false

        /**
         * The language code and its display name are set separately. A caller that changes one
         * must update the other to keep them matching.
         */
        var language = "en"
        var languageName = "English"

        var isShowingRateApp = false

        var billingClient: BillingClient? = null

        /**
         * The screen flags are independent booleans, and nothing here clears the others when one
         * is set. More than one can therefore be true at the same time.
         */
        var isScreenHome = false
        var isScreenDeviceCast = false
        var isScreenVideo = false
        var isScreenAudio = false
        var isScreenPhoto = false
        var isScreenBrowser = false
        var isScreenYoutube = false
        var isScreenMirroring = false
        var isScreenSettings = false
        var isScreenFAQ = false
        var isScreenLanguage = false
        var isScreenAudioPreview = false
        var isScreenVideoPreview = false
        var isScreenPhotoPreview = false


        /**
         * These two nullable lists share an element type but are separate. Assigning one does not
         * fill the other.
         */
        var prodDetailsListModel: ArrayList<ProductDetailModel>? = null
        var listProductDetails: ArrayList<ProductDetailModel>? = null
    }
}
