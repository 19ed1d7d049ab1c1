/*
 * Loads AdMob anchored adaptive banners for four screens (video, photo, audio, home) and places
 * each one in a frame the caller supplies. Each show method returns at once for organic users.
 * Otherwise it builds a new AdView for its own companion field, sizes it to the given width,
 * attaches a listener, shows the frame, spinner and divider line, and then starts the load. On
 * load the listener moves the banner into the frame; on failure it hides the frame and line.
 * Clicks set Globals.isResumeAds, and clicks and impressions are logged to Firebase Analytics
 * through the two private helpers.
 */
package com.lorvotro.screencast.ui.ads

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lorvotro.screencast.utils.extensions.Globals
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The class holds no instance state; every field and method lives in the companion, so each banner
 * reference is shared across the whole process.
 */
class BannerAds {
    companion object {
        /**
         * Each showBannerVideo call replaces this reference with a new AdView. The listener reads
         * the field when a load completes, so it adds whichever AdView the field holds at that
         * moment.
         */
        var bannerVideo: AdView? = null
        var bannerPhoto: AdView? = null
        var bannerAudio: AdView? = null
        var bannerHome: AdView? = null

        /**
         * Call from the main thread, since it creates a View and changes the visibility of the
         * passed views. Width is in dp, as the adaptive size API expects.
         */
        fun showBannerVideo(
            activity: Activity,
            width: Int,
            adFrame: RelativeLayout,
            loadingView: ProgressBar,
            lineBannerAd: View
        ) {
            // For organic users nothing is created or loaded, and the frame, spinner and line keep
            // whatever visibility they already had.
            if (Globals.isOrganicUser) return
            bannerVideo = AdView(activity)
            bannerVideo?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            // The SDK picks the banner height for this width in the current orientation. Rotating
            // the screen needs a new call to get a size that fits.
            bannerVideo?.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity,
                    width
                )
            )

