/*
 * Covers the language choice, the settings rows, the FAQ list and the policy page. Extension
 * helpers on Phone tap a view on the top screen, find a list row by its text, and open a screen by
 * tapping and waiting for that type. laterRun() marks the onboarding done and launches to Home.
 * One test walks the first run from the language list through the tutorial and Premium to Home and
 * Settings. The rest start from a later run, use shadows to fake the host's share app or network
 * where needed, and check the intents the phone sends out, toasts, logs and visibility.
 */
package com.lorvotro.screencast

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.screencast.ui.faq.FaqActivity
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.leaguage.LanguageActivity
import com.lorvotro.screencast.ui.premium.PremiumActivity
import com.lorvotro.screencast.ui.privacy_policy.PrivacyPolicyActivity
import com.lorvotro.screencast.ui.setting.SettingActivity
import com.lorvotro.screencast.ui.tutorial_screen.TutorialActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** J2 language, J15 settings, J16 FAQ, J17 policy page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds a new SharedPreferencesManager over the current application.
     */
    private val prefs get() = SharedPreferencesManager(app)

    private fun Phone.tap(id: Int) = top.findViewById<View>(id).performClick()

    /** The list row that shows [text]. */
    private fun Phone.row(listId: Int, text: String): View {
        val list = top.findViewById<RecyclerView>(listId)
        // Only attached rows are searched, and findViewsWithText matches any text that contains
        // the query, ignoring case, so the last match is taken; no match throws
        // NoSuchElementException.
        return (0 until list.childCount).map { list.getChildAt(it) }.last { row ->
            ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
    }

    private fun Phone.open(id: Int, screen: Class<*>) {
        tap(id)
        // Waits until the top screen is an instance of the given type, so subclasses also count.
        until { screen.isInstance(top) }
    }

    /** A later run (the onboarding handed over before), from the launcher to Home. */
    private fun laterRun(): Phone {
        // Saved before launch, so Splash sees a later run.
        prefs.saveBoolean("first_run", true)
        return Phone().apply { launch(); until { top is HomeActivity } }
    }

    @Before
    fun setUp() {
        // Discovery is pointed at a fixed address before each test.
        System.setProperty("connectsdk.ssdp.address", "127.0.0.51")
    }

    @Test
    fun languageChosenOnFirstRunIsSavedUsedAndShown() {
        // No first-run flag is saved here, so the launch opens the language list first.
        val phone = Phone()
        phone.launch()
        phone.until { phone.top is LanguageActivity }
        phone.row(R.id.recycleLanguage, "French").performClick()
        // The choice is saved as soon as its row is clicked, before the tick is pressed.
        assertEquals("fr", prefs.getString("language", ""))
        assertEquals("French", prefs.getString("name_language", ""))
        phone.open(R.id.imgTick, TutorialActivity::class.java)
        // The tutorial already uses the chosen locale.
        assertEquals("fr", phone.top.resources.configuration.locales[0].language)
        phone.open(R.id.btnSkip, PremiumActivity::class.java)
        phone.open(R.id.imgClose, HomeActivity::class.java)
        phone.open(R.id.ivMenu, SettingActivity::class.java)
        assertEquals("French", phone.top.findViewById<TextView>(R.id.tvCurrentLanguage).text.toString())
        // Once Home is up the first run is over: a choice in Settings closes into Home in it.
        phone.open(R.id.layoutLanguage, LanguageActivity::class.java)
        phone.row(R.id.recycleLanguage, "German").performClick()
        phone.until { phone.top is HomeActivity }
        assertEquals("de", phone.top.resources.configuration.locales[0].language)
    }

    // Issue 5 slip (a): on a later run Splash no longer marks the run as the first, so a language
    // chosen in Settings closes into Home in that language.
    @Test
    fun languageChosenInSettingsClosesIntoHome() {
        val phone = laterRun()
        phone.open(R.id.ivMenu, SettingActivity::class.java)
        phone.open(R.id.layoutLanguage, LanguageActivity::class.java)
        // Opened from Settings, the language list has no tick: choosing a row is what closes it.
        assertEquals(View.GONE, phone.top.findViewById<View>(R.id.imgTick).visibility)
        phone.row(R.id.recycleLanguage, "German").performClick()
        phone.until { phone.top is HomeActivity }
        assertEquals("de", phone.top.resources.configuration.locales[0].language)
        assertEquals("German", prefs.getString("name_language", ""))
    }

    @Test
    fun settingsShareMailReviewPremiumAndLanguage() {
        // The phone's share app (the host's part).
        val share = Intent(Intent.ACTION_SEND).setType("text/plain")
        // Registers an app that handles the share intent, so the share chooser has a target and is
        // launched.
        shadowOf(app.packageManager).addResolveInfoForIntent(share, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.share"; name = "Share" }
        })
        // The phone is online (a validated internet connection): the premium row shows.
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Both capabilities are added because the premium row needs a validated internet
        // connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        val phone = laterRun()
        phone.open(R.id.ivMenu, SettingActivity::class.java)

        phone.tap(R.id.layoutShareApp)
        phone.run(200)
        // The last chooser among the intents the phone has sent out is the one from this tap.
        val chooser = phone.external.last { it.action == Intent.ACTION_CHOOSER }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(app.getString(R.string.title_share_app), chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The shared text travels as the chooser's wrapped intent.
        @Suppress("DEPRECATION") val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.link_app), shared.getStringExtra(Intent.EXTRA_TEXT))

        phone.tap(R.id.layoutFeedback)
        phone.run(200)
        @Suppress("DEPRECATION") val mail = phone.external.last { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals(app.getString(R.string.email_feedback), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals(app.getString(R.string.title_feedback), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Launching the mail chooser sets isResumeAds; the test without mail apps shows it stays
        // false when nothing launches.
        assertTrue(Globals.isResumeAds)

        phone.tap(R.id.layoutRateApp)
        phone.run(300)
        // The request reaches Play's review library, which fails without a Play Store; the app
        // stays on Settings.
        assertTrue(ShadowLog.getLogs().any { "requestInAppReview" in it.msg })
        // The review flow failed, so the rate-app flag stays false.
        assertFalse(Globals.isShowingRateApp)

        assertEquals(View.VISIBLE, phone.top.findViewById<View>(R.id.layoutPremiumSetting).visibility)
        phone.open(R.id.layoutPremiumSetting, PremiumActivity::class.java)
        phone.open(R.id.imgClose, SettingActivity::class.java)
        phone.open(R.id.layoutLanguage, LanguageActivity::class.java)
    }

    @Test
    fun withoutShareOrMailAppsShareDoesNothingAndFeedbackToasts() {
        val phone = laterRun()
        phone.open(R.id.ivMenu, SettingActivity::class.java)
        // With this set, Robolectric throws ActivityNotFoundException for intents that nothing
        // handles; the app carries on, so share does nothing and feedback shows a toast.
        shadowOf(app).checkActivities(true)
        phone.tap(R.id.layoutShareApp)
        phone.tap(R.id.layoutFeedback)
        phone.run(200)
        assertTrue(phone.external.none { it.action == Intent.ACTION_CHOOSER })
        assertFalse(Globals.isResumeAds)
        assertEquals(app.getString(R.string.gmail_app_not_found), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun premiumRowIsHiddenForPaidUser() {
        val phone = laterRun()
        // Saved after Home but before Settings opens, so Settings reads the paid state when it is
        // created.
        prefs.saveBoolean("purchase", true)
        phone.open(R.id.ivMenu, SettingActivity::class.java)
        assertEquals(View.GONE, phone.top.findViewById<View>(R.id.layoutPremiumSetting).visibility)
    }

    @Test
    fun faqAnswerOpensAndCloses() {
        val phone = laterRun()
        phone.open(R.id.ivQuestion, FaqActivity::class.java)
        val question = app.getString(R.string.how_can_i_connect_this_app_to_my_smart_tvs)
        // Finds the row again on each call, since clicking it may rebind the list.
        fun answer() = phone.row(R.id.recycleFaq, question).findViewById<View>(R.id.txtContent).visibility
        assertEquals(View.GONE, answer())
        phone.row(R.id.recycleFaq, question).performClick()
        // Waits 600 ms so the expand or collapse has finished before visibility is read.
        phone.run(600)
        assertEquals(View.VISIBLE, answer())
        phone.row(R.id.recycleFaq, question).performClick()
        phone.run(600)
        assertEquals(View.GONE, answer())
    }

    @Test
    fun policyPageLoadsInTheWebView() {
        val phone = laterRun()
        phone.open(R.id.ivMenu, SettingActivity::class.java)
        phone.open(R.id.layoutPrivacyPolicy, PrivacyPolicyActivity::class.java)
        val web = phone.top.findViewById<WebView>(R.id.webView)
        // ShadowWebView records the last URL loaded into the view.
        assertEquals(app.getString(R.string.privacyPolicyURL), shadowOf(web).lastLoadedUrl)
    }
}
