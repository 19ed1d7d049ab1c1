/*
 * Runs the first-run onboarding screen, a three-page pager with Next, Get Started and Skip
 * buttons, and prepares billing data for later screens at the same time. initControls builds the
 * pager, creates the shared billing client, shows a preloaded native ad and logs the screen entry.
 * Once billing connects, showProducts fills the display list and sends two product queries. Each
 * reply is merged into Globals.allProductDetails and turned into Globals.prodDetailsListModel, and
 * then existing purchases are checked. The display list must be filled before any reply is
 * processed, because it decides which products show and in what order.
 */
package com.lorvotro.screencast.ui.tutorial_screen

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityTutorialBinding
import com.lorvotro.screencast.databinding.AdNativeBigBinding
import com.lorvotro.screencast.model.ProductDetailModel
import com.lorvotro.screencast.model.TutorialItem
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Onboarding activity whose billing results are written to Globals fields for other screens to
 * read.
 */
class TutorialActivity : BaseActivity<ActivityTutorialBinding>() {
    /**
     * Created in initControls; until then the calls on it use ?. and skip saving.
     */
    private var sharedPreferencesManager: SharedPreferencesManager? = null

    override fun createBinding(): ActivityTutorialBinding {
        return ActivityTutorialBinding.inflate(layoutInflater)
    }

