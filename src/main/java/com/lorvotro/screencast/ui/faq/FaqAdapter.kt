/*
 * Binds FAQ models to rows whose answer expands or collapses on tap. The open state lives in each
 * model's isContentVisible flag, so it survives view recycling and every bind reproduces it.
 */
package com.lorvotro.screencast.ui.faq

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ItemFaqBinding
import com.lorvotro.screencast.model.FAQModel

class FaqAdapter(private val listFAQ: ArrayList<FAQModel>) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
        val binding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaqViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return listFAQ.size
    }

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        val model = listFAQ[position]
        holder.binding.txtQuestion.text = model.title
        holder.binding.txtContent.text = model.content

        // Update visibility based on the current state
        if (model.isContentVisible) {
            holder.binding.line.visibility = View.VISIBLE
            holder.binding.txtContent.visibility = View.VISIBLE
            holder.binding.imgDrop.setImageResource(R.drawable.ic_dropup)
        } else {
            holder.binding.line.visibility = View.GONE
            holder.binding.txtContent.visibility = View.GONE
            holder.binding.imgDrop.setImageResource(R.drawable.ic_dropdown)
        }

        // A tap flips the model's flag and asks for a rebind of this position. For a collapsed
        // row, that rebind shows the divider and the answer and swaps in the up arrow.
        holder.itemView.setOnClickListener {
            model.isContentVisible = !model.isContentVisible
            notifyItemChanged(position)
        }
    }


    /**
     * Exposes the binding so onBindViewHolder can set the texts, the visibility and the arrow
     * directly.
     */
    inner class FaqViewHolder(val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root)
}
