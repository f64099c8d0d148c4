/*
 * Renders one cooler as a list tile. init inflates the layout binding into this view, and
 * setStatus then fills in several things: the name with its text styling, the current temperature,
 * a mode icon with its matching target temperature, and a one-letter fan speed. Because binding is
 * lateinit, calling setStatus before init has set it throws. The view takes every touch for itself
 * instead of passing it to its children.
 */
package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bm.smarthome.R
import com.bm.smarthome.databinding.CoolerItemsBinding

class CoolerItemsCustomView(context: Context) :
    SmartHomeItemsCustomViewParent(context, "cooler") {

    private lateinit var binding: CoolerItemsBinding

    fun setStatus(
        name: String,
        status: Int,
        currentTmp: Int,
        coldTmp: Int,
        heatTmp: Int,
        autoTmp: Int,
        mode: Int,
        speed: Int,
        textColor: Int,
        textSize: Float

    ) {
        binding.apply {
            nameTv.text = name
            nameTv.textSize = textSize
            nameTv.setTextColor(textColor)
            // Status 0 hides the setpoint, the mode icon and the speed, leaving only the current
            // temperature. Any other value shows all four.
            if (status == 0) {
                setTempTv.visibility = View.GONE
                modeIv.visibility = View.GONE
                speedTv.visibility = View.GONE
                currentTempTv.visibility = View.VISIBLE
            } else {
                setTempTv.visibility = View.VISIBLE
                modeIv.visibility = View.VISIBLE
                speedTv.visibility = View.VISIBLE
                currentTempTv.visibility = View.VISIBLE
            }
            currentTempTv.text = currentTmp.toString()
            // Mode picks both the icon and which setpoint is shown. For example, 0 shows coldTmp,
            // 1 shows the sun icon with heatTmp, and 3 shows autoTmp. Values outside 0..3 leave
            // the icon and the setpoint text as they were.
            when (mode) {

                0 -> {
                    modeIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.cold
                        )
                    )
                    setTempTv.text = coldTmp.toString()
                }
                1 -> {
                    modeIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.sun
                        )
                    )
                    setTempTv.text = heatTmp.toString()
                }
                2 -> {
                    modeIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.fan
                        )
                    )
                    // Fan mode has no setpoint, so the field is hidden but keeps its space. This
                    // overrides the VISIBLE set above when status is nonzero.
                    setTempTv.visibility=View.INVISIBLE
                }
                3 -> {
                    modeIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.auto
                        )
                    )
                    setTempTv.text = autoTmp.toString()
                }
            }
            // Speeds 0 to 3 map to the letters A, H, M and L. Any other value keeps the previous
            // text.
            when (speed) {
                0 -> {
                    speedTv.text = "A"
                }
                1 -> {
                    speedTv.text = "H"
                }
                2 -> {
                    speedTv.text = "M"
                }
                3 -> {
                    speedTv.text = "L"

                }
            }
        }
    }

    override fun init(context: Context) {
        // Passing true attaches the inflated layout as a child of this view.
        binding =
            CoolerItemsBinding.inflate(LayoutInflater.from(context), this, true)
        isClickable = true
    }

    /**
     * Returning true for every event stops child views from receiving touches, so a tap anywhere
     * reaches this clickable view as a whole.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
