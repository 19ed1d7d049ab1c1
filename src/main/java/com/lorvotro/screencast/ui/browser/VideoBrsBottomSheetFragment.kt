/*
 * Bottom sheet listing video URLs with their MIME types, which sends a tapped row's URL to the
 * callback. URLs can be added before the view exists. setupRecycleView, run from onCreateView,
 * then builds the adapter over the same list, so earlier entries appear. After that, addVideoUrl
 * and clearAllData change the list and post notifyDataSetChanged to the RecyclerView.
 */
package com.lorvotro.screencast.ui.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvotro.screencast.databinding.BottomSheetVideoYoutubeBinding
import com.lorvotro.screencast.utils.extensions.SpacesItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * This list is handed to the adapter itself, so both see every add and clear. The defaults give
 * the no-argument constructor the fragment manager recreates the sheet with, empty.
 */
class VideoBrsBottomSheetFragment(
    private var videoUrls: ArrayList<Pair<String,String>> = ArrayList(),
    private var bottomSheetCallBack: BottomSheetCallBack? = null

) :
    BottomSheetDialogFragment(), VideoBrowserAdapter.RecyclerViewItemClickListener {

    private var mAdapter: VideoBrowserAdapter? = null
    private lateinit var binding: BottomSheetVideoYoutubeBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetVideoYoutubeBinding.inflate(inflater)
        return binding.apply {
            setupRecycleView()
        }.root
    }

    /**
     * True as soon as any pair is stored, whether or not the view exists.
     */
    val isHasVideo: Boolean get() {
        return videoUrls.size > 0
    }
    fun addVideoUrl(url: String, mimeType: String) {
        if (!videoUrls.contains(Pair(url,mimeType))) {
            videoUrls.add(Pair(url,mimeType))
        }
        // Before onCreateView, mAdapter is null and binding is still uninitialized. Returning here
        // keeps the lateinit binding from being read.
        if (mAdapter == null) return

        // The adapter shares this list, so its own contains check finds the pair just added and
        // adds nothing more.
        mAdapter?.addVideoUrls(Pair(url,mimeType))
        // post puts the refresh on the view's message queue, so it runs on the UI thread after
        // this call returns.
        binding.rvVideoYoutube.post {
            mAdapter?.notifyDataSetChanged()
        }
    }

    fun clearAllData() {
        // The adapter shares videoUrls, so this empties both, even before the view exists.
        videoUrls.clear()
        if (mAdapter == null) return
        mAdapter?.clearAllData()
        binding.rvVideoYoutube.post {
            mAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupRecycleView() {
        binding.rvVideoYoutube.hasFixedSize()
        binding.rvVideoYoutube.setHasFixedSize(true)
        // Up to 20 off-screen rows are kept bound before they go to the recycled pool.
        binding.rvVideoYoutube.setItemViewCacheSize(20)
        binding.rvVideoYoutube.layoutManager = LinearLayoutManager(context)
         binding.rvVideoYoutube.addItemDecoration(SpacesItemDecoration(16))
        // The adapter gets the fragment's own list, not a copy, so later adds and clears reach it.
        mAdapter = VideoBrowserAdapter(videoUrls, this)
        binding.rvVideoYoutube.adapter = mAdapter
    }

    override fun onItemClick(position: Int) {
        // The second argument is always the fixed text "title". Only the URL comes from the tapped
        // row.
        bottomSheetCallBack?.onClickVideoItem(videoUrls[position].first, "title")
    }

}
