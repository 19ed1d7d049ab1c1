/*
 * Lists (url, type) pairs as rows, with a Glide thumbnail loaded from the URL, the URL as the name
 * and the second value as the type. Taps go back to the listener by position. The list belongs to
 * the caller, so addVideoUrls and clearAllData change it without notifying. The caller must call
 * notifyDataSetChanged afterwards.
 */
package com.lorvotro.screencast.ui.browser

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorvotro.screencast.databinding.ItemVideoYoutubeBinding

class VideoBrowserAdapter(
    private var videoUrls: ArrayList<Pair<String,String>>,
    private var clickItem: RecyclerViewItemClickListener
) : RecyclerView.Adapter<VideoBrowserAdapter.VideoHolder>() {

    interface RecyclerViewItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class VideoHolder(private val itemBinding: ItemVideoYoutubeBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(position: Int, clickItem: RecyclerViewItemClickListener) {


            // Glide applies the transformations in list order: it center-crops first, then rounds
            // the corners of the cropped image.
            val options = mutableListOf<Transformation<Bitmap>>()
            options.add(CenterCrop())
            val roundingRadius = 8
            // RoundedCorners takes its radius in pixels, so the corners are 8 px whatever the
            // screen density.
            options.add(RoundedCorners(roundingRadius))
            Glide.with(itemBinding.root.context)
                .load(videoUrls[position].first)
                .transform(*options.toTypedArray())
                .into(itemBinding.videoThumbnail)
            itemBinding.tvName.text = videoUrls[position].first
            itemBinding.tvType.text = videoUrls[position].second
            // The resolution field is hidden on every row.
            itemBinding.tvResolution.visibility = View.GONE

            itemBinding.root.setOnClickListener { clickItem.onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        return VideoHolder(
            ItemVideoYoutubeBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun addVideoUrls(url: Pair<String,String>) {
        // Pair equality compares both values, so the same URL with a different type still adds a
        // second row.
        if (!videoUrls.contains(url)) {
            videoUrls.add(url)
        }
    }

    /**
     * The list is emptied without a notify, so the caller must refresh the view.
     */
    fun clearAllData() {
        videoUrls.clear()
    }
    override fun onBindViewHolder(videoHolder: VideoHolder, position: Int) {
        videoHolder.bind(position, clickItem)
    }

    override fun getItemCount(): Int {
        return videoUrls.size
    }
}
