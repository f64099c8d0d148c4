/*
 * Colour callback of the universal switch dialog; the tint it sets is what the dialog's OK step
 * reads as the switch's text colour, or white when none.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Sets the indicator's background tint to the colour just chosen.
 */
internal class UniversalColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // Alpha is taken from the int; zero alpha yields a transparent tint.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
