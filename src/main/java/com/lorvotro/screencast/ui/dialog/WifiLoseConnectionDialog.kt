/*
 * Tells the user the Wi-Fi connection was lost and offers two actions: close the dialog, or open
 * the system Wi-Fi settings. It takes no arguments and has no callback. The dialog never learns
 * whether Wi-Fi comes back, and opening settings does not dismiss it. onCreateDialog inflates the
 * binding before initView, which the click wiring relies on.
 */
package com.lorvotro.screencast.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import com.lorvotro.screencast.databinding.DialogWifiLoseConnectionBinding

class WifiLoseConnectionDialog : BaseDialog() {

    companion object {
        const val TAG = "WifiLoseConnectionDialog"
        fun newInstance(): WifiLoseConnectionDialog {
            return WifiLoseConnectionDialog()
        }
    }

    private lateinit var mViewBinding: DialogWifiLoseConnectionBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        mViewBinding = DialogWifiLoseConnectionBinding.inflate(layoutInflater)
        dialog.setContentView(mViewBinding.root)
        // The width is 90% of the screen width, with height wrapping the content, on a transparent
        // window background.
        dialog.window?.setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        initView()
        return dialog
    }

    private fun initView() {
        onClickClose()
        onClickWifiSetting()
    }

    private fun onClickWifiSetting() {
        mViewBinding.btWifiSetting.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            // Assigning flags replaces any existing ones with NEW_TASK. The next two calls add
            // no-history and exclude-from-recents, so the settings screen does not stay in the
            // back stack or the recents list.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        }
    }

    private fun onClickClose() {
        // Closing only dismisses the dialog and tells no one.
        mViewBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
