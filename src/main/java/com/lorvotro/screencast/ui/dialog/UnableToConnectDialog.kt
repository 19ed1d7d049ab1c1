/*
 * Shows a fixed message about a failed connection. Both the OK button and the close icon report to
 * the optional callback, then dismiss. The binding is inflated in onCreateDialog before initView
 * wires the clicks, because initView reads the lateinit binding.
 */
package com.lorvotro.screencast.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.lorvotro.screencast.databinding.DialogUnableToConnectBinding

class UnableToConnectDialog(private var mCallBack: UnableToConnectCallBack? = null): BaseDialog() {

    companion object {
        const val TAG = "UnableToConnectDialog"
        fun newInstance(mCallBack: UnableToConnectCallBack): UnableToConnectDialog {
            return UnableToConnectDialog(mCallBack)
        }
    }

    private lateinit var mViewBinding: DialogUnableToConnectBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        mViewBinding = DialogUnableToConnectBinding.inflate(layoutInflater)
        dialog.setContentView(mViewBinding.root)
        // The width is 90% of the screen width, for example 720 px gives 648 px. A transparent
        // background leaves only the layout visible.
        dialog.window?.setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
        return dialog
    }

    /**
     * Both controls do the same thing. The callback runs before dismiss, and a null callback just
     * closes the dialog.
     */
    private fun initView() {
        mViewBinding.btnDiaLogOK.setOnClickListener {
            mCallBack?.onClickUnableConnect()
            dismiss()
        }
        mViewBinding.closeDialog.setOnClickListener {
            mCallBack?.onClickUnableConnect()
            dismiss()
        }
    }
}
