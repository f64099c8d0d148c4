/*
 * Lists contacts in a RecyclerView with alternating row colors and reports taps and long presses,
 * by position, to a listener set through setListener. setContactItems replaces the whole list and
 * redraws every row, so the positions sent to the listener index the list last given to it.
 */
package com.bm.smarthome.ui.voip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bm.smarthome.R
import com.bm.smarthome.db.Contact

class VoipContactAdapter: RecyclerView.Adapter<VoipContactAdapter.ViewHolder>() {
    private var contacts = ArrayList<Contact>()
    private var mListener: ContactAdapterListener? = null

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * shown until this is called again.
     */
    fun setContactItems(items: List<Contact>) {
        contacts.clear()
        contacts.addAll(items)
        notifyDataSetChanged()
    }

    fun setListener(listener: ContactAdapterListener) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.voip_contact_row_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set a color because rows are recycled; e.g. a view last bound at odd
        // position 3 and reused at position 4 must be reset to main_background.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.main_background))
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.fragment_background))
        }

        // The position is captured when the row is bound; with no listener set, taps do nothing.
        holder.itemView.setOnClickListener { mListener?.onItemClicked(position) }
        holder.itemView.setOnLongClickListener {
            mListener?.onItemLongClicked(position)
            // Returning true marks the long press as consumed, so no click follows it.
            return@setOnLongClickListener true
        }
        holder.nameTextView.text = contacts[position].name
        holder.numberTextView.text = contacts[position].number.toString()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.contactNameTextView)
        val numberTextView: TextView = itemView.findViewById(R.id.contactNumberTextView)
    }

    interface ContactAdapterListener {
        fun onItemClicked(position: Int)
        fun onItemLongClicked(position: Int)
    }
}
