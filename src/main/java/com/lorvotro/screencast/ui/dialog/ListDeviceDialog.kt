/*
 * Shows the current Wi-Fi name above a vertical list of devices and a reload icon. The list's
 * adapter and the reload callback come in from outside. onCreateDialog inflates the binding and
 * sizes the window, then initView fills the label, attaches the list and wires the reload click.
 * updateNameWifi rewrites the same label and works only after onCreateDialog has set the lateinit
 * binding. isShowing turns true when the dialog is built and false in onDestroy, so callers can
 * check it before showing or updating.
 */
package com.lorvotro.screencast.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.DialogListDeviceBinding
import com.lorvotro.screencast.ui.home.DeviceAdapter

/**
 * Every parameter has a default, so Kotlin also makes a no-argument constructor. With it the list
 * gets no adapter, reload calls nothing, and the label shows the connected text with nothing after
 * it.
 */
class ListDeviceDialog(
    private var deviceAdapter: DeviceAdapter? = null,
    private var mCallBack: ListDeviceCallBack? = null,
    private var wifiName: String = ""
) :
    BaseDialog() {

    companion object {
        const val TAG = "ListDeviceDialog"
        fun newInstance(deviceAdapter: DeviceAdapter, mCallBack: ListDeviceCallBack, wifiName: String): ListDeviceDialog {
            return ListDeviceDialog(deviceAdapter, mCallBack, wifiName)
        }
    }

    private lateinit var mViewBinding: DialogListDeviceBinding

    var isShowing: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireContext())
        isShowing = true
        mViewBinding = DialogListDeviceBinding.inflate(layoutInflater)
        dialog.setContentView(mViewBinding.root)
        // The width is 90% of the full screen width, so 1080 px gives 972 px. The height follows
        // the content.
        dialog.window?.setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // Swaps the window's default background for a transparent one, so only the inflated layout
        // is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        return dialog
    }

    override fun onDestroy() {
        isShowing = false
        super.onDestroy()
    }

    private fun initView() {
        mViewBinding.apply {
            tvNameWifiStatus.text = "${getString(R.string.txt_wifi_connected)} $wifiName"
        }
        initRecycleViewDevice()
        onClickReloadDevice()
    }

    fun updateNameWifi(nameWifi:String){
        mViewBinding.apply {
            tvNameWifiStatus.text = "${getString(R.string.txt_wifi_connected)} $nameWifi"
        }
    }

    private fun onClickReloadDevice() {
        // Three full turns (1080 degrees) about the icon's centre. The animation is built once and
        // restarted on each click.
        val rotate = RotateAnimation(
            0f,
            1080f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotate.duration = 1000
        rotate.interpolator = AccelerateDecelerateInterpolator()

        mViewBinding.ivReloadDevice.setOnClickListener {
            mViewBinding.ivReloadDevice.startAnimation(rotate)
            // If the callback is null, the click only plays the spin.
            mCallBack?.onClickReload()
        }
    }

    private fun initRecycleViewDevice() {
        mViewBinding.rvListDevice.apply {
            // Turns off nested scrolling for the list.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = deviceAdapter
        }
    }
}
