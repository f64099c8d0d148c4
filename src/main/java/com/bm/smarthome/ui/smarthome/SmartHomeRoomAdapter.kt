/*
 * Shows a list of Zone records as clickable tiles: one special entry becomes an "add room" tile
 * and every other entry becomes a room tile with a name and picture. getItemViewType picks the
 * tile kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the zone
 * and the shared listener to that holder's onBind. The listener must be set before any row is
 * bound.
 */
package com.bm.smarthome.ui.smarthome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.db.Zone

class SmartHomeRoomAdapter : RecyclerView.Adapter<SmartHomeRoomAdapter.ParentViewHolder>() {

    /**
     * The count, type and bind methods all read this list; assigning a new list does not notify
     * the RecyclerView, so the caller must trigger the refresh.
     */
    var items: List<Zone> = ArrayList()
    /**
     * This is read on every bind, and reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnRoomItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        // getItemViewType only returns 0 or 1, so the else branch is a fallback to the room
        // layout.
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.add_item, parent, false)
                AddViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.room_item, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.room_item, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // The zone named "addZone" stands for the "add room" tile (type 0); all others are rooms (type 1).
    override fun getItemViewType(position: Int): Int {
        return if (items[position].name != "addZone") {
            1
        } else
            0
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        items[position].apply {
            // The holder was created for this same view type, so each cast matches; for example,
            // an "addZone" entry gives type 0 and an AddViewHolder.
            when (holder.itemViewType) {
                0 -> (holder as AddViewHolder).onBind(this, listener)
                1 -> (holder as ViewHolder).onBind(this, listener)
            }
        }
    }

    class AddViewHolder(itemView: View) : ParentViewHolder(itemView) {
        override fun onBind(item: Zone, onRoomItemClickListener: OnRoomItemClickListener) {
            // Each bind replaces the click handler left over from the row this recycled view
            // showed before.
            setOnClickListener {
                onRoomItemClickListener.onAddRoomClick()
            }
        }

        fun setOnClickListener(listener: View.OnClickListener) {
            itemView.setOnClickListener(listener)
        }


    }

    class ViewHolder(itemView: View) : ParentViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)
        override fun onBind(item: Zone, onRoomItemClickListener: OnRoomItemClickListener) {
            title.text = item.name
            image.fromUri(itemView.context, item.picUri, false)
            // The lambdas capture this bind's item, so a recycled view reports the zone it
            // currently shows.
            setOnClickListener {
                onRoomItemClickListener.onRoomItemClick(item)
            }
            setOnLongClickListener {
                onRoomItemClickListener.onRoomItemLongClick(item)
                // Returning true consumes the long press, so no plain click fires after it.
                return@setOnLongClickListener true
            }
        }

        fun setOnClickListener(listener: View.OnClickListener) {
            itemView.setOnClickListener(listener)
        }

        fun setOnLongClickListener(listener: View.OnLongClickListener) {
            itemView.setOnLongClickListener(listener)
        }
    }


    /**
     * This common base lets the adapter hold both tile kinds and call onBind without knowing which
     * kind it has.
     */
    abstract class ParentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBind(item: Zone, onRoomItemClickListener: OnRoomItemClickListener)
    }

}
