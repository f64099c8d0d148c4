/*
 * Shows cameras as a grid of name tiles and passes taps on to a listener that the host assigns.
 * setCameraItems replaces the whole list and redraws every row. Each bound tile keeps the position
 * it was bound at, so a click or long click looks up the camera at that index when it fires. If
 * listener was never assigned, both callbacks do nothing.
 */
package com.bm.smarthome.ui.camera

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R

class CameraGridAdapter : RecyclerView.Adapter<CameraGridAdapter.GridViewHolder>() {
    private var cameras = ArrayList<Camera>()
    lateinit var listener: CameraItemInterface
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder = GridViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.camera_item, parent, false)
    )

    override fun getItemCount(): Int = cameras.size

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        // A null or empty name sets a blank label, so a recycled tile does not keep the previous
        // camera's text.
        if (!cameras[position].name.isNullOrEmpty()) {
            holder.nameTextView.text = cameras[position].name
        } else {
            holder.nameTextView.text = ""
        }

        holder.setOnClickListener {
            // The position was captured at bind time, so this check prevents an out-of-range
            // lookup if the list has shrunk since then.
            if (position >= cameras.size) return@setOnClickListener
            if (::listener.isInitialized) {
                listener.openCameraFullScreen(cameras[position])
            }
        }

        holder.setOnLongClickListener {
            if (position >= cameras.size) return@setOnLongClickListener true
            if (::listener.isInitialized) {
                listener.onItemLongClicked(position, cameras[position])
            }
            // Returning true consumes the long press, so no ordinary click fires after it.
            true
        }

    }

    fun setCameraItems(items: List<Camera>) {
        cameras.clear()
        cameras.addAll(items)
        notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(holder: GridViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    class GridViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)

        fun setOnClickListener(listener: View.OnClickListener?) {
            itemView.setOnClickListener(listener)
        }

        fun setOnLongClickListener(listener: View.OnLongClickListener) {
            itemView.setOnLongClickListener(listener)
        }
    }

    interface CameraItemInterface {
        fun openCameraFullScreen(item:Camera)

        fun onItemLongClicked(position: Int, item: Camera)
    }
}
