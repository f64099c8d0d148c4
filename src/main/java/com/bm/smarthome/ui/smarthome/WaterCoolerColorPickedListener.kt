/*
 * Used by the water cooler dialog's colour picker: the chosen colour becomes the indicator tint,
 * which saveWaterCooler reads back as the text colour.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Paints the indicator's background tint with the selected colour value.
 */
internal class WaterCoolerColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // One tint covers all view states, including disabled and pressed.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
