package com.lorvotro.screencast.ui.tutorial_screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorvotro.screencast.databinding.ViewPagerBinding
import com.lorvotro.screencast.model.TutorialItem

/**
 * One onboarding page per TutorialItem. Each page's root view is its own key, as in the
 * mirroring pager.
 */
class ViewPagerAdapter(private val listTutorial: ArrayList<TutorialItem>) : PagerAdapter() {
    override fun getCount(): Int {
        return listTutorial.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ViewPagerBinding.inflate(LayoutInflater.from(container.context), container, false)
        val item = listTutorial[position]
        binding.imgTutorial.setImageResource(item.image)
        binding.txtTitleTutorial.text = item.title
        binding.txtContentTutorial.text = item.content
        // The pager shows only views that are in the container when they are returned.
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
