/*
 * Colour-picker callback of the air conditioner dialog: the picked ARGB int becomes the indicator
 * tint, which saveCooler later reads back as the text colour.
 */
package com.bm.smarthome.ui.smarthome

import android.content.res.ColorStateList
import android.view.View

/**
 * Tints the indicator with the picked colour for every view state.
 */
internal class CoolerColorPickedListener(private val colorIndicator: View) : (Int) -> Unit {
    public override fun invoke(i: Int) {
        // The int is read as ARGB, so zero alpha gives a transparent tint.
        colorIndicator.setBackgroundTintList(ColorStateList.valueOf(i))
    }
}
