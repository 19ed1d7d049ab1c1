/*
 * Shows a row of photo thumbnails and highlights the selected one in yellow, with every other row
 * in white. The starting selection comes from iPreview.index(). A tap stores the position and
 * reports it through onClickItemPhotoPreview. setSelectedItem lets the caller move the highlight
 * and redraw every row. A null list shows no rows.
 */
package com.lorvotro.screencast.ui.preview_photo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ItemPhotoPreviewBinding
import com.lorvotro.screencast.model.SliderItems

class PhotoPreviewAdapter(
    private val listPhoto: List<SliderItems>?,
    private val iPreview: IPreview,
) : RecyclerView.Adapter<PhotoPreviewAdapter.Companion.PhotoPreviewViewHolder>() {
    companion object {
        class PhotoPreviewViewHolder(val binding: ItemPhotoPreviewBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * This is read once, when the adapter is built, so later changes to what index() returns are
     * not picked up.
     */
    private var selectedItem: Int = iPreview.index()

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedItem(index: Int) {
        selectedItem = index
        // A full refresh rebinds both the old and the new selected rows, so their colors swap.
        notifyDataSetChanged()
    }

    fun getSelectedItem(): Int = selectedItem

    interface IPreview {
        fun onClickItemPhotoPreview(position: Int)

        fun index(): Int
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPreviewViewHolder {
        val binding =
            ItemPhotoPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoPreviewViewHolder(binding)
    }

    /**
     * A null list counts as zero items, so onBindViewHolder is never reached with a null list.
     */
    override fun getItemCount() = listPhoto?.size ?: 0

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: PhotoPreviewViewHolder, position: Int) {
        val items = listPhoto?.get(position)
        val context = holder.itemView.context
        Glide.with(holder.itemView.context).load(items?.thumb).into(holder.binding.image)
        // The tap only records the position, and colors change when rows are bound again.
        holder.itemView.setOnClickListener {
            selectedItem = position
            iPreview.onClickItemPhotoPreview(position)
        }
        // For example, if selectedItem is 2, only the row at position 2 gets yellow, and rows 0, 1
        // and 3 get white.
        if (position == selectedItem) {
            holder.binding.cardViewPreview.setCardBackgroundColor(context.resources.getColor(R.color.yellow, context.theme))
        } else {
            holder.binding.cardViewPreview.setCardBackgroundColor(context.resources.getColor(R.color.white, context.theme))
        }
    }
}
