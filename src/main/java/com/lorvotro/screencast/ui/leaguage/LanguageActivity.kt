/*
 * Lets the user pick an app language from a fixed list of eleven entries and saves the chosen code
 * and display name in shared preferences. initControls fills the list before building the adapter,
 * because initRecyclerView wraps whatever listLanguage holds at that moment. Globals.firstOpenApp
 * decides the flow: on first open, a tap only saves the choice and the tick button leads on to the
 * tutorial. On later visits, a tap saves the choice and goes straight to HomeActivity. A native ad
 * area is shown only to users who have not purchased and are not organic.
 */
package com.lorvotro.screencast.ui.leaguage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ActivityLanguageBinding
import com.lorvotro.screencast.databinding.AdNativeBigBinding
import com.lorvotro.screencast.model.LanguageItem
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.ui.home.HomeActivity
import com.lorvotro.screencast.ui.tutorial_screen.TutorialActivity
import com.lorvotro.screencast.utils.extensions.Globals
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    /**
     * Filled in initControls, and the adapter is given this same list, so click positions index
     * directly into it.
     */
    private var listLanguage: ArrayList<LanguageItem>? = null
    private var languageAdapter: LanguageAdapter? = null
    private var sharedPreferencesManager: SharedPreferencesManager? = null

    override fun createBinding(): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    override fun initControls(savedInstanceState: Bundle?) {
        listLanguage = arrayListOf()
        sharedPreferencesManager = SharedPreferencesManager(this)

        insertDataLanguage()
        initRecyclerView()
        onClickBack()
        // The ad container stays visible while loading. The success callback swaps the loading
        // indicator for the ad frame and renders the ad. The failure callback hides the whole ad
        // area.
        if (!isPurchased() && !Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.VISIBLE
            NativeAds.loadNativeAdsLanguage(
                this,
                {
                    binding.adFrame.visibility = View.VISIBLE
                    binding.loadingNativeAds.visibility = View.GONE
                    showAds()
                },
                {
                    binding.layoutAds.visibility = View.GONE
                }
            )
        } else {
            binding.layoutAds.visibility = View.GONE
        }
        checkStateLanguage()
        // The entry event is logged only while Globals.isScreenLanguage is false, so repeat visits
        // in the same run are not logged again.
        if(!Globals.isScreenLanguage){
            logEventScreenEntry(this, "LanguageScreen", Globals.previousScreen)
            Globals.isScreenLanguage = true
        }
        // This is set after logging so that the event above receives the screen the user came
        // from.
        Globals.previousScreen = "LanguageScreen"
    }

    private fun showAds() {
        // Renders only when NativeAds already holds a loaded language ad. Otherwise nothing is
        // added to adFrame.
        if (NativeAds.getNativeAdLanguage() != null) {
            NativeAds.getNativeAdLanguage()?.let {
                val adBinding = AdNativeBigBinding.inflate(layoutInflater)
                NativeAds.showNativeAdLanguage(binding.adFrame, adBinding)
            }

        }
    }

    private fun checkStateLanguage() {
        // On first open, the onboarding ad is preloaded for non-purchasers and back is hidden. The
        // tick opens TutorialActivity and finishes this screen, so going back does not return
        // here.
        if (Globals.firstOpenApp) {
            if (!isPurchased()) {
                NativeAds.loadNativeAdsOnboard(this)
            }
            binding.imgTick.visibility = View.VISIBLE
            binding.imgBack.visibility = View.GONE
            binding.imgTick.setOnClickListener {
                startActivity(Intent(this, TutorialActivity::class.java))
                finish()
            }
        } else {
            binding.imgTick.visibility = View.GONE
            binding.imgBack.visibility = View.VISIBLE
        }
    }

    private fun insertDataLanguage() {
        listLanguage?.add(LanguageItem(R.drawable.flags_english, "English", "en"))
        listLanguage?.add(LanguageItem(R.drawable.flags_french, "French", "fr"))
        listLanguage?.add(LanguageItem(R.drawable.flags_german, "German", "de"))
        listLanguage?.add(LanguageItem(R.drawable.flags_china, "Chinese", "zh"))
        listLanguage?.add(LanguageItem(R.drawable.flags_spain, "Spanish", "es"))
        listLanguage?.add(LanguageItem(R.drawable.flags_portuge, "Portuguese", "pt"))
        listLanguage?.add(LanguageItem(R.drawable.flags_japan, "Japanese", "ja"))
        listLanguage?.add(LanguageItem(R.drawable.flags_korea, "Korean", "ko"))
        listLanguage?.add(LanguageItem(R.drawable.flags_italian, "Italian", "it"))
        listLanguage?.add(LanguageItem(R.drawable.flags_hindi, "Hindi", "hi"))
        listLanguage?.add(LanguageItem(R.drawable.flags_vn, "Vietnamese", "vi"))
    }

    private fun initRecyclerView() {
        // If listLanguage were null the adapter would stay null, but initControls always creates
        // the list before this runs.
        languageAdapter = listLanguage?.let { LanguageAdapter(this, it, ::handleClickItemLanguage) }
        binding.recycleLanguage.layoutManager = LinearLayoutManager(this)
        binding.recycleLanguage.adapter = languageAdapter
    }

    private fun handleClickItemLanguage(position: Int) {
        val languageItem = listLanguage?.get(position)
        // Both values are saved before any navigation, so the next screen reads the new choice.
        sharedPreferencesManager?.saveString("language", languageItem?.language.toString())
        sharedPreferencesManager?.saveString(
            "name_language", languageItem?.nameLanguage.toString()
        )
        // On first open there is no navigation here; the user must press the tick to continue.
        if (!Globals.firstOpenApp) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    private fun onClickBack() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }

}
