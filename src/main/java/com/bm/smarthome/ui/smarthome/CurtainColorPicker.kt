package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Applies the chosen colour as the indicator's background tint.
 */
internal class CurtainColorPicker(private val colorIndicator: View) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(i: Int) {
        // A colour with zero alpha leaves the indicator visually untinted.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
