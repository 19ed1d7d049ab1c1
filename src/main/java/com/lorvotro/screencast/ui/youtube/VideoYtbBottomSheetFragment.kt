/*
 * Builds the sheet's list from the YoutubeItem given to the constructor and relays taps outward.
 * onCreateView inflates the binding and wires the adapter with this fragment as its click
 * listener. onItemClick turns a row position into urls[position].url and sends it with the title,
 * doing nothing when no callback was given. The close icon dismisses the sheet.
 */
package com.lorvotro.screencast.ui.youtube

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.BottomSheetVideoYoutubeBinding
import com.lorvotro.screencast.utils.extensions.SpacesItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the streams of one video and forwards the picked one through bottomSheetCallBack. The
 * defaults give the no-argument constructor the fragment manager recreates the sheet with, empty.
 */
class VideoYtbBottomSheetFragment(private var videoInfo: YoutubeItem = YoutubeItem("", "", emptyList()), private var bottomSheetCallBack: BottomSheetCallBack? = null) : BottomSheetDialogFragment(), VideoYoutubeAdapter.RecyclerViewItemClickListener {
    private lateinit var binding: BottomSheetVideoYoutubeBinding
    /**
     * Created in setupRecycleView from this fragment's own videoInfo, so the positions it reports
     * index the same urls used in onItemClick.
     */
    private lateinit var mAdapter: VideoYoutubeAdapter



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetVideoYoutubeBinding.inflate(inflater)
        setupRecycleView()
        return binding.root
    }

    private fun setupRecycleView() {
        binding.rvVideoYoutube.apply {
            hasFixedSize()
            setHasFixedSize(true)
            // Keeps up to 20 off-screen rows bound before they go back to the recycled pool.
            setItemViewCacheSize(20)

            layoutManager = LinearLayoutManager(this@VideoYtbBottomSheetFragment.context)
            addItemDecoration(SpacesItemDecoration(16))
        }

        mAdapter = VideoYoutubeAdapter(videoInfo, this)
        binding.rvVideoYoutube.adapter = mAdapter

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the sheet's root view the rounded_top_corners drawable as its background once the
        // view exists.
        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.rounded_top_corners)
    }

    override fun onItemClick(position: Int) {
        // Pass the clicked stream's url and the video title to the callback
        bottomSheetCallBack?.onClickVideoItem(videoInfo.urls[position].url, videoInfo.title)
    }

}
