/*
 * Shows folder names as selectable chips, with one highlighted row that starts at row 0. The
 * selection lives in selectedItem and is changed either by setSelectedItem from outside or by a
 * tap on a row. A tap repaints the old and new rows and then reports the row's position to
 * IFolder. A null list gives no rows.
 */
package com.lorvotro.screencast.ui.photo_screen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ItemTypePhotoBinding
import com.lorvotro.screencast.model.FolderModel

class TypeFolderAdapter(
    private val listFolder: List<FolderModel>?,
    private val iFolder: IFolder
) : RecyclerView.Adapter<TypeFolderAdapter.Companion.TypeFolderViewHolder>() {
    interface IFolder {
        fun onClickItemFolder(position: Int)

    }

    companion object {
        class TypeFolderViewHolder(val binding: ItemTypePhotoBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    private var selectedItem: Int=0

    /**
     * Only stores the index; the caller must refresh the affected rows for the highlight to move.
     */
    fun setSelectedItem(position: Int) {
        selectedItem = position
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TypeFolderViewHolder {


        return TypeFolderViewHolder(
            ItemTypePhotoBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return listFolder?.size ?: 0
    }

    override fun onBindViewHolder(holder: TypeFolderViewHolder, position: Int) {
        val itemData = listFolder?.get(position)
        val context = holder.itemView.context

        holder.binding.txtNameFolder.text = itemData?.content

        // The old index is saved before being overwritten so both rows are redrawn; for example,
        // with row 2 selected, tapping row 5 refreshes rows 2 and 5. The position is the one
        // captured at bind time.
        holder.itemView.setOnClickListener {
            val pos = selectedItem
            selectedItem = position
            notifyItemChanged(pos)
            notifyItemChanged(selectedItem)
            iFolder.onClickItemFolder(position)
        }
        // Both branches set color and background, so a recycled view never keeps another row's
        // highlight.
        if (position == selectedItem) {

            holder.binding.txtNameFolder.setTextColor(
                context.resources.getColor(
                    R.color.white,
                    context.theme
                )
            )
            holder.binding.txtNameFolder.setBackgroundResource(R.drawable.custom_bg_blue_radius100)
        } else {
            holder.binding.txtNameFolder.setTextColor(
                context.resources.getColor(
                    R.color.gray_80,
                    context.theme
                )
            )
            holder.binding.txtNameFolder.setBackgroundResource(R.drawable.custom_bg_gray_radius5)
        }


    }
}
