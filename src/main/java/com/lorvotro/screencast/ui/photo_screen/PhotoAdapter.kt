/*
 * Feeds a RecyclerView a mix of photo rows and native ad rows, taking the item count, each item,
 * the Context and click handling from an IPhoto host. getItemViewType and onBindViewHolder both
 * look up the item for a position through getPhotoItem. Image items get a PhotoViewHolder that
 * loads the photo URI with Glide, and ad items get an AdViewHolder that hands the ad to NativeAds.
 * Each holder fetches its item again by adapterPosition while binding, so the host's items and
 * count must agree with what the adapter last reported.
 */
package com.lorvotro.screencast.ui.photo_screen

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorvotro.screencast.databinding.AdNativeItemBinding
import com.lorvotro.screencast.databinding.ItemNativeBinding
import com.lorvotro.screencast.databinding.ItemPhotoBinding
import com.lorvotro.screencast.model.PhotoItemWrapper
import com.lorvotro.screencast.ui.ads.NativeAds

class PhotoAdapter(private val iphoto: IPhoto) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IPhoto {
        val count: Int
        fun onClickPhoto(position: Int)
        val context: Context
        fun getPhotoItem(position: Int): PhotoItemWrapper?
    }

    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_AD = 1
    }

    /**
     * The row type follows the wrapper's subclass, and a null item falls back to the image type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (iphoto.getPhotoItem(position)) {
            is PhotoItemWrapper.Image -> VIEW_TYPE_IMAGE
            is PhotoItemWrapper.NativeAdItem -> VIEW_TYPE_AD
            else -> VIEW_TYPE_IMAGE
        }
    }

    /**
     * Creates a holder whose binding matches the type chosen in getItemViewType; any other type
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val bind = ItemPhotoBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                PhotoViewHolder(bind)
            }

            VIEW_TYPE_AD -> {
                val bind = ItemNativeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                AdViewHolder(bind)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        return iphoto.count
    }

    /**
     * The casts depend on getItemViewType having returned the matching type for this same
     * position; binding requires a non-null item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (iphoto.getPhotoItem(position)) {
            is PhotoItemWrapper.Image -> {
                (holder as PhotoViewHolder).bind(iphoto)
            }

            is PhotoItemWrapper.NativeAdItem -> {
                (holder as AdViewHolder).bind(iphoto)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }


    }

    class PhotoViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(iphoto: IPhoto) {
            // Reads the item by adapterPosition rather than the position passed to
            // onBindViewHolder, and the cast throws if that item is not an Image.
            val photoItem = iphoto.getPhotoItem(adapterPosition) as PhotoItemWrapper.Image
            Glide.with(iphoto.context)
                .load(Uri.parse(photoItem.photo.uri))
                .into(binding.image)
            // adapterPosition is read when the click happens, so the host gets the row's current
            // position even if rows moved after binding.
            itemView.setOnClickListener {
                iphoto.onClickPhoto(adapterPosition)
            }
        }

    }

    class AdViewHolder(private val binding: ItemNativeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(iphoto: IPhoto) {
            val adItem = iphoto.getPhotoItem(adapterPosition) as PhotoItemWrapper.NativeAdItem
            // Inflates a new ad layout on every bind without attaching it; NativeAds receives both
            // it and the holder's root.
            val bind = AdNativeItemBinding.inflate(
                LayoutInflater.from(binding.root.context), binding.root, false
            )
            // A wrapper with no loaded ad leaves the row as it is.
            adItem.ad?.let {
                NativeAds.showNativeAdItem(it, binding.root, bind)
            }

        }

    }

}
