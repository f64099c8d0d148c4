/*
 * Colour callback of the lamp dialog: it tints the indicator with the chosen colour, which
 * saveLamp later reads back as the lamp's text colour.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Reflects the picked colour on the indicator view's background tint.
 */
internal class LampColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // Alpha in the high byte of the int is applied as well.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
