/*
 * Shows audio entries in a RecyclerView, one inflated row per item, and reports taps back by
 * position. onCreateViewHolder inflates the row binding and onBindViewHolder passes the position
 * and listener to the holder, which reads audioList directly because it is an inner class.
 */
package com.lorvotro.screencast.ui.audio_screen.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.screencast.databinding.ItemAudioBinding
import com.lorvotro.screencast.ui.audio_screen.model.AudioItem
import com.lorvotro.screencast.utils.extensions.toFormattedDuration

class AudioAdapter(
    private var audioList: ArrayList<AudioItem>,
    private var clickItem: RecyclerViewItemClickListener
) :
    RecyclerView.Adapter<AudioAdapter.AudioHolder>() {

    interface RecyclerViewItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class AudioHolder(private val itemBinding: ItemAudioBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(position: Int, clickItem: RecyclerViewItemClickListener) {
            // The name is the audio name and content type joined by a dot, so "song" and "mp3"
            // give "song.mp3".
            itemBinding.tvAudioName.text = audioList[position].audioName + "." + audioList[position].contentType
            itemBinding.tvAudioDuration.text = audioList[position].audioDuration.toFormattedDuration() + " | " + audioList[position].contentType
            // The lambda keeps the position from bind time, so rows must be rebound after the list
            // changes or taps report an old index.
            itemBinding.root.setOnClickListener { clickItem.onItemClick(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioHolder {
        return AudioHolder(
            ItemAudioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(audioHolder: AudioHolder, position: Int) {
        audioHolder.bind(position, clickItem)
    }

    override fun getItemCount(): Int {
        return audioList.size
    }
}
