/*
 * Asks the user to confirm disconnecting from the current device, with the device's name in bold.
 * onCreateDialog inflates the binding, sizes the window to 90% of the display width, then initView
 * builds the message from Globals.mDevice and wires the buttons. Disconnect notifies the
 * ConnectionCallBack and dismisses, while the cancel button and the close icon only dismiss.
 */
package com.lorvotro.screencast.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.ViewGroup
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.DialogConnectionBinding
import com.lorvotro.screencast.utils.extensions.Globals

class ConnectionDialog(private var mCallBack : ConnectionCallBack?=null) : BaseDialog() {
    private lateinit var mViewBinding : DialogConnectionBinding
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        mViewBinding = DialogConnectionBinding.inflate(layoutInflater)
        dialog.setContentView(mViewBinding.root)
        dialog.window?.setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        return dialog
    }

    private fun initView() {
        setDeviceName()
        initClickCancel()
        initClickDisconnect()
    }

    private fun initClickDisconnect() {
        mViewBinding.btDisConnect.setOnClickListener {
            // The host is told before the dialog closes, and with a null callback the button only
            // dismisses.
            mCallBack?.onClickDisconnect()
            dismiss()
        }
    }
    private fun initClickCancel() {
        mViewBinding.btCancel.setOnClickListener {
            dismiss()
        }
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    // Prefix in normal style, device name in bold
    private fun setDeviceName() {
        val mTextFirst = getString(R.string.txt_disconnect_to)
        // The leading space separates the prefix from the name, which is read from Globals when
        // the dialog is created.
        val mTextSecond = " ${Globals.mDevice?.friendlyName}"
        val mText = mTextFirst + mTextSecond
        val spn: SpannableString = SpannableString(mText)
        // The split point is the prefix length. A 13-character prefix and the name "Room TV" give
        // 21 characters in all, normal from 0 to 13 and bold from 13 to 21, so the leading space
        // falls in the bold part.
        spn.setSpan(
            StyleSpan(Typeface.NORMAL),
            0,
            mTextFirst.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of a span from taking on its
        // style.
        spn.setSpan(
            StyleSpan(Typeface.BOLD),
            mTextFirst.length,
            mText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mViewBinding.tvDisconnect.text = spn

    }
    companion object{
        const val TAG = "ConnectionDialog"
        fun newInstance(mCallBack: ConnectionCallBack): ConnectionDialog {
            return ConnectionDialog(mCallBack)
        }
    }
}
