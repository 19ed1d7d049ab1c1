/*
 * Shows a mirroring screen that switches between a main help panel and a three-page walkthrough
 * pager, colours key phrases in the help texts, and starts mirroring from a button. initControls
 * builds the coloured texts, the pager and the click handlers, then shows or hides the native ad
 * block. onResume reloads that ad block only after the user comes back from the system cast
 * settings, which is tracked by returningFromScreen. The back arrow and the pager's Done button
 * both return from the walkthrough to the main panel. Back from the main panel leaves the screen.
 */
package com.lorvotro.screencast.ui.mirroring

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.mediarouter.media.MediaRouter
import androidx.viewpager.widget.ViewPager
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityMirroringBinding
import com.lorvotro.screencast.databinding.AdUnifiedBinding
import com.lorvotro.screencast.ui.ads.NativeAds
import com.lorvotro.screencast.utils.extensions.Constants
import com.lorvotro.screencast.utils.extensions.Globals

class MirroringActivity : BaseActivity<ActivityMirroringBinding>() {
    override fun createBinding(): ActivityMirroringBinding =
        ActivityMirroringBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        changeColorText()
        customViewPager()
        initClick()

        // Purchased and organic users get no ads; for everyone else the ad area is shown and a
        // native ad is requested, and a failed load hides the area again.
        if (isPurchased() || Globals.isOrganicUser) {
            binding.layoutAds.visibility = View.GONE
        } else {
            binding.layoutAds.visibility = View.VISIBLE
            showNativeAd()
        }
        // The entry event is logged only while Globals.isScreenMirroring is false, and the flag is
        // then set so later creations skip it; previousScreen is read here before onResume
        // overwrites it.
        if (!Globals.isScreenMirroring) {
            logEventScreenEntry(this, "MirroringScreen", Globals.previousScreen)
            Globals.isScreenMirroring = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded on every resume so the next screen can report this one as the screen it came
        // from.
        Globals.previousScreen = "MirroringScreen"
        // Only true after the cast settings were launched; unlike initControls, this ad check also
        // requires a network connection.
        if (returningFromScreen) {
            returningFromScreen = false
            if (!isPurchased() && isNetworkAvailable() && !Globals.isOrganicUser) {
                binding.layoutAds.visibility = View.VISIBLE
                showNativeAd()
            } else {
                binding.layoutAds.visibility = View.GONE
            }
        }
    }

    private fun showNativeAd() {
        // The first callback means the ad loaded: the loading placeholder is swapped for the ad
        // frame, and the ad is bound only if NativeAds still holds one. The second callback means
        // loading failed, so the whole ad area is hidden.
        NativeAds.loadNativeAdsMirroring(
            this,
            {
                binding.adFrame.visibility = View.VISIBLE
                binding.loadingNativeAds.visibility = View.GONE
                if (NativeAds.getNativeAdMirroring() != null) {
                    val adUnifiedBinding = AdUnifiedBinding.inflate(layoutInflater)
                    NativeAds.showNativeAdMirroring(
                        binding.adFrame,
                        adUnifiedBinding,
                    )
                }
            },
            {
                binding.layoutAds.visibility = View.GONE
            },
        )
    }

    private fun initClick() {
        setClickQuestion()
        setClickStartMirroring()
        setClickBack()
    }

    private fun setClickBack() {
        binding.imgBack.setOnClickListener {
            // Back works in two steps: from the walkthrough it returns to the main panel, and from
            // the main panel it shows an interstitial to non-purchasers and closes the screen.
            if (binding.csHelpMain.isVisible) {
                if (!isPurchased()) {
                    showIntersAds(this)
                }
                finish()
            } else {
                showHelpMain()
            }
        }
    }

