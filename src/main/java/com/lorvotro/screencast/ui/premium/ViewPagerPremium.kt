/*
 * Gives a ViewPager one page per ViewPagerItem, each showing that item's image and text. The pager
 * asks instantiateItem to inflate and attach a page, matches pages to their objects by identity in
 * isViewFromObject, and has destroyItem remove the view once the page leaves its range. Pages are
 * inflated anew each time, with no recycling.
 */
package com.lorvotro.screencast.ui.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lorvotro.screencast.databinding.ViewPagerPremiumBinding
import com.lorvotro.screencast.ui.mirroring.ViewPagerItem

/**
 * The premium screen's auto-scrolling feature pages. Each page's root view is its own key.
 */
class ViewPagerPremium(private val pagerList: ArrayList<ViewPagerItem>) : PagerAdapter() {
    override fun getCount(): Int {
        return pagerList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated unattached; the container gets it only through the addView call
        // below.
        val binding = ViewPagerPremiumBinding.inflate(LayoutInflater.from(container.context), container, false)
        val item = pagerList[position]
        binding.imgPagerPremium.setImageResource(item.image)
        binding.txtTitle.text = item.text
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the root View that instantiateItem returned, so the cast holds.
        container.removeView(`object` as View)
    }
}
