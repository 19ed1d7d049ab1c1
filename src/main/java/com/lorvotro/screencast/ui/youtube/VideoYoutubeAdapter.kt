/*
 * Shows one row per stream of a single YoutubeItem, so the list size is urls.size. Every row
 * repeats the video's thumbnail and title and adds that stream's MIME type and resolution. A tap
 * reports only the row position to RecyclerViewItemClickListener, and the listener must map it
 * back to urls itself.
 */
package com.lorvotro.screencast.ui.youtube

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorvotro.screencast.databinding.ItemVideoYoutubeBinding

class VideoYoutubeAdapter(
    private var videoInfo: YoutubeItem,
    private var clickItem: RecyclerViewItemClickListener
) : RecyclerView.Adapter<VideoYoutubeAdapter.VideoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val itemBinding = ItemVideoYoutubeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VideoHolder(itemBinding)
    }

    override fun onBindViewHolder(videoHolder: VideoHolder, position: Int) {
        videoHolder.bind(position, clickItem)
    }

    override fun getItemCount(): Int {
        return videoInfo.urls.size
    }

    interface RecyclerViewItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class VideoHolder(private val itemBinding: ItemVideoYoutubeBinding) : RecyclerView.ViewHolder(
        itemBinding.root) {

        /**
         * Thumbnail and title are the same on every row, and only type and resolution vary by
         * position; the image is center-cropped first, then given corners with an 8-pixel radius.
         */
        fun bind(position: Int, clickItem: RecyclerViewItemClickListener) {
            // Sets the image to the imageView
            Glide.with(itemBinding.root.context)
                .load(videoInfo.thumbnail)
                .transform(CenterCrop(), RoundedCorners(8))
                .into(itemBinding.videoThumbnail)

            itemBinding.tvName.text = videoInfo.title
            itemBinding.tvType.text = videoInfo.urls[position].mimeType
            itemBinding.tvResolution.text = videoInfo.urls[position].resolution

            // click listener
            itemBinding.root.setOnClickListener {
                // videoInfo is never reassigned in this class, so the position captured at bind
                // time still indexes the same urls when the row is tapped.
                clickItem.onItemClick(position)
            }
        }

    }
}
