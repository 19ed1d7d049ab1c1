/*
 * Keeps one interstitial ad in shared companion state, loading it through the Google Mobile Ads
 * SDK and showing it over a given activity. loadIntersAds fills interstitialAd when a load
 * succeeds and clears it when a load fails. showInterstitialAds shows the held ad, or starts a
 * load when none is held so that a later call can show it. The show callback opens the screens
 * queued by the Globals click flags, drops the used ad and loads the next one. Impressions and
 * clicks are logged to Firebase Analytics.
 */
package com.lorvotro.screencast.ui.ads

import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.lorvotro.screencast.app.App
import com.lorvotro.screencast.ui.audio_screen.AudioActivity
import com.lorvotro.screencast.ui.photo_screen.PhotoActivity
import com.lorvotro.screencast.ui.video_screen.VideoActivity
import com.lorvotro.screencast.utils.extensions.CustomDialog
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.startActivityForResult
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

class InterstitialAds {

    companion object {

        /**
         * Null before the first load succeeds, after a failed load, and after dismissal; it is
         * written only from the load and show callbacks.
         */
        var interstitialAd: InterstitialAd? = null
        /**
         * Set true as soon as show is requested, before the SDK reports the ad on screen, and
         * cleared on dismissal.
         */
        var isIntersAdShowed = false
        var adIsLoading: Boolean = false

        fun loadIntersAds(context: Context) {
            // Organic users never load an ad, so interstitialAd stays null and each show call only
            // repeats this check.
            if (Globals.isOrganicUser) return

            val adRequest = AdRequest.Builder().build()

            // The load is asynchronous, so a show call made right after this one still finds
            // interstitialAd null.
            InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    // Clearing the ad on failure makes the next show call start a new load.
                    interstitialAd = null
                    adIsLoading = false
                }

                override fun onAdLoaded(interstAd: InterstitialAd) {
                    interstitialAd = interstAd
                    adIsLoading = false
                }
            })
        }

        fun showInterstitialAds(activity: Activity, context: Context) {
            if (interstitialAd != null) {
                // The callback is attached before show, so it receives every event of this
                // showing.
                interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Globals.lastTimeShowFullScreenAd = System.currentTimeMillis()
                        // Pending navigation runs only after dismissal or a failed show. Each flag
                        // is cleared once used, and if several are set, all of their screens start,
                        // in the order video, photo, audio.
                        if (Globals.isClickVideo){
                            activity.startActivityForResult(VideoActivity::class.java,1)
                            Globals.isClickVideo = false
                        }

                        if (Globals.isClickPhoto){
                            activity.startActivityForResult(PhotoActivity::class.java,1)
                            Globals.isClickPhoto = false
                        }

                        if (Globals.isClickAudio){
                            activity.startActivityForResult(AudioActivity::class.java,1)
                            Globals.isClickAudio = false
                        }
                        // An interstitial is shown only once, so the reference is dropped and a
                        // fresh load starts with the context given to the show call.
                        interstitialAd = null
                        loadIntersAds(context)
                        isIntersAdShowed = false
                        Globals.checkFirstShowAd = false
                    }

                    // An ad that cannot show ends as a dismissed one: the pending screen opens
                    // and its click flag is cleared.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        CustomDialog.onDismissLoadingAds()
                        onAdDismissedFullScreenContent()
                    }

                    override fun onAdShowedFullScreenContent() {
                        CustomDialog.onDismissLoadingAds()
                        isIntersAdShowed = true
                        Globals.checkFirstShowAd = false
                    }

                    // The click event is logged with the same activity name as the impression
                    // event.
                    override fun onAdClicked() {
                        super.onAdClicked()
                        Globals.isResumeAds = true
                        logEventClick(activity)
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        logEventImpression(activity)
                    }
                }
                // While App.isShowingAd is true nothing is shown and no load starts, but the ad
                // and its callback stay in place for a later call.
                if (!App.isShowingAd) {
                    isIntersAdShowed = true
                    // The loading dialog is closed in onAdShowedFullScreenContent or
                    // onAdFailedToShowFullScreenContent, not on dismissal.
                    CustomDialog.showDialogLoadingAds(activity)
                    interstitialAd?.show(activity)
                }
            } else {
                // No ad is shown in this branch, and any pending click flags stay set.
                loadIntersAds(context)
            }
        }

        /**
         * ITEM_ID holds the activity's simple class name, so an ad shown over VideoActivity is
         * logged with "VideoActivity".
         */
        private fun logEventImpression(activity: Activity) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity::class.java.simpleName)
            FirebaseAnalytics.getInstance(activity).logEvent("INTERS_AD_IMPRESSION", bundle)
        }

        private fun logEventClick(activity: Activity) {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, activity::class.java.simpleName)
            FirebaseAnalytics.getInstance(activity).logEvent("INTERS_AD_CLICK", bundle)
        }
    }
}
