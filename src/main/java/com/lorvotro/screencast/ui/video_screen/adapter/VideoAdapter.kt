/*
 * Shows a list of VideoItem rows in a RecyclerView, each with a rounded thumbnail loaded by Glide,
 * name, type, resolution and duration. Row taps are reported as adapter positions to the listener
 * given at construction.
 */
package com.lorvotro.screencast.ui.video_screen.adapter

import android.content.ContentUris
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ItemVideoBinding
import com.lorvotro.screencast.ui.video_screen.model.VideoItem
import com.lorvotro.screencast.utils.extensions.toFormattedDuration

class VideoAdapter(
    private var videoList: ArrayList<VideoItem>,
    private var clickItem: RecyclerViewItemClickListener,
) :
    RecyclerView.Adapter<VideoAdapter.VideoHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val binding =
            ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoHolder(binding)
    }

    override fun onBindViewHolder(videoHolder: VideoHolder, position: Int) {
        videoHolder.bind(position, clickItem)
    }


    override fun getItemCount(): Int {
        return videoList.size
    }


    interface RecyclerViewItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class VideoHolder(private val itemBinding: ItemVideoBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * The click handler captures the position passed at bind time, so the listener receives
         * that index into videoList.
         */
        fun bind(position: Int, clickItem: RecyclerViewItemClickListener) {
            val mtransformations = ArrayList<Transformation<Bitmap>>()
            mtransformations.add(CenterCrop())
            // CenterCrop runs before RoundedCorners, so corners are cut from the already cropped
            // image; the radius is in pixels.
            mtransformations.add(RoundedCorners(8))

            // Up to Android Q the thumbnail comes from the MediaStore content uri built from the
            // video id; newer versions load the file path directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoList[position].videoId.toLong()
                )
                Glide.with(itemBinding.root.context)
                    .load(uri)
                    .error(R.drawable.ic_video_error)
                    .transform(*mtransformations.toTypedArray())
                    .into(itemBinding.videoThumbnail)
            } else {
                Glide.with(itemBinding.root.context)
                    .load(videoList[position].videoPath)
                    .error(R.drawable.ic_video_error)
                    .transform(*mtransformations.toTypedArray())
                    .into(itemBinding.videoThumbnail)
            }

            // contentType is already uppercased by the loader, so "clip.mp4" shows as "clip.MP4".
            itemBinding.tvVideoName.text =
                videoList[position].videoName + "." + videoList[position].contentType
            itemBinding.txtContentType.text = videoList[position].contentType
            itemBinding.txtResolution.text = videoList[position].resolution

            // Duration is the stored millisecond value passed through toFormattedDuration.
            itemBinding.tvVideoDuration.text =
                videoList[position].videoDuration.toFormattedDuration()
            itemBinding.root.setOnClickListener {
                clickItem.onItemClick(position)
            }

        }
    }

}
