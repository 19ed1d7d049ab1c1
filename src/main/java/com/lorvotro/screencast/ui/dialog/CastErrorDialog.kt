/*
 * Shows a dialog saying that a photo, video or audio item could not be cast, with an optional
 * retry button and a cancel button. The factory methods only fill the constructor parameters.
 * onCreateDialog inflates the binding, sizes the window and then runs initView, which sets the
 * icon, title and message and wires the buttons. Button presses are passed to the
 * CastErrorCallBack, and with a null callback they do nothing.
 */
package com.lorvotro.screencast.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.DialogCastErrorBinding
import com.lorvotro.screencast.utils.extensions.Constants

class CastErrorDialog(
    private val typeError: Int = 0,
    private val isShowRight: Boolean = false,
    val content: String = "",
    private val callBack: CastErrorCallBack ?= null
) : BaseDialog(){
    companion object{

        const val TAG = "CastErrorDialog"
        /**
         * This shorthand always shows the retry button and passes empty content, so setContent
         * falls back to the general error text.
         */
        fun newInstance(typeError: Int, callBack: CastErrorCallBack): CastErrorDialog {
            return CastErrorDialog(typeError, true,"", callBack)
        }

        fun newInstance(
            typeError: Int,
            isShowRight: Boolean,
            content: String,
            callBack: CastErrorCallBack,
        ): CastErrorDialog {
            return CastErrorDialog(typeError, isShowRight, content, callBack)

        }
    }
    /**
     * It is set in onCreateDialog before initView runs, and reading this lateinit field any
     * earlier throws.
     */
    private lateinit var mViewBinding : DialogCastErrorBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        mViewBinding = DialogCastErrorBinding.inflate(layoutInflater)
        dialog.setContentView(mViewBinding.root)
        // The width is 90% of the full display width in pixels, truncated, so a 1080 px wide
        // screen gives 972 px, and the height follows the content.
        dialog.window?.setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        return dialog
    }

    private fun initView() {
        setTitle()
        setContent()
        onClickCancel()
        onClickRetry()
    }

    private fun setContent() {
        // The shorthand passes no content: the general advice stands in for it.
        mViewBinding.tvCastContent.text = content.ifEmpty { getString(R.string.txt_cast_error_content) }
    }


    // 1: photo, 2: video, 3: audio
    private fun setTitle() {
         // A typeError that matches none of the three constants leaves the icon and title as the
         // layout defines them.
         when (typeError) {
             Constants.TYPE_ERROR_IMAGE -> {
                 mViewBinding.ivCastError.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                     R.drawable.ic_photo_error))
                 mViewBinding.tvCastTitle.text =
                     getString(R.string.txt_can_t_cast_this_photo)
             }
             Constants.TYPE_ERROR_VIDEO -> {
                 mViewBinding.ivCastError.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                     R.drawable.ic_video_error))
                 mViewBinding.tvCastTitle.text =
                     getString(R.string.txt_can_t_cast_this_video)
             }
             Constants.TYPE_ERROR_AUDIO -> {
                 mViewBinding.ivCastError.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                     R.drawable.ic_audio_error))
                 mViewBinding.tvCastTitle.text =
                     getString(R.string.txt_can_t_cast_this_audio)
             }
        }
    }
    private fun onClickRetry() {
        when(isShowRight){
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            false -> mViewBinding.btRetry.visibility = View.GONE
            true -> {
                mViewBinding.btRetry.visibility = View.VISIBLE
                mViewBinding.btRetry.setOnClickListener {
                    callBack?.onClickRetry()
                }

            }
        }
    }

    private fun onClickCancel() {
        // This handler only notifies the callback and, unlike the other dialogs here, does not
        // call dismiss().
        mViewBinding.btCancel.setOnClickListener {
            callBack?.onClickCancel()
        }
    }
}
