package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Sets the indicator's background tint to the colour just chosen.
 */
internal class UniversalColorPicker(private val colorIndicator: View) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(i: Int) {
        // Alpha is taken from the int; zero alpha yields a transparent tint.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
