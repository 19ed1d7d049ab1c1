/*
 * Shows a list of user reviews, one row per Users entry with the user's name and review text. Rows
 * are read directly by position and have no click behaviour. Later changes to the list appear only
 * after the adapter is notified.
 */
package com.lorvotro.screencast.ui.premium

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lorvotro.screencast.databinding.ItemUserReviewBinding
import com.lorvotro.screencast.model.Users

import java.util.ArrayList

class UserReviewAdapter(private val listUser: ArrayList<Users>) :
    RecyclerView.Adapter<UserReviewAdapter.UserViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(
            ItemUserReviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listUser.size
    }

    /**
     * Only text is set, so every field of a recycled row is overwritten on each bind.
     */
    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = listUser[position]
        holder.binding.txtUserName.text = user.userName
        holder.binding.txtContentReview.text = user.contentReview
    }

    inner class UserViewHolder(val binding: ItemUserReviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
