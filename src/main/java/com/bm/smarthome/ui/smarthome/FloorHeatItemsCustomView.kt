/*
 * Compact floor-heating tile that shows a name with its current and set temperatures. setStatus
 * needs init to have run first, because binding is lateinit and is only assigned there. The tile
 * takes every touch for itself, so its child views never get touch events.
 */
package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.bm.smarthome.databinding.FloorHeatItemsBinding

class FloorHeatItemsCustomView(context: Context) :
    SmartHomeItemsCustomViewParent(context,"floorHeat") {
    private lateinit var binding: FloorHeatItemsBinding
    fun setStatus(
        name: String,
        status: Int,
        currentTmp: Int,
        normalTemp: Int,
        textColor: Int,
        textSize: Float
    ) {
        binding.nameTv.text = name
        binding.nameTv.textSize = textSize
        binding.nameTv.setTextColor(textColor)
        // When status is 0 the set temperature is hidden. Any other status shows both values.
        if (status == 0) {
            binding.setTempTv.visibility = View.GONE
            binding.currentTempTv.visibility = View.VISIBLE
        } else {
            binding.setTempTv.visibility = View.VISIBLE
            binding.currentTempTv.visibility = View.VISIBLE
        }
        binding.currentTempTv.text = currentTmp.toString()
        binding.setTempTv.text = normalTemp.toString()
    }

    override fun init(context: Context) {
        binding = FloorHeatItemsBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true
    }

    /**
     * Returning true sends every touch to this view's own handlers, so the tile acts as a single
     * clickable area.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return true
    }

}
