/*
 * Exercises the remote-control screen against TvStandIn fakes that the app's device discovery can
 * find. Each test starts a later run with the paid flag set, optionally connects a TV from Home's
 * device list, opens the remote, then checks connection, pairing and the key that each control
 * sends. setUp fixes discovery's port and interval and clears the view model's singleton. Each
 * tv() call points discovery at its own address and starts a fake, which it records so tearDown
 * can stop it. mode() and stroke() dispatch raw touch events, enterCode() types into the pairing
 * boxes, and sends() presses a control and checks that the TV got exactly one matching key. The
 * tests cover token pairing, code pairing, a moved TV, a cancelled pairing, connecting through the
 * picker and TV-kind detection.
 */
package com.lorvotro.screencast

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.screencast.base.BaseFragment
import com.lorvotro.screencast.ui.device_cast.DeviceCastActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlActivity
import com.lorvotro.screencast.ui.remote_control.RemoteControlViewModel
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.tv.TvStandIn

/** J13 Samsung TV remote and J14 Android TV remote, from a later run (Splash -> Home), and their rules. */
@RunWith(RobolectricTestRunner::class)
class RemoteControlTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Created in start(), so any helper that uses phone before start() throws an
     * uninitialized-property error.
     */
    private lateinit var phone: Phone
    /**
     * Every fake started in a test; JUnit runs tearDown even after a failed assertion, so the
     * fakes are always stopped.
     */
    private val tvs = mutableListOf<TvStandIn>()
    /**
     * A cast, so reading it while another screen is on top fails with a ClassCastException.
     */
    private val remote get() = phone.top as RemoteControlActivity
    private val codePanel get() = remote.findViewById<View>(R.id.include_enter_code)

    @Before
    fun setUp() {
        // The same port is passed to every TvStandIn in tv(), so discovery reaches the fakes.
        System.setProperty("connectsdk.ssdp.port", "19030")
        System.setProperty("connectsdk.ssdp.interval", "500")
        // The view model is a process-wide singleton holding its first screen and context: each test
        // starts as a new process would.
        RemoteControlViewModel::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        tvs.forEach { it.stop() }
        // Only the port and interval set in setUp are cleared here.
        listOf("port", "interval").forEach { System.clearProperty("connectsdk.ssdp.$it") }
    }

    /** A later run; Remote control is premium-only, so "purchase" is set by test code, after Splash saved billing's answer. */
    private fun start() {
        val prefs = app.getSharedPreferences(app.getString(R.string.name_pref), Context.MODE_PRIVATE)
        prefs.edit().putBoolean("first_run", true).commit()
        phone = Phone()
        phone.launch()
        phone.until(20_000) { phone.top is HomeActivity }
        // The flag is written after Home appears, so Splash's saved billing answer cannot
        // overwrite it.
        prefs.edit().putBoolean("purchase", true).commit()
    }

    /** A TV on [address] that the app's discovery searches. */
    private fun tv(address: String, name: String, maker: String, model: String): TvStandIn {
        // The property is overwritten, so discovery searches the address from the most recent tv()
        // call.
        System.setProperty("connectsdk.ssdp.address", address)
        // The port must match the "connectsdk.ssdp.port" property set in setUp.
        return TvStandIn(address, 19030, 0, name, maker, model).apply { start(); tvs += this }
    }

    private fun tap(id: Int) = phone.top.findViewById<View>(id).performClick()

    private fun pick(name: String) {
        val list = phone.top.findViewById<RecyclerView>(R.id.rvListDevice)
        // A lambda, so each poll searches the list's current children, which change while
        // discovery fills the list.
        val row = { list.children.firstOrNull { it.findViewById<TextView>(R.id.tvDeviceName).text == name } }
        phone.until(15_000) { row() != null }
        // Cannot be null here, because the wait above ended only once the row existed.
        row()!!.performClick()
        // The click is done only when the app's global device is the one picked.
        phone.until { Globals.mDevice?.friendlyName == name }
    }

    /** Connects [tv] from Home's device list, then opens Remote control. */
    private fun openRemoteWith(tv: TvStandIn?) {
        // With null, no TV is connected, and the remote opens with no device.
        if (tv != null) {
            tap(R.id.tapToConnect)
            phone.until { phone.top is DeviceCastActivity }
            pick(tv.friendlyName)
            tap(R.id.imgBack)
            phone.until { phone.top is HomeActivity }
        }
        tap(R.id.layoutRemoteControl)
        phone.until { phone.top is RemoteControlActivity }
    }

    /**
     * Looked up on every call because the fragment in frameControl changes when the mode switches;
     * requireView throws if that fragment has no view.
     */
    private fun pad(id: Int) = remote.supportFragmentManager.findFragmentById(R.id.frameControl)!!.requireView().findViewById<View>(id)

    /** Switches the control pad as a finger does: the mode buttons answer touches, not clicks. */
    private fun mode(id: Int) {
        val v = remote.findViewById<View>(id)
        // A down then an up at (0, 0), with zero down and event times.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        // Gives the fragment swap time to finish before the pad is used.
        phone.run(200)
    }

    /** A finger on the touch pad moving by [dx], [dy] in 30 ms; no move is a tap. */
    private fun stroke(dx: Float, dy: Float) {
        val t = SystemClock.uptimeMillis()
        // Positions scale with f: for dx = 300 the events sit at x 200, 350, 500, 500, 10 ms
        // apart; a (0, 0) stroke stays at (200, 200), which is a tap.
        val ev = { action: Int, ms: Long, f: Float -> MotionEvent.obtain(t, t + ms, action, 200 + dx * f, 200 + dy * f, 0) }
        val touchPad = pad(R.id.imgTouchPad)
        listOf(ev(MotionEvent.ACTION_DOWN, 0, 0f), ev(MotionEvent.ACTION_MOVE, 10, 0.5f), ev(MotionEvent.ACTION_MOVE, 20, 1f),
            ev(MotionEvent.ACTION_UP, 30, 1f)).forEach { touchPad.dispatchTouchEvent(it) }
    }

    /** Does [press] and waits until the TV has received [key] as its next key. */
    private fun sends(keys: List<String>, key: String, press: () -> Unit) {
        // keys must be a live list that the fake appends to, because its size is read again on
        // each poll.
        val before = keys.size
        press()
        phone.until { keys.size > before }
        assertEquals(key, keys.last())
        // Checking the count as well as the last key makes a press that sends two keys fail.
        assertEquals(before + 1, keys.size)
    }

    /** Types [code] into the pairing boxes as a keyboard does, the boxes moving focus on, then Pair now. */
    private fun enterCode(code: String) {
        // The first box gets focus; each later character goes to whichever box holds focus, so the
        // test relies on the app moving focus on after each digit.
        remote.findViewById<View>(R.id.etDigit1).requestFocus()
        // If focus leaves the panel, findFocus returns null and the cast fails.
        code.forEach { (codePanel.findFocus() as EditText).append(it.toString()) }
        tap(R.id.btnPairNow)
    }

    /**
     * The app's toasts use a custom layout, so the text is read from its toast_text view; a toast
     * without a custom view fails the !!.
     */
    private fun toast() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_text).text.toString()

    @Test
    fun samsungTvGrantsATokenKeptForTheNextConnectionAndReceivesEachKey() {
        start()
        val tv = tv("127.0.0.30", "Lounge TV", "Samsung", "Samsung QE55")
        openRemoteWith(tv)
        val keys = tv.samsungRemote.receivedKeys()

        // The first press connects; the TV grants a token, which is kept with the device.
        tap(R.id.viewPlus)
        phone.until { Globals.inConnectRemote }
        // single() also asserts that exactly one token was granted.
        val token = tv.samsungRemote.tokens().single()
        // Stored entries are keyed by the device's serviceUUID under "TVConnectedPrefs".
        val kept = { SharedPreferencesManager(app).getDeviceInfoList("TVConnectedPrefs")?.get(Globals.mDevice!!.serviceUUID) }
        phone.until { kept()?.token == token }
        assertEquals("127.0.0.30", kept()!!.host)
        // The press that connected sent no key of its own.
        assertTrue(keys.isEmpty())

        // These controls sit on the screen itself, so they are tapped by id on the top screen.
        listOf(R.id.viewPlus to "KEY_VOLUP", R.id.viewMinus to "KEY_VOLDOWN", R.id.viewUp to "KEY_CHUP",
            R.id.viewDown to "KEY_CHDOWN", R.id.btnMenu to "KEY_MENU", R.id.imgHome to "KEY_HOME", R.id.btnMute to "KEY_MUTE",
            R.id.btnExit to "KEY_EXIT", R.id.btnPause to "KEY_PAUSE").forEach { (id, key) -> sends(keys, key) { tap(id) } }
        // These buttons belong to the pad fragment, so they are found through pad().
        listOf(R.id.btnUp to "KEY_UP", R.id.btnDown to "KEY_DOWN", R.id.btnLeft to "KEY_LEFT", R.id.btnRight to "KEY_RIGHT",
            R.id.btnOK to "KEY_ENTER").forEach { (id, key) -> sends(keys, key) { pad(id).performClick() } }
        mode(R.id.btnTouchPad)
        // Horizontal or vertical strokes of 300 px map to the direction keys, and a stroke with no
        // movement maps to enter.
        listOf(Triple(300f, 0f, "KEY_RIGHT"), Triple(-300f, 0f, "KEY_LEFT"), Triple(0f, -300f, "KEY_UP"),
            Triple(0f, 300f, "KEY_DOWN"), Triple(0f, 0f, "KEY_ENTER")).forEach { (dx, dy, key) -> sends(keys, key) { stroke(dx, dy) } }
        sends(keys, "KEY_RETURN") { pad(R.id.btnReturn).performClick() }
        sends(keys, "KEY_EXIT") { pad(R.id.btnExit).performClick() }
        mode(R.id.btnKeypad)
        // forEachIndexed pairs index d with the button, so the list must run btn0 to btn9 for
        // KEY_0 to KEY_9 to line up.
        listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
            .forEachIndexed { d, id -> sends(keys, "KEY_$d") { pad(id).performClick() } }
        sends(keys, "KEY_POWER") { tap(R.id.imgShutDown) }

        // Power closes the channel; the next press connects again, presenting the kept token.
        tap(R.id.viewMinus)
        phone.until { tv.log.any { it.contains("connected with token $token") } }
        // Still one token: the reconnection reused the kept token and got no new one.
        assertEquals(1, tv.samsungRemote.tokens().size)
    }

    @Test
    fun androidTvPairsOnlyWithTheCodeItShowsAndReceivesEachKey() {
        start()
        val tv = tv("127.0.0.31", "Den TV", "Sony", "Bravia Google TV")
        openRemoteWith(tv)
        val keys = tv.androidTvRemote.receivedKeys()

        // The first press asks the TV to pair: it shows a code, the app asks for it.
        tap(R.id.viewPlus)
        phone.until { codePanel.visibility == View.VISIBLE }
        val shown = tv.androidTvRemote.currentCode()!!
        // A code starting with '0' gets '1', any other gets '0', so the entered code always
        // differs from the shown one in its first character only.
        enterCode((if (shown[0] == '0') "1" else "0") + shown.substring(1))
        phone.until { codePanel.visibility != View.VISIBLE }
        assertEquals(app.getString(R.string.code_is_incorrect), toast())
        // A wrong code leaves the remote unconnected.
        assertFalse(Globals.inConnectRemote)

        // Asked again, the TV shows a new code, and that one pairs.
        tap(R.id.viewPlus)
        phone.until { codePanel.visibility == View.VISIBLE }
        // The code is read again because the TV shows a new one for each pairing request.
        enterCode(tv.androidTvRemote.currentCode()!!)
        phone.until { Globals.inConnectRemote }
        // Lets the success toast appear before it is read as the latest one.
        phone.run(200)
        assertEquals(app.getString(R.string.connect_success_you_can_control), toast())
        assertEquals(View.GONE, codePanel.visibility)
        assertTrue(keys.isEmpty())

        // On this TV the screen's exit button sends BACK, while the pad's return and exit buttons
        // below send BACK and ESCAPE.
        listOf(R.id.viewPlus to "VOLUME_UP", R.id.viewMinus to "VOLUME_DOWN", R.id.viewUp to "CHANNEL_UP",
            R.id.viewDown to "CHANNEL_DOWN", R.id.btnMenu to "MENU", R.id.imgHome to "HOME", R.id.btnMute to "VOLUME_MUTE",
            R.id.btnExit to "BACK", R.id.btnPause to "MEDIA_PAUSE").forEach { (id, key) -> sends(keys, "KEYCODE_$key") { tap(id) } }
        listOf(R.id.btnUp to "DPAD_UP", R.id.btnDown to "DPAD_DOWN", R.id.btnLeft to "DPAD_LEFT", R.id.btnRight to "DPAD_RIGHT",
            R.id.btnOK to "ENTER").forEach { (id, key) -> sends(keys, "KEYCODE_$key") { pad(id).performClick() } }
        mode(R.id.btnTouchPad)
        listOf(Triple(300f, 0f, "DPAD_RIGHT"), Triple(-300f, 0f, "DPAD_LEFT"), Triple(0f, -300f, "DPAD_UP"),
            Triple(0f, 300f, "DPAD_DOWN"), Triple(0f, 0f, "ENTER")).forEach { (dx, dy, key) -> sends(keys, "KEYCODE_$key") { stroke(dx, dy) } }
        sends(keys, "KEYCODE_BACK") { pad(R.id.btnReturn).performClick() }
        sends(keys, "KEYCODE_ESCAPE") { pad(R.id.btnExit).performClick() }
        mode(R.id.btnKeypad)
        listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
            .forEachIndexed { d, id -> sends(keys, "KEYCODE_$d") { pad(id).performClick() } }

        // Power off ends the session.
        sends(keys, "KEYCODE_POWER") { tap(R.id.imgShutDown) }
        // Power off clears IS_GOOGLE, which was set while the session was up.
        phone.until { !Globals.IS_GOOGLE }
    }

    @Test
    fun aPairedAndroidTvIsReachedAtItsCurrentAddress() {
        start()
        val tv = tv("127.0.0.36", "Study TV", "Sony", "Bravia Google TV")
        openRemoteWith(tv)
        tap(R.id.viewPlus)
        phone.until { codePanel.visibility == View.VISIBLE }
        enterCode(tv.androidTvRemote.currentCode()!!)
        phone.until { Globals.inConnectRemote }
        // The TV has moved since it was paired: the host kept then no longer answers.
        val prefs = SharedPreferencesManager(app)
        val kept = prefs.getDeviceInfoList("TVConnectedPrefs")!!
        val uuid = Globals.mDevice!!.serviceUUID
        // Keeps the stored name and port, swaps only the host, and passes null as the last field.
        kept[uuid] = SharedPreferencesManager.DeviceInfo(kept[uuid]!!.name, "127.0.0.39", kept[uuid]!!.port, null)
        prefs.saveDeviceInfoList("TVConnectedPrefs", kept)
        tap(R.id.imgShutDown)
        // Ending the session makes the next press reconnect, reading the stored entry again.
        phone.until { !Globals.IS_GOOGLE }
        tap(R.id.viewPlus)
        phone.until { Globals.IS_GOOGLE }
        // A key still reaches the fake, which listens only at its real address.
        sends(tv.androidTvRemote.receivedKeys(), "KEYCODE_VOLUME_UP") { tap(R.id.viewPlus) }
    }

    @Test
    fun cancellingAPairingEndsItAndTheNextVisitAsksForACodeAgain() {
        start()
        // This TV pairs by code, so the first key opens the code panel.
        val tv = tv("127.0.0.32", "Attic TV", "TCL", "TCL P7")
        openRemoteWith(tv)
        tap(R.id.viewUp)
        phone.until { codePanel.visibility == View.VISIBLE }
        tap(R.id.btnCancel)
        // Both conditions are waited on together: cancelling returns to Home and the TV no longer
        // shows a code.
        phone.until { phone.top is HomeActivity && tv.androidTvRemote.currentCode() == null }

        tap(R.id.layoutRemoteControl)
        phone.until { phone.top is RemoteControlActivity }
        tap(R.id.viewUp)
        // The new visit asks again, and the TV shows a fresh code.
        phone.until { codePanel.visibility == View.VISIBLE && tv.androidTvRemote.currentCode() != null }
    }

    @Test
    fun withNoTvAKeyOpensThePickerAndThePickedTvIsConnectedOnReturn() {
        start()
        val tv = tv("127.0.0.34", "Porch TV", "Samsung", "Samsung QE43")
        openRemoteWith(null)
        tap(R.id.viewPlus)
        phone.until { phone.top is DeviceCastActivity }
        pick("Porch TV")
        // The picker's shadow is kept before the picker finishes, because its result code and
        // intent are read after it has closed.
        val picker = shadowOf(phone.top)
        tap(R.id.imgBack)
        phone.until { phone.top is RemoteControlActivity }
        // Android hands the picker's result to the screen that asked for it.
        shadowOf(remote).receiveResult(Intent(remote, DeviceCastActivity::class.java), picker.resultCode, picker.resultIntent)
        // The picker closed with RESULT_OK, and that result is what led to the connection.
        assertEquals(Activity.RESULT_OK, picker.resultCode)
        phone.until { Globals.inConnectRemote }
        assertEquals(1, tv.samsungRemote.tokens().size)
        // The press that opened the picker sent no key once connected.
        assertTrue(tv.samsungRemote.receivedKeys().isEmpty())
    }

    @Test
    fun theScreenAndItsPadsReadTheTvKindAlikeFirstMatchWinning() {
        start()
        openRemoteWith(null)
        // BaseFragment exposes the same checkOperatingSystem, so the screen and its pad are
        // checked against one table.
        val fragment = remote.supportFragmentManager.findFragmentById(R.id.frameControl) as BaseFragment<*>
        // Worked cases: a model naming Android TV wins over a maker that alone would give "Samsung
        // TV", a WebOS model also wins over that maker, and a lowercase maker still matches.
        mapOf(
            ("Sony" to "Bravia") to "Google TV or Android TV",
            ("Samsung" to "Android TV") to "Google TV or Android TV",
            ("Samsung" to "WebOS box") to "WebOS TV",
            ("LG" to "OLED55") to "WebOS TV",
            ("samsung" to "QE55") to "Samsung TV",
            ("Roku" to "Ultra") to "Roku TV",
            ("Philips" to "PUS8") to "Unknown OS",
        ).forEach { (tv, kind) ->
            val device = ConnectableDevice("127.0.0.35", "TV", tv.first, tv.second, "uuid", null)
            // The pair is the assertion message, so a failure names the case.
            assertEquals("$tv", kind, remote.checkOperatingSystem(device))
            assertEquals("$tv", kind, fragment.checkOperatingSystem(device))
        }
    }
}
