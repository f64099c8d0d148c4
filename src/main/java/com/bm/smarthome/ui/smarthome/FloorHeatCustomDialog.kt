/*
 * Shows a floor-heating item in a fixed-width dialog where the user can switch it on or off and
 * set its target temperature with a circular seek bar or plus and minus buttons. Every change is
 * written into the shared item and passed to the listener, with isPowerCode true for on/off and
 * false for temperature. setFloorHeatState redraws the UI from an item and can be called from
 * outside to refresh it. The dontSend flag links setFloorHeatState to onProgressChanged, so that a
 * refresh does not send the value back to the device.
 */
package com.bm.smarthome.ui.smarthome

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bm.smarthome.databinding.DialogFloorHeatBinding
import com.bm.smarthome.db.FloorHeat
import com.skumar.flexibleciruclarseekbar.CircularSeekBar

class FloorHeatCustomDialog(context: Context, private val floorHeat: FloorHeat) : Dialog(context),
    CircularSeekBar.OnCircularSeekBarChangeListener, View.OnClickListener {

    private lateinit var binding: DialogFloorHeatBinding
    var item = floorHeat
    /**
     * Set just before a programmatic progress change, and cleared by the next onProgressChanged,
     * which then skips the send.
     */
    private var dontSend = false
    var listener: FloorHeatDialogCallback? = null

    interface FloorHeatDialogCallback {
        fun sendFloorHeatStatus(floorHeat: FloorHeat, isPowerCode: Boolean)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val lp = WindowManager.LayoutParams()
        lp.copyFrom(window?.attributes)
        // Width is set in pixels, while the height still wraps the content.
        lp.width = 600
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloorHeatBinding.inflate(layoutInflater)
        val view: View = binding.root
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        item = floorHeat
        setContentView(view)

        binding.dialogFloorTitle.text = item.name

        binding.dialogFloorCloseButton.setOnClickListener {
            dismiss()
        }


        binding.mCircularSeekBar.run {
            this.setDrawMarkings(true)
            this.setDotMarkers(false)
            this.setRoundedEdges(true)
            this.setIsGradient(true)
            this.setPopup(false)
            this.setSweepAngle(200)
            this.setArcRotation(-100)
            this.setArcThickness(10)
            this.setMin(15)
            this.setMax(35)
            // The listener is attached only after this, so setting the starting value does not
            // call onProgressChanged or send anything.
            this.setProgress(item.normalTemp.toFloat())
            this.setValueStep(2)
            this.setNeedleDistanceFromCenter(0)
            this.setOnCircularSeekBarChangeListener(this@FloorHeatCustomDialog)
        }

        binding.plus.setOnClickListener(tempClickListener)
        binding.mines.setOnClickListener(tempClickListener)
        setFloorHeatState(item)
        binding.on.setOnClickListener(itemClickListener)
        binding.off.setOnClickListener(itemClickListener)
    }

    /**
     * Sets the state from the tapped button, redraws with it, then reports it with isPowerCode
     * true.
     */
    private val itemClickListener = View.OnClickListener { view ->
        when (view) {
            binding.on -> {
                item.state = 1
            }
            binding.off -> {
                item.state = 0
            }
        }
        setFloorHeatState(item)
        listener?.sendFloorHeatStatus(item,true)
    }

    /**
     * Replaces item with the given object, so later edits change that object.
     */
    fun setFloorHeatState(floorHeat: FloorHeat) {
        item = floorHeat

        binding.on.isChecked = false


        binding.off.isChecked = false


        // A state other than 0 or 1 leaves both buttons unchecked and keeps the current panel
        // visibility.
        when (item.state) {
            1 -> {
                binding.on.isChecked = true

                binding.mainLinear.visibility = View.VISIBLE
                binding.offLinear.visibility = View.GONE

            }
            0 -> {
                binding.off.isChecked = true
                binding.mainLinear.visibility = View.GONE
                binding.offLinear.visibility = View.VISIBLE
            }
        }


        binding.mCircularSeekBar.isEnabled = true

        // The bar only moves when the value differs; dontSend keeps that move from being sent back
        // to the device.
        if (binding.mCircularSeekBar.progress != floorHeat.normalTemp.toFloat()) {
            dontSend = true
            binding.mCircularSeekBar.progress = floorHeat.normalTemp.toFloat()
        }
        binding.mines.isEnabled = true
        binding.plus.isEnabled = true
        binding.temperatureParent.alpha = 1f


        // Both current-temperature labels are kept in step, so the off panel shows the same
        // reading.
        binding.temperatureTv.text = String.format("%s°", floorHeat.normalTemp)
        binding.outTemperatureTv.text = String.format("%s°", floorHeat.currentTemp)
        binding.outTemperatureTvOff.text = String.format("%s°", floorHeat.currentTemp)
    }


    /**
     * Steps the bar by one from its truncated value, for example 24 becomes 25. The seek bar then
     * reports the change through onProgressChanged, which stores it and sends it.
     */
    private val tempClickListener = View.OnClickListener { view ->
        val temp = when (view) {
            binding.mines -> {
                binding.mCircularSeekBar.progress.toInt() - 1
            }
            binding.plus -> {
                binding.mCircularSeekBar.progress.toInt() + 1
            }
            else -> {
                0
            }
        }

        binding.mCircularSeekBar.setProgress(temp.toFloat())
    }

    override fun onClick(v: View) {
    }

    override fun onProgressChanged(
        circularSeekBar: CircularSeekBar?,
        progress: Float,
        fromUser: Boolean
    ) {
        // toInt truncates, so a progress of 22.7 is stored and shown as 22.
        val tmp = progress.toInt()
        item.normalTemp = tmp
        binding.temperatureTv.text = String.format("%s°", tmp)
        if (dontSend) {
            dontSend = false
            return
        }
        // Sent with isPowerCode false, so the callback can tell a temperature change from an
        // on/off change.
        listener?.sendFloorHeatStatus(item,false)
    }

    override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {
    }
}
