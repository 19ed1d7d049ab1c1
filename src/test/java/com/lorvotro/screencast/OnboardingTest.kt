/*
 * Drives the app under Robolectric through its launch path (Splash, language choice, tutorial,
 * Premium, Home) by building a Phone per simulated run and polling with until for the expected top
 * activity. Each new Phone resets Globals' static fields, while preferences such as first_run and
 * purchase persist across Phones within a test, so a second Phone acts as a later run. The last
 * tests check process-wide duties: Globals.isAppBackground following ProcessLifecycleOwner, and a
 * WorkManager job posting a notification whose tap starts Splash.
 */
package com.lorvotro.screencast

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import com.lorvotro.screencast.app.App
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.leaguage.LanguageActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.ui.splash.SplashActivity
import com.lorvotro.screencast.ui.tutorial_screen.TutorialActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.NotificationWorker
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J1 launch and onboarding, J3 tutorial, and App's process duties (issue 6) with J20. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A new SharedPreferencesManager on each access, so a value saved mid-test is seen on the next
     * read.
     */
    private val prefs get() = SharedPreferencesManager(app)
    /**
     * findViewById yields null when the top activity's layout lacks the id, so tapping a missing
     * view throws instead of being skipped.
     */
    private fun Phone.tap(id: Int) = top.findViewById<View>(id).performClick()

    @Before
    fun setUp() {
        // Device discovery searches only this machine.
        System.setProperty("connectsdk.ssdp.address", "127.0.0.50")
    }

    @Test
    fun firstRunOnboardsThenLaterRunGoesHome() {
        val phone = Phone()
        // launch returns the top right after setup, before the looper runs, so the activity there
        // is still the launcher Splash.
        assertTrue(phone.launch() is SplashActivity)
        phone.until { phone.top is LanguageActivity }
        // Billing answered unpaid, consent was gathered, the app-open ad load failed quietly.
        assertFalse(prefs.getBoolean("purchase"))
        assertTrue(GoogleMobileAdsConsentManager.getInstance(app).canRequestAds)
        assertNull(App.appOpenAd)
        // Remote Config answers with the app's defaults, which Splash handed it.
        assertEquals(Globals.countShowOpenAds.toLong(), Firebase.remoteConfig["number_show_open_ads_per_day"].asLong())
        phone.tap(R.id.imgTick)
        phone.until { phone.top is TutorialActivity }
        phone.tap(R.id.btnSkip)
        phone.until { phone.top is PremiumActivity }
        phone.tap(R.id.imgClose)
        phone.until { phone.top is HomeActivity }

        // A second Phone in the same test: Globals go back to their start values but the
        // preferences from the first run remain, so Splash routes straight to Home.
        val later = Phone()
        later.launch()
        // Waiting for Splash to leave and then asserting the class makes a wrong destination fail
        // as an assertion rather than as a timeout.
        later.until { later.top !is SplashActivity }
        assertTrue(later.top is HomeActivity)
    }

    @Test
    fun tutorialPagesAdvanceAndGetStartedEndsFirstRunOnPremium() {
        val phone = toTutorial()
        val pager = phone.top.findViewById<ViewPager>(R.id.viewPager)
        phone.tap(R.id.btnNext)
        // ViewPager pages count from 0: two Next taps reach page 2, where Next is hidden and Get
        // Start shown.
        assertEquals(1, pager.currentItem)
        phone.tap(R.id.btnNext)
        assertEquals(2, pager.currentItem)
        assertEquals(View.GONE, phone.top.findViewById<View>(R.id.btnNext).visibility)
        assertEquals(View.VISIBLE, phone.top.findViewById<View>(R.id.btnGetStart).visibility)
        // first_run stays false through the pages and turns true only once Get Start is tapped.
        assertFalse(prefs.getBoolean("first_run"))
        phone.tap(R.id.btnGetStart)
        phone.until { phone.top is PremiumActivity }
        assertTrue(prefs.getBoolean("first_run"))
    }

    @Test
    fun turningTheTutorialKeepsEachPackageOnceOnPremium() {
        val phone = toTutorial()
        phone.tap(R.id.btnNext)
        // Turning the phone to landscape and back creates the screen, and its billing setup, twice more.
        repeat(2) { phone.stack.last().recreate(); phone.run(300) }
        phone.tap(R.id.btnSkip)
        phone.until { phone.top is PremiumActivity }
        phone.run(300)
        // Exactly three rows: the extra setups from the recreated screens must not add the same
        // packages to Premium's list again.
        assertEquals(3, phone.top.findViewById<RecyclerView>(R.id.recyclerPremium).adapter!!.itemCount)
    }

    @Test
    fun paidUserLeavesTutorialForHome() {
        val phone = toTutorial()
        // Saved after the tutorial is showing, so the purchase state is read when Skip is tapped,
        // not at launch.
        prefs.saveBoolean("purchase", true)
        phone.tap(R.id.btnSkip)
        phone.until { phone.top !is TutorialActivity }
        assertTrue(phone.top is HomeActivity)
    }

    // The first run lasts until the onboarding hands over: a run left on the language screen
    // starts the onboarding again.
    @Test
    fun unfinishedOnboardingRunsAgain() {
        val phone = Phone()
        phone.launch()
        phone.until { phone.top is LanguageActivity }
        val again = Phone()
        again.launch()
        // The first Phone never left the language screen, so first_run was never set and the later
        // run starts onboarding again.
        again.until { again.top !is SplashActivity }
        assertTrue(again.top is LanguageActivity)
        assertTrue(Globals.firstOpenApp)
        assertEquals(View.VISIBLE, again.top.findViewById<View>(R.id.imgTick).visibility)
    }

    private fun toTutorial(): Phone {
        val phone = Phone()
        phone.launch()
        phone.until { phone.top is LanguageActivity }
        phone.tap(R.id.imgTick)
        phone.until { phone.top is TutorialActivity }
        return phone
    }

    @Test
    fun appBackgroundFollowsTheProcess() {
        // Android installs the manifest's providers as the process starts; Robolectric 4.18.1
        // leaves them out (AndroidTestEnvironment's installContentProviders is off), so the host
        // installs ProcessLifecycleOwner's here, as a phone would.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val phone = Phone()
        phone.launch()
        phone.until { phone.top is LanguageActivity }
        assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
        assertFalse(Globals.isAppBackground)
        val top = phone.stack.last()
        // Stopping the only started activity leaves none started; ProcessLifecycleOwner sends its
        // stop after a delay, which run(1500) waits out.
        top.pause().stop()
        phone.run(1500)
        assertTrue(Globals.isAppBackground)
        top.restart().resume()
        phone.run(300)
        assertFalse(Globals.isAppBackground)
    }

    @Test
    fun notificationWorkerPostsOnChannelAndOpensSplash() {
        val phone = Phone()
        // On a phone androidx.startup's provider starts WorkManager with the process (see above).
        WorkManager.initialize(app, Configuration.Builder().build())
        val input = workDataOf(
            NotificationWorker.NOTIFICATION_ID to 7,
            NotificationWorker.NOTIFICATION_TITLE to "Cast tonight",
            NotificationWorker.NOTIFICATION_CONTENT to "Your TV is waiting"
        )
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequestBuilder<NotificationWorker>().setInputData(input).build())
        val system = app.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(system)
        // The worker runs off the main thread; until keeps the looper turning while the
        // notification is awaited.
        phone.until { manager.allNotifications.isNotEmpty() }
        val notification = manager.getNotification(7)
        assertEquals(NotificationWorker.CHANNEL_ID, notification.channelId)
        assertNotNull(system.getNotificationChannel(NotificationWorker.CHANNEL_ID))
        assertEquals("Cast tonight", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your TV is waiting", notification.extras.getString(Notification.EXTRA_TEXT))
        // This Phone was never launched, so its stack is empty until follow picks up the activity
        // the PendingIntent starts.
        notification.contentIntent.send()
        phone.until { phone.stack.isNotEmpty() }
        assertTrue(phone.top is SplashActivity)
    }
}
