/*
 * Loads Google native ads for several app screens, keeps one ad per screen, and draws a stored ad
 * into a caller's frame. Each load method builds an AdLoader with AdChoices at the top right and
 * sends a request. When the ad arrives it is written into a companion-object slot, and the
 * caller's onAdLoaded runs. A matching show method reads that slot, fills a data-bound layout
 * through one of the populate helpers, and swaps the layout into the given RelativeLayout, so a
 * show call only displays an ad once its load has succeeded. Clicks set Globals.isResumeAds and
 * are logged to Firebase Analytics, and so are impressions.
 */
package com.lorvotro.screencast.ui.ads

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.lorvotro.screencast.databinding.AdNativeBigBinding
import com.lorvotro.screencast.databinding.AdNativeItemBinding
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.utils.extensions.Globals
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics

class NativeAds {
    /**
     * All state and methods sit in the companion object, so the stored ads are shared by every
     * screen for the life of the process, not owned by one Activity.
     */
    companion object {
        /**
         * One nullable slot per screen. A slot stays null until that screen's loader succeeds, and
         * each later success overwrites the previous reference.
         */
        private var nativeAdOnboard: NativeAd? = null
        private var nativeAdHome: NativeAd? = null
        private var nativeAdPhotoPreview: NativeAd? = null
        private var nativeAdVideoPreview: NativeAd? = null
        private var nativeAdAudioPreview: NativeAd? = null
        private var nativeAdMirroring: NativeAd? = null
        private var nativeAdListDevice: NativeAd? = null
        private var nativeAdLanguage: NativeAd? = null

        /**
         * The get/set pairs below only read or write the matching slot. The loaders write through
         * the setters, the show methods read through the getters, and callers may also put in or
         * clear an ad directly.
         */
        fun getNativeAdOnboard(): NativeAd? {
            return nativeAdOnboard
        }

        fun setNativeAdOnboard(nativeAd: NativeAd?) {
            nativeAdOnboard = nativeAd
        }

        fun getNativeAdHome(): NativeAd? {
            return nativeAdHome
        }

        fun setNativeAdHome(nativeAd: NativeAd?) {
            nativeAdHome = nativeAd
        }

        fun getNativeAdPhotoPreview(): NativeAd? {
            return nativeAdPhotoPreview
        }

        fun setNativeAdPhotoPreview(nativeAd: NativeAd?) {
            nativeAdPhotoPreview = nativeAd
        }

        fun getNativeAdVideoPreview(): NativeAd? {
            return nativeAdVideoPreview
        }

        fun setNativeAdVideoPreview(nativeAd: NativeAd?) {
            nativeAdVideoPreview = nativeAd
        }

        fun getNativeAdAudioPreview(): NativeAd? {
            return nativeAdAudioPreview
        }

        fun setNativeAdAudioPreview(nativeAd: NativeAd?) {
            nativeAdAudioPreview = nativeAd
        }

        fun getNativeAdMirroring(): NativeAd? {
            return nativeAdMirroring
        }

        fun setNativeAdMirroring(nativeAd: NativeAd?) {
            nativeAdMirroring = nativeAd
        }

        fun getNativeAdListDevice(): NativeAd? {
            return nativeAdListDevice
        }

        fun setNativeAdListDevice(nativeAd: NativeAd?) {
            nativeAdListDevice = nativeAd
        }

        fun getNativeAdLanguage(): NativeAd? {
            return nativeAdLanguage
        }

        fun setNativeAdLanguage(nativeAd: NativeAd?) {
            nativeAdLanguage = nativeAd
        }


        /**
         * Requests the ad for the language screen. The ad is stored in its slot before onAdLoaded
         * is called, so calling showNativeAdLanguage from that callback finds it. If the request
         * fails, onAdFailed runs instead.
         */
        fun loadNativeAdsLanguage(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            // Returns at once when Globals.isOrganicUser is true. No request is made and neither
            // callback is called, so a caller that waits for one of them will never hear back.
            if (Globals.isOrganicUser) {
                return
            }
            // The forNativeAd callback runs only when an ad has loaded. Failures reach the
            // AdListener below.
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdLanguage(nativeAd)
                    // This is called after the setter, so any code it runs can already read the
                    // new ad from the slot.
                    onAdLoaded()
                }

            // Moves the AdChoices overlay to the top-right corner of the ad view. Every loader in
            // this class uses the same options.
            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            // withNativeAdOptions changes the builder in place, so the options still apply even
            // though the returned builder is not used.
            adLoader.withNativeAdOptions(adOptions)

            // build() fixes the forNativeAd callback, the options and this listener into the
            // loader, so all three must be set before this line.
            val loader = adLoader.withAdListener(object : AdListener() {
                // The LoadAdError is not read. The caller only learns that the request failed, not
                // why.
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    // Sets the shared Globals.isResumeAds flag on every click, before the click is
                    // logged.
                    Globals.isResumeAds = true
                    // The label given here becomes the item_id of the Firebase click event, and it
                    // names the screen. The impression below uses the same label so the two events
                    // can be matched.
                    logEventClick(activity, "Native Language")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity, "Native Language")
                }
            }).build()

            // The request runs asynchronously. The method returns before any callback, and the
            // slot keeps its old value until the new ad arrives.
            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Onboarding loader with no callbacks. Its only result is the filled slot, so a caller has
         * to check getNativeAdOnboard or call showNativeAdOnboard later.
         */
        fun loadNativeAdsOnboard(activity: Activity) {
            if (Globals.isOrganicUser) {
                return
            }
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                  setNativeAdOnboard(nativeAd)
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                // The failure is ignored, so after a failed request the onboarding slot keeps
                // whatever it held before, possibly null.
                override fun onAdFailedToLoad(error: LoadAdError) {
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native Onboard")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native Onboard")
                }
            }).build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Same flow as the language loader, for the mirroring slot. Its ad is drawn with the
         * smaller unified layout that includes a rating bar.
         */
        fun loadNativeAdsMirroring(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            if (Globals.isOrganicUser) {
                return
            }
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdMirroring(nativeAd)
                    onAdLoaded()
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native Mirroring")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native Mirroring")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Same flow as the language loader, for the device-list slot. It is shown through
         * showNativeAdListDevice with the unified layout.
         */
        fun loadNativeAdsListDevice(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            if (Globals.isOrganicUser) {
                return
            }
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdListDevice(nativeAd)
                    onAdLoaded()
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native ListDevice")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native ListDevice")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * This loader has no organic-user check, so the home ad is requested for every user and
         * one of the two callbacks always follows.
         */
        fun loadNativeAdsHome(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdHome(nativeAd)
                    onAdLoaded()
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native Home")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native Home")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Same flow for the photo preview slot, with the organic-user early return.
         */
        fun loadNativeAdsPhotoPreview(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            if (Globals.isOrganicUser) {
                return
            }
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdPhotoPreview(nativeAd)
                    onAdLoaded()
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native PhotoPreview")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native PhotoPreview")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Same flow for the video preview slot. Any loader started while an earlier one is still
         * pending will overwrite the slot when it lands.
         */
        fun loadNativeAdsVideoPreview(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            if (Globals.isOrganicUser) {
                return
            }
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdVideoPreview(nativeAd)
                    onAdLoaded()
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native VideoPreview")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native VideoPreview")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Same flow for the audio preview slot, logged under the label Native AudioPreview.
         */
        fun loadNativeAdsAudioPreview(activity: Activity,
                               onAdLoaded: () -> Unit,
                               onAdFailed: () -> Unit) {
            if (Globals.isOrganicUser) {
                return
            }
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    setNativeAdAudioPreview(nativeAd)
                    onAdLoaded()
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Native AudioPreview")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native AudioPreview")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Logs a NATIVE_AD_IMPRESSION event whose only parameter, item_id, is the screen label.
         * For example, the home ad logs item_id "Native Home".
         */
        private fun logEventImpression(activity: Activity, screenName: String) {
            val params = Bundle().apply {
                putString("item_id", screenName)
            }
            // The activity is used only to get the FirebaseAnalytics instance.
            FirebaseAnalytics.getInstance(activity).logEvent("NATIVE_AD_IMPRESSION", params)
        }

        /**
         * Logs a NATIVE_AD_CLICK event in the same shape as the impression event, keyed by the
         * same screen label.
         */
        private fun logEventClick(activity: Activity, nativeName: String) {
            val params = Bundle().apply {
                putString("item_id", nativeName)
            }
            FirebaseAnalytics.getInstance(activity).logEvent("NATIVE_AD_CLICK", params)
        }

        /**
         * Fills the large layout from the language slot and places it in adFrame. If the slot is
         * null, the root is still added with whatever its views held before, so a caller that
         * should show nothing must check the slot first.
         */
        fun showNativeAdLanguage(adFrame: RelativeLayout,unifiedAdBinding: AdNativeBigBinding){
            getNativeAdLanguage()?.let {
                populateNativeAdViewBig(it,unifiedAdBinding)
            }
            // Clearing the frame first leaves this layout as its only child. If the root is
            // already in this frame, it is also detached here, so addView does not throw for a
            // view that still has a parent.
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Onboarding version of the large-layout show, built the same way.
         */
        fun showNativeAdOnboard(adFrame: RelativeLayout,unifiedAdBinding: AdNativeBigBinding){
            getNativeAdOnboard()?.let {
                populateNativeAdViewBig(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Home version of the large-layout show. It pairs with loadNativeAdsHome, which fills the
         * slot.
         */
        fun showNativeAdHome(adFrame: RelativeLayout,unifiedAdBinding: AdNativeBigBinding){
            getNativeAdHome()?.let {
                populateNativeAdViewBig(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Preview and mirroring screens use AdUnifiedBinding through populateNativeAdView, which
         * has a rating bar and no media view.
         */
        fun showNativeAdPhotoPreview(adFrame: RelativeLayout,unifiedAdBinding: AdUnifiedBinding){
            getNativeAdPhotoPreview()?.let {
                populateNativeAdView(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        fun showNativeAdVideoPreview(adFrame: RelativeLayout,unifiedAdBinding: AdUnifiedBinding){
            getNativeAdVideoPreview()?.let {
                populateNativeAdView(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        fun showNativeAdAudioPreview(adFrame: RelativeLayout,unifiedAdBinding: AdUnifiedBinding){
            getNativeAdAudioPreview()?.let {
                populateNativeAdView(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        fun showNativeAdMirroring(adFrame: RelativeLayout,unifiedAdBinding: AdUnifiedBinding){
            getNativeAdMirroring()?.let {
                populateNativeAdView(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        fun showNativeAdListDevice(adFrame: RelativeLayout,unifiedAdBinding: AdUnifiedBinding){
            getNativeAdListDevice()?.let {
                populateNativeAdView(it,unifiedAdBinding)
            }
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Binds an ad to the large layout. It registers the asset views with the NativeAdView,
         * fills each view from the matching ad field, and finally attaches the ad.
         */
        private fun populateNativeAdViewBig(nativeAd: NativeAd, unifiedAdBinding: AdNativeBigBinding) {
            // The binding's root has to be a NativeAdView. Every register call and setNativeAd go
            // through it.
            val nativeAdView: NativeAdView = unifiedAdBinding.getRoot()
            nativeAdView.setHeadlineView(unifiedAdBinding.adHeadline)
            nativeAdView.setBodyView(unifiedAdBinding.adBody)
            nativeAdView.setCallToActionView(unifiedAdBinding.adCallToAction)
            nativeAdView.setIconView(unifiedAdBinding.adAppIcon)
            // The large layout is the only one that registers a MediaView. The two smaller layouts
            // show no image or video content.
            nativeAdView.setMediaView(unifiedAdBinding.adMedia)

            unifiedAdBinding.adHeadline.text = nativeAd.headline
            // When mediaContent is null, the media view keeps its earlier content.
            nativeAd.mediaContent?.let { mediaContent -> unifiedAdBinding.adMedia.setMediaContent(mediaContent) }

            // INVISIBLE hides the body but keeps its space, so the layout does not shift between
            // ads with and without a body.
            if (nativeAd.body == null) {
                unifiedAdBinding.adBody.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adBody.visibility = View.VISIBLE
                unifiedAdBinding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
            }

            // The icon uses GONE rather than INVISIBLE, so a missing icon gives up its space to
            // its neighbours.
            if (nativeAd.icon == null) {
                unifiedAdBinding.adAppIcon.visibility = View.GONE
            } else {
                unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
            }

            // The ad is attached last, after every asset view is registered and filled, so the
            // NativeAdView knows which children show which assets.
            nativeAdView.setNativeAd(nativeAd)
        }

        /**
         * Binds an ad to the unified layout. It matches the large version except that it has no
         * media view and does have a star rating.
         */
        private fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdUnifiedBinding) {
            val nativeAdView: NativeAdView = unifiedAdBinding.getRoot()
            nativeAdView.setHeadlineView(unifiedAdBinding.adHeadline)
            nativeAdView.setBodyView(unifiedAdBinding.adBody)
            nativeAdView.setCallToActionView(unifiedAdBinding.adCallToAction)
            nativeAdView.setIconView(unifiedAdBinding.adAppIcon)

            unifiedAdBinding.adHeadline.text = nativeAd.headline

            if (nativeAd.body == null) {
                unifiedAdBinding.adBody.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adBody.visibility = View.VISIBLE
                unifiedAdBinding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
            }

            // If this layout is reused for an ad with an icon after one without, the VISIBLE
            // branch shows the icon view again. The body and call-to-action views are reset the
            // same way.
            if (nativeAd.icon == null) {
                unifiedAdBinding.adAppIcon.visibility = View.GONE
            } else {
                unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
            }

            // The rating bar is not registered with the NativeAdView. It is filled only for
            // display and hidden entirely when the ad has no rating.
            if (nativeAd.starRating == null) {
                unifiedAdBinding.ratingBar.visibility = View.GONE
            } else {
                // starRating is a Double and is narrowed to Float. For example, 4.5 becomes 4.5f.
                // The 0f fallback applies only if the value turns null between the check and this
                // read.
                unifiedAdBinding.ratingBar.rating = nativeAd.starRating?.toFloat() ?: 0f
                unifiedAdBinding.ratingBar.visibility = View.VISIBLE
            }

            nativeAdView.setNativeAd(nativeAd)
        }


        /**
         * Loads one ad for a list item and hands it straight to completion without storing it. The
         * caller then owns the ad and must keep it to show it. There is no organic-user check
         * here.
         */
        fun loadNativeAdsItem(activity: Activity,completion: (NativeAd?) -> Unit){
            val adLoader = AdLoader.Builder(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd ->
                    completion(nativeAd)
                }

            val adOptions = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .build()

            adLoader.withNativeAdOptions(adOptions)

            val loader = adLoader.withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    // On failure, completion receives null, so completion runs once per request,
                    // with either the ad or null.
                    completion(null)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    // Clicks and impressions from every item ad are logged under the one label
                    // Native Item Photo, so item ads are not told apart in analytics.
                    logEventClick(activity,"Native Item Photo")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventImpression(activity,"Native Item Photo")
                }
            })
                .build()

            loader.loadAd(AdManagerAdRequest.Builder().build())
        }

        /**
         * Shows an ad the caller passes in, usually one from loadNativeAdsItem. The parameter is
         * non-null, so there is no empty case to handle, unlike the slot-based show methods.
         */
        fun showNativeAdItem(nativeAdItem: NativeAd,adFrame: RelativeLayout,unifiedAdBinding: AdNativeItemBinding) {
            populateNativeAdItem(nativeAdItem,unifiedAdBinding)
            adFrame.removeAllViews()
            adFrame.addView(unifiedAdBinding.root)
        }

        /**
         * Same binding steps as populateNativeAdView, for the item layout, with no media view and
         * no rating bar.
         */
        private fun populateNativeAdItem(nativeAd: NativeAd, unifiedAdBinding: AdNativeItemBinding) {
            val nativeAdView: NativeAdView = unifiedAdBinding.getRoot()
            nativeAdView.setHeadlineView(unifiedAdBinding.adHeadline)
            nativeAdView.setBodyView(unifiedAdBinding.adBody)
            nativeAdView.setCallToActionView(unifiedAdBinding.adCallToAction)
            nativeAdView.setIconView(unifiedAdBinding.adAppIcon)

            unifiedAdBinding.adHeadline.text = nativeAd.headline

            if (nativeAd.body == null) {
                unifiedAdBinding.adBody.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adBody.visibility = View.VISIBLE
                unifiedAdBinding.adBody.text = nativeAd.body
            }

            if (nativeAd.callToAction == null) {
                unifiedAdBinding.adCallToAction.visibility = View.INVISIBLE
            } else {
                unifiedAdBinding.adCallToAction.visibility = View.VISIBLE
                unifiedAdBinding.adCallToAction.text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                unifiedAdBinding.adAppIcon.visibility = View.GONE
            } else {
                unifiedAdBinding.adAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                unifiedAdBinding.adAppIcon.visibility = View.VISIBLE
            }

            nativeAdView.setNativeAd(nativeAd)
        }

    }
}