    /**
     * Pager and buttons are set up before billing, so the screen works even if billing never
     * connects.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        sharedPreferencesManager = SharedPreferencesManager(this)
        customViewPager()
        setupBillingClient()

        showNativeAds()

        // Logs the earlier screen's name before it is overwritten, so the next screen sees
        // "OnboardScreen" as its predecessor.
        logEventScreenEntry(
            this,
            "OnboardScreen",
            Globals.previousScreen
        )
        Globals.previousScreen = "OnboardScreen"
    }

    private fun setupBillingClient() {
        // Stored in Globals so other screens reuse this client; the purchase-update listener
        // ignores its results.
        Globals.billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { _: BillingResult, _: MutableList<Purchase>? ->
            }
            .build()

        establishConnection()
    }

    private fun establishConnection() {
        // Returning early when already connected keeps the disconnect retry below from opening a
        // second connection.
        if (Globals.billingClient?.isReady == true) return
        Globals.billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products are queried only on an OK result; any other code leaves them unqueried,
                // and only a disconnect triggers a retry.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    showProducts()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Retry the connection after a short delay
                CoroutineScope(Dispatchers.Main).launch {
                    // Waits 2000 ms and then tries again; this repeats after every disconnect
                    // while the service stays unavailable.
                    delay(2000)
                    establishConnection()
                }
            }

        })
    }


    private fun showProducts() {
        // These fixed entries set the display order and fallback prices that processProductDetails
        // uses. The list is emptied first, so each setup leaves every package in it once.
        Globals.listProductDetails?.clear()
        Globals.listProductDetails?.add(
            ProductDetailModel(
                productId = getString(R.string.product_id_monthly),
                nameSubs = getString(R.string.monthly),
                formattedPrice = "1.99$",
                subTitle = getString(R.string.renew_monthly)
            )
        )
        Globals.listProductDetails?.add(
            ProductDetailModel(
                productId = getString(R.string.product_id_yearly),
                nameSubs = getString(R.string.yearly),
                formattedPrice = "9.99$",
                subTitle = getString(R.string.renew_yearly)
            )
        )
        Globals.listProductDetails?.add(
            ProductDetailModel(
                productId = getString(R.string.product_id_lifetime),
                nameSubs = getString(R.string.lifetime),
                formattedPrice = "19.99$",
                subTitle = getString(R.string.one_time_payment)
            )
        )

        // Each query carries a single product type, so the two subscriptions and the one-time
        // lifetime item are sent as separate requests.
        val productListSub = listOf(
            getString(R.string.product_id_monthly),
            getString(R.string.product_id_yearly)
        )
        val productListInApp = listOf(
            getString(R.string.product_id_lifetime)
        )

        val querySubs: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        val queryInApp: MutableList<QueryProductDetailsParams.Product> = ArrayList()

        productListSub.forEach {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            querySubs.add(product)
        }
        productListInApp.forEach {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            queryInApp.add(product)
        }

        val queryProductDetailsParamsSub = QueryProductDetailsParams.newBuilder()
            .setProductList(querySubs)
            .build()

        val queryProductDetailsParamsInApp = QueryProductDetailsParams.newBuilder()
            .setProductList(queryInApp)
            .build()

        // Both queries run at the same time and their callbacks can arrive in either order. Each
        // callback merges its results and re-runs the purchase check, so purchases may be queried
        // twice.
        Globals.billingClient?.queryProductDetailsAsync(
            queryProductDetailsParamsSub
        ) { billingResult: BillingResult?, prodDetailsList: List<ProductDetails>? ->
            if (prodDetailsList != null && billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                addProductDetailsIfNotExists(prodDetailsList)
                queryPurchaseAsync()
            }
        }
        Globals.billingClient?.queryProductDetailsAsync(
            queryProductDetailsParamsInApp
        ) { billingResult: BillingResult?, prodDetailsList: List<ProductDetails>? ->
            if (prodDetailsList != null && billingResult?.responseCode == BillingClient.BillingResponseCode.OK) {
                addProductDetailsIfNotExists(prodDetailsList)
                queryPurchaseAsync()
            }
        }
    }

    private fun queryPurchaseAsync(){
        // Subscriptions and one-time purchases are fetched separately, one request for each
        // product type.
        Globals.billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, subsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                subsList.forEach {
                    // Only completed purchases count; a pending purchase is skipped.
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // Only the first product id of each purchase is used to find its display
                        // name.
                        getDataPurchased(it.products[0])
                    }
                }
            }
        }

        Globals.billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP).build()
        ) { billingResult, inAppList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                inAppList.forEach {
                    if (it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        getDataPurchased(it.products[0])
                    }
                }
            }
        }
    }

    /**
     * Looks the id up in prodDetailsListModel, so nothing is saved until processProductDetails has
     * built it. For example, a yearly purchase stores "Screen Cast - " followed by the yearly
     * string. The same name goes to Globals.name and to "name_subs".
     */
    private fun getDataPurchased(productId: String) {
        Globals.prodDetailsListModel?.forEach {
            if (it.productId == productId) {
                val name = "Screen Cast - ${it.nameSubs}"
                Globals.name = name
                sharedPreferencesManager?.saveString(
                    "name_subs",
                    name
                )
            }
        }
    }

    /**
     * Merges by productId so that repeated setups and the two query callbacks never add the same
     * product twice. The whole merged list is then reprocessed, not just the new items.
     */
    private fun addProductDetailsIfNotExists(prodDetailsList: List<ProductDetails>) {
        prodDetailsList.forEach { newDetail ->
            if (Globals.allProductDetails?.any { it.productId == newDetail.productId } != true) {
                Globals.allProductDetails?.add(newDetail)
            }
        }
        Globals.allProductDetails?.let { processProductDetails(it) }
    }

    /**
     * An empty list returns early and leaves the previous prodDetailsListModel untouched.
     */
    private fun processProductDetails(prodDetailsList: List<ProductDetails>) {
        if (prodDetailsList.isEmpty()) return

        // Rebuilt from scratch in listProductDetails order (monthly, yearly, lifetime), so each
        // pass reflects everything merged so far.
        Globals.prodDetailsListModel?.clear()
        Globals.listProductDetails?.forEach { item ->

            val prodDetails = prodDetailsList.find { it.productId == item.productId }

            // A subscription takes the price of the first pricing phase of its first offer, and a
            // one-time product takes its one-time offer price. A product missing from the store
            // reply keeps its fixed fallback price. For example, if only the subscription reply
            // has arrived, lifetime still shows "19.99$" until the in-app reply triggers a
            // rebuild.
            val formattedPrice = if (prodDetails != null) {
                if (prodDetails.productType == BillingClient.ProductType.SUBS) {
                    val pricingPhases = prodDetails.subscriptionOfferDetails?.get(0)?.pricingPhases
                    pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                } else prodDetails.oneTimePurchaseOfferDetails?.formattedPrice
            } else {
                null
            } ?: item.formattedPrice

            Globals.prodDetailsListModel?.add(
                ProductDetailModel(
                    item.productId,
                    item.nameSubs,
                    formattedPrice!!,
                    item.subTitle
                )
            )
        }
    }

