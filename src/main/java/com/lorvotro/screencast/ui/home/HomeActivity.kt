/*
 * Serves as the app's home screen: it wires each feature tile to its activity and sends users
 * without a purchase to the premium screen for remote control, web cast and YouTube. When no
 * priced product models are cached yet, it builds a billing client, connects, and queries
 * subscription and one-time product details. It merges those details into the shared lists in
 * Globals, then checks existing purchases to save whether the owned product is lifetime and its
 * display name. Ads load only while isPurchased() is false, and onResume refreshes the device card
 * and reloads ads after returning from another screen. A "device_remove" broadcast receiver resets
 * the device card and is unregistered in onDestroy.
 */
package com.lorvotro.screencast.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.mediarouter.media.MediaRouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityMainBinding
import com.lorvotro.screencast.databinding.AdNativeBigBinding
import com.lorvotro.screencast.model.ProductDetailModel
import com.lorvotro.screencast.ui.ads.BannerAds
import com.lorvotro.screencast.ui.ads.InterstitialAds
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.audio_screen.AudioActivity
import com.lorvotro.screencast.ui.browser.BrowserActivity
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.faq.FaqActivity
import com.lorvotro.screencast.ui.mirroring.MirroringActivity
import com.lorvotro.screencast.ui.photo_screen.PhotoActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlActivity
import com.lorvotro.screencast.ui.setting.SettingActivity
import com.lorvotro.screencast.ui.video_screen.VideoActivity
import com.lorvotro.screencast.ui.youtube.YoutubeActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.Globals.Companion.allProductDetails
import com.lorvotro.screencast.utils.extensions.Globals.Companion.billingClient
import com.lorvotro.screencast.utils.extensions.Globals.Companion.isClickWebCast as clickWebCast
import com.lorvotro.screencast.utils.extensions.Globals.Companion.isClickYoutube as clickYoutube
import com.lorvotro.screencast.utils.extensions.Globals.Companion.isScreenHome
import com.lorvotro.screencast.utils.extensions.Globals.Companion.listProductDetails
import com.lorvotro.screencast.utils.extensions.Globals.Companion.previousScreen
import com.lorvotro.screencast.utils.extensions.Globals.Companion.prodDetailsListModel
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Holds the registered receiver so onDestroy unregisters the same instance; it stays null
     * until registerDeviceRemoveReceiver runs.
     */
    private var layoutReceiver: BroadcastReceiver? = null
    /**
     * Stops the receiver from being registered twice, and keeps onDestroy from unregistering a
     * receiver that was never registered.
     */
    private var isReceiver = false
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    /**
     * Used by the video, audio and photo launches alike, so returning from any of them reaches the
     * review prompt in onActivityResult, whatever the result code.
     */
    private val requestCodeCast: Int = 1

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        // Home ends the first run's onboarding, so Language and Premium act as in any later run.
        Globals.firstOpenApp = false
        // Created before billing setup because the purchase callbacks save through it; while it is
        // null, the safe calls in getDataPurchased would skip every save.
        sharedPreferencesManager = SharedPreferencesManager(this@HomeActivity)
        // Billing runs only when no priced models are cached, so a later Home instance reuses the
        // lists in Globals instead of querying the store again.
        if (prodDetailsListModel.isNullOrEmpty()) {
            setupBillingClient()
        }

        requestNotiPermissions()

        loadAds()

        onClickVideo()
        onClickAudio()
        onClickPhoto()
        onClickSetting()
        onClickScrMirror()

        onClickCast()
        onClickReloadDevice()
        onClickBrowser()
        onClickYoutube()
        onClickFaq()
        onClickTapToConnect()
        onClickPremium()
        onClickRemoteControl()

        registerDeviceRemoveReceiver(this)

        // The entry event is logged only while isScreenHome is false; setting it keeps later Home
        // instances from logging again until something clears the flag.
        if (!isScreenHome) {
            logEventScreenEntry(this, "HomeScreen", previousScreen)
            isScreenHome = true
        }
    }

    /**
     * Interstitial, native and banner ads are all skipped for purchasers; onResume decides
     * separately whether to reload or hide them.
     */
    private fun loadAds() {
        if (!isPurchased()) {
            loadIntersAds()

            loadNativeAds()
            showBannerAds()
        }
    }

    private fun onClickRemoteControl() {
        binding.layoutRemoteControl.setOnClickListener {
            if (!isPurchased()) {
                startActivity(PremiumActivity::class.java)
            } else {
                startActivity(RemoteControlActivity::class.java)
            }
        }
    }

    private fun onClickPremium() {
        binding.imgPremium.setOnClickListener {
            startActivity(PremiumActivity::class.java)
        }
    }

    private fun loadNativeAds() {
        // The block is shown first so its loading indicator appears. The success callback swaps
        // the indicator for adFrame, and the failure callback hides the whole block.
        binding.layoutAds.visible()
        NativeAds.loadNativeAdsHome(this, {
            binding.adFrame.visible()
            binding.loadingNativeAds.gone()
            // A big native layout is inflated only if NativeAds holds an ad when the callback
            // fires.
            if (NativeAds.getNativeAdHome() != null) {
                val adNativeBig = AdNativeBigBinding.inflate(layoutInflater)
                NativeAds.showNativeAdHome(
                    binding.adFrame,
                    adNativeBig
                )
            }
        }, {
            binding.layoutAds.gone()
        })
    }

    private fun onClickFaq() {
        binding.ivQuestion.setOnClickListener {
            startActivity(FaqActivity::class.java)
        }
    }

    private fun loadIntersAds() {
        // Skips the request when an interstitial is already cached, so revisiting Home does not
        // load another.
        if (InterstitialAds.interstitialAd == null) {
            InterstitialAds.loadIntersAds(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the device card follows Globals.mDevice after the user returns
        // from the device picker.
        checkInitDeviceControl()
        checkStatusMirroring()

        if (!isPurchased()) {
            binding.imgPremiumRemote.visible()
        } else {
            binding.imgPremiumRemote.gone()
        }

        // The flag is cleared before anything else, so ads are reloaded or hidden once per return
        // and not on other resumes.
        if (returningFromScreen) {
            returningFromScreen = false

            // With no network, or once purchased, all three ad areas are hidden rather than left
            // as empty frames.
            if (!isPurchased() && isNetworkAvailable()) {
                loadNativeAds()
                showBannerAds()
            } else {
                binding.layoutAds.gone()
                binding.bannerAdFrame.gone()
                binding.lineBannerAd.gone()
            }
        }
        // Set on every resume, so the next screen's entry event records Home as its source.
        previousScreen = "HomeScreen"
    }

    private fun setupBillingClient() {
        // Pending purchases are enabled for one-time products only.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .setListener { billingResult, purchases ->
                // Purchase updates are not handled on this screen.
            }
            .build()

        establishConnection()
    }

    internal fun establishConnection() {
        // A null client also passes this check, but then the safe call below does nothing and no
        // retry is scheduled.
        if (billingClient?.isReady != true) {
            // BillingClient is not ready yet: connect, and retry after a delay on disconnect.
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The BillingClient is ready.
                        showProducts()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Waits 2000 ms on the main thread, then calls establishConnection again; that
                    // call does nothing if the client is ready by then.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(2000)
                        establishConnection()
                    }
                }
            })
        }
    }

    private fun showProducts() {
        // Adds the three base models (product id, name, fallback price, subtitle).
        // processProductDetails later pairs them with store details by product id.
        listProductDetails?.add(
            ProductDetailModel(
                getString(R.string.product_id_monthly),
                getString(R.string.monthly),
                "1.99$",
                getString(R.string.renew_monthly)
            )
        )
        listProductDetails?.add(
            ProductDetailModel(
                getString(R.string.product_id_yearly),
                getString(R.string.yearly),
                "9.99$",
                getString(R.string.renew_yearly)
            )
        )
        listProductDetails?.add(
            ProductDetailModel(
                getString(R.string.product_id_lifetime),
                getString(R.string.lifetime),
                "19.99$",
                getString(R.string.one_time_payment)
            )
        )

        // Monthly and yearly are queried as subscriptions and lifetime as a one-time product,
        // because each product-details query covers a single product type.
        val skuListDetails = listOf(getString(R.string.product_id_monthly),
            getString(R.string.product_id_yearly))
        val oneListDetails = listOf(getString(R.string.product_id_lifetime))

        val productSubsDetailsList = ArrayList<QueryProductDetailsParams.Product>()
        val productDetailsList = ArrayList<QueryProductDetailsParams.Product>()

        for (i in skuListDetails) {
            val skuDetailsParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(i)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productSubsDetailsList.add(skuDetailsParams)
        }

        for (i in oneListDetails) {
            val skuDetailsParams = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(i)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            productDetailsList.add(skuDetailsParams)
        }

        val querySubsProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productSubsDetailsList)
            .build()
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productDetailsList)
            .build()

        // The two queries run independently and either may finish first. Each merges its results
        // and then checks purchases again, so purchases can be checked twice.
        billingClient?.queryProductDetailsAsync(querySubsProductDetailsParams) { payResult, prodDetailsList ->
            if (prodDetailsList != null && payResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                addProductDetailsIfNotExists(prodDetailsList)

                queryPurchaseAsync()
            }
        }

        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { payResult, prodDetailsList ->
            if (prodDetailsList != null && payResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                addProductDetailsIfNotExists(prodDetailsList)

                queryPurchaseAsync()
            }
        }
    }

    /**
     * Subscriptions and one-time purchases are queried separately. Only purchases in the PURCHASED
     * state are recorded, not pending ones, and each uses only its first product id.
     */
    private fun queryPurchaseAsync() {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        getDataPurchased(purchase.products[0])
                    }
                }
            }
        }

        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        getDataPurchased(purchase.products[0])
                    }
                }
            }
        }
    }

    /**
     * Finds the priced model whose id matches. The lifetime flag comes from the stored
     * ProductDetails type, where INAPP means lifetime. Example: buying the lifetime id saves
     * lifetime=true and "Screen Cast - " plus its nameSubs. If no model matches, nothing is saved
     * and Globals.name is unchanged.
     */
    private fun getDataPurchased(productId: String) {
        for (productDetailsModel in prodDetailsListModel.orEmpty()) {
            if (productDetailsModel.productId == productId) {
                val isLifeTime =
                    allProductDetails?.find { it.productId == productDetailsModel.productId }?.productType == BillingClient.ProductType.INAPP
                if (isLifeTime) {
                    sharedPreferencesManager?.saveBoolean("lifetime", true)
                } else {
                    sharedPreferencesManager?.saveBoolean("lifetime", false)
                }

                val productName = "Screen Cast - ${productDetailsModel.nameSubs}"
                Globals.name = productName
                sharedPreferencesManager?.saveString(
                    "name_subs",
                    productName
                )
            }
        }
    }

    /**
     * Skips ids that are already stored, so the second query's callback does not add entries the
     * first one merged. If allProductDetails is null, the any check gives null rather than false,
     * and nothing is added.
     */
    private fun addProductDetailsIfNotExists(prodDetailsList: List<ProductDetails>) {
        prodDetailsList.forEach { productDetail ->
            if (allProductDetails?.any { it.productId == productDetail.productId } == false)
                allProductDetails?.add(productDetail)
        }
        // The whole accumulated list is reprocessed, not just the new batch, so models priced by
        // the earlier query keep their store prices.
        allProductDetails?.let { allProduct ->
            processProductDetails(allProduct)
        }
    }

    /**
     * Rebuilds prodDetailsListModel from scratch on each call, one entry per base model in
     * listProductDetails order. An empty input returns early and leaves the previous models
     * untouched.
     */
    private fun processProductDetails(prodDetailsList: MutableList<ProductDetails>) {
        if (prodDetailsList.isEmpty()) return

        prodDetailsListModel?.clear()
        listProductDetails?.forEach { detailModel ->
            val prodDetails = prodDetailsList.find { it.productId == detailModel.productId }

            // A subscription uses the first pricing phase of its first offer, and a one-time
            // product uses its offer price. With no matching store detail, or no price on it, the
            // base model's fallback price is used. Example: before the INAPP query returns, the
            // lifetime entry keeps its fallback price.
            val price = prodDetails?.let {
                if (it.productType == BillingClient.ProductType.SUBS) {
                    it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                } else {
                    it.oneTimePurchaseOfferDetails?.formattedPrice
                }
            } ?: detailModel.formattedPrice

            prodDetailsListModel?.add(
                ProductDetailModel(
                    detailModel.productId,
                    detailModel.nameSubs,
                    price!!,
                    detailModel.subTitle
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the video, audio or photo screen asks for an in-app review, whether the
        // user cast or backed out.
        if (requestCode == requestCodeCast) {
            showInAppReview()
        }
    }

    private fun checkStatusMirroring() {
        val mediaRouter = MediaRouter.getInstance(this)
        mediaRouter.routes.size
    }

    private fun checkInitDeviceControl() {
        // Copies the connected device from Globals into this activity's mDevice before calling
        // connectionSuccess. The title falls back to the generic label when the device has no
        // friendly name.
        if (Globals.mDevice != null) {
            mDevice = Globals.mDevice
            connectionSuccess()

            binding.connectStatus.text = getString(R.string.txt_connected)
            binding.titleDv.text = mDevice?.friendlyName ?: getString(R.string.device_connect)
            binding.contentDv.text = getString(R.string.device_connected)
        } else {
            connectionFail()
            binding.connectStatus.text = getString(R.string.txt_connect)
            binding.titleDv.text = getString(R.string.device_connect)
            binding.contentDv.text = getString(R.string.tap_to_connect)
        }
    }

    private fun onClickCast() {
        binding.imgCast.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    private fun onClickBrowser() {
        binding.btWebCast.setOnClickListener {
            // The flag is set only on the non-purchased path, just before Premium opens;
            // purchasers go straight to the browser.
            if (!isPurchased()) {
                clickWebCast = true
                startActivity(PremiumActivity::class.java)
            } else {
                startActivity(BrowserActivity::class.java)
            }
        }
    }

    private fun onClickScrMirror() {
        binding.csScreenMirroring.setOnClickListener {
            startActivity(MirroringActivity::class.java)
        }
    }

    private fun onClickReloadDevice() {}

    private fun onClickYoutube() {
        binding.btYoutube.setOnClickListener {
            if (!isPurchased()) {
                // Same pattern as the web cast tile: the YouTube flag is set only when Premium is
                // opened instead.
                clickYoutube = true
                startActivity(PremiumActivity::class.java)
            } else {
                startActivity(YoutubeActivity::class.java)
            }
        }
    }

    private fun onClickSetting() {
        binding.ivMenu.setOnClickListener {
            startActivity(SettingActivity::class.java)
        }
    }

    private fun onClickPhoto() {
        binding.btPhoto.setOnClickListener {
            // Launched with requestCodeCast so that coming back triggers the review prompt in
            // onActivityResult.
            startActivityForResult(PhotoActivity::class.java, requestCodeCast)
        }
    }

    private fun onClickAudio() {
        binding.btAudio.setOnClickListener {
            startActivityForResult(AudioActivity::class.java, requestCodeCast)
        }
    }

    private fun onClickTapToConnect() {
        binding.tapToConnect.setOnClickListener {
            startActivity(DeviceCastActivity::class.java)
        }
    }

    override fun onDestroy() {
        // The receiver registered in initControls goes with this instance.
        if (isReceiver) unregisterReceiver(layoutReceiver)
        super.onDestroy()
    }

    /**
     * Registers at most once per instance. The receiver only resets the card texts and leaves
     * mDevice and the connected indicator as they are.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerDeviceRemoveReceiver(activity: Activity) {
        if (!isReceiver) {
            layoutReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        "device_remove" -> {
                            binding.connectStatus.text = getString(R.string.txt_connect)
                            binding.titleDv.text = getString(R.string.device_connect)
                            binding.contentDv.text = getString(R.string.tap_to_connect)
                        }
                    }
                }
            }
            val filter = IntentFilter()
            filter.addAction("device_remove")
            // Android 13 and later require an explicit exported flag when registering at runtime;
            // older versions take the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(layoutReceiver, filter, RECEIVER_EXPORTED)
            } else {
                activity.registerReceiver(layoutReceiver, filter)
            }
            isReceiver = true
        }
    }

    private fun onClickVideo() {
        binding.btVideo.setOnClickListener {
            startActivityForResult(VideoActivity::class.java, requestCodeCast)
        }
    }

    private fun showBannerAds() {
        // Shows the banner only when BannerAds has none cached and the user is not organic.
        // Otherwise the frame keeps whatever visibility it already has.
        if (BannerAds.bannerHome == null && !Globals.isOrganicUser) {
            binding.bannerAdFrame.visible()
            binding.lineBannerAd.visible()
            BannerAds.showBannerHome(
                this,
                -1,
                binding.bannerAdFrame,
                binding.progressLoading,
                binding.lineBannerAd
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // After the default handling, finishAffinity also finishes the activities beneath Home in
        // this task that share its affinity, so back leaves the app instead of revealing earlier
        // screens.
        super.onBackPressed()
        finishAffinity()
    }

}
