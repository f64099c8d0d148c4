/*
 * Shows a title-less dialog where a color wheel and a brightness slider bound to it both tint an
 * indicator view, and the OK button hands that indicator's tint to the callback passed in. The
 * indicator's background tint is the only state shared between the listeners and the OK handler.
 */
package com.bm.smarthome.ui.smarthome

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import com.bm.smarthome.R
import top.defaults.colorpicker.BrightnessSliderView
import top.defaults.colorpicker.ColorWheelView

/**
 * Simple wrapper to return a color back to the calling activity / fragment
 */

class ColorPickerDialog(context: Context, private val colorPicked: (color: Int) -> Unit) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_color_picker_custom)


        val okCustomButton: Button = findViewById(R.id.color_wheel_ok_button)

        val cancelCustomButton: Button = findViewById(R.id.color_wheel_cancel_button)
        val colorIndicator: View = findViewById(R.id.color_wheel_color_indicator)
        val brightnessSlider: BrightnessSliderView =
            findViewById(R.id.color_wheel_brightness_slider)
        val colorWheel: ColorWheelView = findViewById(R.id.color_wheel_color_palette)


        // Every color the wheel emits becomes the indicator tint; fromUser and fromTouch are
        // ignored.
        colorWheel.subscribe { color, fromUser, fromTouch ->
            colorIndicator.backgroundTintList = ColorStateList.valueOf(color)
        }
        // Both subscriptions write the same indicator tint, so whichever fired last decides the
        // color OK returns.
        brightnessSlider.bind(colorWheel)
        brightnessSlider.subscribe { color, fromUser, fromTouch ->
            colorIndicator.backgroundTintList = ColorStateList.valueOf(color)
        }


        okCustomButton.setOnClickListener {


            // The result is read back from the indicator tint rather than from the wheel, so it
            // reflects the last subscriber's write.
            colorPicked(colorIndicator.backgroundTintList?.defaultColor!!)
            this.dismiss()
        }
        cancelCustomButton.setOnClickListener {
            this.dismiss()
        }
    }
}
