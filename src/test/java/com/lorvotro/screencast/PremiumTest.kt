/*
 * Drives the premium screen under Robolectric for a user who has not paid: a later run is launched
 * to Home, Premium is opened, and its package rows, purchase attempt, policy links, close and back
 * routes are checked. home() marks the onboarding as done and waits for Home; the first three
 * tests call it before tapping. rows() turns each visible row of the premium list into one string
 * so a whole list compares in one assertion. One test swaps the billing client's product query for
 * StoreWithoutMonthly, and the last binds the adapter directly to check how struck-through prices
 * are computed.
 */
package com.lorvotro.screencast

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.lorvotro.screencast.model.ProductDetailModel
import com.lorvotro.screencast.ui.browser.BrowserActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.ui.premium.PremiumAdapter
import com.lorvotro.screencast.ui.privacy_policy.PrivacyPolicyActivity
import com.lorvotro.screencast.ui.setting.SettingActivity
import com.lorvotro.screencast.ui.youtube.YoutubeActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.robolectric.shadow.api.Shadow

/** J4 Premium, from a later run (Splash -> Home), unpaid. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * A getter, so each use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own Phone.
     */
    private val phone = Phone()

    /**
     * Looks the id up on whichever screen is on top at call time; an id missing from that screen
     * fails with a null-pointer error.
     */
    private fun tap(id: Int) = phone.top.findViewById<View>(id).performClick()

    private fun home() {
        // Device discovery searches only this machine.
        System.setProperty("connectsdk.ssdp.address", "127.0.0.36")
        // commit() writes synchronously, so the flag is stored before launch reads it.
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", true).commit()
        phone.launch()
        // The longer wait covers the splash screen before Home appears.
        phone.until(20_000) { phone.top is HomeActivity }
    }

    /** Each package row as "name price struck-price". */
    private fun rows(): List<String> {
        // childCount counts only rows currently attached to the list, so rows that are off screen
        // are not read.
        val list = phone.top.findViewById<RecyclerView>(R.id.recyclerPremium)
        // The order of the ids sets the order of the words, e.g. "Monthly $2.99 $6".
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            listOf(R.id.txtName, R.id.txtPrice, R.id.txtPriceSale)
                .joinToString(" ") { row.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun upgradeReachesBillingAndTheUserStaysUnpaid() {
        home()
        tap(R.id.imgPremium)
        phone.until { phone.top is PremiumActivity }
        // Waits 300 ms so the store's answer has reached the list before its rows are read.
        phone.run(300)
        // The store's prices; each struck-through price is derived from a row's price (x2, x12, x4).
        assertEquals(listOf("Monthly \$2.99 \$6", "Yearly \$14.99 \$36", "Lifetime \$29.99 \$60"), rows())

        // Child 1 is the Yearly row, as the rows() assertion above shows.
        val list = phone.top.findViewById<RecyclerView>(R.id.recyclerPremium)
        list.getChildAt(1).performClick()
        tap(R.id.btnUpgradeNow)
        phone.run(500)
        // Comparing the whole list also checks that exactly one entry was logged under the
        // "Billing" tag.
        assertEquals(listOf("purchase flow for screencast_yearly: canceled by the user"),
            ShadowLog.getLogsForTag("Billing").map { it.msg })
        assertFalse(SharedPreferencesManager(app).getBoolean("purchase"))
        // The upgrade button stays visible after the cancelled purchase.
        assertEquals(View.VISIBLE, phone.top.findViewById<View>(R.id.btnUpgradeNow).visibility)

        // The terms and policy links open the policy page with their addresses.
        tap(R.id.txtTermOfUse)
        phone.until { phone.top is PrivacyPolicyActivity }
        // The policy screen receives its address as the "link_url" extra.
        assertEquals(app.getString(R.string.policy_term_of_use), phone.top.intent.getStringExtra("link_url"))
        phone.top.finish()
        phone.until { phone.top is PremiumActivity }
        tap(R.id.txtPolicy)
        phone.until { phone.top is PrivacyPolicyActivity }
        assertEquals(app.getString(R.string.privacyPolicyURL), phone.top.intent.getStringExtra("link_url"))
        phone.top.finish()
        phone.until { phone.top is PremiumActivity }

        // Premium was opened from Home's own button, so closing returns to Home.
        tap(R.id.imgClose)
        phone.until { phone.top is HomeActivity }
        // Still unpaid: the locked entries lead to Premium.
        for (entry in listOf(R.id.layoutRemoteControl, R.id.btWebCast, R.id.btYoutube)) {
            // Each entry is left with finish() rather than close or back: after these entries,
            // close and back go on to the entry's own screen, as the next test shows.
            tap(entry)
            phone.until { phone.top is PremiumActivity }
            phone.top.finish()
            phone.until { phone.top is HomeActivity }
        }
    }

    @Test
    fun closeAndBackGoWhereTheFlagsSay() {
        // The first-run flag (close -> Home) is OnboardingTest's path.
        home()
        tap(R.id.btWebCast)
        phone.until { phone.top is PremiumActivity }
        // Opening Premium from the web cast button makes close continue to the browser rather than
        // back to Home.
        tap(R.id.imgClose)
        phone.until { phone.top is BrowserActivity }
        // The flag is reset once used, so a later Premium visit does not redirect again.
        assertFalse(Globals.isClickWebCast)
        phone.top.finish()
        phone.until { phone.top is HomeActivity }

        tap(R.id.btYoutube)
        phone.until { phone.top is PremiumActivity }
        // Back follows the same rule as close for the YouTube entry.
        phone.top.onBackPressed()
        phone.until { phone.top is YoutubeActivity }
        assertFalse(Globals.isClickYoutube)
        phone.top.finish()
        phone.until { phone.top is HomeActivity }

        // No flag: Premium only closes, back to the screen that opened it.
        tap(R.id.ivMenu)
        phone.until { phone.top is SettingActivity }
        tap(R.id.layoutPremiumSetting)
        phone.until { phone.top is PremiumActivity }
        tap(R.id.imgClose)
        // Waits for any other screen, then asserts which one, so a wrong destination fails with an
        // assertion rather than a timeout.
        phone.until { phone.top !is PremiumActivity }
        assertTrue(phone.top is SettingActivity)
    }

    /**
     * The billing library is not part of the Android framework, so its package has to be
     * instrumented before Robolectric can apply the StoreWithoutMonthly shadow.
     */
    @Test
    @Config(instrumentedPackages = ["com.android.billingclient.api"], shadows = [StoreWithoutMonthly::class])
    fun aProductTheStoreDoesNotKnowShowsTheAppsFallbackRow() {
        home()
        tap(R.id.imgPremium)
        phone.until { phone.top is PremiumActivity }
        phone.run(300)
        // With the monthly product missing, the fallback price "1.99$" is used: 1.99 x 2 = 3.98
        // shows as "4$", and the yearly struck price 1.99 x 12 = 23.88 shows as "24$", in the
        // monthly price's format; lifetime stays 14.99 x 4 = 59.96, shown as "$60".
        assertEquals(listOf("Monthly 1.99\$ 4\$", "Yearly \$14.99 24\$", "Lifetime \$29.99 \$60"), rows())
    }

    @Test
    fun struckThroughPricesKeepTheDecimalSeparator() {
        // Slip: the decimal point was dropped, so "1.99$" showed "398$"; a comma may be the separator.
        val adapter = PremiumAdapter(arrayListOf(ProductDetailModel("m", "Monthly", "1.99$", ""),
            ProductDetailModel("y", "Yearly", "€14,99", ""), ProductDetailModel("l", "Lifetime", "€30", "")))
        // Rows are inflated in one of the app's own (themed) screens.
        val parent = FrameLayout(phone.launch())
        // Each position gets a fresh holder (view type 0), so no binding carries over between
        // rows.
        val struck = (0..2).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
                .binding.txtPriceSale.text.toString()
        }
        // "1.99$" x 2 = 3.98 gives "4$"; yearly is the monthly price x 12 = 23.88, so "24$" in the
        // monthly format; lifetime is the yearly "€14,99" read with a comma decimal, x 4 = 59.96,
        // giving "€60", not 1499 x 4.
        assertEquals(listOf("4$", "24$", "€60"), struck)
    }
}

/** The store as it answers when its catalogue lacks the monthly subscription. */
@Implements(BillingClient::class)
class StoreWithoutMonthly {
    /**
     * Robolectric injects the real BillingClient this shadow stands over.
     */
    @RealObject
    private lateinit var real: BillingClient

    /**
     * Replaces the product query: the result code passes through unchanged, and only the product
     * list is filtered.
     */
    @Implementation
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // The wrapper drops every "screencast_monthly" entry before the app's listener sees the
        // list.
        val filtered = ProductDetailsResponseListener { result, list ->
            listener.onProductDetailsResponse(result, list.filter { it.productId != "screencast_monthly" })
        }
        // directlyOn calls the real method rather than this shadow, which would otherwise call
        // itself; the ClassParameter pairs give the exact signature for the reflective lookup.
        Shadow.directlyOn<Unit, BillingClient>(real, BillingClient::class.java, "queryProductDetailsAsync",
            ClassParameter.from(QueryProductDetailsParams::class.java, params),
            ClassParameter.from(ProductDetailsResponseListener::class.java, filtered))
    }
}
