/*
 * Lists subscription products as selectable cards and tracks one chosen row in
 * selectedPositionPremium, which the host reads through getSelectedPosition. Each bind fills the
 * name, subtitle and price, draws a struck-out reference price that parsePrice computes from a
 * formatted price string, and shows the best-value badge on row 0 only. Tapping a card repaints
 * the previous and the new selection through notifyItemChanged. A null product list shows no
 * cards.
 */
package com.lorvotro.screencast.ui.premium

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ItemPremiumBinding
import com.lorvotro.screencast.model.ProductDetailModel

import java.util.ArrayList

class PremiumAdapter(private var listProductDetails: ArrayList<ProductDetailModel>?) :
    RecyclerView.Adapter<PremiumAdapter.PremiumViewHolder>() {
    /**
     * Starts at 0, so the first card is preselected before any tap.
     */
    private var selectedPositionPremium = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PremiumViewHolder {
        return PremiumViewHolder(
            ItemPremiumBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listProductDetails?.size ?: 0
    }

    override fun onBindViewHolder(holder: PremiumViewHolder, position: Int) {
        val itemData = listProductDetails?.get(position)
        holder.binding.txtName.text = itemData?.nameSubs
        holder.binding.txtSubName.text = itemData?.subTitle
        holder.binding.txtPrice.text = itemData?.formattedPrice
        // The strike-through flag is ORed in, so the other paint flags stay and binding again
        // changes nothing.
        holder.binding.txtPriceSale.paintFlags =
            holder.binding.txtPriceSale.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (position == selectedPositionPremium) {
            holder.binding.viewRoot.setBackgroundResource(R.drawable.custom_bg_selected_premium)
            holder.binding.imgCheck.setImageResource(R.drawable.ic_checked_premium)
        } else {
            holder.binding.viewRoot.setBackgroundResource(R.drawable.custom_bg_unselected_premium)
            holder.binding.imgCheck.setImageResource(R.drawable.ic_uncheck_premium)
        }

        // The struck-out price is derived from a neighbour. Row 0 uses its own price ×2, row 1
        // uses row 0's price ×12, and row 2 uses row 1's price ×4. For example, if row 0 is
        // "1.99$", row 1 shows "24$".
        when (position) {
            0 -> {
                holder.binding.txtPriceSale.text = parsePrice(itemData?.formattedPrice.toString(),position)

            }

            1 -> {
                holder.binding.txtPriceSale.text = parsePrice(listProductDetails?.get(0)?.formattedPrice.toString(),position)
            }

            2 -> {
                holder.binding.txtPriceSale.text = parsePrice(listProductDetails?.get(1)?.formattedPrice.toString(),position)
            }
        }

        if (position==0){
            holder.binding.layoutBestValue.visibility = View.VISIBLE
        }else{
            holder.binding.layoutBestValue.visibility = View.INVISIBLE
        }



    }

    /**
     * Splits off the currency text around the number, scales the number by a factor chosen by
     * position and reassembles the string. For example, "$1.99" at position 0 gives a start and
     * end of 1 and 4, a prefix of "$", an empty suffix and 3.98, which is shown as "$4".
     */
    private fun parsePrice(priceString: String, position: Int): String {
        var startNumericIndex = -1
        var endNumericIndex = -1

        for (i in priceString.indices) {
            val char = priceString[i]
            if (char.isDigit() || char == '.' || char == ',') {
                startNumericIndex = i
                break
            }
        }
        for (i in priceString.indices.reversed()) {
            val char = priceString[i]
            if (char.isDigit() || char == '.' || char == ',') {
                endNumericIndex = i
                break
            }
        }

        // If no digit, dot or comma is found, the whole string becomes both the prefix and the
        // suffix.
        val prefix = if (startNumericIndex != -1) priceString.substring(0, startNumericIndex) else priceString
        val suffix = if (endNumericIndex != -1) priceString.substring(endNumericIndex + 1) else priceString
        // Currency symbols and spaces are dropped here, so only the numeric part is parsed.
        val cleanedString = cleanPriceString(priceString)
        var priceNew: Any = 0.0
        try {  priceNew = when (position) {
            0 -> cleanedString.toDouble() * 2
            1 -> cleanedString.toDouble() * 12
            2 -> cleanedString.toDouble() * 4
            else -> Unit
        }

        }catch (e: NumberFormatException) {
            // On a parse failure priceNew stays 0.0, so the number part reads "0".
            e.printStackTrace()
        }
        // Rounds to a whole number with grouping separators from the default locale; 23.88 becomes
        // "24" and 1234.5 becomes "1,234" in an English locale.
        val formattedString = String.format("%,.0f", priceNew)

        return "$prefix$formattedString$suffix"

    }

    /**
     * For example, "1,99 €" becomes "1.99".
     */
    private fun cleanPriceString(priceString: String): String {
        // Keep the digits and the decimal separator, which a comma may stand for
        return priceString.replace("[^\\d.,]".toRegex(), "").replace(",",".")
    }

    /**
     * The host reads the chosen product from this index, which is valid only while the list is
     * non-empty.
     */
    fun getSelectedPosition(): Int {
        return selectedPositionPremium
    }

    inner class PremiumViewHolder(val binding: ItemPremiumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The listener is set once per holder; it can reach the adapter's selection state
            // because the holder is an inner class.
            binding.root.setOnClickListener {
                val pos = adapterPosition
                // A holder that is being removed or waiting for layout reports NO_POSITION and is
                // ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    // The old row is notified before the index is overwritten, so it loses its
                    // highlight.
                    notifyItemChanged(selectedPositionPremium)
                    selectedPositionPremium = pos
                    notifyItemChanged(selectedPositionPremium)
                }
            }
        }
    }
}
