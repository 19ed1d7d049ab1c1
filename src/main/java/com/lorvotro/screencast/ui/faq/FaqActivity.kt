/*
 * Shows a fixed list of nine question-and-answer pairs in an expandable list, built from string
 * resources and handed to FaqAdapter. initControls wires the back button, fills the list, then
 * attaches the adapter. It logs a screen-entry event only while a shared flag in Globals is still
 * unset.
 */
package com.lorvotro.screencast.ui.faq

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.screencast.R
import com.lorvotro.screencast.base.BaseActivity
import com.lorvotro.screencast.databinding.ActivityFaqBinding
import com.lorvotro.screencast.model.FAQModel
import com.lorvotro.screencast.utils.extensions.Globals
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FaqActivity : BaseActivity<ActivityFaqBinding>() {
    private var listFAQ: ArrayList<FAQModel>? = null
    private var faqAdapter: FaqAdapter? = null
    override fun createBinding(): ActivityFaqBinding = ActivityFaqBinding.inflate(layoutInflater)

    override fun initControls(savedInstanceState: Bundle?) {
        onClickBack()
        // This must run before initRecyclerView, because that method builds the adapter from
        // listFAQ. If the list were still null, the adapter would be null and the screen would
        // show no rows.
        insertDataFaq()
        initRecyclerView()
        // Once the shared flag is true, later openings skip the entry log. previousScreen is read
        // here before it is overwritten below, so the event records the screen the user came from.
        if (!Globals.isScreenFAQ){
            logEventScreenEntry(this,"FAQScreen",Globals.previousScreen)
            Globals.isScreenFAQ = true
        }
        Globals.previousScreen = "FAQScreen"
    }

    private fun insertDataFaq() {
        // Each entry pairs a question string with its answer string, and the order of the adds is
        // the order the rows appear.
        listFAQ = ArrayList<FAQModel>().apply {
            add(FAQModel(getString(R.string.how_can_i_connect_this_app_to_my_smart_tvs),getString(R.string.content_faq_1)))
        }
        listFAQ?.add(FAQModel(getString(R.string.does_the_cast_to_tv_app_allow_me_to_cast_my_screen_in_real_time),getString(R.string.content_faq_2)))
        listFAQ?.add(FAQModel(getString(R.string.i_can_t_find_cast_device),getString(R.string.content_faq_3)))
        listFAQ?.add(FAQModel(getString(R.string.how_can_i_disconnect_this_app_to_my_device),getString(R.string.content_faq_4)))
        listFAQ?.add(FAQModel(getString(R.string.why_does_app_get_disconnected_after_a_while),getString(R.string.content_faq_5)))
        listFAQ?.add(FAQModel(getString(R.string.is_cast_to_tv_app_safe),getString(R.string.content_faq_6)))
        listFAQ?.add(FAQModel(getString(R.string.my_video_plays_sound_without_image),getString(R.string.content_faq_7)))
        listFAQ?.add(FAQModel(getString(R.string.why_does_my_tv_have_no_sound_on_the_mirror_screen),getString(R.string.content_faq_8)))
        listFAQ?.add(FAQModel(getString(R.string.is_cast_to_tv_absolutely_free),getString(R.string.content_faq_9)))
    }

    private fun initRecyclerView() {
        faqAdapter = listFAQ?.let { FaqAdapter(it) }
        binding.recycleFaq.layoutManager = LinearLayoutManager(this)
        binding.recycleFaq.adapter = faqAdapter
    }


    private fun onClickBack() {
        binding.imgBack.setOnClickListener {
            finish()
        }
    }
}
