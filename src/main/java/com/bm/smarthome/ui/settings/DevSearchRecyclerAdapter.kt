/*
 * Shows found bus devices as rows, each with its type and editable subnet and device id fields,
 * and reports a requested id change to a listener. The owner passes a list to setData, and
 * onBindViewHolder hands each row's DeviceModel and the listener to the holder's onBind, which
 * fills the views and wires the change button. A click parses both fields, stores them in the
 * model's changed ids and calls onChangeButtonClicked with that same model object.
 */
package com.bm.smarthome.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.smartBus.DeviceModel

class DevSearchRecyclerAdapter(private val listener: DevSearchInteractionListener) :
    RecyclerView.Adapter<DevSearchRecyclerAdapter.DevSearchViewHolder>() {
    /**
     * Keeps the list given to setData by reference, so the caller's later edits to that list show
     * up on the next notify.
     */
    private var devices: MutableList<DeviceModel> = mutableListOf()

    /**
     * Redraws every row, because no per-item change is worked out.
     */
    fun setData(newList: MutableList<DeviceModel>) {
        devices = newList
        notifyDataSetChanged()
    }

    class DevSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val deviceType: TextView = itemView.findViewById<TextView>(R.id.device_type)
        private val subnetId: EditText = itemView.findViewById<EditText>(R.id.subnetIdEditText)
        private val deviceId: EditText = itemView.findViewById<EditText>(R.id.deviceIdEditText)
        private val changeButton: Button = itemView.findViewById<Button>(R.id.changeButton)

        fun onBind(deviceModel: DeviceModel, listener: DevSearchInteractionListener) {
            deviceType.text = "Device Type: " + deviceModel.deviceType
            subnetId.setText( deviceModel.subnetId.toString())
            deviceId.setText(deviceModel.deviceId.toString())

            // The fields are read at click time, so the ids sent are whatever the user typed after
            // binding.
            changeButton.setOnClickListener {
                // A blank or non-numeric field changes nothing
                deviceModel.changedSubnetId = subnetId.text.toString().toIntOrNull() ?: return@setOnClickListener
                deviceModel.changedDeviceId = deviceId.text.toString().toIntOrNull() ?: return@setOnClickListener
                listener.onChangeButtonClicked(deviceModel)
            }
        }
    }

    interface DevSearchInteractionListener {
        fun onChangeButtonClicked(deviceModel: DeviceModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevSearchViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.dev_search_device_row, parent, false)
        return DevSearchViewHolder(view)
    }

    override fun onBindViewHolder(holder: DevSearchViewHolder, position: Int) {
        holder.onBind(devices[position], listener)
    }

    override fun getItemCount(): Int {
        return devices.size
    }
}
