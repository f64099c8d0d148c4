/*
 * Called by the floor heating dialog's colour picker; the picked colour becomes the indicator
 * tint, from which saveFloorHeat takes the text colour, or white when no tint is set.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Shows the selected colour on the indicator as a single-state tint.
 */
internal class FloorHeatColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // valueOf builds one colour for all states; pressed or disabled look identical.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
