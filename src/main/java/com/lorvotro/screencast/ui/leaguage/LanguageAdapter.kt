package com.lorvotro.screencast.ui.leaguage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.screencast.databinding.ItemLanguageBinding
import com.lorvotro.screencast.model.LanguageItem
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager

/**
 * Lists the languages and ticks the chosen one. The tick starts on the saved "language" code
 * (English when none is saved) and moves to each tapped row; saving is left to onClick.
 */
class LanguageAdapter(
    context: Context,
    private val listLanguage: ArrayList<LanguageItem>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private var selectedPosition = SharedPreferencesManager(context).getString("language", "en")
        .let { saved -> listLanguage.indexOfFirst { it.language == saved } }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listLanguage.size
    }

    /**
     * The tick is set in both states because recycled rows keep the previous row's visibility.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = listLanguage[position]
        holder.binding.imgLanguage.setImageResource(item.imgFlags)
        holder.binding.txtLanguage.text = item.nameLanguage
        holder.binding.imgChooseLanguage.visibility =
            if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time, so a rebound row reports its current index.
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
            onClick(selectedPosition)
        }
    }

    inner class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
}
