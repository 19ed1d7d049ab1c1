package com.lorvotro.screencast

import android.Manifest
import android.content.Context
import android.media.MediaRouter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.lorvotro.screencast.ui.audio_screen.AudioActivity
import com.lorvotro.screencast.ui.browser.BrowserActivity
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.faq.FaqActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.mirroring.MirroringActivity
import com.lorvotro.screencast.ui.photo_screen.PhotoActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlActivity
import com.lorvotro.screencast.ui.setting.SettingActivity
import com.lorvotro.screencast.ui.video_screen.VideoActivity
import com.lorvotro.screencast.ui.youtube.YoutubeActivity
import com.lorvotro.screencast.utils.extensions.Globals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.tv.TvStandIn

/** J5 Home hub and J12 Screen mirroring, from a later run (Splash -> Home), unpaid. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var phone: Phone

    @Before
    fun laterRun() {
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", true).commit()
        // The media pickers' permissions, granted as the user would on the phone.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // Robolectric gives each test a new system MediaRouter, but AndroidX's process-wide router
        // would stay tied to the first test's one: a new phone starts without it.
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        phone = Phone()
        phone.launch()
        phone.until(20_000) { phone.top is HomeActivity }
    }

    private fun tap(id: Int) = phone.top.findViewById<View>(id).performClick()

    /** Taps [id] on Home, waits for [screen] and goes back to Home. */
    private fun opens(id: Int, screen: Class<*>) {
        tap(id)
        phone.until { screen.isInstance(phone.top) }
        phone.top.finish()
        phone.until { phone.top is HomeActivity }
    }

    @Test
    fun homeOpensEachScreenAndShowsTheConnectedTv() {
        val tv = TvStandIn("127.0.0.50", 19050, 0, "Hub TV", "Samsung", "Samsung QE55").apply { start() }
        System.setProperty("connectsdk.ssdp.address", "127.0.0.50")
        System.setProperty("connectsdk.ssdp.port", "19050")
        System.setProperty("connectsdk.ssdp.interval", "500")
        try {
            assertEquals(View.VISIBLE, phone.top.findViewById<View>(R.id.imgPremiumRemote).visibility)
            opens(R.id.btPhoto, PhotoActivity::class.java)
            opens(R.id.btVideo, VideoActivity::class.java)
            opens(R.id.btAudio, AudioActivity::class.java)
            opens(R.id.csScreenMirroring, MirroringActivity::class.java)
            opens(R.id.imgCast, DeviceCastActivity::class.java)
            opens(R.id.ivMenu, SettingActivity::class.java)
            opens(R.id.ivQuestion, FaqActivity::class.java)
            opens(R.id.imgPremium, PremiumActivity::class.java)
            // Unpaid: the premium entries open Premium.
            opens(R.id.layoutRemoteControl, PremiumActivity::class.java)
            opens(R.id.btWebCast, PremiumActivity::class.java)
            opens(R.id.btYoutube, PremiumActivity::class.java)

            // Connect the TV from the device list; Home then shows its name.
            tap(R.id.tapToConnect)
            phone.until { phone.top is DeviceCastActivity }
            // Other classes' TVs may still be listed: pick this one by its name.
            val list = phone.top.findViewById<RecyclerView>(R.id.rvListDevice)
            fun row() = list.children.firstOrNull { it.findViewById<TextView>(R.id.tvDeviceName).text == "Hub TV" }
            phone.until(15_000) { row() != null }
            row()!!.performClick()
            phone.until { Globals.mDevice != null }
            tap(R.id.imgBack)
            phone.until { phone.top is HomeActivity }
            assertEquals("Hub TV", phone.top.findViewById<TextView>(R.id.titleDv).text.toString())
        } finally {
            // The search keeps its 127.0.0.50 target: cleared, it would go to the real multicast group.
            tv.stop()
        }
    }

    /** The phone is already mirroring to a TV: a route other than the default one is selected. */
    private fun mirroring(): MediaRouter {
        val router = app.getSystemService(MediaRouter::class.java)
        val tvRoute = router.createUserRoute(router.createRouteCategory("Screen mirroring", false)).apply { name = "Living room TV" }
        router.addUserRoute(tvRoute)
        router.selectRoute(MediaRouter.ROUTE_TYPE_USER, tvRoute)
        phone.run(300)
        return router
    }

    private fun exitCastDialog() = (phone.top as MirroringActivity).supportFragmentManager
        .findFragmentByTag("ConfirmExitCastDialog") as DialogFragment

    @Test
    fun startMirroringOpensCastSettingsAndExitCastUnselectsTheRoute() {
        tap(R.id.csScreenMirroring)
        phone.until { phone.top is MirroringActivity }
        tap(R.id.tvStartMirroring)
        phone.run(300)
        assertEquals("android.settings.CAST_SETTINGS", phone.external.last().action)

        val router = mirroring()
        tap(R.id.tvStartMirroring)
        phone.run(300)
        exitCastDialog().dialog!!.findViewById<View>(R.id.btnExit).performClick()
        phone.run(1000)
        assertTrue(androidx.mediarouter.media.MediaRouter.getInstance(app).selectedRoute.isDefault)
        assertNull(router.getSelectedRoute(MediaRouter.ROUTE_TYPE_USER))
        // The review request fails without a Play Store: no review flow runs, the screen stays.
        assertFalse(Globals.isShowingRateApp)
        assertTrue(phone.top is MirroringActivity)
    }

    // J12: without a cast settings screen a message shows; Cancel in the exit-cast dialog keeps the route.
    @Test
    fun mirroringWithoutCastSettingsAndCancellingExitCast() {
        tap(R.id.csScreenMirroring)
        phone.until { phone.top is MirroringActivity }
        shadowOf(app).checkActivities(true)
        tap(R.id.tvStartMirroring)
        assertEquals(app.getString(R.string.txt_your_smartphone_does_not_support_this_feature), ShadowToast.getTextOfLatestToast())
        assertTrue(phone.external.isEmpty())

        val router = mirroring()
        tap(R.id.tvStartMirroring)
        phone.run(300)
        exitCastDialog().dialog!!.findViewById<View>(R.id.btnCancel).performClick()
        phone.run(300)
        assertEquals("Living room TV", router.getSelectedRoute(MediaRouter.ROUTE_TYPE_USER).name)
    }

    // J5: the purchase gate and the badge follow the "purchase" preference on each return to Home.
    @Test
    fun paidUserGetsNoBadgeAndThePremiumEntriesOpenTheirScreens() {
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("purchase", true).commit()
        opens(R.id.layoutRemoteControl, RemoteControlActivity::class.java)
        assertEquals(View.GONE, phone.top.findViewById<View>(R.id.imgPremiumRemote).visibility)
        opens(R.id.btWebCast, BrowserActivity::class.java)
        opens(R.id.btYoutube, YoutubeActivity::class.java)
    }
}
