/*
 * Shows the premium upgrade screen: a rotating feature pager, a static list of user reviews, and
 * either the list of purchasable plans or, once purchased, the name of the owned plan.
 * setupBillingClient stores a billing client in Globals and connects it. On connection,
 * showProducts queries store details for the monthly, yearly and lifetime products.
 * addProductDetailsIfNotExists then rebuilds Globals.prodDetailsListModel with store prices, and
 * queryPurchaseAsync acknowledges any purchases not yet acknowledged. Tapping upgrade maps the
 * selected adapter row to a product in Globals.allProductDetails and launches the billing flow.
 * The purchases listener records the bought plan in SharedPreferences and switches the layout to
 * its purchased state.
 */
package com.lorvotro.screencast.ui.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityPremiumBinding
import com.lorvotro.screencast.model.ProductDetailModel
import com.lorvotro.screencast.model.Users
import com.lorvotro.screencast.ui.browser.BrowserActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.mirroring.ViewPagerItem
import com.lorvotro.screencast.ui.privacy_policy.PrivacyPolicyActivity
import com.lorvotro.screencast.ui.youtube.YoutubeActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumActivity : BaseActivity<ActivityPremiumBinding>() {
    override fun createBinding(): ActivityPremiumBinding {
        return ActivityPremiumBinding.inflate(layoutInflater)
    }

    private var sharedPreferencesManager: SharedPreferencesManager? = null

    private var premiumAdapter: PremiumAdapter? = null
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable

    private var isShowPurchaseFlow = false
    /**
     * The order matters. customViewPager must run first because it assigns the lateinit handler
     * and runnable that onDestroy uses. sharedPreferencesManager must exist before
     * initRecyclerView and the billing listener read or write it.
     */
    override fun initControls(savedInstanceState: Bundle?) {
        sharedPreferencesManager = SharedPreferencesManager(this)
        customViewPager()
        setupBillingClient()
        initRecyclerView()
        initRecyclerUserReview()
        onClickPolicy()
        onClickBack()
        onClickUpgradeNow()
    }

    private fun onClickUpgradeNow() = with(binding) {
        btnUpgradeNow.setOnClickListener {
            // isShowPurchaseFlow is true from launchPurchaseFlow until the purchases listener
            // reports any result, so repeated taps cannot start a second billing flow.
            if (isShowPurchaseFlow) return@setOnClickListener

            val selectedPosition = premiumAdapter?.getSelectedPosition()
            // There is no return here. Execution continues, and getOrNull(-1) below yields a null
            // productId, so nothing launches after the toast.
            if (selectedPosition == RecyclerView.NO_POSITION) {
                val message = getString(R.string.please_choose_the_premium_package)
                showToast(message)
            }

            // Both lists are filled only by the asynchronous product queries. If they have not
            // completed or failed, the purchase is refused here.
            if (Globals.allProductDetails.isNullOrEmpty() || Globals.prodDetailsListModel.isNullOrEmpty()) {
                val message = getString(R.string.unable_to_get_package_information)
                showToast(message)
                return@setOnClickListener
            }

            if (!isShowPurchaseFlow) {
                // Retrieve productId directly from the ProductDetailsModel at the selected position
                val productId = selectedPosition?.let { position ->
                    Globals.prodDetailsListModel?.getOrNull(position)?.productId
                }

                // The adapter row index is used directly as an index into prodDetailsListModel.
                // That works because that list is built in the fixed monthly, yearly, lifetime
                // order of Globals.listProductDetails.
                if (productId != null) {
                    // Store details are looked up by productId rather than by index, because
                    // allProductDetails is filled in whatever order the two asynchronous queries
                    // return.
                    val productDetail = Globals.allProductDetails?.find { it.productId == productId }
                    productDetail?.let {
                        launchPurchaseFlow(it)
                    } ?: run {
                        val message = getString(R.string.no_corresponding_product_package_found)
                        showToast(message)
                    }
                }

            }
        }
    }

    private fun initRecyclerUserReview() = with(binding) {
        val users = arrayListOf<Users>()
        users.add(
            Users(
                "Alex Porter",
                "Everything works perfectly \uD83D\uDE01 Roku doesn't have a build in browser so this is the best next thing. Thank y'all for this app."
            )
        )
        users.add(Users("Sam Reyes", "This is the easiest app I have ever used to cast."))
        users.add(
            Users(
                "DANA WEST",
                "Easy to use with a variety of quality, it's great, thank you.",
            )
        )
        users.add(
            Users(
                "Chris Dalton",
                "Really recommend this one if your the person that streams movies for free from 123 movies it's good quality video streaming and it's the only one that is actually legit the other ones say that it doesn't find any TV device to connect you do need to download the app on your Roku as well for this to work \uD83D\uDCAF\uD83D\uDCAF 5 stars \uD83E\uDD29"
            )
        )
        val adapter = UserReviewAdapter(users)
        recyclerUserReview.layoutManager = LinearLayoutManager(this@PremiumActivity)
        recyclerUserReview.adapter = adapter
    }

    private fun onClickBack() = with(binding) {
        // The system back press and the close icon below share identical branching. The first
        // matching flag wins: with firstOpenApp and isClickYoutube both true, the screen goes to
        // HomeActivity and isClickYoutube stays true.
        onBackPressedDispatcher.addCallback(this@PremiumActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                when {
                    Globals.firstOpenApp -> {
                        startActivity(HomeActivity::class.java)
                        finish()
                    }

                    // Each origin flag is cleared before navigating, so the next visit to this
                    // screen does not redirect to the same place again.
                    Globals.isClickYoutube -> {
                        Globals.isClickYoutube = false
                        startActivity(YoutubeActivity::class.java)
                        finish()
                    }

                    Globals.isClickWebCast -> {
                        Globals.isClickWebCast = false
                        startActivity(BrowserActivity::class.java)
                        finish()
                    }

                    else -> {
                        finish()
                    }
                }
            }
        })

        imgClose.setOnClickListener {
            when {
                Globals.firstOpenApp -> {
                    startActivity(HomeActivity::class.java)
                    finish()
                }

                Globals.isClickYoutube -> {
                    Globals.isClickYoutube = false
                    startActivity(YoutubeActivity::class.java)
                    finish()
                }

                Globals.isClickWebCast -> {
                    Globals.isClickWebCast = false
                    startActivity(BrowserActivity::class.java)
                    finish()
                }


                else -> {
                    finish()
                }
            }
        }
    }

    /**
     * Chooses between the plan list and the purchased view. When no product models are loaded yet,
     * the plan list is replaced by layoutEmpty.
     */
    private fun initRecyclerView() = with(binding) {
        if (!isPurchased()) {
            if (Globals.prodDetailsListModel.isNullOrEmpty()) {
                recyclerPremium.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
            } else {
                recyclerPremium.visibility = View.VISIBLE
                layoutEmpty.visibility = View.GONE
                // The adapter is given the Globals.prodDetailsListModel list as it stands when
                // initControls runs.
                premiumAdapter = PremiumAdapter(Globals.prodDetailsListModel)

                recyclerPremium.layoutManager = LinearLayoutManager(this@PremiumActivity)
                recyclerPremium.adapter = premiumAdapter
            }
            disableLayoutPurchased()
        } else {
            enableLayoutPurchased()
            // Restores the plan name that getDataPurchased saved under "name_subs". If nothing was
            // saved, an empty name is shown.
            Globals.name = sharedPreferencesManager?.getString("name_subs", "") ?: ""
            txtNamePurchased.text = Globals.name
        }
    }

    /**
     * Hides the plan list and the upgrade button and shows the owned plan.
     */
    private fun enableLayoutPurchased() = with(binding) {
        layoutPremium.visibility = View.GONE
        btnUpgradeNow.visibility = View.GONE
        layoutPurchased.visibility = View.VISIBLE
        // The "lifetime" flag, written in getDataPurchased, is true only for in-app products. For
        // them the cancel-subscription link is hidden, since there is nothing to cancel.
        if (sharedPreferencesManager?.getBoolean("lifetime") == true) {
            txtSecurity.visibility = View.GONE
        } else {
            txtSecurity.visibility = View.VISIBLE
        }
        txtSecurity.text = getString(R.string.cancel_subs)
        txtSecurity.setOnClickListener {
            navigateToSubscriptionPage()
        }
    }


    /**
     * Reverses enableLayoutPurchased and restores the renewal notice text on txtSecurity, which
     * enableLayoutPurchased had replaced.
     */
    private fun disableLayoutPurchased() = with(binding) {
        layoutPremium.visibility = View.VISIBLE
        btnUpgradeNow.visibility = View.VISIBLE
        layoutPurchased.visibility = View.GONE
        txtSecurity.text = getString(R.string.auto_renew_cancel_anytime_secured_by_google_play)
    }


    /**
     * Sets up a two-page feature pager with a circle indicator and starts auto-advancing it every
     * 1500 ms on the main looper.
     */
    private fun customViewPager() {
        val data = arrayListOf<ViewPagerItem>()
        data.add(ViewPagerItem(getString(R.string.remote_control), R.drawable.image_remote_control))
        data.add(ViewPagerItem(getString(R.string.remove_all_ads), R.drawable.image_remove_ads))
        binding.viewPager.adapter = ViewPagerPremium(data)
        binding.circleIndicator.setViewPager(binding.viewPager)

        handler = Handler(Looper.getMainLooper())
        var currentPage = 0
        val delay = 1500L
        // Advances the pager periodically, wrapping back to the first page
        runnable = object : Runnable {
            override fun run() {
                // With data.size equal to 2, currentPage takes the values 0, 1, then 2, which
                // resets it to 0 before the page is set.
                if (currentPage == data.size) {
                    currentPage = 0
                }
                binding.viewPager.setCurrentItem(currentPage++, true)
                // The runnable reposts itself, so it keeps running until onDestroy removes it.
                handler.postDelayed(this, delay)
            }
        }
        handler.postDelayed(runnable, delay)
        val onPageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Writes the shown page back into the variable captured by the runnable, so its next
            // tick continues from the page on screen.
            override fun onPageSelected(position: Int) {
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }
        binding.viewPager.addOnPageChangeListener(onPageChangeListener)

    }

    /**
     * Both links open PrivacyPolicyActivity and pass the target address as the "link_url" extra.
     */
    private fun onClickPolicy() = with(binding) {
        txtTermOfUse.setOnClickListener {
            val intent = Intent(this@PremiumActivity, PrivacyPolicyActivity::class.java)
            intent.putExtra("link_url", getString(R.string.policy_term_of_use))
            startActivity(intent)
        }

        txtPolicy.setOnClickListener {
            val intent = Intent(this@PremiumActivity, PrivacyPolicyActivity::class.java)
            intent.putExtra("link_url", getString(R.string.privacyPolicyURL))
            startActivity(intent)
        }

    }

    /**
     * Opens the subscription management address from resources in whichever app handles
     * ACTION_VIEW for it.
     */
    private fun navigateToSubscriptionPage() {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_subs))
            )
            // Checking resolveActivity first gives a toast instead of an exception when no app can
            // open the address.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                val message = getString(R.string.no_application_can_handle_this_request)
                showToast(message)
            }
        } catch (e: ActivityNotFoundException) {
            Firebase.crashlytics.recordException(e)
        } catch (e: SecurityException) {
            Firebase.crashlytics.recordException(e)
        }
        // This runs whether or not the page opened, because it sits after the try/catch.
        Globals.isResumeAds = true
    }

    private fun setupBillingClient() {
        try {
            // The purchases listener receives the outcome of every billing flow. Every branch
            // clears isShowPurchaseFlow, so the upgrade button works again after a success, a
            // cancel or an error.
            Globals.billingClient = BillingClient.newBuilder(this).setListener { billingResult, purchases ->
                        if (billingResult.responseCode == 0 && purchases != null) {
                            for (purchase in purchases) {
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                    verifySubPurchase(purchase)
                                    // Only the first product of a purchase is used to find the
                                    // plan name and type.
                                    val productId = purchase.products[0]
                                    getDataPurchased(productId)
                                    // The "purchase" key is set to true here. This screen never
                                    // resets it to false.
                                    sharedPreferencesManager?.saveBoolean("purchase", true)
                                }
                            }
                            isShowPurchaseFlow = false
                        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                            isShowPurchaseFlow = false
                        } else {
                            isShowPurchaseFlow = false
                        }
                    }.enablePendingPurchases().build()
            establishConnection()
        } catch (se: SecurityException) {
            Firebase.crashlytics.recordException(se)
        }

    }

    /**
     * Returns early when the client is already ready, so calling it again does not start a second
     * connection.
     */
    fun establishConnection() {
        if (Globals.billingClient?.isReady == true) {
            return
        }
        Globals.billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Products are queried only when no models exist yet, so reopening the screen
                    // reuses the globals filled earlier.
                    if (Globals.prodDetailsListModel.isNullOrEmpty()) {
                        showProducts()
                    }
                    // Purchases are re-queried and acknowledged only while the saved plan name or
                    // price is missing.
                    if (Globals.name.isEmpty() || Globals.price.isEmpty()) {
                        queryPurchaseAsync()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // Disconnect handling is moved to the main dispatcher before calling
                // handleBillingDisconnected with this activity.
                CoroutineScope(Dispatchers.Main).launch {
                    handleBillingDisconnected(this@PremiumActivity)
                }
            }
        })
    }


    /**
     * Seeds Globals.listProductDetails with the three plans and fallback prices. It then sends two
     * store queries, one for the subscription type and one for the in-app type, because each query
     * in this code lists products of a single type.
     */
    private fun showProducts() {
        Globals.listProductDetails?.add(
            ProductDetailModel(
                getString(R.string.product_id_monthly),
                getString(R.string.monthly),
                "1.99$",
                getString(R.string.renew_monthly)
            )
        )
        Globals.listProductDetails?.add(
            ProductDetailModel(
                getString(R.string.product_id_yearly),
                getString(R.string.yearly),
                "9.99$",
                getString(R.string.renew_yearly)
            )
        )
        Globals.listProductDetails?.add(
            ProductDetailModel(
                getString(R.string.product_id_lifetime),
                getString(R.string.lifetime),
                "19.99$",
                getString(R.string.one_time_payment)
            )
        )

        val productListIdSub = listOf(getString(R.string.product_id_monthly), getString(R.string.product_id_yearly))
        val productListIdInApp = listOf(getString(R.string.product_id_lifetime))


        val subscriptionProducts = mutableListOf<QueryProductDetailsParams.Product>()
        val inAppProducts = mutableListOf<QueryProductDetailsParams.Product>()
        for (productId in productListIdSub) {
            val product =
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.SUBS)
                    .build()
            subscriptionProducts.add(product)
        }
        for (productId in productListIdInApp) {
            val product =
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(BillingClient.ProductType.INAPP)
                    .build()
            inAppProducts.add(product)
        }
        val productDetailsSubParams = QueryProductDetailsParams.newBuilder().setProductList(subscriptionProducts).build()
        val productDetailsInAppParams = QueryProductDetailsParams.newBuilder().setProductList(inAppProducts).build()
        // Each query callback feeds addProductDetailsIfNotExists independently. A failed or null
        // result simply leaves that group without store details.
        Globals.billingClient?.queryProductDetailsAsync(productDetailsSubParams) { billingResult, prodDetailsList ->
            if (prodDetailsList != null && billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                addProductDetailsIfNotExists(prodDetailsList)
            }
        }

        Globals.billingClient?.queryProductDetailsAsync(productDetailsInAppParams) { billingResult, prodDetailsList ->
            if (prodDetailsList != null && billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                addProductDetailsIfNotExists(prodDetailsList)
            }
        }
    }

    /**
     * Merges newly returned details into allProductDetails, skipping productIds already present,
     * then rebuilds the display models from the merged list.
     */
    private fun addProductDetailsIfNotExists(prodDetailsList: List<ProductDetails>) {
        for (productDetails in prodDetailsList) {
            val isExist = Globals.allProductDetails?.any { it.productId == productDetails.productId } ?: false
            if (!isExist) {
                Globals.allProductDetails?.add(productDetails)
            }
        }
        // Because the whole merged list is reprocessed, whichever query answers second produces
        // the complete model list. For example, if subscriptions answer first, lifetime shows
        // "19.99$" until the in-app reply replaces it with the store price.
        Globals.allProductDetails?.let { processProductDetails(it) }
    }

    private fun processProductDetails(prodDetailsList: List<ProductDetails>) {
        // An empty merged list leaves the existing models untouched instead of clearing them.
        if (prodDetailsList.isEmpty()) {
            return
        }
        // The model list is cleared and rebuilt from listProductDetails, so its order and length
        // follow that seed list, not the store reply.
        Globals.prodDetailsListModel?.clear()
        Globals.listProductDetails?.forEach { item ->
            val productDetails = prodDetailsList.find { it.productId == item.productId }
            val price = productDetails?.let {
                when (it.productType) {
                    // For a subscription, the price shown is the first pricing phase of its first
                    // offer. For any other type it is the one-time offer price. If the product has
                    // no matching details, the hard-coded seed price is used.
                    BillingClient.ProductType.SUBS -> it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice
                    else -> it.oneTimePurchaseOfferDetails?.formattedPrice
                }
            } ?: item.formattedPrice
            Globals.prodDetailsListModel?.add(ProductDetailModel(item.productId, item.nameSubs, price, item.subTitle))
        }
    }

    /**
     * Saves the bought plan's type and display name for the given productId, then switches to the
     * purchased layout. A productId with no matching model still switches the layout but saves no
     * name.
     */
    private fun getDataPurchased(productId: String) {
        Globals.prodDetailsListModel?.forEach { foundProductDetails ->
            if (foundProductDetails.productId == productId) {
                val matchingProductDetail = Globals.allProductDetails?.find { it.productId == foundProductDetails.productId }
                val productType = matchingProductDetail?.productType
                // The product type comes from the store details, not the model. A missing match,
                // where productType is null, falls to the else branch and saves lifetime as false.
                if (productType == BillingClient.ProductType.INAPP) {
                    sharedPreferencesManager?.saveBoolean("lifetime", true)
                } else {
                    sharedPreferencesManager?.saveBoolean("lifetime", false)
                }
                binding.txtNamePurchased.text = "Screen Cast - ${foundProductDetails.nameSubs}"
                // This exact string is what initRecyclerView later reads back from "name_subs".
                sharedPreferencesManager?.saveString("name_subs", "Screen Cast - ${foundProductDetails.nameSubs}")
            }
        }
        enableLayoutPurchased()
    }

    /**
     * Issues two independent queries, one per product type, and each acknowledges its own results
     * when the response is OK.
     */
    private fun queryPurchaseAsync() {
        Globals.billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()) { billingResult, subsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(subsList)
            }
        }

        Globals.billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()) { billingResult, inAppList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                handlePurchases(inAppList)
            }
        }
    }

    private fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // Purchases that are still pending or already acknowledged are skipped.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                verifySubPurchase(purchase)
            }
        }
    }

    /**
     * Acknowledges the purchase by its token. The empty callback means the acknowledgement result
     * is not inspected.
     */
    private fun verifySubPurchase(purchases: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchases.purchaseToken)
        Globals.billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()) {

        }
    }

    /**
     * Builds the billing flow for one product and marks the flow as shown so the upgrade button
     * ignores further taps.
     */
    private fun launchPurchaseFlow(productDetails: ProductDetails) {
        Globals.isResumeAds = true
        val productDetailsParamsBuilder = ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            // Subscriptions are launched with the offer token of their first offer, the same offer
            // whose price processProductDetails displays. In-app products need no token.
            val offerToken = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
            if (offerToken != null) {
                productDetailsParamsBuilder.setOfferToken(offerToken)
            }
        }
        val productDetailsParamsList = listOf(productDetailsParamsBuilder.build())

        val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()

        Globals.billingClient?.launchBillingFlow(this, billingFlowParams)

        isShowPurchaseFlow = true
    }

    override fun onPause() {
        super.onPause()
        // The shimmer runs only while the screen is in the foreground and is restarted in
        // onResume.
        binding.shimmerViewContainer.stopShimmer()
    }

    override fun onResume() {
        super.onResume()
        binding.shimmerViewContainer.startShimmer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting pager runnable so it does not keep touching the binding after
        // the activity is destroyed.
        handler.removeCallbacks(runnable)
    }


}
