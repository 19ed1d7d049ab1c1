/*
 * Supplies the walkthrough pages to a ViewPager, inflating one view per ViewPagerItem with its
 * image and a help text carrying coloured phrase spans. Each page view also serves as its page
 * key: instantiateItem adds and returns the view, isViewFromObject compares by identity, and
 * destroyItem removes it. The text shown is rebuilt from string resources rather than taken from
 * the item, and the choice depends on comparing the item's text with the three help strings.
 */
package com.lorvotro.screencast.ui.mirroring

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.lorvotro.screencast.R

class ViewPagerMirroringAdapter(private var pagerList: ArrayList<ViewPagerItem>) : PagerAdapter() {
    override fun getCount(): Int {
        return pagerList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // An identity match works because instantiateItem returns the same view it adds to the
        // container.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false because the view is added to the container explicitly below,
        // before instantiateItem returns.
        val view = inflater.inflate(R.layout.view_pager_mirroring, container, false)
        val img = view.findViewById<ImageView>(R.id.ivImage)
        val txtTitle = view.findViewById<TextView>(R.id.txtTitle)
        val data = pagerList[position]
        img.setImageResource(data.image)
        // The item's text only selects which resource text to rebuild with spans; any text that
        // matches neither of the first two strings falls through to the third help text.
        if (data.text == container.context.getString(R.string.txt_help_mirroring_1)) {
            txtTitle.text = container.context.changeText1()
        } else if (data.text == container.context.getString(R.string.txt_help_mirroring_2)) {
            txtTitle.text = container.context.changeText2()
        } else {
            txtTitle.text = container.context.changeText3()
        }
        container.addView(view)
        return view

    }

    /**
     * Colours the first occurrence of the connect phrase in the third help text with the primary
     * colour and returns the spanned copy.
     */
    private fun Context.changeText3(): SpannableString {
        val content = getString(R.string.txt_help_mirroring_3)
        val spannable = SpannableString(content)
        val startIndex = content.indexOf(getString(R.string.txt_connect))
        val endIndex = startIndex + getString(R.string.txt_connect).length
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorMainsPrimary)),
            startIndex,
            endIndex,
            0
        )
        return spannable
    }

    private fun Context.changeText2(): SpannableString {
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
        return spannable
    }

    private fun Context.changeText1(): SpannableString {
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
        // A second span on the same string marks the VPN phrase, so the first help text ends up
        // with two coloured phrases.
        val startIndex2 = content.indexOf(getString(R.string.txt_turn_off_vpn))
        val endIndex2 = startIndex2 + getString(R.string.txt_turn_off_vpn).length
        spannable.setSpan(
            ForegroundColorSpan(getColor(R.color.colorMainsPrimary)),
            startIndex2,
            endIndex2,
            0
        )
        return spannable
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast back to View holds because instantiateItem returns the inflated view as the
        // page key.
        container.removeView(`object` as View)
    }
}