            val extras = Bundle()
            // This extra asks the AdMob adapter for a collapsible banner anchored at the bottom.
            // Only the video and audio banners send it.
            extras.putString("collapsible", "bottom")
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            // The AdMob SDK runs these callbacks on the main thread, so the views can be changed
            // directly.
            bannerVideo?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    // The flag is set before the click event is logged, and it is left true for
                    // other code to read and reset.
                    Globals.isResumeAds = true
                    logEventClick(activity, "Banner Video")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventAdImpression(activity, "Banner Video")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingView.visibility = View.GONE
                    // A View can have only one parent. Adding a banner that is still attached
                    // elsewhere would throw IllegalStateException, so it is detached first.
                    val parent = bannerVideo?.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(bannerVideo)
                    }
                    adFrame.addView(bannerVideo)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadingView.visibility = View.GONE
                    // On failure the video screen uses INVISIBLE, so the frame and line keep their
                    // space and the layout does not shift. The other three screens use GONE.
                    adFrame.visibility = View.INVISIBLE
                    lineBannerAd.visibility = View.INVISIBLE
                }
            }

            // These views are shown before loadAd so the spinner and frame appear while the
            // request is in flight. The callbacks then hide the spinner on either outcome.
            loadingView.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            lineBannerAd.visibility = View.VISIBLE
            bannerVideo?.loadAd(adRequest)

        }

        fun showBannerPhoto(
            activity: Activity,
            width: Int,
            adFrame: RelativeLayout,
            loadingView: ProgressBar,
            lineBannerAd: View
        ) {
            if (Globals.isOrganicUser) return
            bannerPhoto = AdView(activity)
            bannerPhoto?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            bannerPhoto?.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity,
                    width
                )
            )

            // The photo banner sends a plain request with no collapsible extra, so it stays a
            // fixed anchored banner.
            val adRequest = AdRequest.Builder().build()
            bannerPhoto?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Banner Photo")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventAdImpression(activity, "Banner Photo")
                }

                // If the AdView refreshes and loads again, the same steps detach it from the frame
                // and add it back, so it never ends up with two parents.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingView.visibility = View.GONE
                    val parent = bannerPhoto?.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(bannerPhoto)
                    }
                    adFrame.addView(bannerPhoto)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadingView.visibility = View.GONE
                    // GONE takes the frame and line out of the layout, so the content below moves
                    // up when no ad is available.
                    adFrame.visibility = View.GONE
                    lineBannerAd.visibility = View.GONE
                }
            }

            loadingView.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            lineBannerAd.visibility = View.VISIBLE
            bannerPhoto?.loadAd(adRequest)
        }

        fun showBannerAudio(
            activity: Activity,
            width: Int,
            adFrame: RelativeLayout,
            loadingView: ProgressBar,
            lineBannerAd: View
        ) {
            if (Globals.isOrganicUser) return
            bannerAudio = AdView(activity)
            bannerAudio?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            bannerAudio?.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity,
                    width
                )
            )

            // Like the video banner, the audio banner asks for a collapsible bottom placement.
            val extras = Bundle()
            extras.putString("collapsible", "bottom")
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
            bannerAudio?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Banner Audio")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventAdImpression(activity, "Banner Audio")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingView.visibility = View.GONE
                    val parent = bannerAudio?.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(bannerAudio)
                    }
                    adFrame.addView(bannerAudio)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadingView.visibility = View.GONE
                    // The audio banner collapses its frame on failure, as the photo and home
                    // banners do.
                    adFrame.visibility = View.GONE
                    lineBannerAd.visibility = View.GONE
                }

            }

            loadingView.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            lineBannerAd.visibility = View.VISIBLE
            bannerAudio?.loadAd(adRequest)
        }

        fun showBannerHome(
            activity: Activity,
            width: Int,
            adFrame: RelativeLayout,
            loadingView: ProgressBar,
            lineBannerAd: View
        ) {
            if (Globals.isOrganicUser) return
            bannerHome = AdView(activity)
            bannerHome?.adUnitId = "ca-app-pub-0000000000000000/0000000000"
            bannerHome?.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity,
                    width
                )
            )

            // The home banner uses a plain request like the photo banner, with no collapsible
            // extra.
            val adRequest = AdRequest.Builder().build()
            bannerHome?.adListener = object : AdListener() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Globals.isResumeAds = true
                    logEventClick(activity, "Banner Home")
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    logEventAdImpression(activity, "Banner Home")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadingView.visibility = View.GONE
                    val parent = bannerHome?.parent
                    if (parent != null) {
                        (parent as ViewGroup).removeView(bannerHome)
                    }
                    adFrame.addView(bannerHome)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    loadingView.visibility = View.GONE
                    adFrame.visibility = View.GONE
                    lineBannerAd.visibility = View.GONE
                }
            }

            loadingView.visibility = View.VISIBLE
            adFrame.visibility = View.VISIBLE
            lineBannerAd.visibility = View.VISIBLE
            bannerHome?.loadAd(adRequest)
        }

        /**
         * Puts the screen label, for example "Banner Home", under ITEM_ID and logs it as
         * BANNER_AD_CLICK on the shared app-wide FirebaseAnalytics instance. A null label is
         * stored as a null ITEM_ID.
         */
        private fun logEventClick(activity: Activity, nativeName: String?) {
            val itemParams = Bundle()
            itemParams.putString(FirebaseAnalytics.Param.ITEM_ID, nativeName)
            FirebaseAnalytics.getInstance(activity).apply {
                logEvent("BANNER_AD_CLICK", itemParams)
            }
        }

        /**
         * Works like logEventClick but logs under BANNER_AD_IMPRESSION. It runs once each time the
         * SDK reports an impression, which can happen more than once as the banner refreshes.
         */
        private fun logEventAdImpression(activity: Activity, nativeName: String?) {
            val itemParams = Bundle()
            itemParams.putString(FirebaseAnalytics.Param.ITEM_ID, nativeName)
            FirebaseAnalytics.getInstance(activity).apply {
                logEvent("BANNER_AD_IMPRESSION", itemParams)
            }
        }
    }
}
