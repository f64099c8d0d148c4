/*
 * Shows song names as numbered rows and highlights one selected row. setData replaces the whole
 * list, and setSelectedPosition moves the highlight. A tap on a row moves the highlight and
 * reports the position to the optional listener. Each change redraws every row through
 * notifyDataSetChanged.
 */
package com.bm.smarthome.ui.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R

class SongListAdapter: RecyclerView.Adapter<SongListAdapter.ViewHolder>() {

    private var mListener: SongListAdapterListener? = null
    private val songs: ArrayList<String> = ArrayList()
    /**
     * Starts at 0, so the first row is highlighted before any tap; setData does not reset it.
     */
    private var selectedPosition = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val songNumberTextView: TextView = itemView.findViewById(R.id.row_number)
        val songNameTextView: TextView = itemView.findViewById(R.id.row_song_name)
        val songTimeTextView: TextView = itemView.findViewById(R.id.row_song_time)

    }

    fun setData(items: List<String>) {
        songs.clear()
        songs.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int){
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setListener(listener: SongListAdapterListener) {
        mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.song_item_row,parent,false)

        return ViewHolder(view)

    }

    override fun onBindViewHolder(holder: SongListAdapter.ViewHolder, position: Int) {
        // The lambda captures the bind-time position. notifyDataSetChanged rebinds all rows so the
        // old highlight clears, and with no listener set the highlight still moves.
        holder.itemView.setOnClickListener{
            selectedPosition = position
            mListener?.onItemClicked(position)
            notifyDataSetChanged()
        }

        if(position == selectedPosition) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.tab_background))
        }else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context,R.color.transparent))
        }

        // Numbers are 1-based: position 0 shows "1".
        holder.songNumberTextView.text = (position + 1).toString()
        holder.songNameTextView.text = songs[position]
    }

    override fun getItemCount(): Int = songs.size

    interface SongListAdapterListener {
        fun onItemClicked(position: Int)
    }
}
