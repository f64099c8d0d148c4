/*
 * Callback of the curtain dialog's colour picker; the chosen colour is stored as the indicator
 * tint, which saveCurtain reads as the text colour.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Applies the chosen colour as the indicator's background tint.
 */
internal class CurtainColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // A colour with zero alpha leaves the indicator visually untinted.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
