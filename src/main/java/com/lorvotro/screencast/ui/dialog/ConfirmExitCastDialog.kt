/*
 * Asks the user to confirm leaving a cast session, with a title chosen by the kind of cast.
 * onCreateDialog inflates the binding, sizes the window to 90% of the display width, then calls
 * initView to set the title and wire the buttons. Exit notifies the ConfirmExitCastCallBack and
 * then dismisses, while cancel only dismisses.
 */
package com.lorvotro.screencast.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.DialogConfirmBackBinding
import com.lorvotro.screencast.utils.extensions.Constants

class ConfirmExitCastDialog(private var typeCast: Int = 0, private var mCallBack : ConfirmExitCastCallBack ?= null) : BaseDialog() {

    companion object{
        const val TAG = "ConfirmExitCastDialog"
        fun newInstance(typeCast: Int, callBack: ConfirmExitCastCallBack ): ConfirmExitCastDialog {
            return ConfirmExitCastDialog(typeCast,callBack)
        }
    }

    /**
     * typeCast is never reassigned in this class, so this returns the value passed to the
     * constructor or the factory.
     */
    fun getType(): Int {
        return typeCast
    }

    private lateinit var mViewBinding: DialogConfirmBackBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        mViewBinding = DialogConfirmBackBinding.inflate(layoutInflater)
        dialog.setContentView(mViewBinding.root)
        dialog.window?.setLayout(
            (Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        return dialog
    }

    private fun initView() {
        setTitle()
        onClickCancel()
        onClickExit()
    }

    // 1: photo, 2: video, 3: audio, 4: mirror
    private fun setTitle() = when (typeCast) {
        1 -> {
            // String.format fills the title string's placeholder with the literal word, so type 2
            // gives the same template filled with "video".
            mViewBinding.txtTitleDialog.text = String.format(getString(R.string.txt_title_dialog), "photo")
        }

        2 -> {
            mViewBinding.txtTitleDialog.text = String.format(getString(R.string.txt_title_dialog), "video")
        }

        3 -> {
            mViewBinding.txtTitleDialog.text = String.format(getString(R.string.txt_title_dialog), "audio")
        }

        // Mirroring uses its own title string with no placeholder. Because setTitle is an
        // expression-bodied when, the trailing else is required, and it leaves the layout's title
        // in place for any other type.
        Constants.TYPE_SCREEN_MIRRORING -> {
            mViewBinding.txtTitleDialog.text = getString(R.string.txt_title_exit_mirror_dialog)
        }
        else -> {}
    }

    private fun onClickExit() {
        mViewBinding.btnExit.setOnClickListener {
            // The callback runs before dismiss(), so the host acts while the dialog is still
            // showing.
            mCallBack?.onClickConfirmExit()
            dismiss()

        }
    }

    private fun onClickCancel() {
        mViewBinding.btnCancel.setOnClickListener {
            dismiss()

        }
    }
}
