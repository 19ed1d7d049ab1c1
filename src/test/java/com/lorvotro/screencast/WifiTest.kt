package com.lorvotro.screencast

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.setting.SettingActivity
import com.lorvotro.screencast.ui.dialog.WifiLoseConnectionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

/** J18 Wi-Fi lost / restored, from a later run (Splash -> Home). */
@RunWith(RobolectricTestRunner::class)
class WifiTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val phone = Phone()

    /** What the phone does when Wi-Fi changes: a new active network, then the sticky CONNECTIVITY_ACTION. */
    private fun wifi(on: Boolean, intent: Intent = Intent(ConnectivityManager.CONNECTIVITY_ACTION)) {
        val info = if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
        app.sendStickyBroadcast(intent)
        phone.run(300)
    }

    private fun home(wifiOn: Boolean = true) {
        app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE).edit()
            .putBoolean("first_run", true).commit()
        wifi(wifiOn)
        phone.launch()
        phone.until(20_000) { phone.top is HomeActivity }
    }

    private fun lostDialog() = (phone.top as AppCompatActivity).supportFragmentManager.findFragmentByTag("WifiLoseConnectionDialog")
    private fun snackbar() = phone.top.findViewById<TextView>(R.id.tvTitleSnackBar)

    @Test
    fun wifiLostShowsTheDialogAndRestoredShowsTheSnackbar() {
        home()
        wifi(false)
        assertNotNull(lostDialog())
        wifi(true)
        assertNull(lostDialog())
        assertTrue(snackbar().isShown)
        assertEquals("Wi-Fi connection restored", snackbar().text.toString())
    }

    // The first broadcast after registration (the sticky one) only records the state, and only a
    // change from lost to connected brings the snackbar.
    @Test
    fun theFirstBroadcastOnlyRecordsTheState() {
        home(wifiOn = false)
        assertNull(lostDialog())
        wifi(true)
        assertTrue(snackbar().isShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(snackbar().isShown)
        wifi(true)
        assertFalse(snackbar().isShown)
    }

    // A second drop adds no second dialog; the active network, not the broadcast's extras, decides.
    @Test
    fun lostDialogDoesNotStackAndTheActiveNetworkDecides() {
        home()
        wifi(false)
        wifi(false)
        assertEquals(1, (phone.top as AppCompatActivity).supportFragmentManager.fragments.count { it is WifiLoseConnectionDialog })
        wifi(true, Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true))
        assertNull(lostDialog())
        assertTrue(snackbar().isShown)
    }

    // A stopped screen hears nothing; on its return the new receiver's sticky broadcast shows what it missed.
    @Test
    fun aDropWhileAnotherScreenIsOnTopShowsOnReturn() {
        home()
        phone.top.findViewById<View>(R.id.ivMenu).performClick()
        phone.until { phone.top is SettingActivity }
        wifi(false)
        assertNotNull(lostDialog())
        phone.top.finish()
        phone.until { phone.top is HomeActivity }
        phone.run(300)
        assertNotNull(lostDialog())
    }
}
