/*
 * Binds each slider item to a full item view and loads the item's thumb image into it with Glide.
 * Unlike PhotoPreviewAdapter, it has no selection or click handling.
 */
package com.lorvotro.screencast.ui.preview_photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvotro.screencast.databinding.SlideItemContainerBinding
import com.lorvotro.screencast.model.SliderItems

class SliderAdapter(private val sliderItems: ArrayList<SliderItems>?) :
    RecyclerView.Adapter<SliderAdapter.Companion.SliderViewHolder>() {
    companion object {
        class SliderViewHolder(val binding: SlideItemContainerBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SliderViewHolder {
        val binding =
            SlideItemContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SliderViewHolder(binding)
    }

    /**
     * A null list gives zero pages, so binding never indexes into it.
     */
    override fun getItemCount() = sliderItems?.size ?: 0

    override fun onBindViewHolder(holder: SliderViewHolder, position: Int) {
        // When the entry is null, ?.let skips loading, so a recycled holder keeps its previous
        // image.
        sliderItems?.get(position)?.let {
            Glide.with(holder.itemView.context).load(it.thumb).into(holder.binding.imageSlide)
        }
    }
}
