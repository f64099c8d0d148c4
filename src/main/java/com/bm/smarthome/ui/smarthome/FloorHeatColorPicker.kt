package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Shows the selected colour on the indicator as a single-state tint.
 */
internal class FloorHeatColorPicker(private val colorIndicator: View) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(i: Int) {
        // valueOf builds one colour for all states; pressed or disabled look identical.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
