/*
 * Shows call log entries in a RecyclerView, one row per entry, with alternating row colours, a
 * name, a number, a formatted date and a direction icon. The owner fills it through setCallLogs,
 * which replaces the whole data set. It registers one listener whose three callbacks receive the
 * row position for a click, a long click or a tap on the play icon.
 */
package com.bm.smarthome.ui.voip

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bm.smarthome.R

import org.abtollc.utils.CallLog

class CallLogAdapter : RecyclerView.Adapter<CallLogAdapter.ViewHolder>() {
    /**
     * This is the adapter's own list. setCallLogs copies items into it, so later changes to the
     * caller's list show only after another setCallLogs call.
     */
    private var callLogs: ArrayList<CallLog> = ArrayList()
    /**
     * Stays null until setListener is called. Every callback uses a safe call, so events before
     * that are dropped.
     */
    private var mListener: CallLogAdapterListener? = null

    /**
     * Each callback gets the position of the bound row, so the owner must keep a list in the same
     * order to look the entry up.
     */
    interface CallLogAdapterListener {
        fun onItemClicked(position: Int)
        fun onItemLongClicked(position: Int)
        fun onPlayButtonClicked(position: Int)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.contactNameTextView)
        val numberTextView: TextView = itemView.findViewById(R.id.contactNumberTextView)
        val dateTextView: TextView = itemView.findViewById(R.id.date)
        val callStatusImage: ImageView = itemView.findViewById(R.id.callStatusImageView)
        val playImageView: ImageView = itemView.findViewById(R.id.playImageView)
    }

    /**
     * The list is cleared before adding, so the adapter shows exactly items. notifyDataSetChanged
     * rebinds every row because no finer change is computed.
     */
    fun setCallLogs(items: List<CallLog>) {
        callLogs.clear()
        callLogs.addAll(items)
        notifyDataSetChanged()
    }

    fun setListener(listener: CallLogAdapterListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val contactRowView = layoutInflater.inflate(R.layout.call_log_row_item, parent, false)
        return ViewHolder(contactRowView)
    }

    override fun getItemCount(): Int {
        return callLogs.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions get main_background and odd positions get fragment_background: rows 0, 2
        // and 4 share one colour, and rows 1 and 3 the other.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.main_background
                )
            )
        } else {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.fragment_background
                )
            )
        }
        // The listeners are set again on every bind, so a recycled view reports the position of
        // the row it now shows.
        holder.itemView.setOnClickListener {
            mListener?.onItemClicked(position)
        }

        holder.itemView.setOnLongClickListener {
            mListener?.onItemLongClicked(position)
            // Returning true consumes the long press, so no normal click follows it.
            return@setOnLongClickListener true
        }

        holder.nameTextView.text = callLogs[position].callRecord
        holder.numberTextView.text = callLogs[position].number.toString()
        // Shows both the date and the time of the entry's millisecond timestamp, with abbreviated
        // names.
        holder.dateTextView.text = DateUtils.formatDateTime(
            holder.dateTextView.context, callLogs[position].date.time,
            DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL
        )

        // The codes are SIP responses: 487 (request terminated) shows as missed and 200 as
        // received. Any other code is a call not answered and shows as missed too. Outgoing
        // calls always get the outgoing icon.
        if (callLogs[position].isIncoming) {
            when (callLogs[position].statusCode) {
                487 -> {
                    holder.callStatusImage.setImageResource(R.drawable.ic_call_missed_white_24dp)
                }
                200 -> {
                    holder.callStatusImage.setImageResource(R.drawable.ic_call_received_white_24dp)
                }
                else -> {
                    holder.callStatusImage.setImageResource(R.drawable.ic_call_missed_white_24dp)
                }
            }
        } else {
            holder.callStatusImage.setImageResource(R.drawable.ic_call_made_white_24dp)
        }

        holder.playImageView.setOnClickListener { mListener?.onPlayButtonClicked(position) }

    }
}
