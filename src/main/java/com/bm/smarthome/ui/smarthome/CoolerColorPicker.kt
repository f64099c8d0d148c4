package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Tints the indicator with the picked colour for every view state.
 */
internal class CoolerColorPicker(private val colorIndicator: View) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(i: Int) {
        // The int is read as ARGB, so zero alpha gives a transparent tint.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
