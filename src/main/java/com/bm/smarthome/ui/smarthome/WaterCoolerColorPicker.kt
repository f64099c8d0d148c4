package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Paints the indicator's background tint with the selected colour value.
 */
internal class WaterCoolerColorPicker(private val colorIndicator: View) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(i: Int) {
        // One tint covers all view states, including disabled and pressed.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
