/*
 * Keeps a list of discovered cast devices for a RecyclerView and turns a tap on a row into a
 * callback carrying that row's device. Callers add, remove or clear devices, and each change that
 * alters the list redraws every row. During bind, each holder stores its device in the row view's
 * tag, and its click handler reads the device back from there.
 */
package com.lorvotro.screencast.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.connect_sdk.device.ConnectableDevice
import com.lorvotro.screencast.R
import com.lorvotro.screencast.databinding.ItemDeviceBinding

class DeviceAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<DeviceAdapter.DeviceHolder>() {

    private val mDeviceList: MutableList<ConnectableDevice> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        holder.bind(mDeviceList[position])
    }

    override fun getItemCount(): Int {
        return mDeviceList.size
    }

    fun addDevice(device: ConnectableDevice) {
        // Duplicates are judged by the list's contains, which relies on ConnectableDevice
        // equality. Adding a device that is already present does nothing and triggers no redraw.
        if (!mDeviceList.contains(device)) {
            mDeviceList.add(device)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the backing list itself, typed as read-only, so callers see later additions and
     * removals.
     */
    val deviceList: List<ConnectableDevice>
        get() = mDeviceList

    fun removeDevice(device: ConnectableDevice) {
        if (mDeviceList.contains(device)) {
            mDeviceList.remove(device)
            notifyDataSetChanged()
        }
    }

    fun removeAll() {
        mDeviceList.clear()
        notifyDataSetChanged()
    }

   inner class DeviceHolder(
        private var itemBinding: ItemDeviceBinding,
        private val itemSelectedListener: OnItemClickListener
    ) : RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {

        init {
            itemBinding.root.setOnClickListener(this)
        }

        fun bind(device: ConnectableDevice) {
            // This is set before the try so a row still reports its device on tap even if filling
            // its fields throws.
            itemBinding.root.tag = device

            try {
                itemBinding.tvDeviceName.text = device.friendlyName
                itemBinding.tvDeviceType.text = device.serviceId

                val modelName = device.modelName
                if (modelName != null) {
                    // Samsung is checked first, so a model name containing both strings gets the
                    // Samsung icon. A name containing neither sets no icon here.
                    when {
                        modelName.contains("Samsung") -> {
                            itemBinding.ivDevice.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    itemBinding.root.context, R.drawable.ic_device_samsung
                                )
                            )
                        }

                        modelName.contains("LG") -> {
                            itemBinding.ivDevice.setImageDrawable(
                                AppCompatResources.getDrawable(
                                    itemBinding.root.context, R.drawable.ic_device_lg
                                )
                            )
                        }
                    }
                }

                itemBinding.tvConnected.visibility = if (device.isConnected) View.VISIBLE else View.GONE
            } catch (e: NullPointerException) {
                itemBinding.tvDeviceName.text = itemView.context.getString(R.string.unknown_device)
                itemBinding.tvDeviceType.visibility = View.GONE
                itemBinding.tvConnected.visibility = View.GONE
            }
        }

        override fun onClick(v: View) {
            // A missing tag, or one that is not a device, yields null, and then no callback fires.
            val device = v.tag as? ConnectableDevice

            device?.let { itemSelectedListener.onItemClick(it) }
        }
    }
}
