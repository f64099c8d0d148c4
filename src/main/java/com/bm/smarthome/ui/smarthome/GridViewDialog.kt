/*
 * Title-less dialog that lists drawable resource ids in a grid and reports taps through a
 * replaceable item click listener. The adapter serves the ids straight from the array, and
 * recycled cells are rebound instead of inflated again. ZoneFragment.showIconPicker opens it, sets
 * the listener after show(), stores the tapped position and dismisses it.
 */
package com.bm.smarthome.ui.smarthome

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.BaseAdapter
import com.bm.smarthome.databinding.FormOptionTextViewBinding
import com.bm.smarthome.databinding.LayoutGridViewBinding

/**
 * Icon picker: shows the drawables of icons in a grid, starting at position selected. A tap is
 * handed to listener with the icon's position.
 */
class GridViewDialog(context: Context, private val icons: Array<Int>, private val selected: Int) : Dialog(context) {

    /**
     * Read at click time, so callers may assign it after show().
     */
    var listener: AdapterView.OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = LayoutGridViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.gridView.adapter = object : BaseAdapter() {
            override fun getCount(): Int = icons.size

            override fun getItem(position: Int): Any = icons[position]

            override fun getItemId(position: Int): Long = position.toLong()

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // A recycled cell is bound again rather than inflated, so scrolling a long grid
                // creates only as many cells as fit on screen.
                val cell = if (convertView != null) FormOptionTextViewBinding.bind(convertView)
                else FormOptionTextViewBinding.inflate(layoutInflater, parent, false)
                // Every cell gets its image set here, so a recycled cell never keeps the icon of
                // its previous position.
                cell.chkdTxtView.setImageResource(icons[position])
                return cell.root
            }
        }
        binding.gridView.setSelection(selected)
        binding.gridView.setOnItemClickListener { parent, view, position, id ->
            listener?.onItemClick(parent, view, position, id)
        }
    }
}
