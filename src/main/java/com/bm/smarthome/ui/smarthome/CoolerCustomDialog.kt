/*
 * Shows a dialog for viewing and changing one cooler's power, mode, fan speed and target
 * temperature, and reports each change through CoolerDialogCallback. onCreate inflates the layout,
 * sets up the circular seek bar and wires the buttons, then calls setCoolerState to copy the
 * Cooler's fields into checked buttons, panel visibility and seek bar position. Button clicks
 * change the shared item, redraw the dialog from it and notify the listener. Seek bar moves,
 * including those made by the plus and minus buttons, go through onProgressChanged, which clamps
 * the value for the mode, stores it and notifies unless dontSend marks the move as coming from
 * setCoolerState.
 */
package com.bm.smarthome.ui.smarthome

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bm.smarthome.databinding.DialogCoolerBinding
import com.bm.smarthome.db.Cooler
import com.skumar.flexibleciruclarseekbar.CircularSeekBar

class CoolerCustomDialog(context: Context, private val cooler: Cooler) : Dialog(context),
    CircularSeekBar.OnCircularSeekBarChangeListener, View.OnClickListener {

    /**
     * Receives the same item object after each change made in the dialog.
     */
    interface CoolerDialogCallback {
        fun sendCoolerStatus(cooler: Cooler)
    }

    private lateinit var binding: DialogCoolerBinding
    /**
     * One-shot flag: setCoolerState raises it, and the next onProgressChanged call clears it
     * instead of notifying the listener.
     */
    private var dontSend = false

    /**
     * The cooler being edited; the click listeners and onProgressChanged change its fields in
     * place before passing it on.
     */
    var item: Cooler
    var listener: CoolerDialogCallback? = null

    init {
        // The non-null item must be assigned at construction; onCreate assigns it again from the
        // same cooler.
        item = cooler
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val params = WindowManager.LayoutParams()
        // Copies the current window attributes so that only width and height differ when they are
        // written back.
        params.copyFrom(window?.attributes)

        // LayoutParams width is in pixels, so the dialog's physical size varies with screen
        // density.
        params.width = 650
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCoolerBinding.inflate(layoutInflater)
        val view: View = binding.root

        item = cooler
        // set the layout of the dialog
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(view)
        binding.dialogCoolerTitle.text = item.name
        binding.dialogCoolerCloseButton.setOnClickListener {
            this.dismiss()
        }

        // The 15 to 35 range matches the widest clamp, the one tempClickListener applies in auto
        // mode; cool and heat modes clamp more tightly.
        binding.mCircularSeekBar.apply {
            setDrawMarkings(true)
            setDotMarkers(false)
            setRoundedEdges(true)
            setIsGradient(true)
            setPopup(false)
            setSweepAngle(200)
            setArcRotation(-100)
            setArcThickness(10)
            setMin(15)
            setMax(35)
            setProgress(15f)
            setValueStep(2)
            setNeedleDistanceFromCenter(0)
            setOnCircularSeekBarChangeListener(this@CoolerCustomDialog)
        }
        binding.plus.setOnClickListener(tempClickListener)
        binding.mines.setOnClickListener(tempClickListener)
        // binding is lateinit, so setCoolerState can run only after this point in onCreate.
        setCoolerState(item)

        binding.on.setOnClickListener(itemClickListener)
        binding.off.setOnClickListener(itemClickListener)

        binding.modeAuto.setOnClickListener(itemClickListener)
        binding.modeCold.setOnClickListener(itemClickListener)
        binding.modeHeat.setOnClickListener(itemClickListener)
        binding.modeFan.setOnClickListener(itemClickListener)

        binding.speedAuto.setOnClickListener(itemClickListener)
        binding.speedLow.setOnClickListener(itemClickListener)
        binding.speedMedium.setOnClickListener(itemClickListener)
        binding.speedHigh.setOnClickListener(itemClickListener)

    }

    /**
     * Clears every button in a group and then checks the one that matches the field, so a value
     * outside the handled cases leaves that group unchecked. A state other than 0 or 1 also leaves
     * panel visibility unchanged. Fan mode (2) keeps the previous seek bar position and disables
     * and dims the temperature controls.
     */
    fun setCoolerState(cooler: Cooler) {
        dontSend = true
        item = cooler

        binding.on.isChecked = false
        binding.off.isChecked = false

        when (cooler.state) {
            0 -> {
                binding.off.isChecked = true
                binding.mainLinear.visibility = View.GONE
                binding.offLinear.visibility = View.VISIBLE
            }
            1 -> {
                binding.on.isChecked = true
                binding.mainLinear.visibility = View.VISIBLE
                binding.offLinear.visibility = View.GONE
            }
        }

        binding.modeAuto.isChecked = false
        binding.modeFan.isChecked = false
        binding.modeCold.isChecked = false
        binding.modeHeat.isChecked = false

        // Re-enables the temperature controls before the mode switch, so leaving fan mode restores
        // them.
        binding.mCircularSeekBar.isEnabled = true
        binding.mines.isEnabled = true
        binding.plus.isEnabled = true
        binding.temperatureParent.alpha = 1f

        when (cooler.mode) {
            0 -> {
                binding.modeCold.isChecked = true
                binding.mCircularSeekBar.setProgress(cooler.coolTemp.toFloat())
            }
            1 -> {
                binding.modeHeat.isChecked = true
                binding.mCircularSeekBar.setProgress(cooler.heatTemp.toFloat())
            }
            3 -> {
                binding.modeAuto.isChecked = true
                binding.mCircularSeekBar.setProgress(cooler.autoTemp.toFloat())
            }
            2 -> { //Fan Mode
                binding.modeFan.isChecked = true
                binding.mCircularSeekBar.isEnabled = false
                binding.mines.isEnabled = false
                binding.plus.isEnabled = false
                binding.temperatureParent.alpha = 0.5f
            }
        }

        binding.speedAuto.isChecked = false
        binding.speedLow.isChecked = false
        binding.speedMedium.isChecked = false
        binding.speedHigh.isChecked = false

        when (cooler.speed) {
            0 -> binding.speedAuto.isChecked = true
            1 -> binding.speedHigh.isChecked = true
            2 -> binding.speedMedium.isChecked = true
            3 -> binding.speedLow.isChecked = true
        }

        // The outside temperature is written to both the on and off panels, so it shows whichever
        // one is visible.
        binding.outTemperatureTv.text = String.format("%s\u00b0", cooler.currentTemp)
        binding.outTemperatureTvOff.text = String.format("%s\u00b0", cooler.currentTemp)
    }

    /**
     * Clamps per mode and stores the result in the mode's temperature field. For example, cool
     * mode at progress 33.0 gives tmp 33, which is clamped to 30, so coolTemp becomes 30 and the
     * label reads "30°". The seek bar itself is not moved back. Auto mode stores the value
     * unclamped, and fan mode stores nothing but still updates the label.
     */
    override fun onProgressChanged(seekBar: CircularSeekBar?, progress: Float, fromUser: Boolean) {
        var tmp = progress.toInt()

        when(item.mode) {
            0 -> {
                if(tmp > 30)
                    tmp = 30
                else if(tmp < 16)
                    tmp = 16

                item.coolTemp = tmp
            }
            1 -> {
                if(tmp > 32)
                    tmp = 32
                else if(tmp < 18)
                    tmp = 18

                item.heatTemp = tmp
            }
            3 -> {
                item.autoTemp = tmp
            }
        }

        binding.temperatureTv.text = String.format("%s\u00b0", tmp)

        // Skip the notification caused by setCoolerState updating the seek bar
        if (dontSend) {
            dontSend = false
        } else
            listener?.sendCoolerStatus(item)
    }

    override fun onStartTrackingTouch(seekBar: CircularSeekBar?) {
        // do nothing
    }

    override fun onStopTrackingTouch(seekBar: CircularSeekBar?) {
        // do nothing
    }

    override fun onClick( v: View?) {
        // do nothing
    }

    /**
     * Steps the current seek bar value by one and clamps it for the mode. For example, heat mode
     * at 32 plus gives 33, which is clamped to 32. Writing progress then triggers
     * onProgressChanged, which stores the value and notifies the listener.
     */
    private val tempClickListener: View.OnClickListener = View.OnClickListener { view ->
        var temperature = 0

        if (view == binding.mines) {
            temperature = binding.mCircularSeekBar.progress.toInt() - 1
        } else if (view == binding.plus) {
            temperature = binding.mCircularSeekBar.progress.toInt() + 1
        }

        when(item.mode) {
            0 -> {
                if(temperature > 30)
                    temperature = 30
                if(temperature < 16)
                    temperature = 16
            }
            1 -> {
                if(temperature > 32)
                    temperature = 32
                if(temperature < 18)
                    temperature = 18
            }
            3 -> {
                if(temperature > 35)
                    temperature = 35
                if(temperature < 15)
                    temperature = 15
            }
        }
        binding.mCircularSeekBar.progress = temperature.toFloat()
    }

    /**
     * Maps the clicked button to a state, mode or speed code on item. It then redraws the dialog
     * from item and notifies the listener directly, because setCoolerState raises dontSend.
     */
    private val itemClickListener: View.OnClickListener = View.OnClickListener { view ->
        when(view) {
            binding.on -> item.state = 1
            binding.off -> item.state = 0
            binding.modeCold -> item.mode = 0
            binding.modeHeat -> item.mode = 1
            binding.modeFan -> item.mode = 2
            binding.modeAuto -> item.mode = 3
            binding.speedAuto -> item.speed = 0
            binding.speedHigh -> item.speed = 1
            binding.speedMedium -> item.speed = 2
            binding.speedLow -> item.speed = 3
        }
        setCoolerState(item)
        listener?.sendCoolerStatus(item)
    }
}
