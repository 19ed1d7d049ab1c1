/*
 * Runs the launch screen: it asks Play Billing whether a subscription or in-app product is owned,
 * then either moves straight on or preloads ads, gathers ad consent and copies Remote Config
 * values into Globals before moving on. Control runs from initControls to setupBillingClient,
 * establishConnection, queryPurchaseAsync and checkAdsPurchased. checkAdsPurchased calls
 * navigateNextScreen directly or through showFormEUConsent. isPurchased is the state shared by the
 * two purchase callbacks and that check. Navigation waits five seconds, picks LanguageActivity or
 * HomeActivity from the "first_run" preference and finishes this screen, which onPause also does.
 */
package com.lorvotro.screencast.ui.splash

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvotro.screencast.GoogleMobileAdsConsentManager
import com.lorvotro.screencast.R
import com.lorvotro.screencast.app.App
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivitySplashBinding
import com.lorvotro.screencast.ui.ads.InterstitialAds
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.leaguage.LanguageActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {


    /**
     * Set by either purchase-query callback when it finds a PURCHASED item and never reset;
     * checkAdsPurchased reads it to choose between the ad path and direct navigation.
     */
    private var isPurchased = false
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    /**
     * With a 3600-second minimum interval, fetchAndActivate reuses values fetched within the last
     * hour instead of asking the server again.
     */
    private val configSettings: FirebaseRemoteConfigSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = 3600
    }

    /**
     * Assigned in initControls before setupBillingClient, which matters because the billing path
     * can reach showFormEUConsent.
     */
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager

    override fun createBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        // The product-detail lists in Globals start empty on every splash launch.
        Globals.prodDetailsListModel = ArrayList()
        Globals.allProductDetails = ArrayList()
        Globals.listProductDetails = ArrayList()
        // Only a launch before the onboarding has ever handed over counts as the first run.
        Globals.firstOpenApp = !SharedPreferencesManager(this).getBoolean("first_run")

        // FLAG_LAYOUT_NO_LIMITS lets the window layout extend beyond the screen bounds, so the
        // splash content can sit under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        sharedPreferencesManager = SharedPreferencesManager(this)

        setupBillingClient()

        // The event is logged with the old previousScreen before it is overwritten, so it records
        // where the user came from.
        logEventScreenEntry(this, "SplashScreen", Globals.previousScreen)
        Globals.previousScreen = "SplashScreen"
        deleteTempVideo()
    }

    private fun setupBillingClient() {
        try {
            // The purchases listener does nothing; this screen reads purchases only through
            // queryPurchaseAsync. If building throws SecurityException, billingClient keeps its
            // earlier value and no connection is attempted.
            Globals.billingClient =
                BillingClient.newBuilder(this).enablePendingPurchases().setListener { _, _ -> }.build()
            establishConnection()

        } catch (e: SecurityException) {
            Firebase.crashlytics.recordException(e)
        }
    }

    fun establishConnection() {
        // Connects only when the client is not ready; a null client makes the whole call do
        // nothing.
        if (Globals.billingClient?.isReady != true)
            Globals.billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Each disconnect schedules another establishConnection 2 seconds later on a
                    // standalone Main scope that is not tied to this activity's lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(2000)
                        establishConnection()
                    }
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Only an OK setup result moves on to the purchase queries; any other code
                    // ends this path here.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryPurchaseAsync()
                    }
                }

            })
    }

    /**
     * Each callback stops at its first PURCHASED item, acknowledges it, sets isPurchased and
     * records in "lifetime" whether it came from the in-app query. Example: one purchased
     * subscription and no in-app items ends with purchase=true and lifetime=false in either
     * callback order.
     */
    private fun queryPurchaseAsync() {
        Globals.billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchases in list) {
                    if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        verifySubPurchase(purchases)
                        isPurchased = true
                        sharedPreferencesManager?.saveBoolean(
                            "lifetime",
                            false
                        )
                        break
                    }
                }
            }
            // Written even when the query fails or finds nothing, but from the shared flag, so a
            // true found by the other query is not replaced with false.
            sharedPreferencesManager?.saveBoolean("purchase", isPurchased)

        }

        Globals.billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchases in list) {
                    if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        verifySubPurchase(purchases)
                        isPurchased = true
                        sharedPreferencesManager?.saveBoolean(
                            "lifetime",
                            true
                        )
                        break
                    }
                }
            }
            sharedPreferencesManager?.saveBoolean("purchase", isPurchased)

        }
        // Called right after both queries are issued, without waiting for their callbacks, so the
        // isPurchased it reads depends on which callbacks have already completed.
        checkAdsPurchased()

    }

    private fun checkAdsPurchased() {
        CoroutineScope(Dispatchers.Main).launch {
            if (!isPurchased) {

                // Each ad is loaded only if none is already held; the interstitial also needs
                // "first_run" to read false, which a null preferences manager never yields.
                if (App.appOpenAd == null) {
                    (application as App).loadOpenAd(this@SplashActivity)
                }

                if (InterstitialAds.interstitialAd == null) {
                    if (sharedPreferencesManager?.getBoolean("first_run") == false) {
                        InterstitialAds.loadIntersAds(this@SplashActivity)
                    }
                }

                // Navigation on this path comes from the consent callback; the Remote Config fetch
                // does not wait for it or trigger it.
                showFormEUConsent()
                initRemoteConfig()
            } else {
                navigateNextScreen()
            }

        }
    }

    /**
     * Acknowledges the purchase, whether subscription or in-app, without checking whether it was
     * already acknowledged; the result callback is empty.
     */
    private fun verifySubPurchase(purchases: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchases.purchaseToken)
        Globals.billingClient?.acknowledgePurchase(
            acknowledgePurchaseParams.build()
        ) { }
    }

    private fun showFormEUConsent() {
        // A non-null result also reaches the unconditional navigateNextScreen below, so with
        // canRequestAds true two navigations start; the second finds isFinishing set by the first
        // one's finish and returns.
        googleMobileAdsConsentManager.gatherConsent(this) {
            if (it != null) {
                if (googleMobileAdsConsentManager.canRequestAds) navigateNextScreen()
            } else {
                navigateNextScreen()
            }
            if (it != null) navigateNextScreen()
        }
    }

    private fun navigateNextScreen() {
        // Waits 5 seconds; "first_run" false opens LanguageActivity, while true or a null manager
        // opens HomeActivity.
        lifecycleScope.launch {
            delay(5000)
            if (!this.isActive) return@launch
            // Skips navigation once this screen is finishing, as after onPause or an earlier
            // navigation.
            if (isFinishing) return@launch
            if (sharedPreferencesManager?.getBoolean("first_run") == false) {
                startActivity(LanguageActivity::class.java)
            } else {
                startActivity(HomeActivity::class.java)
            }
            finish()
        }
    }

    /**
     * Any pause, such as sending the app to the background, finishes the splash, so a pending
     * navigateNextScreen stops at its isFinishing check.
     */
    override fun onPause() {
        super.onPause()
        finish()
    }

    /**
     * Registers settings and XML defaults, then fetches and activates; only a successful fetch
     * copies values into preferences and Globals, so after a failure Globals keep whatever they
     * held.
     */
    private fun initRemoteConfig() {
        val firebaseRemoteConfig = Firebase.remoteConfig
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                getSharedPreferences(getString(R.string.name_pref), MODE_PRIVATE).edit().run {
                    // The probability is read as a Long and stored as a Float, so a value of 30 is
                    // saved as 30.0.
                    putFloat(
                        "probability_bottom_show_inter",
                        firebaseRemoteConfig["probability_bottom_show_inter"].asLong()
                            .toFloat()
                    )
                    apply()
                }
                Globals.countOfCastInterAds =
                    firebaseRemoteConfig["number_of_cast_inter"].asLong().toInt()
                Globals.timeShowInterAds = firebaseRemoteConfig["time_inter_ads_sleep"].asLong()
                Globals.timeShowOpenAds = firebaseRemoteConfig["time_open_ads_sleep"].asLong()
                Globals.countShowOpenAds = firebaseRemoteConfig["number_show_open_ads_per_day"].asLong().toInt()
                Globals.countShowIntersVideo = firebaseRemoteConfig["count_show_inters_video"].asLong().toInt()
                Globals.isShowNativeOnboard = firebaseRemoteConfig["is_show_native_onboard"].asBoolean()
                Globals.isShowNativeHome = firebaseRemoteConfig["is_show_native_home"].asBoolean()
                Globals.isOrganicUser = firebaseRemoteConfig["is_organic_user"].asBoolean()
            }
        }
        // Real-time updates activate the new values and repeat the same copy. The completion
        // listener runs whether or not activation succeeded. Any key added to the copy above must
        // also be added here.
        firebaseRemoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                Log.d("ExampleDev", "Updated keys: " + configUpdate.updatedKeys)
                firebaseRemoteConfig.activate().addOnCompleteListener {
                    getSharedPreferences(getString(R.string.name_pref), MODE_PRIVATE).edit().run {
                        putFloat(
                            "probability_bottom_show_inter",
                            firebaseRemoteConfig["probability_bottom_show_inter"].asLong()
                                .toFloat()
                        )
                        apply()
                    }
                    Globals.countOfCastInterAds =
                        firebaseRemoteConfig["number_of_cast_inter"].asLong().toInt()
                    Globals.timeShowInterAds = firebaseRemoteConfig["time_inter_ads_sleep"].asLong()
                    Globals.timeShowOpenAds = firebaseRemoteConfig["time_open_ads_sleep"].asLong()
                    Globals.countShowOpenAds = firebaseRemoteConfig["number_show_open_ads_per_day"].asLong().toInt()
                    Globals.countShowIntersVideo =
                        firebaseRemoteConfig["count_show_inters_video"].asLong().toInt()
                    Globals.isShowNativeOnboard =
                        firebaseRemoteConfig["is_show_native_onboard"].asBoolean()
                    Globals.isShowNativeHome = firebaseRemoteConfig["is_show_native_home"].asBoolean()
                    Globals.isOrganicUser = firebaseRemoteConfig["is_organic_user"].asBoolean()
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                Log.w("ExampleDev", "Config update error with code: " + error.code, error)
            }
        })
    }
}
