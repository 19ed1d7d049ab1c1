/*
 * Feeds a ViewPager one page per HowToUseItem. instantiateItem inflates a page, fills its image
 * and title from the item at that position and attaches it to the container. isViewFromObject
 * matches a page to the object returned for it by identity, and destroyItem detaches that same
 * view when the pager lets it go. Nothing is cached, so a page that comes back into range is
 * inflated again.
 */
package com.lorvotro.screencast.ui.browser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorvotro.screencast.databinding.ViewpagerHowToUseBinding
import com.lorvotro.screencast.model.HowToUseItem

/**
 * The how-to-use dialog's steps, one page each. Each page's root view is its own key.
 */
class ViewPagerHowToUseAdapter(private val listHowToUse: ArrayList<HowToUseItem>) : PagerAdapter() {
    override fun getCount(): Int {
        return listHowToUse.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToParent is false because addView below attaches the page; attaching it here as
        // well would give it a parent before addView runs.
        val binding = ViewpagerHowToUseBinding.inflate(LayoutInflater.from(container.context), container, false)
        val item = listHowToUse[position]
        binding.imgHowToUse.setImageResource(item.imgItem)
        binding.txtTitleHowToUse.text = item.titleItem
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returned the page's root View as its object.
        container.removeView(`object` as View)
    }
}