    private fun setClickStartMirroring() {
        binding.tvStartMirroring.setOnClickListener {
            Globals.isClickMirror = true
            val mediaRouter = MediaRouter.getInstance(this)
            val routes = mediaRouter.routes
            // Only the default route is known: open the system cast settings
            if (routes.size <= 1) {
                val castIntent = Intent().apply {
                    this.action = "android.settings.CAST_SETTINGS"
                    // setFlags replaces any earlier flags, so NEW_TASK is set first and the other
                    // two are added on top; NO_HISTORY keeps the settings screen off the back
                    // stack once the user leaves it.
                    this.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                }
                try {
                    // Set before startActivity so that onResume refreshes the ad area when the
                    // user returns.
                    returningFromScreen = true
                    startActivity(castIntent)
                } catch (anf: ActivityNotFoundException) {
                    Toast.makeText(
                        this,
                        getString(R.string.txt_your_smartphone_does_not_support_this_feature),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // With more than one route, for example 2 (the default plus a display), a
                // confirmation dialog for the mirroring type is shown instead of the settings.
                showDialogConfirmExitCast(Constants.TYPE_SCREEN_MIRRORING)
            }
        }
    }

    private fun setClickQuestion() {
        binding.ivQuestion.setOnClickListener {
            showQuestion()
        }
    }

    private fun customViewPager() {
        // Page order decides which text each page shows, because the adapter compares each item's
        // text with the three help strings to choose its colouring.
        val pagerList = arrayListOf<ViewPagerItem>()
        pagerList.add(
            ViewPagerItem(
                getString(R.string.txt_help_mirroring_1),
                R.drawable.ic_question_mirroring_1
            )
        )
        pagerList.add(
            ViewPagerItem(
                getString(R.string.txt_help_mirroring_2),
                R.drawable.ic_question_mirroring_2
            )
        )
        pagerList.add(
            ViewPagerItem(
                getString(R.string.txt_help_mirroring_3),
                R.drawable.ic_question_mirroring_3
            )
        )
        binding.viewPager.adapter = ViewPagerMirroringAdapter(pagerList)
        binding.circleIndicator.setViewPager(binding.viewPager)
        binding.tvNext.text = getString(R.string.txt_next).uppercase()
        binding.tvNext.setOnClickListener {
            val currentItem = binding.viewPager.currentItem
            // Advances one page at a time until the last page. With 3 pages, currentItem 2 fails 2
            // < 2, so Next does nothing there. A null adapter counts as 0 pages.
            if (currentItem < (binding.viewPager.adapter?.count ?: 0) - 1) {
                binding.viewPager.setCurrentItem(currentItem + 1, true)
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
                // On the last page (index count - 1, so 2 of 3) Done replaces Next; INVISIBLE
                // rather than GONE keeps the button's space in the layout.
                if (position == (binding.viewPager.adapter?.count ?: 0) - 1) {
                    binding.tvDone.visibility = View.VISIBLE
                    binding.tvNext.visibility = View.INVISIBLE
                } else {
                    binding.tvDone.visibility = View.INVISIBLE
                    binding.tvNext.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        binding.tvDone.setOnClickListener {
            showHelpMain()
        }
    }

    /**
     * Colours phrases in the three help texts on the main panel; the adapter builds its own copies
     * for the pager pages.
     */
    private fun changeColorText() {
        changeText1()
        changeText2()
        changeText3()
    }

    private fun changeText3() {
        val content = getString(R.string.txt_help_mirroring_3)
        val spannable = SpannableString(content)

        // The span runs from the first occurrence of the connect phrase to that index plus the
        // phrase's length.
        val startIndex = content.indexOf(getString(R.string.txt_connect))
        val endIndex = startIndex + getString(R.string.txt_connect).length
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorMainsPrimary)),
            startIndex,
            endIndex,
            0
        )
        binding.tvHelpMirroring3.text = spannable
    }

    private fun changeText2() {
        val content = getString(R.string.txt_help_mirroring_2)
        val spannable = SpannableString(content)

        val startIndex = content.indexOf(getString(R.string.txt_miracast_display))
        val endIndex = startIndex + getString(R.string.txt_miracast_display).length
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorMainsPrimary)),
            startIndex,
            endIndex,
            0
        )
        binding.tvHelpMirroring2.text = spannable
    }

    private fun changeText1() {
        val content = getString(R.string.txt_help_mirroring_1)
        val spannable = SpannableString(content)

        val startIndex = content.indexOf(getString(R.string.txt_same_wifi))
        val endIndex = startIndex + getString(R.string.txt_same_wifi).length
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorMainsPrimary)),
            startIndex,
            endIndex,
            0
        )

        // A second span colours the VPN phrase in the same text, so both phrases share one
        // SpannableString.
        val startIndex2 = content.indexOf(getString(R.string.txt_turn_off_vpn))
        val endIndex2 = startIndex2 + getString(R.string.txt_turn_off_vpn).length
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorMainsPrimary)),
            startIndex2,
            endIndex2,
            0
        )
        binding.tvHelpMirroring1.text = spannable
    }

    /**
     * showHelpMain and showQuestion are opposites. Each one sets all six views, so the two modes
     * never mix, and the back handler checks csHelpMain's visibility to tell which mode is
     * showing.
     */
    private fun showHelpMain() {
        binding.csHelpMain.visibility = View.VISIBLE
        binding.viewPager.visibility = View.GONE
        binding.circleIndicator.visibility = View.GONE
        binding.ivQuestion.visibility = View.VISIBLE
        binding.tvNext.visibility = View.GONE
        binding.tvDone.visibility = View.GONE
    }

    private fun showQuestion() {
        binding.csHelpMain.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        binding.circleIndicator.visibility = View.VISIBLE
        binding.ivQuestion.visibility = View.GONE
        binding.tvNext.visibility = View.VISIBLE
        binding.tvDone.visibility = View.GONE
        // Reopening the walkthrough always starts at page 0, with no animation.
        binding.viewPager.setCurrentItem(0, false)
    }

    /**
     * System back shows an interstitial to non-purchasers, as the back arrow does on the main
     * panel, but it skips the two-step return from the walkthrough.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (!isPurchased()) {
            showIntersAds(this)
        }
        finish()
    }
}