    private fun showNativeAds() {
        // The ad shows only when one is already loaded, the onboarding-ad flag is on and the user
        // has not purchased.
        if (NativeAds.getNativeAdOnboard() != null && Globals.isShowNativeOnboard && !isPurchased()) {
            val adView = AdNativeBigBinding.inflate(layoutInflater)
            NativeAds.showNativeAdOnboard(binding.adFrame, adView)
        }
    }

    private fun customViewPager() {
        // Three fixed pages, each with an image, a title and a body text.
        val list = ArrayList<TutorialItem>()
        list.add(
            TutorialItem(
                R.drawable.layer_1,
                getString(R.string.title_tutorial_1),
                getString(R.string.content_tutorial_1)
            )
        )
        list.add(
            TutorialItem(
                R.drawable.layer_2,
                getString(R.string.title_tutorial_2),
                getString(R.string.content_tutorial_2)
            )
        )
        list.add(
            TutorialItem(
                R.drawable.layer_3,
                getString(R.string.title_tutorial_3),
                getString(R.string.content_tutorial_3)
            )
        )

        val viewPagerAdapter = ViewPagerAdapter(list)
        binding.viewPager.adapter = viewPagerAdapter
        // The indicator is bound after the adapter is set, so it can read the page count.
        binding.circleIndicator.setViewPager(binding.viewPager)

        binding.btnNext.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            // With 3 pages, Next moves forward from pages 0 and 1; on page 2 it does nothing.
            if (currentItem < (binding.viewPager.adapter?.count ?: 0).minus(1)) {
                binding.viewPager.setCurrentItem(currentItem + 1, true)
            }
            // Logs the page index after the move, for example "next -> 1" when tapped on the first
            // page.
            logEventFeature(this, "event_onboard", "next -> ${binding.viewPager.currentItem}")
        }

        binding.btnGetStart.setOnClickListener {
            logEventFeature(this, "event_onboard", "get_started")
            // The first run ends here, so later launches go from Splash straight to Home.
            sharedPreferencesManager?.saveBoolean("first_run", true)
            // Users without a purchase go to the premium screen first; others go straight to Home.
            // In both cases this screen finishes, so Back does not return to it.
            if (!isPurchased()) {
                startActivity(PremiumActivity::class.java)
                finish()
            } else {
                startActivity(HomeActivity::class.java)
                finish()
            }
        }

        binding.btnSkip.setOnClickListener {
            logEventFeature(this, "event_onboard", "skip")
            // Skip marks the first run as finished and routes the user exactly as Get Started
            // does.
            sharedPreferencesManager?.saveBoolean("first_run", true)
            if (!isPurchased()) {
                startActivity(PremiumActivity::class.java)
                finish()
            } else {
                startActivity(HomeActivity::class.java)
                finish()
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // On the last page (position 2 of 3), Get Started replaces Next; moving back to an
                // earlier page swaps the buttons again.
                if (position == (binding.viewPager.adapter?.count ?: 0).minus(1)) {
                    binding.btnNext.visibility = View.GONE
                    binding.btnGetStart.visibility = View.VISIBLE
                } else {
                    binding.btnNext.visibility = View.VISIBLE
                    binding.btnGetStart.visibility = View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
