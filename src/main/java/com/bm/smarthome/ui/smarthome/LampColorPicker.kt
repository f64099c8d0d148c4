package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Reflects the picked colour on the indicator view's background tint.
 */
internal class LampColorPicker(private val colorIndicator: View) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(i: Int) {
        // Alpha in the high byte of the int is applied as well.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
