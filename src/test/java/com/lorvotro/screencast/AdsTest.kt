package com.lorvotro.screencast

import android.content.Context
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.lorvotro.screencast.ui.ads.BannerAds
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.mirroring.MirroringActivity
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** J19 Ads: every request reaches the ad stand-in and fails; a paid user requests none. Later runs. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = Phone()

    private fun tap(id: Int) = phone.top.findViewById<View>(id).performClick()
    private fun visibility(id: Int) = phone.top.findViewById<View>(id).visibility

    /** The kinds of ad requested so far, from the stand-in's log ("<kind> ad request for <unit>: no fill"). */
    private fun requested() = ShadowLog.getLogsForTag("Ads").map { it.msg.substringBefore(" ad request").substringBefore(" ") }

    @Before
    fun laterRun() {
        // Device discovery searches only this machine.
        System.setProperty("connectsdk.ssdp.address", "127.0.0.37")
        // A banner already made in this JVM is not requested again (BannerAds keeps it).
        BannerAds.bannerHome = null
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", true).commit()
    }

    @After
    fun tearDown() {
        BillingClient.ownedPurchasesForTests.clear()
    }

    @Test
    fun unpaidRequestsFailAndEveryScreenGoesOn() {
        phone.launch()
        phone.until(20_000) { phone.top is HomeActivity }
        phone.run(500)
        assertEquals(setOf("app", "interstitial", "native", "banner"), requested().toSet())
        // Home hides its ad places and stays usable.
        assertEquals(View.GONE, visibility(R.id.layoutAds))
        assertEquals(View.GONE, visibility(R.id.banner_ad_frame))
        val nativeRequests = requested().count { it == "native" }
        tap(R.id.csScreenMirroring)
        phone.until { phone.top is MirroringActivity }
        phone.run(500)
        // Mirroring asks for its own native ad, which fails too.
        assertTrue(requested().count { it == "native" } > nativeRequests)
        phone.top.finish()
        phone.until { phone.top is HomeActivity }
        assertEquals(View.VISIBLE, visibility(R.id.btPhoto))
    }

    @Test
    fun paidUserRequestsNoAd() {
        BillingClient.ownedPurchasesForTests.add(Purchase("{\"productIds\":[\"screencast_yearly\"],\"purchaseToken\":\"t\"}", ""))
        phone.launch()
        phone.until(20_000) { phone.top is HomeActivity }
        tap(R.id.csScreenMirroring)
        phone.until { phone.top is MirroringActivity }
        phone.run(500)
        assertTrue(SharedPreferencesManager(app).getBoolean("purchase"))
        assertEquals(emptyList<String>(), requested())
    }
}
